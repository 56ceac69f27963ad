/*
 * Detail screen for one appointment, chosen by the "id" string extra of the starting intent.
 * onCreate binds the views and has MyAppointmentDetailPresenter load that id, handing over the
 * ViewPager used for images. The activity also serves as the MyAppointmentDetailView whose
 * callbacks do the display work. ShowDetail fills the text fields and isBanner picks the image
 * carousel or a fixed picture. initPointsLayout and refreshPoint build and move the page-indicator
 * dots, and ShoeDetailFailed shows its message as a toast.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.CustomLayout;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class MyAppointmentDetailActivity extends BaseActivity implements MyAppointmentDetailView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;
    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_service_mobile)
    TextView mTvServiceMobile;
    @Bind(R.id.tv_service_date)
    TextView mTvServiceDate;
    @Bind(R.id.tv_service_provider)
    TextView mTvServiceProvider;
    @Bind(R.id.tv_service_price)
    TextView mTvServicePrice;
    @Bind(R.id.tv_service_people_num)
    TextView mTvServicePeopleNum;
    @Bind(R.id.rlay_title)
    RelativeLayout rlayTitle;
    @Bind(R.id.tv_service_remark)
    TextView mTvServiceRemark;
    private MyAppointmentDetailPresenter mMyAppointmentDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mMyAppointmentDetailPresenter = new MyAppointmentDetailPresenter(this, this);
        // getStringExtra returns null when the extra is absent, so the presenter then gets null
        // rather than an id.
        mMyAppointmentDetailPresenter.showMyAppointmentDetail(getIntent().getStringExtra("id"), mVpShuffling);
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }
    }

    @Override
    public void ShoeDetailFailed(String failed) {
        ToastUtil.showToast(this, failed);
    }

    @Override
    public void ShowDetailSuccess() {

    }

    @Override
    public void ShowDetail(List<String> imgList, String id, String name, String tel, String theme, String reservable_date, String org_name, String cost_price, String price_unit, String capacity, String consumer_promise) {
            mTvServiceName.setText(name);
            mTvServiceMobile.setText(tel);
            mTvServiceTitle.setText(theme);
            mTvServiceDate.setText(reservable_date);
            mTvServiceProvider.setText(org_name);
            // e.g. cost_price "80" with price_unit "次" shows "80元/次".
            mTvServicePrice.setText(cost_price+"元/"+price_unit);
            // e.g. capacity "12" shows "共12人".
            mTvServicePeopleNum.setText("共"+capacity+"人");
            mTvServiceRemark.setText(consumer_promise);
    }

    @Override
    public void isBanner(Boolean isBanner) {
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        if (isBanner) {
            mIvBanner.setVisibility(View.GONE);
            mCuBanner.setVisibility(View.VISIBLE);
        } else {
            // Without a carousel, the fixed banner_big drawable is shown instead.
            mIvBanner.setVisibility(View.VISIBLE);
            mCuBanner.setVisibility(View.GONE);
            mIvBanner.setImageResource(R.drawable.banner_big);
        }
    }
    @Override
    public void initPointsLayout(int size) {
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(MyAppointmentDetailActivity.this);
            // Each dot is 6 dp square with 2 dp side margins, converted to pixels by density and
            // truncated, e.g. density 2.0 gives 12 px dots and 4 px margins, and density 1.5 gives
            // 9 px and 3 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    (int) (6 * getResources().getDisplayMetrics().density),
                    (int) (6 * getResources().getDisplayMetrics().density));
            /**获取当前屏幕的像素密度：*/
            layoutParams.leftMargin = (int) (2 * getResources().getDisplayMetrics().density);
            layoutParams.rightMargin = (int) (2 * getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(layoutParams);
            /**为ImageView设置背景选择器*/
            if (i == 0) {
                /**默认第一个点是选中的*/
                imageView.setBackgroundResource(R.drawable.dot_enable);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_normal);
            }
            // Dots are appended after any children mLayoutPoint already has, in page order, so
            // child index m corresponds to page m in refreshPoint.
            mLayoutPoint.addView(imageView);
        }
    }

    @Override
    public void refreshPoint(int i) {
        // Skipped when the field is null, as it is after the binder's unbind.
        if (mLayoutPoint != null) {
            for (int m = 0; m < mLayoutPoint.getChildCount(); m++) {
                // Exactly the child at i is highlighted; an i outside 0..count-1 leaves every dot
                // normal.
                if (m == i) {
                    mLayoutPoint.getChildAt(m).setBackgroundResource(R.drawable.dot_enable);
                } else {
                    mLayoutPoint.getChildAt(m).setBackgroundResource(R.drawable.dot_normal);
                }
            }

        }
    }
}
