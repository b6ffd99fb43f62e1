package app.ui.adapter;

import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.WithdrawListBean;

/**
 * Rows of the withdrawal records: the account paid to, when and with what outcome, the amount.
 */
public class WithdrawListAdapter extends BaseItemAdapter<WithdrawListBean.DataBean.RecordsBean, BaseViewHolder> {

    public WithdrawListAdapter() {
        super(R.layout.ymsh_2021_my_integral_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawListBean.DataBean.RecordsBean item) {
        helper.setText(R.id.record_title, "提现到 " + item.getAccount())
                .setText(R.id.record_time, item.getCreateTime() + "  " + item.getStatusName())
                .setText(R.id.record_money, "¥" + item.getAmount());
    }
}
