/*
 * Shows a cancelable dialog whose text is the failure message passed in, with one OK button that
 * closes it; this dialog is the click listener for that button.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.dorrivik.ymsh.R;

/**
 * Tells that the Taobao authorisation failed, with the page's message.
 */
public class AuthFailDialog extends BaseDialog<String> {

    public AuthFailDialog(Activity activity, String msg) {
        // Both flags are true, so the back key or a tap outside the dialog also closes it, as well
        // as the OK button.
        super(activity, R.layout.ymsh_2021_dialog_auth_fail, msg, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        holder.setText(R.id.auth_fail_msg, data);
        holder.setOnClickListener(R.id.auth_fail_ok, this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
