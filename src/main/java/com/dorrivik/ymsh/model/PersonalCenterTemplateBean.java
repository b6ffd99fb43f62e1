/*
 * Holds the personal-centre template: code and message, then a DataBean with menuList, one
 * MenuListBean per entry giving its name, icon, link type and link value.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of merchantAppCustom/getPersonalCenterTemplate.
 */
public class PersonalCenterTemplateBean {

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
        private List<MenuListBean> menuList;

        /**
         * Returns the list itself, null unless set.
         */
        public List<MenuListBean> getMenuList() {
            return menuList;
        }

        /**
         * An entry of the personal centre; its link works as a template page's links do.
         */
        public static class MenuListBean {
            private String name;
            private String icon;
            /**
             * linkType and linkValue are both text, and the value's meaning depends on the type,
             * so read them as a pair.
             */
            private String linkType;
            private String linkValue;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getLinkValue() {
                return linkValue;
            }
        }
    }
}
