/*
 * Gives Gson the full generic type ArrayList<String> through TypeToken subclassing, so JSON arrays
 * can be read back as string lists; the constructor ignores its activity argument.
 */
package app.ui.callback;

import com.google.gson.reflect.TypeToken;
import com.dorrivik.ymsh.ui.activity.MorePlSearchListActivity;

import java.util.ArrayList;

public class StringListTypeToken extends TypeToken<ArrayList<String>> {
    public StringListTypeToken(MorePlSearchListActivity activity) {
    }
}
