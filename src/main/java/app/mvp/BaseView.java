package app.mvp;

/**
 * The one view base: every callback's failure path reaches the view through showError.
 */
public interface BaseView {
    void showError(String msg);
}
