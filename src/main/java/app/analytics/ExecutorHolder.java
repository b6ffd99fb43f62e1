/*
 * Holds one publicly assignable ExecutorService; nothing here creates, uses or shuts it down.
 */
package app.analytics;

import java.util.concurrent.ExecutorService;

public class ExecutorHolder {

    public ExecutorService executor;
}
