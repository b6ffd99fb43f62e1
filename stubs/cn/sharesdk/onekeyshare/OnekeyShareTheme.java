// Stand-in for ShareSDK's OnekeyShare: the share page style.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
