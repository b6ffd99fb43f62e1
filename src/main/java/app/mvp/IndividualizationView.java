package app.mvp;

import com.dorrivik.ymsh.model.IntegralHomeDataBean;
import com.dorrivik.ymsh.model.IsOpenGoodsRecommendBean;

/**
 * 个性化页面
 */
public interface IndividualizationView extends BaseView {

    //积分主页数据
    void showIntegralHome(IntegralHomeDataBean integralHomeDataBean);

    //是否开启商品推荐
    void showGoodsRecommend(IsOpenGoodsRecommendBean isOpenGoodsRecommendBean);

}
