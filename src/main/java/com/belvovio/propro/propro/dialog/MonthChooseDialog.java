/*
 * Lets the user pick a year and month with a MonthPicker and returns the choice as a "year/month"
 * string when the confirm text is tapped. Each picker selection overwrites msg, so confirming
 * returns the last selection. If nothing was picked, it returns the msg given to the constructor.
 */
package com.belvovio.propro.propro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.sinfeeloo.monthpicker.MonthPicker;

public class MonthChooseDialog extends AlertDialog implements View.OnClickListener {

    private Context context;
    private DialogListener mDialogListener;

    private TextView mTvConfirm;
    private MonthPicker monthPicker;
    private String msg = "";

    public MonthChooseDialog(@NonNull Context context, String msg,  DialogListener dialogListener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.mDialogListener = dialogListener;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month_choose);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(this);
        monthPicker = (MonthPicker) findViewById(R.id.monthPicker);
        monthPicker.setOnMonthSelectEventListener(new MonthPicker.OnMonthSelectEventListener() {
            @Override
            public void onMonthSelected(String year, String month) {
                // Months below 10 get a leading zero: month "3" gives year + "/03", and month "11"
                // gives year + "/11". Integer.valueOf throws NumberFormatException on a
                // non-numeric month.
                if (Integer.valueOf(month).intValue()<10){
                    msg = year+"/0"+month;
                }else {
                    msg = year+"/"+month;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mTvConfirm){
            // The listener gets the string before the dialog closes. Tapping elsewhere does not
            // report anything.
            mDialogListener.refreshUI(msg);
            MonthChooseDialog.this.dismiss();
        }

    }

    public interface DialogListener {
        void refreshUI(String result);
    }
}
