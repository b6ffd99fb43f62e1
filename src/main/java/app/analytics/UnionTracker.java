package app.analytics;

import app.util.AppUtils;

/**
 * Records the Kepler open results UnionUrlCallback tracks: each event is written to the log with
 * its url and reason, and the last one is kept.
 */
public class UnionTracker {

    public static class Holder {
        public static final UnionTracker INSTANCE = new UnionTracker();
    }

    public String lastEvent = "";

    public void track(String event, String value, String extra, String reason) {
        lastEvent = event + " " + value + " " + extra + " " + reason;
        AppUtils.log("UnionTracker", lastEvent);
    }
}
