// Stand-in for MagicIndicator's common title view (the code calls it by this name): a title made
// of a layout, whose listener is told when its tab is selected or not, left or entered.
package e.a.a.a.d.a.e;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ui.indicator.tab.core.builtin.navigator.base.TabTitleView;

public class b_2 extends FrameLayout implements TabTitleView {

    /** Told of the title's changes (the code calls it by this name). */
    public interface b_3 {

        /** Selected. */
        void a(int index, int totalCount);

        /** Deselected. */
        void b(int index, int totalCount);

        /** Being left. */
        void a(int index, int totalCount, float leavePercent, boolean leftToRight);

        /** Being entered. */
        void b(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private b_3 listener;

    public b_2(Context context) {
        super(context);
    }

    public void setContentView(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    }

    public void setOnPagerTitleChangeListener(b_3 listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (listener != null) {
            listener.a(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.b(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (listener != null) {
            listener.a(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (listener != null) {
            listener.b(index, totalCount, enterPercent, leftToRight);
        }
    }
}
