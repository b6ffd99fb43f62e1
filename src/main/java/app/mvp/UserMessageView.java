/*
 * Screen contract that receives PagingUserMessageBean pages from UserMessageCallback and errors
 * through BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingUserMessageBean;

public interface UserMessageView extends BaseView {
  void onUserMessages(PagingUserMessageBean bean);
}
