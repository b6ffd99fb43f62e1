package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.PagingUserMessageBean;

/**
 * User message screen contract. Errors use the inherited showError.
 */
public interface UserMessageView extends ErrorView {
  void onUserMessages(PagingUserMessageBean bean);
}
