/*
 * Attaches an IntegralDescriptionView on construction and adds nothing beyond BasePresenter.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class IntegralRulePresenter extends BasePresenter<IntegralDescriptionView> {
    public IntegralRulePresenter(IntegralDescriptionView view) {
        attachView(view);
    }
}
