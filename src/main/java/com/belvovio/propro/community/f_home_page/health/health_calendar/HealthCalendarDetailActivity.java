/*
 * Detail screen for one health calendar entry. onCreate binds the views and hands the "id" intent
 * extra and the pager to a HealthCalendarDetailPresenter. The presenter loads the entry and calls
 * back into this class to fill in the title, time and HTML body, choose between the image carousel
 * and a static banner, build one indicator dot per image and move the highlight as pages change.
 * Errors are shown only as toasts.
 */
package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.CustomLayout;
import com.belvovio.propro.util.ToastUtil;

public class HealthCalendarDetailActivity extends BaseActivity implements HealthCalendarDetailView, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_health_calendar_title)
    TextView mTvHealthCalendarTitle;
    @Bind(R.id.tv_health_calendar_createtime)
    TextView mTvHealthCalendarCreatetime;
    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;
    private HealthCalendarDetailPresenter mHealthCalendarDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_calendar_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mHealthCalendarDetailPresenter = new HealthCalendarDetailPresenter(this, this);
        // The pager itself is passed so the presenter can install its listeners and drive
        // auto-scrolling directly.
        mHealthCalendarDetailPresenter.ShowDetail(getIntent().getStringExtra("id"), mVpShuffling);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void ShowCalendarDetailSuccess() {
    }

    @Override
    public void ShowCalendarDetailFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void ShowDteail(String title, String createtime, String content) {
        mTvHealthCalendarTitle.setText(title);
        mTvHealthCalendarCreatetime.setText(createtime);
        wv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);//这种写法可以正确解码
    }

    /**
     * Expects a position already reduced to the dot range; the presenter passes the pager position
     * modulo the image count. Every dot is reset, so exactly one is highlighted, or none if the
     * position is out of range.
     */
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
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(this);
            // Dots are sized in dp and converted to pixels: 6 dp square with 2 dp on each side.
            // For example, at density 3.0 each dot is 18 px with 6 px margins, truncated by the
            // int cast.
            float density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams((int) (6 * density), (int) (6 * density));
            params.leftMargin = (int) (2 * density);
            params.rightMargin = (int) (2 * density);
            view.setLayoutParams(params);
            if (i == 0) { //默认选中第一个点
                view.setBackgroundResource(R.drawable.dot_enable);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            // Child order matches image order, which refreshPoint relies on when it indexes
            // children by position.
            mLayoutPoint.addView(view);
        }
    }

    /**
     * True means the entry has at least one image, so the carousel is shown and the static image
     * hidden. False shows the bundled banner drawable instead.
     */
    @Override
    public void isBanner(Boolean isBanner) {
        if (isBanner) {
            mIvBanner.setVisibility(View.GONE);
            mCuBanner.setVisibility(View.VISIBLE);
        } else {
            mIvBanner.setVisibility(View.VISIBLE);
            mCuBanner.setVisibility(View.GONE);
            mIvBanner.setImageResource(R.drawable.banner_big);
        }
    }

}
