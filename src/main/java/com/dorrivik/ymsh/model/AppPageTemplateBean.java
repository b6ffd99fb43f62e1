package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of merchantAppCustom/getAppPageTemplate (and userLookWindowRecord).
 */
public class AppPageTemplateBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        public static class ModuleListBean {
            public static class ContentsBean {
                public static class CategoryBean {
                    public static class CategoryListBean {
                        private String categoryType;
                        private String categoryPlatformType;
                        private String categoryName;
                        private List<ChildCategoryListBean> childCategoryList;

                        public String getCategoryType() {
                            return categoryType;
                        }

                        public String getCategoryPlatformType() {
                            return categoryPlatformType;
                        }

                        public String getCategoryName() {
                            return categoryName;
                        }

                        public List<ChildCategoryListBean> getChildCategoryList() {
                            return childCategoryList;
                        }

                        public static class ChildCategoryListBean {
                            private String categoryName;

                            public String getCategoryName() {
                                return categoryName;
                            }
                        }
                    }
                }

                public static class PopupWindowBean {
                    private String linkType;
                    private String linkExtend;
                    private String linkValue;

                    public String getLinkType() {
                        return linkType;
                    }

                    public String getLinkExtend() {
                        return linkExtend;
                    }

                    public String getLinkValue() {
                        return linkValue;
                    }
                }
            }
        }
    }
}
