/*
 * Binds one brand row: its logo, bold name and introduction, a nested RecyclerView of that brand's
 * goods, and a "more" area. The "more" area opens BigBrandDetailActivity with the brand id under
 * the key "id". The nested list gets a new BrandGoodsAdapter on every bind. That adapter is fed
 * with item.getGoodsList() and the same parentWidth, so each goods card's width comes from the
 * outer width.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.BigBrandGoodsListData;
import com.dorrivik.ymsh.ui.activity.bigbrandselection.BigBrandDetailActivity;

import app.startup.AppLinkUtil;
import app.startup.LayoutManagerFactory;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

public class BrandListAdapter extends BaseItemAdapter<BigBrandGoodsListData.DataBean.RecordsBean, BaseViewHolder> {

    public Context context;
    public TextPaint namePaint;
    public int parentWidth;

    public BrandListAdapter(Context context, int parentWidth) {
        super(R.layout.ymsh_2022_adapter_big_brand_list);
        this.context = context;
        this.parentWidth = parentWidth;
    }

    @Override
    public void convert(BaseViewHolder helper, BigBrandGoodsListData.DataBean.RecordsBean item) {
        try {
            TextView textView = helper.getView(R.id.adapter_name);
            // The name's TextPaint is fetched on each bind and kept in namePaint. Fake bold draws
            // a synthetic bold stroke without needing a bold font.
            namePaint = textView.getPaint();
            namePaint.setFakeBoldText(true);

            AppLinkUtil.loadImage(context, item.getBrandLogo(), (ImageView) helper.getView(R.id.adapter_image));

            helper.setText(R.id.adapter_name, item.getBrandName());
            helper.setText(R.id.adapter_desc, item.getBrandIntroduce());

            RecyclerView recyclerView = helper.getView(R.id.adapter_recycler);
            recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(context, true));
            // A fresh adapter per bind means a recycled row does not keep the previous brand's
            // goods.
            BrandGoodsAdapter adapter = new BrandGoodsAdapter(context, parentWidth);
            recyclerView.setAdapter(adapter);
            adapter.setNewData(item.getGoodsList());

            helper.getView(R.id.adapter_more_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, BigBrandDetailActivity.class)
                            .putExtra("id", item.getBrandId()));
                }
            });
        } catch (Exception e) {
        }

    }
}
