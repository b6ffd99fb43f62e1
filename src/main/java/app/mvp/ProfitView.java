package app.mvp;

import com.dorrivik.ymsh.model.CommissionReportBean;

/**
 * 分佣战报 View
 */
public interface ProfitView extends BaseView {

    /**
     * 显示佣金战报
     */
    void showCommissionReport(CommissionReportBean response);
}
