// Stand-in for ShareSDK: a share platform, by name (Wechat.NAME, QQ.NAME, ...).
package cn.sharesdk.framework;

public class Platform {

    /** The action code of a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
