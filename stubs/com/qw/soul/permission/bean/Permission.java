// Stand-in for SoulPermission: one Android permission and whether it is granted.
package com.qw.soul.permission.bean;

public class Permission {

    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
