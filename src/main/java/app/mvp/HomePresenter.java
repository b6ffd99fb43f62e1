/*
 * Presenter for a MainView that sends three requests through the inherited apiService:
 * register-or-login, app settings and app parameter verification. Each call is enqueued
 * asynchronously with an anonymous Retrofit callback that reads the inherited view only when the
 * reply arrives, so a view that is null by then receives nothing. Successful bodies go to one view
 * method per request, and call failures go to showError.
 */
package app.mvp;

import app.ui.auth.BasePresenter;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BasePresenter<MainView> {

    public HomePresenter(MainView view) {
        attachView(view);
    }

    /**
     * 注册或登录
     *
     * @param map 参数
     */
    public void registerOrLogin(HashMap<String, String> map) {
        apiService.registerOrLogin(map).enqueue(new Callback<RegisterOrLoginBean>() {
            @Override
            public void onResponse(Call<RegisterOrLoginBean> call, Response<RegisterOrLoginBean> response) {
                // Any reply without a body, including non-2xx ones, is ignored here.
                if (response.body() != null) {
                    if (view != null) {
                        view.showRegisterOrLogin(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<RegisterOrLoginBean> call, Throwable t) {
                if (view != null) {
                    // Prefixing with an empty string turns a null failure message into the text
                    // "null", unlike the other two handlers, which pass null through.
                    view.showError("" + t.getMessage());
                }
            }
        });
    }

    /**
     * 加载应用设置
     *
     * @param map 参数
     */
    public void loadAppSet(HashMap<String, String> map) {
        apiService.getAppSet(map).enqueue(new Callback<AppSetBean>() {
            @Override
            public void onResponse(Call<AppSetBean> call, Response<AppSetBean> response) {
                if (response.body() != null) {
                    if (view != null) {
                        view.showAppSetUpdate(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<AppSetBean> call, Throwable t) {
                if (view != null) {
                    view.showError(t.getMessage());
                }
            }
        });
    }

    /**
     * 加载应用配置
     *
     * @param map 参数
     */
    public void loadAppConfig(HashMap<String, String> map) {
        // This and loadAppSet both yield an AppSetBean but call different endpoints and different
        // view methods, showAppSet versus showAppSetUpdate, so the view can tell the two replies
        // apart.
        apiService.appParamsVerify(map).enqueue(new Callback<AppSetBean>() {
            @Override
            public void onResponse(Call<AppSetBean> call, Response<AppSetBean> response) {
                if (response.body() != null) {
                    if (view != null) {
                        view.showAppSet(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<AppSetBean> call, Throwable t) {
                if (view != null) {
                    view.showError(t.getMessage());
                }
            }
        });
    }
}
