/*
 * A filter screen for cruise records: the user picks start and end dates, a location, a function
 * type, a task status and a matter type, and may type a keyword. On submit, the criteria are sent
 * as a string array to the listener registered as "CruiseRecordActivity", and the screen closes.
 * Locations come from CruiseRecordTermPresenter, which answers through the CruiseRecordTermView
 * callbacks. Function types arrive through getDate under the "functionSuccess" id once
 * FunctionActivity has been opened. Picking a location resets any chosen function type, and the
 * function row refuses to open until a location is set.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.content.Context;
import android.content.Intent;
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
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.CruiseMatterTypeDialog;
import com.belvovio.propro.propro.dialog.CruiseTermCommunityDialog;
import com.belvovio.propro.propro.dialog.CruiseTermStatusDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.w_office.cruise.originating_task.FunctionActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 筛选
 */
public class CruiseRecordTermActivity extends BaseActivity implements View.OnClickListener, CruiseRecordTermView, IDNotifyListener {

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
    @Bind(R.id.tv_condition_function)
    TextView mTvConditionFunction;
    @Bind(R.id.llay_condition_function)
    LinearLayout mLlayConditionFunction;
    @Bind(R.id.tv_condition_status)
    TextView mTvConditionStatus;
    @Bind(R.id.llay_condition_status)
    LinearLayout mLlayConditionStatus;
    @Bind(R.id.tv_condition)
    TextView mTvCondition;
    @Bind(R.id.et_condition_keyword)
    EditText mEtConditionKeyword;
    @Bind(R.id.llay_condition_keyword)
    LinearLayout mLlayConditionKeyword;
    @Bind(R.id.tv_matterType)
    TextView mTvMatterType;
    @Bind(R.id.llay_matterType)
    LinearLayout mLlayMatterType;

    //条件参数
    private String mProjectId = "0";
    /**
     * Each criterion keeps its default until the user picks a value: ids start at "0" and times
     * and keyword at the empty string. These defaults are exactly what gets submitted for anything
     * left unchosen.
     */
    private String mTaskState = "0";
    private String mStartTime = "";
    private String mStopTime = "";
    private String mFunctionTypeId = "0";
    private String mKeyword = "";
    /**
     * Property type of the picked location, empty until a location is chosen. The function row
     * checks it and passes it to FunctionActivity as the "type" extra.
     */
    private String typeFuncation = "";
    private String mMatterType = "0";//事项分类

    private CruiseRecordTermPresenter mCruiseRecordTermPresenter;
    private RequestLoadingDialog dialog;

