/*
 * View contract for receiving a commission report bean from a presenter.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CommissionReportBean;

public interface CommissionReportView extends BaseView {

    //佣金报表
    void showCommissionReport(CommissionReportBean bean);

}
