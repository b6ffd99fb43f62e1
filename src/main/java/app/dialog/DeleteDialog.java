/*
 * Inflates the delete layout through BaseDialog; convert binds no views and onClick ignores every
 * click.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.dorrivik.ymsh.R;

public class DeleteDialog extends BaseDialog<String> {

    public DeleteDialog(Context context, String url) {
        super(context, R.layout.ymsh_2021_delete_dialog, url, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {

    }

    @Override
    public void onClick(View v) {

    }
}
