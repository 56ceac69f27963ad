/*
 * Home page fragment that binds its layout, sets the status bar style and routes service-entry
 * taps to activities or a toast. In onActivityCreated it builds a presenter and hands it the
 * banner pager and the scrolling notice view. It then shows a loading dialog and, through a
 * Handler message, builds a ViewPager of four child fragments tied to a TabLayout. As the
 * presenter's MainHomePageViewNew it draws the banner dots and swaps the banner for a fixed image.
 * On token failure it shows a message and exits. Views are valid only from onCreateView until
 * onDestroyView, when they are unbound.
 */
package com.belvovio.propro.community.f_home_page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.PageViewFragmentAdapter;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_community_service.complain.AddComplainActivity;
import com.belvovio.propro.community.f_community_service.fitment_apply.FitmentApplyActivity;
import com.belvovio.propro.community.f_community_service.payment.PaymentMainActivity;
import com.belvovio.propro.community.f_community_service.repair.AddRepairActivity;
import com.belvovio.propro.community.f_home_page.buttonList.CenterInformationFragment;
import com.belvovio.propro.community.f_home_page.buttonList.CenterIntroductionFragment;
import com.belvovio.propro.community.f_home_page.buttonList.HealthRegimenFragment;
import com.belvovio.propro.community.f_home_page.buttonList.ResidentsGuidelinesFragment;
import com.belvovio.propro.community.f_home_page.call_property.CallPropertyActivity;
import com.belvovio.propro.community.f_home_page.vote.VoteListActivity;
import com.belvovio.propro.community.view.AutoVerticalViewView;
import com.belvovio.propro.community.view.CustomLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainHomePageFragmentNew extends Fragment implements View.OnClickListener, MainHomePageViewNew, IDNotifyListener {

    @Bind(R.id.tv_ladder)
    TextView mTvLadder;
    @Bind(R.id.tv_door)
    TextView mTvDoor;
    @Bind(R.id.tv_car)
    TextView mTvCar;
    @Bind(R.id.tv_charge)
    TextView mTvCharge;
    @Bind(R.id.tv_monitor)
    TextView mTvMonitor;
    @Bind(R.id.cv_item)
    CardView mCvItem;
    @Bind(R.id.tv_live_payment)
    TextView mTvLivePayment;
    @Bind(R.id.tv_property_service)
    TextView mTvPropertyService;
    @Bind(R.id.tv_meeting_book)
    TextView mTvMeetingBook;
    @Bind(R.id.tv_decorat_declaree)
    TextView mTvDecoratDeclaree;
    @Bind(R.id.tv_job_php)
    TextView mTvJobPhp;
    @Bind(R.id.tv_entertainment)
    TextView mTvEntertainment;
    @Bind(R.id.tv_food)
    TextView mTvFood;
    @Bind(R.id.tv_activity)
    TextView mTvActivity;
    @Bind(R.id.tv_vote)
    TextView mTvVote;
    @Bind(R.id.tv_complaint_report)
    TextView mTvComplaintReport;
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;
    @Bind(R.id.tb)
    AutoVerticalViewView mAutoNoticeView;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.ab_layout)
    AppBarLayout mAbLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.rlay_notice)
    RelativeLayout mRlayNotice;
    /**
     * Holds the four tab pages in tab order; setupViewPager refills it and gives it to the
     * adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels; index i labels page i, which ties this order to the add order in setupViewPager
     * and to indices 0 to 3 in setTabTitle.
     */
    String[] mTitles = {"中心简介", "中心资讯", "住用须知", "健康养生"};
    /**
     * Position of the last page selected in mViewPager; starts at 0 and is written by the listener
     * added in getViewPageIndex.
     */
    private int index = 0;
    private MainHomePagePresenterNew mMainHomePagePresenterNew;
    private RequestLoadingDialog requestLoadingDialog;
    /**
     * A Handler built with no arguments is tied to the looper of the thread that constructs it.
     * That is why the message sent from initView's worker thread is handled back on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // This is the only message code handled, and it is the one initView sends.
                case 0x5551:
                    // setupViewPager must run first, since setupWithViewPager creates the tabs
                    // that setTabTitle and setIndicator then look up.
                    setupViewPager();
                    setTabTitle();
                    setIndicator(mTabLayout, 10, 10);
                    getViewPageIndex();
                    // 设置ViewPage缓存界面数
                    mViewPager.setOffscreenPageLimit(1);
                    // Closes the dialog that initView opened once the tabs are built.
                    requestLoadingDialog.dismiss();
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_main_home_page_community, container, false);
        setStatusBar();
        // Binding here makes every @Bind field ready before onActivityCreated registers listeners
        // on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment under the key "MainHomePageFragment" as an IDNotifyListener;
        // getDate is the callback that registration feeds.
        AppConstants.setNotifyListener("MainHomePageFragment", this);
        //点击事件
        mCvItem.setOnClickListener(this);
        mTvLivePayment.setOnClickListener(this);
        mTvPropertyService.setOnClickListener(this);
        mTvMeetingBook.setOnClickListener(this);
        mTvDecoratDeclaree.setOnClickListener(this);
        mTvJobPhp.setOnClickListener(this);
        mTvEntertainment.setOnClickListener(this);
        mTvFood.setOnClickListener(this);
        mTvActivity.setOnClickListener(this);
        mTvVote.setOnClickListener(this);
        mTvComplaintReport.setOnClickListener(this);
        // The dialog has to exist before initView calls show on it and before the handler
        // dismisses it.
        requestLoadingDialog = new RequestLoadingDialog(getContext(), getActivity());
        // The presenter receives this as its MainHomePageViewNew, which is how the callbacks
        // further down reach the fragment.
        mMainHomePagePresenterNew = new MainHomePagePresenterNew(this, getContext());
        // The presenter drives the banner pager; initPointsLayout, refreshPoint and isBanner are
        // the view callbacks for that banner.
        mMainHomePagePresenterNew.banner(mVpShuffling);
        mMainHomePagePresenterNew.autoNotice(mAutoNoticeView, AppConstants.userToken_Community(getContext()));
        mAutoNoticeView.setOnItemClickListener(new AutoVerticalViewView.OnItemClickListener() {
            @Override
            public void onItemClick(int temp) {
                // temp is the item index reported by the notice view; the presenter resolves it to
                // a notice detail.
                mMainHomePagePresenterNew.toNoticeDetail(temp);
            }
        });
        initView();
    }

    //设置状态栏 与 主界面颜色一致
    private void setStatusBar() {
        // Only runs on API 23 and above. With the defaults below (no full screen, dark text), the
        // bar gets the bg_withe color and then the light status bar mode with fullScreen false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    private void initView() {
        // The worker thread does nothing but send the message, so the pager setup runs on the
        // handler's thread in a later pass of its message loop, after onActivityCreated has
        // returned and while the dialog is showing.
        requestLoadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0x5551);
            }
        }.start();
    }

    //设置TabLayout标签的文本内容
    private void setTabTitle() {
        // Tabs 0 to 3 must already exist, so this only works after setupWithViewPager has created
        // one tab per page.
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));
        mTabLayout.getTabAt(3).setCustomView(getTabView(3));
    }

    /**
     * Inflates the custom tab layout with no parent and puts mTitles[pager] into its text view.
     * pager must lie in 0 to 3, or the array access throws.
     */
    public View getTabView(int pager) {
        // 加载布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_community_main_tab, null);
        TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab_text);
        // 设置标题
        tv_tab.setText(mTitles[pager]);
        return view;
    }

    /**
     * Each call clears mFragments and refills it with the four page fragments.
     */
    private void setupViewPager() {
        mFragments.clear();
        CenterIntroductionFragment centerIntroductionFragment = new CenterIntroductionFragment();
        mFragments.add(centerIntroductionFragment);
        CenterInformationFragment centerInformationFragment = new CenterInformationFragment();
        mFragments.add(centerInformationFragment);
        ResidentsGuidelinesFragment residentsGuidelinesFragment = new ResidentsGuidelinesFragment();
        mFragments.add(residentsGuidelinesFragment);
        HealthRegimenFragment healthRegimenFragment = new HealthRegimenFragment();
        mFragments.add(healthRegimenFragment);
        // The child fragment manager is used because these pages are nested inside this fragment.
        PageViewFragmentAdapter adapter = new PageViewFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        // Rebuilds the tabs from the adapter's pages, which drops any custom views set earlier;
        // setTabTitle must follow it.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void getViewPageIndex() {
        // Adds a new listener on each call; only onPageSelected does anything, recording the
        // position in index.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting defers setIndicator until the TabLayout has been laid out. The handler calls it
        // again after the tabs are created.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    //解绑
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 反射，设置tab的宽度
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses, so
            // the field has to be declared on tabLayout's exact class.
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to pixels with the system display metrics, and the cast truncates; for
        // example, 10 dp at density 3.0 gives 30 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Clearing padding means the tab width comes only from the weight and the margins set
            // below.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives each tab an equal share; with four tabs each gets a
            // quarter of the strip, less its two margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields. Some entries open an activity,
        // while the others (cv_item, meeting, entertainment, food, activity) show the same toast.
        // Ladder, door, car, charge and monitor never get this listener, so they never reach here.
        if (v == mCvItem) {//物业公告
            ToastUtil.showToast(getContext(), "敬请期待！");
        } else if (v == mTvLivePayment) {//生活缴费
            Intent intent = new Intent(getContext(), PaymentMainActivity.class);
            startActivity(intent);
        } else if (v == mTvPropertyService) {//物业报修
            Intent intent = new Intent(getActivity(), AddRepairActivity.class);
            startActivity(intent);
        } else if (v == mTvMeetingBook) {//会议预定
            ToastUtil.showToast(getContext(), "敬请期待！");
        } else if (v == mTvDecoratDeclaree) {//装修申报
            Intent intent = new Intent(getActivity(), FitmentApplyActivity.class);
            startActivity(intent);
        } else if (v == mTvJobPhp) {//呼叫物业
            Intent intent = new Intent(getActivity(), CallPropertyActivity.class);
            startActivity(intent);
        } else if (v == mTvEntertainment) {//娱乐中心
            ToastUtil.showToast(getContext(), "敬请期待！");
        } else if (v == mTvFood) {//餐饮中心
            ToastUtil.showToast(getContext(), "敬请期待！");
        } else if (v == mTvActivity) {//活动预定
            ToastUtil.showToast(getContext(), "敬请期待！");
        } else if (v == mTvVote) {//意见投票
            Intent intent = new Intent(getActivity(), VoteListActivity.class);
            startActivity(intent);
        } else if (v == mTvComplaintReport) {//投诉举报
            Intent intent = new Intent(getActivity(), AddComplainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void success() {
    }

    @Override
    public void refreshPoint(int position) {
        // The null check covers calls that arrive after unbind has cleared mLayoutPoint. Example:
        // three dots and position 1 give dot 1 the enabled drawable and dots 0 and 2 the normal
        // one. A position outside the range leaves all dots normal.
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
    public void failed(String message) {
    }

    @Override
    public void initPointsLayout(int count) {
        // Appends count dots without clearing the ones already there. Each dot is 6 dp square with
        // 2 dp margins, so at density 2.0 that is 12 px with 4 px on each side. Dot 0 starts
        // enabled.
        for (int i = 0; i < count; i++) {
            ImageView view = null;
            if (getActivity() != null) view = new ImageView(getActivity());
            float density = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((int) (density * 6f), (int) (density * 6));
            param.leftMargin = param.rightMargin = (int) (density * 2f);
            view.setLayoutParams(param);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_enable);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            mLayoutPoint.addView(view);
        }
    }

    @Override
    public void isBanner(Boolean isBanner) {
        // true shows the custom banner and hides the fixed image; false does the opposite and
        // loads banner_big into the image.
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
    public void failureToken(String message) {
        // The message is shown first, then ExitUtil.exit runs with both the context and the
        // activity.
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

    //设置状态栏颜色
    protected int getStatusBarColor() {
        // Returns a color resource id, not a color value. Like the two hooks below, it is
        // protected so a subclass can change the style that setStatusBar applies.
        return R.color.bg_withe;
    }

    //设置状态栏是不是黑色文字
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    //设置状态栏 显示透明模式
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * IDNotifyListener callback for the registration made in onActivityCreated; it ignores its
     * arguments.
     */
    @Override
    public void getDate(String str, Object object) {

    }

}
