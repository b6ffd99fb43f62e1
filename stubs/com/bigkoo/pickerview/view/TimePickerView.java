// Stand-in for Android-PickerView's time picker: a dialog at the bottom of the screen with a title
// bar (cancel, title, submit) over one wheel for each field the type turns on, kept within the
// date range. Submit reports the picked time to the listener and closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Built from platform NumberPicker wheels in a Dialog, unlike the library, which draws its own
 * wheel views.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar picked;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        picked = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(options.outsideCancelable);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(options.context);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = text(options.cancelText, options.cancelColor, options.buttonSize);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = text(options.titleText, options.titleColor, options.titleSize);
        title.setGravity(Gravity.CENTER);
        final TextView submit = text(options.submitText, options.submitColor, options.buttonSize);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            options.listener.onTimeSelect(picked.getTime(), null);
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setBackgroundColor(options.bgColor);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = FIELDS[i];
                NumberPicker wheel = new NumberPicker(options.context);
                wheel.setWrapSelectorWheel(options.cyclic);
                // Below Android 10 the wheel text size is ignored here, since NumberPicker has no
                // setTextSize there, while the library sizes its wheels on any version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentSize,
                            options.context.getResources().getDisplayMetrics()));
                }
                wheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
                    // The day is kept within the new month (31 January to February gives the 28th or 29th).
                    int day = field == Calendar.DAY_OF_MONTH ? newValue : picked.get(Calendar.DAY_OF_MONTH);
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                    if (field != Calendar.DAY_OF_MONTH) {
                        picked.set(field, field == Calendar.MONTH ? newValue - 1 : newValue);
                    }
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    update();
                });
                wheels[i] = wheel;
                wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        root.addView(wheelRow);
        update();
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the picker. */
    public void show() {
        dialog.show();
    }

    private TextView text(String text, int color, int size) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                options.context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Keeps the picked time within the range and sets each wheel's bounds and value from it. */
    private void update() {
        if (options.startDate != null && picked.before(options.startDate)) {
            picked.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = picked.getActualMinimum(field);
            int max = picked.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = options.startDate != null ? options.startDate.get(Calendar.YEAR) : picked.get(Calendar.YEAR) - 100;
                max = options.endDate != null ? options.endDate.get(Calendar.YEAR) : picked.get(Calendar.YEAR) + 100;
            } else {
                if (sameUpTo(options.startDate, i)) {
                    min = options.startDate.get(field);
                }
                if (sameUpTo(options.endDate, i)) {
                    max = options.endDate.get(field);
                }
            }
            int offset = field == Calendar.MONTH ? 1 : 0;
            wheels[i].setMinValue(min + offset);
            wheels[i].setMaxValue(max + offset);
            wheels[i].setValue(picked.get(field) + offset);
        }
    }

    /** Whether the picked time equals the bound in every field before FIELDS[index]. */
    private boolean sameUpTo(Calendar bound, int index) {
        if (bound == null) {
            return false;
        }
        for (int i = 0; i < index; i++) {
            if (bound.get(FIELDS[i]) != picked.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }
}
