package app.mvp;

import com.dorrivik.ymsh.model.IntegralDescriptionBean;

/**
 * 积分说明数据视图接口
 */
public interface IntegralDescriptionView extends BaseView {
    /**
     * 显示积分说明
     */
    void showIntegralDescription(IntegralDescriptionBean response);
}
