/*
 * Binds one flash-sale goods record: image, title, the final price and the struck-through original
 * price, a progress bar of taken against total, and a button word chosen by adapterType. The slot
 * type is fixed at construction, so one instance serves one slot.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.LimitBuyGoodsListData;

import app.startup.AppLinkUtil;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

/**
 * Goods of one flash-sale slot: picture, title, prices, how much of the stock is taken, and the
 * button word for the slot (adapterType 0 started, 1 later today, 2 tomorrow or later).
 */
public class LimitBuyAdapter extends BaseItemAdapter<LimitBuyGoodsListData.DataBean.RecordsBean, BaseViewHolder> {

    public Context context;
    public int adapterType;

    /**
     * The layout is fixed; context is used for image loading and adapterType picks the button
     * word.
     */
    public LimitBuyAdapter(Context context, int adapterType) {
        super(R.layout.ymsh_2022_adapter_limit_item);
        this.context = context;
        this.adapterType = adapterType;
    }

    @Override
    public void convert(BaseViewHolder helper, LimitBuyGoodsListData.DataBean.RecordsBean item) {
        AppLinkUtil.loadImage(context, item.getMainPic(), (ImageView) helper.getView(R.id.limit_goods_image));
        helper.setText(R.id.limit_goods_title, item.getGoodsName());
        helper.setText(R.id.limit_final_price, "¥" + item.getFinalPrice());
        TextView price = helper.getView(R.id.limit_price);
        price.setText("¥" + item.getPrice());
        // ORing in the strike-through flag keeps the view's other paint flags.
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ProgressBar progressBar = helper.getView(R.id.limit_progress);
        // Both counts arrive as text and must be decimal integers, or parseInt throws; the bar's
        // max is the total and its progress the taken count, e.g. 37 of 100 fills 37%.
        progressBar.setMax(Integer.parseInt(item.getCouponCount()));
        progressBar.setProgress(Integer.parseInt(item.getProgress()));
        helper.setText(R.id.limit_progress_text, "已抢" + item.getProgress() + "/" + item.getCouponCount());
        String button;
        if (adapterType == 0) {
            // Sold out only when the two strings are equal, e.g. "100" and "100"; any other pair
            // reads 马上抢.
            button = item.getProgress().equals(item.getCouponCount()) ? "已抢光" : "马上抢";
        } else if (adapterType == 1) {
            button = "即将开抢";
        } else {
            button = "明日开抢";
        }
        helper.setText(R.id.limit_button, button);
    }
}
