/*
 * Fills one goods card of a brand's goods list. Each card's width is set to a third of the parent
 * width minus spacing, and it shows the image, name and final price. Tapping the card opens
 * CommodityActivity290 with the item's goods id, third source and goods source. BrandListAdapter
 * creates one instance per brand row and passes in its own parentWidth.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.BigBrandGoodsListData;
import com.dorrivik.ymsh.ui.activity.CommodityActivity290;

import app.startup.AppLinkUtil;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

public class BrandGoodsAdapter extends BaseItemAdapter<BigBrandGoodsListData.DataBean.RecordsBean.goodsListBean, BaseViewHolder> {

    public Context context;
    public int parentWidth;

    public BrandGoodsAdapter(Context context, int parentWidth) {
        super(R.layout.ymsh_2022_adapter_brand_item);
        this.context = context;
        this.parentWidth = parentWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, BigBrandGoodsListData.DataBean.RecordsBean.goodsListBean item) {
        try {
            LinearLayout voucherLayout = helper.getView(R.id.adapter_voucher_layout);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(voucherLayout.getLayoutParams());
            // Six 10dp gaps are taken from the parent width and the rest is split three ways, so
            // three cards fit across. Example: parentWidth 1080 with dp_10 at 30px gives (1080 -
            // 180) / 3 = 300px.
            layoutParams.width = (parentWidth - AppLinkUtil.getDimenPx(context, R.dimen.dp_10) * 6) / 3;
            voucherLayout.setLayoutParams(layoutParams);

            AppLinkUtil.loadRoundImage(context, item.getMainPic(), (ImageView) helper.getView(R.id.adapter_goods_image), 5);

            helper.setText(R.id.adapter_goods_title, item.getGoodsName());
            // Prefixing "" turns the price into text whatever its type.
            helper.setText(R.id.adapter_after_voucher_money, "" + item.getFinalPrice());

            helper.getView(R.id.adapter_voucher_layout).setOnClickListener(view -> {
                openGoodsDetail(item, view);
            });
        } catch (Exception e) {
        }

    }

    private void openGoodsDetail(BigBrandGoodsListData.DataBean.RecordsBean.goodsListBean item, View view) {
        context.startActivity(new Intent(context, CommodityActivity290.class)
                .putExtra("tbGoodsId", item.getTbGoodsId())
                .putExtra("thirdSource", item.getThirdSource())
                .putExtra("goodsSource", item.getGoodsSource()));
    }
}
