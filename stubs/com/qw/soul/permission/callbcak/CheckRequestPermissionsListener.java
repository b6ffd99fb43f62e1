// Stand-in for SoulPermission: the outcome of asking several permissions.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {

    /** All granted. */
    void a(Permission[] allPermissions);

    /** Some refused: the refused ones. */
    void b(Permission[] refusedPermissions);
}
