/*
 * Retrofit callback that passes a StorePrivilegeLinkBean to the goods detail view through
 * showStorePrivilegeLink and reports failures through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.StorePrivilegeLinkBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StorePrivilegeLinkCallback implements Callback<StorePrivilegeLinkBean> {

    public final GoodsDetailPresenter presenter;

    public StorePrivilegeLinkCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit also calls this for HTTP error statuses. Their null body() means no link is shown
     * and no error is raised.
     */
    @Override
    public void onResponse(Call<StorePrivilegeLinkBean> call, Response<StorePrivilegeLinkBean> response) {
        // The result is dropped when body() is null or no view is attached.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showStorePrivilegeLink(response.body());
        }
    }

    @Override
    public void onFailure(Call<StorePrivilegeLinkBean> call, Throwable t) {
        // Only network or conversion failures arrive here, and showError may receive a null
        // message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
