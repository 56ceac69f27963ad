package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import java.util.List;

public class HealthCalendarDetailPresenter {
    private final int HOME_AD_RESULT = 0x01;
    private Context context;
    private HealthCalendarDetailView view;
    private Handler mHandler;
    private List<String> mBannerList;

    public HealthCalendarDetailPresenter(HealthCalendarDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void ShowDetail(final String id, final ViewPager mViewPager) {
    }
}
