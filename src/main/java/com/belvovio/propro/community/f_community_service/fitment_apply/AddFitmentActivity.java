/*
 * Form screen for submitting a renovation application: the user picks a house from a list fetched
 * from the server, enters a time and an area, then submits. Clicks go to AddFitmentPresenter,
 * which answers asynchronously through the AddFitmentView callbacks. The loading dialog is shown
 * before each request and dismissed in the result callbacks. On success the screen notifies the
 * list screen registered under "FitmentApplyActivity" and then closes.
 */
package com.belvovio.propro.community.f_community_service.fitment_apply;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.FitmentChooseHouseDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

/**
 * 新增装修申请
 */

public class AddFitmentActivity extends BaseActivity implements AddFitmentView, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_choose_house)
    EditText mEtChooseHouse;
    @Bind(R.id.et_fitment_time)
    EditText mEtFitmentTime;
    @Bind(R.id.et_fitment_area)
    EditText mEtFitmentArea;
    @Bind(R.id.et_fitment_remark)
    EditText mEtFitmentRemark;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;

    private AddFitmentPresenter mAddFitmentPresenter;//presenter
    private RequestLoadingDialog dialog;
    /**
     * Holds the id of the chosen house, which is sent with the application. It stays empty until
     * the picker dialog reports a choice, while the edit text shows only the house name.
     */
    private String houseId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fitment);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mEtChooseHouse.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        mAddFitmentPresenter = new AddFitmentPresenter(this, this);
        dialog = new RequestLoadingDialog(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // peekDecorView returns null if the window has no decor yet, so the keyboard is hidden
            // only when there is a window token to hide it from.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mEtChooseHouse) {//选择房屋
            dialog.show();
            mAddFitmentPresenter.showHouseList(AppConstants.userToken_Community(this), AppConstants.userId_Community(this));
        } else if (v == mBtSubmit) {//提交
            // Checked without trimming, because this field is filled only by refreshUI, which sets
            // houseId at the same time.
            if (mEtChooseHouse.getText().toString().equals("")) {
                ToastUtil.showToast(this, "请先选择要装修的房屋");
            } else if (mEtFitmentTime.getText().toString().trim().equals("") || mEtFitmentArea.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请填写要装修的时间和区域");
            } else {//申请装修
                dialog.show();
                mAddFitmentPresenter.apply(AppConstants.userToken_Community(this), houseId,
                        mEtFitmentTime.getText().toString().trim(), mEtFitmentArea.getText().toString().trim(), mEtFitmentRemark.getText().toString().trim());
            }
        }
    }

    @Override
    public void houseListSuccess(List<BaseKY> list) {
        dialog.dismiss();
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "暂无可装修的房屋");
        } else {
            // The picker's refreshUI receives the chosen entry's key and display value from the
            // presenter's list. It stores the key for the apply request and shows the value for
            // the submit check.
            FitmentChooseHouseDialog dialog = new FitmentChooseHouseDialog(this, new FitmentChooseHouseDialog.Listener() {
                @Override
                public void refreshUI(String id, String houseName) {
                    houseId = id;
                    mEtChooseHouse.setText(houseName);
                }
            }, list);
            dialog.show();
        }
    }

    @Override
    public void houseListFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void success() {
        dialog.dismiss();
        // Reaches the list screen, which registers itself under this tag in its onCreate, so that
        // it reloads its first page before this screen closes.
        AppConstants.getNotifyListener("FitmentApplyActivity").getDate("success", null);//发送成功通知
        finish();
    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
