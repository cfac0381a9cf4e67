package com.hjq.permissions;

// Stand-in for XXPermissions (not served): the outcome of a request.
import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
