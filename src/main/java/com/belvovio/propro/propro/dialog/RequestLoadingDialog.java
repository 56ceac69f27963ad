/*
 * Shows a loading layout in the CustomDialog style. It has no buttons or listeners, so the code
 * that shows it must also dismiss it.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belvovio.propro.R;

public class RequestLoadingDialog extends Dialog {

    public RequestLoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_loading);
    }
}
