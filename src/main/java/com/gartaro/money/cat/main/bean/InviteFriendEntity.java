package com.gartaro.money.cat.main.bean;

import java.util.List;

/**
 * Invite poster data passed by the web page: background images, invite link, inviter's name,
 * avatar and text.
 */
public class InviteFriendEntity {

    private List<String> imageBgArray;
    private String link;
    private String desc;
    private String name;
    private String avatar;

    public List<String> getImageBgArray() {
        return imageBgArray;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
