package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

/**
 * Guess-like goods contract. Errors come through the inherited showError.
 */
public interface GuessLikeGoodsView extends ErrorView {
    void onGuessLikeGoods(GuessLikeGoodsListBean bean);
}
