/*
 * Shows a paged list of cruise tasks, filtered by start date, end date, task category and matter
 * type, and reloads it on demand. onCreate binds the views, registers the activity as a notify
 * listener under its simple class name, creates the presenter, then runs initData before
 * timePickerView. Every full reload sets page to 1 and asks the presenter for page "1" with size
 * "10"; load-more raises page and asks for that page. The presenter reports through start, empty,
 * success, failed and failureToken, which switch the loading layout's state, and getDate lets
 * another screen trigger a reload.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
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
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class CruiseFollowActivity extends BaseActivity implements View.OnClickListener, CruiseFollowView, IDNotifyListener {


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
    private CruiseFollowPresenter mCruiseFollowPresenter;
    private CustomDatePicker customDatePickerEnd;
    private CustomDatePicker customDatePickerStart;

    /**
     * Filter values sent with every list request. The dates start empty and both type filters
     * start at "0"; pickers and dialogs overwrite them, and the list reloads only on search,
     * refresh or a state tap.
     */
    private String mStartTime = "";
    private String mStopTime = "";
    private String mTaskCategory = "0";
    /**
     * Page last requested. Each full reload resets it to 1, onLoadMore raises it, and failed rolls
     * it back when a later page fails.
     */
    private int page = 1;
    private String mMatterType = "0";


    /**
     * The current time in yyyy-MM-dd HH:mm, set when the pickers are built; the start picker
     * always opens here.
     */
    private String timePickerStart;
    /**
     * The full string last picked in the start picker, used to position the end picker.
     */
    private String timePickerEnd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruise_task);
        ButterKnife.bind(this);

        // Registering here lets the detail screen find this activity by its simple class name and
        // call getDate after a recall.
        AppConstants.setNotifyListener(CruiseFollowActivity.class.getSimpleName(), this);
        mIvBack.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mTvTaskCruiseStartTime.setOnClickListener(this);
        mTvTaskCruiseEndTime.setOnClickListener(this);
        mTvTaskType.setOnClickListener(this);
        mTvMatterType.setOnClickListener(this);

        // The presenter must exist before initData, which makes the first request with it.
        mCruiseFollowPresenter = new CruiseFollowPresenter(this, this);

        initData();
        timePickerView();

    }

    private void timePickerView() {
        /**
         * 日期选择器
         */
        String nowDate = "2018-01-01 00:00";
        // nowDate and nowDate2 are the lower and upper bounds given to both pickers, in the
        // yyyy-MM-dd HH:mm format they use.
        String nowDate2 = "2049-12-31 23:59";
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Dropping the last six characters removes the " HH:mm" part of the picked value,
                // so only the date is shown.
                mTvTaskCruiseStartTime.setText(time.substring(0, time.length() - 6));
                // The full picked string is kept for the end picker. For example, picking
                // 2018-03-05 00:00 shows 2018-03-05 on the label and stores 2018-03-05 00:00 here.
                timePickerEnd = time;
                // Read back from the label, so mStartTime holds only the date part that is sent
                // with the next request.
                mStartTime = mTvTaskCruiseStartTime.getText().toString();
            }
        }, nowDate, nowDate2); // 日期格式：yyyy-MM-dd HH:mm
        customDatePickerStart.showSpecificTime(false); // 不显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动


        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Same trimming as the start picker: a pick of 2018-03-09 00:00 shows and stores
                // 2018-03-09.
                mTvTaskCruiseEndTime.setText(time.substring(0, time.length() - 6));
                mStopTime = mTvTaskCruiseEndTime.getText().toString();
            }
        }, nowDate, nowDate2); // 日期格式：yyyy-MM-dd HH:mm
        customDatePickerEnd.showSpecificTime(false); // 不显示时和分
        customDatePickerEnd.setIsLoop(false); // 不允许循环滚动
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 10, R.color.background));
        // First load with the initial filters: empty dates and both types "0".
        mCruiseFollowPresenter.showCruiseList(mXrclv, AppConstants.userToken(this), mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType);

        // Tapping the loading layout in its error state, or in its empty state below, reloads page
        // 1 with the current filters.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mCruiseFollowPresenter.showCruiseList(mXrclv, AppConstants.userToken(CruiseFollowActivity.this),
                        mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType);
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mCruiseFollowPresenter.showCruiseList(mXrclv, AppConstants.userToken(CruiseFollowActivity.this),
                        mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType);
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over at page 1, so the next load-more asks for page 2.
                page = 1;
                mCruiseFollowPresenter.showCruiseList(mXrclv, AppConstants.userToken(CruiseFollowActivity.this),
                        mStartTime, mStopTime, mTaskCategory, page + "", "10", mMatterType);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the new number is sent; if that page fails, failed
                // lowers it again and the next load-more asks for the same page.
                page += 1;
                mCruiseFollowPresenter.loadMoreCruiseList(mXrclv, AppConstants.userToken(CruiseFollowActivity.this),
                        mStartTime, mStopTime, mTaskCategory, page + "", "10", mMatterType);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Search only reloads with filters already chosen; choosing a date or a type merely stores
        // it.
        if (v == mIvBack) {
            finish();
        } else if (v == mBtSearch) {
            page = 1;
            mCruiseFollowPresenter.showCruiseList(mXrclv, AppConstants.userToken(this),
                    mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType);
        } else if (v == mTvTaskCruiseStartTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (v == mTvTaskCruiseEndTime) {
            // With no start date shown, the end picker opens at the current time; otherwise it
            // opens from the stored start selection.
            if (mTvTaskCruiseStartTime.getText().toString().equals("")) {
                customDatePickerEnd.show(timePickerStart);
            } else {
                customDatePickerEnd.show(timePickerEnd.substring(0, timePickerEnd.length() - 3));
            }
        } else if (v == mTvMatterType) {
            CruiseMatterTypeDialog matterTypeDialog = new CruiseMatterTypeDialog(this,
                    new CruiseMatterTypeDialog.DialogListener() {
                        @Override
                        public void refreshUI(String type, String typeName) {
                            // The dialog returns a value and its display name: the name goes on
                            // the label and the value into the next request.
                            mTvMatterType.setText(typeName);
                            mMatterType = type;
                        }
                    });
            matterTypeDialog.show();
        } else if (v == mTvTaskType) {
            CruiseTypeDialog taskTypeDialog = new CruiseTypeDialog(this,
                    new CruiseTypeDialog.DialogListener() {
                        @Override
                        public void refreshSexUI(String category, String categoryName) {
                            // Category value for requests, with its name shown on the label.
                            mTaskCategory = category;
                            mTvTaskType.setText(categoryName);
                        }
                    }
            );
            taskTypeDialog.show();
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
            // refreshComplete stops the list's loading indicator, and the message goes to a toast
            // instead of the state view.
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A first-page failure shows msg in the loading layout's state view, whose tap listener
        // reloads page 1.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this,this);
    }

    @Override
    public void getDate(String status, Object data) {
        // Only the status "success" triggers a reload; data is ignored, and the detail screen
        // passes null.
        if (status.equals("success")) {
            page = 1;
            mCruiseFollowPresenter.showCruiseList(mXrclv, AppConstants.userToken(this),
                    mStartTime, mStopTime, mTaskCategory, "1", "10", mMatterType);
        }
    }
}
