/*
 * Wires every view field of the HealthPunchDetailActivity screen to its layout view, and clears
 * those fields again. bind looks up each view by resource id in the given source, casts it to the
 * field's declared type and writes it straight into the target's field. unbind sets the same 50
 * fields back to null. The target's fields must be reachable from this package, and each id must
 * exist in the layout held by source, or bind stops with an error.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Generic over T so the same binder serves HealthPunchDetailActivity and any subclass of it; it
 * keeps no state of its own between calls.
 */
public class HealthPunchDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.more.health_punch.HealthPunchDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs every lookup in order from the top. findRequiredView fails when the id is absent from
     * source, and castView fails when the found view is not of the field's type; both errors name
     * the field from the description string. A failure part-way leaves the fields above it
     * assigned and those below it untouched.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; it only carries a view from
        // findRequiredView to the matching castView and is overwritten by the next pair.
        View view;
        // The quoted text is only used in error messages, so it has to match the field written on
        // the next line for a failure to point at the right member.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        // castView's result type is inferred from the field it is assigned to, so changing a
        // field's declared type in the activity changes this cast with no edit here, but the
        // layout view must then be of that new type.
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_user_info, "field 'mTvUserInfo'");
        target.mTvUserInfo = finder.castView(view, R.id.tv_user_info, "field 'mTvUserInfo'");
        // Temperature question: the two answer buttons and the RadioGroup holding them are bound
        // separately, because the activity checks and disables the buttons one by one rather than
        // working through the group.
        view = finder.findRequiredView(source, R.id.rb_day_temperature_1, "field 'mRbDayTemperature1'");
        target.mRbDayTemperature1 = finder.castView(view, R.id.rb_day_temperature_1, "field 'mRbDayTemperature1'");
        view = finder.findRequiredView(source, R.id.rb_day_temperature_2, "field 'mRbDayTemperature2'");
        target.mRbDayTemperature2 = finder.castView(view, R.id.rb_day_temperature_2, "field 'mRbDayTemperature2'");
        view = finder.findRequiredView(source, R.id.rg_day_temperature, "field 'mRgDayTemperature'");
        target.mRgDayTemperature = finder.castView(view, R.id.rg_day_temperature, "field 'mRgDayTemperature'");

        // Health condition question, with the same two-buttons-plus-group shape as the temperature
        // block.
        view = finder.findRequiredView(source, R.id.rb_health_case_1, "field 'mRbHealthCase1'");
        target.mRbHealthCase1 = finder.castView(view, R.id.rb_health_case_1, "field 'mRbHealthCase1'");
        view = finder.findRequiredView(source, R.id.rb_health_case_2, "field 'mRbHealthCase2'");
        target.mRbHealthCase2 = finder.castView(view, R.id.rb_health_case_2, "field 'mRbHealthCase2'");
        view = finder.findRequiredView(source, R.id.rg_health_case, "field 'mRgHealthCase'");
        target.mRgHealthCase = finder.castView(view, R.id.rg_health_case, "field 'mRgHealthCase'");

        // First risk question: answer buttons and their group, followed by a text field and the
        // layout that wraps it.
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_person_1, "field 'mRb14HighRiskPerson1'");
        target.mRb14HighRiskPerson1 = finder.castView(view, R.id.rb_14_high_risk_person_1, "field 'mRb14HighRiskPerson1'");
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_person_2, "field 'mRb14HighRiskPerson2'");
        target.mRb14HighRiskPerson2 = finder.castView(view, R.id.rb_14_high_risk_person_2, "field 'mRb14HighRiskPerson2'");
        view = finder.findRequiredView(source, R.id.rg_14_high_risk_person, "field 'mRg14HighRiskPerson'");
        target.mRg14HighRiskPerson = finder.castView(view, R.id.rg_14_high_risk_person, "field 'mRg14HighRiskPerson'");
        // The activity fills this text field only on a yes answer; on a no answer it hides the
        // whole container and leaves the field's text as it was.
        view = finder.findRequiredView(source, R.id.et_14_high_risk_area, "field 'mEt14HighRiskArea'");
        target.mEt14HighRiskArea = finder.castView(view, R.id.et_14_high_risk_area, "field 'mEt14HighRiskArea'");
        view = finder.findRequiredView(source, R.id.llay_14_high_risk_area, "field 'mLlay14HighRiskArea'");
        target.mLlay14HighRiskArea = finder.castView(view, R.id.llay_14_high_risk_area, "field 'mLlay14HighRiskArea'");

        // Same question shape for the co-resident risk answers; its text field and container
        // follow in the next block.
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_person_chum_1, "field 'mRb14HighRiskPersonChum1'");
        target.mRb14HighRiskPersonChum1 = finder.castView(view, R.id.rb_14_high_risk_person_chum_1, "field 'mRb14HighRiskPersonChum1'");
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_person_chum_2, "field 'mRb14HighRiskPersonChum2'");
        target.mRb14HighRiskPersonChum2 = finder.castView(view, R.id.rb_14_high_risk_person_chum_2, "field 'mRb14HighRiskPersonChum2'");
        view = finder.findRequiredView(source, R.id.rg_14_high_risk_person_chum, "field 'mRg14HighRiskPersonChum'");
        target.mRg14HighRiskPersonChum = finder.castView(view, R.id.rg_14_high_risk_person_chum, "field 'mRg14HighRiskPersonChum'");

        // Container and text field for the co-resident answer, shown or hidden together by the
        // activity.
        view = finder.findRequiredView(source, R.id.et_14_high_risk_person_chum_area, "field 'mEt14HighRiskPersonChumArea'");
        target.mEt14HighRiskPersonChumArea = finder.castView(view, R.id.et_14_high_risk_person_chum_area, "field 'mEt14HighRiskPersonChumArea'");
        view = finder.findRequiredView(source, R.id.llay_14_high_risk_person_chum_area, "field 'mLlay14HighRiskPersonChumArea'");
        target.mLlay14HighRiskPersonChumArea = finder.castView(view, R.id.llay_14_high_risk_person_chum_area, "field 'mLlay14HighRiskPersonChumArea'");

        // Own overseas-contact question: besides the buttons, two text fields and a date label sit
        // inside mLlay14HighRiskOverseas, which the activity hides as one unit.
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_overseas_1, "field 'mRb14HighRiskOverseas1'");
        target.mRb14HighRiskOverseas1 = finder.castView(view, R.id.rb_14_high_risk_overseas_1, "field 'mRb14HighRiskOverseas1'");
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_overseas_2, "field 'mRb14HighRiskOverseas2'");
        target.mRb14HighRiskOverseas2 = finder.castView(view, R.id.rb_14_high_risk_overseas_2, "field 'mRb14HighRiskOverseas2'");
        view = finder.findRequiredView(source, R.id.rg_14_high_risk_overseas, "field 'mRg14HighRiskOverseas'");
        target.mRg14HighRiskOverseas = finder.castView(view, R.id.rg_14_high_risk_overseas, "field 'mRg14HighRiskOverseas'");
        // Relation and place are editable text fields, while the date is a TextView whose text the
        // activity sets directly and which it also registers for clicks.
        view = finder.findRequiredView(source, R.id.et_14_high_risk_overseas_relation, "field 'mEt14HighRiskOverseasRelation'");
        target.mEt14HighRiskOverseasRelation = finder.castView(view, R.id.et_14_high_risk_overseas_relation, "field 'mEt14HighRiskOverseasRelation'");
        view = finder.findRequiredView(source, R.id.et_14_high_risk_overseas_area, "field 'mEt14HighRiskOverseasArea'");
        target.mEt14HighRiskOverseasArea = finder.castView(view, R.id.et_14_high_risk_overseas_area, "field 'mEt14HighRiskOverseasArea'");
        view = finder.findRequiredView(source, R.id.tv_14_high_risk_overseas_date, "field 'mTv14HighRiskOverseasDate'");
        target.mTv14HighRiskOverseasDate = finder.castView(view, R.id.tv_14_high_risk_overseas_date, "field 'mTv14HighRiskOverseasDate'");
        view = finder.findRequiredView(source, R.id.llay_14_high_risk_overseas, "field 'mLlay14HighRiskOverseas'");
        target.mLlay14HighRiskOverseas = finder.castView(view, R.id.llay_14_high_risk_overseas, "field 'mLlay14HighRiskOverseas'");

        // Co-resident overseas question. Its container mLlay14HighRiskOverseasChum is bound
        // further down, after the nationality block; because each lookup is independent, that
        // position has no effect.
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_overseas_chum_1, "field 'mRb14HighRiskOverseasChum1'");
        target.mRb14HighRiskOverseasChum1 = finder.castView(view, R.id.rb_14_high_risk_overseas_chum_1, "field 'mRb14HighRiskOverseasChum1'");
        view = finder.findRequiredView(source, R.id.rb_14_high_risk_overseas_chum_2, "field 'mRb14HighRiskOverseasChum2'");
        target.mRb14HighRiskOverseasChum2 = finder.castView(view, R.id.rb_14_high_risk_overseas_chum_2, "field 'mRb14HighRiskOverseasChum2'");
        view = finder.findRequiredView(source, R.id.rg_14_high_risk_overseas_chum, "field 'mRg14HighRiskOverseasChum'");
        target.mRg14HighRiskOverseasChum = finder.castView(view, R.id.rg_14_high_risk_overseas_chum, "field 'mRg14HighRiskOverseasChum'");

        // Relation, place and date views for the co-resident overseas answer, filled by the
        // activity only on a yes answer.
        view = finder.findRequiredView(source, R.id.et_14_high_risk_overseas_chum_relation, "field 'mEt14HighRiskOverseasChumRelation'");
        target.mEt14HighRiskOverseasChumRelation = finder.castView(view, R.id.et_14_high_risk_overseas_chum_relation, "field 'mEt14HighRiskOverseasChumRelation'");
        view = finder.findRequiredView(source, R.id.et_14_high_risk_overseas_chum_area, "field 'mEt14HighRiskOverseasChumArea'");
        target.mEt14HighRiskOverseasChumArea = finder.castView(view, R.id.et_14_high_risk_overseas_chum_area, "field 'mEt14HighRiskOverseasChumArea'");
        view = finder.findRequiredView(source, R.id.tv_14_high_risk_overseas_chum_date, "field 'mTv14HighRiskOverseasChumDate'");
        target.mTv14HighRiskOverseasChumDate = finder.castView(view, R.id.tv_14_high_risk_overseas_chum_date, "field 'mTv14HighRiskOverseasChumDate'");

        // Nationality question: answer buttons, their group, the id-number field and the layout
        // that holds that field.
        view = finder.findRequiredView(source, R.id.rb_foreign_nationality_1, "field 'mRbForeignNationality1'");
        target.mRbForeignNationality1 = finder.castView(view, R.id.rb_foreign_nationality_1, "field 'mRbForeignNationality1'");
        view = finder.findRequiredView(source, R.id.rb_foreign_nationality_2, "field 'mRbForeignNationality2'");
        target.mRbForeignNationality2 = finder.castView(view, R.id.rb_foreign_nationality_2, "field 'mRbForeignNationality2'");
        view = finder.findRequiredView(source, R.id.rg_foreign_nationality, "field 'mRgForeignNationality'");
        target.mRgForeignNationality = finder.castView(view, R.id.rg_foreign_nationality, "field 'mRgForeignNationality'");
        view = finder.findRequiredView(source, R.id.et_foreign_nationality_id, "field 'mEtForeignNationalityId'");
        target.mEtForeignNationalityId = finder.castView(view, R.id.et_foreign_nationality_id, "field 'mEtForeignNationalityId'");
        view = finder.findRequiredView(source, R.id.llay_foreign_nationality_id, "field 'mLlayForeignNationalityId'");
        target.mLlayForeignNationalityId = finder.castView(view, R.id.llay_foreign_nationality_id, "field 'mLlayForeignNationalityId'");

        // Container for the co-resident overseas details, placed here rather than with its
        // question block.
        view = finder.findRequiredView(source, R.id.llay_14_high_risk_overseas_chum, "field 'mLlay14HighRiskOverseasChum'");
        target.mLlay14HighRiskOverseasChum = finder.castView(view, R.id.llay_14_high_risk_overseas_chum, "field 'mLlay14HighRiskOverseasChum'");

        // Residence place label and detail field; no yes/no answer gates these, and the activity
        // always fills them.
        view = finder.findRequiredView(source, R.id.tv_health_choose_provinces_abode_address, "field 'mTvHealthChooseProvincesAbodeAddress'");
        target.mTvHealthChooseProvincesAbodeAddress = finder.castView(view, R.id.tv_health_choose_provinces_abode_address, "field 'mTvHealthChooseProvincesAbodeAddress'");
        view = finder.findRequiredView(source, R.id.et_health_choose_provinces_abode_address_detail, "field 'mEtHealthChooseProvincesAbodeAddressDetail'");
        target.mEtHealthChooseProvincesAbodeAddressDetail = finder.castView(view, R.id.et_health_choose_provinces_abode_address_detail, "field 'mEtHealthChooseProvincesAbodeAddressDetail'");

        // Leaving-city question: answer buttons and group, followed by the destination, return
        // date, schedule and current-address views, which all live inside mLlay14LessLeaveCity.
        view = finder.findRequiredView(source, R.id.rb_14_less_leave_city_1, "field 'mRb14LessLeaveCity1'");
        target.mRb14LessLeaveCity1 = finder.castView(view, R.id.rb_14_less_leave_city_1, "field 'mRb14LessLeaveCity1'");
        view = finder.findRequiredView(source, R.id.rb_14_less_leave_city_2, "field 'mRb14LessLeaveCity2'");
        target.mRb14LessLeaveCity2 = finder.castView(view, R.id.rb_14_less_leave_city_2, "field 'mRb14LessLeaveCity2'");
        view = finder.findRequiredView(source, R.id.rg_14_less_leave_city, "field 'mRg14LessLeaveCity'");
        target.mRg14LessLeaveCity = finder.castView(view, R.id.rg_14_less_leave_city, "field 'mRg14LessLeaveCity'");
        // Destination place label and its detail field, filled only when the leaving-city answer
        // is yes.
        view = finder.findRequiredView(source, R.id.tv_health_choose_provinces_destination, "field 'mTvHealthChooseProvincesDestination'");
        target.mTvHealthChooseProvincesDestination = finder.castView(view, R.id.tv_health_choose_provinces_destination, "field 'mTvHealthChooseProvincesDestination'");
        view = finder.findRequiredView(source, R.id.et_health_choose_provinces_destination_detail, "field 'mEtHealthChooseProvincesDestinationDetail'");
        target.mEtHealthChooseProvincesDestinationDetail = finder.castView(view, R.id.et_health_choose_provinces_destination_detail, "field 'mEtHealthChooseProvincesDestinationDetail'");
        // The return date is a TextView that the activity registers for clicks, unlike the
        // schedule EditText bound just below it.
        view = finder.findRequiredView(source, R.id.tv_health_choose_return_date, "field 'mTvHealthChooseReturnDate'");
        target.mTvHealthChooseReturnDate = finder.castView(view, R.id.tv_health_choose_return_date, "field 'mTvHealthChooseReturnDate'");
        view = finder.findRequiredView(source, R.id.et_health_specific_schedule, "field 'mEtHealthSpecificSchedule'");
        target.mEtHealthSpecificSchedule = finder.castView(view, R.id.et_health_specific_schedule, "field 'mEtHealthSpecificSchedule'");
        // Current place label and its detail field, the last two views inside the leaving-city
        // container.
        view = finder.findRequiredView(source, R.id.tv_health_choose_provinces_current_address, "field 'mTvHealthChooseProvincesCurrentAddress'");
        target.mTvHealthChooseProvincesCurrentAddress = finder.castView(view, R.id.tv_health_choose_provinces_current_address, "field 'mTvHealthChooseProvincesCurrentAddress'");
        view = finder.findRequiredView(source, R.id.et_health_choose_provinces_current_address_detail, "field 'mEtHealthChooseProvincesCurrentAddressDetail'");
        target.mEtHealthChooseProvincesCurrentAddressDetail = finder.castView(view, R.id.et_health_choose_provinces_current_address_detail, "field 'mEtHealthChooseProvincesCurrentAddressDetail'");
        // Container for all the leave-city detail views; the activity hides it when the answer is
        // not yes.
        view = finder.findRequiredView(source, R.id.llay_14_less_leave_city, "field 'mLlay14LessLeaveCity'");
        target.mLlay14LessLeaveCity = finder.castView(view, R.id.llay_14_less_leave_city, "field 'mLlay14LessLeaveCity'");
        // Risk tip label; in the activity a click on it asks the presenter for text. A missing id
        // makes it fail like any other required view.
        view = finder.findRequiredView(source, R.id.tv_high_risk_tip, "field 'mTvHighRiskTip'");
        target.mTvHighRiskTip = finder.castView(view, R.id.tv_high_risk_tip, "field 'mTvHighRiskTip'");
    }

    /**
     * Drops the references in the same 50 fields that bind filled, so the target no longer holds
     * these views. Any later code in the target that calls a method on one of these fields gets a
     * NullPointerException. It does not check whether bind ran first, so calling it on an unbound
     * target just writes nulls again.
     */
    @Override
    public void unbind(T target) {
        // The order here mirrors bind and has no effect, since each line is an independent write.
        target.mIvBack = null;
        target.mTvUserInfo = null;
        target.mRbDayTemperature1 = null;
        target.mRbDayTemperature2 = null;
        target.mRgDayTemperature = null;
        target.mRbHealthCase1 = null;
        target.mRbHealthCase2 = null;
        target.mRgHealthCase = null;
        target.mRb14HighRiskPerson1 = null;
        target.mRb14HighRiskPerson2 = null;
        target.mRg14HighRiskPerson = null;
        target.mEt14HighRiskArea = null;
        target.mLlay14HighRiskArea = null;
        target.mRb14HighRiskPersonChum1 = null;
        target.mRb14HighRiskPersonChum2 = null;
        target.mRg14HighRiskPersonChum = null;
        target.mEt14HighRiskPersonChumArea = null;
        target.mLlay14HighRiskPersonChumArea = null;
        target.mRb14HighRiskOverseas1 = null;
        target.mRb14HighRiskOverseas2 = null;
        target.mRg14HighRiskOverseas = null;
        target.mEt14HighRiskOverseasRelation = null;
        target.mEt14HighRiskOverseasArea = null;
        target.mTv14HighRiskOverseasDate = null;
        target.mLlay14HighRiskOverseas = null;
        target.mRb14HighRiskOverseasChum1 = null;
        target.mRb14HighRiskOverseasChum2 = null;
        target.mRg14HighRiskOverseasChum = null;
        target.mEt14HighRiskOverseasChumRelation = null;
        target.mEt14HighRiskOverseasChumArea = null;
        target.mTv14HighRiskOverseasChumDate = null;
        target.mRbForeignNationality1 = null;
        target.mRbForeignNationality2 = null;
        target.mRgForeignNationality = null;
        target.mEtForeignNationalityId = null;
        target.mLlayForeignNationalityId = null;
        // Sits out of question order to mirror the position of its lookup in bind.
        target.mLlay14HighRiskOverseasChum = null;
        target.mTvHealthChooseProvincesAbodeAddress = null;
        target.mEtHealthChooseProvincesAbodeAddressDetail = null;
        target.mRb14LessLeaveCity1 = null;
        target.mRb14LessLeaveCity2 = null;
        target.mRg14LessLeaveCity = null;
        target.mTvHealthChooseProvincesDestination = null;
        target.mEtHealthChooseProvincesDestinationDetail = null;
        target.mTvHealthChooseReturnDate = null;
        target.mEtHealthSpecificSchedule = null;
        target.mTvHealthChooseProvincesCurrentAddress = null;
        target.mEtHealthChooseProvincesCurrentAddressDetail = null;
        target.mLlay14LessLeaveCity = null;
        target.mTvHighRiskTip = null;
    }
}
