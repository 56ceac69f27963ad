/*
 * Filter screen where the user picks a start date, an end date, a community and a task state, then
 * opens the upkeep record list with those values. Every click goes through onClick. The two date
 * pickers write into mStartTime and mStopTime, the state dialog writes mTaskState, and the
 * community row asks the presenter for a list that comes back through the UpkeepTaskConditionView
 * callbacks and then fills mProjectId. Pressing mTvCondition passes all four values as the extras
 * "startDate", "stopDate", "projectId" and "taskState" to UpkeepTaskRecordActivity. The loading
 * dialog is shown before the community request and dismissed in each of the three callbacks.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.dialog.UpkeepConditionDialog;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/***********************
 * *  设施保养-保养记录筛选界面
 */
public class UpkeepTaskConditionActivity extends Activity implements View.OnClickListener, UpkeepTaskConditionView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_condition_start_time)
    TextView mTvConditionStartTime;
    @Bind(R.id.tv_condition_stop_time)
    TextView mTvConditionStopTime;
    @Bind(R.id.tv_condition_location)
    TextView mTvConditionLocation;
    @Bind(R.id.llay_condition_location)
    LinearLayout mLlayConditionLocation;
    @Bind(R.id.tv_condition_status)
    TextView mTvConditionStatus;
    @Bind(R.id.llay_condition_status)
    LinearLayout mLlayConditionStatus;
    @Bind(R.id.tv_condition)
    TextView mTvCondition;

    /**
     * Stays "0" and is sent as is when no community has been chosen; the task state below works
     * the same way.
     */
    private String mProjectId = "0";//小区id
    private String mTaskState = "0";//任务状态
    /**
     * Empty until a date is picked, so the record screen receives "" for an unset bound.
     */
    private String mStartTime = "";
    private String mStopTime = "";

    private UpkeepTaskConditionPresenter mUpkeepTaskConditionPresenter;
    private CustomDatePicker customDatePickerStart, customDatePickerEnd;
    /**
     * timePickerStart is the current time as "yyyy-MM-dd HH:mm"; timePickerEnd is the full string
     * the start picker last returned, and it is null until a start date is chosen.
     */
    private String timePickerStart, timePickerEnd;
    private RequestLoadingDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_task_condition);
        ButterKnife.bind(this);

        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);
        mLlayConditionLocation.setOnClickListener(this);
        mLlayConditionStatus.setOnClickListener(this);
        mTvCondition.setOnClickListener(this);
        mTvConditionStartTime.setOnClickListener(this);
        mTvConditionStopTime.setOnClickListener(this);

        // Both the dialog and the presenter must exist before any click can reach onClick, and
        // timePickerView must run before the date fields are tapped because it creates both
        // pickers.
        dialog = new RequestLoadingDialog(this);
        mUpkeepTaskConditionPresenter = new UpkeepTaskConditionPresenter(this, this);
        timePickerView();
    }

    /**
     * 使用封装的时间选择器
     */
    private void timePickerView() {
        // Used as the opening position of the start picker, and of the end picker when no start
        // date has been chosen yet.
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Six characters are cut from the end of the chosen string. For a 16-character
                // "yyyy-MM-dd HH:mm" value this leaves the 10-character date, which is both
                // displayed and stored as mStartTime.
                mTvConditionStartTime.setText(time.substring(0, time.length() - 6));
                // The untrimmed value is kept so the end picker can later open at the chosen start
                // instead of today.
                timePickerEnd = time;
                mStartTime = mTvConditionStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePickerStart.showSpecificTime(false); // 不显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动

        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Trimmed the same way as the start value, so the record screen receives only the
                // date part.
                mTvConditionStopTime.setText(time.substring(0, time.length() - 6));
                mStopTime = mTvConditionStopTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePickerEnd.showSpecificTime(false); // 不显示时和分
        customDatePickerEnd.setIsLoop(false); // 不允许循环滚动
    }


    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mLlayConditionLocation) {//点击小区
            // Shown before the request; each presenter callback dismisses it.
            dialog.show();
            mUpkeepTaskConditionPresenter.getCommunity(AppConstants.userToken(this));
        } else if (view == mLlayConditionStatus) {//点击选择状态
            // The dialog's listener hands back an id and a label: the id becomes the task state
            // sent onward, and the label is only displayed.
            new UpkeepConditionDialog(this, new UpkeepConditionDialog.DialogListener() {
                @Override
                public void refreshSexUI(String mResidentSexId, String mResidentSex) {
                    mTaskState = mResidentSexId;
                    mTvConditionStatus.setText(mResidentSex);
                }
            }).show();
        } else if (view == mTvCondition) {
            // All four values are sent whether or not they were set, so the record screen gets "0"
            // or "" for any filter the user skipped.
            Intent upkeepTaskRecord = new Intent(this, UpkeepTaskRecordActivity.class);
            upkeepTaskRecord.putExtra("startDate", mStartTime);
            upkeepTaskRecord.putExtra("stopDate", mStopTime);
            upkeepTaskRecord.putExtra("projectId", mProjectId);
            upkeepTaskRecord.putExtra("taskState", mTaskState);
            startActivity(upkeepTaskRecord);
        } else if (view == mTvConditionStartTime)
            customDatePickerStart.show(timePickerStart);
        else if (view == mTvConditionStopTime) {
            // The branch depends on whether the start field has text. timePickerEnd is assigned in
            // the same callback that fills that text, so it is set whenever the else branch runs.
            if (mTvConditionStartTime.getText().toString().equals(""))
                customDatePickerEnd.show(timePickerStart); //未选择开始时间,则默认现在时间
            else
                customDatePickerEnd.show(timePickerEnd.substring(0, timePickerEnd.length() - 3));
        }
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> communityLists) {
        dialog.dismiss();
        // An empty list shows a toast instead of opening a dialog with nothing to pick.
        if (communityLists.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的地点");
        } else {
            new CommunityDialog(this, communityLists, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String mid, String name) {
                    // The chosen id replaces the "0" default and is the value sent as "projectId".
                    mProjectId = mid;
                    mTvConditionLocation.setText(name);
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String error) {
        dialog.dismiss();
        ToastUtil.showToast(this, error);
    }

    @Override
    public void failureToken(String mess) {
        dialog.dismiss();
        ToastUtil.showToast(this, mess);
        // A rejected token dismisses the dialog, shows the server's message and then hands off to
        // ExitUtil.exit.
        ExitUtil.exit(this, this);
    }
}
