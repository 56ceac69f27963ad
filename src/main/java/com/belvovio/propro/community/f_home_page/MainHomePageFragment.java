/*
 * Runs the home page: an ad carousel with a dot indicator, a rolling notice strip, health, post
 * and activity lists, and a grid of shortcut buttons. onCreateView inflates the layout and binds
 * the views. onActivityCreated then shows the saved community name, registers click and scroll
 * listeners, creates the presenter and fires its requests. The presenter receives this fragment as
 * its view, and the MainHomePageView methods here react by redrawing the dots and banner, opening
 * the door or gate screens, or chaining further ladder requests. onScroll fades the title bar in
 * as the page scrolls.
 */
package com.belvovio.propro.community.f_home_page;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.f_community_service.notice.NoticeActivity;
import com.belvovio.propro.community.f_community_service.payment.PaymentMainActivity;
import com.belvovio.propro.community.f_community_service.repair.AddRepairActivity;
import com.belvovio.propro.community.f_home_page.call_property.CallPropertyActivity;
import com.belvovio.propro.community.f_home_page.city_service.CityServiceActivity;
import com.belvovio.propro.community.f_home_page.health.HealthLifeActivity;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthheadlinesActivity;
import com.belvovio.propro.community.f_home_page.vote.VoteListActivity;
import com.belvovio.propro.community.f_home_page.zxing.android.CaptureActivity;
import com.belvovio.propro.community.f_intelligent.door.open_door.OpenDoorActivity;
import com.belvovio.propro.community.f_intelligent.gate.open_gate.OpenGateActivity;
import com.belvovio.propro.community.view.AutoVerticalViewView;
import com.belvovio.propro.community.view.CustomLayout;
import com.belvovio.propro.community.view.observable_scrollview.ObservableScrollView;
import com.belvovio.propro.community.view.observable_scrollview.OnScrollChangedCallback;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/**
 * Serves at once as click listener, scroll callback, presenter view and notify listener, so each
 * handler below works out which view or which callback fired instead of relying on separate
 * objects.
 */
