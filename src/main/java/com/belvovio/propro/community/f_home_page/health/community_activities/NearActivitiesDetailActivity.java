/*
 * Shows one community activity's details, opened with an "id" and a "type" extra, and leads to the
 * sign-up form. onCreate binds the widgets and registers this screen in AppConstants so the
 * sign-up screen can call getDate after a successful sign-up. It then asks
 * NearActivitiesDetailPresenter for the details and, unless the community user id is "0", whether
 * sign-up is open. The presenter answers through the NearActivitiesDetailView callbacks, which
 * fill the texts and the web view, switch between a fixed banner and a banner pager with dots, and
 * show or hide the apply button.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.CustomLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class NearActivitiesDetailActivity extends Activity implements NearActivitiesDetailView, View.OnClickListener, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_near_detail_title)
    TextView mTvNearDetailTitle;
    @Bind(R.id.tv_near_detail_startTime)
    TextView mTvNearDetailStartTime;
    @Bind(R.id.tv_near_detail_address)
    TextView mTvNearDetailAddress;
    @Bind(R.id.tv_near_detail_phone)
    TextView mTvNearDetailPhone;
    @Bind(R.id.tv_near_detail_depart)
    TextView mTvNearDetailDepart;
    @Bind(R.id.tv_near_detail_endTime)
    TextView mTvNearDetailEndTime;
    @Bind(R.id.tv_near_detail_price)
    TextView mTvNearDetailPrice;
    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.bt_apply)
    Button mBtApply;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    /**
     * Created in onCreate with this activity as both view and context; getDate reuses it to repeat
     * the sign-up check.
     */
    private NearActivitiesDetailPresenter mNearActivitiesDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_activities_detail);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        // Registered before the user can reach the sign-up form, whose success handler fetches
        // this listener by the same key and calls getDate.
        AppConstants.setNotifyListener("ActivitiesDetailActivity", this);
        mIvBack.setOnClickListener(this);
        mBtApply.setOnClickListener(this);
        mNearActivitiesDetailPresenter = new NearActivitiesDetailPresenter(this, this);
        mNearActivitiesDetailPresenter.ShowDetail(getIntent().getStringExtra("id"), mVpShuffling);
        // A user id of "0" hides the apply button and skips the sign-up check entirely.
        if (AppConstants.userId_Community(this).equals("0")) {
            mBtApply.setVisibility(View.GONE);
        } else {
            mNearActivitiesDetailPresenter.CanReservation(AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        }
        // The type extra sets the status icon: "1" and "2" share one icon and "3" uses the closed
        // one. Types "2" and "3" also hide the apply button here, and any other type leaves both
        // the icon and the button untouched.
        if (getIntent().getStringExtra("type").equals("1")) {
            mIvStatus.setBackgroundResource(R.drawable.icon_fwxq_activities);
        } else if (getIntent().getStringExtra("type").equals("2")) {
            mIvStatus.setBackgroundResource(R.drawable.icon_fwxq_activities);
            mBtApply.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("type").equals("3")) {
            mIvStatus.setBackgroundResource(R.drawable.icon_fwxq_activities_close);
            mBtApply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mBtApply) {
            Intent intent = new Intent(this, NearActivitiesApplyActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            startActivity(intent);
        }
    }

    @Override
    public void succes() {
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void refreshPoint(int position) {
        // Highlights exactly the dot at position and resets the rest. With three dots and position
        // 1, child 1 gets dot_enable and children 0 and 2 get dot_normal. A position outside the
        // child range leaves every dot normal.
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
    public void initPointsLayout(int bannerLength) {
        for (int i = 0; i < bannerLength; i++) {
            ImageView point = new ImageView(this);
            // Converts 6dp and 2dp to pixels. At density 2.0 each dot is 12 by 12 px with 4 px
            // margins on both sides, so neighbouring dots sit 8 px apart.
            float density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            int margin = (int) (2 * density);
            params.leftMargin = margin;
            params.rightMargin = margin;
            point.setLayoutParams(params);

            // Index 0 starts highlighted until refreshPoint is first called.
            if (i == 0) {
                point.setBackgroundResource(R.drawable.dot_enable);
            } else {
                point.setBackgroundResource(R.drawable.dot_normal);
            }
            mLayoutPoint.addView(point);
        }
    }

    @Override
    public void isBanner(Boolean isBanner) {
        // true shows the banner pager and hides the single image; false falls back to the fixed
        // banner_big drawable.
        if (isBanner) {
            mIvBanner.setVisibility(View.GONE);
            mCuBanner.setVisibility(View.VISIBLE);
        } else {
            mIvBanner.setVisibility(View.VISIBLE);
            mCuBanner.setVisibility(View.GONE);
            mIvBanner.setImageResource(R.drawable.banner_big);
        }
    }

    @Override
    public void isCanReservation(Boolean isCanReservation) {
        if (isCanReservation) {
            mBtApply.setVisibility(View.VISIBLE);
        } else {
            mBtApply.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetail(String title, String startTime, String endTime, String address, String phone, String depart, String price, String unit, String content) {
        mTvNearDetailTitle.setText(title);
        mTvNearDetailStartTime.setText(startTime);
        mTvNearDetailAddress.setText(address);
        mTvNearDetailPhone.setText(phone);
        mTvNearDetailDepart.setText(depart);
        mTvNearDetailEndTime.setText(endTime);
        // Price and unit are joined with a slash; for example, "20" and "person" show as
        // "20/person".
        mTvNearDetailPrice.setText(price + "/" + unit);
        // The description is HTML loaded as a string with no base URL.
        wv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public void getDate(String status, Object obj) {
        // Only the "success" status is handled: it repeats the sign-up check so the apply button
        // reflects the new sign-up, and obj is ignored.
        if (status.equals("success")) {
            mNearActivitiesDetailPresenter.CanReservation(AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        }
    }
}
