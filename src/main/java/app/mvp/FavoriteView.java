/*
 * Gets favorite lists and delete results, with the same bean types CollectView uses.
 */
package app.mvp;

import com.dorrivik.ymsh.model.DeleteBean;
import com.dorrivik.ymsh.model.ListOfCollectBean;

public interface FavoriteView extends BaseView {
    void showFavoriteList(ListOfCollectBean bean);
    void showFavoriteDelete(DeleteBean bean);
}
