/*
 * Shows a paged, filterable list of task-pool entries and lets the user claim selected entries,
 * either directly through the presenter or by passing their IDs to another screen. Filter state
 * lives in fields: the date range, the URL-encoded keyword, matter type, handle state and time
 * sort. Every reload sends these fields to TaskPoolPresenter.showTaskPoolList with page 1 and size
 * "10"; load-more sends the raised page instead. The presenter reports back through the
 * TaskPoolView callbacks. Its success callback hands over the adapter that the claim buttons and
 * the select-all box then read the selection from. Other screens can force a reload through the
 * listener registered under "TaskPoolActivity".
 */
package com.belvovio.propro.propro.w_office.cruise.task_pools;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.PopWinAdapter;
import com.belvovio.propro.propro.adapter.TaskPoolAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.TaskPoolList;
import com.belvovio.propro.propro.dialog.CruiseMatterTypeDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderWaitAppointActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_task.CruiseTaskActivity;
import com.belvovio.propro.propro.w_office.cruise.originating_task.OriginatingTaskActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class TaskPoolActivity extends BaseActivity implements View.OnClickListener, TaskPoolView, CompoundButton.OnCheckedChangeListener, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_search)
    TextView mBtSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.sv_search)
    SearchView mSvSearch;
    @Bind(R.id.tv_taskpool_start_time)
    TextView mTvTaskpoolStartTime;
    @Bind(R.id.tv_taskpool_end_time)
    TextView mTvTaskpoolEndTime;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.bt_get_task)
    Button mBtGetTask;
    @Bind(R.id.tv_matter_type)
    TextView mTvMatterType;
    @Bind(R.id.bt_get)
    Button mBtGet;
    @Bind(R.id.tv_add_task)
    TextView mTvAddTask;
    @Bind(R.id.tv_get_status)
    TextView mTvGetStatus;
    @Bind(R.id.iv_get_status)
    ImageView mIvGetStatus;
    @Bind(R.id.llay_get_status)
    LinearLayout mLlayGetStatus;
    @Bind(R.id.tv_time_rank)
    TextView mTvTimeRank;
    @Bind(R.id.iv_time_rank)
    ImageView mIvTimeRank;
    @Bind(R.id.llay_time_rank)
    LinearLayout mLlayTimeRank;
    @Bind(R.id.tv_task_type)
    TextView mTvTaskType;
    @Bind(R.id.iv_task_type)
    ImageView mIvTaskType;
    @Bind(R.id.llay_task_type)
    LinearLayout mLlayTaskType;
    @Bind(R.id.llay_root)
    LinearLayout mLlayRoot;
    @Bind(R.id.iv_pop_bg)
    ImageView mIvPopBg;
    @Bind(R.id.bt_my_task)
    Button mBtMyTask;
    @Bind(R.id.llay_do)
    LinearLayout mLlayDo;
    @Bind(R.id.rlay_bottom)
    RelativeLayout mRlayBottom;
    /**
     * Empty until a date is picked or a query is submitted. It is sent as-is as the start bound of
     * the date filter.
     */
    private String mStartTime = "";
    private String mStopTime = "";
    private String mKeyword = "";
    /**
     * Holds the full "yyyy-MM-dd HH:mm" string last returned by the start picker, used to seed the
     * end picker. It stays null until the start picker returns.
     */
    private String timePickerEnd; // 开始时间
    /**
     * The current time when the pickers are built, formatted as "yyyy-MM-dd HH:mm". It is the
     * start picker's initial value, and the end picker's initial value while no start date is
     * shown.
     */
    private String timePickerStart; // 开始时间
    private CustomDatePicker customDatePickerEnd, customDatePickerStart;
    /**
     * 1-based page index. Every fresh query resets it to 1, load-more raises it, and failed lowers
     * it again when a later page fails.
     */
    private int page = 1;
    private TaskPoolPresenter mTaskPoolPresenter;
    /**
     * Null until the first success callback. The claim buttons and select-all read the selection
     * from it.
     */
    private TaskPoolAdapter mTaskPoolAdapter;
    private List<TaskPoolList> mTaskPoolLists = new ArrayList<>();
    /**
     * "0" is the key of the first task-type choice, so the first request asks for that type.
     */
    private String mMatterType = "0";
    private RequestLoadingDialog dialog;
    private PopupWindow popUpWindow;
    /**
     * Scratch list shared by both dropdowns. Each opening clears and refills it, and item clicks
     * read the chosen key and value from it by position.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    /**
     * Key of the get-status filter. "1" is the first status choice and the only key that keeps
     * mLlayDo visible.
     */
    private String mHandleState = "1";
    /**
     * Time-sort key sent with every request. The sort header toggles it between "1" and "2".
     */
    private String mTimeSort = "1";
    /**
     * Track which arrow icon each dropdown header shows. A header click flips the flag, and it
     * goes back to false when that popup closes or an item is picked.
     */
    private Boolean lingqu = false, renwu = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskpool);
        ButterKnife.bind(this);
        // Registers this screen under "TaskPoolActivity" so another component can call
        // getDate("success") and make the list reload.
        AppConstants.setNotifyListener("TaskPoolActivity", this);
        mIvBack.setOnClickListener(this);
        mTvTaskpoolStartTime.setOnClickListener(this);
        mTvTaskpoolEndTime.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mCbAll.setOnCheckedChangeListener(this);
        mBtGetTask.setOnClickListener(this);
        mTvMatterType.setOnClickListener(this);
        mBtGet.setOnClickListener(this);
        mTvAddTask.setOnClickListener(this);
        mLlayGetStatus.setOnClickListener(this);
        mLlayTimeRank.setOnClickListener(this);
        mLlayTaskType.setOnClickListener(this);
        mBtMyTask.setOnClickListener(this);
        // The direct-claim button mBtGet is shown only when staffDeptHeader returns "1" and is
        // hidden otherwise.
        if (AppConstants.staffDeptHeader(TaskPoolActivity.this).equals("1")) {
            mBtGet.setVisibility(View.VISIBLE);
        } else {
            mBtGet.setVisibility(View.GONE);
        }
        // The presenter must exist before initData, which sends the first list request through it.
        mTaskPoolPresenter = new TaskPoolPresenter(this, this);
        dialog = new RequestLoadingDialog(this);
        // Sets a vertical layout on the recycler and adds a divider decoration drawn in the line
        // colour.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        initView();
        initData();
        timePickerView();
    }

    private void timePickerView() {
        // Both pickers accept values from "2018-01-01 00:00" to "2049-12-31 23:59". Each handler
        // stores the shortened date shown in its text view as the filter value.
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Drops the " HH:mm" part of a "yyyy-MM-dd HH:mm" value, keeping the date alone.
                // The shown text is what mStartTime sends.
                mTvTaskpoolStartTime.setText(time.substring(0, time.length() - 6));
                // Keeps the full picked string so the end picker can open near the chosen start.
                timePickerEnd = time;
                mStartTime = mTvTaskpoolStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerStart.showSpecificTime(false);
        customDatePickerStart.setIsLoop(false);

        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Same trimming as the start picker: "2018-03-05 14:30" becomes "2018-03-05",
                // which is also what mStopTime receives.
                mTvTaskpoolEndTime.setText(time.substring(0, time.length() - 6));
                mStopTime = mTvTaskpoolEndTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerEnd.showSpecificTime(false);
        customDatePickerEnd.setIsLoop(false);
    }

    private void initView() {
        // Reaches into the support SearchView's inner text field and search plate by their library
        // IDs to set text size, colours and a transparent background.
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        mSvSearch.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        mSvSearch.setQueryHint("请在此处输入关键字");
        // Keeps the search field expanded instead of collapsed to an icon.
        mSvSearch.setIconifiedByDefault(false);
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // The keyword is URL-encoded as UTF-8 before it is stored. For example, "a b"
                    // becomes "a+b". If encoding throws, mKeyword keeps its previous value.
                    mKeyword = java.net.URLEncoder.encode(query, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Submitting re-reads both dates from their text views and restarts at page 1 with
                // all current filters.
                mStartTime = mTvTaskpoolStartTime.getText().toString();
                mStopTime = mTvTaskpoolEndTime.getText().toString();
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Typing only updates mKeyword. No request goes out until the query is
                    // submitted or the search button is clicked.
                    mKeyword = java.net.URLEncoder.encode(newText, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    private void initData() {
        // First load uses the initial filters: empty dates and keyword, matter type "0", handle
        // state "1" and time sort "1".
        mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击空视图
                // Unchecking select-all before reloading fires onCheckedChanged if the box was
                // checked, so the current adapter's items are unmarked too.
                mCbAll.setChecked(false);
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {//点击加载视图
            @Override
            public void onClick(View v) {
                mCbAll.setChecked(false);
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh follows the same reset, sending page as text, which is "1" at
                // this point.
                mCbAll.setChecked(false);
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, page + "", "10", mMatterType, mHandleState, mTimeSort);
            }

            @Override
            public void onLoadMore() {
                // Raises the page before asking for it. If that page fails, failed steps back, so
                // the next load-more asks for the same page again. For example, page 2 becomes 3;
                // on failure it returns to 2, and the next attempt requests 3.
                page++;
                mTaskPoolPresenter.loadMoreTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, page + "", "10", mMatterType, mHandleState, mTimeSort);
            }
        });
    }

    /**
     * Dispatches on which bound view was clicked. Header clicks open a dropdown or reload the
     * list; buttons claim tasks or open other screens.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {//返回键
            // Hides the soft keyboard before finishing, but only when the window already has a
            // decor view.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mTvTaskpoolStartTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (v == mTvTaskpoolEndTime) {
            // An empty start field means the start picker has not returned yet, so the end picker
            // opens at the current time.
            if (mTvTaskpoolStartTime.getText().toString().equals("")) {
                customDatePickerEnd.show(timePickerStart);
            } else {
                // A shown start date means timePickerEnd has been set. Its last three characters
                // are cut off before it is passed as the end picker's initial value.
                customDatePickerEnd.show(timePickerEnd.substring(0, timePickerEnd.length() - 3));
            }
        } else if (v == mTvMatterType) {
            new CruiseMatterTypeDialog(this, new CruiseMatterTypeDialog.DialogListener() {
                @Override
                public void refreshUI(String keys, String values) {
                    mTvMatterType.setText(values);
                    // The dialog's keys become the matter-type filter. No reload happens here; the
                    // next query uses the new value.
                    mMatterType = keys;
                }
            }).show();
        } else if (v == mBtSearch) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            page = 1;
            // Search sends the keyword last encoded by the search box and the dates last stored by
            // the pickers, starting again at page 1.
            mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                    mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
        } else if (v == mBtGet) {//领取
            if (mTaskPoolAdapter.getSelectedItem().size() == 0) {
                ToastUtil.showToast(this, "请先选择要领取的任务");
            } else {
                // Joins the selected IDs with commas, then drops the trailing comma. For example,
                // IDs 5 and 9 give "5,9," and then "5,9".
                String ids = "";
                for (int i = 0; i < mTaskPoolAdapter.getSelectedItem().size(); i++) {
                    ids = ids + mTaskPoolAdapter.getSelectedItem().get(i).getId() + ",";
                }
                // Passes the joined IDs to WorkOrderWaitAppointActivity with type "taskPool"
                // rather than claiming them on this screen.
                Intent intent = new Intent(this, WorkOrderWaitAppointActivity.class);
                intent.putExtra("ids", ids.substring(0, ids.length() - 1));
                intent.putExtra("type", "taskPool");
                startActivity(intent);
            }
        } else if (v == mBtGetTask) {
            if (mTaskPoolAdapter.getSelectedItem().size() == 0) {
                ToastUtil.showToast(this, "请先选择要领取的任务");
            } else {
                // The loading dialog stays up until getTaskSuccess, getTaskFailed or failureToken
                // dismisses it.
                dialog.show();
                String ids = "";
                for (int i = 0; i < mTaskPoolAdapter.getSelectedItem().size(); i++) {
                    ids = ids + mTaskPoolAdapter.getSelectedItem().get(i).getId() + ",";
                }
                // Same comma-joined ID list as the other claim button, but sent to the presenter's
                // getTask call.
                mTaskPoolPresenter.getTask(AppConstants.userToken(TaskPoolActivity.this), ids.substring(0, ids.length() - 1));
            }
        } else if (v == mTvAddTask) {
            startActivity(new Intent(this, OriginatingTaskActivity.class));
        } else if (v == mLlayGetStatus) {
            // Rebuilds the shared list with the two get-status choices, keyed "1" and "2", before
            // showPop builds its adapter from it.
            if (!mBaseKeyValues.isEmpty()) {
                mBaseKeyValues.clear();
            }
            mBaseKeyValues.add(new BaseKeyValue("1", "未领取"));
            mBaseKeyValues.add(new BaseKeyValue("2", "已领取"));
            showPop();
            if (lingqu) {
                mIvGetStatus.setImageResource(R.drawable.arrows_shang);
                lingqu = false;
            } else {
                mIvGetStatus.setImageResource(R.drawable.arrows_xia);
                lingqu = true;
            }
            // Shows the dimming image behind the popup. The popup's dismiss listener hides it
            // again.
            mIvPopBg.setVisibility(View.VISIBLE);
        } else if (v == mLlayTimeRank) {
            // Flips the sort between "1" and "2", swaps the arrow icon and reloads from page 1.
            // Any other value is left unchanged.
            if (mTimeSort.equals("1")) {
                mTimeSort = "2";
                mIvTimeRank.setImageResource(R.drawable.arrows_xia);
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
            } else if (mTimeSort.equals("2")) {
                mTimeSort = "1";
                mIvTimeRank.setImageResource(R.drawable.arrows_shang);
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
            }
        } else if (v == mLlayTaskType) {
            // Same flow as the status dropdown, with four task-type choices keyed "0" to "3".
            if (!mBaseKeyValues.isEmpty()) {
                mBaseKeyValues.clear();
            }
            mBaseKeyValues.add(new BaseKeyValue("0", "全部"));
            mBaseKeyValues.add(new BaseKeyValue("1", "日常巡查"));
            mBaseKeyValues.add(new BaseKeyValue("2", "设备巡查"));
            mBaseKeyValues.add(new BaseKeyValue("3", "设备保养"));
            showPop2();
            if (renwu) {
                mIvTaskType.setImageResource(R.drawable.arrows_shang);
                renwu = false;
            } else {
                mIvTaskType.setImageResource(R.drawable.arrows_xia);
                renwu = true;
            }
            mIvPopBg.setVisibility(View.VISIBLE);
        } else if (v == mBtMyTask) {
            startActivity(new Intent(this, CruiseTaskActivity.class));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPop() {
        // Builds a new focusable PopupWindow on every call and stores it in popUpWindow. It fills
        // the width and is anchored 10 pixels below mLlayRoot.
        View view = getLayoutInflater().inflate(R.layout.pop_task_pool, null);
        ListView mLv = (ListView) view.findViewById(R.id.lv);
        mLv.setAdapter(new PopWinAdapter(this, mBaseKeyValues));
        popUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popUpWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popUpWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popUpWindow.setTouchable(true);
        popUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popbg)));
        popUpWindow.setOutsideTouchable(true);
        popUpWindow.showAsDropDown(mLlayRoot, 0, 10);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry's value becomes the status label and its key becomes
                // mHandleState, then the list reloads from page 1.
                popUpWindow.dismiss();
                mTvGetStatus.setText(mBaseKeyValues.get(position).getValue());
                mHandleState = mBaseKeyValues.get(position).getKey();
                mIvGetStatus.setImageResource(R.drawable.arrows_shang);
                lingqu = false;
                // mLlayDo is visible only for key "1"; any other status hides it.
                if (mBaseKeyValues.get(position).getKey().equals("1")) {
                    mLlayDo.setVisibility(View.VISIBLE);
                } else {
                    mLlayDo.setVisibility(View.GONE);
                }
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
            }
        });
        popUpWindow.isShowing();
        // However the popup closes, including a touch outside it, this hides mIvPopBg and resets
        // the arrow and its flag.
        popUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvPopBg.setVisibility(View.GONE);
                mIvGetStatus.setImageResource(R.drawable.arrows_shang);
                lingqu = false;
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPop2() {
        View view = getLayoutInflater().inflate(R.layout.pop_task_pool, null);
        ListView mLv = (ListView) view.findViewById(R.id.lv);
        mLv.setAdapter(new PopWinAdapter(this, mBaseKeyValues));
        popUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popUpWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popUpWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popUpWindow.setTouchable(true);
        popUpWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.popbg)));
        popUpWindow.setOutsideTouchable(true);
        popUpWindow.showAsDropDown(mLlayRoot, 0, 10);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popUpWindow.dismiss();
                mTvTaskType.setText(mBaseKeyValues.get(position).getValue());
                mMatterType = mBaseKeyValues.get(position).getKey();
                mIvTaskType.setImageResource(R.drawable.arrows_shang);
                renwu = false;
                page = 1;
                mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                        mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
            }
        });
        popUpWindow.isShowing();
        popUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvPopBg.setVisibility(View.GONE);
                mIvTaskType.setImageResource(R.drawable.arrows_shang);
                renwu = false;
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Marks or unmarks every item the adapter returns from getAllItem, one index at a time.
        // mTaskPoolLists is replaced by that list here.
        mTaskPoolLists = mTaskPoolAdapter.getAllItem();
        if (isChecked) {
            for (int i = 0; i < mTaskPoolLists.size(); i++) {
                mTaskPoolAdapter.setItemChecked(i, true);
            }
        } else {
            for (int i = 0; i < mTaskPoolLists.size(); i++) {
                mTaskPoolAdapter.setItemChecked(i, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On close, tells the listener registered as "MainHomePageFragmentNew" with title
        // "success" so that screen can refresh.
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success", null);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
        // An empty result also hides the bottom bar mRlayBottom; success shows it again.
        mRlayBottom.setVisibility(View.GONE);
    }

    @Override
    public void success(TaskPoolAdapter adapter) {
        mLoadingLayout.showContent();
        mRlayBottom.setVisibility(View.VISIBLE);
        // Keeps the presenter's adapter so later selection reads go to the list on screen.
        mTaskPoolAdapter = adapter;
    }

    @Override
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A first-page failure replaces the list with the state view. Clicking that view reloads
        // from page 1.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void getTaskSuccess() {
        dialog.dismiss();
        // After a claim, clears select-all and reloads page 1 with the current filters, then
        // notifies "MainHomePageFragmentNew" as onDestroy does.
        mCbAll.setChecked(false);
        page = 1;
        mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success", null);
    }

    @Override
    public void getTaskFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        // A token failure also closes the dialog, shows the message and hands off to
        // ExitUtil.exit.
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String title, Object msg) {
        // Only the title "success" triggers a reload from page 1 with select-all cleared. The msg
        // argument is not read.
        if (title.equals("success")) {
            mCbAll.setChecked(false);
            page = 1;
            mTaskPoolPresenter.showTaskPoolList(mXrclv, AppConstants.userToken(TaskPoolActivity.this),
                    mStartTime, mStopTime, mKeyword, "1", "10", mMatterType, mHandleState, mTimeSort);
        }
    }
}
