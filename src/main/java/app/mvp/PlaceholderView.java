package app.mvp;

import app.core.ui.base.BaseView;

/**
 * Adds no methods; implementers need only the BaseView contract.
 */
public interface PlaceholderView extends BaseView {
}
