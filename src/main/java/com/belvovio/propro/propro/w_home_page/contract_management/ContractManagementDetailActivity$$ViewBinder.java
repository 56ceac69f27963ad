/*
 * Binds the contract detail screen's back button and its two lists to their layout views by id,
 * and clears those fields on unbind.
 */
package com.belvovio.propro.propro.w_home_page.contract_management;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ContractManagementDetailActivity$$ViewBinder<T extends ContractManagementDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all three ids or binding fails naming
    // the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rclv_contract_base_info, "field 'mRclvContractBaseInfo'");
    target.mRclvContractBaseInfo = finder.castView(view, R.id.rclv_contract_base_info, "field 'mRclvContractBaseInfo'");
    view = finder.findRequiredView(source, R.id.rclv_contract_signatory_info, "field 'mRclvContractSignatoryInfo'");
    target.mRclvContractSignatoryInfo = finder.castView(view, R.id.rclv_contract_signatory_info, "field 'mRclvContractSignatoryInfo'");
  }

  /**
   * Afterwards the target holds no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRclvContractBaseInfo = null;
    target.mRclvContractSignatoryInfo = null;
  }
}
