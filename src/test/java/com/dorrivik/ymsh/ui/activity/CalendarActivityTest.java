/*
 * Drives the calendar screen under Robolectric, and both tests share the same helpers. The first
 * test clicks the month presets and compares the start and end labels with dates computed from
 * today. The second opens the end picker and then the start picker, each as a dialog. In each, it
 * turns the wheels through their change listeners and confirms, checking that the saved start is
 * never later than the end. Each picker is found only as the latest dialog, so collect must run
 * right after the button click that opens it.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorrivik.ymsh.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The order date range: the presets set it back from today, and the pickers keep the start on or
 * before the end.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Today moved back n units of field, in yyyy-MM-dd form; n of 0 gives today itself, which is
     * how the end label is checked. Locale.US keeps the digits the same whatever the default
     * locale is.
     */
    static String daysAgo(int field, int n) {
        Calendar day = Calendar.getInstance();
        day.add(field, -n);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** The picker's wheels (year, month, day) and its title bar's texts, in order. */
    static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        // A NumberPicker is itself a ViewGroup holding an EditText, so it is matched before the
        // other cases to keep its inner text out of texts. The depth-first walk then yields wheels
        // and texts in layout order.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }

    /** Turns a wheel of the picker shown last, as a user's swipe would, to value. */
    static void turn(NumberPicker wheel, int value) {
        // The listener is called directly with the old and new values, because a plain setValue
        // does not notify it; the activity then reacts as it would to a swipe.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), value);
    }

    @Test
    public void monthPresetsGoBackOneTwoAndThreeMonths() {
        // setup() runs the activity through create, start and resume, so its views and default
        // dates are in place.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        TextView start = calendar.findViewById(R.id.calendar_start_btn_text);
        TextView end = calendar.findViewById(R.id.calendar_end_btn_text);
        int[] presets = {R.id.calendar_month_one, R.id.calendar_month_two, R.id.calendar_month_three};
        for (int i = 0; i < presets.length; i++) {
            // Preset i moves the start back i + 1 months while the end stays today: i = 0, 1 and 2
            // give one, two and three months.
            calendar.findViewById(presets[i]).performClick();
            assertEquals(daysAgo(Calendar.MONTH, i + 1), start.getText().toString());
            assertEquals(daysAgo(Calendar.MONTH, 0), end.getText().toString());
        }
    }

    @Test
    public void theStartPickerStopsAtTheEndDate() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The week preset is clicked first so both dates are set before either picker opens.
        calendar.findViewById(R.id.calendar_week).performClick();

        // The end goes back one day.
        calendar.findViewById(R.id.calendar_end_btn).performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        Dialog picker = ShadowDialog.getLatestDialog();
        collect(picker.getWindow().getDecorView(), wheels, texts);
        // Index 2 is the day wheel in collect's order. Lowering it by one and clicking the last
        // text of the title bar commits yesterday as the end date.
        turn(wheels.get(2), wheels.get(2).getValue() - 1);
        texts.get(texts.size() - 1).performClick();
        assertEquals(daysAgo(Calendar.DAY_OF_MONTH, 1), calendar.endDate);

        // The start is turned as late as its wheels go: it stops at the end date.
        calendar.findViewById(R.id.calendar_start_btn).performClick();
        wheels.clear();
        texts.clear();
        picker = ShadowDialog.getLatestDialog();
        collect(picker.getWindow().getDecorView(), wheels, texts);
        // Month and day are turned to their maxima, a date past the end set above, so the saved
        // start can only satisfy the check by being held at the end.
        turn(wheels.get(1), wheels.get(1).getMaxValue());
        turn(wheels.get(2), wheels.get(2).getMaxValue());
        texts.get(texts.size() - 1).performClick();
        // The dates are yyyy-MM-dd strings, whose text order matches date order, so compareTo
        // compares them as dates.
        assertTrue(calendar.startDate + " > " + calendar.endDate, calendar.startDate.compareTo(calendar.endDate) <= 0);
        // The label must show the held start, not the date the wheels were turned to.
        assertEquals(calendar.startDate, ((TextView) calendar.findViewById(R.id.calendar_start_btn_text)).getText().toString());
    }
}
