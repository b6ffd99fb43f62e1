/*
 * Presenter for RedPacketRecordView whose constructor attaches the view that
 * RedPacketRecordCallback reads.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class RedPacketRecordPresenter extends BasePresenter<RedPacketRecordView> {

    public RedPacketRecordPresenter(RedPacketRecordView view) {
        attachView(view);
    }
}
