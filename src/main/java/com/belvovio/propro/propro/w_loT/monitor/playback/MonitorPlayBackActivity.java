/*
 * Playback list screen made of a back icon, a date label that opens a date picker, and an
 * XRecyclerView inside a LoadingLayout. onCreate binds the views and creates a presenter, passing
 * this activity as both its Context and its view. The presenter installs the list adapter, and
 * then the picker is built. The four MonitorPlayBackView callbacks switch the LoadingLayout
 * between its loading, empty, content and message states.
 */
package com.belvovio.propro.propro.w_loT.monitor.playback;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class MonitorPlayBackActivity extends Activity implements MonitorPlayBackView, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_time_choose)
    TextView mTvTimeChoose;
    @Bind(R.id.rclv)
    XRecyclerView mRclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private MonitorPlayBackPresenter mMonitorPlayBackPresenter;
    private CustomDatePicker customDatePicker;
    /**
     * Holds the time formatted when the picker is built. Each tap on the label opens the picker at
     * this value; a selection only changes the label text, not this field.
     */
    private String timePicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_playback);
        // Must run after setContentView, or there would be no inflated views for the fields to
        // bind to.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        mIvBack.setOnClickListener(this);
        mTvTimeChoose.setOnClickListener(this);
        mMonitorPlayBackPresenter = new MonitorPlayBackPresenter(this, this);
        // The vertical layout and the divider decoration are set up before the presenter attaches
        // the adapter.
        mRclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mMonitorPlayBackPresenter.showPlayBack(mRclv);
        timePickerView();
    }

    private void timePickerView() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        timePicker = sdf.format(new Date());
        // The pattern "yyyy-MM-dd HH:mm" gives 16 characters. Cutting the last 6 (" HH:mm") leaves
        // the 10-character date.
        mTvTimeChoose.setText(timePicker.substring(0, timePicker.length() - 6));
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Uses the same trim for the chosen value, so only the date part is shown. A
                // string shorter than six characters would throw.
                mTvTimeChoose.setText(time.substring(0, time.length() - 6));
            }
        }, "1970-01-01 00:00", "2049-12-31 23:59");
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity. Only the two views registered in onCreate reach this
        // method.
        if (v == mIvBack) {
            MonitorPlayBackActivity.this.finish();
        } else if (v == mTvTimeChoose) {
            customDatePicker.show(timePicker);
        }
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String info) {
        // Shows the failure text through LoadingLayout's message state instead of a toast.
        mLoadingLayout.showState(info);
    }

}
