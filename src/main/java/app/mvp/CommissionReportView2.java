package app.mvp;

import com.dorrivik.ymsh.model.CommissionReportBean;
import app.ui.auth.AuthView;

/**
 * 分佣战报 View
 */
public interface CommissionReportView2 extends AuthView {

    /**
     * 显示佣金战报
     */
    void showCommissionReport(CommissionReportBean response);
}
