// Stand-in for MagicIndicator's navigator adapter: the tabs' count, title views and indicator.
package ui.indicator.tab.core.builtin.navigator.base;

import android.content.Context;

public abstract class TabNavigatorAdapter {

    public abstract int getCount();

    public abstract TabTitleView getTitleView(Context context, int index);

    /** The indicator under the titles, or null for none. */
    public abstract TabIndicator getIndicator(Context context);
}
