/*
 * Shows a neighbourhood community screen: a header with the user's location, experience and
 * activity counts, or a login prompt when no user is logged in, plus a ranking list and five
 * tabbed child pages in a ViewPager. onActivityCreated registers the fragment as a notify
 * listener, sets click handlers, creates the presenter and loading dialog, then calls initView.
 * initView starts a thread that posts one message; its handler fills the header, builds the pager
 * and tabs, and dismisses the dialog. The presenter answers through the Show* callbacks, and
 * getDate refreshes the header after login or profile-change notifications.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.PageViewFragmentAdapter;
import com.belvovio.propro.community.dialog.AddPrecinctDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_neighbourhood.activities.ActivitiesFragment;
import com.belvovio.propro.community.f_neighbourhood.car_pooling.CarPoolingFragment;
import com.belvovio.propro.community.f_neighbourhood.commutation.CommutationFragment;
import com.belvovio.propro.community.f_neighbourhood.exchange.ExchangeFragment;
import com.belvovio.propro.community.f_neighbourhood.higher_ups.HigherUpsActivity;
import com.belvovio.propro.community.f_neighbourhood.search.SearchActivity;
import com.belvovio.propro.community.f_neighbourhood.tribe.TribeFragment;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.login.login.LoginAgainActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the click listener for four views, and as the receiver of
 * notifications registered under its class name.
 */
