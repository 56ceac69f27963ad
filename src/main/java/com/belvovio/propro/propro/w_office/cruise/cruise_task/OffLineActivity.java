/*
 * Shows the offline cruise task screen with a translucent status bar, where tapping the back icon
 * closes the activity. ButterKnife.bind must run after setContentView so the @Bind fields are set
 * before click listeners are attached to them. A single onClick tells the two views apart by
 * identity.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

public class OffLineActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_download)
    TextView mTvDownload;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruise_task_off_line);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);
        mTvDownload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack)
            finish();
        else if (v == mTvDownload){
            // nothing happens on download yet
        }
    }
}
