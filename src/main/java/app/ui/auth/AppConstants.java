package app.ui.auth;

/**
 * Values the mall's requests share.
 */
public class AppConstants {

    /**
     * The app type sent with the app-settings request ("1": this Android app).
     */
    public static String appType = "1";
}
