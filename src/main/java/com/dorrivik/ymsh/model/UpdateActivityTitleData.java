package com.dorrivik.ymsh.model;

/**
 * EventBus event: a page asks its activity to show title. flag names the sender; the activity
 * keeps the flag of the first title it shows and ignores titles with another flag.
 */
public class UpdateActivityTitleData {

    private String title;
    private String flag;

    public UpdateActivityTitleData(String title, String flag) {
        this.title = title;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public String getFlag() {
        return flag;
    }
}
