/*
 * Screen contract that receives BigBrandCategoryListData from BigBrandCategoryCallback and
 * failures through BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.BigBrandCategoryListData;

public interface BigBrandCategoryView extends BaseView {
  void onBigBrandCategories(BigBrandCategoryListData bean);
}
