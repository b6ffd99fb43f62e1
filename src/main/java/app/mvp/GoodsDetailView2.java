package app.mvp;

/**
 * View of GoodsDetailPresenter2; its callbacks (EmptyGoodsDetailCallback, StubGoodsDetailCallback) call
 * none of its methods.
 */
public interface GoodsDetailView2 extends BaseView {
}
