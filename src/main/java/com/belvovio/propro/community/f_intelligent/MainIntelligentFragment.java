/*
 * Shows a screen of six icons and styles the status bar. When the activity is created, it also
 * asks the presenter whether the current user owns a house. onCreateView inflates and binds the
 * views first. onActivityCreated then registers this fragment as a notify listener, builds the
 * presenter and loading dialog, attaches click handling and starts the lookup. The presenter
 * reports back through success and failed. onDestroyView releases the bound views again.
 */
package com.belvovio.propro.community.f_intelligent;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/**
 * @說明: 完成智能相關功能
 */

public class MainIntelligentFragment extends Fragment implements View.OnClickListener, MainIntelligentView, IDNotifyListener {
    @Bind(R.id.iv_door_control)
    ImageView mIvDoorControl;
    @Bind(R.id.iv_elevator_control)
    ImageView mIvElevatorControl;
    @Bind(R.id.iv_car_control)
    ImageView mIvCarControl;
    @Bind(R.id.iv_charge)
    ImageView mIvCharge;
    @Bind(R.id.iv_gate)
    ImageView mIvGate;
    @Bind(R.id.iv_monitoring)
    ImageView mIvMonitoring;
    private RequestLoadingDialog dialog;
    private MainIntelligentPresenter mMainIntelligentPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_intelligent, container, false);
        // Binding has to happen here, because onActivityCreated uses the bound fields to attach
        // listeners.
        ButterKnife.bind(this, view);
        setStatusBar();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppConstants.setNotifyListener("MainIntelligentFragment", this);
        mMainIntelligentPresenter = new MainIntelligentPresenter(getContext(), this);
        dialog = new RequestLoadingDialog(getContext(), getActivity());
        mIvDoorControl.setOnClickListener(this);
        mIvElevatorControl.setOnClickListener(this);
        mIvCarControl.setOnClickListener(this);
        mIvCharge.setOnClickListener(this);
        mIvGate.setOnClickListener(this);
        mIvMonitoring.setOnClickListener(this);
        // The lookup runs each time onActivityCreated runs, with the community user id that
        // AppConstants reads through this context.
        mMainIntelligentPresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        // Styling applies only from API 23 up; older versions keep the bar as it is. With the
        // defaults below, full screen is false and black font is true. The bar is colored with
        // bg_withe, then switched to light mode with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏透明
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                //状态栏亮色且黑色字体
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields. Each of the six shows the same
        // no-permission toast, and any other view does nothing.
        if (v == mIvDoorControl) {
            ToastUtil.showToast(getContext(), "您暂无权限");
        } else if (v == mIvElevatorControl) {
            ToastUtil.showToast(getContext(), "您暂无权限");
        } else if (v == mIvCarControl) {
            ToastUtil.showToast(getContext(), "您暂无权限");
        } else if (v == mIvCharge) {
            ToastUtil.showToast(getContext(), "您暂无权限");
        } else if (v == mIvGate) {
            ToastUtil.showToast(getContext(), "您暂无权限");
        } else if (v == mIvMonitoring) {
            ToastUtil.showToast(getContext(), "您暂无权限");
        }

    }

    @Override
    public void getDate(String key, Object value) {
        if (key.equals("loginSuccess")) {

        }
    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String msg) {

    }

    /**
     * 状态栏颜色
     */
    protected int getStatusBarColor() {
        // This is a color resource id, not a color value, and it is passed as such to
        // setStatusBarColor. Subclasses can override it and the two flags below to change the
        // styling.
        return R.color.bg_withe;
    }

    /**
     * 状态栏是否为黑色字体/图标
     * 1.沉浸模式，需要返回true
     * 2.不需要沉浸模式，需要根据状态栏背景是否为浅色而决定
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否使用全面屏沉浸模式
     */
    protected boolean isUseFullScreenMode() {
        // When this returns false, setStatusBar colors the bar instead of making it transparent.
        // It also tells setLightStatusBar that the layout is not full screen.
        return false;
    }
}
