/*
 * Shows a paged list of upkeep tasks that can be filtered by start date, keyword and frequency,
 * and lets the user claim the tasks they select. onCreate binds the views and creates the
 * presenter and the loading dialog. initData then requests the frequency options and the first
 * page, and wires retry, refresh and load-more. Results come back through the UpkeepTaskPoolView
 * callbacks, which switch the loading layout, store the adapter or frequency list, and reload
 * after a claim. The filter fields and page are shared by every list request, so a changed filter
 * only takes effect on the next search, refresh or retry.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.UpkeepTaskpoolAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.UpkeepTaskPoolList;
import com.belvovio.propro.propro.dialog.FrequencyDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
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

public class UpkeepTaskPoolActivity extends Activity implements View.OnClickListener, UpkeepTaskPoolView, CompoundButton.OnCheckedChangeListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_taskpool_start_time)
    TextView mTvTaskpoolStartTime;
    @Bind(R.id.tv_taskpool_frequency)
    TextView mTvTaskpoolFrequency;
    @Bind(R.id.llay_taskpool_frequency)
    LinearLayout mLlayTaskpoolFrequency;
    @Bind(R.id.bt_search)
    TextView mBtSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.cb_all)
    CheckBox mCbAll;
    @Bind(R.id.bt_get_task)
    Button mBtGetTask;
    @Bind(R.id.et_taskpool_keyword)
    EditText mEtTaskpoolKeyword;

    /**
     * Built with this activity as both context and view; each request goes through it, and its
     * answers arrive in the callback methods below.
     */
    private UpkeepTaskPoolPresenter mUpkeepTaskPoolPresenter;
    /**
     * Null until the first success callback; the claim button and the select-all box both check
     * for that before touching it.
     */
    private UpkeepTaskpoolAdapter mUpkeepTaskpoolAdapter;
    /**
     * Shown only while a claim request runs; getTaskSuccess, getTaskFailed and failureToken each
     * dismiss it.
     */
    private RequestLoadingDialog dialog;

    //开始时间
    private CustomDatePicker customDatePickerStart;
    /**
     * The current time as "yyyy-MM-dd HH:mm", taken once in timePickerView and used as the
     * picker's initial value on every open.
     */
    private String timePickerStart;
    //开始时间
    private String mStartDate = "";
    //关键字
    private String mKeyword = "";
    //巡查频次ID
    private String mCycleId = "0";
    //巡查频次信息
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    //页码
    private int page = 1;
    //Adapter列表
    private List<UpkeepTaskPoolList> mUpkeepTaskPoolLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before listeners are set on them, and the presenter
        // must exist before initData issues its first requests.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_taskpool);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        mIvBack.setOnClickListener(this);
        mTvTaskpoolStartTime.setOnClickListener(this);
        mLlayTaskpoolFrequency.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mCbAll.setOnCheckedChangeListener(this);
        mBtGetTask.setOnClickListener(this);

        mUpkeepTaskPoolPresenter = new UpkeepTaskPoolPresenter(this, this);
        dialog = new RequestLoadingDialog(this);

        initData();
        timePickerView();
    }


    /**
     * 创建时间选择器
     */
    private void timePickerView() {
        // Locale.CHINA fixes the digits and format, so the string matches the picker's own
        // "yyyy-MM-dd HH:mm" bounds below.
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The picker only offers times between the two bounds passed after the handler.
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { //回调接口，获得选中的时间

                // Drops the last six characters (" HH:mm") of the picked string, keeping the date.
                // A string shorter than six characters would throw. mStartDate is read back from
                // the view so the filter matches what is shown.
                mTvTaskpoolStartTime.setText(time.substring(0, time.length()-6));
                mStartDate = mTvTaskpoolStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");

        customDatePickerStart.showSpecificTime(false);
        customDatePickerStart.setIsLoop(false);
    }

    /**
     * 初始化Data部分
     */
    private void initData() {
        //设置RecycleView
        mXrclv.verticalLayoutManager()
                .addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));

        //获取巡查频次
        mUpkeepTaskPoolPresenter.getFrequency(AppConstants.userToken(this));
        //获取接口数据
        mUpkeepTaskPoolPresenter.showUpkeepTaskpoolList(mXrclv, AppConstants.userToken(this), mStartDate, mKeyword, mCycleId, "1", "10");

        // Retry from the empty view always asks for page 1 with the current filters, so page is
        // reset to match.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mUpkeepTaskPoolPresenter.showUpkeepTaskpoolList(mXrclv, AppConstants.userToken(UpkeepTaskPoolActivity.this), mStartDate, mKeyword, mCycleId, "1", "10");
            }
        });
        // Same retry for the error state that failed() shows when a first-page request fails.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mUpkeepTaskPoolPresenter.showUpkeepTaskpoolList(mXrclv, AppConstants.userToken(UpkeepTaskPoolActivity.this), mStartDate, mKeyword, mCycleId, "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // page is 1 here, so this request is the same as the other first-page calls.
                mUpkeepTaskPoolPresenter.showUpkeepTaskpoolList(mXrclv, AppConstants.userToken(UpkeepTaskPoolActivity.this), mStartDate, mKeyword, mCycleId, page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request; if it fails, failed() steps it back so the
                // next load-more asks for the same page again.
                page++;
                mUpkeepTaskPoolPresenter.loadMoreUpkeepTaskpoolList(mXrclv, AppConstants.userToken(UpkeepTaskPoolActivity.this), mStartDate, mKeyword, mCycleId, page + "", "10");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // Hides the soft keyboard before closing, if the window has a decor view.
            View v1 = getWindow().peekDecorView();
            if (null != v1) {
                InputMethodManager imm = (InputMethodManager)this.getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v1.getWindowToken(),2);
            }
            finish();
        }
        else if (v == mTvTaskpoolStartTime) {
            // Opens at the time captured when the picker was built, not at a date picked earlier.
            customDatePickerStart.show(timePickerStart);
        }
        else if (v == mLlayTaskpoolFrequency) {
            // The frequency options load asynchronously; while none have arrived, tapping asks for
            // them again instead of opening an empty dialog.
            if (mBaseKeyValues.isEmpty()){
                ToastUtil.showToast(this, "正在请求请重试");
                mUpkeepTaskPoolPresenter.getFrequency(AppConstants.userToken(this));
            }
            else {
                new FrequencyDialog(this, mBaseKeyValues, new FrequencyDialog.Listener() {
                    @Override
                    public void refreshUI(String id, String item) {
                        // Only stores the chosen id and label; the list is not reloaded until the
                        // next search, refresh or retry.
                        mCycleId = id;
                        mTvTaskpoolFrequency.setText(item);
                    }
                }).show();
            }
        }
        else if (v == mBtSearch){
            // The keyword is trimmed and URI-encoded before storing, e.g. "pump room" becomes
            // "pump%20room". Later refreshes reuse this value, not the text currently in the
            // field.
            mKeyword = Uri.encode(mEtTaskpoolKeyword.getText().toString().trim());
            page = 1;
            mUpkeepTaskPoolPresenter.showUpkeepTaskpoolList(mXrclv, AppConstants.userToken(this), mStartDate, mKeyword, mCycleId, "1", "10");
        }
        else if (v == mBtGetTask){
            // A claim needs a loaded list and at least one selected item.
            if (mUpkeepTaskpoolAdapter == null || mUpkeepTaskpoolAdapter.getSelectedItem().size() == 0){
                ToastUtil.showToast(this, "请先选择要领取的任务");
            }
            else {
                dialog.show();
                // Joins the selected ids with commas, e.g. ids 3 and 7 give "3,7," and then "3,7"
                // after the last character is cut. At least one item is selected here, so the
                // string is never empty when cut.
                String s = "";
                for (int i = 0; i < mUpkeepTaskpoolAdapter.getSelectedItem().size(); i++) {
                    s += mUpkeepTaskpoolAdapter.getSelectedItem().get(i).getId() + ",";
                }
                mUpkeepTaskPoolPresenter.getTask(AppConstants.userToken(this), s.substring(0, s.length()-1));
            }
        }
    }

    @Override
    public void start() {
        // Called by the presenter when a list request starts.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success(UpkeepTaskpoolAdapter adapter) {
        // A new adapter may arrive on each successful load, so the item click listener is attached
        // again every time.
        mLoadingLayout.showContent();
        mUpkeepTaskpoolAdapter = adapter;

        mUpkeepTaskpoolAdapter.setOnItemClickListener(new UpkeepTaskpoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, List<UpkeepTaskPoolList> taskPoolLists) {
                //显示任务详情
                AlertDialog.Builder  builder = new AlertDialog.Builder(UpkeepTaskPoolActivity.this);
                // Reads the tapped row from the list that the adapter passes in, so position and
                // data come from the same source.
                builder.setMessage("任务名称："+taskPoolLists.get(position).getTask_name()+
                        "\n系统名称："+taskPoolLists.get(position).getSystem_name()+
                        "\n设备名称："+taskPoolLists.get(position).getDevice_name()+
                        "\n项目位置："+taskPoolLists.get(position).getDevice_position()+
                        "\n巡查编号："+taskPoolLists.get(position).getMaintain_code()+
                        "\n设备编号："+taskPoolLists.get(position).getDevice_code()+
                        "\n设备序号："+taskPoolLists.get(position).getDevice_serial()+
                        "\n开始时间："+taskPoolLists.get(position).getStart_date()+
                        "\n结束时间："+taskPoolLists.get(position).getStop_date());
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // First-page failure replaces the list with the error state; its click listener retries
        // page 1.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void hzSuccess(List<BaseKeyValue> baseKeyValueList) {
        // Replaces the stored options; the frequency click handler decides between dialog and
        // re-request based on whether this list is empty.
        mBaseKeyValues = baseKeyValueList;
    }

    @Override
    public void hzFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getTaskSuccess() {
        dialog.dismiss();
        // After a claim, the first page is reloaded with the current filters.
        page = 1;
        mUpkeepTaskPoolPresenter.showUpkeepTaskpoolList(mXrclv, AppConstants.userToken(this), mStartDate, mKeyword, mCycleId, "1", "10");
    }

    @Override
    public void getTaskFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        // An invalid token ends the session through ExitUtil after the message is shown.
        ExitUtil.exit(this, this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // list not loaded yet
        if (mUpkeepTaskpoolAdapter == null) {
            // Toggling before the first successful load changes nothing in the list.
            return;
        }
            // Only the size of this list is used: every index from 0 up to it is set to the box's
            // new state, so unchecking also clears items that were selected one by one.
            mUpkeepTaskPoolLists = mUpkeepTaskpoolAdapter.getAllItem();
        if (isChecked){
            for (int i = 0; i < mUpkeepTaskPoolLists.size(); i++) {
                mUpkeepTaskpoolAdapter.setItemChecked(i, true);
            }
        }
        else {
            for (int i = 0; i < mUpkeepTaskPoolLists.size(); i++) {
                mUpkeepTaskpoolAdapter.setItemChecked(i, false);
            }
        }
    }
}
