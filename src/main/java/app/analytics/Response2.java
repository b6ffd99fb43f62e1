package app.analytics;

/**
 * The text body of a config answer.
 */
public class Response2 {

    public String body;

    public Response2(String body) {
        this.body = body;
    }
}
