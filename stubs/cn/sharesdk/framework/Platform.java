// Stand-in for ShareSDK: a share platform (the code reads nothing of it).
package cn.sharesdk.framework;

public class Platform {

    /** The action code of a share. */
    public static final int ACTION_SHARE = 9;
}
