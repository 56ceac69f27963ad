/*
 * Shows an inspect task pool screen. It sets the facility inspect layout, lets ButterKnife fill
 * the view fields, makes the status bar translucent and wires only the back icon, which closes the
 * activity.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.inspect_task_pool;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class InspectTaskPoolActivity extends Activity implements View.OnClickListener, InspectTaskPoolView {


    /**
     * ButterKnife.bind in onCreate assigns these fields, and they are null before that call.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_inspect_frequency)
    TextView mTvInspectFrequency;
    @Bind(R.id.bt_search)
    TextView mBtSearch;
    @Bind(R.id.rclv_left)
    RecyclerView mRclvLeft;
    @Bind(R.id.xrclv_right)
    XRecyclerView mXrclvRight;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.bt_get_task)
    Button mBtGetTask;
    @Bind(R.id.rlay_bottom)
    RelativeLayout rlayBottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_inspect);
        // Binding must follow setContentView, since the view lookups search the layout just set.
        // The listener below needs mIvBack already bound.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener attached, so no other view reaches this method.
        if (v == mIvBack) {
            finish();
        }
    }

}
