/*
 * Screen contract with one onGuessLikeGoods method taking a GuessLikeGoodsListBean, plus showError
 * from BaseView.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

public interface GuessLikeGoodsView extends BaseView {
    void onGuessLikeGoods(GuessLikeGoodsListBean bean);
}
