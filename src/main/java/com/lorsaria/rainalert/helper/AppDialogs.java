/*
 * Shows a blocking no-internet dialog that passes its single button click back to the caller.
 */
package com.lorsaria.rainalert.helper;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class AppDialogs {

    /**
     * The dialog cannot be cancelled; its one button closes it and then calls the listener.
     */
    public static void showNoInternetDialog(Activity activity, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .create();
        // The button exists only once the dialog is shown, so its listener is set here. Replacing
        // the listener also drops the builder's own closing step, which is why dismiss runs before
        // the caller's listener.
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            dialog.dismiss();
            listener.onClick(view);
        }));
        dialog.show();
    }
}
