/*
 * Screen where a user enrolls in an activity by entering a contact name, a mobile number and a
 * party size. On submit it checks that all three are filled and that the number passes
 * CheckMobile.isPhone. It then asks the presenter whether the size exceeds the remaining places,
 * and only a false answer triggers the enrollment request. On success it notifies the listener
 * registered under the key "ActivitiesDetailActivity", hides the keyboard and closes the screen.
 * The activity id comes from the launching intent's "id" extra.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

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
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.ToastUtil;

public class ApplyActivitiesActivity extends BaseActivity implements View.OnClickListener, ApplyActivitiesView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_linkman_name)
    EditText mEtLinkmanName;
    @Bind(R.id.et_linkman_mobile)
    EditText mEtLinkmanMobile;
    @Bind(R.id.et_reservation_people_num)
    EditText mEtReservationPeopleNum;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    private ApplyActivitiesPresenter mApplyActivitiesPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_activities);
        // Must follow setContentView and come before the listener calls below, which use the bound
        // fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mApplyActivitiesPresenter = new ApplyActivitiesPresenter(this, this);
        initView();
    }

    private void initView() {
        // Prefills the mobile field with the stored mobile number; the user can still edit it.
        mEtLinkmanMobile.setText(AppConstants.mobile(this));
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            this.finish();
        } else if (view == mBtSubmit) {
            // Trimming means entries made only of whitespace count as empty.
            if (mEtLinkmanName.getText().toString().trim().equals("") || mEtLinkmanMobile.getText().toString().trim().equals("") || mEtReservationPeopleNum.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整！");
                return;
            }
            // When isPhone is false, the submit stops here without contacting the server.
            if (CheckMobile.isPhone(this, mEtLinkmanMobile.getText().toString().trim())) {
                mApplyActivitiesPresenter.isOverstep(getIntent().getStringExtra("id"), mEtReservationPeopleNum.getText().toString().trim());
            }
        }
    }

    @Override
    public void success() {
        // The party size is read from the field again at reply time, so it passes the text as it
        // is now.
        AppConstants.getNotifyListener("ActivitiesDetailActivity").getDate("applySuccess", mEtReservationPeopleNum.getText().toString().trim());
        View decorView = getWindow().peekDecorView();
        if (null != decorView) {
            InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(decorView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        this.finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void isOverstep(Boolean aBoolean) {
        // True means the requested size is above the remaining places, so the user is told and
        // nothing is sent. False proceeds to the enrollment request.
        if (aBoolean) {
            ToastUtil.showToast(this, "超出活动剩余名额");
        } else {
            // All form values are read again from the fields rather than reused from the check,
            // and the user id comes from AppConstants.
            mApplyActivitiesPresenter.applyActivities(AppConstants.userId_Community(this), getIntent().getStringExtra("id"), mEtReservationPeopleNum.getText().toString().trim(), mEtLinkmanName.getText().toString().trim(), mEtLinkmanMobile.getText().toString().trim());
        }
    }
}