public class MainHomePageFragment extends Fragment implements View.OnClickListener, MainHomePageView,
        OnScrollChangedCallback, IDNotifyListener {

    /**
     * Handed to the presenter's banner request in onActivityCreated; refreshPoint marks the
     * matching dot in mLayoutPoint for a given position.
     */
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;//广告轮播
    /**
     * Its children are the dots that initPointsLayout adds, one per banner image it is told about.
     */
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;//此处告诉程序的小圆点（位于viewpager底部）
    /**
     * isBanner toggles this and mCuBanner so that exactly one of the two is visible.
     */
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;//默认banner图
    @Bind(R.id.tb)
    AutoVerticalViewView mAutoNoticeView;//公告轮播
    @Bind(R.id.tv_health_tips)
    TextView mTvHealthTips;//健康资讯
    @Bind(R.id.tv_call_property)
    TextView mTvCallProperty;//呼叫物业
    @Bind(R.id.tv_more)
    TextView mTvMore;//更多
    @Bind(R.id.tv_to_neighbourhood)
    TextView mTvToNeighbourhood;//前往小区

    /**
     * Its scroll events reach onScroll, which drives the title bar's look.
     */
    @Bind(R.id.sv)
    ObservableScrollView sv;
    @Bind(R.id.iv_scan)
    ImageView mIvScan;//扫码
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.iv_location)
    ImageView mIvLocation;
    @Bind(R.id.iv_next)
    ImageView mIvNext;
    /**
     * Brought to the front and faded in and out by onScroll.
     */
    @Bind(R.id.rlay_title)
    RelativeLayout mRlayTitle;//滑动变化标题背景
    @Bind(R.id.rclv_main_health)
    RecyclerView mRclvMainHealth;//健康资讯列表
    @Bind(R.id.rclv_main_post)
    RecyclerView mRclvMainPost;//好友圈
    @Bind(R.id.rlay_health)
    RelativeLayout mRlayHealth;//健康生活
    @Bind(R.id.tv_payment)
    TextView mTvPayment;//缴费
    @Bind(R.id.rclv_main_activities)
    RecyclerView mRclvMainActivities;//最新活动
    @Bind(R.id.rlay_city_service)
    RelativeLayout mRlayCityService;
    @Bind(R.id.tv_notice)
    TextView mTvNotice;
    @Bind(R.id.tv_repair)
    TextView mTvRepair;
    @Bind(R.id.rlay_interactive)
    RelativeLayout mRlayInteractive;
    @Bind(R.id.rlay_intelligent)
    RelativeLayout mRlayIntelligent;
    @Bind(R.id.tv_to_dongfang_new)
    TextView mTvToDongfangNew;
    @Bind(R.id.tv_vote)
    TextView mTvVote;
    @Bind(R.id.tv_life)
    TextView mTvLife;
    @Bind(R.id.tv_post_more)
    TextView mTvPostMore;
    @Bind(R.id.tv_health_more)
    TextView mTvHealthMore;
    @Bind(R.id.iv_os_door)
    ImageView mIvOsDoor;
    @Bind(R.id.iv_os_ladder)
    ImageView mIvOsLadder;
    @Bind(R.id.iv_os_gate)
    ImageView mIvOsGate;
    @Bind(R.id.iv_os_car)
    ImageView mIvOsCar;
    @Bind(R.id.cv_epidemic)
    CardView mCvEpidemic;
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;

    /**
     * Null until onActivityCreated, so onClick and every callback assume that method has already
     * run.
     */
    private MainHomePagePresenter mMainHomePagePresenter;
    /**
     * The door, gate and token callbacks below dismiss it once their request ends, whether it
     * succeeded or failed.
     */
    private RequestLoadingDialog requestLoadingDialog;
    private Boolean mDoodTokenValid = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_home_page_community, container, false);
        setStatusBar();
        // Every @Bind field stays null until this call fills it from the inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers under the key "MainHomePageFragment" so that other code can reach getDate; the
        // click handlers look up "MainTabActivity" in the same registry.
        AppConstants.setNotifyListener("MainHomePageFragment", this);
        // The fallback applies both when the key is missing and when it holds an empty string; a
        // stored "" is replaced by the same default name.
        SharedPreferences shareData = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        String communityName = shareData.getString("community_name", "互联网社区");
        if (communityName.equals("")){
            communityName = "互联网社区";
        }
        mTvLocation.setText(communityName);

        // Starts at the top so that the page matches the y<=0 look of onScroll, which the icon
        // setup below also assumes.
        sv.smoothScrollTo(0,0);//滚动到顶部
        mRlayTitle.bringToFront();//title置顶
        //初始化控件颜色
        mIvScan.setBackgroundResource(R.drawable.icon_main_top_scan_up);
        mIvLocation.setBackgroundResource(R.drawable.icon_main_top_location_up);
        mTvLocation.setTextColor(getResources().getColor(R.color.bg_withe));
        mIvNext.setBackgroundResource(R.drawable.icon_main_top_up);

        //初始化点击事件
        mTvCallProperty.setOnClickListener(this);
        mTvHealthTips.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mTvToNeighbourhood.setOnClickListener(this);
        sv.setOnScrollChangedCallback(this);
        mIvScan.setOnClickListener(this);
        mRlayHealth.setOnClickListener(this);
        mRlayCityService.setOnClickListener(this);
        mTvNotice.setOnClickListener(this);
        mTvRepair.setOnClickListener(this);
        mRlayInteractive.setOnClickListener(this);
        mRlayIntelligent.setOnClickListener(this);
        mTvToDongfangNew.setOnClickListener(this);
        mTvVote.setOnClickListener(this);
        mTvLife.setOnClickListener(this);
        mTvPostMore.setOnClickListener(this);
        mTvHealthMore.setOnClickListener(this);
        mIvOsDoor.setOnClickListener(this);
        mIvOsGate.setOnClickListener(this);
        mIvOsLadder.setOnClickListener(this);
        mIvOsCar.setOnClickListener(this);
        mCvEpidemic.setOnClickListener(this);
        mTvPayment.setOnClickListener(this);
        //拿到dialog
        requestLoadingDialog = new RequestLoadingDialog(getContext(), getActivity());
        //拿到presenter
        mMainHomePagePresenter = new MainHomePagePresenter(this, getContext());
        //请求首页轮播图
        mMainHomePagePresenter.banner(mVpShuffling);
        // The notice strip request carries the community user token; a tap on an item passes its
        // position back to the presenter's toNoticeDetail.
        mMainHomePagePresenter.autoNotice(mAutoNoticeView, AppConstants.userToken_Community(getContext()));
        mAutoNoticeView.setOnItemClickListener(new AutoVerticalViewView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//跳转至公告详情
                mMainHomePagePresenter.toNoticeDetail(position);
            }
        });
        // Also fired at the start of each owner-gated click in onClick.
        mMainHomePagePresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
        //获取资讯列表
        mMainHomePagePresenter.heathHeadlineList(mRclvMainHealth, "2");
        //获取朋友圈列表
        mMainHomePagePresenter.postList(mRclvMainPost);
        //获取活动列表
        mMainHomePagePresenter.activitiesList(mRclvMainActivities);
        //判断是否是工作人员（用于门禁）
        mMainHomePagePresenter.isStaff(AppConstants.userId_Community(getContext()));
        // Starts the ladder chain: ladderLoginSuccess requests getUserControlList, and
        // laddergetBlockListSuccess requests getUserLadderControl. Failures are ignored.
        mMainHomePagePresenter.getLoginToken(AppConstants.mobile(getContext()));
    }

    /**
     * Below API 23 the window is left unchanged. With the defaults here (not full screen, dark
     * font) it sets the bar colour from getStatusBarColor and then asks for a light status bar,
     * passing false as the full-screen flag.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (isUseFullScreenMode()) {
            StatusBarUtil.transparencyBar(getActivity());
        } else {
            StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
        }

        if (isUseBlackFontWithStatusBar()) {
            StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
        }
    }

    /**
     * 是否使用沉浸式状态栏
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * 是否使用黑色状态栏字体
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 获取状态栏背景色
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every bound field is null; the null checks in refreshPoint, initPointsLayout
        // and isBanner cover presenter callbacks that arrive later.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the bound fields, so each branch fires only for its own
        // view. In the owner-gated branches, a user id of "0" shows the login dialog; any other id
        // with isOwner false shows a toast; an owner gets the target screen. The check reads
        // AppConstants.isOwner right after showMyHouseList returns and does not wait on any result
        // of that request.
        if (v == mTvCallProperty) {
            mMainHomePagePresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
            if (AppConstants.userId_Community(getContext()).equals("0")){
                IsLoginDialog.LoginDialog(getContext());
            }else {
                if (AppConstants.isOwner(getContext())){
                    startActivity(new Intent(getActivity(), CallPropertyActivity.class));
                }else {
                    ToastUtil.showToast(getContext(),"对不起，您还不是业主");
                }
            }
        } else if (v == mTvHealthTips) {
            startActivity(new Intent(getActivity(), HealthheadlinesActivity.class));
        } else if (v == mTvMore) {
            // Switches tabs through the listener registered as "MainTabActivity"; that listener
            // must already be registered, or the call has nothing to dispatch to.
            AppConstants.getNotifyListener("MainTabActivity").getDate("toCommunityService", null);
        } else if (v == mTvToNeighbourhood) {
            AppConstants.getNotifyListener("MainTabActivity").getDate("toNeighbourhood", null);
        } else if (v == mIvScan) {//二维码扫描
            Log.d("saoma", "zhixing");
            // Calls the fragment's own requestPermissions, so the answer comes to this fragment's
            // onRequestPermissionsResult with request code 1.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                goScan();
            }
        } else if (v == mRlayHealth) {//健康生活
            startActivity(new Intent(getActivity(), HealthLifeActivity.class));
        } else if (v == mRlayCityService) {//城市服务
            startActivity(new Intent(getActivity(), CityServiceActivity.class));
        } else if (v == mTvNotice) {//小区公告
            // Same gate as the call-property branch: login dialog for "0", toast for a non-owner,
            // and otherwise the notice screen.
            mMainHomePagePresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
            if (AppConstants.userId_Community(getContext()).equals("0")){
                IsLoginDialog.LoginDialog(getContext());
            }else {
                if (AppConstants.isOwner(getContext())){
                    startActivity(new Intent(getActivity(), NoticeActivity.class));
                }else {
                    ToastUtil.showToast(getContext(),"对不起，您还不是业主");
                }
            }

        } else if (v == mTvRepair) {//快速报修
            // Same gate again, opening the repair form only for an owner.
            mMainHomePagePresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
            if (AppConstants.userId_Community(getContext()).equals("0")){
                IsLoginDialog.LoginDialog(getContext());
            }else {
                if (AppConstants.isOwner(getContext())){
                    startActivity(new Intent(getActivity(), AddRepairActivity.class));
                }else {
                    ToastUtil.showToast(getContext(),"对不起，您还不是业主");
                }
            }
        } else if (v == mRlayInteractive) {//邻里互动
            AppConstants.getNotifyListener("MainTabActivity").getDate("toNeighbourhood", null);
        } else if (v == mRlayIntelligent) {//智能设施
            AppConstants.getNotifyListener("MainTabActivity").getDate("toIntelligent", null);
        } else if (v == mTvToDongfangNew) {//东方前往按钮
            ToastUtil.showToast(getContext(),"暂未开放");
        } else if (v == mTvVote) {//投票
            startActivity(new Intent(getContext(), VoteListActivity.class));
        } else if (v == mTvLife) {//生活服务
            // Checks only for login, with no owner test; a logged-in user gets the "not yet open"
            // toast.
            if (AppConstants.userId_Community(getContext()).equals("0")){
                IsLoginDialog.LoginDialog(getContext());
            }else {
                ToastUtil.showToast(getContext(),"暂未开放");
            }
        } else if (v == mTvPostMore) {//朋友圈more
            AppConstants.getNotifyListener("MainTabActivity").getDate("toNeighbourhood", null);
        } else if (v == mTvHealthMore) {//健康更多
            startActivity(new Intent(getActivity(), HealthheadlinesActivity.class));
        } else if (v == mIvOsDoor) {//室内门禁
            ToastUtil.showToast(getContext(),"您暂无权限");
        } else if (v == mIvOsLadder) {//梯口机
            ToastUtil.showToast(getContext(),"您暂无权限");
        } else if (v == mIvOsGate) {//院落门禁
            ToastUtil.showToast(getContext(),"您暂无权限");
        } else if (v == mIvOsCar) {//车辆
            ToastUtil.showToast(getContext(),"您暂无权限");
        } else if (v == mCvEpidemic) {//疫情追踪
            startActivity(new Intent(getContext(), EpidemicActivity.class));
        } else if (v == mTvPayment) {//缴费
            startActivity(new Intent(getContext(), PaymentMainActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // 如果请求被取消，则结果数组为空
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goScan();
                } else {
                    ToastUtil.showToast(getContext(),"你拒绝了权限申请，可能无法打开相机扫码");
                }
                return;
            }
        }
    }

    private void goScan() {
        startActivity(new Intent(getActivity(), CaptureActivity.class));
    }

    @Override
    public void success() {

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
    public void initPointsLayout(int num) {
        if (getActivity() == null || mLayoutPoint == null) {
            return;
        }
        for (int i = 0; i < num; i++) {
            ImageView view = null;
            if (getActivity() != null) {
                view = new ImageView(getActivity());
            }
            // 设置显示小圆点的大小
            float density = getResources().getDisplayMetrics().density;
            int len = (int) (density * 6);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(len, len);
            layoutParams.rightMargin = layoutParams.leftMargin = (int) (2 * density);
            view.setLayoutParams(layoutParams);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_enable);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            // 向点的布局里面添加小点
            mLayoutPoint.addView(view);
        }
    }

    @Override
    public void failed(String msg) {

    }

    @Override
    public void isBanner(Boolean isBanner) {
        if (mIvBanner == null || mCuBanner == null) {
            return;
        }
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
    public void getGuardSuccess(String message) {
        //存取至本地
        SharedPreferences door = getContext().getSharedPreferences("door", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = door.edit();
        edit.putString("data", message);
        edit.apply();
        startActivity(new Intent(getContext(), OpenDoorActivity.class));
        requestLoadingDialog.dismiss();
    }

    @Override
    public void tokenFailed(String message, boolean isTokenExpired) {
        ToastUtil.showToast(getContext(), message);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void getGuardFailed(String message) {
        ToastUtil.showToast(getContext(), message);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void getTokenSuccess() {
        mMainHomePagePresenter.getMyGuid(AppConstants.userId_Community(getContext()));
    }

    @Override
    public void getTokenFailed(String message) {
        ToastUtil.showToast(getContext(),message);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void getMyGuidSuccess() {
        startActivity(new Intent(getContext(), OpenGateActivity.class));
        requestLoadingDialog.dismiss();
    }

    @Override
    public void getMyGuidFailed(String message) {
        ToastUtil.showToast(getContext(),message);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void ladderLoginSuccess() {
        // Second link of the ladder chain, using the ladder token saved through AppConstants.
        mMainHomePagePresenter.getUserControlList("1",AppConstants.ladderToken(getContext()));
    }

    @Override
    public void ladderLoginFailed(String message) {

    }

    @Override
    public void laddergetBlockListSuccess() {
        // Third link: the user's ladder control request, whose result methods below do nothing.
        mMainHomePagePresenter.getUserLadderControl(AppConstants.ladderToken(getContext()));
    }

    @Override
    public void laddergetBlockListFailed(String message) {

    }

    @Override
    public void ladderControlSuccess() {

    }

    @Override
    public void ladderControlFailed(String message) {

    }

    @Override
    public void onScroll(int x, int y) {
        if (y<=0) {
            mIvScan.setBackground(getResources().getDrawable(R.drawable.icon_main_top_scan_up));
            mIvLocation.setBackground(getResources().getDrawable(R.drawable.icon_main_top_location_up));
            mTvLocation.setTextColor(getResources().getColor(R.color.bg_withe));
            mIvNext.setBackground(getResources().getDrawable(R.drawable.icon_main_top_up));
            mRlayTitle.getBackground().setAlpha(0);
            mRlayTitle.setAlpha(1f);
        }else{
            // Float.parseFloat(y+"") only turns the int into a float before the division.
            float a = Float.parseFloat(y+"")/250f;
            mIvScan.setBackground(getResources().getDrawable(R.drawable.icon_main_top_scan_down));
            mIvLocation.setBackground(getResources().getDrawable(R.drawable.icon_main_top_location_down));
            mTvLocation.setTextColor(getResources().getColor(R.color.homepage_top));
            mIvNext.setBackground(getResources().getDrawable(R.drawable.icon_main_top_down));
            mRlayTitle.setBackgroundColor(getResources().getColor(R.color.bg_withe));
            mRlayTitle.setAlpha(a);
        }
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(),message);
        //用户凭证过期或出现问题,退出登陆
        ExitUtil.exit(getContext(),getActivity());
    }

    @Override
    public void getDate(String data, Object object) {
        if (data.equals("loginSuccess")){

        }
    }
}
