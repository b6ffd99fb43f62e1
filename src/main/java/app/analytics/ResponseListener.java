package app.analytics;

/**
 * Receives the answer of a config request: its body, or an error code and text.
 */
public interface ResponseListener {

    void onResponse(ConfigResponse response);

    void onError(int code, String response);
}