    //选择时间
    private CustomDatePicker customDatePickerStart, customDatePickerEnd;
    /**
     * timePickerStart holds the current time, formatted when the pickers are built, and is the
     * start picker's initial value. timePickerEnd holds the full value last returned by the start
     * picker and stays null until then.
     */
    private String timePickerStart, timePickerEnd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruise_record_term);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout. The listener calls below need the bound fields to be non-null.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvConditionStartTime.setOnClickListener(this);
        mTvConditionStopTime.setOnClickListener(this);
        mLlayConditionLocation.setOnClickListener(this);
        mLlayConditionFunction.setOnClickListener(this);
        mLlayConditionStatus.setOnClickListener(this);
        mLlayMatterType.setOnClickListener(this);
        mTvCondition.setOnClickListener(this);
        // Registers this screen under the "CruiseRecordTermActivity" key so that getDate can
        // receive the function type result; the same key is sent as the "source" extra.
        AppConstants.setNotifyListener("CruiseRecordTermActivity", this);
        mCruiseRecordTermPresenter = new CruiseRecordTermPresenter(this, this);
        dialog = new RequestLoadingDialog(this);
        timePickerView();
    }

    /**
     * 开始时间与结束时间选择器
     */
    private void timePickerView() {
        // Formatted as "yyyy-MM-dd HH:mm", the sixteen-character form the pickers use, for example
        // "2019-03-05 08:30".
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                //参数前10位
                mTvConditionStartTime.setText(time.substring(0, time.length() - 6));
                // Dropping the last six characters of the returned value keeps only the date, so
                // "2019-03-05 08:30" is shown as "2019-03-05", and that is also what mStartTime
                // holds. The untrimmed value is kept so the end picker can open from it.
                timePickerEnd = time;
                mStartTime = mTvConditionStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        // Both pickers accept only values between the two bounds passed above.
        customDatePickerStart.showSpecificTime(false);
        customDatePickerStart.setIsLoop(false);
        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                //参数前10位
                mTvConditionStopTime.setText(time.substring(0, time.length() - 6));
                // As with the start date, only the "yyyy-MM-dd" part is shown and stored; for
                // example "2019-03-09 00:00" becomes "2019-03-09".
                mStopTime = mTvConditionStopTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerEnd.showSpecificTime(false);
        customDatePickerEnd.setIsLoop(false);
    }


    @Override
    public void onClick(View v) {
        // Taps are routed by comparing the clicked view with the bound fields. Only the back icon,
        // the two date fields, the location, function, status and matter type rows and the submit
        // text have this listener.
        if (v == mIvBack) {
            //隐藏键盘
            View view = getWindow().peekDecorView();
            // peekDecorView can return null when the window has no decor view yet, so the keyboard
            // is hidden only when one exists.
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mTvConditionStartTime) {//开始时间选择
            customDatePickerStart.show(timePickerStart);
        } else if (v == mTvConditionStopTime) {//结束时间选择
            // The start field is set only by the start picker's handler, which also sets
            // timePickerEnd. An empty field therefore means timePickerEnd is still null, and the
            // end picker opens at the current time instead.
            if (mTvConditionStartTime.getText().toString().equals("")) {
                customDatePickerEnd.show(timePickerStart);
            } else {
                customDatePickerEnd.show(timePickerEnd.substring(0, timePickerEnd.length() - 3));
            }
        } else if (v == mLlayConditionLocation) {
            // The loading dialog is dismissed in getCommunitySuccess, getCommunityFailed or
            // failureToken, whichever the presenter calls.
            dialog.show();
            mCruiseRecordTermPresenter.getCommunity(AppConstants.userToken(this));
        } else if (v == mLlayConditionFunction) {
            // typeFuncation is set only by the location dialog, so the function list cannot be
            // opened before a location is picked.
            if (typeFuncation.equals("")) {
                ToastUtil.showToast(this, "请先选择位置");
            } else {
                Intent intent = new Intent(this, FunctionActivity.class);
                intent.putExtra("type", typeFuncation);
                intent.putExtra("source", "CruiseRecordTermActivity");
                startActivity(intent);
            }
        } else if (v == mLlayConditionStatus) {
            new CruiseTermStatusDialog(this, new CruiseTermStatusDialog.DialogListener() {
                @Override
                public void refreshUI(String id, String name) {
                    mTvConditionStatus.setText(name);
                    // The dialog's id is the value that gets submitted; its name is only
                    // displayed.
                    mTaskState = id;
                }
            }).show();
        } else if (v == mLlayMatterType) {//事项分类
            new CruiseMatterTypeDialog(this, new CruiseMatterTypeDialog.DialogListener() {
                @Override
                public void refreshUI(String id, String name) {
                    mTvMatterType.setText(name);
                    mMatterType = id;
                }
            }).show();
        } else if (v == mTvCondition) {
            // The keyword is read only at submit time. The array below is ordered start, stop,
            // location, function, status, matter type, keyword, and the receiver must index it in
            // that order.
            mKeyword = mEtConditionKeyword.getText().toString().trim();
            String[] msg = {mStartTime, mStopTime, mProjectId, mFunctionTypeId, mTaskState, mMatterType, mKeyword};
            // Sent under the "termSuccess" id to the listener registered as
            // "CruiseRecordActivity".
            AppConstants.getNotifyListener("CruiseRecordActivity").getDate("termSuccess", msg);
            //隐藏键盘
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> mCommunityLists) {
        dialog.dismiss();
        // An empty location list shows a toast instead of opening an empty picker.
        if (mCommunityLists.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的地点");
        } else {
            new CruiseTermCommunityDialog(this, mCommunityLists, new CruiseTermCommunityDialog.Listener() {
                @Override
                public void refreshUI(String id, String title, String type) {
                    mProjectId = id;
                    mTvConditionLocation.setText(title);
                    typeFuncation = type;
                    // A new location invalidates the previously chosen function type, so the type
                    // is reset to its "0" default and its label is cleared.
                    mFunctionTypeId = "0";
                    mTvConditionFunction.setText("");
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        // Code 403 from the presenter lands here; after the message is shown, control passes to
        // ExitUtil.exit.
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String id, Object msg) {
        // Only "functionSuccess" is handled. mark[0] is the function type id that gets submitted,
        // and mark[1] and mark[2] are joined with "/" for display, so {"7", "A", "B"} shows "A/B".
        if (id.equals("functionSuccess")) {
            String[] mark = (String[]) msg;
            mFunctionTypeId = mark[0];
            mTvConditionFunction.setText(mark[1] + "/" + mark[2]);
        }
    }
}
