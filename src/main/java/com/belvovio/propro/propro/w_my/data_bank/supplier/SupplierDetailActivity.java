/*
 * Shows one supplier's details. On creation it binds its views, then asks SupplierDetailPresenter
 * to load the supplier whose id came in the launching Intent's "id" extra. The presenter calls
 * back showDetail to fill the text views, and the back arrow closes the screen.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.ManyTextView;

public class SupplierDetailActivity extends BaseActivity implements View.OnClickListener, SupplierDetailView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_supplier_name)
    TextView mTvSupplierName;
    @Bind(R.id.tv_supplier_time)
    TextView mTvSupplierTime;
    @Bind(R.id.tv_supplier_address)
    ManyTextView mTvSupplierAddress;
    @Bind(R.id.tv_supplier_contact_name)
    TextView mTvSupplierContactName;
    @Bind(R.id.tv_supplier_mobile)
    TextView mTvSupplierMobile;
    @Bind(R.id.tv_supplier_scop)
    ManyTextView mTvSupplierScop;
    @Bind(R.id.tv_supplier_introduce)
    TextView mTvSupplierIntroduce;
    private SupplierDetailPresenter mSupplierDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_lib_detail);
        // Binding must come before the listener and presenter lines below, since they use the
        // bound fields and the presenter's callback writes to them.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        mSupplierDetailPresenter = new SupplierDetailPresenter(this, this);
        // The request is sent at once with the stored user token and the id exactly as it came in
        // the Intent.
        mSupplierDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    /**
     * enterpriseName is accepted but not shown; each other value goes to its matching view, with
     * address and scope going to ManyTextView fields.
     */
    @Override
    public void showDetail(String name, String enterpriseName, String createTime, String address, String contactName,
                           String contactMobile, String scop, String introduce) {
        mTvSupplierName.setText(name);
        mTvSupplierTime.setText(createTime);
        mTvSupplierAddress.setText(address);
        mTvSupplierContactName.setText(contactName);
        mTvSupplierMobile.setText(contactMobile);
        mTvSupplierScop.setText(scop);
        mTvSupplierIntroduce.setText(introduce);
    }

    @Override
    public void failed(String msg) {

    }

    @Override
    public void success() {

    }

    @Override
    public void failureToken(String msg) {

    }
}
