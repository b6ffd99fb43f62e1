/*
 * Binds a red-packet record's title, creation time and amount into one list row, with the amount
 * written as a plus sign, the amount and 元; e.g. 12.5 gives +12.5元.
 */
package app.ui.adapter;

import java.util.List;

import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.PagingRedPacketRecordBean;

/**
 * Rows of the red-packet records: what the packet was for, when, and its amount.
 */
public class IntegralRecordAdapter extends BaseItemAdapter<PagingRedPacketRecordBean.DataBean.RecordsBean, BaseViewHolder> {

    public IntegralRecordAdapter(int layoutResId, List<PagingRedPacketRecordBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PagingRedPacketRecordBean.DataBean.RecordsBean item) {
        // The setText calls are chained on one holder, and each value is written as it comes from
        // the record.
        helper.setText(R.id.record_title, item.getTitle())
                .setText(R.id.record_time, item.getCreateTime())
                .setText(R.id.record_money, "+" + item.getAmount() + "元");
    }
}
