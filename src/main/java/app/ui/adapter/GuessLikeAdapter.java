/*
 * Fills one goods card from a record and makes the card open the goods detail. Each call to
 * convert sets every text, both tag visibilities and the click listener again, so a holder bound
 * to another record keeps nothing of the earlier one.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;

import java.util.List;

import app.startup.AppLinkUtil;
import app.util.AppUtils;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

/**
 * Goods cards of a two-column grid: picture, title, coupon and commission tags, price after the
 * coupon, sales. A tap opens the goods detail.
 */
public class GuessLikeAdapter extends BaseItemAdapter<GuessLikeGoodsListBean.DataBean.RecordsBean, BaseViewHolder> {

    /**
     * The layout must hold the pubu_* ids that convert looks up; GoodsListAdapter passes its own
     * grid layout here.
     */
    public GuessLikeAdapter(int layoutResId, List<GuessLikeGoodsListBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final GuessLikeGoodsListBean.DataBean.RecordsBean item) {
        AppLinkUtil.loadImage(helper.itemView.getContext(), item.getMainPic(), (ImageView) helper.getView(R.id.pubu_image));
        helper.setText(R.id.pubu_title, item.getGoodsName());
        TextView coupon = helper.getView(R.id.pubu_coupon);
        coupon.setText("券¥" + item.getCouponPrice());
        // The tag goes only when the coupon price is null or its text is empty; e.g. "5" shows
        // 券¥5.
        coupon.setVisibility(AppUtils.isEmpty(item.getCouponPrice()) ? View.GONE : View.VISIBLE);
        TextView commission = helper.getView(R.id.pubu_commission);
        commission.setText("返¥" + item.getCommission());
        // The commission tag needs both the app-wide switch at 1 and a non-empty commission;
        // either one alone hides it.
        commission.setVisibility(AppConfig.showCommission == 1 && !AppUtils.isEmpty(item.getCommission()) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.pubu_final_price, "¥" + item.getFinalPrice());
        helper.setText(R.id.pubu_sales, "已售" + item.getSales());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's five ids go to the detail screen; item is final, so the listener
                // reads the record bound on this call.
                CommodityActivity290.start(v.getContext(), item.getId(), item.getGoodsId(), item.getTbGoodsId(), item.getThirdSource(), item.getGoodsSource());
            }
        });
    }
}
