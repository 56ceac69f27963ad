/*
 * Screen for entering a new delivery address and sending it to the server. The province, city and
 * district live in one comma-joined text field, filled either from stored location values or from
 * a city picker, and on save that text is split back into its three parts. A save checks the
 * fields, shows a loading dialog and hands the data to AddAddressPresenter, which reports back
 * through the AddAddressView callbacks, each of which dismisses the dialog. On success the address
 * list screen is notified before this screen closes.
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
import android.widget.TextView;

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

public class AddAddressActivity extends BaseActivity implements View.OnClickListener, AddAddressView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rlay_location)
    RelativeLayout mRlayLocation;
    @Bind(R.id.et_amend_name)
    EditText mEtAmendName;
    @Bind(R.id.et_amend_phone)
    EditText mEtAmendPhone;
    @Bind(R.id.et_amend_location)
    EditText mEtAmendLocation;
    @Bind(R.id.tv_amend_location_detail)
    TextView mTvAmendLocationDetail;
    @Bind(R.id.et_amend_location_detail)
    EditText mEtAmendLocationDetail;
    @Bind(R.id.iv_is_default)
    ImageView mIvIsDefault;
    @Bind(R.id.bt_save)
    Button mBtSave;
    /**
     * Default-address flag, toggled between 0 and 1 by the icon and sent as the string "0" or "1";
     * it starts at 0.
     */
    private int mIsDefault = 0;
    /**
     * Created and initialised in initView, so it is ready before selectAddress can be reached by a
     * click.
     */
    private CityPickerView mPicker;
    private AddAddressPresenter mAddAddressPresenter;
    private RequestLoadingDialog requestLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_add_address );
        // Views must be bound before listeners are attached, since the @Bind fields are null until
        // then.
        ButterKnife.bind( this );
        mIvBack.setOnClickListener( this );
        mRlayLocation.setOnClickListener( this );
        mIvBack.setOnClickListener( this );
        mEtAmendLocation.setOnClickListener( this );
        mIvIsDefault.setOnClickListener( this );
        mBtSave.setOnClickListener( this );
        mAddAddressPresenter = new AddAddressPresenter( this, this );
        initView();
    }

    private void initView() {
        requestLoadingDialog = new RequestLoadingDialog( this, this );
        mPicker = new CityPickerView();
        mPicker.init( this );
    }

    @Override
    public void onClick(View v) {
        // Back hides the soft keyboard through the decor view's window token before closing, so
        // the keyboard does not stay on screen.
        if (v == mIvBack){
            View v1 = getWindow().peekDecorView();//试图不能为空打开软键盘布局才能非空
            if (null != v1){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); //隐藏软键盘
                imm.hideSoftInputFromWindow( v1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v == mRlayLocation){
            // Uses the same comma-separated Province,City,District form that the save branch later
            // splits.
            mEtAmendLocation.setText( AppConstants.location( this, "Province") + "," + AppConstants.location(this, "City") + "," + AppConstants.location(this, "District") );
            // Keeps only the text after the first 区 in the stored address; when 区 is absent
            // indexOf returns -1 and substring(0) keeps the whole address.
            mEtAmendLocationDetail.setText( AppConstants.location(this, "Address").substring( AppConstants.location(this, "Address").indexOf("区") + 1 ) );
        }else if (v == mEtAmendLocation){
            selectAddress();
        }else if (v == mIvIsDefault){
            // Each tap flips the flag and swaps the icon drawable to match it.
            if (mIsDefault == 0){
                mIsDefault = 1;
                mIvIsDefault.setBackgroundResource( R.drawable.btn_wd_wdzl_select_press );
            }else if (mIsDefault == 1){
                mIsDefault = 0;
                mIvIsDefault.setBackgroundResource( R.drawable.btn_wd_wdzl_selectno );
            }
        }else if (v == mBtSave){
            // Example: "P,C,D" splits into three parts; an empty field splits into one empty part,
            // so the length check below rejects it, while "P,C,D,E" passes and its fourth part is
            // ignored.
            String[] result = mEtAmendLocation.getText().toString().split(",");
            for (int i = 0;i<result.length;i++){
                System.out.println(result[i]);
            }
            if (result.length < 3 || mEtAmendName.getText().toString().trim().equals( "" ) || mEtAmendPhone.getText().toString().trim().equals( "" ) || mEtAmendLocationDetail.getText().toString().trim().equals( "" )){
                ToastUtil.showToast(this, "请检查信息是否填写完整" );
            }else if (CheckMobile.isPhone(this, mEtAmendPhone.getText().toString().trim() )){
                String Province = result[0];
                String City = result[1];
                String District = result[2];
                // The dialog is dismissed in addSuccess, addFailed or failureToken, whichever the
                // presenter calls.
                requestLoadingDialog.show();
                mAddAddressPresenter.addAddress( AppConstants.userToken_Community(this), AppConstants.userId_Community( this ), mEtAmendName.getText().toString().trim(), Province, City, District, mEtAmendPhone.getText().toString().trim(), mEtAmendLocationDetail.getText().toString().trim(), mIsDefault + "" );
            }
        }
    }

    private void selectAddress() {
        // A new config is built on each open, so the picker starts at the stored province, city
        // and district every time.
        CityConfig cityConfig = new CityConfig.Builder().build();
        cityConfig.setTitleTextSize( 14 );
        cityConfig.setTitle( "省、市、区选择" );
        cityConfig.setVisibleItems( 7 );
        cityConfig.setDefaultProvinceName(AppConstants.location(this, "Province"));
        cityConfig.setDefaultCityName(AppConstants.location(this, "City"));
        cityConfig.setDefaultDistrict(AppConstants.location(this, "District"));
        mPicker.setConfig( cityConfig );
        mPicker.setOnCityItemClickListener( new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Writes the choice in the same comma-joined form the save branch expects;
                // cancelling leaves the field as it was.
                mEtAmendLocation.setText( province.getName() + "," + city.getName() + "," + district.getName() );
            }

            @Override
            public void onCancel() {

            }
        } );
        mPicker.showCityPicker();
    }

    @Override
    public void addSuccess() {
        requestLoadingDialog.dismiss();
        // Looks up the listener registered under "AddressManageActivity" and sends it
        // "addSuccess", which puts that screen's list into its refreshing state.
        AppConstants.getNotifyListener( "AddressManageActivity" ).getDate( "addSuccess", null );
        finish();
    }

    @Override
    public void addFailed(String error) {
        ToastUtil.showToast(this, error );
        requestLoadingDialog.dismiss();
    }

    @Override
    public void failureToken(String error) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, error );
        // A rejected token shows the server message and then hands off to ExitUtil.exit.
        ExitUtil.exit(this, this);
    }
}
