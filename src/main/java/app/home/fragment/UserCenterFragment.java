/*
 * Shows the personal centre tab. onCreateView only finds the views, and onResume sends three
 * requests (menu template, account, authorisation status). Each request's callback reaches the
 * presenter and then the matching show method. A tap on the status text sends the PDD check, whose
 * answer arrives in showPddAuth. The template, account and status methods take code 101 with data
 * as success; they pass any other answer to showCode, which posts codes 121 to 123 as DisableData
 * and shows the rest as a toast.
 */
package app.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.PddAuthDialog;
import app.mvp.AuthorizeStatusCallback;
import app.mvp.PddAuthCallback;
import app.mvp.PersonalCenterTemplateCallback;
import app.mvp.UserAccountCallback;
import app.mvp.UserCenterPresenter;
import app.mvp.UserCenterView;
import app.startup.AppLinkUtil;
import app.ui.auth.PresenterFragment;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.CheckUserAuthorizeStatusBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.PersonalCenterTemplateBean;
import com.dorrivik.ymsh.model.UserAccountBean;
import com.dorrivik.ymsh.ui.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The personal centre tab of the hub: the user's account, the authorisation status (a tap checks
 * the PDD authorisation and offers it when missing), and the entries of the personal-centre
 * template, which open the account screens (orders, income, collections, points, red packets,
 * settings, personalised recommendation).
 */
public class UserCenterFragment extends PresenterFragment<UserCenterPresenter> implements UserCenterView, View.OnClickListener {

    public ImageView avatarImage;
    public TextView nameText;
    public TextView mobileText;
    public TextView commissionText;
    public TextView withdrawText;
    public TextView pointsText;
    public TextView authText;
    public LinearLayout menuLayout;

    @Override
    public UserCenterPresenter createPresenter() {
        return new UserCenterPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ymsh_2021_fragment_user_center, container, false);
        avatarImage = rootView.findViewById(R.id.user_avatar);
        nameText = rootView.findViewById(R.id.user_name);
        mobileText = rootView.findViewById(R.id.user_mobile);
        commissionText = rootView.findViewById(R.id.user_commission);
        withdrawText = rootView.findViewById(R.id.user_withdraw);
        pointsText = rootView.findViewById(R.id.user_points);
        authText = rootView.findViewById(R.id.user_auth);
        // Only the status text uses this fragment's onClick; each menu entry gets its own listener
        // in showPersonalCenterTemplate.
        authText.setOnClickListener(this);
        menuLayout = rootView.findViewById(R.id.user_menu_layout);
        return rootView;
    }

    /**
     * Loaded on each return to the tab, so the account shows what the other screens changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // All three requests carry the same params, holding only the common values. The map is
        // cleared first because the PDD check reuses it.
        params.clear();
        addCommonParams();
        presenter.apiService.getPersonalCenterTemplate(params).enqueue(new PersonalCenterTemplateCallback(presenter));
        presenter.apiService.getUserAccount(params).enqueue(new UserAccountCallback(presenter));
        presenter.apiService.checkUserAuthorizeStatus(params).enqueue(new AuthorizeStatusCallback(presenter));
    }

    @Override
    public void onClick(View v) {
        // The answer comes back through PddAuthCallback to showPddAuth.
        if (v.getId() == R.id.user_auth) {
            params.clear();
            addCommonParams();
            presenter.apiService.checkPddAuth(params).enqueue(new PddAuthCallback(presenter));
        }
    }

    @Override
    public void showPersonalCenterTemplate(PersonalCenterTemplateBean bean) {
        PersonalCenterTemplateBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            // The template is loaded again on every resume, so the old entries are removed first;
            // without this, each return to the tab would add a second copy of the menu.
            menuLayout.removeAllViews();
            // menu is final so that each entry's listener opens its own link through
            // HomeActivity.openLink.
            for (final PersonalCenterTemplateBean.DataBean.MenuListBean menu : data.getMenuList()) {
                View item = getLayoutInflater().inflate(R.layout.ymsh_2021_user_menu_item, menuLayout, false);
                ((TextView) item.findViewById(R.id.menu_name)).setText(menu.getName());
                AppLinkUtil.loadImage(getActivity(), menu.getIcon(), (ImageView) item.findViewById(R.id.menu_icon));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeActivity.openLink(getActivity(), menu.getLinkType(), menu.getLinkValue());
                    }
                });
                menuLayout.addView(item);
            }
        } else {
            showCode(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void showUserAccount(UserAccountBean bean) {
        UserAccountBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            nameText.setText(data.getNickName());
            mobileText.setText(data.getMobile());
            commissionText.setText(data.getTotalCommission());
            withdrawText.setText(data.getWithdrawAbleAmount());
            // The points value and the integral name are joined with no space between them, e.g.
            // 120 and "P" give "120P".
            pointsText.setText(data.getPoints() + data.getIntegralName());
            AppLinkUtil.loadImage(getActivity(), data.getAvatar(), avatarImage);
        } else {
            showCode(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void showUserAuthorizeStatus(CheckUserAuthorizeStatusBean bean) {
        CheckUserAuthorizeStatusBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            // Fills two placeholders, Taobao first and then PDD. A value of 1 reads as authorised,
            // and any other value, 0 included, reads as unauthorised.
            authText.setText(getString(R.string.ymsh_mallhome_auth_status,
                    getString(data.getTaobaoAuth() == 1 ? R.string.ymsh_mallhome_authorised : R.string.ymsh_mallhome_unauthorised),
                    getString(data.getPddAuth() == 1 ? R.string.ymsh_mallhome_authorised : R.string.ymsh_mallhome_unauthorised)));
        } else {
            showCode(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * 101: PDD is authorised; 601: the PDD authorisation dialog.
     */
    @Override
    public void showPddAuth(CheckPddAuthBean bean) {
        CheckPddAuthBean.DataBean data = bean.getData();
        // Code 101 counts as authorised even when data is null. Code 601 needs data for the
        // dialog's links, so a 601 without data falls through to showCode.
        if (bean.getCode() == 101) {
            showToast(getString(R.string.ymsh_mallhome_pdd_authorised));
        } else if (bean.getCode() == 601 && data != null) {
            // A missing wechatApp gives an empty path rather than a null one.
            String path = data.getWechatApp() != null ? data.getWechatApp().getPath() : "";
            new PddAuthDialog(getActivity(), data.getSchemaUrl(), data.getUrl(), path).showDialog();
        } else {
            showCode(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * Used by every show method here. Codes 121 to 123 are posted for DisableData listeners and
     * all other codes become a toast; the + "" turns a null message into the text "null".
     */
    public void showCode(int code, String msg) {
        if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(msg));
        } else {
            showToast(msg + "");
        }
    }
}
