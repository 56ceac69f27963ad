/*
 * Entry screen for writing a daily, weekly or monthly work report, each shown as a card with a
 * deadline tip and a status label. On creation it binds views, registers itself as a notify
 * listener under its own class name, and asks WriteReportInletPresenter for all three statuses.
 * The success callbacks store the status string and render the card. A card tap branches on the
 * stored status: "0" shows a not-started toast, "1" tells the listener registered as
 * WorkReportActivity that the report is committed and closes, and "2" opens
 * WriteWorkReportDetailActivity to write it. Other screens can call getDate to refetch one card's
 * status.
 */
package com.belvovio.propro.propro.w_office.work_report.write_report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.w_office.work_report.WriteWorkReportDetailActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class WriteReportInletActivity extends BaseActivity implements View.OnClickListener, WriteReportInletView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_daily_tip)
    TextView mTvDailyTip;
    @Bind(R.id.tv_daily_status)
    TextView mTvDailyStatus;
    @Bind(R.id.cv_daily_paper)
    CardView mCvDailyPaper;
    @Bind(R.id.tv_week_tip)
    TextView mTvWeekTip;
    @Bind(R.id.tv_week_status)
    TextView mTvWeekStatus;
    @Bind(R.id.cv_week_paper)
    CardView mCvWeekPaper;
    @Bind(R.id.tv_month_tip)
    TextView mTvMonthTip;
    @Bind(R.id.tv_month_status)
    TextView mTvMonthStatus;
    @Bind(R.id.cv_month_paper)
    CardView mCvMonthPaper;
    private WriteReportInletPresenter mWriteReportInletPresenter;
    /**
     * Statuses default to "0", so a card tapped before its status arrives behaves as not started.
     */
    private String mDailyStatus = "0";
    private String mWeekStatus = "0";
    private String mMonthStatus = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_report_inlet);
        ButterKnife.bind(this);
        // Makes this instance reachable through the key WriteReportInletActivity, which is how
        // other screens reach getDate.
        AppConstants.setNotifyListener("WriteReportInletActivity", this);
        mIvBack.setOnClickListener(this);
        mCvDailyPaper.setOnClickListener(this);
        mCvWeekPaper.setOnClickListener(this);
        mCvMonthPaper.setOnClickListener(this);
        mWriteReportInletPresenter = new WriteReportInletPresenter(this, this);
        // Three separate requests; each card is updated by its own success or failed callback.
        mWriteReportInletPresenter.getDailyStatus(AppConstants.userToken(this));
        mWriteReportInletPresenter.getWeekStatus(AppConstants.userToken(this));
        mWriteReportInletPresenter.getMonthStatus(AppConstants.userToken(this));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mCvDailyPaper) {
            // A status other than "0", "1" or "2" matches no branch, so the tap does nothing.
            if (mDailyStatus.equals("0")) {
                ToastUtil.showToast(this, "暂未开始");
            } else if (mDailyStatus.equals("1")) {
                // Sends "committed" with no data to the screen registered as WorkReportActivity,
                // then finishes this screen.
                AppConstants.getNotifyListener("WorkReportActivity").getDate("committed", null);
                finish();
            } else if (mDailyStatus.equals("2")) {
                //填写日报
                Intent intent = new Intent(this, WriteWorkReportDetailActivity.class);
                // The type values daily, week and month are the same strings getDate accepts.
                // isEdit "1" is passed as a string extra.
                intent.putExtra("type", "daily");
                intent.putExtra("isEdit", "1");
                startActivity(intent);
            }
        } else if (v == mCvWeekPaper) {
            if (mWeekStatus.equals("0")) {
                ToastUtil.showToast(this, "暂未开始");
            } else if (mWeekStatus.equals("1")) {
                AppConstants.getNotifyListener("WorkReportActivity").getDate("committed", null);
                finish();
            } else if (mWeekStatus.equals("2")) {
                //填写周报
                Intent intent = new Intent(this, WriteWorkReportDetailActivity.class);
                intent.putExtra("type", "week");
                intent.putExtra("isEdit", "1");
                startActivity(intent);
            }
        } else if (v == mCvMonthPaper) {
            if (mMonthStatus.equals("0")) {
                ToastUtil.showToast(this, "暂未开始");
            } else if (mMonthStatus.equals("1")) {
                AppConstants.getNotifyListener("WorkReportActivity").getDate("committed", null);
                finish();
            } else if (mMonthStatus.equals("2")) {
                //填写月报
                Intent intent = new Intent(this, WriteWorkReportDetailActivity.class);
                intent.putExtra("type", "month");
                intent.putExtra("isEdit", "1");
                startActivity(intent);
            }
        }
    }

    @Override
    public void dailySuccess(String date, String status) {
        // The status is stored even when it is none of the three known codes; in that case the
        // label keeps its previous text and colour.
        mDailyStatus = status;
        // The card is made visible only on a successful status reply; dailyFailed only shows a
        // toast.
        mCvDailyPaper.setVisibility(View.VISIBLE);
        // The tip is the server's date followed by a note that a submission after it counts as
        // late.
        mTvDailyTip.setText(date + "提交，逾期为迟交");
        if (status.equals("0")) {
            mTvDailyStatus.setText("未开始");
            mTvDailyStatus.setTextColor(getResources().getColor(R.color.title_4));
        } else if (status.equals("1")) {
            mTvDailyStatus.setText("已提交");
            mTvDailyStatus.setTextColor(getResources().getColor(R.color.is_study_1));
        } else if (status.equals("2")) {
            mTvDailyStatus.setText("未提交");
            mTvDailyStatus.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void dailyFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * Weekly counterpart of dailySuccess; the tip is built from the week string.
     */
    @Override
    public void weekSuccess(String week, String status) {
        mWeekStatus = status;
        mCvWeekPaper.setVisibility(View.VISIBLE);
        mTvWeekTip.setText(week + "提交，逾期为迟交");
        if (status.equals("0")) {
            mTvWeekStatus.setText("未开始");
            mTvWeekStatus.setTextColor(getResources().getColor(R.color.title_4));
        } else if (status.equals("1")) {
            mTvWeekStatus.setText("已提交");
            mTvWeekStatus.setTextColor(getResources().getColor(R.color.is_study_1));
        } else if (status.equals("2")) {
            mTvWeekStatus.setText("未提交");
            mTvWeekStatus.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void weekFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void monthSuccess(String month, String status) {
        mMonthStatus = status;
        mCvMonthPaper.setVisibility(View.VISIBLE);
        mTvMonthTip.setText(month + "提交，逾期为迟交");
        if (status.equals("0")) {
            mTvMonthStatus.setText("未开始");
            mTvMonthStatus.setTextColor(getResources().getColor(R.color.title_4));
        } else if (status.equals("1")) {
            mTvMonthStatus.setText("已提交");
            mTvMonthStatus.setTextColor(getResources().getColor(R.color.is_study_1));
        } else if (status.equals("2")) {
            mTvMonthStatus.setText("未提交");
            mTvMonthStatus.setTextColor(getResources().getColor(R.color.red));
        }
    }

    @Override
    public void monthFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String type, Object date) {
        if (type.equals("daily")) {
            mWriteReportInletPresenter.getDailyStatus(AppConstants.userToken(this));
        } else {
            if (type.equals("week")) {
                mWriteReportInletPresenter.getWeekStatus(AppConstants.userToken(this));
            } else if (type.equals("month")) {
                mWriteReportInletPresenter.getMonthStatus(AppConstants.userToken(this));
            }
        }
    }
}
