/*
 * Shows one health report record as a read-only form. onCreate binds the views, registers click
 * listeners and builds the presenter. It then asks the presenter for the record, passing the user
 * token and the intent's "id" extra, and reads the header's name, project and department from
 * intent extras. When success is called, its 25 answers are copied into fields and rgListener puts
 * them into the views: for each question one button is checked and the other disabled, and detail
 * layouts appear only for yes answers. Tapping the risk tip fetches text shown in a dialog;
 * failures show a toast, and failureToken also calls ExitUtil.exit.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

/**
 * Implements HealthPunchDetailView; the callbacks below receive the results of the presenter calls
 * made from onCreate and onClick, and the activity is also its own click listener.
 */
public class HealthPunchDetailActivity extends BaseActivity implements View.OnClickListener, HealthPunchDetailView {
    /**
     * View fields are package-private so the binder in this package can assign them;
     * ButterKnife.bind in onCreate fills them, and none of them can be used before that call.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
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
    @Bind(R.id.tv_high_risk_tip)
    TextView mTvHighRiskTip;
    /**
     * Created in onCreate and used for both the record request and the risk-tip request.
     */
    private HealthPunchDetailPresenter mHealthPunchDetailPresenter;

    /**
     * These answer fields mirror the parameters of success; for every flag "1" marks a yes answer,
     * while temperatureToday holds a text label rather than a flag. success overwrites their
     * defaults before rgListener reads them, since only success calls rgListener in this class.
     */
    private String temperatureToday = "";
    private String healthySituation = "1";
    private String isCoPersonnel = "0";
    private String coPersonnelName = "";
    private String isCoResidents = "0";
    private String coResidentsName = "";
    private String isOverseasPersonnel = "0";
    private String ownOverseasRelationship = "";
    private String ownOverseasPlace = "";
    private String ownOverseasTime = "";
    private String isOverseasResidents = "0";
    private String residentsOverRelationship = "";
    private String residentsOverPlace = "";
    private String residentsOverTime = "";
    private String isAbroad = "0";
    private String identityNumber = "";
    private String residencePlace = "";
    private String residenceDetailAddress = "";
    private String isLeavingCity = "0";
    private String destinationPlace = "";
    private String destinationDetailAddress = "";
    private String returnTime = "";
    private String specificItinerary = "";
    private String currentPlace = "";
    private String currentDetailAddress = "";

