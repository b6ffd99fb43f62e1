/*
 * Screen contract that receives PagingRedPacketRecordBean pages from RedPacketRecordCallback and
 * errors through BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingRedPacketRecordBean;

public interface RedPacketRecordView extends BaseView {
  void onRedPacketRecords(PagingRedPacketRecordBean bean);
}
