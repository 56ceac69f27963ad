/*
 * Shows the job record menu. The back icon closes the screen, the add link opens a
 * WriteJobRecordDialog, and each of four buttons opens JobRecordReadActivity with its own "type"
 * extra. onCreate binds the views and then makes this activity the click listener for all six.
 * onClick tells the views apart by comparing identity against the bound fields.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.dialog.WriteJobRecordDialog;
import com.belvovio.propro.util.flyn.Eyes;

public class JobRecordActivity extends Activity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_add_job_record)
    TextView mTvAddJobRecord;
    @Bind(R.id.bt_job_record_read)
    Button mBtJobRecordRead;
    @Bind(R.id.bt_job_record_tome)
    Button mBtJobRecordTome;
    @Bind(R.id.bt_job_record_my)
    Button mBtJobRecordMy;
    @Bind(R.id.bt_job_record_finish)
    Button mBtJobRecordFinish;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_record);
        // Must follow setContentView, since the binder looks the required views up in that layout
        // and throws if one is missing.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this,false);
        // All six listeners go to this activity, so every bound view needs a branch in onClick or
        // its clicks do nothing.
        mIvBack.setOnClickListener(this);
        mTvAddJobRecord.setOnClickListener(this);
        mBtJobRecordRead.setOnClickListener(this);
        mBtJobRecordTome.setOnClickListener(this);
        mBtJobRecordMy.setOnClickListener(this);
        mBtJobRecordFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack){
            finish();
        }else if(v == mTvAddJobRecord){
            new WriteJobRecordDialog(this).show();
        }else if(v == mBtJobRecordRead){
            Intent intent = new Intent(this,JobRecordReadActivity.class);
            intent.putExtra("type","1");
            startActivity(intent);
        }else if(v == mBtJobRecordTome){
            Intent intent = new Intent(this,JobRecordReadActivity.class);
            intent.putExtra("type","2");
            startActivity(intent);
        }else if(v == mBtJobRecordMy){
            Intent intent = new Intent(this,JobRecordReadActivity.class);
            intent.putExtra("type","3");
            startActivity(intent);
        }else if(v == mBtJobRecordFinish){
            Intent intent = new Intent(this,JobRecordReadActivity.class);
            intent.putExtra("type","4");
            startActivity(intent);
        }
    }
}
