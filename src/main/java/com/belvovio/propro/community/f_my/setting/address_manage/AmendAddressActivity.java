/*
 * Screen for editing one saved delivery address, whose id arrives as the intent extra "id". On
 * create it binds the views, sends all five clickable views to one onClick, and asks the presenter
 * for the address detail; the presenter answers through the AmendAddressView callbacks, which fill
 * the form. Province, city and district share one text field joined by commas, filled from the
 * stored location, the wheel picker or the server, and split apart again on save. The default flag
 * lives in mIsDefault and is sent as "0" or "1" with the form to the presenter's editAddress.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class AmendAddressActivity extends BaseActivity implements View.OnClickListener, AmendAddressView {
    ///////////////////////控件///////////////////////////////////
    @Bind(R.id.iv_back)
    ImageView mIvBack;//返回
    @Bind(R.id.rlay_title)
    RelativeLayout mRlayTitle;//标题布局
    @Bind(R.id.rlay_location)
    RelativeLayout mRlayLocation;//地点布局
    @Bind(R.id.et_amend_name)
    EditText mEtAmendName;//收货人
    @Bind(R.id.et_amend_phone)
    EditText mEtAmendPhone;//手机号
    @Bind(R.id.et_amend_location)
    EditText mEtAmendLocation;//收货地址
    @Bind(R.id.et_amend_location_detail)
    EditText mEtAmendLocationDetail;//详细地址
    @Bind(R.id.iv_is_default)
    ImageView mIvIsDefault;//设置默认
    @Bind(R.id.bt_save)
    Button mBtSave;//保存
    /////////////////////属性///////////////////////////////////
    private CityPickerView mPicker;//省市区选择器
    /**
     * Only 0 and 1 are ever stored; the toggle and addressDetail switch between them and change
     * the icon background in step.
     */
    private int mIsDefault = 0;//设置默认 0为不默认 1为默认
    private AmendAddressPresenter mAmendAddressPresenter;//presenter
    private RequestLoadingDialog requestLoadingDialog;//加载框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_address);
        // Must run before the listeners are set below, since the bound fields are null until then.
        ButterKnife.bind(this);

        mRlayLocation.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mEtAmendLocation.setOnClickListener(this);
        mIvIsDefault.setOnClickListener(this);
        mBtSave.setOnClickListener(this);

        // This activity serves both as the Context for requests and as the view that receives
        // their results.
        mAmendAddressPresenter = new AmendAddressPresenter(this, this);
        initView();
    }

    ///////////////////////////基本设置////////////////////////
    private void initView() {
        // Starts the detail request at once; the reply comes back later through addressDetail or
        // one of the failure callbacks.
        mAmendAddressPresenter.showAddressDetail(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"));
        requestLoadingDialog = new RequestLoadingDialog(this, this);

        mPicker = new CityPickerView();
        mPicker.init(AmendAddressActivity.this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                input.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mRlayLocation) {//定位的街道以及详细地址在输入框中
            // Copies the stored location into the form in the same "province,city,district" shape
            // that the save step splits on commas.
            mEtAmendLocation.setText(AppConstants.location(AmendAddressActivity.this, "Province") + "," + AppConstants.location(AmendAddressActivity.this, "City") + "," + AppConstants.location(AmendAddressActivity.this, "District"));
            // Keeps only the part of the stored address after the first 区 character; for
            // "X市Y区Z路1号" that is "Z路1号", and with no 区 indexOf gives -1, so +1 makes it 0 and the
            // whole address is kept.
            mEtAmendLocationDetail.setText(AppConstants.location(AmendAddressActivity.this, "Address").substring(AppConstants.location(AmendAddressActivity.this, "Address").indexOf("区") + 1));
        } else if (v == mEtAmendLocation) {
            selectAddress();
        } else if (v == mIvIsDefault) {//默认按钮
            // Toggles 0 to 1 and 1 to 0, swapping the icon background so the picture matches the
            // value that will be sent.
            if (mIsDefault == 0) {
                mIsDefault = 1;
                mIvIsDefault.setBackgroundResource(R.drawable.btn_wd_wdzl_select_press);
            } else if (mIsDefault == 1) {
                mIsDefault = 0;
                mIvIsDefault.setBackgroundResource(R.drawable.btn_wd_wdzl_selectno);
            }
        } else if (v == mBtSave) {//保存
            // Splits the region field; "A,B,C" gives three parts, and any parts past the third are
            // not used when the request is built.
            String[] location = mEtAmendLocation.getText().toString().split(",");
            for (int i = 0; i < location.length; i++) {
                System.out.println(location[i]);
            }

            // Fewer than three region parts, or a blank name, phone or detail, stops the save with
            // a prompt to complete the form.
            if (location.length < 3 || mEtAmendName.getText().toString().trim().equals("") || mEtAmendPhone.getText().toString().trim().equals("") || mEtAmendLocationDetail.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整");
            } else {
                // Only a phone number accepted by CheckMobile leads to a request; otherwise this
                // method sends nothing.
                if (CheckMobile.isPhone(this, mEtAmendPhone.getText().toString().trim())) {
                    String province = location[0];
                    String city = location[1];
                    String area = location[2];
                    // Shown before the request; saveSuccess, savefailed and failureToken each
                    // dismiss it.
                    requestLoadingDialog.show();
                    // Trims the text fields before sending and turns the flag into the string "0"
                    // or "1"; the address id is the same intent extra used for loading.
                    mAmendAddressPresenter.editAddress(AppConstants.userToken_Community(this), AppConstants.userId_Community(this), getIntent().getStringExtra("id"), mEtAmendName.getText().toString().trim(), province, city, area, mEtAmendPhone.getText().toString().trim(), mEtAmendLocationDetail.getText().toString().trim(), mIsDefault + "");
                }
            }
        }
    }

    ///////////////////////////////选择省市区///////////////////////////////////////
    private void selectAddress() {
        // Builds a fresh picker configuration on each tap, preselecting the stored province, city
        // and district.
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setTitleTextSize(14);
        cityConfig.setTitle("省、市、区选择");
        cityConfig.setVisibleItems(7);
        cityConfig.setDefaultProvinceName(AppConstants.location(this, "Province"));
        cityConfig.setDefaultCityName(AppConstants.location(this, "City"));
        cityConfig.setDefaultDistrict(AppConstants.location(this, "District"));
        mPicker.setConfig(cityConfig);

        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Writes the choice in the comma-joined form that the save step splits, so picker
                // output always yields three parts.
                mEtAmendLocation.setText(province.getName() + "," + city.getName() + "," + district.getName());
            }

            @Override
            public void onCancel() {

            }
        });
        mPicker.showCityPicker();
    }

    /////////////////////////页面数据处理/////////////////////////////
    @Override
    public void addressDetail(String contacts, String telephone, String province, String city, String area, String address, String isDefaultAddress) {
        // Fills the form from the server's detail, with the region comma-joined like the picker's
        // output; a default value other than "0" or "1" leaves the flag and icon as they were.
        mEtAmendName.setText(contacts);
        mEtAmendPhone.setText(telephone);
        mEtAmendLocation.setText(province + "," + city + "," + area);
        mEtAmendLocationDetail.setText(address);
        if (isDefaultAddress.equals("0")) {
            mIvIsDefault.setBackgroundResource(R.drawable.btn_wd_wdzl_selectno);
            mIsDefault = 0;
        } else if (isDefaultAddress.equals("1")) {
            mIvIsDefault.setBackgroundResource(R.drawable.btn_wd_wdzl_select_press);
            mIsDefault = 1;
        }
    }

    @Override
    public void saveSuccess() {
        // Closes the loading dialog, tells the listener registered under "AddressManageActivity"
        // that an edit succeeded, then closes this screen.
        requestLoadingDialog.dismiss();
        AppConstants.getNotifyListener("AddressManageActivity").getDate("editSuccess", null);
        finish();
    }

    @Override
    public void savefailed(String message) {
        ToastUtil.showToast(this, message);
        requestLoadingDialog.dismiss();
    }


    //////////////////////////获取数据失败的处理/////////////////////////////////////
    @Override
    public void failed(String message) {

    }

    @Override
    public void failureToken(String message) {
        // A rejected token dismisses the dialog and hands off to ExitUtil.exit before the server's
        // message is shown.
        requestLoadingDialog.dismiss();
        ExitUtil.exit(this, this);
        ToastUtil.showToast(this, message);
    }

    @Override
    public void success() {

    }

}
