/*
 * Shows the leader's profile page: region, mobile number, avatar and three order counts, plus
 * entries for order history, password change, about-us and logout. onCreateView inflates, binds
 * and styles the status bar in the same way as the home page fragment. onActivityCreated creates
 * MainMyPresenter, wires the clicks and requests the profile with the stored community token.
 * Results return through the MainMyView callbacks: success fills the views, failed shows a toast,
 * and failureToken shows a toast and then exits through ExitUtil.
 */
package com.belvovio.propro.leader.l_my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.f_my.about_us.AboutUsActivity;
import com.belvovio.propro.community.f_my.setting.change_pwd.ChangePasswordActivity;
import com.belvovio.propro.leader.l_service.order_food.food_history.OrderFoodHistoryActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class MainMyFragment extends Fragment implements View.OnClickListener, MainMyView {

    @Bind(R.id.tv_my_location)
    TextView mTvMyLocation;
    @Bind(R.id.tv_my_mobile)
    TextView mTvMyMobile;
    @Bind(R.id.iv_my_face)
    ImageView mIvMyFace;
    @Bind(R.id.tv_order_take_order)
    TextView mTvOrderTakeOrder;
    @Bind(R.id.tv_order_taked_order)
    TextView mTvOrderTakedOrder;
    @Bind(R.id.tv_order_evaluate)
    TextView mTvOrderEvaluate;
    @Bind(R.id.tv_my_order)
    TextView mTvMyOrder;
    @Bind(R.id.tv_my_change_pwd)
    TextView mTvMyChangePwd;
    @Bind(R.id.tv_my_about_us)
    TextView mTvMyAboutUs;
    @Bind(R.id.tv_my_exit)
    TextView mTvMyExit;
    @Bind(R.id.llay_order_history)
    LinearLayout mLlayOrderHistory;

    private MainMyPresenter mMainMyPresenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_my_leader, container, false);
        ButterKnife.bind(this, view);
        //设置状态栏
        setStatusBar();
        return view;
    }

    /**
     * Below API 23 it does nothing. Otherwise, with the hooks below, the bar becomes transparent
     * and dark text is requested.
     */
    private void setStatusBar() {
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

    /**
     * 设置当前页面状态栏的颜色
     */
    protected int getStatusBarColor() {
        // A color resource id, read only if isUseFullScreenMode returns false, which it does not
        // here.
        return R.color.bg_withe;
    }

    /**
     * 是否在状态栏里面使用黑色字体
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否使用全屏的主题风格
     */
    protected boolean isUseFullScreenMode() {
        return true;
    }

    /**
     * The presenter must exist before personal is called at the end; it is rebuilt whenever this
     * callback runs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //1.开启presenter
        mMainMyPresenter = new MainMyPresenter(getContext(), this);

        //2.设置监听事件
        //点击订单记录
        mLlayOrderHistory.setOnClickListener(this);
        //关于我们
        mTvMyAboutUs.setOnClickListener(this);
        //修改密码
        mTvMyChangePwd.setOnClickListener(this);
        //点击我的订单
        mTvMyOrder.setOnClickListener(this);
        //退出
        mTvMyExit.setOnClickListener(this);

        //3.请求数据
        mMainMyPresenter.personal(AppConstants.userToken_Community(getContext()));
    }

    /**
     * mLlayOrderHistory and mTvMyOrder both open OrderFoodHistoryActivity.
     */
    @Override
    public void onClick(View view) {
        if (view == mLlayOrderHistory) {//订单记录
            startActivity(new Intent(getContext(), OrderFoodHistoryActivity.class));
        } else if (view == mTvMyOrder) {//我的订单
            startActivity(new Intent(getContext(), OrderFoodHistoryActivity.class));
        } else if (view == mTvMyChangePwd) {//修改密码
            startActivity(new Intent(getContext(), ChangePasswordActivity.class));
        } else if (view == mTvMyAboutUs) {//关于我们
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        } else if (view == mTvMyExit) {//退出
            // Logout asks first; only the 确定 button calls ExitUtil.exit, and 取消 just dismisses the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("确定退出到登录界面吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ExitUtil.exit(getContext(), getActivity());
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * The guard covers a reply that comes after onDestroyView has nulled the views, or after the
     * fragment has lost its context; in that case nothing is updated. The avatar URL is then
     * loaded into mIvMyFace with a circular transform.
     */
    @Override
    public void success(String belongRegionName, String mobile, String icon, String takeOrderCount, String tobeEvaluteOrderCount, String innerInspectCount) {
        //返回数据成功
        if (mTvMyLocation == null || getContext() == null) {
            return;
        }
        mTvMyLocation.setText(belongRegionName);
        mTvMyMobile.setText(mobile);
        // The counts map in parameter order: takeOrderCount to mTvOrderTakeOrder,
        // tobeEvaluteOrderCount to mTvOrderTakedOrder, and innerInspectCount to mTvOrderEvaluate.
        mTvOrderTakeOrder.setText(takeOrderCount);
        mTvOrderTakedOrder.setText(tobeEvaluteOrderCount);
        mTvOrderEvaluate.setText(innerInspectCount);
        //设置头像
        Glide.with(getContext())
                .load(icon)
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvMyFace);

    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    /**
     * Shows the message, then calls ExitUtil.exit with this context and activity.
     */
    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        //跳转登录界面
        ExitUtil.exit(getContext(), getActivity());
    }
}
