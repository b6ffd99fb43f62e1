package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.ui.activity.AliAuthWebViewActivity;

/**
 * Asks for the Taobao authorisation the server wants before it gives a buy link: its message, and
 * a button that opens the authorisation page (url) from hostActivity.
 */
public class PrivilegeDialog extends BaseDialog<String> {

    public Activity hostActivity;
    public String url;

    public PrivilegeDialog(Activity activity, String url, String msgstr) {
        super(activity, R.layout.ymsh_2021_dialog_privilege, msgstr, true, true);
        this.hostActivity = activity;
        this.url = url;
    }

    @Override
    public void convert(ViewHolder holder) {
        holder.setText(R.id.privilege_msg, data);
        holder.setOnClickListener(R.id.privilege_cancel, this);
        holder.setOnClickListener(R.id.privilege_confirm, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.privilege_confirm) {
            hostActivity.startActivity(new Intent(hostActivity, AliAuthWebViewActivity.class).putExtra(AppConfig.extraUrl, url));
        }
        dismiss();
    }
}
