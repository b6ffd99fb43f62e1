package app.mvp;

import app.core.ui.base.BaseView;

/**
 * Adds no methods; only the BaseView contract applies.
 */
public interface BlankView extends BaseView {
}
