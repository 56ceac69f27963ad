/*
 * Full-screen picker for a repair schedule status. Tapping one of seven options closes the dialog
 * and reports a code with its label to the listener. Tapping the surrounding area closes the
 * dialog without a report. Codes run from "0" for tv_all to "6" for tv_schedule_status_6, so
 * option n reports code n.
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

public class RepairScheduleDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogListener mDialogListener;
    private TextView mTvAll, mTvScheduleStatus_1, mTvScheduleStatus_2, mTvScheduleStatus_3, mTvScheduleStatus_4, mTvScheduleStatus_5, mTvScheduleStatus_6;
    private RelativeLayout mRlayOther;

    public RepairScheduleDialog(@NonNull Context context, DialogListener dialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mDialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repair_schedule_status);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvScheduleStatus_1 = (TextView) findViewById(R.id.tv_schedule_status_1);
        mTvScheduleStatus_2 = (TextView) findViewById(R.id.tv_schedule_status_2);
        mTvScheduleStatus_3 = (TextView) findViewById(R.id.tv_schedule_status_3);
        mTvScheduleStatus_4 = (TextView) findViewById(R.id.tv_schedule_status_4);
        mTvScheduleStatus_5 = (TextView) findViewById(R.id.tv_schedule_status_5);
        mTvScheduleStatus_6 = (TextView) findViewById(R.id.tv_schedule_status_6);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mRlayOther.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvScheduleStatus_1.setOnClickListener(this);
        mTvScheduleStatus_2.setOnClickListener(this);
        mTvScheduleStatus_3.setOnClickListener(this);
        mTvScheduleStatus_4.setOnClickListener(this);
        mTvScheduleStatus_5.setOnClickListener(this);
        mTvScheduleStatus_6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap outside the options only closes the dialog, and the listener is not called.
        if (v == mRlayOther) {
            dismiss();
        } else  if (v == mTvAll) {
            // Each branch dismisses the dialog before calling the listener, so the dialog is
            // already closing when the caller reacts.
            dismiss();
            // The first argument is the code as a string and the second is the label shown to the
            // user. For example, "0" comes with 全部 (all) and "3" with 处理中 (in progress).
            mDialogListener.refreshUI("0","全部");
        } else if (v == mTvScheduleStatus_1) {
            dismiss();
            mDialogListener.refreshUI("1","待处理");
        } else if (v == mTvScheduleStatus_2) {
            dismiss();
            mDialogListener.refreshUI("2","预约等待");
        } else if (v == mTvScheduleStatus_3) {
            dismiss();
            mDialogListener.refreshUI("3","处理中");
        } else if (v == mTvScheduleStatus_4) {
            dismiss();
            mDialogListener.refreshUI("4","待评价");
        } else if (v == mTvScheduleStatus_5) {
            dismiss();
            mDialogListener.refreshUI("5","已完成");
        } else if (v == mTvScheduleStatus_6) {
            dismiss();
            mDialogListener.refreshUI("6","已取消");
        }
    }

    public interface DialogListener {
        /**
         * result receives a code from "0" to "6", and status receives the Chinese label that
         * matches it.
         */
        void refreshUI(String result, String status);
    }

}
