/*
 * Handles the result of a config request. A successful body is parsed as JSON by ConfigParser, and
 * only then are the fetch time and raw body stored in "auth_shared" as "time" and "configm". If
 * anything in that path throws, the last stored body is parsed instead, so the parser falls back
 * to the previous config. The optional c_2 listener gets a one-element Boolean array: true after
 * the new body is handled, false on fallback or onError.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kepler.jd.a.c_2;

import org.json.JSONObject;

public class ConfigResponseHandler implements ResponseListener {

    public final Context context;
    public final ConfigParser handler;
    public final c_2 listener;

    public ConfigResponseHandler(ConfigParser handler, Context ctx, c_2 listener) {
        this.handler = handler;
        context = ctx;
        this.listener = listener;
    }

    @Override
    public void onResponse(ConfigResponse response) {
        try {

            JSONObject info = new JSONObject(response.body);
            handler.parse(info);
            long time = System.currentTimeMillis();

            SharedPreferences.Editor editor = context.getSharedPreferences("auth_shared", 0).edit();
            editor.putLong("time", time);
            editor.apply();
            SharedPreferences.Editor configEditor = context.getSharedPreferences("auth_shared", 0).edit();
            configEditor.putString("configm", response.body);
            configEditor.apply();
            if (listener != null) {
                listener.a(new Boolean[]{true});
            }
        } catch (Throwable e) {
            // fall back to the last cached config
            try {
                String cached = context.getSharedPreferences("auth_shared", 0).getString("configm", "");
                if (!TextUtils.isEmpty(cached)) {
                    handler.parse(new JSONObject(cached));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (listener != null) {
                listener.a(new Boolean[]{false});
            }
        }
    }

    @Override
    public void onError(int code, String response) {
        if (listener != null) {
            listener.a(new Boolean[]{false});
        }
    }

}
