package app.analytics;

/**
 * The text body of a config answer.
 */
public class ConfigResponse {

    public String body;

    public ConfigResponse(String body) {
        this.body = body;
    }
}
