/*
 * Collects a service reservation form and hands it to ReservationNowPresenter for submission.
 * onCreate binds the views, fills the time field with the current minute and the mobile field from
 * stored app data, and builds the date picker and the presenter, which must exist before submit is
 * pressed. Submit gathers every field, checks the required ones and the phone number, then calls
 * toSubmit. The presenter answers through SubmitSuccess or SubmitFailed on this
 * ReservationNowView.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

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
import com.belvovio.propro.community.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 立即预约填写预约信息
 */

public class ReservationNowActivity extends BaseActivity implements ReservationNowView, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_linkman_name)
    EditText mEtLinkmanName;
    @Bind(R.id.et_linkman_mobile)
    EditText mEtLinkmanMobile;
    @Bind(R.id.et_reservation_people_num)
    EditText mEtReservationPeopleNum;
    @Bind(R.id.et_reservation_time)
    EditText mEtReservationTime;
    private CustomDatePicker customDatePickerStart;
    /**
     * Picker start time in yyyy-MM-dd HH:mm, without seconds; it is set once in timePickerView and
     * reused each time the picker opens.
     */
    private String timePickerStart;
    @Bind(R.id.et_reservation_remark)
    EditText mEtReservationRemark;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    /**
     * These fields are refilled on every submit press and passed unchanged to toSubmit.
     */
    private String userid;
    private String itemid;
    private String nickname;
    private String mobile;
    private String peoplenum;
    private String date;
    private String location;
    private String remark;
    private ReservationNowPresenter mReservationNowPresenter;
    @Bind(R.id.et_reservation_location)
    EditText mEtReservationLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_now);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mEtReservationTime.setOnClickListener(this);
        timePickerView();
        mEtLinkmanMobile.setText(AppConstants.mobile(this));
        mReservationNowPresenter = new ReservationNowPresenter(this, this);
    }

    /**
     * Gives the picker the current minute as its start and a fixed upper bound as its end. Both
     * the initial text and each picked value get ":00" appended, so the field reads yyyy-MM-dd
     * HH:mm:ss; a pick ending in 09:30 shows as 09:30:00.
     */
    private void timePickerView() {
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mEtReservationTime.setText(timePickerStart + ":00");
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mEtReservationTime.setText(time + ":00");
            }
        }, timePickerStart, "2049-12-31 23:59");
        customDatePickerStart.showSpecificTime(true);
        customDatePickerStart.setIsLoop(false);

    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before finishing; peekDecorView returns null when the window has
        // no decor view yet, and then there is nothing to hide.
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mEtReservationTime) {
            // Passes the start string from creation time, not the field's current text.
            customDatePickerStart.show(timePickerStart);
        } else if (v == mBtSubmit) {
            userid = AppConstants.userId_Community(this);
            // getStringExtra returns null when the launching intent has no "id" extra; that null
            // goes to the presenter as it is.
            itemid = getIntent().getStringExtra("id");
            nickname = mEtLinkmanName.getText().toString();
            mobile = mEtLinkmanMobile.getText().toString();
            peoplenum = mEtReservationPeopleNum.getText().toString();
            date = mEtReservationTime.getText().toString();
            remark = mEtReservationRemark.getText().toString();
            location = mEtReservationLocation.getText().toString();
            // Name, people count, time and location must be non-empty. The remark may be empty,
            // and the mobile number is judged only by CheckMobile.isPhone below. Nothing is sent
            // unless both checks pass.
            if (nickname.equals("") || peoplenum.equals("") || date.equals("") || location.equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整");
            } else {
                if (CheckMobile.isPhone(this, mobile)) {
                    mReservationNowPresenter.toSubmit(itemid,userid,nickname,mobile,peoplenum,date,location,remark);
                }
            }
        }
    }

    @Override
    public void SubmitSuccess(String message) {
        ToastUtil.showToast(this, "预约成功");
        // Sends "success" to the listener registered under the key
        // "ServiceReservationDetailActivity" before this screen closes; the server's message is
        // not shown.
        AppConstants.getNotifyListener("ServiceReservationDetailActivity").getDate("success", null);
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void SubmitFailed(String message) {
        ToastUtil.showToast(this, message);
    }
}
