/*
 * Shows the door-open records for one of several time ranges, in a list that can be refreshed and
 * paged. onCreate binds the views, makes the activity the click listener and creates the
 * presenter. It then calls chooseTime(0), which selects the 90-day range and sends the first
 * request. The filter state (mDayType, mDay, page) is shared by the preset buttons, the custom
 * date picker and the refresh and load-more listeners. All of these send it to the presenter. The
 * presenter reports progress back through the OpenDoorRecordView methods, which switch
 * mLoadingLayout between its loading, empty, content and failure states.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door_record;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class OpenDoorRecordActivity extends Activity implements View.OnClickListener, OpenDoorRecordView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.llay_time)
    LinearLayout mLlayTime;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.llay_time_choose)
    LinearLayout mLlayTimeChoose;
    @Bind(R.id.tv_time_near_3mouth)
    TextView mTvTimeNear3mouth;
    @Bind(R.id.tv_time_near_1mouth)
    TextView mTvTimeNear1mouth;
    @Bind(R.id.tv_near_week)
    TextView mTvNearWeek;
    @Bind(R.id.tv_time_today)
    TextView mTvTimeToday;
    @Bind(R.id.tv_time_custom)
    TextView mTvTimeCustom;
    @Bind(R.id.rlay_other)
    RelativeLayout mRlayOther;

    /**
     * Must match the visibility of mLlayTimeChoose. chooseTime and the mRlayOther tap both reset
     * it to "0" when they hide the panel.
     */
    private String mShowTimeChooes = "0";//0是隐藏;1是显示
    private String mDayType = "1";// 1=时间段，2=按天
    /**
     * When mDayType is "2", this holds the date text chosen in the custom picker instead of a day
     * count.
     */
    private String mDay = "90";// daytype=1，传最近多少天
    /**
     * Holds the moment initView ran, as "yyyy-MM-dd HH:mm". It is the picker's upper bound and its
     * initial selection.
     */
    private String timePicker;
    private CustomDatePicker customDatePicker;
    private OpenDoorRecordPresenter mOpenDoorRecordPresenter;
    /**
     * The 1-based page number, sent as a string with a page size of 10. Every new query resets it
     * to 1, and only load-more increments it.
     */
    private int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_open_door_record);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);

        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 20, R.color.line));
        mIvBack.setOnClickListener(this);
        mLlayTime.setOnClickListener(this);
        mTvTimeNear3mouth.setOnClickListener(this);
        mTvTimeNear1mouth.setOnClickListener(this);
        mTvNearWeek.setOnClickListener(this);
        mTvTimeToday.setOnClickListener(this);
        mTvTimeCustom.setOnClickListener(this);
        mRlayOther.setOnClickListener(this);

        // Must come before chooseTime(0), because that call sends a request through the presenter.
        mOpenDoorRecordPresenter = new OpenDoorRecordPresenter(this, this);
        // Runs before initView creates customDatePicker. This is safe only because type 0 never
        // touches the picker; type 4 needs it.
        chooseTime(0);
        initView();

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page value; unlike the state listener below, it does
                // not reset page.
                requset();
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                requset();
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requset();
            }

            @Override
            public void onLoadMore() {
                // Advances the page before asking for it, so the first load-more after a fresh
                // query asks for page 2. LoadMoreRecord appends rather than replaces.
                page++;
                mOpenDoorRecordPresenter.LoadMoreRecord(mXrclv, AppConstants.ticket(OpenDoorRecordActivity.this),"2",mDayType,mDay,page+"","10", AppConstants.companyId(OpenDoorRecordActivity.this),AppConstants.serviceId(OpenDoorRecordActivity.this));
            }
        });

    }

    private void initView() {
        timePicker = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        //自定义时间选择
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Drops the last six characters, a space plus "HH:mm", leaving only the date. For
                // example "yyyy-MM-dd 00:00" becomes "yyyy-MM-dd". The string must be at least six
                // characters long.
                mTvTime.setText(time.substring(0, time.length() - 6));
                page = 1;
                mDayType = "2";// 1=时间段，2=按天
                // Switches the query to a single day, using the date text just shown as the day
                // value.
                mDay = mTvTime.getText().toString().trim();
                requset();
            }
        }, "2019-01-01 00:00", timePicker);
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Always asks for the first page that page currently points to, with user type "2" and 10 rows
     * per page. The presenter clears the list before loading.
     */
    private void requset() {

        mOpenDoorRecordPresenter.showRecord(mXrclv, AppConstants.ticket(OpenDoorRecordActivity.this),"2",mDayType,mDay,page + "","10", AppConstants.companyId(OpenDoorRecordActivity.this),AppConstants.serviceId(OpenDoorRecordActivity.this));
    }


    @Override
    public void onClick(View v) {
        // Identifies the tapped view by reference, against the bound fields.
        if (v == mIvBack) {
            finish();
        } else if (v == mLlayTime) {// 选择时间
            // Toggles the range panel. Only the values "0" and "1" are ever stored, so one branch
            // always matches.
            if (mShowTimeChooes.equals("0")) {
                mShowTimeChooes = "1";
                mLlayTimeChoose.setVisibility(View.VISIBLE);
            } else if (mShowTimeChooes.equals("1")) {
                mShowTimeChooes = "0";
                mLlayTimeChoose.setVisibility(View.GONE);
            }
        } else if (v == mTvTimeNear3mouth) {
            // Each preset copies its own label into the header, then chooseTime applies the
            // matching range.
            mTvTime.setText(mTvTimeNear3mouth.getText());
            chooseTime(0);
        } else if (v == mTvTimeNear1mouth) {
            mTvTime.setText(mTvTimeNear1mouth.getText());
            chooseTime(1);
        } else if (v == mTvNearWeek) {
            mTvTime.setText(mTvNearWeek.getText());
            chooseTime(2);
        } else if (v == mTvTimeToday) {
            mTvTime.setText(mTvTimeToday.getText());
            chooseTime(3);
        } else if (v == mTvTimeCustom) {
            // The header text is not changed here. The picker's callback sets it once a date is
            // chosen.
            chooseTime(4);
        } else if (v == mRlayOther) {
            // A tap on this view closes the panel without changing the filter.
            mLlayTimeChoose.setVisibility(View.GONE);
            mShowTimeChooes = "0";
        }
    }

    /**
     * Resets all four preset labels to the plain colour and hides the panel. It then highlights
     * one label and applies its range: 0 for 90 days, 1 for 30, 2 for 7 and 3 for today (day "0").
     * Each of these resets page to 1 and sends a request. Type 4 only opens the date picker, which
     * leaves all four labels plain. Any other value does nothing beyond the reset.
     */
    private void chooseTime(int type) {
        mTvTimeNear3mouth.setTextColor(getResources().getColor(R.color.title_3));
        mTvTimeNear1mouth.setTextColor(getResources().getColor(R.color.title_3));
        mTvNearWeek.setTextColor(getResources().getColor(R.color.title_3));
        mTvTimeToday.setTextColor(getResources().getColor(R.color.title_3));
        mLlayTimeChoose.setVisibility(View.GONE);
        mShowTimeChooes = "0";
        if (type == 0) {
            mTvTimeNear3mouth.setTextColor(getResources().getColor(R.color.app_color));
            page = 1;
            mDayType = "1";// 1=时间段，2=按天
            mDay = "90";// daytype=1，传最近多少天
            requset();
        } else if (type == 1) {
            mTvTimeNear1mouth.setTextColor(getResources().getColor(R.color.app_color));
            page = 1;
            mDayType = "1";// 1=时间段，2=按天
            mDay = "30";// daytype=1，传最近多少天
            requset();
        } else if (type == 2) {
            mTvNearWeek.setTextColor(getResources().getColor(R.color.app_color));
            page = 1;
            mDayType = "1";// 1=时间段，2=按天
            mDay = "7";// daytype=1，传最近多少天
            requset();
        } else if (type == 3) {
            mTvTimeToday.setTextColor(getResources().getColor(R.color.app_color));
            page = 1;
            mDayType = "1";// 1=时间段，2=按天
            mDay = "0";// daytype=1，传最近多少天
            requset();
        } else if (type == 4) customDatePicker.show(timePicker);

    }


    /**
     * The four callbacks below map the presenter's states directly onto the loading layout.
     */
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        mLoadingLayout.showState(msg);
    }
}
