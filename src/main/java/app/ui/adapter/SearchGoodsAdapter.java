/*
 * Fills one search-result row from a record and makes the row open the goods detail. Each call to
 * convert sets every text, both tag visibilities, the strike-through and the click listener again,
 * so a reused holder shows only the current record. The coupon and commission tags follow the same
 * rules as the grid cards of GuessLikeAdapter.
 */
package app.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.SearchGoodsBean;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;

import java.util.List;

import app.startup.AppLinkUtil;
import app.util.AppUtils;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

/**
 * One search result per row: picture, title, shop, coupon and commission tags, price after the
 * coupon, the price before it, monthly sales. A tap opens the goods detail.
 */
public class SearchGoodsAdapter extends BaseItemAdapter<SearchGoodsBean.DataBean.RecordsBean, BaseViewHolder> {

    public SearchGoodsAdapter(int layoutResId, List<SearchGoodsBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final SearchGoodsBean.DataBean.RecordsBean item) {
        AppLinkUtil.loadImage(helper.itemView.getContext(), item.getMainPic(), (ImageView) helper.getView(R.id.goods_image));
        helper.setText(R.id.goods_title, item.getGoodsName());
        helper.setText(R.id.goods_shop, item.getShopName());
        TextView coupon = helper.getView(R.id.goods_coupon);
        coupon.setText("券¥" + item.getCouponPrice());
        // Hidden when the coupon price is null or its text is empty; e.g. "10" shows 券¥10.
        coupon.setVisibility(AppUtils.isEmpty(item.getCouponPrice()) ? View.GONE : View.VISIBLE);
        TextView commission = helper.getView(R.id.goods_commission);
        commission.setText("返¥" + item.getCommission());
        // Shown only when the app-wide commission switch is 1 and the record has a non-empty
        // commission.
        commission.setVisibility(AppConfig.showCommission == 1 && !AppUtils.isEmpty(item.getCommission()) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.goods_final_price, "¥" + item.getFinalPrice());
        TextView price = helper.getView(R.id.goods_price);
        price.setText("¥" + item.getPrice());
        // The flag is ORed in so the view's other paint flags stay set.
        price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.goods_sales, "月销" + item.getSales());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail with the record's five ids; item is final, so it is the record
                // bound on this call.
                CommodityActivity290.start(v.getContext(), item.getId(), item.getGoodsId(), item.getTbGoodsId(), item.getThirdSource(), item.getGoodsSource());
            }
        });
    }
}
