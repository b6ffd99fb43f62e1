/*
 * Shows an error message whose text view the caller fills through errorMsgView. Tapping the
 * acknowledge view hides the dialog and posts the string disable_finish on the EventBus so
 * subscribers can react.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.ymsh.R;

import org.greenrobot.eventbus.EventBus;

public class DisabledDialog extends BaseDialog<String> {

    public TextView errorMsgView;

    public DisabledDialog(Context context, String id) {
        super(context, R.layout.ymsh_2021_disablie_dialog, id, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        errorMsgView = (TextView) holder.itemView.findViewById(R.id.error_msg_text);
        holder.setOnClickListener(R.id.iknowtext, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iknowtext) {
            // hide leaves the dialog object intact rather than dismissing it, so it can be shown
            // again.
            hide();
            EventBus.getDefault().post("disable_finish");
        }
    }
}
