/*
 * Shows collected goods rows and, in edit mode, tracks which goods ids are picked for deletion.
 * The click listener set in the constructor toggles the tapped row's id in selectedIds and redraws
 * every row. convert reads editMode and selectedIds to show and tick each row's check box, so the
 * selection lives in the set, not in the check boxes.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.LinkedHashSet;
import java.util.Set;

import app.startup.AppLinkUtil;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.ListOfCollectBean;

/**
 * Rows of the collected goods: picture, title and price. In edit mode each row shows a check box
 * and a tap selects or unselects it for deletion.
 */
public class CollectionAdapter extends BaseItemAdapter<ListOfCollectBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * While false, taps change nothing and check boxes stay hidden. Assigning it does not redraw
     * the rows by itself.
     */
    public boolean editMode = false;
    /**
     * The goods ids picked for deletion.
     */
    public final Set<String> selectedIds = new LinkedHashSet<>();

    public CollectionAdapter() {
        super(R.layout.ymsh_2021_collection_item, null);
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                if (editMode) {
                    String id = data.get(position).getId();
                    // remove returns false when the id was absent, so this one step toggles: an
                    // already picked row is dropped, any other is added.
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void convert(BaseViewHolder helper, ListOfCollectBean.DataBean.RecordsBean item) {
        helper.setText(R.id.collection_title, item.getGoodsName())
                .setText(R.id.collection_price, "¥" + item.getFinalPrice());
        CheckBox check = helper.getView(R.id.collection_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set from the set on every bind, because a recycled holder would otherwise keep the
        // previous row's tick.
        check.setChecked(selectedIds.contains(item.getId()));
        ImageView image = helper.getView(R.id.collection_image);
        AppLinkUtil.loadImage(image.getContext(), item.getMainPic(), image);
    }
}
