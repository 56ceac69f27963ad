/*
 * Full-screen filter dialog listing five maintenance task states; choosing one closes the dialog
 * and reports a numeric code with its display label to DialogListener, while tapping rlay_other
 * closes it with no report.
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

public class UpkeepConditionDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null: every option tap calls it without a check.
     */
    private DialogListener mDialogListener;
    private Context context;
    private RelativeLayout mRlayOther;
    private TextView mTvAll;
    private TextView mTvTask1;
    private TextView mTvTask2;
    private TextView mTvTask3;
    private TextView mTvTask4;

    //回调接口
    public interface DialogListener {
        //刷新任务状态数据
        void refreshSexUI(String sexNumber, String sexText);
    }

    public UpkeepConditionDialog(@NonNull Context context, DialogListener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context=context;
        this.mDialogListener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upkeep_condition);

        // Views exist only after setContentView, so lookups must follow it; onClick relies on
        // these fields being set.
        mTvAll=(TextView) findViewById(R.id.tv_all);
        mTvTask1=(TextView) findViewById(R.id.tv_task_1);
        mTvTask2=(TextView) findViewById(R.id.tv_task_2);
        mTvTask3=(TextView) findViewById(R.id.tv_task_3);
        mTvTask4=(TextView) findViewById(R.id.tv_task_4);
        mRlayOther=(RelativeLayout) findViewById(R.id.rlay_other);

        mRlayOther.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvTask1.setOnClickListener(this);
        mTvTask2.setOnClickListener(this);
        mTvTask3.setOnClickListener(this);
        mTvTask4.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Codes map as 0 any, 1 in maintenance, 2 completed, 3 cancelled, 4 closed out, and the
        // code is sent as a string, e.g. tapping tv_task_2 sends ("2", "已完成").
        if (view==mRlayOther) {
            dismiss();
        }else if (view==mTvAll) {
            // dismiss() runs before the callback, so a listener that opens another dialog or
            // refreshes the list does so after this one starts closing.
            dismiss();
            mDialogListener.refreshSexUI("0","不限");
        }else if (view==mTvTask1) {
            dismiss();
            mDialogListener.refreshSexUI("1","保养中");
        }else if (view==mTvTask2) {
            dismiss();
            mDialogListener.refreshSexUI("2","已完成");
        }else if (view==mTvTask3) {
            dismiss();
            mDialogListener.refreshSexUI("3","已取消");
        }else if (view==mTvTask4) {
            dismiss();
            mDialogListener.refreshSexUI("4","已销单");
        }
    }
}
