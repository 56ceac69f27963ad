/*
 * Offers two fixed status choices in a small dialog. Each choice closes the dialog and reports a
 * code, "1" or "2", with its display text. Tapping the rlay_other area closes it without
 * reporting. A listener must be supplied, because either choice calls it without a null check.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;

public class AddPatrolRecordStateDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    private TextView mTvNormal;
    private TextView mTvAbnormal;
    private Context context;


    /**
     * Called only from onClick, after dismiss, when one of the two text views is tapped.
     */
    private DialogListener mDialogListener;


    public AddPatrolRecordStateDialog(@NonNull Context context, DialogListener dialogListener) {

        super(context, R.style.CustomDialog);
        this.context = context;
        mDialogListener = dialogListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_add_patrol_state);

        mTvNormal = (TextView) findViewById(R.id.tv_normal);
        mTvAbnormal = (TextView) findViewById(R.id.tv_abnormal);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);

        mRlayOther.setOnClickListener(this);
        mTvNormal.setOnClickListener(this);
        mTvAbnormal.setOnClickListener(this);


    }


    /**
     * Views are compared by identity with the fields set in onCreate, so those fields must be
     * assigned before any click can arrive.
     */
    @Override
    public void onClick(View v) {
        if (v == mRlayOther) {
            dismiss();
        } else if (v == mTvNormal) {
            dismiss();
            // Code "1" goes with this view and "2" with mTvAbnormal.
            mDialogListener.refreshUI("1", "正常");
        } else if (v == mTvAbnormal) {
            dismiss();
            mDialogListener.refreshUI("2", "异常");
        }

    }

    public interface DialogListener {
        /**
         * The first argument is the status code, the second the text shown for it.
         */
        void refreshUI(String code, String text);
    }
}