public class MainNeighbourhoodFragment extends Fragment implements MainNeighbourhoodView, View.OnClickListener, IDNotifyListener {

    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_experience)
    TextView mTvExperience;
    @Bind(R.id.tv_release_count)
    TextView mTvReleaseCount;
    @Bind(R.id.tv_share_count)
    TextView mTvShareCount;
    @Bind(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @Bind(R.id.tv_praise_count)
    TextView mTvPraiseCount;
    @Bind(R.id.rlay_higher_ups)
    RelativeLayout mRlayHigherUps;
    @Bind(R.id.rclv_ranking)
    RecyclerView mRclvRanking;
    @Bind(R.id.iv_uesr_face)
    ImageView mIvUesrFace;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.llay_top)
    LinearLayout mLlayTop;
    @Bind(R.id.bt_to_login)
    Button mBtToLogin;
    @Bind(R.id.llay_login)
    RelativeLayout mRlayLogin;

    /**
     * Child pages in tab order; the list is cleared before it is refilled so a second setup does
     * not duplicate pages.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private RequestLoadingDialog requestLoadingDialog;//加载动画
    private MainNeighbourhoodPresenter mMainNeighbourhoodPresenter;


    /**
     * Indexed by page position, in the same order as tabIcons and mFragments; both arrays must
     * keep exactly five entries to match the five pages.
     */
    String[] mTitles = {"邻里交流", "邻里拼车", "闲置交换", "社区活动", "部落资讯"};
    private int[] tabIcons = {
            R.drawable.selector_ll_type_exchange,
            R.drawable.selector_ll_type_carpooling,
            R.drawable.selector_ll_type_commutation,
            R.drawable.selector_ll_type_activities,
            R.drawable.selector_ll_type_tribe};

    /**
     * Starts at 0 (the first page) and changes only in onPageSelected; the publish dialog receives
     * it.
     */
    private int index = 0;//记录viewpager当前页面的位置


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_main_neighbourhood, container, false);
        setStatusBar();
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //这段是广播和监听的时候标记好，防止找错地方回调
        AppConstants.setNotifyListener("MainNeighbourhoodFragment", this);
        //设置监听
        mFab.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mRlayHigherUps.setOnClickListener(this);
        mBtToLogin.setOnClickListener(this);

        // The presenter must exist before initView, because the posted message calls setUserInfo,
        // which calls the presenter.
        mMainNeighbourhoodPresenter = new MainNeighbourhoodPresenter(this, getContext());
        // Created before initView, which shows this dialog right away.
        requestLoadingDialog = new RequestLoadingDialog(getContext(),getActivity());

        initView();

    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        // On API levels below 23 the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                // The third argument tells the utility whether full-screen mode is also in use.
                StatusBarUtil.setLightStatusBar(getActivity(), true,isUseFullScreenMode());
            }

        }
    }

    /**
     * Returns a colour resource id, not a colour value; subclasses may override these three hooks.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否使用全屏模式
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 界面上展示用户信息等等
     */
    private void initView() {
        // mHandler was built with the Looper of the thread that created the fragment, so
        // handleMessage runs there rather than on the new thread.
        requestLoadingDialog.show();
        new Thread(){
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0x5551);//发送空Message
            }
        }.start();

    }

    /**
     * Picks which header to show and asks the presenter for data; the ranking list is requested
     * whether or not a user is logged in.
     */
    private void setUserInfo() {
        // The stored community user id is "0" when nobody is logged in.
        if (AppConstants.userId_Community(getContext()).equals("0")) {//用户没有登录
            mLlayTop.setVisibility(View.GONE);
            mRlayLogin.setVisibility(View.VISIBLE);

        } else {//用户已登录
            mLlayTop.setVisibility(View.VISIBLE);
            mRlayLogin.setVisibility(View.GONE);
            //设置地址
            mTvLocation.setText(AppConstants.location(getContext(), "Address").substring(AppConstants.location(getContext(), "Address").indexOf("市") + 1));
            //获取经验信息 展示
            mMainNeighbourhoodPresenter.getExperience(AppConstants.userId_Community(getContext()));
            //获取页面基本信息--用户头像，名称，发帖数量，分享数量，评论数量，点赞数量
            mMainNeighbourhoodPresenter.getBaseInfo(AppConstants.userId_Community(getContext()));
        }

        //设置页面标题
        mTvTitle.setText(mTitles[0]);

        //获取排行榜
        mMainNeighbourhoodPresenter.getRanking(mRclvRanking);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // setupViewPager must run before setTabTitle, because setupWithViewPager creates the
            // tabs that getTabAt looks up.
            if (msg.what == 0x5551) {
                setUserInfo();
                //设置viewpager,生成5个fragment
                setupViewPager();
                setTabTitle();
                // Applies 10 dip margins on each side of every tab; onStart applies the same
                // values again.
                setIndicator(mTabLayout, 10, 10);
                //获取viewpager的position实时
                getViewPageIndex();
                // Keeps two pages on each side of the current one alive, so all five pages stay
                // created when the middle tab is selected.
                mViewPager.setOffscreenPageLimit(2);
                requestLoadingDialog.dismiss();
            }
        }
    };

    /**
     * 设置tab标题
     */
    private void setTabTitle() {
        // These five calls need the adapter to have produced at least five tabs; getTabAt returns
        // null for a missing position.
        mTabLayout.getTabAt(0).setCustomView(getTabView(0));
        mTabLayout.getTabAt(1).setCustomView(getTabView(1));
        mTabLayout.getTabAt(2).setCustomView(getTabView(2));
        mTabLayout.getTabAt(3).setCustomView(getTabView(3));
        mTabLayout.getTabAt(4).setCustomView(getTabView(4));
    }

    public View getTabView(int position) {
        // Inflated without a parent; TabLayout supplies the layout parameters when it sets the
        // custom view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_precinct_tab, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_tab_text);
        txt_title.setText(mTitles[position]);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_tab_img);
        img_title.setImageResource(tabIcons[position]);
        return view;
    }


    /**
     * 设置viewpager
     */
    private void setupViewPager() {


        mFragments.clear();
        ExchangeFragment exchangeFragment = new ExchangeFragment();
        mFragments.add(exchangeFragment);

        CarPoolingFragment carPoolingFragment = new CarPoolingFragment();
        mFragments.add(carPoolingFragment);

        CommutationFragment commutationFragment = new CommutationFragment();
        mFragments.add(commutationFragment);

        ActivitiesFragment activitiesFragment = new ActivitiesFragment();
        mFragments.add(activitiesFragment);

        TribeFragment tribeFragment = new TribeFragment();
        mFragments.add(tribeFragment);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        PageViewFragmentAdapter pageViewFragmentAdapter = new PageViewFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(pageViewFragmentAdapter);

        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * 获取ViewPager实时的index
     */
    private void getViewPageIndex() {
        // Only onPageSelected has a body: it keeps the title text and index in step with the
        // visible page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvTitle.setText(mTitles[position]);
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so nothing may touch them between here and the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posting defers the call until the tab layout has handled its pending work, and it
        // re-applies the margins each time the fragment starts.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Passing index tells the publish dialog which page is showing, for example 1 after the
        // second tab is selected.
        if (v == mFab) {//弹出发布按钮dialog对话框
            AddPrecinctDialog dialog = new AddPrecinctDialog(getContext(), getActivity(), index);
            dialog.show();
        } else if (v == mIvSearch) {//搜索
            startActivity(new Intent(getContext(), SearchActivity.class));
        } else if (v == mRlayHigherUps) {
            startActivity(new Intent(getContext(), HigherUpsActivity.class));
        } else if (v == mBtToLogin) {
            Intent intent = new Intent(getContext(), LoginAgainActivity.class);
            startActivity(intent);
        }

    }


    @Override
    public void start() {

    }

    /**
     * 设置下标
     *
     * @param leftDip  左边
     * @param rightDip 右边
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads the private "slidingTabIndicator" field. getDeclaredField searches only the exact runtime
        // class, so this relies on tabs being a plain TabLayout.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // If the field cannot be found, the method returns and the tabs keep their default
            // spacing.
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            // The field holds the strip that contains one child view per tab.
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display density; at density 2.0, 10 dip becomes
        // 20 px, and the int cast drops any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Zero width with weight 1 gives every tab an equal share of the strip width, minus
            // its left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    @Override
    public void ShowExperienceSuccess(String experience) {
        //经验信息
        mTvExperience.setText(experience);
    }

    @Override
    public void ShowExperienceFailed(String error) {
        ToastUtil.showToast(getContext(),error);
    }

    @Override
    public void ShowBaseInfoSuccess(String userFaceImg,String userName,String album_count,String share_count,String message_count,String like_count) {
        //用户头像
        Glide.with(getContext()).load(userFaceImg).transform(new GlideCircleTransform(getContext())).into(mIvUesrFace);
        //保存用户头像
        SharedPreferences sharedPreferences  =getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userFaceImg",userFaceImg);
        editor.apply();
        //用户名
        mTvUserName.setText(userName);
        //返回信息的数量
        mTvReleaseCount.setText(album_count);
        mTvShareCount.setText(share_count);
        mTvCommentCount.setText(message_count);
        mTvPraiseCount.setText(like_count);
    }

    @Override
    public void ShowBaseInfoFailed(String error) {
        ToastUtil.showToast(getContext(),error);
    }

    //接收广播
    @Override
    public void getDate(String targetStr, Object object) {
        // Both notifications run setUserInfo again, which checks the login state afresh and
        // requests the data again.
        if (targetStr.equals("loginSuccess")) {//登录成功之后重新加载
            setUserInfo();
        } else if (targetStr.equals("UserInfoSuccess")) {//用户信息修改成功
            setUserInfo();
        } else if (targetStr.equals("aaaa")) {

        }
    }
}
