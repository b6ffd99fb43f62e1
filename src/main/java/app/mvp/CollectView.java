/*
 * Takes delete results and collect lists; FavoriteView reuses the same two bean types.
 */
package app.mvp;

import com.dorrivik.ymsh.model.DeleteBean;
import com.dorrivik.ymsh.model.ListOfCollectBean;

public interface CollectView extends BaseView {

    void showDelete(DeleteBean bean);

    void showCollectList(ListOfCollectBean bean);
}
