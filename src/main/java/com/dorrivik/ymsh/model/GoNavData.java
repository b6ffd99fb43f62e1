package com.dorrivik.ymsh.model;

/**
 * EventBus event posted by the ad popup for link type "4" (a navigation link) with its link value.
 */
public class GoNavData {

    public String linkValue;

    public GoNavData(String linkValue) {
        this.linkValue = linkValue;
    }
}
