// Stand-in for SoulPermission: the outcome of asking several permissions.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {

    /** All granted. */
    void onAllPermissionOk(Permission[] allPermissions);

    /** Some refused: the refused ones. */
    void onPermissionDenied(Permission[] refusedPermissions);
}
