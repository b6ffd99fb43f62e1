/*
 * Tracks live activities in a process-wide static stack so that they can be found by class or
 * finished together. BaseActivity pushes in onCreate and removes in onDestroy. The stack is
 * created lazily on the first push, and it is not synchronized.
 */
package com.gartaro.money.cat.main.user;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    /**
     * Static, so every caller shares it. remove, peek, finishActivityOfClass and finishAll
     * dereference it without a null check, so each needs an earlier push.
     */
    private static Stack<Activity> activities;
    private static ActivityStack instance;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }


    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }


    public void remove(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public Activity peek() {
        // The top is the most recently pushed activity still registered. lastElement throws if the
        // stack is empty.
        return activities.lastElement();
    }


    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }


    public void finishActivityOfClass(Class<?> cls) {
        // Only the first match in push order is finished, because of the break.
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }


    public void finishAll() {
        int size = activities.size();
        // finish only schedules destruction, so the loop does not change the stack. clear then
        // empties it, and the later onDestroy removes find nothing.
        for (int i = 0; i < size; i++) {
            if (activities.get(i) != null) {
                finishActivity(activities.get(i));
            }
        }
        activities.clear();
    }


    public Activity getActivity(Class<?> cls) {
        if (activities != null)
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        return null;
    }
}
