/*
 * Shows the red packet opening layout; convert wires only the close image, and tapping it
 * dismisses the dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.dorrivik.ymsh.R;

public class RedPacketDialog extends BaseDialog<String> {

    public RedPacketDialog(Context context, String url) {
        super(context, R.layout.ymsh_2021_open_red_pkg, url, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        holder.setOnClickListener(R.id.close_img, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_img) {
            dismiss();
        }
    }
}
