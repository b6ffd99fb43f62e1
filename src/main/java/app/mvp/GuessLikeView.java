/*
 * Screen contract with three entries, each fed by its own callback: GuessLikeViewCallback,
 * GuessLikeRefreshCallback and GuessLikeMoreCallback.
 */
package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

public interface GuessLikeView extends BaseView {
  void onGuessLike(GuessLikeGoodsListBean bean);

  void onGuessLikeRefresh(GuessLikeGoodsListBean bean);

  void onGuessLikeMore(GuessLikeGoodsListBean bean);
}
