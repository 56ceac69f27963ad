/*
 * Shows one bookable service item. On creation it asks the presenter to load the item named by the
 * intent's "id" extra and, unless the user id is "0", whether that item can be reserved. The
 * presenter calls back through the view methods to fill the text fields, switch between the
 * carousel and a fixed banner, build and move the dot indicators, and show or hide the reserve
 * button. The activity also registers as a notify listener, so a later "success" notification
 * repeats the reservation check. Tapping reserve opens ReservationNowActivity with the
 * server-returned item id.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.CustomLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class ServiceReservationDetailActivity extends BaseActivity implements ServiceReservationDetailView,View.OnClickListener,IDNotifyListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_service_title)
    TextView mTvServiceTitle;
    @Bind(R.id.tv_service_date)
    TextView mTvServiceDate;
    @Bind(R.id.tv_service_provider)
    TextView mTvServiceProvider;
    @Bind(R.id.tv_service_price)
    TextView mTvServicePrice;
    @Bind(R.id.tv_service_people_num)
    TextView mTvServicePeopleNum;
    @Bind(R.id.tv_service_content)
    TextView mTvServiceContent;
    @Bind(R.id.bt_reservation_now)
    Button mBtReservationNow;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;
    private ServiceReservationDetailPresenter mServiceReservationDetailPresenter;
    /**
     * Holds the item id from the last detail response and is what the reserve button passes on; it
     * stays empty until ShowDetail runs.
     */
    private String mId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_reservation_detail);
        // Binding must come before any use of the fields below, which are null until this call.
        ButterKnife.bind(this);
        // Registered under this key so that getDate can rerun the reservation check when a
        // notification arrives.
        AppConstants.setNotifyListener("ServiceReservationDetailActivity",this);
        mIvBack.setOnClickListener(this);
        mBtReservationNow.setOnClickListener(this);
        // The activity serves both as the view callbacks and as the context for the presenter's
        // network requests.
        mServiceReservationDetailPresenter = new ServiceReservationDetailPresenter(this,this);
        mServiceReservationDetailPresenter.showServiceReservationDetail(getIntent().getStringExtra("id"),mVpShuffling);
        // For user id "0" the button is hidden outright and no check is sent. Otherwise
        // isCanReservation decides the button's visibility once the server answers.
        if (AppConstants.userId_Community(this).equals("0")){
            mBtReservationNow.setVisibility(View.GONE);
        }else {
            mServiceReservationDetailPresenter.CanReservation(AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
        }

    }


    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view against the bound widgets by identity.
        if (v==mIvBack){
            finish();
        }else if (v==mBtReservationNow){
            Intent intent = new Intent(this, ReservationNowActivity.class);
            intent.putExtra("id",mId);
            startActivity(intent);
        }
    }

    @Override
    public void ShowDetailSuccess() {
    }

    @Override
    public void ShoeDetailFailed(String result) {
        // Failures from both presenter requests arrive here and are shown as a toast with the
        // presenter's message.
        ToastUtil.showToast(this,result);
    }

    @Override
    public void ShowDetail(List<String> imgUrlList, String id, String name, String serviceDay, String serviceTime, String address, String price, String unit, String orderCount, String detail) {
        mId = id;
        mTvServiceTitle.setText(name);
        mTvServiceDate.setText(serviceDay+" "+serviceTime);
        mTvServiceProvider.setText(address);
        mTvServicePrice.setText(price+"元/"+unit);
        mTvServicePeopleNum.setText(orderCount+"人已预约");
        mTvServiceContent.setText(detail);
    }

    @Override
    public void refreshPoint(int position) {
        if (mLayoutPoint != null) {
            for (int i = 0; i < mLayoutPoint.getChildCount(); i++) {
                if (i == position) {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_enable);
                } else {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }
    @Override
    public void initPointsLayout(int size) {
        // Appends size dots whose size and margins are converted from dp to pixels. At density
        // 2.0, each dot is 12 px square with 4 px margins on each side.
        for (int i = 0; i < size; i++) {
            ImageView point = new ImageView(this);
            float scale = getResources().getDisplayMetrics().density;
            int px = (int) (6 * scale);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px, px);
            int px2 = (int) (2 * scale);
            params.leftMargin = px2;
            params.rightMargin = px2;
            point.setLayoutParams(params);

            // 设置背景，轮播的第1个页面，设置为enable的红色点
            if (i == 0) {
                point.setBackgroundResource(R.drawable.dot_enable);
            } else {
                point.setBackgroundResource(R.drawable.dot_normal);
            }

            mLayoutPoint.addView(point);
        }
    }
    @Override
    public void isBanner(Boolean b) {
        // true shows the carousel container and hides the static image; false shows the bundled
        // banner_big drawable instead.
        if (b) {
            mIvBanner.setVisibility(View.GONE);
            mCuBanner.setVisibility(View.VISIBLE);
        } else {
            mIvBanner.setVisibility(View.VISIBLE);
            mCuBanner.setVisibility(View.GONE);
            mIvBanner.setImageResource(R.drawable.banner_big);
        }
    }

    @Override
    public void isCanReservation(Boolean b) {
        if (b){
            mBtReservationNow.setVisibility(View.VISIBLE);
        }else {
            mBtReservationNow.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDate(String result, Object data) {
        if (result.equals("success")){
            mServiceReservationDetailPresenter.CanReservation(AppConstants.userId_Community(this),getIntent().getStringExtra("id"));
        }
    }
}
