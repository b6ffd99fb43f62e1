package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.PagingRedPacketRecordBean;

/**
 * Red packet record contract. Errors use the inherited showError.
 */
public interface RedPacketRecordView extends ErrorView {
  void onRedPacketRecords(PagingRedPacketRecordBean bean);
}
