/*
 * Shows the data bank entry screen and opens a section when one is tapped. onCreate inflates the
 * layout, binds the views, makes the activity the click listener for all six, and asks
 * DataBankPresenter whether the user may access the supplier library. The presenter answers
 * through the DataBankView callbacks, which store the answer in mSupplierAccess or show a toast.
 * onClick reads that flag when the supplier entry is tapped.
 */
package com.belvovio.propro.propro.w_my.data_bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.MyLayout;
import com.belvovio.propro.propro.w_my.data_bank.experience.ExperienceShareActivity;
import com.belvovio.propro.propro.w_my.data_bank.law.LawListActivity;
import com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierProjectActivity;
import com.belvovio.propro.propro.w_my.data_bank.talent_pool.TalentPoolListActivity;
import com.belvovio.propro.propro.w_my.data_bank.video.VideoShareActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class DataBankActivity extends BaseActivity implements View.OnClickListener, DataBankView {

    /**
     * Starts false and becomes true only if success reports access. Taps that come before the
     * reply, or after a failed request, are refused.
     */
    private Boolean mSupplierAccess = false;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.llay_talent_pool)
    LinearLayout mLlayTalentPool;
    @Bind(R.id.mly_laws)
    MyLayout mMlyLaws;
    @Bind(R.id.mly_supplier)
    MyLayout mMlySupplier;
    @Bind(R.id.mly_experience)
    MyLayout mMlyExperience;
    @Bind(R.id.mly_talent_video)
    MyLayout mMlyTalentVideo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_bank);
        // Must run after setContentView, because binding looks views up in the inflated layout. It
        // must also run before the listeners below are set, or they would hit null fields.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mLlayTalentPool.setOnClickListener(this);
        mMlyLaws.setOnClickListener(this);
        mMlySupplier.setOnClickListener(this);
        mMlyExperience.setOnClickListener(this);
        mMlyTalentVideo.setOnClickListener(this);
        // The request is asynchronous, so its result arrives later through one of the callbacks
        // below.
        new DataBankPresenter(this, this).supplierAccess(com.belvovio.propro.base.AppConstants.userToken(this));
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            this.finish();
        } else if (view == mLlayTalentPool) {

            startActivity(new Intent(this,TalentPoolListActivity.class));

        } else if (view == mMlyLaws) {

            startActivity(new Intent(this,LawListActivity.class));

        } else if (view == mMlySupplier) {
            // Gated on the flag from the access check. Without access, a fixed toast message is
            // shown instead of the supplier screen.
            if (mSupplierAccess){
                startActivity(new Intent(this,SupplierProjectActivity.class));
            }else {
                ToastUtil.showToast(this,"您暂时没有供应商库访问权限");
            }
        } else if (view == mMlyExperience) {
            startActivity(new Intent(this,ExperienceShareActivity.class));
        } else if (view == mMlyTalentVideo) {
            startActivity(new Intent(this,VideoShareActivity.class));
        }
    }

    @Override
    public void success(Boolean supplierAccess) {
        mSupplierAccess = supplierAccess;
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        // Called for a 403 reply from the presenter. It shows the server's message and then passes
        // control to ExitUtil.
        ExitUtil.exit(this,this);
    }
}
