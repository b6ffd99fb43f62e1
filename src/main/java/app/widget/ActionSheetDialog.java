/*
 * Builds a bottom menu sheet in code. ActionSheetBuilder collects row texts and listeners; build
 * lays them out as white 50dp rows in a vertical layout on a grey background, adds the cancel row
 * with a wider gap, sets the cancel rules and pins the window to the bottom at full width. Rows
 * appear in the order addItem was called.
 */
package app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu sheet at the bottom of the screen that every mall screen opens from its title bar
 * (刷新 / 返回首页 / 退出商城 / 取消). Each row runs its listener; the listeners close the sheet
 * themselves.
 */
public class ActionSheetDialog extends Dialog {

    public ActionSheetDialog(Context context) {
        super(context);
        // A window feature has to be requested before content is set, which build does afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The bottom row. Without a listener it just closes the sheet.
     */
    public static class CancelButton {
        public String text = "取消";
        public View.OnClickListener onClickListener;
    }

    public static class ActionSheetBuilder {
        public final Context context;
        /**
         * itemTexts and itemListeners are parallel: addItem appends to both, so index i of each
         * belongs to the same row.
         */
        public final List<String> itemTexts = new ArrayList<>();
        public final List<View.OnClickListener> itemListeners = new ArrayList<>();
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        /**
         * The sheet has no title line; callers only ever switch it off.
         */
        public boolean showTitle = false;
        public boolean showCancel = true;
        public final CancelButton cancelButton = new CancelButton();

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder addItem(String text, View.OnClickListener listener) {
            itemTexts.add(text);
            itemListeners.add(listener);
            return this;
        }

        public ActionSheetDialog build() {
            final ActionSheetDialog dialog = new ActionSheetDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.parseColor("#F2F2F2"));
            for (int i = 0; i < itemTexts.size(); i++) {
                // Item rows get a 1dp top margin, so the grey background shows as a thin line
                // between them.
                content.addView(row(itemTexts.get(i), Color.parseColor("#333333"), itemListeners.get(i)), rowParams(1));
            }
            if (showCancel) {
                View.OnClickListener cancelListener = cancelButton.onClickListener;
                if (cancelListener == null) {
                    cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The default cancel row cancels the dialog, which also dismisses it.
                            dialog.cancel();
                        }
                    };
                }
                // An 8dp gap sets the cancel row apart from the items.
                content.addView(row(cancelButton.text, Color.parseColor("#666666"), cancelListener), rowParams(8));
            }
            dialog.setContentView(content);
            // Set before setCancelable: allowing an outside touch would make the sheet cancelable again.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // A transparent window background leaves only the rows and their grey gaps
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Full width, and only as tall as the rows.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView row(String text, int color, View.OnClickListener listener) {
            TextView row = new TextView(context);
            row.setText(text);
            row.setTextColor(color);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER);
            row.setBackgroundColor(Color.WHITE);
            row.setOnClickListener(listener);
            return row;
        }

        private LinearLayout.LayoutParams rowParams(int topMarginDp) {
            // Sizes are dp times the screen density, truncated: at density 3 a row is 150px high
            // and an 8dp margin is 24px; at 1.5 a 1dp margin is 1px.
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
            lp.topMargin = (int) (topMarginDp * density);
            return lp;
        }
    }
}
