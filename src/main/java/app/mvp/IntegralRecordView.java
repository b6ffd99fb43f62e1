/*
 * Screen contract that takes a PagingIntegralRecordBean through onIntegralRecords, with failures
 * coming through BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingIntegralRecordBean;

public interface IntegralRecordView extends BaseView {
  void onIntegralRecords(PagingIntegralRecordBean bean);
}
