/*
 * Connects the views of the house identification screen to the fields of a
 * HouseIdentificationActivity. bind finds each view by its layout id in the given source and
 * stores it in the matching field, cast to that field's declared type. unbind sets the same
 * seventeen fields back to null. bind therefore needs the layout that holds these ids to be
 * present in the source.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The type bound T may be HouseIdentificationActivity or a subclass, so the same binder serves
 * both, since every field it writes is declared there.
 */
public class HouseIdentificationActivity$$ViewBinder<T extends HouseIdentificationActivity>
        implements ButterKnife.ViewBinder<T>
{

    /**
     * Each view is handled in two steps: findRequiredView finds it by id, then castView casts it
     * to the field's type. The quoted text names the field, and ButterKnife puts it in the error
     * it raises when the view is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One scratch variable is reused for every lookup. Only the cast result is kept, in the
        // target's field.
        View view;
        // The order of these pairs does not matter because each one touches only its own id and
        // field. A new bound view needs a pair here and a matching null assignment in unbind.
        view = (View)finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView)finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View)finder.findRequiredView(source, R.id.et_true_name, "field 'mEtTrueName'");
        target.mEtTrueName = (EditText)finder.castView(view, R.id.et_true_name, "field 'mEtTrueName'");
        view = (View)finder.findRequiredView(source, R.id.et_true_phone, "field 'mEtTruePhone'");
        target.mEtTruePhone = (EditText)finder.castView(view, R.id.et_true_phone, "field 'mEtTruePhone'");
        view = (View)finder.findRequiredView(source, R.id.et_idcard_num, "field 'mEtIdcardNum'");
        target.mEtIdcardNum = (EditText)finder.castView(view, R.id.et_idcard_num, "field 'mEtIdcardNum'");
        view = (View)finder.findRequiredView(source, R.id.iv_idcard_pros, "field 'mIvIdcardPros'");
        target.mIvIdcardPros = (ImageView)finder.castView(view, R.id.iv_idcard_pros, "field 'mIvIdcardPros'");
        view = (View)finder.findRequiredView(source, R.id.llay_idcard_pros, "field 'mLlayIdcardPros'");
        target.mLlayIdcardPros = (LinearLayout)finder.castView(view, R.id.llay_idcard_pros, "field 'mLlayIdcardPros'");
        view = (View)finder.findRequiredView(source, R.id.iv_idcard_cons, "field 'mIvIdcardCons'");
        target.mIvIdcardCons = (ImageView)finder.castView(view, R.id.iv_idcard_cons, "field 'mIvIdcardCons'");
        view = (View)finder.findRequiredView(source, R.id.llay_idcard_cons, "field 'mLlayIdcardCons'");
        target.mLlayIdcardCons = (LinearLayout)finder.castView(view, R.id.llay_idcard_cons, "field 'mLlayIdcardCons'");
        view = (View)finder.findRequiredView(source, R.id.iv_housecard_pros, "field 'mIvHousecardPros'");
        target.mIvHousecardPros = (ImageView)finder.castView(view, R.id.iv_housecard_pros, "field 'mIvHousecardPros'");
        view = (View)finder.findRequiredView(source, R.id.llay_housecard_pros, "field 'mLlayHousecardPros'");
        target.mLlayHousecardPros = (LinearLayout)finder.castView(view, R.id.llay_housecard_pros, "field 'mLlayHousecardPros'");
        view = (View)finder.findRequiredView(source, R.id.iv_housecard_cons, "field 'mIvHousecardCons'");
        target.mIvHousecardCons = (ImageView)finder.castView(view, R.id.iv_housecard_cons, "field 'mIvHousecardCons'");
        view = (View)finder.findRequiredView(source, R.id.llay_housecard_cons, "field 'mLlayHousecardCons'");
        target.mLlayHousecardCons = (LinearLayout)finder.castView(view, R.id.llay_housecard_cons, "field 'mLlayHousecardCons'");
        view = (View)finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = (Button)finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        view = (View)finder.findRequiredView(source, R.id.et_identity_type, "field 'mEtIdentityType'");
        target.mEtIdentityType = (EditText)finder.castView(view, R.id.et_identity_type, "field 'mEtIdentityType'");
        // The two RelativeLayout rows wrap the identity type and owner name inputs. The activity
        // shows or hides the owner row depending on the chosen identity type.
        view = (View)finder.findRequiredView(source, R.id.rlay_identity_type, "field 'mRlayIdentityType'");
        target.mRlayIdentityType = (RelativeLayout)finder.castView(view, R.id.rlay_identity_type, "field 'mRlayIdentityType'");
        view = (View)finder.findRequiredView(source, R.id.et_honse_owner, "field 'mEtHonseOwner'");
        target.mEtHonseOwner = (EditText)finder.castView(view, R.id.et_honse_owner, "field 'mEtHonseOwner'");
        view = (View)finder.findRequiredView(source, R.id.rlay_house_owner, "field 'mRlayHouseOwner'");
        target.mRlayHouseOwner = (RelativeLayout)finder.castView(view, R.id.rlay_house_owner, "field 'mRlayHouseOwner'");
    }

    /**
     * Clears the references without touching the views, so the target stops holding onto the
     * layout. Any field read after this call is null.
     */
    @Override
    public void unbind(T target)
    {
        target.mIvBack = null;
        target.mEtTrueName = null;
        target.mEtTruePhone = null;
        target.mEtIdcardNum = null;
        target.mIvIdcardPros = null;
        target.mLlayIdcardPros = null;
        target.mIvIdcardCons = null;
        target.mLlayIdcardCons = null;
        target.mIvHousecardPros = null;
        target.mLlayHousecardPros = null;
        target.mIvHousecardCons = null;
        target.mLlayHousecardCons = null;
        target.mBtSubmit = null;
        target.mEtIdentityType = null;
        target.mRlayIdentityType = null;
        target.mEtHonseOwner = null;
        target.mRlayHouseOwner = null;
    }
}
