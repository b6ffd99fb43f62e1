// Stand-in for Android-PickerView's time picker builder. The one-letter setters are the names the
// code calls them by.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener listener;
    /** Wheels shown: year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public String submitText = "OK", cancelText = "Cancel", titleText = "";
    public int submitColor = Color.BLUE, cancelColor = Color.BLUE, bgColor = Color.WHITE,
            titleBgColor = Color.LTGRAY, titleColor = Color.BLACK;
    public int buttonSize = 17, titleSize = 18, contentSize = 18;
    public boolean cyclic = true, outsideCancelable = true;
    public Calendar startDate, endDate, date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Submit button text. */
    public TimePickerBuilder a(String text) {
        submitText = text;
        return this;
    }

    /** Cancel button text. */
    public TimePickerBuilder b(String text) {
        cancelText = text;
        return this;
    }

    /** Title text. */
    public TimePickerBuilder c(String text) {
        titleText = text;
        return this;
    }

    /** Submit button colour. */
    public TimePickerBuilder a(int color) {
        submitColor = color;
        return this;
    }

    /** Cancel button colour. */
    public TimePickerBuilder b(int color) {
        cancelColor = color;
        return this;
    }

    /** Background colour of the wheels. */
    public TimePickerBuilder c(int color) {
        bgColor = color;
        return this;
    }

    /** Background colour of the title bar. */
    public TimePickerBuilder d(int color) {
        titleBgColor = color;
        return this;
    }

    /** Title colour. */
    public TimePickerBuilder e(int color) {
        titleColor = color;
        return this;
    }

    /** Button text size (sp). */
    public TimePickerBuilder f(int size) {
        buttonSize = size;
        return this;
    }

    /** Title text size (sp). */
    public TimePickerBuilder g(int size) {
        titleSize = size;
        return this;
    }

    /** Wheel text size (sp). */
    public TimePickerBuilder h(int size) {
        contentSize = size;
        return this;
    }

    /** Whether the wheels wrap around. */
    public TimePickerBuilder a(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Whether a touch outside closes the picker. */
    public TimePickerBuilder b(boolean cancelable) {
        outsideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** Builds the picker. */
    public TimePickerView a() {
        return new TimePickerView(this);
    }
}
