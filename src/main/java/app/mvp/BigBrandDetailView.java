package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.BigBrandDetailData;

/**
 * Brand detail screen contract. Errors use the inherited showError.
 */
public interface BigBrandDetailView extends ErrorView {
    void onBigBrandDetail(BigBrandDetailData bean);
}
