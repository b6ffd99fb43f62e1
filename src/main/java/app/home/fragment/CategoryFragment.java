package app.home.fragment;

import app.mvp.CategoryGoodsPresenter;
import app.mvp.CategoryGoodsView;
import app.mvp.JdChannelGoodsCallback;
import app.mvp.MerchantGoodsListCallback;
import app.mvp.PddTopGoodsCallback;
import app.ui.auth.BasePresenter;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;

/**
 * A category page with child categories (one per platform): the goods of the category (or of one
 * child's platform: JD's channel goods, PDD's top goods). It loads when it becomes the page in view: the first page at once
 * (setPosition), the others when selected.
 */
public class CategoryFragment extends ProductListFragment implements CategoryGoodsView {

    public boolean selected = false;

    @Override
    public BasePresenter createPresenter() {
        return new CategoryGoodsPresenter(this);
    }

    /**
     * Marks the page as the one shown first.
     */
    public void setPosition() {
        selected = true;
    }

    public void onSelected() {
        selected = true;
        if (presenter != null && !loaded) {
            loadGoods();
        }
    }

    @Override
    public boolean loadOnCreate() {
        return selected;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selected && presenter != null && !loaded) {
            loadGoods();
        }
    }

    @Override
    public void request() {
        CategoryGoodsPresenter goodsPresenter = (CategoryGoodsPresenter) presenter;
        if ("2".equals(goodsSource)) {
            goodsPresenter.apiService.getJdChannelGoods(params).enqueue(new JdChannelGoodsCallback(goodsPresenter));
        } else if ("3".equals(goodsSource)) {
            goodsPresenter.apiService.getPddTopGoods(params).enqueue(new PddTopGoodsCallback(goodsPresenter));
        } else {
            goodsPresenter.apiService.listGoodsByMerchantCategory(params).enqueue(new MerchantGoodsListCallback(goodsPresenter));
        }
    }

    @Override
    public void showGuessLikeGoods(GuessLikeGoodsListBean bean) {
        showGoods(bean);
    }

    @Override
    public void showPddTopGoods(GuessLikeGoodsListBean bean) {
        showGoods(bean);
    }

    @Override
    public void showJdChannelGoods(GuessLikeGoodsListBean bean) {
        showGoods(bean);
    }
}
