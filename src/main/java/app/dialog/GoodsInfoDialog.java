/*
 * Fills a goods summary card from a search result bean: image, title, final price split into
 * integer and decimal parts, coupon amount, commission or subsidy tag, external points text and an
 * integral reward label. convert must run before bindGoods, because bindGoods writes to the views
 * that convert looks up. Which tags appear depends on goodsSource, goodsType and the global
 * AppConfig switches. The number of visible tags decides which of the two integral layouts is
 * used.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.SmartSearchBean;

import app.util.AppUtils;
import app.startup.AppLinkUtil;

public class GoodsInfoDialog extends BaseDialog<String> {

    /**
     * Assigned in convert; they stay null until the layout has been inflated.
     */
    public TextView titleView, fanPriceView, quanPriceView, zuanshiTextView, jifenTextView,jifenText2View, integerPriceView, decimalPriceView, fanTextView;
    public ImageView imageView;
    public View quanLayout, jifenLayout,jifenLayout2, fanLayout;

    public GoodsInfoDialog(Context context, String url) {
        super(context, R.layout.ymsh_2021_dialog_chain, url, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        imageView = (ImageView) holder.itemView.findViewById(R.id.image);
        titleView = (TextView) holder.itemView.findViewById(R.id.title);
        fanPriceView = (TextView) holder.itemView.findViewById(R.id.fan_price);
        quanPriceView = (TextView) holder.itemView.findViewById(R.id.quan_price);
        integerPriceView = (TextView) holder.itemView.findViewById(R.id.price2);
        decimalPriceView = (TextView) holder.itemView.findViewById(R.id.xiaoshuwei_text);
        fanLayout = holder.itemView.findViewById(R.id.fan_layout);
        zuanshiTextView = (TextView) holder.itemView.findViewById(R.id.zuanshi_text);
        quanLayout = holder.itemView.findViewById(R.id.quan_layout);
        jifenTextView = (TextView) holder.itemView.findViewById(R.id.jifen_text);
        jifenLayout = holder.itemView.findViewById(R.id.jifen_layout);
        jifenText2View = (TextView) holder.itemView.findViewById(R.id.jifen_text2);
        jifenLayout2 = holder.itemView.findViewById(R.id.jifen_layout2);
        fanTextView = (TextView) holder.itemView.findViewById(R.id.fan_text);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A null bean returns without touching any view, so whatever a previous call displayed stays
     * on screen.
     */
    public void bindGoods(SmartSearchBean.DataBean.GoodsListBean.GoodsBean goodsBean) {
        if (goodsBean == null) {
            return;
        }
        // Joins the two external integral strings with " | " when both are present, so "10" and
        // "20" become "10 | 20"; with only one present it is shown alone, and with neither the
        // view is hidden.
        String externalIntegralText = "";
        if (!AppUtils.isEmpty(goodsBean.getExternalIntegralNumString())) {
            externalIntegralText = externalIntegralText + goodsBean.getExternalIntegralNumString();
        }
        if (!AppUtils.isEmpty(goodsBean.getExternalIntegralNumString2())) {
            if (externalIntegralText.equals("")) {
                externalIntegralText = externalIntegralText + goodsBean.getExternalIntegralNumString2();
            } else {
                externalIntegralText = externalIntegralText + " | " + goodsBean.getExternalIntegralNumString2();
            }
        }
        if (externalIntegralText.equals("")) {
            zuanshiTextView.setVisibility(View.GONE);
        } else {
            zuanshiTextView.setVisibility(View.VISIBLE);
            zuanshiTextView.setText(externalIntegralText);
        }
        quanPriceView.setText("¥" + goodsBean.getCouponPrice());
        // Counts the visible tags (commission or subsidy, and coupon) to choose the integral
        // layout further down.
        int fanNum = 0;    //标签数量
        // goodsSource is prefixed with "" so that it compares as text; a source other than 1, 2 or
        // 3 matches no branch, and the tag layouts keep their earlier visibility.
        if ("1".equals("" + goodsBean.getGoodsSource())) {
            // Goods type 1 shows a commission tag, gated by the global showCommission switch. Any
            // other type shows a subsidy tag from perFace, which is visible whenever perFace is
            // non-empty regardless of that switch.
            if ("1".equals(goodsBean.getGoodsType())) {
                fanTextView.setText("返");
                fanPriceView.setText("¥" + goodsBean.getCommission());
                if (AppConfig.showCommission == 1 && !AppUtils.isEmpty(goodsBean.getCommission())) {
                    fanNum++;
                    fanLayout.setVisibility(View.VISIBLE);
                } else {
                    fanLayout.setVisibility(View.GONE);
                }
            } else {
                fanTextView.setText("补贴");
                fanPriceView.setText("¥" + goodsBean.getPerFace());
                fanLayout.setVisibility(View.VISIBLE);
                if (!AppUtils.isEmpty(goodsBean.getPerFace())) {
                    fanNum++;
                } else {
                    fanLayout.setVisibility(View.GONE);
                }
            }
            if (AppUtils.isEmpty(goodsBean.getCouponPrice())) {
                quanLayout.setVisibility(View.GONE);
            } else {
                quanLayout.setVisibility(View.VISIBLE);
                fanNum++;
            }
        } else if ("2".equals("" + goodsBean.getGoodsSource())) {
            fanTextView.setText("返");
            fanPriceView.setText("¥" + goodsBean.getCommission());
            if (AppConfig.showCommission == 1 && !AppUtils.isEmpty(goodsBean.getCommission())) {
                fanNum++;
                fanLayout.setVisibility(View.VISIBLE);
            } else {
                fanLayout.setVisibility(View.GONE);
            }
            if (AppUtils.isEmpty(goodsBean.getCouponPrice())) {
                quanLayout.setVisibility(View.GONE);
            } else {
                quanLayout.setVisibility(View.VISIBLE);
                fanNum++;
            }
        } else if ("3".equals("" + goodsBean.getGoodsSource())) {
            fanTextView.setText("返");
            fanPriceView.setText("¥" + goodsBean.getCommission());
            if (AppConfig.showCommission == 1 && !AppUtils.isEmpty(goodsBean.getCommission())) {
                fanNum++;
                fanLayout.setVisibility(View.VISIBLE);
            } else {
                fanLayout.setVisibility(View.GONE);
            }
            if (AppUtils.isEmpty(goodsBean.getCouponPrice())) {
                quanLayout.setVisibility(View.GONE);
            } else {
                quanLayout.setVisibility(View.VISIBLE);
                fanNum++;
            }
        }
        // With two or more tags already shown, such as commission plus coupon, the reward goes in
        // the second layout; with zero or one tag it uses the first. At most one of the two is
        // visible.
        if (AppConfig.showIntegral == 1 && !goodsBean.getIntegralNum().equals("0")) {
            if (fanNum >= 2) {
                jifenLayout.setVisibility(View.GONE);
                jifenLayout2.setVisibility(View.VISIBLE);
                jifenText2View.setText("奖" + goodsBean.getIntegralNum() + AppConfig.integralUnit);
            } else {
                jifenLayout.setVisibility(View.VISIBLE);
                jifenLayout2.setVisibility(View.GONE);
                jifenTextView.setText("奖" + goodsBean.getIntegralNum() + AppConfig.integralUnit);
            }
        } else {
            jifenLayout.setVisibility(View.GONE);
            jifenLayout2.setVisibility(View.GONE);
        }
        if (!AppUtils.isEmpty(goodsBean.getFinalPrice())) {
            // Splits on a literal dot: "12.50" shows "12." and "50", while "12" shows "12" with an
            // empty decimal part. An empty final price leaves both views unchanged.
            String[] splits = goodsBean.getFinalPrice().split("\\.");
            if (splits.length > 1) {
                //设置小数点前
                integerPriceView.setText(splits[0] + ".");
                //设置小数点后
                decimalPriceView.setText("" + splits[1]);
            } else {
                //设置小数点前
                integerPriceView.setText("" + goodsBean.getFinalPrice());
                //设置小数点后
                decimalPriceView.setText("");
            }
        }
        AppLinkUtil.loadRoundImage(context, goodsBean.getMainPic(), imageView, 7);
        titleView.setText("" + goodsBean.getGoodsName());
    }
}
