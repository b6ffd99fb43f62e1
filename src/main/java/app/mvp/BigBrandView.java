/*
 * Receives big-brand info and goods lists as separate calls, each with its own data type.
 */
package app.mvp;

import com.dorrivik.ymsh.model.BigBrandGoodsListData;
import com.dorrivik.ymsh.model.BigBrandInfoListData;

public interface BigBrandView extends BaseView {

    void showBigBrandInfo(BigBrandInfoListData data);

    void showBigBrandGoods(BigBrandGoodsListData data);
}
