/*
 * View contract taking the same list bean, delivered to showGuessLike instead.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

public interface GuessLikeListView extends BaseView {

    //猜你喜欢
    void showGuessLike(GuessLikeGoodsListBean bean);

}
