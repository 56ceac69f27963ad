/*
 * Shows the leader home page with three image buttons: food ordering, calling the property office,
 * and a web page titled 中心简介. onCreateView inflates and binds the views and styles the status bar.
 * onActivityCreated wires the clicks and has MainHomePagePresenter fetch the property phone number
 * using the stored community token. The presenter answers through the MainHomePageView callbacks,
 * and success stores the number in mPropertyCallNum, which both the call button and the permission
 * result read. A call goes through a confirmation dialog and a CALL_PHONE permission check before
 * the dial intent starts.
 */
package com.belvovio.propro.leader.l_home_page;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.leader.l_service.order_food.food_list.OrderFoodBookActivity;
import com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class MainHomePageFragment extends Fragment implements View.OnClickListener, MainHomePageView {

    /**
     * Stays empty until success runs; the call button tests for the empty value and shows a toast
     * instead of opening the dialog, so a tap before the request answers only toasts.
     */
    private String mPropertyCallNum="";
    @Bind(R.id.iv_order_food)
    ImageView mIvOrderFood;
    @Bind(R.id.iv_call_mobile)
    ImageView mIvCallMobile;
    @Bind(R.id.iv_canter_info)
    ImageView mIvCanterInfo;

    private MainHomePagePresenter mMainHomePagePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home_page_leader, container, false);
        ButterKnife.bind(this, view);
        //设置状态栏
        setStatusBar();
        return view;
    }

    /**
     * Does nothing below API 23. With the hook values below, full-screen mode is on, so the bar is
     * made transparent and getStatusBarColor is never consulted; dark status-bar text is then
     * requested, with the full-screen flag passed through.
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
        // A color resource id rather than a color value; it is read only when isUseFullScreenMode
        // returns false.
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
     * The bound fields already exist here because onCreateView ran first. The presenter is rebuilt
     * and the request resent whenever this callback runs, and the reply arrives later through
     * success, failed or failureToken.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //设置点击监听事件
        mIvCanterInfo.setOnClickListener(this);
        mIvOrderFood.setOnClickListener(this);
        mIvCallMobile.setOnClickListener(this);


        //1.开启presenter
        mMainHomePagePresenter = new MainHomePagePresenter(getContext(), this);

        //2.请求数据
        mMainHomePagePresenter.showFoodList(AppConstants.userToken_Community(getContext()));
    }

    /**
     * Picks the action by comparing the clicked view to the bound fields by identity.
     */
    @Override
    public void onClick(View view) {
        if (view == mIvCallMobile) {//物业电话
            if (mPropertyCallNum.equals("")){
                ToastUtil.showToast(getContext(),"暂未获取到物业电话");
            }else {
                callTelephone(mPropertyCallNum);
            }

        } else if (view == mIvOrderFood) {//订餐服务
            startActivity(new Intent(getContext(), OrderFoodBookActivity.class));
        } else if (view == mIvCanterInfo) {//中心简介
            //跳转详情页面
            Intent intent = new Intent(getContext(), AboutUsDetailActivity.class);
            intent.putExtra("title", "中心简介");
            // The web page gets the same community token as the API request, appended as a query
            // parameter, and the title travels as a separate extra.
            intent.putExtra("url", "http://portal.example:8083/danye/index.html?token=" + AppConstants.userToken_Community(getContext()));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound image fields; the presenter callbacks here touch only mPropertyCallNum
        // and toasts, not these views.
        ButterKnife.unbind(this);

    }


    /**
     * Only stores the number and changes nothing on screen; onClick and onRequestPermissionsResult
     * read it later.
     */
    @Override
    public void success(String propertyCallNum) {
        mPropertyCallNum=propertyCallNum;
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(getContext(),message);
    }

    /**
     * Reached for response code 403: shows the server message, then calls ExitUtil.exit with this
     * context and activity.
     */
    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(),message);
        //跳转登录界面
        ExitUtil.exit(getContext(),getActivity());
    }

    /**
     * 调用电话
     * @param tel
     */
    public void callTelephone(final String tel) {
        // The positive button, labelled 取消, only closes the dialog; the negative button, labelled
        // 确认, does the dialing.
        AlertDialog.Builder builder= new AlertDialog.Builder(getContext())
                .setTitle("是否呼叫物业？")
                .setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+tel));
                        // Without CALL_PHONE, the first pass (no rationale to show and the
                        // preference flag unset) stores the flag and requests the permission, and
                        // dialing finishes in onRequestPermissionsResult under request code 1. Any
                        // later pass, or one where a rationale would be shown, toasts and opens
                        // this app's settings screen instead.
                        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            SharedPreferences sp = getActivity().getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                                // The flag limits this path to one system prompt, because
                                // shouldShowRequestPermissionRationale returns false both before
                                // the first request and after a permanent denial.
                                sp.edit().putBoolean("call_phone_requested", true).apply();
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},1);
                                return;
                            }
                            //被拒绝后跳转App设置
                            ToastUtil.showToast(getContext(),"请授权！");
                            Intent intentSetting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intentSetting.setData(Uri.fromParts("package",getActivity().getPackageName(),null));
                            startActivity(intentSetting);
                            return;
                        }
                        startActivity(intent);
                    }
                });
        builder.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials mPropertyCallNum rather than the dialog's tel argument; the two match unless
        // success ran again in between. A denial or a different request code does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mPropertyCallNum)));
        }
    }
}
