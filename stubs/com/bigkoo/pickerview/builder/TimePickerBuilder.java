// Stand-in for Android-PickerView's time picker builder.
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
    public TimePickerBuilder setSubmitText(String text) {
        submitText = text;
        return this;
    }

    /** Cancel button text. */
    public TimePickerBuilder setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /** Title text. */
    public TimePickerBuilder setTitleText(String text) {
        titleText = text;
        return this;
    }

    /** Submit button colour. */
    public TimePickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    /** Cancel button colour. */
    public TimePickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    /** Background colour of the wheels. */
    public TimePickerBuilder setBgColor(int color) {
        bgColor = color;
        return this;
    }

    /** Background colour of the title bar. */
    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    /** Title colour. */
    public TimePickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    /** Button text size (sp). */
    public TimePickerBuilder setSubCalSize(int size) {
        buttonSize = size;
        return this;
    }

    /** Title text size (sp). */
    public TimePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    /** Wheel text size (sp). */
    public TimePickerBuilder setContentTextSize(int size) {
        contentSize = size;
        return this;
    }

    /** Whether the wheels wrap around. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Whether a touch outside closes the picker. */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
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
    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
