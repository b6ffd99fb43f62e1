/*
 * Binds a GoodsDetailView2 through BasePresenter at construction and adds no other behaviour.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class GoodsDetailPresenter2 extends BasePresenter<GoodsDetailView2> {

	public GoodsDetailPresenter2(GoodsDetailView2 view) {
		attachView(view);
	}
}
