/*
 * Binds each suggestion string into a row and sends a tap on that row to the listener activity's
 * search with the row's text.
 */
package sdk.mall.core.adapter;

import android.view.View;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.ui.activity.MorePlSearchListActivity;

import java.util.List;

import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

/**
 * Search suggestions while typing; a tap searches the suggestion.
 */
public class AutoCompleteAdapter extends BaseItemAdapter<String, BaseViewHolder> {

    /**
     * Has to be set before any row is tapped, since the click handler calls it with no null check.
     */
    public MorePlSearchListActivity listener;

    public AutoCompleteAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.auto_complete_text, item);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.search(item);
            }
        });
    }
}
