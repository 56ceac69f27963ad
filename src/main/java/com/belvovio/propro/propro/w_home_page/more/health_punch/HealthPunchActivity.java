/*
 * Runs a daily health check-in form. onCreate binds the views, asks the presenter for the user's
 * details and attaches a listener to each radio group. Those listeners keep string flags such as
 * isCoPersonnel in step with the answers: yes shows a detail row, no hides it and empties it.
 * Tapping submit copies every text field into its matching field, shows one toast if any answered
 * section is incomplete, and otherwise hands the whole set to HealthPunchPresenter.submit. The
 * HealthPunchView methods at the end turn results for user info, the high-risk-area list and the
 * submission into text, dialogs or toasts.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.Calendar;

public class HealthPunchActivity extends BaseActivity implements View.OnClickListener , HealthPunchView {
    /**
     * Fields are package-private so the binder in this package can assign them. Renaming one means
     * making the same change in the binder.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_health_statistics)
    TextView mTvHealthStatistics;
    @Bind(R.id.tv_user_info)
    TextView mTvUserInfo;
    @Bind(R.id.rb_day_temperature_1)
    RadioButton mRbDayTemperature1;
    @Bind(R.id.rb_day_temperature_2)
    RadioButton mRbDayTemperature2;
    @Bind(R.id.rg_day_temperature)
    RadioGroup mRgDayTemperature;
    @Bind(R.id.rb_health_case_1)
    RadioButton mRbHealthCase1;
    @Bind(R.id.rb_health_case_2)
    RadioButton mRbHealthCase2;
    @Bind(R.id.rg_health_case)
    RadioGroup mRgHealthCase;
    @Bind(R.id.rb_14_high_risk_person_1)
    RadioButton mRb14HighRiskPerson1;
    @Bind(R.id.rb_14_high_risk_person_2)
    RadioButton mRb14HighRiskPerson2;
    @Bind(R.id.rg_14_high_risk_person)
    RadioGroup mRg14HighRiskPerson;
    @Bind(R.id.et_14_high_risk_area)
    EditText mEt14HighRiskArea;
    @Bind(R.id.llay_14_high_risk_area)
    LinearLayout mLlay14HighRiskArea;
    @Bind(R.id.rb_14_high_risk_person_chum_1)
    RadioButton mRb14HighRiskPersonChum1;
    @Bind(R.id.rb_14_high_risk_person_chum_2)
    RadioButton mRb14HighRiskPersonChum2;
    @Bind(R.id.rg_14_high_risk_person_chum)
    RadioGroup mRg14HighRiskPersonChum;
    @Bind(R.id.et_14_high_risk_person_chum_area)
    EditText mEt14HighRiskPersonChumArea;
    @Bind(R.id.llay_14_high_risk_person_chum_area)
    LinearLayout mLlay14HighRiskPersonChumArea;
    @Bind(R.id.rb_14_high_risk_overseas_1)
    RadioButton mRb14HighRiskOverseas1;
    @Bind(R.id.rb_14_high_risk_overseas_2)
    RadioButton mRb14HighRiskOverseas2;
    @Bind(R.id.rg_14_high_risk_overseas)
    RadioGroup mRg14HighRiskOverseas;
    @Bind(R.id.et_14_high_risk_overseas_relation)
    EditText mEt14HighRiskOverseasRelation;
    @Bind(R.id.et_14_high_risk_overseas_area)
    EditText mEt14HighRiskOverseasArea;
    @Bind(R.id.tv_14_high_risk_overseas_date)
    TextView mTv14HighRiskOverseasDate;
    @Bind(R.id.llay_14_high_risk_overseas)
    LinearLayout mLlay14HighRiskOverseas;
    @Bind(R.id.rb_14_high_risk_overseas_chum_1)
    RadioButton mRb14HighRiskOverseasChum1;
    @Bind(R.id.rb_14_high_risk_overseas_chum_2)
    RadioButton mRb14HighRiskOverseasChum2;
    @Bind(R.id.rg_14_high_risk_overseas_chum)
    RadioGroup mRg14HighRiskOverseasChum;
    @Bind(R.id.et_14_high_risk_overseas_chum_relation)
    EditText mEt14HighRiskOverseasChumRelation;
    @Bind(R.id.et_14_high_risk_overseas_chum_area)
    EditText mEt14HighRiskOverseasChumArea;
    @Bind(R.id.tv_14_high_risk_overseas_chum_date)
    TextView mTv14HighRiskOverseasChumDate;
    @Bind(R.id.rb_foreign_nationality_1)
    RadioButton mRbForeignNationality1;
    @Bind(R.id.rb_foreign_nationality_2)
    RadioButton mRbForeignNationality2;
    @Bind(R.id.rg_foreign_nationality)
    RadioGroup mRgForeignNationality;
    @Bind(R.id.et_foreign_nationality_id)
    EditText mEtForeignNationalityId;
    @Bind(R.id.llay_foreign_nationality_id)
    LinearLayout mLlayForeignNationalityId;
    @Bind(R.id.llay_14_high_risk_overseas_chum)
    LinearLayout mLlay14HighRiskOverseasChum;
    @Bind(R.id.tv_health_choose_provinces_abode_address)
    TextView mTvHealthChooseProvincesAbodeAddress;
    @Bind(R.id.et_health_choose_provinces_abode_address_detail)
    EditText mEtHealthChooseProvincesAbodeAddressDetail;
    @Bind(R.id.rb_14_less_leave_city_1)
    RadioButton mRb14LessLeaveCity1;
    @Bind(R.id.rb_14_less_leave_city_2)
    RadioButton mRb14LessLeaveCity2;
    @Bind(R.id.rg_14_less_leave_city)
    RadioGroup mRg14LessLeaveCity;
    @Bind(R.id.tv_health_choose_provinces_destination)
    TextView mTvHealthChooseProvincesDestination;
    @Bind(R.id.et_health_choose_provinces_destination_detail)
    EditText mEtHealthChooseProvincesDestinationDetail;
    @Bind(R.id.tv_health_choose_return_date)
    TextView mTvHealthChooseReturnDate;
    @Bind(R.id.et_health_specific_schedule)
    EditText mEtHealthSpecificSchedule;
    @Bind(R.id.tv_health_choose_provinces_current_address)
    TextView mTvHealthChooseProvincesCurrentAddress;
    @Bind(R.id.et_health_choose_provinces_current_address_detail)
    EditText mEtHealthChooseProvincesCurrentAddressDetail;
    @Bind(R.id.llay_14_less_leave_city)
    LinearLayout mLlay14LessLeaveCity;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.tv_high_risk_tip)
    TextView mTvHighRiskTip;

    /**
     * Empty until a temperature button is checked, because the listener copies that button's text
     * here. Submit tests this before any other check.
     */
    private String temperatureToday = "";//当天体温
    /**
     * Defaults to the first answer, so a form submitted without touching the health question still
     * sends "1".
     */
    private String healthySituation = "1";//是否健康 1：是；2：否
    /**
     * Each is* flag starts at "0", the no answer, and its paired detail strings start empty. A
     * listener turns the flag to "1", and the no branch resets the details.
     */
    private String isCoPersonnel = "0";//0：否，1：是
    private String coPersonnelName = "";
    private String isCoResidents = "0";//0：否，1：是
    private String coResidentsName = "";
    private String isOverseasPersonnel = "0";//0：否，1：是
    private String ownOverseasRelationship = "";//自己关系
    private String ownOverseasPlace = "";//自己地点
    private String ownOverseasTime = "";//自己日期
    private String isOverseasResidents = "0";//0：否，1：是
    private String residentsOverRelationship = "";//同住人关系
    private String residentsOverPlace = "";//同住人地点
    private String residentsOverTime = "";//同住人日期
    private String isAbroad = "0";//是否持有外国国籍 0：否，1：是
    /**
     * Required only while isAbroad is "1". It is cleared whenever the nationality answer or the
     * overseas co-resident answer is no.
     */
    private String identityNumber = "";
    /**
     * Holds the picker's comma-joined province, city and district text. Submit sends it without
     * checking it.
     */
    private String residencePlace = "";//居住地址省市区
    private String residenceDetailAddress = "";//居住地址详情
    private String isLeavingCity = "0";//未来14天是否有离开居住城市计划 0：否，1：是
    private String destinationPlace = "";//目的地省市区
    private String destinationDetailAddress = "";//目的详细地址
    private String returnTime = "";//何时返回
    private String specificItinerary = "";//具体行程
    private String currentPlace = "";//当前所在城市
    private String currentDetailAddress = "";//离开前详细地址
    /**
     * Empty until userInfoSuccess stores them, so opening the statistics screen before then passes
     * empty extras.
     */
    private String projectId = "";
    private String projectName = "";

    /**
     * One picker instance serves all three address rows. selectAddress replaces its config and
     * listener before each showing.
     */
    private CityPickerView mPicker;
    private HealthPunchPresenter mHealthPunchPresenter;
    /**
     * Order matters here. ButterKnife.bind must follow setContentView so the ids resolve, and
     * every listener is attached only after the fields are non-null.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_punch);
        ButterKnife.bind(this);
        // All these views share this activity's onClick, which tells them apart by reference.
        mIvBack.setOnClickListener(this);
        mTv14HighRiskOverseasDate.setOnClickListener(this);
        mTvHealthChooseProvincesAbodeAddress.setOnClickListener(this);
        mTvHealthChooseProvincesCurrentAddress.setOnClickListener(this);
        mTvHealthChooseProvincesDestination.setOnClickListener(this);
        mTvHealthChooseReturnDate.setOnClickListener(this);
        mTv14HighRiskOverseasChumDate.setOnClickListener(this);
        mTvHealthStatistics.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvHighRiskTip.setOnClickListener(this);
        mHealthPunchPresenter = new HealthPunchPresenter(this, this);
        // Requests name, project and department with the stored user token.
        mHealthPunchPresenter.getUserInfo(AppConstants.userToken(HealthPunchActivity.this));
        // Label-only text in the same three-line layout that userInfoSuccess fills with values.
        mTvUserInfo.setText("姓名：" + "\n" + "项目：" + "\n" + "部门：");
        rgListener();
        // The picker is created and initialised here, before any address tap can reach
        // selectAddress.
        mPicker = new CityPickerView();
        mPicker.init(this);
    }
    /**
     * Installs one change listener per radio group. Each yes branch sets its flag to "1" and shows
     * the detail row. Each no branch sets "0", hides the row and empties both the widgets and the
     * matching fields. The emptying matters because submit rereads every text view whatever the
     * flags say, so hidden input would otherwise still be sent.
     */
    private void rgListener(){
        mRgDayTemperature.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_day_temperature_1:
                        // Stores the button's displayed label rather than a code, so changing the
                        // label in the layout changes the value submitted.
                        temperatureToday = mRbDayTemperature1.getText().toString();
                        break;
                    case R.id.rb_day_temperature_2:
                        temperatureToday = mRbDayTemperature2.getText().toString();
                        break;
                    // Reached for ids that are not in the group's cases, such as -1 when the group
                    // is cleared. The previous value is kept.
                    default:
                        break;
                }
            }
        });
        // Codes here are "1" and "2", unlike the "0"/"1" flags of the other groups.
        mRgHealthCase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.rb_health_case_1:
                        healthySituation = "1";
                        break;
                    case R.id.rb_health_case_2:
                        healthySituation = "2";
                        break;
                    default:
                        break;
                }
            }
        });
        mRg14HighRiskPerson.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case  R.id.rb_14_high_risk_person_1://是
                        isCoPersonnel = "1";
                        mLlay14HighRiskArea.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_14_high_risk_person_2://否
                        isCoPersonnel = "0";
                        mLlay14HighRiskArea.setVisibility(View.GONE);
                        // Clears the widget as well as coPersonnelName, since submit reloads
                        // coPersonnelName from this EditText.
                        mEt14HighRiskArea.setText("");
                        coPersonnelName = "";
                        break;
                    default:
                        break;
                }
            }
        });

        mRg14HighRiskPersonChum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case  R.id.rb_14_high_risk_person_chum_1://是
                        isCoResidents = "1";
                        mLlay14HighRiskPersonChumArea.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_14_high_risk_person_chum_2://否
                        isCoResidents = "0";
                        mLlay14HighRiskPersonChumArea.setVisibility(View.GONE);
                        mEt14HighRiskPersonChumArea.setText("");
                        coResidentsName = "";
                        break;
                    default:
                        break;
                }
            }
        });
        mRg14HighRiskOverseas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case  R.id.rb_14_high_risk_overseas_1://是
                        isOverseasPersonnel = "1";
                        mLlay14HighRiskOverseas.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_14_high_risk_overseas_2://否
                        isOverseasPersonnel = "0";
                        mLlay14HighRiskOverseas.setVisibility(View.GONE);
                        // All three own-overseas inputs are emptied, including the date TextView,
                        // so they read as empty on submit.
                        mEt14HighRiskOverseasRelation.setText("");
                        mEt14HighRiskOverseasArea.setText("");
                        mTv14HighRiskOverseasDate.setText("");
                        ownOverseasRelationship = "";
                        ownOverseasPlace = "";
                        ownOverseasTime = "";
                        break;
                    default:
                        break;
                }
            }
        });
        mRg14HighRiskOverseasChum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case  R.id.rb_14_high_risk_overseas_chum_1://是
                        isOverseasResidents = "1";
                        mLlay14HighRiskOverseasChum.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_14_high_risk_overseas_chum_2://否
                        isOverseasResidents = "0";
                        mLlay14HighRiskOverseasChum.setVisibility(View.GONE);
                        mEt14HighRiskOverseasChumRelation.setText("");
                        mEt14HighRiskOverseasChumArea.setText("");
                        mTv14HighRiskOverseasChumDate.setText("");
                        // Answering no here also checks the second nationality button and clears
                        // the id, putting isAbroad back to "0" together with the co-resident
                        // details.
                        mRbForeignNationality1.setChecked(false);
                        mRbForeignNationality2.setChecked(true);
                        mEtForeignNationalityId.setText("");
                        residentsOverRelationship = "";
                        residentsOverPlace = "";
                        residentsOverTime = "";
                        isAbroad = "0";
                        identityNumber = "";
                        break;
                    default:
                        break;
                }
            }
        });

        // isAbroad "1" makes identityNumber required at submit.
        mRgForeignNationality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case  R.id.rb_foreign_nationality_1://是
                        isAbroad = "1";
                        mLlayForeignNationalityId.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_foreign_nationality_2://否
                        isAbroad = "0";
                        mLlayForeignNationalityId.setVisibility(View.GONE);
                        mEtForeignNationalityId.setText("");
                        identityNumber = "";
                        break;
                    default:
                        break;
                }
            }
        });
        mRg14LessLeaveCity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case  R.id.rb_14_less_leave_city_1://是
                        isLeavingCity = "1";
                        mLlay14LessLeaveCity.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_14_less_leave_city_2://否
                        isLeavingCity = "0";
                        mLlay14LessLeaveCity.setVisibility(View.GONE);
                        // Clears all six travel inputs. Because submit rereads them, this keeps a
                        // dropped plan from being sent.
                        mTvHealthChooseProvincesDestination.setText("");
                        mEtHealthChooseProvincesDestinationDetail.setText("");
                        mTvHealthChooseReturnDate.setText("");
                        mEtHealthSpecificSchedule.setText("");
                        mTvHealthChooseProvincesCurrentAddress.setText("");
                        mEtHealthChooseProvincesCurrentAddressDetail.setText("");
                        destinationPlace = "";
                        destinationDetailAddress = "";
                        returnTime = "";
                        specificItinerary = "";
                        currentPlace = "";
                        currentDetailAddress = "";
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Dispatches by comparing the clicked view with the bound fields. Only views registered in
     * onCreate reach a branch; any other view falls through with no effect.
     */
    @Override
    public void onClick(View view) {
        if(view == mIvBack){
            // peekDecorView returns null when the window has no decor yet. In that case there is
            // no keyboard to hide and the activity just finishes.
            View v = getWindow().peekDecorView();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if(view == mTvHealthStatistics){//打卡情况统计
            // Passes projectId and projectName as they are now, which is empty if userInfoSuccess
            // has not run.
            Intent intent = new Intent(this , HealthReportActivity.class);
            intent.putExtra("projectId" , projectId);
            intent.putExtra("projectName" , projectName);
            startActivity(intent);
        }else if(view == mTv14HighRiskOverseasDate){//日期
            // Each date picker opens on today's date, taken from a fresh Calendar.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(HealthPunchActivity.this, 0, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    // DatePicker months are zero-based, hence the +1. Month and day are padded to
                    // two digits, so month index 0 gives "01", day 9 gives "09" and day 12 stays
                    // "12". The text reads year-month-day.
                    String month = (i1+1) >= 10 ? String.valueOf(i1+1) : ("0" + (i1+1));
                    String day = i2 >= 10 ? String.valueOf(i2) : ("0" + i2);
                    String time = i + "-" + month + "-" + day;
                    mTv14HighRiskOverseasDate.setText(time);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }else if(view == mTv14HighRiskOverseasChumDate){//同住人日期
            // Same format for the co-resident date. The result is only written to the TextView and
            // read back on submit.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(HealthPunchActivity.this, 0, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    String month = (i1+1) >= 10 ? String.valueOf(i1+1) : ("0" + (i1+1));
                    String day = i2 >= 10 ? String.valueOf(i2) : ("0" + i2);
                    String time = i + "-" + month + "-" + day;
                    mTv14HighRiskOverseasChumDate.setText(time);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }else if(view == mTvHealthChooseProvincesAbodeAddress){//居住地址
            // All three address rows use selectAddress, each passing its own TextView as the
            // target.
            selectAddress(mTvHealthChooseProvincesAbodeAddress);
        }else if(view == mTvHealthChooseProvincesCurrentAddress){//当前所在城市
            selectAddress(mTvHealthChooseProvincesCurrentAddress);
        }else if(view == mTvHealthChooseProvincesDestination){//目的地
            selectAddress(mTvHealthChooseProvincesDestination);
        }else if(view == mTvHealthChooseReturnDate){//何时返回
            // Return date. Submit requires it only when isLeavingCity is "1".
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(HealthPunchActivity.this, 0, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                    String month = (i1+1) >= 10 ? String.valueOf(i1+1) : ("0" + (i1+1));
                    String day = i2 >= 10 ? String.valueOf(i2) : ("0" + i2);
                    String time = i + "-" + month + "-" + day;
                    mTvHealthChooseReturnDate.setText(time);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        }else if(view == mTvHighRiskTip){//查看所有高、中风险地区
            // Requests the high-risk area list with the user token. getHighRiskSuccess shows such
            // a list in a dialog.
            mHealthPunchPresenter.getHigRiskName(AppConstants.userToken(this));
        }else if(view == mTvSubmit){//提交
            //1 拿到用户填写EditText内容
            coPersonnelName = mEt14HighRiskArea.getText().toString().trim();
            // Values are trimmed, so an entry of only spaces counts as empty in the checks below.
            // The date and address values come from TextViews filled by pickers.
            coResidentsName = mEt14HighRiskPersonChumArea.getText().toString().trim();
            ownOverseasRelationship = mEt14HighRiskOverseasRelation.getText().toString().trim();
            ownOverseasPlace = mEt14HighRiskOverseasArea.getText().toString().trim();
            ownOverseasTime = mTv14HighRiskOverseasDate.getText().toString().trim();
            residentsOverRelationship = mEt14HighRiskOverseasChumRelation.getText().toString().trim();
            residentsOverPlace = mEt14HighRiskOverseasChumArea.getText().toString().trim();
            residentsOverTime = mTv14HighRiskOverseasChumDate.getText().toString().trim();
            identityNumber = mEtForeignNationalityId.getText().toString().trim();
            residencePlace = mTvHealthChooseProvincesAbodeAddress.getText().toString().trim();
            residenceDetailAddress = mEtHealthChooseProvincesAbodeAddressDetail.getText().toString().trim();
            destinationPlace = mTvHealthChooseProvincesDestination.getText().toString().trim();
            destinationDetailAddress = mEtHealthChooseProvincesDestinationDetail.getText().toString().trim();
            returnTime = mTvHealthChooseReturnDate.getText().toString().trim();
            specificItinerary = mEtHealthSpecificSchedule.getText().toString().trim();
            currentPlace = mTvHealthChooseProvincesCurrentAddress.getText().toString().trim();
            currentDetailAddress = mEtHealthChooseProvincesCurrentAddressDetail.getText().toString().trim();

            //2 判断内容是否完整
            if(temperatureToday.equals("")){
                // Every failed check shows the same required-fields toast and returns before
                // anything is sent.
                ToastUtil.showToast(HealthPunchActivity.this , "星号为必填项");
                return;
            }else{
                // Detail fields are required only when their section's flag is "1". A no answer
                // skips the check.
                if(isCoPersonnel.equals("1") && coPersonnelName.equals("")){
                    ToastUtil.showToast(HealthPunchActivity.this , "星号为必填项");
                    return;
                }
                if(isCoResidents.equals("1") && coResidentsName.equals("")){
                    ToastUtil.showToast(HealthPunchActivity.this , "星号为必填项");
                    return;
                }
                // All three of relation, place and date must be filled, so a filled relation and
                // place with no date still fails.
                if(isOverseasPersonnel.equals("1") && (ownOverseasRelationship.equals("") || ownOverseasPlace.equals("") || ownOverseasTime.equals(""))){
                    ToastUtil.showToast(HealthPunchActivity.this , "星号为必填项");
                    return;
                }
                if(isOverseasResidents.equals("1") && (residentsOverRelationship.equals("") || residentsOverPlace.equals("") || residentsOverTime.equals(""))){
                    ToastUtil.showToast(HealthPunchActivity.this , "星号为必填项");
                    return;
                }
                if(isAbroad.equals("1") && identityNumber.equals("")){
                    ToastUtil.showToast(HealthPunchActivity.this , "星号为必填项");
                    return;
                }

                // Leaving the city requires destination, return date, schedule and current city.
                // The two detail addresses may be empty.
                if(isLeavingCity.equals("1") && (destinationPlace.equals("") || returnTime.equals("") || specificItinerary.equals("") || currentPlace.equals(""))){
                    ToastUtil.showToast(HealthPunchActivity.this , "星号为必填项");
                    return;
                }

                //3 上传服务器
                mHealthPunchPresenter.submit(AppConstants.userToken(HealthPunchActivity.this) , AppConstants.userId(HealthPunchActivity.this)
                , temperatureToday , healthySituation , isCoPersonnel , coPersonnelName , isCoResidents , coResidentsName , isOverseasPersonnel
                , ownOverseasRelationship , ownOverseasPlace , ownOverseasTime , isOverseasResidents , residentsOverRelationship , residentsOverPlace
                , residentsOverTime , isAbroad, identityNumber , residencePlace , residenceDetailAddress , isLeavingCity , destinationPlace , destinationDetailAddress
                , returnTime , specificItinerary , currentPlace , currentDetailAddress);
            }
        }
    }

    /**
     * Reconfigures the shared picker on each call, preselecting the province, city and district
     * that AppConstants.location returns for those keys, then shows it. The listener captures tv,
     * so the chosen area lands in whichever row was tapped last.
     */
    private void selectAddress(final TextView tv){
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
                // Joins the three names with commas, so names A, B and C give "A,B,C".
                // residencePlace and the other place fields are sent in this form.
                tv.setText(province.getName() + "," + city.getName() + "," + district.getName());
            }

            // Cancelling leaves the row's previous text unchanged.
            @Override
            public void onCancel() {

            }
        });
        mPicker.showCityPicker();
    }

    @Override
    public void userInfoSuccess(String name, String departmentName, String projectName , String projectId) {
        // Kept for the statistics screen's intent extras.
        this.projectId = projectId;
        this.projectName = projectName;
        // Rebuilds the three-line label with the received values.
        mTvUserInfo.setText("姓名：" + name + "\n" + "项目：" + projectName + "\n" + "部门：" + departmentName);
    }

    @Override
    public void userInfoFailed(String message) {
        ToastUtil.showToast(HealthPunchActivity.this , message);
    }

    /**
     * Shows the received text as the body of a dialog titled with the high- and medium-risk
     * question. Its single button only dismisses it.
     */
    @Override
    public void getHighRiskSuccess(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HealthPunchActivity.this);
        builder.setTitle("哪些地区属于高、中风险区?");
        builder.setMessage(message);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void getHighRiskFailed(String message) {
        ToastUtil.showToast(HealthPunchActivity.this , message);
    }

    /**
     * The form stays open until the user confirms the dialog. The dialog's button finishes the
     * activity.
     */
    @Override
    public void submitSuccess(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HealthPunchActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * A failed submit only shows a toast, leaving every answer in place so the user can submit
     * again.
     */
    @Override
    public void submitFailed(String message) {
        ToastUtil.showToast(HealthPunchActivity.this , message);
    }

    /**
     * Shows the message, then passes this activity to ExitUtil.exit.
     */
    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(HealthPunchActivity.this , msg);
        ExitUtil.exit(this , HealthPunchActivity.this);
    }
}
