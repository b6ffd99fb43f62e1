package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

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

    /** The users' tokens on the stand-in expire, as after the data's tokenMinutes. */
    public static void expireTokens() {
        for (StubData.ShellUser u : StubData.shellUsers.values()) {
            u.tokenTime = 0;
        }
    }

    /** Points a user earned elsewhere (orders, earlier sign-ins), so a test can draw many red packets. */
    public static void givePoints(String userId, int points) {
        StubData.mall(userId).points += points;
    }

    /**
     * Until closed, the path answers as a failing server does: code 500 in the mall's envelope, or
     * (httpError) HTTP status 500, so the reply has no body bean.
     */
    public static AutoCloseable fail(String path, boolean httpError) {
        StubServer.Handler old = StubServer.ROUTES.get(path);
        StubServer.ROUTES.put(path, req -> {
            if (httpError) {
                throw new IllegalStateException("test: /" + path + " fails");
            }
            return StubServer.fail(500, "服务器繁忙");
        });
        return () -> StubServer.ROUTES.put(path, old);
    }

    /**
     * Idles the main looper until the condition holds (at most 30 s). Replies come in on OkHttp's
     * threads and are then posted to the main looper, so one idle() may come too early.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Counted in sleeps: under Robolectric System.nanoTime() is the paused test clock.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Idles the main looper until the mall's requests are all answered and their replies handled
     * (at most 30 s), also the requests that handling a reply sets off, such as the next page that
     * binding a list's last row asks for. A tap sent before that may be overtaken by a late reply.
     */
    public static void idleUntilAnswered() throws InterruptedException {
        Dispatcher dispatcher = ((OkHttpClient) AppUtils.getApiClient().callFactory()).dispatcher();
        boolean answered;
        int i = 0;
        do {
            // Queued before running: a call that moves between the two reads is still counted.
            answered = dispatcher.queuedCallsCount() + dispatcher.runningCallsCount() == 0;
            if (!answered) {
                Thread.sleep(10);
            }
            // A reply is posted before its call counts as finished, so this idle handles it.
            shadowOf(Looper.getMainLooper()).idle();
        } while (!(answered && dispatcher.queuedCallsCount() + dispatcher.runningCallsCount() == 0) && ++i < 3000);
    }
}
