package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of merchantAppCustom/getNavTemplate.
 */
public class NavTemplateBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NavListBean> navList;

        public List<NavListBean> getNavList() {
            return navList;
        }

        /**
         * One tab of the mall's bottom navigation: navType "1" a template page (linkValue is its
         * page value), "2" the personal centre, "3" a web page (linkValue is its url).
         */
        public static class NavListBean {
            private String navName;
            private String navType;
            private String linkValue;
            private String icon;
            private String iconSelected;

            public String getNavName() {
                return navName;
            }

            public String getNavType() {
                return navType;
            }

            public String getLinkValue() {
                return linkValue;
            }

            public String getIcon() {
                return icon;
            }

            public String getIconSelected() {
                return iconSelected;
            }
        }
    }
}
