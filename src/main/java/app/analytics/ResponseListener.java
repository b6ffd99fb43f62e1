package app.analytics;

/**
 * Receives the answer of a config request: its body, or an error code and text.
 */
public interface ResponseListener {

    void onResponse(Response2 response);

    void onError(int code, String response);
}
