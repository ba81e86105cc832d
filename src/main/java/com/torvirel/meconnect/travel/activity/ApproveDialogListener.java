/*
 * Wires the comment dialog's Cancel and Confirm buttons once it is shown, giving each a listener
 * that reads the activity, dialog, status code and comment box kept here. This runs in onShow
 * because AlertDialog.getButton returns null before show, and replacing the default handlers lets
 * Confirm keep the dialog open.
 */
package com.torvirel.meconnect.travel.activity;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public class ApproveDialogListener implements DialogInterface.OnShowListener {

    public final DomesticTripApproval approval;

    public final AlertDialog dialog;

    public final String status;

    public final EditText commentsInput;

    public ApproveDialogListener(DomesticTripApproval approval, AlertDialog dialog, String status, EditText commentsInput) {
        this.approval = approval;
        this.dialog = dialog;
        this.status = status;
        this.commentsInput = commentsInput;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancel.setOnClickListener(new CancelClickListener(this));
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submit.setOnClickListener(new SubmitClickListener(this));
    }
}
