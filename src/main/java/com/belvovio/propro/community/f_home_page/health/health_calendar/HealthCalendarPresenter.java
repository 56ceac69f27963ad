package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.content.Context;

import com.belvovio.propro.community.adapter.HealthCalendarsListAdapter;
import com.belvovio.propro.community.bean.HealthCalendars;

import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

public class HealthCalendarPresenter {
    private HealthCalendarView view;
    private Context context;
    private HealthCalendarsListAdapter mHealthCalendarsListAdapter;
    private ArrayList<HealthCalendars> mHealthCalendarsArrayList = new ArrayList<HealthCalendars>();

    public HealthCalendarPresenter(HealthCalendarView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void ShowCalendarList(final XRecyclerView xRecyclerView, String pageIndex) {
    }

    public void LoadMoreCalendarList(final XRecyclerView xRecyclerView, String pageIndex) {
    }

}
