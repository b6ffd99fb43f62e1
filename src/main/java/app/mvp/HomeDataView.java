package app.mvp;

import com.dorrivik.ymsh.model.DrawRedPacketBean;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.model.IntegralHomeDataBean;
import com.dorrivik.ymsh.model.SignBean;

/**
 * 积分首页页面视图接口
 */
public interface HomeDataView extends BaseView {


    /**
       * 显示签到
       */
    void showSign(SignBean response);

    /**
       * 显示积分首页数据
       */
    void showIntegralHome(IntegralHomeDataBean response);

    /**
       * 显示猜您喜欢的商品
       */
    void showGuessLikeGoods(GuessLikeGoodsListBean response);

    /**
       * 显示抽奖
       */
    void showDrawRedPacket(DrawRedPacketBean response);



}
