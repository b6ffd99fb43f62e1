// Stand-in for SoulPermission: the outcome of asking one permission (the code calls it by this
// name).
package com.qw.soul.permission.b;

import com.qw.soul.permission.bean.Permission;

public interface a_2 {

    /** Granted. */
    void a(Permission permission);

    /** Refused. */
    void b(Permission permission);
}
