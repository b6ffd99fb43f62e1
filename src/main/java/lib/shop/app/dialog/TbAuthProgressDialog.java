package lib.shop.app.dialog;

import android.content.Context;
import android.view.View;

import com.dorrivik.ymsh.R;

import app.dialog.BaseDialog;

/**
 * Shown while the Taobao authorisation page works; the page's answer dismisses it.
 */
public class TbAuthProgressDialog extends BaseDialog<String> {

    public TbAuthProgressDialog(Context context) {
        super(context, R.layout.ymsh_2021_dialog_tb_auth_progress, "", false, false);
    }

    @Override
    public void convert(ViewHolder holder) {
    }

    @Override
    public void onClick(View v) {
    }
}
