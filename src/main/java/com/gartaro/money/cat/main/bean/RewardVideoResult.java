package com.gartaro.money.cat.main.bean;

/**
 * Outcome of an ad shown for a web page, sent back to the page as JSON. activityId is the id of
 * the page's WebFragment.
 */
public class RewardVideoResult {

    private String activityId;
    private int result;
    private String msg;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
