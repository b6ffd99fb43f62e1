package com.gartaro.js.PostInfo;

import java.io.Serializable;

/**
 * Options of the share sheet: activityId is the id of the web page that opened it, deskTitle the
 * sheet's title. Travels to the share sheet in an Intent.
 */
public class OpenShareFunctionOption implements Serializable {

    private String activityId;
    private String deskTitle;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDeskTitle() {
        return deskTitle;
    }

    public void setDeskTitle(String deskTitle) {
        this.deskTitle = deskTitle;
    }
}
