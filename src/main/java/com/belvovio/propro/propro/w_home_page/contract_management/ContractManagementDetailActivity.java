/*
 * Shows one contract's details as two key-value lists, a base-information list and a signatory
 * list. onCreate reads the contract id from the launching intent's "id" extra and asks
 * ContractManagementDetailPresenter to fetch it. The presenter answers through
 * ContractManagementDetailView: success fills both lists, failed only shows a toast, and
 * failureToken also hands off to ExitUtil.
 */
package com.belvovio.propro.propro.w_home_page.contract_management;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.ContractAndAssetsManagementDetailAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class ContractManagementDetailActivity extends BaseActivity implements ContractManagementDetailView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_contract_base_info)
    RecyclerView mRclvContractBaseInfo;
    @Bind(R.id.rclv_contract_signatory_info)
    RecyclerView mRclvContractSignatoryInfo;
    private ContractManagementDetailPresenter mContractManagementDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_management_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        mContractManagementDetailPresenter = new ContractManagementDetailPresenter(this,this);
        // The id is appended to the request query as given.
        mContractManagementDetailPresenter.ShowContractDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }
    }

    /**
     * Each call builds a fresh adapter and layout manager for both lists, replacing whatever they
     * showed before.
     */
    @Override
    public void success(List<BaseKeyValue> mContractListInfo, List<BaseKeyValue> mContractSignUp) {
        ContractAndAssetsManagementDetailAdapter adapter = new ContractAndAssetsManagementDetailAdapter(this,mContractListInfo);
        // Vertical scrolling is turned off on this manager, so the list never scrolls by itself.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRclvContractBaseInfo.setLayoutManager(manager);
        mRclvContractBaseInfo.setAdapter(adapter);

        // The signatory list gets its own manager because a layout manager can belong to only one
        // RecyclerView.
        ContractAndAssetsManagementDetailAdapter adapter1 = new ContractAndAssetsManagementDetailAdapter(this,mContractSignUp);
        LinearLayoutManager manager1 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager1.setOrientation(OrientationHelper.VERTICAL);
        mRclvContractSignatoryInfo.setLayoutManager(manager1);
        mRclvContractSignatoryInfo.setAdapter(adapter1);
    }

    /**
     * Errors only show a toast; the screen stays as it is with no retry.
     */
    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {

        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }

}
