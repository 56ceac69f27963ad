/*
 * Shows the dialog_request_loading layout in the CustomDialog style and handles no input of its
 * own. When it appears and disappears depends entirely on the caller's show and dismiss calls.
 */
package com.belvovio.propro.community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belvovio.propro.R;

public class RequestLoadingDialog extends Dialog {
    private Activity activity;
    public RequestLoadingDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.CustomDialog);
        this.activity = activity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_loading);

    }
}
