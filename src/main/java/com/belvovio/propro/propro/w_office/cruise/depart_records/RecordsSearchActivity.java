/*
 * Search screen where the user picks a start date, a stop date, a community and a functional
 * department, then sends those choices back to the records list and closes. Taps are handled in
 * onClick. The community and department choices are loaded through RecordsSearchPresenter, which
 * calls back into the RecordsSearchView methods here, and each callback dismisses the loading
 * dialog shown before the request. Picked values are kept in the four string fields and sent
 * together as one array when the search view is tapped.
 */
package com.belvovio.propro.propro.w_office.cruise.depart_records;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.WorkStandardList;
import com.belvovio.propro.propro.dialog.CruiseTermCommunityDialog;
import com.belvovio.propro.propro.dialog.FunctionDepartDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordsSearchActivity extends BaseActivity implements View.OnClickListener,RecordsSearchView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_start_time)
    TextView mTvStartTime;
    @Bind(R.id.tv_stop_time)
    TextView mTvStopTime;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.tv_function)
    TextView mTvFunction;
    @Bind(R.id.tv_condition)
    TextView mTvCondition;

    /**
     * The "0" ids and empty dates are what gets sent when the user searches without picking that
     * criterion.
     */
    private String mProjectId = "0";
    private String mFunctionId = "0";
    private String mStartDate = "";
    private String mStopDate = "";

    private RecordsSearchPresenter mRecordsSearchPresenter;
    private RequestLoadingDialog dialog;

    //时间选择器
    private String timePickerStart;
    /**
     * Holds the full value from the start picker; once a start date has been picked, the stop
     * picker uses it to set its initial selection.
     */
    private String timePickerEnd;
    private CustomDatePicker customDatePickerStart;
    private CustomDatePicker customDatePickerEnd;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_record_search);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvStopTime.setOnClickListener(this);
        mTvCommunity.setOnClickListener(this);
        mTvFunction.setOnClickListener(this);
        mTvCondition.setOnClickListener(this);

        dialog = new RequestLoadingDialog(this);
        // The activity is passed both as the presenter's Context and as the view it reports
        // results to.
        mRecordsSearchPresenter = new RecordsSearchPresenter(this,this);

        timePickerView();

    }

    private void timePickerView(){

        // Current time in the same "yyyy-MM-dd HH:mm" form as the picker range strings. It is the
        // start picker's initial selection, and also the stop picker's until a start date is
        // chosen.
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());

        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Drops the last six characters, the time part, so a value like "2018-05-03 10:30"
                // (16 characters) shows and is stored as "2018-05-03".
                mTvStartTime.setText(time.substring(0, time.length() - 6));
                timePickerEnd = time;
                mStartDate = mTvStartTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerStart.showSpecificTime(false); // 不显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动

        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTvStopTime.setText(time.substring(0, time.length() - 6));
                // Same trimming as the start picker; the stop date is read back from the text view
                // so the field matches what is displayed.
                mStopDate = mTvStopTime.getText().toString();
            }
        }, "2018-01-01 00:00", "2049-12-31 23:59");
        customDatePickerEnd.showSpecificTime(false); // 不显示时和分
        customDatePickerEnd.setIsLoop(false); // 不允许循环滚动

    }

    @Override
    public void onClick(View view) {
        // Hides the soft keyboard before leaving, if the window has a decor view.
        if (view == mIvBack) {
            View view1 = getWindow().peekDecorView();
            if (view1 != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            finish();// 返回键
        } else if (view == mTvStartTime) {// 开始时间
            customDatePickerStart.show(timePickerStart);
        } else if (view == mTvStopTime) {// 结束时间
            // With no start date shown, the stop picker opens at the current time; otherwise it
            // opens at the stored start value minus its last three characters.
            if(mTvStartTime.getText().toString().equals("")){
                customDatePickerEnd.show(timePickerStart);
            }else{
                customDatePickerEnd.show(timePickerEnd.substring(0,timePickerEnd.length()-3));
            }
        } else if (view == mTvCommunity) {// 项目/小区/园区
            // The loading dialog stays up until one of the presenter callbacks dismisses it.
            dialog.show();
            mRecordsSearchPresenter.getCommunity(AppConstants.userToken(this));
        } else if (view == mTvFunction) {// 职能部门

            dialog.show();
            mRecordsSearchPresenter.showWorkStandardList(AppConstants.userToken(this));
        } else if (view == mTvCondition) {// 搜索
            // Order matters: start date, stop date, project id, department id, sent to the
            // listener registered under the records list's key.
            String[] date = new String[]{mStartDate,mStopDate,mProjectId,mFunctionId};
            AppConstants.getNotifyListener("DepartRecordsActivity").getDate("success",date);
            finish();
        }
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> list) {

        dialog.dismiss();

        // An empty list gets a toast instead of an empty chooser.
        if(list.isEmpty()){
            ToastUtil.showToast(this,"暂时没有可选择的地点");
        }else{
            new CruiseTermCommunityDialog(RecordsSearchActivity.this, list, new CruiseTermCommunityDialog.Listener() {
                @Override
                public void refreshUI(String mBId, String mBName, String kkk) {
                    // Only the id is kept for the search; the third callback value is not used
                    // here.
                    mProjectId = mBId;
                    mTvCommunity.setText(mBName);
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String msg) {

        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void getFunctionDepartSuccess(List<WorkStandardList> list) {

        dialog.dismiss();

        if(list.isEmpty()){
            ToastUtil.showToast(this,"暂时没有可选择的职能部门");
        }else{
            new FunctionDepartDialog(RecordsSearchActivity.this, list, new FunctionDepartDialog.Listener() {
                @Override
                public void refreshUI(String tId, String tName) {
                    mTvFunction.setText(tName);
                    mFunctionId = tId;
                }
            }).show();
        }
    }

    @Override
    public void getFunctionDepartFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        // Reached when the presenter gets status 403: the message is shown, then ExitUtil.exit is
        // called with this activity.
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