    /**
     * Header values read from intent extras in onCreate; a missing extra leaves null, which the
     * string concatenation in rgListener prints as "null".
     */
    private String projectName = "";
    private String name = "";
    private String staffDeptName = "";

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up views in the
     * activity's content; the listeners and the header text need the bound views, so they come
     * after the bind.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_punch_detail);
        /*初始化控件*/
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        mTv14HighRiskOverseasDate.setOnClickListener(this);
        mTvHealthChooseProvincesAbodeAddress.setOnClickListener(this);
        mTvHealthChooseProvincesCurrentAddress.setOnClickListener(this);
        mTvHealthChooseProvincesDestination.setOnClickListener(this);
        mTvHealthChooseReturnDate.setOnClickListener(this);
        mTvHighRiskTip.setOnClickListener(this);

        mHealthPunchDetailPresenter = new HealthPunchDetailPresenter(this, HealthPunchDetailActivity.this);

        // Label-only header shown until the record arrives and rgListener rewrites it with the
        // values.
        mTvUserInfo.setText("姓名：\n项目：\n部门：");

        // Requests the record with the current user token and the "id" extra; the result comes
        // back through success, failed or failureToken.
        mHealthPunchDetailPresenter.getDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));

        // rgListener reads these three fields, yet they are read only after the request above, so
        // the header relies on the presenter calling success after onCreate has returned.
        name = getIntent().getStringExtra("name");
        projectName = getIntent().getStringExtra("projectName");
        staffDeptName = getIntent().getStringExtra("staffDeptName");
    }

    /**
     * Copies the stored answers into the views. Each yes/no question is shown by checking one
     * button and disabling the other, so the user cannot switch the answer. Flags are compared
     * with "1", so any other value, including "0" or an empty string, shows the no answer; a null
     * flag would throw NullPointerException on equals, so success must pass non-null flags.
     */
    private void rgListener() {

        mTvUserInfo.setText("姓名：" + name + "\n项目：" + projectName + "\n部门：" + staffDeptName);

        // Only this exact label selects the first temperature button; any other text, including an
        // empty one, selects the second.
        if (temperatureToday.equals("正常（37.3℃以下）")) {
            mRbDayTemperature1.setChecked(true);
            mRbDayTemperature2.setEnabled(false);
        } else {
            mRbDayTemperature2.setChecked(true);
            mRbDayTemperature1.setEnabled(false);
        }

        if (healthySituation.equals("1")) {
            mRbHealthCase1.setChecked(true);
            mRbHealthCase2.setEnabled(false);
        } else {
            mRbHealthCase2.setChecked(true);
            mRbHealthCase1.setEnabled(false);
        }

        // Example: with isCoPersonnel "1" and coPersonnelName "A", the yes button is checked, the
        // no button is disabled and the area layout is shown with "A"; with "0" the layout is
        // hidden and the text field keeps whatever it held.
        if (isCoPersonnel.equals("1")) {
            mRb14HighRiskPerson1.setChecked(true);
            mRb14HighRiskPerson2.setEnabled(false);
            mLlay14HighRiskArea.setVisibility(View.VISIBLE);
            mEt14HighRiskArea.setText(coPersonnelName);
        } else {
            mRb14HighRiskPerson2.setChecked(true);
            mRb14HighRiskPerson1.setEnabled(false);
            mLlay14HighRiskArea.setVisibility(View.GONE);
        }

        if (isCoResidents.equals("1")) {
            mRb14HighRiskPersonChum1.setChecked(true);
            mRb14HighRiskPersonChum2.setEnabled(false);
            mLlay14HighRiskPersonChumArea.setVisibility(View.VISIBLE);
            mEt14HighRiskPersonChumArea.setText(coResidentsName);
        } else {
            mRb14HighRiskPersonChum2.setChecked(true);
            mRb14HighRiskPersonChum1.setEnabled(false);
            mLlay14HighRiskPersonChumArea.setVisibility(View.GONE);
        }

        // A yes answer fills relation, place and date; the date goes to a TextView, so it appears
        // as plain text.
        if (isOverseasPersonnel.equals("1")) {
            mRb14HighRiskOverseas1.setChecked(true);
            mRb14HighRiskOverseas2.setEnabled(false);
            mLlay14HighRiskOverseas.setVisibility(View.VISIBLE);
            mEt14HighRiskOverseasRelation.setText(ownOverseasRelationship);
            mEt14HighRiskOverseasArea.setText(ownOverseasPlace);
            mTv14HighRiskOverseasDate.setText(ownOverseasTime);
        } else {
            mRb14HighRiskOverseas2.setChecked(true);
            mRb14HighRiskOverseas1.setEnabled(false);
            mLlay14HighRiskOverseas.setVisibility(View.GONE);
        }

        if (isOverseasResidents.equals("1")) {
            mRb14HighRiskOverseasChum1.setChecked(true);
            mRb14HighRiskOverseasChum2.setEnabled(false);
            mLlay14HighRiskOverseasChum.setVisibility(View.VISIBLE);
            mEt14HighRiskOverseasChumRelation.setText(residentsOverRelationship);
            mEt14HighRiskOverseasChumArea.setText(residentsOverPlace);
            mTv14HighRiskOverseasChumDate.setText(residentsOverTime);
            mRbForeignNationality1.setChecked(false);
            mRbForeignNationality2.setChecked(false);
        } else {
            mRb14HighRiskOverseasChum2.setChecked(true);
            mRb14HighRiskOverseasChum1.setEnabled(false);
            mLlay14HighRiskOverseasChum.setVisibility(View.GONE);
        }

        // This block always checks one nationality button, so the shown nationality answer comes
        // from isAbroad whatever the previous block did to these buttons.
        if (isAbroad.equals("1")) {
            mRbForeignNationality1.setChecked(true);
            mRbForeignNationality2.setEnabled(false);
            mLlayForeignNationalityId.setVisibility(View.VISIBLE);
            mEtForeignNationalityId.setText(identityNumber);
        } else {
            mRbForeignNationality2.setChecked(true);
            mRbForeignNationality1.setEnabled(false);
            mLlayForeignNationalityId.setVisibility(View.GONE);
        }

        // Residence place and detail are filled whatever the answers are, unlike the gated blocks
        // around them.
        mTvHealthChooseProvincesAbodeAddress.setText(residencePlace);
        mEtHealthChooseProvincesAbodeAddressDetail.setText(residenceDetailAddress);

        // A yes answer fills all six destination, return and current-address views; a no answer
        // hides their container and leaves their text unchanged.
        if (isLeavingCity.equals("1")) {
            mRb14LessLeaveCity1.setChecked(true);
            mRb14LessLeaveCity2.setEnabled(false);
            mLlay14LessLeaveCity.setVisibility(View.VISIBLE);
            mTvHealthChooseProvincesDestination.setText(destinationPlace);
            mEtHealthChooseProvincesDestinationDetail.setText(destinationDetailAddress);
            mTvHealthChooseReturnDate.setText(returnTime);
            mEtHealthSpecificSchedule.setText(specificItinerary);
            mTvHealthChooseProvincesCurrentAddress.setText(currentPlace);
            mEtHealthChooseProvincesCurrentAddressDetail.setText(currentDetailAddress);
        } else {
            mRb14LessLeaveCity2.setChecked(true);
            mRb14LessLeaveCity1.setEnabled(false);
            mLlay14LessLeaveCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            // peekDecorView returns null when the window has no decor view yet; in that case there
            // is no window token to hide the keyboard from, so that step is skipped and the
            // activity just finishes.
            View decorView = getWindow().peekDecorView();
            if (decorView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (view == mTvHighRiskTip) {
            // The answer comes back through getHighRiskSuccess or getHighRiskFailed, and every tap
            // makes a fresh call.
            mHealthPunchDetailPresenter.getHigRiskName(AppConstants.userToken(HealthPunchDetailActivity.this));
        }
    }

    @Override
    public void getHighRiskSuccess(String riskAssessment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HealthPunchDetailActivity.this);
        builder.setTitle("哪些地区属于高、中风险区?");
        builder.setMessage(riskAssessment);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void getHighRiskFailed(String result) {
        ToastUtil.showToast(HealthPunchDetailActivity.this, result);
    }

    @Override
    public void success(String temperatureToday, String healthySituation, String isCoPersonnel, String coPersonnelName,
                        String isCoResidents, String coResidentsName, String isOverseasPersonnel, String ownOverseasRelationship,
                        String ownOverseasPlace, String ownOverseasTime, String isOverseasResidents, String residentsOverRelationship,
                        String residentsOverPlace, String residentsOverTime, String isAbroad, String identityNumber,
                        String residencePlace, String residenceDetailAddress, String isLeavingCity, String destinationPlace,
                        String destinationDetailAddress, String returnTime, String specificItinerary, String currentPlace,
                        String currentDetailAddress) {
        this.temperatureToday = temperatureToday;
        this.healthySituation = healthySituation;
        this.isCoPersonnel = isCoPersonnel;
        this.coPersonnelName = coPersonnelName;
        this.isCoResidents = isCoResidents;
        this.coResidentsName = coResidentsName;
        this.isOverseasPersonnel = isOverseasPersonnel;
        this.ownOverseasRelationship = ownOverseasRelationship;
        this.ownOverseasPlace = ownOverseasPlace;
        this.ownOverseasTime = ownOverseasTime;
        this.isOverseasResidents = isOverseasResidents;
        this.residentsOverRelationship = residentsOverRelationship;
        this.residentsOverPlace = residentsOverPlace;
        this.residentsOverTime = residentsOverTime;
        this.isAbroad = isAbroad;
        this.identityNumber = identityNumber;
        this.residencePlace = residencePlace;
        this.residenceDetailAddress = residenceDetailAddress;
        this.specificItinerary = specificItinerary;
        this.currentPlace = currentPlace;
        this.currentDetailAddress = currentDetailAddress;
        this.returnTime = returnTime;
        this.isLeavingCity = isLeavingCity;
        this.destinationPlace = destinationPlace;
        this.destinationDetailAddress = destinationDetailAddress;

        rgListener();
    }

    @Override
    public void failed(String result) {
        ToastUtil.showToast(HealthPunchDetailActivity.this, result);
    }

    @Override
    public void failureToken(String result) {
        ToastUtil.showToast(HealthPunchDetailActivity.this, result);
        ExitUtil.exit(this, HealthPunchDetailActivity.this);
    }
}
