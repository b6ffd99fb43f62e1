// Stand-in for SoulPermission: the outcome of asking one permission.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionListener {

    /** Granted. */
    void onPermissionOk(Permission permission);

    /** Refused. */
    void onPermissionDenied(Permission permission);
}
