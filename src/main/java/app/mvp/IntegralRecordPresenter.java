/*
 * Attaches an IntegralRecordView in its constructor; IntegralRecordCallback then reaches that view
 * through the presenter's view field.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 积分记录 Presenter
 */
public class IntegralRecordPresenter extends BasePresenter<IntegralRecordView> {

    public IntegralRecordPresenter(IntegralRecordView view) {
        attachView(view);
    }

}
