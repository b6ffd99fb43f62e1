/*
 * Maps a page template reply: data gives the page value, a title and a list of modules. Each
 * module pairs a moduleType string with one contents object. Contents has slots for a banner list,
 * a two-level category tree and a popup window. Banner entries and the popup reuse one class,
 * PopupWindowBean, so both carry a picture and the same link fields. Every field has only a
 * getter.
 */
package com.dorrivik.ymsh.model;

import java.util.List;

/**
 * Reply of merchantAppCustom/getAppPageTemplate (and userLookWindowRecord).
 */
public class AppPageTemplateBean {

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
        private String pageValue;
        private String title;
        /**
         * The list stays null unless the reply contains it.
         */
        private List<ModuleListBean> moduleList;

        public String getPageValue() {
            return pageValue;
        }

        public String getTitle() {
            return title;
        }

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }

        public static class ModuleListBean {
            private String moduleType;
            /**
             * The contents type has room for all three kinds of content; any slot a module lacks
             * stays null, so readers must check each one.
             */
            private ContentsBean contents;

            public String getModuleType() {
                return moduleType;
            }

            public ContentsBean getContents() {
                return contents;
            }

            public static class ContentsBean {
                /**
                 * Typed as PopupWindowBean, so each banner has a windowId, a picture and the three
                 * link strings.
                 */
                private List<PopupWindowBean> bannerList;
                private CategoryBean category;
                private PopupWindowBean popupWindow;

                /**
                 * Banner pictures; each has the picture and link of a popup window.
                 */
                public List<PopupWindowBean> getBannerList() {
                    return bannerList;
                }

                public CategoryBean getCategory() {
                    return category;
                }

                public PopupWindowBean getPopupWindow() {
                    return popupWindow;
                }

                /**
                 * The tree has two levels: categoryList holds top-level entries, and each entry
                 * holds its childCategoryList.
                 */
                public static class CategoryBean {
                    private List<CategoryListBean> categoryList;

                    public List<CategoryListBean> getCategoryList() {
                        return categoryList;
                    }

                    public static class CategoryListBean {
                        private String categoryId;
                        private String categoryType;
                        /**
                         * The type and platform type exist only on top-level entries; children
                         * carry goodsSource instead.
                         */
                        private String categoryPlatformType;
                        private String categoryName;
                        private List<ChildCategoryListBean> childCategoryList;

                        public String getCategoryId() {
                            return categoryId;
                        }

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

                        /**
                         * Children have an id and name like their parents, but no type fields and
                         * no further children.
                         */
                        public static class ChildCategoryListBean {
                            private String categoryId;
                            private String categoryName;
                            private String goodsSource;

                            public String getCategoryId() {
                                return categoryId;
                            }

                            public String getCategoryName() {
                                return categoryName;
                            }

                            public String getGoodsSource() {
                                return goodsSource;
                            }
                        }
                    }
                }

                /**
                 * Used both for the single popup and for every banner entry; the link is given as
                 * linkType, linkValue and linkExtend, all strings.
                 */
                public static class PopupWindowBean {
                    private String windowId;
                    private String pic;
                    private String linkType;
                    private String linkExtend;
                    private String linkValue;

                    public String getWindowId() {
                        return windowId;
                    }

                    public String getPic() {
                        return pic;
                    }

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
