/*
 * Shows weekly or monthly report statistics in three tabs: on-time, late and unsubmitted. The
 * intent extra "type" picks week or month mode and must be present, since every branch calls
 * equals on it; other extras supply the three counts and the deadline tip. Queries go through
 * DataQueryPresenter, and the activity implements DataQueryView, whose callbacks update the
 * loading layout and the cached lists. success replaces all three lists and showList renders the
 * one chosen by mPosition. Switching tabs only re-renders cached data, while the time picker, the
 * retry and empty clicks and pull-to-refresh reissue the query for the period shown in
 * mTvTimeChoose.
 */
package com.belvovio.propro.propro.w_office.work_report.data_statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.WorkReportDataAdapter;
import com.belvovio.propro.propro.bean.WorkReportList;
import com.belvovio.propro.propro.bean.week_choose.Week;
import com.belvovio.propro.propro.dialog.MonthChooseDialog;
import com.belvovio.propro.propro.dialog.WeekPickerDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.shihao.library.XRecyclerView;

/**
 * 周报、月报数据查询界面
 */
public class DataQueryActivity extends BaseActivity implements View.OnClickListener, DataQueryView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time_choose)
    TextView mTvTimeChoose;
    @Bind(R.id.tv_report_submit)
    TextView mTvReportSubmit;
    @Bind(R.id.tv_report_submit_late)
    TextView mTvReportSubmitLate;
    @Bind(R.id.tv_report_submit_un)
    TextView mTvReportSubmitUn;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * The three tab lists start empty so showList shows the empty state before any data arrives;
     * success later replaces them by reference.
     */
    private List<WorkReportList> mWorkReportLists_Submit = new ArrayList<>();
    private List<WorkReportList> mWorkReportLists_SubmitLata = new ArrayList<>();
    private List<WorkReportList> mWorkReportLists_SubmitUn = new ArrayList<>();
    /**
     * Selected tab: 1 is on-time, 2 is late and 3 is unsubmitted. It is set only by chooseType and
     * read by showList and onLoadMore.
     */
    private int mPosition = 1;
    private DataQueryPresenter mDataQueryPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_data_query);
        // Binding must come before the listener setup below, because the @Bind fields are null
        // until then.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvTimeChoose.setOnClickListener(this);
        mTvReportSubmit.setOnClickListener(this);
        mTvReportSubmitLate.setOnClickListener(this);
        mTvReportSubmitUn.setOnClickListener(this);

        // Created before initView, which issues the first query through it. The activity itself is
        // passed as the DataQueryView that receives the results.
        mDataQueryPresenter = new DataQueryPresenter(this, this);

        // A missing "type" extra makes initView throw a NullPointerException on equals.
        initView(getIntent().getStringExtra("type"), getIntent().getStringExtra("submitNum"),
                getIntent().getStringExtra("submitLateNum"),getIntent().getStringExtra("submitUnNum"));

        // Gives the list a vertical layout manager and a MyDecoration drawn in R.color.line.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this,
                0, 1, R.color.line));

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error state reissues the query for the period currently shown,
                // cutting the week text at the same offsets as initView.
                if (getIntent().getStringExtra("type").equals("week")) {
                    mDataQueryPresenter.showWeekDataList(AppConstants.userToken(DataQueryActivity.this),
                            mTvTimeChoose.getText().toString().replace("/", "-").substring(0, 10),
                            mTvTimeChoose.getText().toString().replace("/", "-").substring(11, 21));
                } else if (getIntent().getStringExtra("type").equals("month")) {
                    mDataQueryPresenter.showMonthDataList(AppConstants.userToken(DataQueryActivity.this),
                            mTvTimeChoose.getText().toString().replace("/", "-"),
                            mTvTimeChoose.getText().toString().replace("/", "-"));
                }
            }
        });

        // The empty-state click repeats exactly the same query as the retry above.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("type").equals("week")) {
                    mDataQueryPresenter.showWeekDataList(AppConstants.userToken(DataQueryActivity.this),
                            mTvTimeChoose.getText().toString().replace("/", "-").substring(0, 10),
                            mTvTimeChoose.getText().toString().replace("/", "-").substring(11, 21));
                } else if (getIntent().getStringExtra("type").equals("month")) {
                    mDataQueryPresenter.showMonthDataList(AppConstants.userToken(DataQueryActivity.this),
                            mTvTimeChoose.getText().toString().replace("/", "-"),
                            mTvTimeChoose.getText().toString().replace("/", "-"));
                }
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-queries the shown period. showList, empty and failed each
                // call refreshComplete to end the indicator.
                if (getIntent().getStringExtra("type").equals("week")) {
                    mDataQueryPresenter.showWeekDataList(AppConstants.userToken(DataQueryActivity.this),
                            mTvTimeChoose.getText().toString().replace("/", "-").substring(0, 10),
                            mTvTimeChoose.getText().toString().replace("/", "-").substring(11, 21));
                } else if (getIntent().getStringExtra("type").equals("month")) {
                    mDataQueryPresenter.showMonthDataList(AppConstants.userToken(DataQueryActivity.this),
                            mTvTimeChoose.getText().toString().replace("/", "-"),
                            mTvTimeChoose.getText().toString().replace("/", "-"));
                }
            }

            @Override
            public void onLoadMore() {//未提交列表底部显示提交期限提示
                // Tabs 1 and 2 show a plain end-of-list note. The unsubmitted tab shows the "tip"
                // extra as the deadline after which submissions count as late.
                if (mPosition ==1 || mPosition == 2) {
                    mXrclv.loadMoreNoData("已经到底啦");
                } else {
                    mXrclv.loadMoreNoData(getIntent().getStringExtra("tip")+"提交，逾期为迟交");
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView(String type, String submitNum, String submitLateNum, String submitUnNum) {
        // The counts are appended as-is to the tab labels; string concatenation turns a missing
        // extra into the text null.
        mTvReportSubmit.setText("按时提交"+submitNum);
        mTvReportSubmitLate.setText("迟交"+submitLateNum);
        mTvReportSubmitUn.setText("未提交"+submitUnNum);
        if (type.equals("week")) {
            mTvTitle.setText("周报统计");
            mTvTimeChoose.setText(TimeNowUtil.getWeek());
            // Slashes become dashes, then characters 0 to 9 are sent as the start date and
            // characters 11 to 20 as the end date. The text must therefore be at least 21
            // characters long with a one-character separator at index 10, or substring throws.
            mDataQueryPresenter.showWeekDataList(AppConstants.userToken(this),
                    mTvTimeChoose.getText().toString().replace("/", "-").substring(0, 10),
                    mTvTimeChoose.getText().toString().replace("/", "-").substring(11, 21));
        } else if (type.equals("month")) {
            mTvTitle.setText("月报统计");
            mTvTimeChoose.setText(TimeNowUtil.getYear() + "/" + TimeNowUtil.getMonth());
            // Month mode sends the same year-month as both start and end of the range.
            mDataQueryPresenter.showMonthDataList(AppConstants.userToken(this),
                    TimeNowUtil.getYear()+"-"+TimeNowUtil.getMonth(), TimeNowUtil.getYear()+"-"+TimeNowUtil.getMonth());
        }
        // Selects the on-time tab so that mPosition is 1 when the first results arrive.
        chooseType(1);
    }

    /**
     * 选择系列
     */
    private void chooseType(int type) {
        // All three tabs are reset to their unselected background and the title_4 colour first, so
        // only the chosen one ends up highlighted. A type outside 1 to 3 leaves no tab highlighted
        // and mPosition unchanged.
        mTvReportSubmit.setBackgroundResource(R.drawable.bg_meeting_my);
        mTvReportSubmitUn.setBackgroundResource(R.drawable.bg_meeting_book_my);
        mTvReportSubmitLate.setBackgroundResource(R.drawable.bg_work_report_data_mid);
        mTvReportSubmit.setTextColor(getResources().getColor(R.color.title_4));
        mTvReportSubmitUn.setTextColor(getResources().getColor(R.color.title_4));
        mTvReportSubmitLate.setTextColor(getResources().getColor(R.color.title_4));

        if (type == 1) {
            mTvReportSubmit.setBackgroundResource(R.drawable.bg_meeting_my_press);
            mTvReportSubmit.setTextColor(getResources().getColor(R.color.white));
            mPosition = 1;
        } else if (type == 2) {
            mTvReportSubmitLate.setBackgroundResource(R.drawable.bg_work_report_data_mid_press);
            mTvReportSubmitLate.setTextColor(getResources().getColor(R.color.white));
            mPosition = 2;
        } else if (type == 3) {
            mTvReportSubmitUn.setBackgroundResource(R.drawable.bg_meeting_book_my_press);
            mTvReportSubmitUn.setTextColor(getResources().getColor(R.color.white));
            mPosition = 3;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvTimeChoose) {
            if (getIntent().getStringExtra("type").equals("week")) {
                WeekPickerDialog dialog = new WeekPickerDialog(DataQueryActivity.this,
                        Calendar.getInstance(), new WeekPickerDialog.OnWeekSelectListener() {
                    @Override
                    public void onWeekSelect(Week week) {
                        // A null week only resets the label to the current week, without issuing a
                        // query.
                        if (week == null) {
                            mTvTimeChoose.setText(TimeNowUtil.getWeek());
                        } else {
                            // The query cuts this text at the same fixed offsets as initView, so
                            // it needs the same start/separator/end layout.
                            mTvTimeChoose.setText(week.getSelectWeekBeginAndEnd());
                            mDataQueryPresenter.showWeekDataList(AppConstants.userToken(DataQueryActivity.this),
                                    mTvTimeChoose.getText().toString().replace("/", "-").substring(0, 10),
                                    mTvTimeChoose.getText().toString().replace("/", "-").substring(11, 21));
                        }
                    }
                });
                dialog.show();
            } else if (getIntent().getStringExtra("type").equals("month")) {
                // The picker always opens on the current year and month, not on the period
                // currently shown.
                MonthChooseDialog monthChooseDialog = new MonthChooseDialog(DataQueryActivity.this,
                        TimeNowUtil.getYear() + "/" + TimeNowUtil.getMonth(), new MonthChooseDialog.DialogListener() {
                    @Override
                    public void refreshUI(String time) {
                        // The chosen text, with slashes turned into dashes, is sent as both start
                        // and end of the month query.
                        mTvTimeChoose.setText(time);
                        mDataQueryPresenter.showMonthDataList(AppConstants.userToken(DataQueryActivity.this),
                                time.replace("/", "-"), time.replace("/", "-"));
                    }
                });
                monthChooseDialog.show();
            }
        } else if (v == mTvReportSubmit) {
            // Switching tabs only re-renders lists already stored by success; no request is made.
            chooseType(1);
            showList();
        } else if (v == mTvReportSubmitLate) {
            chooseType(2);
            showList();
        } else if (v == mTvReportSubmitUn) {
            chooseType(3);
            showList();
        }
    }

    /**
     * 刷新列表
     */
    private void showList() {
        // Ends any pull-to-refresh first, so the indicator also stops when the chosen list is
        // empty.
        mXrclv.refreshComplete();
        if (mPosition == 1) {
            if (mWorkReportLists_Submit.isEmpty()) {
                mLoadingLayout.showEmpty();
            } else {
                mLoadingLayout.showContent();
                // A new adapter is built on every call. The on-time and late lists pass the flag
                // "1", and the unsubmitted list passes "0".
                WorkReportDataAdapter adapter = new WorkReportDataAdapter(DataQueryActivity.this,
                        mWorkReportLists_Submit, "1");
                mXrclv.verticalLayoutManager().setAdapter(adapter);
                mXrclv.refreshComplete();
            }
        } else if (mPosition == 2) {
            if (mWorkReportLists_SubmitLata.isEmpty()) {
                mLoadingLayout.showEmpty();
            } else {
                mLoadingLayout.showContent();
                WorkReportDataAdapter adapter = new WorkReportDataAdapter(DataQueryActivity.this,
                        mWorkReportLists_SubmitLata, "1");
                mXrclv.verticalLayoutManager().setAdapter(adapter);
                mXrclv.refreshComplete();
            }
        } else if (mPosition == 3) {
            if (mWorkReportLists_SubmitUn.isEmpty()) {
                mLoadingLayout.showEmpty();
            } else {
                mLoadingLayout.showContent();
                WorkReportDataAdapter adapter = new WorkReportDataAdapter(DataQueryActivity.this,
                        mWorkReportLists_SubmitUn, "0");
                mXrclv.verticalLayoutManager().setAdapter(adapter);
                mXrclv.refreshComplete();
            }
        }
    }


    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // The cached lists are left untouched, so switching tabs afterwards renders whatever the
        // last success stored.
        mLoadingLayout.showEmpty();
        mXrclv.refreshComplete();
    }

    @Override
    public void success(List<WorkReportList> lists_Submit, List<WorkReportList> lists_SubmitLata, List<WorkReportList> lists_SubmitUn) {
        // The lists are stored by reference and must not be null, since showList calls isEmpty on
        // the selected one. When that list is empty, showList replaces this showContent with the
        // empty state.
        mLoadingLayout.showContent();
        mWorkReportLists_Submit = lists_Submit;
        mWorkReportLists_SubmitLata = lists_SubmitLata;
        mWorkReportLists_SubmitUn = lists_SubmitUn;
        showList();
    }

    @Override
    public void failed(String error) {
        // The error text is shown both in the retry state, whose click reissues the query, and as
        // a toast.
        mLoadingLayout.showState(error);
        mXrclv.refreshComplete();
        ToastUtil.showToast(this, error);
    }

    @Override
    public void failureToken(String error) {
        // A token failure shows the message and then hands over to ExitUtil.exit instead of
        // offering a retry.
        ToastUtil.showToast(this, error);
        ExitUtil.exit(this, this);
    }
}
