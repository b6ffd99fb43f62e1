/*
 * Binds one platform's row of a commission report: its name, its order count and its commission,
 * each written as-is to its own text view.
 */
package app.ui.adapter;

import java.util.List;

import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.CommissionReportBean;

/**
 * One row per platform of a period's commission report: the platform, its order count and its
 * income.
 */
public class ProfitListAdapter extends BaseItemAdapter<CommissionReportBean.DataBean.PlatformOrderStatisticsListBean, BaseViewHolder> {

    public ProfitListAdapter(int layoutResId, List<CommissionReportBean.DataBean.PlatformOrderStatisticsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CommissionReportBean.DataBean.PlatformOrderStatisticsListBean item) {
        // The order count and commission go to setText directly, with no currency sign or unit
        // added.
        helper.setText(R.id.profit_item_platform, item.getPlatformName())
                .setText(R.id.profit_item_num, item.getOrderNum())
                .setText(R.id.profit_item_money, item.getCommission());
    }
}
