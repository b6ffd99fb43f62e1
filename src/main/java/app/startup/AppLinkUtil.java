package app.startup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrivik.ymsh.config.AppConfig;
import com.gartaro.money.cat.main.utils.ImageSaveUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.api.ServerSetting;
import app.util.AppUtils;

/**
 * <p>
 * 商城链接工具：签名、打开链接和应用、剪贴板、时间、尺寸、图片
 * </p>
 */
public final class AppLinkUtil {

    private static final String TAG = "AppLinkUtil";

    private AppLinkUtil() {
    }

    public static void log(String msg) {
        AppUtils.log(TAG, msg);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The parameters as key=value pairs in key order, joined with "&" (the text that is signed).
     */
    public static String joinParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * MD5 of the text, as lower-case hex (the request sign).
     */
    public static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The mall's register-or-login request for the host's user (AppConfig), signed, in place of
     * what params held. The sign covers only the fields put before it, so it never goes into its
     * own digest, and any field added afterwards is sent unsigned.
     */
    public static void putLoginParams(Map<String, String> params) {
        params.clear();
        params.put("appKey", AppConfig.appKey + "");
        params.put("thirdUserId", AppConfig.deviceId + "");
        params.put("mobile", AppConfig.mobile + "");
        params.put("nickName", AppConfig.nickName + "");
        params.put("avatar", AppConfig.avatar + "");
        params.put("sign", digest(joinParams(params) + "SIGN_SALT_PLACEHOLDER"));
    }

    public static int getDimenPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a Taobao coupon or privilege link (pid is the promotion id already in the link).
     */
    public static void openLink(Context context, String link, String pid) {
        openUrl(context, link);
    }

    /**
     * Opens a PDD link: in the PDD app through its schema url when installed, else the web url.
     */
    public static void openLink(Context context, String schemaUrl, String url, String miniPath) {
        if (isAppInstalled(context, "com.xunmeng.pinduoduo")) {
            openUrl(context, schemaUrl);
        } else {
            openUrl(context, url);
        }
    }

    /**
     * Opens the user agreement ("1") or the privacy policy ("2") on the mall's server.
     */
    public static void openPage(Context context, String type) {
        openUrl(context, ServerSetting.baseUrl() + "web/agreement?type=" + type);
    }

    /**
     * Opens the goods search for the text, on the platform tab at position.
     */
    public static void openSearch(Activity activity, String text, int position) {
        activity.startActivity(new Intent()
                .setClassName(activity, "com.dorrivik.ymsh.ui.activity.MorePlSearchListActivity")
                .putExtra("search", text)
                .putExtra("paltform", position));
    }

    private static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Hides the soft keyboard of the view, or of the whole window when view is null.
     */
    public static void hideKeyboard(Activity activity, View view) {
        View target = view != null ? view : activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public static String getDeviceValue(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String formatNow(String pattern) {
        return formatTime(System.currentTimeMillis(), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The date n days ("day") or months ("month") before today, as yyyy-MM-dd.
     */
    public static String dateBefore(String unit, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add("month".equals(unit) ? Calendar.MONTH : Calendar.DAY_OF_MONTH, -n);
        return formatTime(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * The time in milliseconds, or 0 when the text does not match the pattern.
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The bitmap scaled to the width, keeping its proportions.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        int height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap brought down to at most maxWidth wide, keeping its proportions (the picture
     * viewer's pages); null when there is no bitmap.
     */
    public static Bitmap resizeBitmap(Context context, Bitmap bitmap, int maxWidth) {
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        return scaleBitmap(bitmap, maxWidth);
    }

    /**
     * Saves the screen shown behind the save dialog (the activity's content) as a picture.
     */
    public static void save(Context context) {
        ImageSaveUtil.shareViewAsImage(((Activity) context).findViewById(android.R.id.content), context);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the picture into the view, its corners rounded by radius dp.
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        final float radiusPx = radius * context.getResources().getDisplayMetrics().density;
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
            }
        });
        imageView.setClipToOutline(true);
        loadImage(context, url, imageView);
    }
}
