/*
 * Binds the login screen's widgets into the fields of a LoginAgainActivity, and releases them
 * again, for ButterKnife. bind looks up each view by its resource ID in the source, casts it to
 * the field's declared widget type and assigns it to the target's package-visible field. unbind
 * sets the same fields back to null. The two methods must stay in step: a field added to the
 * activity with @Bind needs a matching lookup here and a matching null assignment below.
 */
package com.belvovio.propro.login.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * {@link LoginAgainActivity}'s ViewBinder.
 */
public class LoginAgainActivity$$ViewBinder<T extends LoginAgainActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind(this) in the activity, so the content view must already be set or
     * every lookup fails. Each quoted "field '...'" string is used only in error messages.
     * findRequiredView throws if the ID is absent from the layout, and castView throws if the view
     * is of another class. The first failure stops bind, so the fields after it stay unassigned.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Every statement follows the same lookup, cast and assign pattern, and no statement
        // depends on another, so their order does not matter.
        target.mEtUserPhoneNum = (EditText) finder.castView((View) finder.
                        findRequiredView(source, R.id.et_user_phone_num, "field 'mEtUserPhoneNum'"),
                R.id.et_user_phone_num, "field 'mEtUserPhoneNum'");
        target.mEtUserPassword = (EditText) finder.castView((View) finder.
                        findRequiredView(source, R.id.et_user_password, "field 'mEtUserPassword'"),
                R.id.et_user_password, "field 'mEtUserPassword'");
        target.mBtRegister = (Button) finder.castView((View) finder.
                        findRequiredView(source, R.id.bt_register, "field 'mBtRegister'"),
                R.id.bt_register, "field 'mBtRegister'");
        target.mTvFindPassword = (TextView) finder.castView((View) finder.
                        findRequiredView(source, R.id.tv_find_password, "field 'mTvFindPassword'"),
                R.id.tv_find_password, "field 'mTvFindPassword'");
        target.mBtLogin = (Button) finder.castView((View) finder.
                        findRequiredView(source, R.id.bt_login, "field 'mBtLogin'"),
                R.id.bt_login, "field 'mBtLogin'");
        // The field name and the resource ID are used exactly as spelled in the layout and in the
        // activity; renaming either one alone breaks the lookup or the compile.
        target.mProgerssbar = (ProgressBar) finder.castView((View) finder.
                        findRequiredView(source, R.id.progerss, "field 'mProgerssbar'"),
                R.id.progerss, "field 'mProgerssbar'");
        target.mEtCode = (EditText) finder.castView((View) finder.
                        findRequiredView(source, R.id.et_code, "field 'mEtCode'"),
                R.id.et_code, "field 'mEtCode'");
        target.mLlayVerifycodeLogin = (LinearLayout) finder.castView((View) finder.
                        findRequiredView(source, R.id.llay_verifycode_login, "field 'mLlayVerifycodeLogin'"),
                R.id.llay_verifycode_login, "field 'mLlayVerifycodeLogin'");
        target.mTvSendCode = (TextView) finder.castView((View) finder.
                        findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode'"),
                R.id.tv_send_code, "field 'mTvSendCode'");
        target.mBtTologinPassword = (Button) finder.castView((View) finder.
                        findRequiredView(source, R.id.bt_tologin_password, "field 'mBtTologinPassword'"),
                R.id.bt_tologin_password, "field 'mBtTologinPassword'");
        target.mBtTologinMobile = (Button) finder.castView((View) finder.
                        findRequiredView(source, R.id.bt_tologin_mobile, "field 'mBtTologinMobile'"),
                R.id.bt_tologin_mobile, "field 'mBtTologinMobile'");
        target.mLlayLoginPassword = (LinearLayout) finder.castView((View) finder.
                        findRequiredView(source, R.id.llay_login_password, "field 'mLlayLoginPassword'"),
                R.id.llay_login_password, "field 'mLlayLoginPassword'");
        target.mCbIsRemember = (CheckBox) finder.castView((View) finder.
                        findRequiredView(source, R.id.cb_is_remember, "field 'mCbIsRemember'"),
                R.id.cb_is_remember, "field 'mCbIsRemember'");
        target.mBtToMain = (Button) finder.castView((View) finder.
                        findRequiredView(source, R.id.bt_to_main, "field 'mBtToMain'"),
                R.id.bt_to_main, "field 'mBtToMain'");
        target.mTvMobileError = (TextView) finder.castView((View) finder.
                        findRequiredView(source, R.id.tv_mobile_error, "field 'mTvMobileError'"),
                R.id.tv_mobile_error, "field 'mTvMobileError'");
        target.mTvPsdError = (TextView) finder.castView((View) finder.
                        findRequiredView(source, R.id.tv_psd_error, "field 'mTvPsdError'"),
                R.id.tv_psd_error, "field 'mTvPsdError'");
        target.mTvCodeError = (TextView) finder.castView((View) finder.
                        findRequiredView(source, R.id.tv_code_error, "field 'mTvCodeError'"),
                R.id.tv_code_error, "field 'mTvCodeError'");
        // This is the last lookup; once it returns, every one of the eighteen fields is non-null.
        target.mIvBack = (ImageView) finder.castView((View) finder.
                        findRequiredView(source, R.id.iv_back, "field 'mIvBack'"),
                R.id.iv_back, "field 'mIvBack'");
    }

    /**
     * Nulls each field that bind assigned so the target no longer holds the views; after this, any
     * access to them in the activity dereferences null.
     */
    @Override
    public void unbind(T target) {
        target.mEtUserPhoneNum = null;
        target.mEtUserPassword = null;
        target.mBtRegister = null;
        target.mTvFindPassword = null;
        target.mBtLogin = null;
        target.mProgerssbar = null;
        target.mEtCode = null;
        target.mLlayVerifycodeLogin = null;
        target.mTvSendCode = null;
        target.mBtTologinPassword = null;
        target.mBtTologinMobile = null;
        target.mLlayLoginPassword = null;
        target.mCbIsRemember = null;
        target.mBtToMain = null;
        target.mTvMobileError = null;
        target.mTvPsdError = null;
        target.mTvCodeError = null;
        // This list must cover exactly the fields assigned in bind.
        target.mIvBack = null;
    }
}
