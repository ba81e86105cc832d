/*
 * Handles Confirm in the approve/reject comment dialog. It checks the comment box and, only when
 * the check passes, closes the dialog and passes the status code and comment text to the activity,
 * which builds and sends the decision.
 */
package com.torvirel.meconnect.travel.activity;

import android.text.TextUtils;
import android.view.View;

public class SubmitClickListener implements android.view.View.OnClickListener {

    public final ApproveDialogListener parent;

    public SubmitClickListener(ApproveDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // Rejecting requires a comment; approving does not
        if (!parent.status.equalsIgnoreCase("A") && TextUtils.isEmpty(parent.commentsInput.getText().toString())) {
            parent.commentsInput.setError("Enter Comments");
            parent.commentsInput.requestFocus();
            return;
        }
        parent.dialog.dismiss();
        DomesticTripApproval.submitDecision(parent.approval, parent.status, parent.commentsInput.getText().toString());
    }
}
