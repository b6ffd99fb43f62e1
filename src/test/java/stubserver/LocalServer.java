package stubserver;

/**
 * Test side of the server stand-in: starts it (once per JVM) and points the app at it through
 * the setting every request reads, the system property server.url. Call LocalServer.start() in a
 * test's setup before the app sends a request.
 */
public final class LocalServer {

    private LocalServer() {
    }

    /** Starts the stand-in on a free loopback port, sets server.url and returns that URL. */
    public static String start() {
        String url = "http://127.0.0.1:" + StubServer.start() + "/";
        System.setProperty("server.url", url);
        return url;
    }
}
