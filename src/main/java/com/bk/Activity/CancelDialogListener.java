/*
 * Handles a dialog button by cancelling that dialog; MainActivity attaches it to the "No" button
 * of its exit prompt.
 */
package com.bk.Activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
