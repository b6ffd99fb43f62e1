/*
 * Static helpers for the mall's UI, storage and networking. putValue and getPreference both work
 * on the PREFERENCES file, so a value read back keeps the type it was written with. getApiClient
 * keeps one Retrofit together with the base URL it was built for, and builds a new one when
 * ServerSetting.baseUrl() returns a different value.
 */
package app.util;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.api.HttpLogger;
import app.api.ServerSetting;
import app.startup.ProgressInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * 商城工具类：日志、提示、判空、网络、偏好设置、网络请求、指示器
 * </p>
 * All preferences live in one file and keep the type they were written with.
 */
public final class AppUtils {

    /**
     * The one preferences file that putValue and getPreference open in private mode.
     */
    public static final String PREFERENCES = "ymsh_preferences";

    /**
     * Built lazily by getApiClient and kept with the base URL it used, so a changed setting can be
     * detected.
     */
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private AppUtils() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toast with the icon above its text.
     */
    public static void showIconToast(Context context, String msg, Integer iconRes) {
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        // The drawable goes only in the top slot, so the icon sits above the centred text; iconRes
        // is unboxed here, so a null throws.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static boolean isEmpty(Object value) {
        // Tests toString, so any object counts as empty when its text has no characters; e.g. null
        // and "" are empty, " " and 0 are not.
        return value == null || value.toString().length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Stores a String, Integer, Boolean, Long or Float under its own type.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, a Double included, is stored as text; null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    /**
     * The stored value with the type it was written with, or defaultValue when the key is unset.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        // getAll returns the value as stored, so no typed getter can fail on a type mismatch; the
        // caller casts.
        Object value = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getAll().get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * The mall's Retrofit, on ServerSetting.baseUrl(); built again when that setting changes.
     */
    public static synchronized Retrofit getApiClient() {
        String baseUrl = ServerSetting.baseUrl();
        // Reuses the cached client only while the base URL is unchanged; the method is
        // synchronized, so two threads cannot build at once.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
            // BODY logs the headers and full bodies of requests and replies through HttpLogger.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(new ProgressInterceptor())
                    .build();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /**
     * Lets the indicator follow the pager's scrolling and selection.
     */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * True when the list is at its top, so a pull may start a refresh.
     */
    public static boolean canPullDown(RecyclerView recyclerView) {
        // canScrollVertically(-1) asks whether the list can scroll up; false means its top is
        // showing.
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * The colour a fraction of the way from one colour to the other.
     */
    public static int evaluateColor(float fraction, int startColor, int endColor) {
        // ArgbEvaluator blends alpha, red, green and blue alike; a fraction of 0 gives startColor
        // and 1 gives endColor.
        return (Integer) new ArgbEvaluator().evaluate(fraction, startColor, endColor);
    }
}
