/*
 * Lists the user's upkeep tasks in a pull-to-refresh list, filtered by start date, keyword and
 * cycle id and paged ten rows at a time. The filter state lives in mStartDate, mKeyword and
 * mCycleId. The date picker, the frequency dialog and the search button set them, and every list
 * request passes them to MyUpkeepTaskPresenter along with a page number. The MyUpkeepTaskView
 * callbacks switch the loading layout between loading, empty, content and error. They also store
 * the cycle options, or sign the user out on a token failure. A notification titled "success"
 * reloads page one.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.FrequencyDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class MyUpkeepTaskActivity extends Activity implements View.OnClickListener, MyUpkeepTaskView, IDNotifyListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_mytask_start_time)
    TextView mTvMytaskStartTime;
    @Bind(R.id.et_mytask_keyword)
    EditText mEtMytaskKeyword;
    @Bind(R.id.tv_mytask_frequency)
    TextView mTvMytaskFrequency;
    @Bind(R.id.llay_mytask_frequency)
    LinearLayout mLlayMytaskFrequency;
    @Bind(R.id.bt_search)
    TextView mBtSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private CustomDatePicker customDatePickerStart;
    private String timePickerStart;
    /**
     * Stays empty until a date is picked, and is sent as-is in every list request.
     */
    private String mStartDate = "";
    private String mKeyword = "";
    /**
     * Holds the starting cycle filter and is replaced by the id chosen in FrequencyDialog.
     */
    private String mCycleId = "0";
    private MyUpkeepTaskPresenter mMyUpkeepTaskPresenter;
    /**
     * Tracks the page last requested. failed() moves it back one when a load-more request fails.
     */
    private int page = 1;
    /**
     * Holds the cycle options for the frequency dialog, which hzSuccess replaces as a whole. While
     * the list is empty, a frequency click requests the options again instead of opening the
     * dialog.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_my);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        // Registers this activity under its name, so a notification sent to that key arrives in
        // getDate.
        AppConstants.setNotifyListener("MyUpkeepTaskActivity", this);
        mIvBack.setOnClickListener(this);
        mTvMytaskStartTime.setOnClickListener(this);
        mLlayMytaskFrequency.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        // The presenter has to exist before initData, which issues requests through it right away.
        mMyUpkeepTaskPresenter = new MyUpkeepTaskPresenter(this, this);
        initData();
        timePickerView();
    }

    /**
     * 时间选择
     */
    private void timePickerView() {
        // Captured once here, so each time the picker opens it starts at the time the screen was
        // created, not at the time of the click.
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // This keeps all but the last six characters, cutting the " HH:mm" time, and uses
                // the shown text as the start-date filter.
                mTvMytaskStartTime.setText(time.substring(0, time.length() - 6));
                // Reading the text back keeps mStartDate equal to what is shown. No request is
                // made here, so the new date takes effect at the next search, refresh or retry.
                mStartDate = mTvMytaskStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerStart.showSpecificTime(false);
        customDatePickerStart.setIsLoop(false);
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.background));

        // Asks for the cycle options at start, so the frequency dialog usually has them before its
        // first click.
        mMyUpkeepTaskPresenter.getFrequency(AppConstants.userToken(this));

        // Loads page one with the empty initial filters, matching page's starting value of 1.
        mMyUpkeepTaskPresenter.showMyUpkeepTaskList(mXrclv, AppConstants.userToken(this), mStartDate, mKeyword, mCycleId, "1", "10");
        // Retrying from the error state resets paging and reloads page one with the current
        // filters.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyUpkeepTaskPresenter.showMyUpkeepTaskList(mXrclv, AppConstants.userToken(MyUpkeepTaskActivity.this), mStartDate, mKeyword, mCycleId, "1", "10");
            }
        });
        // Tapping the empty state reloads in the same way as the error retry.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyUpkeepTaskPresenter.showMyUpkeepTaskList(mXrclv, AppConstants.userToken(MyUpkeepTaskActivity.this), mStartDate, mKeyword, mCycleId, "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // With page reset to 1, the concatenation sends "1", the same as the literal used
                // elsewhere.
                mMyUpkeepTaskPresenter.showMyUpkeepTaskList(mXrclv, AppConstants.userToken(MyUpkeepTaskActivity.this), mStartDate, mKeyword, mCycleId, page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Advances before the request. For example, after page 1 the first load-more asks
                // for "2". If that fails, failed() sets page back to 1, so the next load-more asks
                // for "2" again.
                page++;
                mMyUpkeepTaskPresenter.loadMoreMyUpkeepTaskList(mXrclv, AppConstants.userToken(MyUpkeepTaskActivity.this), mStartDate, mKeyword, mCycleId, page + "", "10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // peekDecorView can return null, so the keyboard opened by the keyword field is hidden
            // only when a decor view exists.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mTvMytaskStartTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (v == mLlayMytaskFrequency) {
            // An empty list means the options have not arrived or came back empty. The user gets a
            // toast, and the request is sent again.
            if (mBaseKeyValues.isEmpty()) {
                ToastUtil.showToast(this, "正在请求请重试");
                mMyUpkeepTaskPresenter.getFrequency(AppConstants.userToken(this));
            } else {
                FrequencyDialog dialog = new FrequencyDialog(this, mBaseKeyValues, new FrequencyDialog.Listener() {
                    @Override
                    public void refreshUI(String id, String name) {
                        // Picking a cycle only updates the filter and its label, and the list
                        // reloads at the next search or refresh.
                        mCycleId = id;
                        mTvMytaskFrequency.setText(name);
                    }
                });
                dialog.show();
            }


        } else if (v == mBtSearch) {
            // The keyword is read only here and trimmed, while the date and cycle were stored when
            // they were picked. Paging restarts at page one.
            mKeyword = mEtMytaskKeyword.getText().toString().trim();
            page = 1;
            mMyUpkeepTaskPresenter.showMyUpkeepTaskList(mXrclv, AppConstants.userToken(this), mStartDate, mKeyword, mCycleId, "1", "10");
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
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A failure on page one shows the message in the loading layout, whose retry listener
        // reloads page one.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void hzSuccess(List<BaseKeyValue> list) {
        mBaseKeyValues = list;//获取周期集合
    }

    @Override
    public void hzFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);//退出登录
    }

    @Override
    public void getDate(String title, Object data) {
        // Any other title is ignored. title must not be null, since equals is called on it.
        if (title.equals("success")) {
            page = 1;
            mMyUpkeepTaskPresenter.showMyUpkeepTaskList(mXrclv, AppConstants.userToken(this), mStartDate, mKeyword, mCycleId, "1", "10");
        }
    }
}
