package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.BigBrandCategoryListData;

/**
 * Brand category screen contract. Errors use the inherited showError.
 */
public interface BigBrandCategoryView extends ErrorView {
  void onBigBrandCategories(BigBrandCategoryListData bean);
}
