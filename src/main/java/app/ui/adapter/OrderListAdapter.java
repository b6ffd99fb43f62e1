package app.ui.adapter;

import android.app.Activity;
import android.widget.ImageView;

import app.startup.AppLinkUtil;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.PagingOrderListBean;

/**
 * Rows of the order lists: platform and order number, state, goods picture and title, the amount
 * paid, the commission (when shown) and the order time.
 */
public class OrderListAdapter extends BaseItemAdapter<PagingOrderListBean.DataBean.RecordsBean, BaseViewHolder> {

    public final Activity activity;
    /**
     * The tab's state index (0 all, 1 paid, 2 received, 3 settled, 4 invalid) and platform ("" all).
     */
    public final int status;
    public final String platform;
    public final boolean showCommission;

    public OrderListAdapter(Activity activity, int status, String platform, boolean showCommission) {
        super(R.layout.ymsh_2021_order_item, null);
        this.activity = activity;
        this.status = status;
        this.platform = platform;
        this.showCommission = showCommission;
    }

    @Override
    public void convert(BaseViewHolder helper, PagingOrderListBean.DataBean.RecordsBean item) {
        helper.setText(R.id.order_platform, item.getPlatformName())
                .setText(R.id.order_no, "订单号：" + item.getOrderId())
                .setText(R.id.order_status, item.getStatusName())
                .setText(R.id.order_title, item.getGoodsName())
                .setText(R.id.order_price, "付款金额 ¥" + item.getPayPrice())
                .setText(R.id.order_commission, showCommission ? "预估收益 ¥" + item.getCommission() : "")
                .setText(R.id.order_time, "下单时间：" + item.getCreateTime());
        ImageView image = helper.getView(R.id.order_image);
        AppLinkUtil.loadImage(activity, item.getMainPic(), image);
    }
}
