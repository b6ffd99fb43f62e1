/*
 * Models a server response made of a code, a message, a server timestamp and a data object, with
 * the data nested into ad settings and home-screen settings. Each level has an objectFromData
 * factory that parses a JSON string with a new Gson instance straight into that class, so any
 * level can be read from its own fragment as well as from the whole response. Gson fills fields by
 * matching JSON keys to field names, ignores keys without a field, and leaves fields absent from
 * the JSON at 0 or null. Every class is Serializable, so a parsed object can be put into an Intent
 * or Bundle.
 */
package com.gartaro.money.cat.main.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class VersionInfoEntity implements Serializable {

    /**
     * Status code from the server; nothing here checks it, so a caller decides which value means
     * success before trusting data.
     */
    private int code;
    private String message;
    private DataBean data;
    /**
     * 服务端当前时间
     */
    private long time;

    /**
     * Returns null for a null or empty string and throws Gson's JsonSyntaxException for malformed
     * JSON, so callers need to handle both before reading fields.
     */
    public static VersionInfoEntity objectFromData(String str) {

        return new Gson().fromJson(str, VersionInfoEntity.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Payload of the response; getData returns null when the JSON has no data key, so check it
     * before calling the getters below.
     */
    public static class DataBean implements Serializable {
        /**
         * Both version numbers read 0 when their keys are missing from the JSON.
         */
        private int versionType;
        private int minLoginVersion;

        private AdConfigBean adConfig;
        /**
         * showIndex : 0
         * bigIndex : 2
         * bottomBg : 底部栏背景图地址
         * bottomBtn : [{"icon0":"图标地址","des":"小说","index":0,"id":"epub","url":"跳转地址"}]
         */

        private HomeConfigBean homeConfig;

        /**
         * Parses a data object on its own, for a caller that holds only that part of the response.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public int getMinLoginVersion() {
            return minLoginVersion;
        }

        public void setMinLoginVersion(int minLoginVersion) {
            this.minLoginVersion = minLoginVersion;
        }

        public int getVersionType() {
            return versionType;
        }

        public void setVersionType(int versionType) {
            this.versionType = versionType;
        }

        public AdConfigBean getAdConfig() {
            return adConfig;
        }

        public void setAdConfig(AdConfigBean adConfig) {
            this.adConfig = adConfig;
        }

        public HomeConfigBean getHomeConfig() {
            return homeConfig;
        }

        public void setHomeConfig(HomeConfigBean homeConfig) {
            this.homeConfig = homeConfig;
        }

        /**
         * Holds one set of ad settings per platform; both fields share the AdAndroidBean type, so
         * the Android and iOS JSON objects are read with the same four keys.
         */
        public static class AdConfigBean implements Serializable {
            private AdAndroidBean adAndroid;
            private AdAndroidBean adiOS;

            public static AdConfigBean objectFromData(String str) {

                return new Gson().fromJson(str, AdConfigBean.class);
            }

            public AdAndroidBean getAdAndroid() {
                return adAndroid;
            }

            public void setAdAndroid(AdAndroidBean adAndroidBean) {
                this.adAndroid = adAndroidBean;
            }

            public AdAndroidBean getAdiOS() {
                return adiOS;
            }

            public void setAdiOS(AdAndroidBean adiOSBean) {
                this.adiOS = adiOSBean;
            }

            /**
             * Each field is a String taken as-is from the JSON key of the same name, for the
             * banner, open, inter and rewardVideo slots; a missing key leaves it null.
             */
            public static class AdAndroidBean implements Serializable {
                private String banner;
                private String open;
                private String inter;
                private String rewardVideo;

                public static AdAndroidBean objectFromData(String str) {

                    return new Gson().fromJson(str, AdAndroidBean.class);
                }

                public String getBanner() {
                    return banner;
                }

                public void setBanner(String banner) {
                    this.banner = banner;
                }

                public String getRewardVideo() {
                    return rewardVideo;
                }

                public void setRewardVideo(String rewardVideo) {
                    this.rewardVideo = rewardVideo;
                }

                public String getOpen() {
                    return open;
                }

                public void setOpen(String open) {
                    this.open = open;
                }

                public String getInter() {
                    return inter;
                }

                public void setInter(String inter) {
                    this.inter = inter;
                }
            }
        }

        /**
         * Home-screen layout, whose JSON shape the comment above shows by example; bottomBtn maps
         * the JSON array to a list with one BottomBtnBean per element, in JSON order.
         */
        public static class HomeConfigBean implements Serializable {
            private int showIndex;
            private int bigIndex;
            private String bottomBg;
            /**
             * Null, not empty, when the JSON has no bottomBtn key, so loops over it need a null
             * check.
             */
            private List<BottomBtnBean> bottomBtn;

            public static HomeConfigBean objectFromData(String str) {

                return new Gson().fromJson(str, HomeConfigBean.class);
            }

            public int getShowIndex() {
                return showIndex;
            }

            public void setShowIndex(int showIndex) {
                this.showIndex = showIndex;
            }

            public int getBigIndex() {
                return bigIndex;
            }

            public void setBigIndex(int bigIndex) {
                this.bigIndex = bigIndex;
            }

            public String getBottomBg() {
                return bottomBg;
            }

            public void setBottomBg(String bottomBg) {
                this.bottomBg = bottomBg;
            }

            public List<BottomBtnBean> getBottomBtn() {
                return bottomBtn;
            }

            public void setBottomBtn(List<BottomBtnBean> bottomBtn) {
                this.bottomBtn = bottomBtn;
            }

            /**
             * One bottom-bar button; for the sample element above, id is "epub", index is 0 and
             * des is "小说", while icon1, absent from the sample, stays null.
             */
            public static class BottomBtnBean implements Serializable {
                private String icon0;
                private String des;
                private int index;
                private String id;
                private String icon1;
                private String url;

                public static BottomBtnBean objectFromData(String str) {

                    return new Gson().fromJson(str, BottomBtnBean.class);
                }

                public String getIcon0() {
                    return icon0;
                }

                public void setIcon0(String icon0) {
                    this.icon0 = icon0;
                }

                public String getDes() {
                    return des;
                }

                public void setDes(String des) {
                    this.des = des;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getIcon1() {
                    return icon1;
                }

                public void setIcon1(String icon1) {
                    this.icon1 = icon1;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
