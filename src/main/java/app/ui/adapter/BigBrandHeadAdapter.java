/*
 * Binds each brand in the strip to a cell whose width is forced to itemWidth, then fills the cell
 * with the brand logo, loaded through AppLinkUtil.loadImage with the adapter's context, and the
 * brand name.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.BigBrandInfoListData;

import app.startup.AppLinkUtil;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

/**
 * The brand strip above the brand list: logo and name, each cell itemWidth wide.
 */
public class BigBrandHeadAdapter extends BaseItemAdapter<BigBrandInfoListData.DataBean, BaseViewHolder> {

    public Context context;
    /**
     * Cell width in pixels. convert applies it on every bind, so a new value reaches only cells
     * bound after the change.
     */
    public int itemWidth;

    public BigBrandHeadAdapter(Context context, int itemWidth) {
        super(R.layout.ymsh_2022_adapter_bigbrand_head);
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, BigBrandInfoListData.DataBean item) {
        // The cell's existing layout params are reused and only their width is replaced, so the
        // height from the layout stays.
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.width = itemWidth;
        helper.itemView.setLayoutParams(params);
        AppLinkUtil.loadImage(context, item.getBrandLogo(), (ImageView) helper.getView(R.id.head_brand_logo));
        helper.setText(R.id.head_brand_name, item.getBrandName());
    }
}
