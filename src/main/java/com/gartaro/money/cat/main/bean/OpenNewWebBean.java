/*
 * Holds the options for opening a new WebView screen: a title, a link and display flags, each read
 * and written through a getter/setter pair, with all flags starting false.
 */
package com.gartaro.money.cat.main.bean;

/**
 * 打开一个新的WebView
 */

public class OpenNewWebBean {

    private String title;
    private String link;
    /**
     * Its accessors are isIsFullScreen and setIsFullScreen, which repeat the field's is prefix, so
     * bean-style tools see the property as isFullScreen.
     */
    private boolean isFullScreen=false;
    /**
     * Has no initializer, so it starts false like the other flags.
     */
    private boolean showMoreBtn;
    private boolean landscape=false;
    private boolean showTitleBar=false;
    private boolean backNeedClose=false;
    /**
     * 1231454_0001-ABCD&12313_0001-ABCD
     */
    private String uuid;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isIsFullScreen() {
        return isFullScreen;
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public boolean isShowMoreBtn() {
        return showMoreBtn;
    }

    public void setShowMoreBtn(boolean showMoreBtn) {
        this.showMoreBtn = showMoreBtn;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    public boolean isBackNeedClose() {
        return backNeedClose;
    }

    public void setBackNeedClose(boolean backNeedClose) {
        this.backNeedClose = backNeedClose;
    }
}
