// Stand-in for PermissionGen (kr.co.namee.permissiongen, not served by any registry): only the members this app calls.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * PermissionGen.with(activity or fragment).addRequestCode(code).permissions(...).request() asks
 * for the permissions not yet granted. When all are granted already, or once the result forwarded
 * to onRequestPermissionsResult grants them all, the methods of that activity or fragment
 * annotated @PermissionSuccess(requestCode = code) are called. A denial (or an interrupted
 * request) calls nothing.
 */
public class PermissionGen {

    private final Object target; // the Activity or androidx Fragment asking
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Object target) {
        this.target = target;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        Context context = target instanceof Fragment
                ? ((Fragment) target).requireContext() : (Activity) target;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callSuccess(target, requestCode);
            return;
        }
        String[] ask = denied.toArray(new String[0]);
        if (target instanceof Fragment) {
            ((Fragment) target).requestPermissions(ask, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) target, ask, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        dispatchResult(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        dispatchResult(fragment, requestCode, grantResults);
    }

    private static void dispatchResult(Object target, int requestCode, int[] grantResults) {
        if (grantResults.length == 0) {
            return; // the request was interrupted, nothing was granted
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callSuccess(target, requestCode);
    }

    /** Calls each @PermissionSuccess method declared on the target's class for this code (private ones too). */
    private static void callSuccess(Object target, int requestCode) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            PermissionSuccess success = method.getAnnotation(PermissionSuccess.class);
            if (success == null || success.requestCode() != requestCode) {
                continue;
            }
            try {
                method.setAccessible(true);
                method.invoke(target);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
