package app.widget.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a banner: builds its view once, then shows the data of the page at position.
 */
public interface Holder {
    View createView(Context context);

    void updateUI(Context context, int position, Object data);
}
