package app.api;

/**
 * <p>
 * 服务器地址设置：系统属性 server.url（如 http://127.0.0.1:PORT/）指向另一台服务器，未设置时用代码自己的地址
 * </p>
 * Read on every request, so a test can set server.url after the app has started.
 */
public final class ServerSetting {

    /** The system property that points the app at a server. */
    public static final String PROPERTY = "server.url";

    /** The mall's own host (its real address is not in the code). */
    public static final String DEFAULT_URL = "https://api.ymsh.example/";

    private ServerSetting() {
    }

    /**
     * The mall's base URL: server.url when set, else the mall's own host.
     */
    public static String baseUrl() {
        String url = System.getProperty(PROPERTY);
        return url == null || url.isEmpty() ? DEFAULT_URL : url;
    }

    /**
     * A fixed URL of the operators' servers: its scheme and host (and port) replaced by server.url
     * when set, else unchanged.
     */
    public static String url(String fixedUrl) {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.isEmpty()) {
            return fixedUrl;
        }
        int host = fixedUrl.indexOf("://");
        int end = fixedUrl.length();
        for (int i = host < 0 ? 0 : host + 3; i < fixedUrl.length(); i++) {
            char c = fixedUrl.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                end = i;
                break;
            }
        }
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        String rest = fixedUrl.substring(end);
        return base + (rest.isEmpty() ? "/" : rest);
    }
}
