/*
 * Authorization prompt that keeps the owner context, URL, token and key from its constructor.
 * Confirming passes them to AppLinkUtil.openLink and then dismisses. Tapping layout_root
 * dismisses, while layout_root01 has a listener that does nothing, so taps there are consumed.
 * Every dismiss, however triggered, posts a string event on the EventBus so listeners learn the
 * prompt has closed.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

import app.startup.AppLinkUtil;

public class PddAuthDialog extends BaseDialog<String> {

    public Context ownerContext;
    public String authUrl = "",authToken="",authKey;
    public PddAuthDialog(Context context, String authUrl,String authToken,String authKey) {
        super(context, R.layout.ymsh_2022_dialog_pdd_auth_login, authUrl, true, false);
        this.ownerContext=context;
        this.authUrl = authUrl;
        this.authToken=authToken;
        this.authKey=authKey;
    }

    @Override
    public void convert(ViewHolder holder) {
        ImageView tLoginImageView = (ImageView) holder.itemView.findViewById(R.id.tlogin_img);
        holder.setOnClickListener(R.id.plogin_confirm, this);
        holder.setOnClickListener(R.id.layout_root, this);
        holder.setOnClickListener(R.id.layout_root01, this);
        // A pddLoginImage of 0 means no image is configured, and the layout's own image stays.
        if (AppConfig.pddLoginImage != 0) {
            tLoginImageView.setBackgroundResource(AppConfig.pddLoginImage);
        }
    }

    @Override
    public void dismiss() {
        // The event is posted after super.dismiss, so listeners run once the dialog is already
        // closing.
        super.dismiss();
        EventBus.getDefault().post("pddDialogDismiss");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_root) {
            dismiss();
        } else if (id == R.id.layout_root01) {

        } else if (id == R.id.plogin_confirm) {
            AppLinkUtil.openLink(ownerContext, authUrl,authToken,authKey);
            dismiss();
        }
    }
}
