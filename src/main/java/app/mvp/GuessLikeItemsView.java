/*
 * View contract that receives a guess-like goods list through showGuessLikeItems.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

public interface GuessLikeItemsView extends BaseView {

    //猜你喜欢
    void showGuessLikeItems(GuessLikeGoodsListBean bean);

}
