/*
 * Lets the user choose an order date range, held as two yyyy-MM-dd strings that both start at
 * today. Preset buttons move the start back a fixed span and set the end to today. The start and
 * end buttons open a date picker, whose result comes back through onTimeSelect and is routed by
 * the selectingStart flag. Each picker is bounded by the other end of the range, so the chosen
 * start stays no later than the end. Confirming writes the range into AllPlatformOrderActivity's
 * static fields, posts an OrderSelectTime event and finishes.
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.auth.BasePresenter;
import app.ui.auth.BaseAuthActivity;
import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import app.startup.AppLinkUtil;
import app.widget.ActionSheetDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.OrderSelectTime;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalendarActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView, OnTimeSelectListener {

    /**
     * Set by the start and end buttons before their picker opens; onTimeSelect reads it to decide
     * which date the pick replaces.
     */
    public boolean selectingStart;
    /**
     * Kept in yyyy-MM-dd form, which the positional substring parsing in onClick depends on.
     */
    public String startDate;
    public String endDate;

    // calendar_today
    public RadioButton todayRadio;
    /**
     * These show startDate and endDate. The picker buttons read each picker's initial date from
     * this text, not from the fields.
     */
    public TextView startDateText, endDateText;

    public ActionSheetDialog menuDialog;

    public View status_bar;

    /**
     * Closes this screen when "main" is delivered on the main thread, like the other two screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        //EventBus 接受消息
        if (message.equals("main")) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ymsh_2021_activity_calendar);
        status_bar = findViewById(R.id.bar);

        startDateText = findViewById(R.id.calendar_start_btn_text);
        endDateText = findViewById(R.id.calendar_end_btn_text);

        todayRadio = findViewById(R.id.calendar_today);
        // Same status bar handling as the order screen: hidden below Lollipop, sized to
        // AppConfig.statusBarHeight when that is positive.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            status_bar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
            linearParams.height = AppConfig.statusBarHeight;
            status_bar.setLayoutParams(linearParams);
        }


        // Both ends start at today, and the today preset is shown checked to match.
        startDate = AppLinkUtil.formatNow("yyyy-MM-dd");
        startDateText.setText(startDate);
        endDate = AppLinkUtil.formatNow("yyyy-MM-dd");
        endDateText.setText(endDate);
        todayRadio.setChecked(true);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.calendar_today).setOnClickListener(this);
        findViewById(R.id.calendar_week).setOnClickListener(this);
        findViewById(R.id.calendar_month_one).setOnClickListener(this);
        findViewById(R.id.calendar_month_two).setOnClickListener(this);
        findViewById(R.id.calendar_month_three).setOnClickListener(this);
        findViewById(R.id.calendar_start_btn).setOnClickListener(this);
        findViewById(R.id.calendar_end_btn).setOnClickListener(this);
        findViewById(R.id.calendar_btn).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once per click; it is used only as the end picker's upper bound.
        Calendar today = Calendar.getInstance();
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.calendar_today) {
            startDate = AppLinkUtil.formatNow("yyyy-MM-dd");
            startDateText.setText(startDate);
            endDate = AppLinkUtil.formatNow("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_week) {
            // dateBefore takes a unit and a count. The week preset asks for 7 days back and the
            // month presets for 1, 2 or 3 months, and the result becomes the start.
            startDate = AppLinkUtil.dateBefore("day", 7);
            startDateText.setText(startDate);
            endDate = AppLinkUtil.formatNow("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_month_one) {
            startDate = AppLinkUtil.dateBefore("month", 1);
            startDateText.setText(startDate);
            endDate = AppLinkUtil.formatNow("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_month_two) {
            // month_two goes back 2 months and month_three goes back 3. Every preset sets the end
            // to today.
            startDate = AppLinkUtil.dateBefore("month", 2);
            startDateText.setText(startDate);
            endDate = AppLinkUtil.formatNow("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_month_three) {
            startDate = AppLinkUtil.dateBefore("month", 3);
            startDateText.setText(startDate);
            endDate = AppLinkUtil.formatNow("yyyy-MM-dd");
            endDateText.setText(endDate);
        } else if (v.getId() == R.id.calendar_start_btn) {
            // Set before the picker opens, so onTimeSelect stores the pick as the start.
            selectingStart = true;
            Calendar selectedDate = Calendar.getInstance();
            // The initial date is parsed by position: characters 0 to 3 are the year, 5 to 6 the
            // month and 8 onward the day. A month of 04 becomes Calendar index 3 because Calendar
            // months count from 0. Text not in this form makes substring or parseInt throw.
            selectedDate.set(
                    Integer.parseInt(startDateText.getText().toString().substring(0, 4)),
                    Integer.parseInt(startDateText.getText().toString().substring(5, 7)) - 1,
                    Integer.parseInt(startDateText.getText().toString().substring(8))
            );
            // The picker shows only the year, month and day columns, does not wrap around, and
            // spans from a fixed lower bound up to the current end date. As with every
            // Calendar.set here, the time-of-day fields keep the current time.
            Calendar startTime = Calendar.getInstance();
            startTime.set(2017, 0, 1);
            // The latest start the picker offers is the current end date.
            Calendar endTime = Calendar.getInstance();
            endTime.set(
                    Integer.parseInt(endDate.substring(0, 4)),
                    Integer.parseInt(endDate.substring(5, 7)) - 1,
                    Integer.parseInt(endDate.substring(8))
            );
            //时间选择器
            new TimePickerBuilder(CalendarActivity.this, this)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setCancelColor(0xff666666)
                    .setSubmitColor(getResources().getColor(R.color.ymsh_2021_mainColor))
                    .setSubCalSize(15)
                    .setContentTextSize(15)
                    .setTitleText("起始时间")//标题文字
                    .setTitleColor(0xff000000)
                    .setTitleSize(15)
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleBgColor(0xffFFFFFF)
                    .setBgColor(0xffFFFFFF)
                    .setRangDate(startTime, endTime)//起始终止年月日设定
                    .setDate(selectedDate)//当前选中时间
                    .build()
                    .show();

        } else if (v.getId() == R.id.calendar_end_btn) {
            // This branch is wrapped so any exception from parsing the text or building the picker
            // is dropped; the tap then opens nothing.
            try {
                selectingStart = false;
                Calendar selectedDate = Calendar.getInstance();
                // Same positional parse as the start branch, read from the end text.
                selectedDate.set(
                        Integer.parseInt(endDateText.getText().toString().substring(0, 4)),
                        Integer.parseInt(endDateText.getText().toString().substring(5, 7)) - 1,
                        Integer.parseInt(endDateText.getText().toString().substring(8))
                );
                // The end picker runs from the current start date up to today, so the end cannot
                // be picked before the start or after the current day.
                Calendar startTime = Calendar.getInstance();
                startTime.set(
                        Integer.parseInt(startDate.substring(0, 4)),
                        Integer.parseInt(startDate.substring(5, 7)) - 1,
                        Integer.parseInt(startDate.substring(8))
                );
                //时间选择器
                new TimePickerBuilder(CalendarActivity.this, this)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setCancelColor(0xff666666)
                        .setSubmitColor(getResources().getColor(R.color.ymsh_2021_mainColor))
                        .setSubCalSize(15)
                        .setContentTextSize(15)
                        .setTitleText("结束时间")//标题文字
                        .setTitleColor(0xff000000)
                        .setTitleSize(15)
                        .setOutSideCancelable(true)
                        .isCyclic(false)
                        .setTitleBgColor(0xffFFFFFF)
                        .setBgColor(0xffFFFFFF)
                        .setRangDate(startTime, today)//起始终止年月日设定
                        .setDate(selectedDate)//当前选中时间
                        .build()
                        .show();
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.calendar_btn) {
            // The range is written to the static fields before the event is posted, so a
            // subscriber reading them on delivery already sees the new values. The event object is
            // created with no arguments.
            AllPlatformOrderActivity.startTime = startDate;
            AllPlatformOrderActivity.endTime = endDate;
            EventBus.getDefault().post(new OrderSelectTime());
            finish();
        } else if (v.getId() == R.id.sel_layout) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // In this screen refresh only closes the menu and leaves the chosen range as
                    // it is.
                    menuDialog.cancel();
                }
            });
            builder.addItem("返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("main");
                    menuDialog.cancel();
                }
            });
            builder.addItem("退出商城", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("disable_finish");
                    menuDialog.cancel();
                }
            });
            builder.cancelable = false;
            builder.showCancel = true;
            builder.cancelButton.text = "取消";
            builder.cancelButton.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.cancel();
                }
            };
            // Stored before show, because every item listener cancels the dialog through this
            // field.
            menuDialog = builder.build();
            menuDialog.show();
        }
        else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Routed by selectingStart. The picked Date is formatted back to yyyy-MM-dd so the next
        // positional parse in onClick still works.
        if (selectingStart) {
            startDate = AppLinkUtil.formatTime(date.getTime(), "yyyy-MM-dd");
            startDateText.setText(startDate);
        } else {
            endDate = AppLinkUtil.formatTime(date.getTime(), "yyyy-MM-dd");
            endDateText.setText(endDate);
        }
    }
}
