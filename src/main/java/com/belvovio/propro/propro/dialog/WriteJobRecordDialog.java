/*
 * Full-screen chooser that opens JobRecordWriteActivity for a daily, weekly or monthly record and
 * then closes, passing the choice as the string extra "type"; cancel just closes.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.job_record.JobRecordWriteActivity;

public class WriteJobRecordDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Button mBtRecordDate;
    private Button mBtRecordWeek;
    private Button mBtRecordMonth;
    private Button mBtCancel;


    /**
     * Runs on the first show(), after the constructor; only then are the button fields set, so
     * onClick cannot fire earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write_record);

        mBtRecordDate=(Button) findViewById(R.id.bt_record_date);
        mBtRecordWeek=(Button) findViewById(R.id.bt_record_week);
        mBtRecordMonth=(Button) findViewById(R.id.bt_record_month);
        mBtCancel=(Button) findViewById(R.id.bt_cancel);

        mBtRecordDate.setOnClickListener(this);
        mBtRecordWeek.setOnClickListener(this);
        mBtRecordMonth.setOnClickListener(this);
        mBtCancel.setOnClickListener(this);

    }
    /**
     * Context is kept to build and start the intent; it is the same context the Dialog is themed
     * with.
     */
    public WriteJobRecordDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Fullscreen);
        this.context=context;
    }

    @Override
    public void onClick(View view) {
        // Type values are "1" day, "2" week, "3" month, stored as Strings, so the receiving
        // activity has to read them with getStringExtra("type").
        if (view==mBtCancel) {
            dismiss();
        }else if (view==mBtRecordDate) {
            Intent intent = new Intent(context, JobRecordWriteActivity.class);
            intent.putExtra("type","1");
            // The activity is started before dismiss(), so the dialog closes while the new screen
            // opens on top.
            context.startActivity(intent);
            dismiss();
        }else if (view==mBtRecordWeek) {
            Intent intent = new Intent(context, JobRecordWriteActivity.class);
            intent.putExtra("type","2");
            context.startActivity(intent);
            dismiss();
        }else if (view==mBtRecordMonth) {
            Intent intent = new Intent(context, JobRecordWriteActivity.class);
            intent.putExtra("type","3");
            context.startActivity(intent);
            dismiss();
        }
    }
}
