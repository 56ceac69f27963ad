/*
 * Collects repair-order filter values on one form and, on submit, opens RepairScheduleListActivity
 * with them as intent extras. Lookups for community, feedback channel and categories go through
 * RepairSchedulePresenter, which answers through the RepairScheduleView callbacks in this class.
 * Before each of those requests the shared loading dialog is shown, and the matching callback
 * dismisses it. Categories cascade: picking level 1 fetches the level-2 list, picking level 2
 * fetches level 3, and each new list resets the levels below it. Address text arrives through
 * getDate under the name "locationInfo", once this activity has registered itself with
 * AppConstants in onCreate.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.BaseKeyValueDialog;
import com.belvovio.propro.propro.dialog.ChooseClassifyDialog;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.RepairScheduleDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.w_office.cruise.originating_task.TaskLoctionNewActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RepairScheduleActivity extends BaseActivity implements View.OnClickListener, RepairScheduleView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_order_code)
    EditText mEtOrderCode;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.rlay_status)
    RelativeLayout mRlayStatus;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.rlay_community)
    RelativeLayout mRlayCommunity;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.et_start_time)
    EditText mEtStartTime;
    @Bind(R.id.et_end_time)
    EditText mEtEndTime;
    @Bind(R.id.tv_feedback_way)
    TextView mTvFeedbackWay;
    @Bind(R.id.rlay_feedback_way)
    RelativeLayout mRlayFeedbackWay;
    @Bind(R.id.tv_choose_classify_1)
    TextView mTvChooseClassify1;
    @Bind(R.id.rlay_choose_classify_1)
    RelativeLayout mRlayChooseClassify1;
    @Bind(R.id.tv_choose_classify_2)
    TextView mTvChooseClassify2;
    @Bind(R.id.rlay_choose_classify_2)
    RelativeLayout mRlayChooseClassify2;
    @Bind(R.id.tv_choose_classify_3)
    TextView mTvChooseClassify3;
    @Bind(R.id.rlay_choose_classify_3)
    RelativeLayout mRlayChooseClassify3;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.v_choose_classify_2)
    View mVChooseClassify2;
    @Bind(R.id.v_choose_classify_3)
    View mVChooseClassify3;
    /**
     * Current time as "yyyy-MM-dd HH:mm". Both pickers open at this position until a start date
     * has been picked.
     */
    private String timePickerStart;
    /**
     * Set only by the start picker's handler, so it stays null until a start date is chosen;
     * onClick reads it only when the start field is not empty.
     */
    private String timePickerEnd;

    private CustomDatePicker customDatePickerStart, customDatePickerEnd;
    private RepairSchedulePresenter mRepairSchedulePresenter;
    private RequestLoadingDialog dialog;

    /**
     * The string "0" marks "nothing chosen" for the state, project, channel and category level
     * fields, and that value is sent as-is on submit. mProjectId at "0" also blocks opening the
     * address screen.
     */
    private String mOrderState = "0";
    private String mProjectId = "0";
    private String mSourceChannel = "0";          //反馈途径
    private String mCategoryCode = "";
    private String mCategoryLevel1 = "0";
    private String mCategoryLevel2 = "0";
    private String mCategoryLevel3 = "0";
    /**
     * Replaced by chooseClassify2Success and chooseClassify3Success; the level-2 and level-3
     * dialogs show whatever list was last stored here.
     */
    private List<BaseKeyValue> mChooseClassifys2 = new ArrayList<>();  //二级
    private List<BaseKeyValue> mChooseClassifys3 = new ArrayList<>();  //三级

    /**
     * These hold the date-only text shown in the fields, not the full picker value; they are sent
     * as startDate and stopDate, and stay empty if never picked.
     */
    private String mStartTime = "";     //开始时间
    private String mEndTime = "";     //结束时间
    /**
     * Holds "/" plus the location text, so on submit it can be appended straight after the
     * community name; it is empty until a location arrives.
     */
    private String mAddress = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_schedule);
        ButterKnife.bind(this);

        // Registers under the same string that is later sent as the "type" extra to the location
        // screen; getDate handles what arrives under that registration.
        AppConstants.setNotifyListener("RepairScheduleActivity", this);

        mIvBack.setOnClickListener(this);
        mRlayFeedbackWay.setOnClickListener(this);
        mRlayChooseClassify1.setOnClickListener(this);
        mRlayChooseClassify2.setOnClickListener(this);
        mRlayChooseClassify3.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mRlayCommunity.setOnClickListener(this);
        mRlayStatus.setOnClickListener(this);
        mEtStartTime.setOnClickListener(this);
        mEtEndTime.setOnClickListener(this);
        // The address, start-time and end-time inputs act as buttons: tapping them opens a screen
        // or picker instead of relying on typing.
        mEtAddress.setOnClickListener(this);

        dialog = new RequestLoadingDialog(this);
        // The presenter gets this activity both as the context and as the view it reports results
        // to.
        mRepairSchedulePresenter = new RepairSchedulePresenter(this, this);

        // The level-2 and level-3 rows and their dividers stay hidden until a parent level is
        // chosen and a non-empty child list arrives.
        initView();

        timePickerView();
    }

    private void initView() {
        mRlayChooseClassify2.setVisibility(View.GONE);
        mRlayChooseClassify3.setVisibility(View.GONE);
        mVChooseClassify2.setVisibility(View.GONE);
        mVChooseClassify3.setVisibility(View.GONE);
    }

    private void timePickerView() {
        // Locale.CHINA only fixes how digits and separators are formatted; the pattern must match
        // the format the pickers are initialised with.
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The start handler also records timePickerEnd, which is why the end picker must be opened
        // after a start date has been picked.
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The field shows the picked time minus " HH:mm", its last six characters. timePickerEnd
                // keeps the raw value so the end picker can start from it.
                mEtStartTime.setText(time.substring(0, time.length() - 6));
                timePickerEnd = time;
                mStartTime = mEtStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePickerStart.showSpecificTime(false); // 不显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动

        // 结束时间
        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mEtEndTime.setText(time.substring(0, time.length() - 6));
                mEndTime = mEtEndTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePickerEnd.showSpecificTime(false); // 不显示时和分
        customDatePickerEnd.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void onClick(View view) {
        // The views are compared by identity, so each click is handled by the one branch whose
        // view was tapped.
        if (view == mIvBack) {
            // peekDecorView returns null while no window content exists, hence the check. The soft
            // keyboard is hidden before finish so it does not stay up over the previous screen.
            View v = this.getWindow().peekDecorView();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (view == mRlayStatus) {  //状态选择
            // A new dialog is built on each tap. Its callback supplies both the state code sent on
            // submit and the label shown in the form.
            new RepairScheduleDialog(this, new RepairScheduleDialog.DialogListener() {
                @Override
                public void refreshUI(String orderState, String text) {
                    mTvStatus.setText(text);
                    mOrderState = orderState;

                }
            }).show();
        } else if (view == mRlayCommunity) {  //地点
            // The loading dialog is dismissed in getCommunitySuccess, getCommunityFailed or
            // failureToken, whichever the presenter calls.
            dialog.show();
            mRepairSchedulePresenter.getCommunity(AppConstants.userToken(this));
        } else if (view == mEtAddress) {
            // The location screen needs a project, so the address can only be chosen after a
            // community has set mProjectId away from "0".
            if (mProjectId.equals("0")) {
                ToastUtil.showToast(this, "请先选择项目位置");
            } else {
                Intent intent = new Intent(this, TaskLoctionNewActivity.class);
                intent.putExtra("community", mTvCommunity.getText().toString());
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("type", "RepairScheduleActivity");
                startActivity(intent);
            }
        } else if (view == mEtStartTime) {  //开始时间
            customDatePickerStart.show(timePickerStart);
        } else if (view == mEtEndTime) {  //结束时间
            // With no start date yet, timePickerEnd is still null, so the end picker opens at the
            // current time from timePickerStart instead.
            if (mEtStartTime.getText().toString().equals("")) {
                customDatePickerEnd.show(timePickerStart);
            } else {
                String timeEnd = timePickerEnd.substring(0, timePickerEnd.length() - 3);
                customDatePickerEnd.show(timeEnd);
            }
        } else if (view == mRlayFeedbackWay) {  //反馈途径
            dialog.show();
            mRepairSchedulePresenter.getFeedbackWay(AppConstants.userToken(this));
        } else if (view == mRlayChooseClassify1) {  //分类选择 一级
            dialog.show();
            // An empty parent code requests the top-level category list; its result arrives in
            // chooseClassify1Success.
            mRepairSchedulePresenter.getChooseClassify1(AppConstants.userToken(this), "");
        } else if (view == mRlayChooseClassify2) {   //分类选择 二级
            // Picking level 2 stores it and requests the level-3 list for that code;
            // chooseClassify3Success then clears any earlier level-3 choice.
            new ChooseClassifyDialog(this, mChooseClassifys2, new ChooseClassifyDialog.Listener() {
                @Override
                public void refreshUI(String categoryLevel, String categoryCode, String categoryName) {
                    mTvChooseClassify2.setText(categoryName);
                    mCategoryCode = categoryCode;
                    mCategoryLevel2 = categoryLevel;

                    mRepairSchedulePresenter.getChooseClassify3(AppConstants.userToken(RepairScheduleActivity.this), categoryCode);
                }
            }).show();
        } else if (view == mRlayChooseClassify3) {  //分类选择 三级
            new ChooseClassifyDialog(this, mChooseClassifys3, new ChooseClassifyDialog.Listener() {
                @Override
                public void refreshUI(String categoryLevel, String categoryCode, String categoryName) {
                    mTvChooseClassify3.setText(categoryName);
                    mCategoryCode = categoryCode;
                    mCategoryLevel3 = categoryLevel;
                }
            }).show();
        } else if (view == mBtSubmit) { //submit
            // Sends every filter, whether set or not, and unpicked choices go as "0". location
            // joins the community name and mAddress: "Park A" plus "/Building 3" gives "Park
            // A/Building 3", and with no address it is just "Park A".
            Intent intent2 = new Intent(this, RepairScheduleListActivity.class);
            intent2.putExtra("projectId", mProjectId);
            intent2.putExtra("orderState", mOrderState);
            intent2.putExtra("location", mTvCommunity.getText().toString().trim() + mAddress);
            intent2.putExtra("orderCode", mEtOrderCode.getText().toString().trim());
            intent2.putExtra("categoryLevel1", mCategoryLevel1);
            intent2.putExtra("categoryLevel2", mCategoryLevel2);
            intent2.putExtra("categoryLevel3", mCategoryLevel3);
            intent2.putExtra("contactName", mEtName.getText().toString().trim());
            intent2.putExtra("contactMobile", mEtMobile.getText().toString().trim());
            intent2.putExtra("sourceChannel", mSourceChannel);
            intent2.putExtra("content", mEtRemark.getText().toString().trim());
            intent2.putExtra("startDate", mStartTime);
            intent2.putExtra("stopDate", mEndTime);
            startActivity(intent2);
        }
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> list) {
        dialog.dismiss();
        // The loading dialog is dismissed before the empty check, so an empty list ends with only
        // a toast and no dialog.
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的地点");
        } else {
            new CommunityDialog(this, list, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String projectId, String projectName) {
                    // The address was picked inside the previous project, so a different project
                    // clears it. Re-picking the same project keeps it.
                    if (!projectId.equals(mProjectId)) {
                        mAddress = "";
                        mEtAddress.setText("");
                    }
                    mProjectId = projectId;
                    mTvCommunity.setText(projectName);
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void feedbackWaySuccess(List<BaseKeyValue> list) {
        dialog.dismiss();
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的反馈途径");
        } else {
            // Each dialog choice stores its value as the source channel sent on submit and shows
            // its text in the form.
            new BaseKeyValueDialog(this, list, new BaseKeyValueDialog.Listener() {
                @Override
                public void refreshUI(String value, String text) {
                    mTvFeedbackWay.setText(text);
                    mSourceChannel = value;
                }
            }).show();
        }
    }

    @Override
    public void feedbackWayFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void chooseClassify1Success(List<BaseKeyValue> list) {
        dialog.dismiss();
        // Picking level 1 requests the level-2 list for that code, and chooseClassify2Success then
        // resets levels 2 and 3.
        new ChooseClassifyDialog(this, list, new ChooseClassifyDialog.Listener() {
            @Override
            public void refreshUI(String categoryLevel, String categoryCode, String categoryName) {
                mTvChooseClassify1.setText(categoryName);
                mCategoryCode = categoryCode;
                mCategoryLevel1 = categoryLevel;

                mRepairSchedulePresenter.getChooseClassify2(AppConstants.userToken(RepairScheduleActivity.this), categoryCode);

            }
        }).show();
    }

    @Override
    public void chooseClassify2Success(List<BaseKeyValue> list) {
        dialog.dismiss();
        // A new level-1 choice invalidates the old level-2 and level-3 picks, so both are reset to
        // "0" and their labels cleared. A non-empty list shows only the level-2 row; level 3 stays
        // hidden until a level-2 item is picked.
        mChooseClassifys2 = list;
        mCategoryLevel2 = "0";
        mCategoryLevel3 = "0";
        mTvChooseClassify2.setText("");
        mTvChooseClassify3.setText("");
        if (list.isEmpty()) {
            mRlayChooseClassify2.setVisibility(View.GONE);
            mRlayChooseClassify3.setVisibility(View.GONE);
            mVChooseClassify2.setVisibility(View.GONE);
            mVChooseClassify3.setVisibility(View.GONE);
        } else {
            mRlayChooseClassify2.setVisibility(View.VISIBLE);
            mVChooseClassify2.setVisibility(View.VISIBLE);
            mRlayChooseClassify3.setVisibility(View.GONE);
            mVChooseClassify3.setVisibility(View.GONE);
        }
    }

    @Override
    public void chooseClassify3Success(List<BaseKeyValue> list) {
        dialog.dismiss();
        // Only level 3 is reset here, because the level-1 and level-2 choices that led to this
        // list still hold.
        mChooseClassifys3 = list;
        mCategoryLevel3 = "0";
        mTvChooseClassify3.setText("");

        if (list.isEmpty()) {
            mRlayChooseClassify3.setVisibility(View.GONE);
            mVChooseClassify3.setVisibility(View.GONE);
        } else {
            mRlayChooseClassify3.setVisibility(View.VISIBLE);
            mVChooseClassify3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void chooseClassifyFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String name, Object object) {
        // Only the "locationInfo" name is handled; any other name is ignored. The text fills the
        // address field, and the "/"-prefixed copy is stored for building the submit location.
        if (name.equals("locationInfo")) {  //地点
            mEtAddress.setText(object.toString());
            mAddress = "/" + object.toString();
        }
    }
}
