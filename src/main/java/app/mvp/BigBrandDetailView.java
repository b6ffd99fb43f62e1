/*
 * Screen contract fed by BigBrandDetailCallback with BigBrandDetailData, with errors coming
 * through BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.BigBrandDetailData;

public interface BigBrandDetailView extends BaseView {
    void onBigBrandDetail(BigBrandDetailData bean);
}
