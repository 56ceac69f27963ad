/*
 * Shows a paged list of patrol tasks, filtered by start and end date, patrol type, matter type and
 * a search keyword. The date pickers, the type dialogs and the search view only store filter
 * values in fields. The initial load, the search button, search submit, pull-to-refresh, the
 * loading layout's retry taps and an outside "success" notice send those values through
 * CruiseTaskPresenter, always with page size "10". The presenter reports back through the
 * CruiseTaskView callbacks, which switch the loading layout between loading, empty, content and
 * error. The page counter starts at 1 for each fresh query, grows by one on load-more and is
 * stepped back when a later page fails.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.dialog.CruiseMatterTypeDialog;
import com.belvovio.propro.propro.dialog.CruiseTypeDialog;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

/**
 * Description:巡查任务
 */
public class CruiseTaskActivity extends BaseActivity implements CruiseTaskView, View.OnClickListener, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_search)
    TextView mBtSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_task_cruise_start_time)
    TextView mTvTaskCruiseStartTime;
    @Bind(R.id.tv_task_cruise_end_time)
    TextView mTvTaskCruiseEndTime;
    @Bind(R.id.tv_task_type)
    TextView mTvTaskType;
    @Bind(R.id.tv_matter_type)
    TextView mTvMatterType;
    @Bind(R.id.tv_off_line)
    TextView mTvOffLine;
    @Bind(R.id.sv_search)
    SearchView mSvSearch;
    private CruiseTaskPresenter mCruiseTaskPresenter;
    /**
     * Stays empty until a date is picked, then holds the date part only, e.g. "2018-03-05", which
     * is sent as the start filter.
     */
    private String mStartTime = ""; //开始时间
    private String mStopTime = "";    //结束时间
    /**
     * The filter codes default to "0" and are replaced by the first argument of the type dialogs'
     * callbacks.
     */
    private String mTaskCategory = "0";    //巡查类型
    /**
     * Current time as "yyyy-MM-dd HH:mm"; the start picker opens here, and so does the end picker
     * while no start date is shown.
     */
    private String timePickerStart;
    private CustomDatePicker customDatePickerStart;
    /**
     * Full time string last chosen in the start picker; null until a start date is picked.
     */
    private String timePickerEnd;
    private CustomDatePicker customDatePickerEnd;
    /**
     * Page number of the last request; each fresh query resets it to 1 and load-more advances it.
     */
    private int page = 1;
    private String mMatterType = "0";   //巡查事项类别
    /**
     * Stored already URL-encoded in UTF-8, so it is passed to the presenter as is.
     */
    private String mKeywords = "";  //搜索关键字

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up every bound view in
        // it.
        setContentView(R.layout.activity_cruise_task);
        ButterKnife.bind(this);
        // Registers this activity under the key "CruiseTaskActivity" as the listener whose getDate
        // receives notices.
        AppConstants.setNotifyListener("CruiseTaskActivity", this);
        mIvBack.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mTvTaskCruiseStartTime.setOnClickListener(this);
        mTvTaskCruiseEndTime.setOnClickListener(this);
        mTvTaskType.setOnClickListener(this);
        mTvMatterType.setOnClickListener(this);
        mTvOffLine.setOnClickListener(this);

        // The presenter must exist before initData, which issues the first request with empty
        // dates, both type codes "0", no keyword and page "1".
        mCruiseTaskPresenter = new CruiseTaskPresenter(this, CruiseTaskActivity.this);
        initData();
        timePickerView();
        initView();
    }

    //初始化timePickerView
    private void timePickerView() {
        //开始时间
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // Both pickers accept times from 2018-01-01 00:00 to 2049-12-31 23:59 and show dates only.
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Cutting the " HH:mm" part keeps the date alone: "2018-03-05 08:30" becomes "2018-03-05".
                mTvTaskCruiseStartTime.setText(time.substring(0, time.length() - 6));
                // The full chosen time is kept so that the end picker's starting point follows the
                // chosen start.
                timePickerEnd = time;
                mStartTime = mTvTaskCruiseStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerStart.showSpecificTime(false); // 不显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动
        //结束时间
        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Same trimming as the start picker; only the date is stored as the end filter.
                mTvTaskCruiseEndTime.setText(time.substring(0, time.length() - 6));
                mStopTime = mTvTaskCruiseEndTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerEnd.showSpecificTime(false); // 不显示时和分
        customDatePickerEnd.setIsLoop(false); // 不允许循环滚动
    }

    private void initView() {
        // The query field inside the support SearchView is found by its internal id so its text
        // and hint can be restyled.
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);//设置输入框提示文字样式
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        mSvSearch.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);//去掉下滑线
        mSvSearch.setQueryHint("请在此处输入关键字");
        // Keeps the search field expanded instead of collapsed to an icon.
        mSvSearch.setIconifiedByDefault(false);
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                try {
                    // Encoding turns spaces and non-ASCII characters into a form fit for a
                    // request. UTF-8 is always supported in Java, and the catch branch would leave
                    // the previous keyword in place.
                    mKeywords = URLEncoder.encode(s, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // A new keyword restarts paging, so page 1 is requested with the other filters
                // unchanged.
                page = 1;
                mCruiseTaskPresenter.showCruiseList(mXrclv, AppConstants.userToken(CruiseTaskActivity.this), mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType, mKeywords);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                try {
                    // Typing only stores the encoded keyword; nothing is loaded until a submit or
                    // a tap on the search button.
                    mKeywords = URLEncoder.encode(query, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

    }

    private void initData() {
        mCruiseTaskPresenter.showCruiseList(mXrclv, AppConstants.userToken(this), mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType, mKeywords);

        // Tapping the error or empty state retries from page 1 with the current filters.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mCruiseTaskPresenter.showCruiseList(mXrclv, AppConstants.userToken(CruiseTaskActivity.this), mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType, mKeywords);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mCruiseTaskPresenter.showCruiseList(mXrclv, AppConstants.userToken(CruiseTaskActivity.this), mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType, mKeywords);
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mCruiseTaskPresenter.showCruiseList(mXrclv, AppConstants.userToken(CruiseTaskActivity.this), mStartTime, mStopTime, mTaskCategory, page + "", "10", mMatterType, mKeywords);
            }

            @Override
            public void onLoadMore() {
                // Advancing before the call means a failure has to undo it; failed() steps page
                // back whenever it is above 1.
                page += 1;
                mCruiseTaskPresenter.loadMoreCruiseList(mXrclv, AppConstants.userToken(CruiseTaskActivity.this), mStartTime, mStopTime, mTaskCategory, page + "", "10", mMatterType, mKeywords);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // peekDecorView returns null when no window decor exists yet, and then there is no
            // keyboard to hide.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            this.finish();
        } else if (v == mTvOffLine) {
            //无操作

        } else if (v == mBtSearch) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Applies all filters picked so far, starting from page 1; picking dates or types
            // alone never reloads the list.
            page = 1;
            mCruiseTaskPresenter.showCruiseList(mXrclv, AppConstants.userToken(this), mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType, mKeywords);
        } else if (v == mTvTaskCruiseStartTime) {
            //开始时间
            customDatePickerStart.show(timePickerStart);
        } else if (v == mTvTaskCruiseEndTime) {
            //结束时间
            if (mTvTaskCruiseStartTime.getText().toString().equals("")) {
                // With no start date shown, the end picker opens at the current time.
                customDatePickerEnd.show(timePickerStart);
            } else {
                customDatePickerEnd.show(timePickerEnd.substring(0, timePickerEnd.length() - 3));
            }
        } else if (v == mTvMatterType) {
            //巡查事项类别选择
            CruiseMatterTypeDialog cruiseMatterTypeDialog = new CruiseMatterTypeDialog(this, new CruiseMatterTypeDialog.DialogListener() {
                @Override
                public void refreshUI(String sex, String name) {
                    // The dialog's second argument is shown as text, and its first is kept as the
                    // code sent with the next search.
                    mTvMatterType.setText(name);
                    mMatterType = sex;
                }
            });
            cruiseMatterTypeDialog.show();
        } else if (v == mTvTaskType) {
            //巡查类型选择
            CruiseTypeDialog cruiseTypeDialog = new CruiseTypeDialog(this, new CruiseTypeDialog.DialogListener() {
                @Override
                public void refreshSexUI(String sex, String name) {
                    mTaskCategory = sex;
                    mTvTaskType.setText(name);
                }
            });
            cruiseTypeDialog.show();
        }
    }

    @Override
    public void start() {
        // start, empty and success map the presenter's request states onto the loading layout.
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
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // For example, a failed request for page 3 sets page back to 2, so the next load-more
            // asks for page 3 again while the list already shown stays.
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A failed first page replaces the list with the error state, and tapping it retries
        // through the state click listener.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Called when the presenter reports a token failure; the message is shown before
        // ExitUtil.exit is called with this activity.
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String data, Object date) {
        // Only the "success" notice triggers a reload from page 1; the second argument is ignored,
        // and any other value does nothing.
        if (data.equals("success")) {
            page = 1;
            mCruiseTaskPresenter.showCruiseList(mXrclv, AppConstants.userToken(this), mStartTime, mStopTime, mTaskCategory, page + "", "10", mMatterType, mKeywords);
        }
    }
}
