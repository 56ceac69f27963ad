/*
 * Lets the user pick a staff member and enter a remark, then sends both, with the "id" extra and
 * the user's token, through DistributePresenter. Picking happens in WorkOrderWaitAppointActivity,
 * opened from the assigned row, and the chosen staff arrives through getDate; onCreate registers
 * this activity with AppConstants under the key "DistributeActivity". staffId and the name label
 * therefore change outside onClick, and submit checks staffId first, then the trimmed remark. As
 * the DistributeView, the activity shows the loading dialog on start, dismisses it in every other
 * callback and finishes only on success.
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
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderWaitAppointActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class DistributeActivity extends BaseActivity implements View.OnClickListener,DistributeView,IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_schedule_msg)
    EditText mEtScheduleMsg;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.v)
    View v;
    @Bind(R.id.tv_staff_name)
    TextView mTvStaffName;
    @Bind(R.id.rlay_assigned)
    RelativeLayout mRlayAssigned;
    private DistributePresenter mDistributePresenter;
    private RequestLoadingDialog dialog;
    /**
     * Empty means no staff has been chosen; only getDate sets it, and only when it receives
     * "success".
     */
    private String staffId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_operation_distribute);
        ButterKnife.bind(this);
        // Registers this activity as an IDNotifyListener under its name; getDate below handles
        // what it is sent.
        AppConstants.setNotifyListener("DistributeActivity",this);


        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mRlayAssigned.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent, so a "type" extra is required
        // here; values other than "1" or "2" keep the layout's title.
        if (getIntent().getStringExtra("type").equals("1")){
            mTvTitle.setText("派发");
        }else if (getIntent().getStringExtra("type").equals("2")){
            mTvTitle.setText("重派");
        }



        dialog = new RequestLoadingDialog(this);
        mDistributePresenter = new DistributePresenter(this,this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v == mRlayAssigned){
            Intent intent = new Intent(this,WorkOrderWaitAppointActivity.class);
            // This activity is not finished, so it stays beneath the picker screen while getDate
            // can still update it.
            intent.putExtra("type","distribute");
            startActivity(intent);
        }else if (v == mBtSubmit){
            // Staff is checked before the remark, so with both missing only the staff prompt
            // shows.
            if (staffId.equals("")){
                ToastUtil.showToast(this,"请选择指派员工");
            }else if (mEtScheduleMsg.getText().toString().trim().equals("")){
                ToastUtil.showToast(this,"请输入备注内容");
            }else {
                // staffId is the id last delivered to getDate.
                mDistributePresenter.submit(AppConstants.userToken(this),getIntent().getStringExtra("id"),mEtScheduleMsg.getText().toString().trim(),staffId);
            }
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void success() {
        dialog.dismiss();
        ToastUtil.showToast(this,"操作成功");
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }

    // Receives the chosen staff member as {id, name}
    @Override
    public void getDate(String methodName, Object object) {
        // Any other method name is ignored, leaving staffId and the label unchanged.
        if (methodName.equals("success")){
            // The cast fails for any object that is not a String array, and an array shorter than
            // two elements throws; for {"7", name}, staffId becomes "7".
            String[] str = (String[]) object;
            mTvStaffName.setText(str[1]);
            staffId = str[0];
        }
    }
}
