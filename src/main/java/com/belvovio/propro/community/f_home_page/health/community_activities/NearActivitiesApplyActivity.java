/*
 * Shows a sign-up form for one community activity and sends it through
 * NearActivitiesApplyPresenter, which answers through the success and failed callbacks of
 * NearActivitiesApplyView. onCreate must set the layout and bind the widgets before any listener
 * is attached. The activity id comes from the launching intent's "id" extra. On success the screen
 * notifies the detail screen through the listener registered under "ActivitiesDetailActivity" in
 * AppConstants, then closes.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.app.Activity;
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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class NearActivitiesApplyActivity
        extends Activity
        implements View.OnClickListener, NearActivitiesApplyView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_apply_mobile)
    EditText mEtApplyMobile;
    @Bind(R.id.et_apply_people_num)
    EditText mEtApplyPeopleNum;
    @Bind(R.id.et_apply_remark)
    EditText mEtApplyRemark;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.et_apply_name)
    EditText mEtApplyName;
    /**
     * Created once in onCreate, with this activity as both view and context.
     */
    private NearActivitiesApplyPresenter mNearActivitiesApplyPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_activities_apply);
        Eyes.translucentStatusBar(this, false);
        // Must follow setContentView and come before the listener calls below, because the bound
        // fields stay null until then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mNearActivitiesApplyPresenter = new NearActivitiesApplyPresenter(this, this);
        // Prefills the phone field from the stored mobile number; the user can still edit it
        // before submitting.
        mEtApplyMobile.setText(AppConstants.mobile(this));
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            // peekDecorView returns null when the window has no decor view yet, so the keyboard is
            // hidden only when there is a window token to use.
            View currentFocusView = getWindow().peekDecorView();
            if (null != currentFocusView) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(currentFocusView.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (view == mBtSubmit) {
            String activityId = getIntent().getStringExtra("id");
            String userId = AppConstants.userId_Community(this);
            String contact = mEtApplyName.getText().toString().trim();
            String phoneNum = mEtApplyMobile.getText().toString().trim();
            String peopleNum = mEtApplyPeopleNum.getText().toString().trim();
            String remark = mEtApplyRemark.getText().toString().trim();
            // Fields are trimmed first, so a name of only spaces counts as empty. The remark is
            // optional and goes out as an empty string.
            if (contact.equals("") || peopleNum.equals("")) {
                ToastUtil.showToast(this, "请填写完整信息！");
            } else if (CheckMobile.isPhone(this, phoneNum)) {
                mNearActivitiesApplyPresenter.applyActivities(activityId, userId, contact, phoneNum, peopleNum, remark);
            }

        }
    }

    @Override
    public void success(String msg) {
        // The server message is ignored and a fixed text is shown instead.
        ToastUtil.showToast(this, "报名成功");
        // Let the detail page refresh its apply button
        IDNotifyListener Listener = AppConstants.getNotifyListener("ActivitiesDetailActivity");
        Listener.getDate("success", null);
        View currentFocusView = getWindow().peekDecorView();
        if (null != currentFocusView) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
    }
}
