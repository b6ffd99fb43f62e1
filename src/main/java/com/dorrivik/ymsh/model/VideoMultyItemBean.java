/*
 * Holds one video list entry: a video URL, a cover image URL and an int flag, and can be
 * serialized. The flag also serves as the multi-item view type for the list adapter.
 */
package com.dorrivik.ymsh.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VideoMultyItemBean implements MultiItemEntity, Serializable {
    public String url;
    public int flag;
    public String coverUrl;

    public VideoMultyItemBean(String url, int flag,String coverUrl) {
        this.url = url;
        this.flag = flag;
        this.coverUrl = coverUrl;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Returns the same field as getFlag, so setFlag also changes which item layout the adapter
     * picks.
     */
    @Override
    public int getItemType() {
        return flag;
    }
}
