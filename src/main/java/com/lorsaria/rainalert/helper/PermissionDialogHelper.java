/*
 * Checks and requests runtime permissions and shows a Retry or Cancel dialog. The dialog is kept
 * in a static field so that dismissDialog can close it from anywhere, and each new dialog replaces
 * that reference.
 */
package com.lorsaria.rainalert.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks and the one permission dialog that may be showing.
 */
public class PermissionDialogHelper {

    private static AlertDialog dialog;

    /**
     * An empty array returns true; the first permission that is not granted returns false.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        // The answer arrives in the activity's onRequestPermissionsResult with this requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Retry and Cancel each close the dialog and then call their listener.
     */
    public static void showPermissionDialog(Activity activity, String title, String message,
                                            View.OnClickListener retry, View.OnClickListener cancel) {
        // Any earlier dialog still held in the field is dropped from it without being dismissed.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Retry", null)
                .setNegativeButton("Cancel", null)
                .create();
        // The lambdas use this local, so they read buttons from the dialog they were set on even
        // after the field changes.
        AlertDialog shown = dialog;
        shown.setOnShowListener(d -> {
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                dismissDialog();
                retry.onClick(view);
            });
            shown.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
                dismissDialog();
                cancel.onClick(view);
            });
        });
        shown.show();
    }

    /**
     * Can be called with no dialog showing; the field is cleared in every case.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
