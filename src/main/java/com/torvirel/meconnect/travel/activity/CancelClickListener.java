/*
 * Closes the comment dialog without submitting anything, reaching the dialog through the parent
 * show-listener.
 */
package com.torvirel.meconnect.travel.activity;

import android.view.View;

public class CancelClickListener implements android.view.View.OnClickListener {

    public final ApproveDialogListener parent;

    public CancelClickListener(ApproveDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.dialog.dismiss();
    }
}
