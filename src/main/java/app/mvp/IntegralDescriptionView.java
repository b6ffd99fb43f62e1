package app.mvp;

import com.dorrivik.ymsh.model.IntegralDescriptionBean;
import app.ui.auth.AuthView;

/**
 * 积分说明数据视图接口
 */
public interface IntegralDescriptionView extends AuthView {
    /**
     * 显示积分说明
     */
    void showIntegralDescription(IntegralDescriptionBean response);
}
