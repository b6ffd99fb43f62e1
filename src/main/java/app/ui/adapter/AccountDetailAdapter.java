package app.ui.adapter;

import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.PagingAccountDetailBean;

/**
 * Rows of the account details: what moved the balance, when, and by how much (signed).
 */
public class AccountDetailAdapter extends BaseItemAdapter<PagingAccountDetailBean.DataBean.RecordsBean, BaseViewHolder> {

    public AccountDetailAdapter() {
        super(R.layout.ymsh_2021_my_integral_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, PagingAccountDetailBean.DataBean.RecordsBean item) {
        helper.setText(R.id.record_title, item.getTitle())
                .setText(R.id.record_time, item.getCreateTime())
                .setText(R.id.record_money, item.getAmount());
    }
}
