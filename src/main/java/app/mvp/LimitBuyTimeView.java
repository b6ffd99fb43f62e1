/*
 * Receives LimtBuyTimeData from LimitBuyTimeCallback, which passes only non-null data.
 */
package app.mvp;

import com.dorrivik.ymsh.model.LimtBuyTimeData;

public interface LimitBuyTimeView extends BaseView {

    void showLimitBuyTime(LimtBuyTimeData data);
}
