// Stand-in for SoulPermission. Permissions already granted are reported at once; the others are
// asked through the resumed activity (a headless fragment receives the answer) and reported when
// the user answers. With no resumed activity they count as refused.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        request(permissions.names, new Answer() {
            @Override
            public void onAnswer(Permission[] all, Permission[] refused) {
                if (refused.length == 0) {
                    listener.onAllPermissionOk(all);
                } else {
                    listener.onPermissionDenied(refused);
                }
            }
        });
    }

    /** Checks and asks one permission. */
    public void checkAndRequestPermission(String permission, final CheckRequestPermissionListener listener) {
        request(new String[]{permission}, new Answer() {
            @Override
            public void onAnswer(Permission[] all, Permission[] refused) {
                if (refused.length == 0) {
                    listener.onPermissionOk(all[0]);
                } else {
                    listener.onPermissionDenied(refused[0]);
                }
            }
        });
    }

    interface Answer {
        void onAnswer(Permission[] all, Permission[] refused);
    }

    private void request(String[] names, Answer answer) {
        Context app = ActivityThread.currentApplication();
        int[] results = new int[names.length];
        boolean allGranted = true;
        for (int i = 0; i < names.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(app, names[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        Activity activity = allGranted ? null : resumedActivity();
        if (activity == null) {
            report(names, results, answer);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.names = names;
        fragment.answer = answer;
        activity.getFragmentManager().beginTransaction().add(fragment, "soul_permission").commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
    }

    static void report(String[] names, int[] results, Answer answer) {
        List<Permission> all = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The Permission made here keeps only whether it was granted, not which permission it
            // is, unlike SoulPermission's Permission, which also carries the permission's name.
            Permission permission = new Permission(results[i] == PackageManager.PERMISSION_GRANTED);
            all.add(permission);
            if (!permission.granted) {
                refused.add(permission);
            }
        }
        answer.onAnswer(all.toArray(new Permission[0]), refused.toArray(new Permission[0]));
    }

    /** The activity in front, from the activities the process runs. */
    private static Activity resumedActivity() {
        ActivityThread thread = ActivityThread.currentActivityThread();
        try {
            Field field = ActivityThread.class.getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object token : ((Map<?, ?>) field.get(thread)).keySet()) {
                Activity activity = thread.getActivity((IBinder) token);
                if (activity != null && activity.isResumed() && !activity.isFinishing()) {
                    return activity;
                }
            }
        } catch (ReflectiveOperationException e) {
            return null;
        }
        return null;
    }

    /** Asks the permissions once added to the activity, and reports the answer. */
    public static class RequestFragment extends Fragment {
        String[] names;
        Answer answer;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (names == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (grantResults.length == names.length) {
                report(names, grantResults, answer);
            } else {
                int[] refused = new int[names.length];
                java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
                report(names, refused, answer);
            }
        }
    }
}
