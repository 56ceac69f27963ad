/*
 * Shows a full-screen dialog for choosing a task type filter: all, system task or assigned task.
 * Each choice dismisses the dialog, then sends a code and its label to
 * DialogListener.refreshSexUI. Tapping rlay_other only dismisses. The views are wired in onCreate,
 * so the handler works only once the dialog has been shown.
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

public class CruiseTypeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogListener mDialogListener;
    private TextView mTvAll;
    private TextView mTvTaskSys;
    private TextView mTvTaskPso;
    private RelativeLayout mRlayOther;

    public interface DialogListener {
        /**
         * Receives the type code ("0", "1" or "2") followed by the matching label text.
         */
        void refreshSexUI(String typeNum, String typeName);
    }

    public CruiseTypeDialog(@NonNull Context context, DialogListener mDialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mDialogListener = mDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cruise);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvTaskSys = (TextView) findViewById(R.id.tv_task_sys);
        mTvTaskPso = (TextView) findViewById(R.id.tv_task_pso);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mRlayOther.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvTaskSys.setOnClickListener(this);
        mTvTaskPso.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first matching branch wins; a tap on rlay_other closes the dialog without notifying
        // the listener.
        if (v == mRlayOther) {
            dismiss();
        }else if (v == mTvAll) {
            dismiss();
            mDialogListener.refreshSexUI("0","全部");
        }else if (v == mTvTaskSys) {
            dismiss();
            // "1" is paired with the system-task label (系统任务) here, and "2" below with the
            // assigned-task label (指派任务).
            mDialogListener.refreshSexUI("1","系统任务");
        }else if (v == mTvTaskPso) {
            dismiss();
            mDialogListener.refreshSexUI("2","指派任务");
        }
    }
}
