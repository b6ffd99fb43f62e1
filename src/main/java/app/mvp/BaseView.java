package app.mvp;

import app.ui.auth.ErrorView;

/**
 * Declares nothing beyond ErrorView, so any ErrorView method applies here.
 */
public interface BaseView extends ErrorView {
}
