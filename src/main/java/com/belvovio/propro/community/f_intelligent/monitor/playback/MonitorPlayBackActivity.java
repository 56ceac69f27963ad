/*
 * Shows the monitor playback list screen with a date label that opens a day picker. onCreate binds
 * the views and wires the back and date clicks. It then builds the presenter with this activity as
 * both context and view, fills the list through it, and sets up the picker. The start, empty,
 * success and failed callbacks switch the loading layout between its loading, empty, content and
 * message states.
 */
package com.belvovio.propro.community.f_intelligent.monitor.playback;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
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
    private String timePicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_playback);
        // Binding must come before the listener and decoration setup below, which read the bound
        // fields and would otherwise find them null.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this,false);
        mIvBack.setOnClickListener(this);
        mTvTimeChoose.setOnClickListener(this);
        mMonitorPlayBackPresenter = new MonitorPlayBackPresenter(this, this);
        mRclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mMonitorPlayBackPresenter.showPlayBack(mRclv);
        // The picker is built last, and onClick on the date label relies on customDatePicker and
        // timePicker having been set here.
        timePickerView();
    }

    private void timePickerView() {
        // timePicker holds the current moment as yyyy-MM-dd HH:mm, which is 16 characters.
        // Dropping the last 6, the space plus HH:mm, leaves the 10-character date shown on the
        // label.
        timePicker = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mTvTimeChoose.setText(timePicker.substring(0, timePicker.length() - 6));
        //时间选择器
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picked time is trimmed the same way, but timePicker itself is not
                // reassigned, so each later onClick reopens the picker at the creation time.
                mTvTimeChoose.setText(time.substring(0, time.length() - 6));
            }
        }, timePicker, "2049-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvTimeChoose) {
            // 日期格式为yyyy-MM-dd HH:mm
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
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

}
