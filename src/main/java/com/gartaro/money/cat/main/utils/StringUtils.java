package com.gartaro.money.cat.main.utils;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.UUID;

public class StringUtils {

    /** The clipboard text handled last. */
    private static String lastClipboardText = "";

    /** A new key on each call: it names one screen and the web page it holds. */
    public static String getTitle() {
        return UUID.randomUUID().toString();
    }

    /**
     * True for clipboard text already handled, so one copy opens the smart search once and not on
     * every return to the home screen.
     */
    public static boolean isExcluded(String text) {
        if (text.equals(lastClipboardText)) {
            return true;
        }
        lastClipboardText = text;
        return false;
    }

    /** A JSON object with one member per key of the bundle. */
    public static String bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    public static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
