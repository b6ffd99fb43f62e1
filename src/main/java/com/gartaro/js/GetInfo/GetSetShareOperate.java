/*
 * Holds one share target's content: the outer object carries the request's callbackId and an
 * ArgsBean with the target name, title, description, image URL and link. Both classes are
 * Serializable, so the object can travel in an Intent, for example as a value in
 * GetSetShareOperateMap keyed by target name.
 */
package com.gartaro.js.GetInfo;

import java.io.Serializable;

/**
 * What one share target (args.target, e.g. "AppMessage") shares; travels to the share sheet in an
 * Intent.
 */
public class GetSetShareOperate implements Serializable {

    private int callbackId;
    private ArgsBean args;

    public void setCallbackId(int callbackId) {
        this.callbackId = callbackId;
    }

    public ArgsBean getArgs() {
        return args;
    }

    public void setArgs(ArgsBean args) {
        this.args = args;
    }

    /**
     * Static nested class, so it serializes with its outer object without capturing an outer
     * instance; any field added here must itself be Serializable, as String is.
     */
    public static class ArgsBean implements Serializable {
        private String target;
        private String title;
        private String desc;
        private String imgUrl;
        private String link;

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
