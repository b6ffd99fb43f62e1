/*
 * convert copies the constructor string, which BaseDialog holds as data, into the title view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.dorrivik.ymsh.R;

public class MonitorDialog extends BaseDialog<String> {
    public MonitorDialog(Context context, String url) {
        super(context, R.layout.ymsh_2021_dialog_monitor, url, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        holder.setText(R.id.dialog_monitor_title, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_img) {

        }
    }
}
