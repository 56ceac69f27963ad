/*
 * Shows the user's attendance records for one month in a pull-to-refresh list, with loading,
 * empty, content and error states shown by a LoadingLayout. onCreate binds the views, fills in the
 * stored user name, writes the current month as year-month on the choose-time button and asks
 * StatisticsPresenter for that month. The button's text is then the month used for each reload,
 * whether from pull-to-refresh or showList. The presenter answers through the StatisticsView
 * methods here, and a token failure shows the server message and then exits through ExitUtil.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.Calendar;

import me.shihao.library.XRecyclerView;

public class StatisticsActivity extends Activity implements View.OnClickListener, StatisticsView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.bt_choose_time)
    Button mBtChooseTime;
    @Bind(R.id.rclv_statistics)
    XRecyclerView mRclvStatistics;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private StatisticsPresenter mStatisticsPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistics);

        Eyes.translucentStatusBar(this, false);

        // Binding must follow setContentView, and every @Bind field stays null until it runs.
        ButterKnife.bind(this);

        SharedPreferences share = getSharedPreferences("user", MODE_PRIVATE);

        mTvUserName.setText(share.getString("userName", ""));

        mIvBack.setOnClickListener(this);
        mBtChooseTime.setOnClickListener(this);

        mRclvStatistics
                .verticalLayoutManager()
                .addItemDecoration(new MyDecoration(StatisticsActivity.this, 0, 1, R.color.line));

        // Months below 10 get a leading zero, so month 3 gives "03" and month 11 stays "11",
        // giving the year-month text the presenter puts in its query.
        final String yearAndMouth = String.valueOf(TimeNowUtil.getYear()) + "-" + (TimeNowUtil.getMonth() >= 10 ? TimeNowUtil.getMonth() : "0" + TimeNowUtil.getMonth());

        mBtChooseTime.setText(yearAndMouth);

        mStatisticsPresenter = new StatisticsPresenter(this, this);

        mStatisticsPresenter.showStatisticsList(mRclvStatistics, AppConstants.userToken(StatisticsActivity.this), yearAndMouth);
        mRclvStatistics.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads whatever month the button currently shows, not the month
                // computed at creation.
                mStatisticsPresenter.showStatisticsList(mRclvStatistics, AppConstants.userToken(StatisticsActivity.this), mBtChooseTime.getText().toString());
            }

            @Override
            public void onLoadMore() {
                // There is no paging, so load-more just reports that nothing more exists.
                mRclvStatistics.loadMoreNoData();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtChooseTime) {
            Calendar.getInstance();
        }
    }

    @Override
    public void showList() {
        String yearMonth = mBtChooseTime.getText().toString();
        mStatisticsPresenter.showStatisticsList(mRclvStatistics, AppConstants.userToken(StatisticsActivity.this), yearMonth);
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
    public void failed(String msg) {
        // The message is not shown; the layout only switches to its state view.
        mLoadingLayout.showState();
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
