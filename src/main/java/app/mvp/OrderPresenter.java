package app.mvp;

import app.ui.auth.BasePresenter;

public class OrderPresenter extends BasePresenter<IntegralDescriptionView> {
    /**
     * Type parameter is IntegralDescriptionView; callbacks for it must match that view type.
     */
    public OrderPresenter(IntegralDescriptionView view) {
        attachView(view);
    }
}
