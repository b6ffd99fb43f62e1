package com.dorrivik.ymsh.model;

/**
 * EventBus event posted by the ad popup for link type "5" (an activity link) with its link value.
 */
public class GoActivityData {

    public String linkValue;

    public GoActivityData(String linkValue) {
        this.linkValue = linkValue;
    }
}
