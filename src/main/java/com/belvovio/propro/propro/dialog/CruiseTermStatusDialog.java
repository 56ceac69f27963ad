/*
 * Shows a full-screen dialog that offers three status filters. Each choice dismisses the dialog
 * and passes a code string plus its display label to DialogListener.refreshUI: "全部" (all), "已整改"
 * (rectified) or "未整改" (not rectified). Tapping rlay_other only dismisses. Views are found and
 * wired in onCreate, so clicks reach onClick only after the dialog has been shown.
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

public class CruiseTermStatusDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogListener mDialogListener;
    private TextView mTvAll;
    private TextView mTvAbarbeitungYes;
    private TextView mTvAbarbeitungNo;
    private RelativeLayout mRlayOther;

    public interface DialogListener {
        /**
         * Whatever the parameter names say, callers receive the status code first and its label
         * second.
         */
        void refreshUI(String sex, String sexName);
    }

    public CruiseTermStatusDialog(@NonNull Context context, DialogListener mDialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mDialogListener = mDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cruise_term_status);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvAbarbeitungYes = (TextView) findViewById(R.id.tv_abarbeitung_yes);
        mTvAbarbeitungNo = (TextView) findViewById(R.id.tv_abarbeitung_no);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mRlayOther.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvAbarbeitungYes.setOnClickListener(this);
        mTvAbarbeitungNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four views share this handler; the first matching branch runs, and any other view
        // does nothing.
        if (v == mRlayOther) {
            dismiss();
        }else if (v == mTvAll) {
            dismiss();
            // Codes are passed as they stand: "0" with the all label here, "3" and "4" below with
            // the two rectification labels, each sent after dismiss.
            mDialogListener.refreshUI("0","全部");
        }else if (v == mTvAbarbeitungYes) {
            dismiss();
            mDialogListener.refreshUI("3","已整改");
        }else if (v == mTvAbarbeitungNo) {
            dismiss();
            mDialogListener.refreshUI("4","未整改");
        }
    }
}
