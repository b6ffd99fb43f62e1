/*
 * Gathers facts about the running app and its platform into static fields, and derives
 * fingerprints of the app's signing certificate. initPackageInfo fills packageName, versionCode
 * and versionName, so it must run before they are read; until then they keep their defaults. The
 * MD5 and SHA-1 methods share the "auth_shared" preferences file as a cache. After the first
 * successful computation, each returns the stored string without querying the package manager.
 * getReleaseVersion and getCachedId cache in static fields the same way.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.kepler.jd.a.d_2;

import java.security.MessageDigest;

public class AppInfo {

    /**
     * Stays -1 until initPackageInfo reads a package record, so -1 means either not loaded yet or
     * the lookup failed.
     */
    public static int versionCode = -1;
    public static String versionName, releaseVersion;
    public static String packageName;
    public static String appTitle;
    public static String appLabel;

    /**
     * Assigned from outside this class; while it is null, getKeplerSource returns "".
     */
    public static d_2 keplerSource;

    public static String cachedId;

    /**
     * Reads this app's own package record; any exception is swallowed and leaves the fields as
     * they were.
     */
    public static void initPackageInfo(Context context) {
        if (null == context) {
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (null != packageInfo) {
                    // 返回应用的包名
                    packageName = packageInfo.packageName;
                    // 返回应用程序版本号
                    versionCode = packageInfo.versionCode;
                    // 返回应用程序版本名
                    versionName = packageInfo.versionName;
                }
            }

            // This second query runs inside the same try, so if it throws, the fields already set
            // above are kept.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo) {
                // resolves the application label; the result is not kept
                if (applicationInfo.labelRes != 0) {
                    context.getResources().getString(applicationInfo.labelRes);
                } else if (applicationInfo.nonLocalizedLabel != null) {
                    applicationInfo.nonLocalizedLabel.toString();
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Returns the cached MD5 fingerprint of the first signing certificate. On a cache miss it
     * computes the hash through Md5Helper and stores it under "md5sign". It returns "" when there
     * are no signatures or anything throws.
     */
    public String getMd5Sign(Context context) {
        try {
            String md5 = context.getSharedPreferences("auth_shared", 0).getString("md5sign", "");
            // An empty stored value counts as a miss, so a failed earlier attempt is retried on
            // the next call.
            if (TextUtils.isEmpty(md5) == false) {
                return md5;
            }
            Signature[] signatures = getSignatures(context);
            if (null != signatures) {
                Md5Helper util = new Md5Helper();
                md5 = util.hash(signatures[0].toByteArray());
                if ("".equals(md5) == false) {
                    SharedPreferences.Editor editor = context.getSharedPreferences("auth_shared", 0).edit();
                    editor.putString("md5sign", md5);
                    editor.apply();
                    return md5;
                }
            }
        } catch (Exception ingore) {
        }
        return "";
    }


    /**
     * Uses the same cache-then-compute steps as getMd5Sign, keyed "shasign", but hashes the
     * certificate bytes with SHA-1 here.
     */
    public String getSha1Sign(Context context) {
        try {
            String str = context.getSharedPreferences("auth_shared", 0).getString("shasign", "");
            if (str != null && "".equals(str) == false) {
                return str;
            }
            Signature[] signatures = getSignatures(context);
            if (null == signatures) {
                return "";
            }
            byte[] hash;
            StringBuilder hexString;
            hash = signatures[0].toByteArray();
            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA-1");
            localMessageDigest.update(hash);
            hash = localMessageDigest.digest();
            hexString = new StringBuilder();
            // Each byte becomes exactly two lowercase hex digits. 0x0A gives "a", which is padded
            // to "0a"; -1 is masked to 255 and gives "ff". A 20-byte digest therefore yields 40
            // characters.
            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xFF & hash[i]);
                if (hex.length() == 1) {
                    hexString.append('0').append(hex);
                } else {
                    hexString.append(hex);
                }
            }
            str = hexString.toString();
            str = str == null ? "" : str;
            if ("".equals(str) == false) {
                SharedPreferences.Editor editor = context.getSharedPreferences("auth_shared", 0).edit();
                editor.putString("shasign", str);
                editor.apply();
                return str;
            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Catches Error as well as Exception, so callers see either the array or null. Callers use
     * only element 0.
     */
    public final Signature[] getSignatures(Context context) {
        Signature[] signatures;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        } catch (Exception | Error e) {
            return null;
        }
        if (null == signatures) {
            return null;
        }
        return signatures;
    }

    /**
     * Returns the cached OS release version, or "" when the platform reports none.
     */
    public static String getReleaseVersion() {
        // Only a non-empty platform value is cached; an empty one is re-read on every call.
        if (!TextUtils.isEmpty(releaseVersion)) {
            return releaseVersion;
        }
        if (Build.VERSION.RELEASE.length() > 0) {
            releaseVersion = Build.VERSION.RELEASE;
        } else {
            return "";
        }
        return releaseVersion;
    }


    /**
     * Returns null for a null or empty name or for a package that is not installed. Other
     * exceptions reach the caller, and lookups are serialized on the class lock.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        if (TextUtils.isEmpty(packageName)) {
            return packageInfo;
        }

        try {
            synchronized (AppInfo.class) {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                if (pi != null) {
                    packageInfo = pi;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }


    /**
     * Never returns null: a null cachedId is replaced by "", and that replacement is kept.
     */
    public static String getCachedId() {
        if (cachedId == null) {
            cachedId = "";
        }
        return cachedId;
    }

    public static String getKeplerSource() {
        // A missing keplerSource and a null result from it both map to "".
        String source = keplerSource != null ? keplerSource.a() : "";
        return source == null ? "" : source;
    }
}
