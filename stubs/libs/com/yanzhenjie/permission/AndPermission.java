/*
 * Plain stand-in for AndPermission (com.yanzhenjie.permission 2.x, not served). The system's
 * permission prompt belongs to the device and is not rebuilt: a request is answered from what the
 * app holds now (granted when all are held, else denied with those missing).
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A request is answered synchronously inside start(), before start() returns, unlike the library,
 * which answers only after the system prompt closes.
 */
public class AndPermission {
    private final Context context;

    private AndPermission(Context context) {
        this.context = context;
    }

    public static AndPermission with(Context context) {
        return new AndPermission(context);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return denied(context, Arrays.asList(permissions)).isEmpty();
    }

    /**
     * Denied, and the system would not ask again (no rationale to show).
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> permissions) {
        for (String permission : denied(context, permissions)) {
            if (!(context instanceof Activity)
                    || !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public Request runtime() {
        return new Request();
    }

    public class Request {
        private List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> deniedAction;

        public Request permission(String... permissions) {
            this.permissions = Arrays.asList(permissions);
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            this.deniedAction = denied;
            return this;
        }

        public void start() {
            List<String> missing = denied(context, permissions);
            if (missing.isEmpty()) {
                if (granted != null) {
                    granted.onAction(permissions);
                }
            } else if (deniedAction != null) {
                deniedAction.onAction(missing);
            }
        }
    }
}
