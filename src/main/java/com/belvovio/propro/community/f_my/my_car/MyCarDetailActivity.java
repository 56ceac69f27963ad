/*
 * Shows one car's brand, model, number and picture, read from the launching Intent's string extras
 * "brand", "model", "number" and "images". The screen makes no request of its own, and the back
 * icon only finishes it.
 */
package com.belvovio.propro.community.f_my.my_car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.ResizableImageView;

public class MyCarDetailActivity extends BaseActivity implements MyCarDetailView, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_car_brand)
    TextView mTvCarBrand;
    @Bind(R.id.tv_car_model)
    TextView mTvCarModel;
    @Bind(R.id.tv_car_num)
    TextView mTvCarNum;
    @Bind(R.id.iv_car)
    ResizableImageView mIvCar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_detail);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        initView();
    }

    private void initView() {
        mTvCarBrand.setText(getIntent().getStringExtra("brand"));
        mTvCarModel.setText(getIntent().getStringExtra("model"));
        mTvCarNum.setText(getIntent().getStringExtra("number"));
        // Loads the "images" extra as a bitmap, showing img_loading while it loads and
        // icon_jkys_logo if loading fails.
        Glide.with(this).load(getIntent().getStringExtra("images")).asBitmap().placeholder(R.drawable.img_loading).error(R.drawable.icon_jkys_logo).into(mIvCar);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered as a click source, so no other view reaches this
        // method.
        if (v == mIvBack) {
            finish();
        }
    }
}
