package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.PagingIntegralRecordBean;

/**
 * Integral record page contract. Errors use the inherited showError.
 */
public interface IntegralRecordView extends ErrorView {
  void onIntegralRecords(PagingIntegralRecordBean bean);
}
