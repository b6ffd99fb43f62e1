package app.startup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Layout managers for the mall's lists: a horizontal strip or a vertical list.
 */
public class LayoutManagerFactory {

    private static final LayoutManagerFactory INSTANCE = new LayoutManagerFactory();

    public static LayoutManagerFactory getInstance() {
        return INSTANCE;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context, boolean horizontal) {
        return new LinearLayoutManager(context, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
    }
}
