/*
 * Loads and shows a commission report for one time type. newInstance stores that type in the
 * arguments, and onCreateView reads it back, sends it with the common parameters through the
 * presenter's API service and sets up an empty list. The answer is handled in
 * showCommissionReport, the ProfitView method: code 101 fills the order count, income and list,
 * codes 121 to 123 post a DisableData event, and any other code shows the message as a toast.
 * params, showLoading and dismissLoading come from PresenterFragment, and the loading shown at
 * request time is closed in showCommissionReport.
 */
package app.home.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;
import app.ui.adapter.ProfitListAdapter;
import app.mvp.ProfitCallback;
import app.mvp.ProfitPresenter;
import app.mvp.ProfitView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.CommissionReportBean;
import com.dorrivik.ymsh.model.DisableData;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class ProfitFragment extends PresenterFragment
        implements View.OnClickListener, ProfitView {
    public RecyclerView recyclerView;
    public ProfitListAdapter adapter;
    public TextView orderCountText, incomeText;

    /**
     * Time type sent as timeType; null when the fragment was made without arguments.
     */
    public String popularize;

    public static ProfitFragment newInstance(String popularize) {

        ProfitFragment fragment = new ProfitFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable and read back with getSerializable and a String cast in
        // onCreateView.
        args.putSerializable("popularize", popularize);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ymsh_2021_fragment_profit, null);
        recyclerView = view.findViewById(R.id.data_list);

        orderCountText = view.findViewById(R.id.dds_text);
        incomeText = view.findViewById(R.id.ygsr_text);
        Bundle arguments = getArguments();
        if (arguments != null) {
            popularize = (String) arguments.getSerializable("popularize");
        }

        // params is shared fragment state, so it is cleared first to keep keys from an earlier
        // request out of this one.
        params.clear();
        // The concatenation turns a null popularize into the text "null" rather than failing.
        params.put("timeType", popularize+"");
        addCommonParams();
        showLoading();

        ProfitPresenter presenter = (ProfitPresenter) getPresenter();
        presenter.apiService.getCommissionReport(params).enqueue(new ProfitCallback(presenter));
        initRecyclerView();

        return view;
    }

    public final void initRecyclerView() {
        // Starts with no data; showCommissionReport replaces it with setNewData.
        adapter = new ProfitListAdapter(R.layout.ymsh_2021_profit_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public BasePresenter createPresenter() {
        return new ProfitPresenter(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showCommissionReport(CommissionReportBean bean) {
        dismissLoading();
        CommissionReportBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Only 101 with a data body counts as success; 101 without data falls through to the toast
        // branch.
        if (data != null && code == 101) {

            // An empty order count shows as "0" and an empty commission as "0.00"; the leading ""
            // makes either result a String for setText.
            orderCountText.setText("" + (AppUtils.isEmpty((Object) data.getOrderNum()) ? "0" : data.getOrderNum()));
            incomeText.setText("" + (AppUtils.isEmpty((Object) data.getUserCommission()) ? "0.00" : data.getUserCommission()));

            adapter.setNewData(data.getPlatformOrderStatisticsList());

        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }
}
