/*
 * Confirmation dialog with cancel and confirm buttons and an empty data string. Cancel calls
 * BaseDialog's hideDialog. Confirm hands the context to AppLinkUtil.save and does not close the
 * dialog itself.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.dorrivik.ymsh.R;

import app.startup.AppLinkUtil;

public class SaveDialog extends BaseDialog<String> {

    public SaveDialog(Context context) {
        super(context, R.layout.ymsh_2021_dialog_save, "", true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        holder.setOnClickListener(R.id.dialog_save_cancel, this);
        holder.setOnClickListener(R.id.dialog_save_confirm, this);
    }

    /**
     * The annotation marks this handler as requiring API level 17 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_save_cancel) {//取消
            hideDialog();
        } else if (id == R.id.dialog_save_confirm) {//确认
            AppLinkUtil.save(context);
        }
    }
}
