package app.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a config answer.
 */
public interface ConfigParser {

    void parse(JSONObject config) throws JSONException;
}
