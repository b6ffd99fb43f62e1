/*
 * Shows the ymsh_2021_dialog_alipay layout with empty content; convert binds no views and onClick
 * ignores every click.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.dorrivik.ymsh.R;

public class AlipayDialog extends BaseDialog<String> {

    public AlipayDialog(Context context) {
        super(context, R.layout.ymsh_2021_dialog_alipay, "", true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
    }

    @Override
    public void onClick(View v) {
    }
}
