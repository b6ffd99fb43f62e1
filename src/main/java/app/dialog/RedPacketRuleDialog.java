/*
 * Shows rule text in a dialog whose text view is exposed as ruleTextView, for the caller to fill
 * after convert runs; tapping the acknowledge view dismisses it.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.ymsh.R;

public class RedPacketRuleDialog extends BaseDialog<String> {

    public TextView ruleTextView;


    public RedPacketRuleDialog(Context context, String url) {
        super(context, R.layout.ymsh_2021_red_pkg_rule, url, true, true);
    }

    @Override
    public void convert(ViewHolder holder) {
        ruleTextView=(TextView)holder.itemView.findViewById(R.id.text);
        holder.setOnClickListener(R.id.iknowtext, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iknowtext) {
            dismiss();
        }
    }
}
