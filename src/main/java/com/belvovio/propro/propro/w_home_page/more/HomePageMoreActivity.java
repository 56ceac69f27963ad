/*
 * Shows a menu page of nine tappable entries: a back icon and eight rows that each open another
 * screen. On creation it inflates the layout, binds the views, and asks the presenter whether the
 * user may open the supplier library. The answer arrives later through the HomePageMoreView
 * callbacks and is kept in mSupplierAccess. All taps go through one onClick, which picks a
 * destination by comparing the clicked view with each bound field.
 */
package com.belvovio.propro.propro.w_home_page.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.w_home_page.assets_management.AssetsManagementActivity;
import com.belvovio.propro.propro.w_home_page.contract_management.ContractManagementActivity;
import com.belvovio.propro.propro.w_home_page.more.health_punch.HealthPunchActivity;
import com.belvovio.propro.propro.w_my.data_bank.experience.ExperienceShareActivity;
import com.belvovio.propro.propro.w_my.data_bank.law.LawListActivity;
import com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierProjectActivity;
import com.belvovio.propro.propro.w_my.data_bank.talent_pool.TalentPoolListActivity;
import com.belvovio.propro.propro.w_my.data_bank.video.VideoShareActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class HomePageMoreActivity extends BaseActivity implements HomePageMoreView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.llay_assets_management)
    LinearLayout mLlayAssetsManagement;
    @Bind(R.id.llay_contract_management)
    LinearLayout mLlayContractManagement;
    @Bind(R.id.llay_talent)
    LinearLayout mLlayTalent;
    @Bind(R.id.llay_law)
    LinearLayout mLlayLaw;
    @Bind(R.id.llay_supplier_lib)
    LinearLayout mLlaySupplierLib;
    @Bind(R.id.llay_experience_share)
    LinearLayout mLlayExperienceShare;
    @Bind(R.id.llay_video_share)
    LinearLayout mLlayVideoShare;
    @Bind(R.id.llay_health_punch)
    LinearLayout mLlayHealthPunch;

    private HomePageMorePresenter mHomePageMorePresenter;
    /**
     * Starts false, so the supplier row only shows a no-access toast until the presenter's success
     * callback arrives, or for good if the request fails.
     */
    private Boolean mSupplierAccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, because binding looks up each view by id
        // in this content and fails on a missing one.
        setContentView(R.layout.activity_homepage_more);

        ButterKnife.bind(this);

        mHomePageMorePresenter = new HomePageMorePresenter(this, this);

        // The request is asynchronous and returns at once. onCreate goes on to register listeners
        // without waiting, and the reply lands later in success, failed or failureToken.
        mHomePageMorePresenter.supplierAccess(AppConstants.userToken(this));

        mIvBack.setOnClickListener(this);
        mLlayAssetsManagement.setOnClickListener(this);
        mLlayContractManagement.setOnClickListener(this);
        mLlayTalent.setOnClickListener(this);
        mLlayLaw.setOnClickListener(this);
        mLlaySupplierLib.setOnClickListener(this);
        mLlayExperienceShare.setOnClickListener(this);
        mLlayVideoShare.setOnClickListener(this);
        mLlayHealthPunch.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Matches the clicked view by reference against each bound field; a view not registered
        // here falls through every branch and does nothing.
        if (view == mIvBack) {

            finish();

        } else if (view == mLlayAssetsManagement) {

            startActivity(new Intent(this, AssetsManagementActivity.class));

        } else if (view == mLlayContractManagement) {

            startActivity(new Intent(this, ContractManagementActivity.class));

        } else if (view == mLlayTalent) {

            startActivity(new Intent(this, TalentPoolListActivity.class));

        } else if (view == mLlayLaw) {

            startActivity(new Intent(this, LawListActivity.class));

        } else if (view == mLlaySupplierLib) {

            // Gated on the last access flag received; for example, a reply with supplierAccess
            // false keeps this branch on the toast path.
            if (mSupplierAccess) {

                startActivity(new Intent(this, SupplierProjectActivity.class));

            } else {

                ToastUtil.showToast(this, "您暂时没有供应商库访问权限");

            }

        } else if (view == mLlayExperienceShare) {

            startActivity(new Intent(this, ExperienceShareActivity.class));

        } else if (view == mLlayVideoShare) {

            startActivity(new Intent(this, VideoShareActivity.class));

        } else if (view == mLlayHealthPunch) {

            startActivity(new Intent(this, HealthPunchActivity.class));

        }
    }

    @Override
    public void success(Boolean supplierAccess) {

        // Overwrites the flag with the server's answer; nothing else in this class changes it.
        mSupplierAccess = supplierAccess;

    }

    @Override
    public void failed(String message) {

        // Only shows the message. The access flag keeps its previous value, which is false unless
        // an earlier success set it.
        ToastUtil.showToast(this, message);

    }

    @Override
    public void failureToken(String message) {

        ToastUtil.showToast(this, message);

        // Called for a 403 reply. The toast is queued first, then ExitUtil.exit receives this
        // activity as both of its arguments.
        ExitUtil.exit(this, this);

    }
}
