/*
 * Displays one activity's details, identified by the "id" extra of the intent that started it.
 * onCreate binds the views and asks a MyActivitiesDetailPresenter to load that id, passing it the
 * pager for the cover carousel. The presenter then calls back into this view to fill the text
 * fields, to choose between a static banner and the carousel, and to build and update the page
 * dots; failures appear as a toast. The back arrow closes the screen.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.CustomLayout;
import com.belvovio.propro.util.ToastUtil;

/**
 * <p>Description//我的活动详情界面
 */
public class MyActivitiesDetailActivity extends BaseActivity implements View.OnClickListener ,MyActivitiesDetailView{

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
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_my_activities_name)
    TextView mTvMyActivitiesName;
    @Bind(R.id.tv_my_activities_mobile)
    TextView mTvMyActivitiesMobile;
    @Bind(R.id.tv_detail_startTime)
    TextView mTvDetailStartTime;
    @Bind(R.id.tv_detail_address)
    TextView mTvDetailAddress;
    @Bind(R.id.tv_detail_info)
    TextView mTvDetailInfo;
    @Bind(R.id.tv_detail_endTime)
    TextView mTvDetailEndTime;
    @Bind(R.id.tv_my_activities_remark)
    TextView mTvMyActivitiesRemark;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    private MyActivitiesDetailPresenter mMyActivitiesDetailPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activities_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mMyActivitiesDetailPresenter=new MyActivitiesDetailPresenter(this,this);
        // The id is read from the "id" extra and forwarded unchanged to the request.
        mMyActivitiesDetailPresenter.ShowDetail(getIntent().getStringExtra("id"),mVpShuffling);
    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            finish();
        }
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this,message);
    }

    @Override
    public void showDetail(String theme, String contract, String phone, String startTime, String endTime, String address_all, String mobilePhone, String sponsor,String remark,String status) {
        mTvTitle.setText(theme);
        mTvMyActivitiesName.setText(contract);
        mTvMyActivitiesMobile.setText(phone);
        mTvDetailStartTime.setText(startTime);
        mTvDetailAddress.setText(address_all);
        // Sponsor and phone share one line; for example, sponsor "Host" and phone "555" show as
        // "Host/555".
        mTvDetailInfo.setText(sponsor+"/"+mobilePhone);
        mTvDetailEndTime.setText(endTime);
        mTvMyActivitiesRemark.setText(remark);
        // Codes "1" and "2" share the open badge and "3" uses the closed one; any other code
        // leaves the background as it was.
        if (status.equals("1")){
            mIvStatus.setBackgroundResource(R.drawable.icon_fwxq_activities);
        }else if (status.equals("2")){
            mIvStatus.setBackgroundResource(R.drawable.icon_fwxq_activities);
        }else if (status.equals("3")){
            mIvStatus.setBackgroundResource(R.drawable.icon_fwxq_activities_close);
        }
    }

    @Override
    public void refreshPoint(int currentItem) {
        // Every dot is repainted, so only the dot at currentItem is enabled; with three dots and
        // currentItem 1, only the middle one is.
        if (mLayoutPoint != null) {
            for (int i = 0; i < mLayoutPoint.getChildCount(); i++) {
                if (i == currentItem) {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_enable);
                } else {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }

    @Override
    public void initPointsLayout(int size) {
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(this);
            // Sizes are in dp scaled by screen density; at density 2.0 each dot is 12 by 12 pixels
            // with 4-pixel margins on both sides.
            float scale = MyActivitiesDetailActivity.this.getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * scale),
                    (int) (6 * scale));
            params.rightMargin = params.leftMargin = (int) (2 * scale);
            view.setLayoutParams(params);

            // The first dot starts enabled, matching the carousel's opening position, which is a
            // multiple of the image count.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_enable);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            // Dots are appended without clearing the container, so each call adds size more
            // children.
            mLayoutPoint.addView(view);
        }
    }

    @Override
    public void isBanner(Boolean is) {
        // True means at least one cover image exists: hide the static image and show the carousel.
        // False shows the default big banner instead.
        if (is){
            mIvBanner.setVisibility(View.GONE);
            mCuBanner.setVisibility(View.VISIBLE);
        }else {
            mIvBanner.setVisibility(View.VISIBLE);
            mCuBanner.setVisibility(View.GONE);
            mIvBanner.setImageResource(R.drawable.banner_big);

        }
    }

    @Override
    public void success() {

    }
}
