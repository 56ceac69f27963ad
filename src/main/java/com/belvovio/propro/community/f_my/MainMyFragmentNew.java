/*
 * Runs the profile tab, showing the avatar, the name and a staff-only entry, and opening the user,
 * house, car, family, setting and record screens. onCreateView styles the status bar and binds the
 * views. onActivityCreated then registers for app notifications, wires the clicks, creates the
 * presenter and calls initView, which needs that presenter. The presenter reports back through the
 * MainMyViewNew callbacks, which draw the profile and cache the avatar url and name in the "user"
 * preferences, whose avatar entry initView reads. Views are unbound in onDestroyView, and getDate
 * checks for that before redrawing.
 */
package com.belvovio.propro.community.f_my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.f_community_service.complain.MyComplainRecordActivity;
import com.belvovio.propro.community.f_community_service.repair.MyRepairRecordActivity;
import com.belvovio.propro.community.f_my.about_us.AboutUsActivity;
import com.belvovio.propro.community.f_my.member.MemberFamilyActivity;
import com.belvovio.propro.community.f_my.my_car.MyCarActivity;
import com.belvovio.propro.community.f_my.my_house.MyHouseActivity;
import com.belvovio.propro.community.f_my.setting.SettingActivity;
import com.belvovio.propro.community.f_my.user_info.UserInfoActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.activity.MainActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class MainMyFragmentNew extends Fragment implements View.OnClickListener, MainMyViewNew, IDNotifyListener {

    @Bind(R.id.rlay_about_us)
    RelativeLayout mRlayAboutUs;
    @Bind(R.id.iv_user_face)
    ImageView mIvUserFace;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.rlay_setting)
    RelativeLayout mRlaySetting;
    @Bind(R.id.rlay_user_info)
    RelativeLayout mRlayUserInfo;
    @Bind(R.id.rlcy_member_family)
    RelativeLayout mRlcyMemberFamily;
    @Bind(R.id.v_to_propro)
    View mVToPropro;
    @Bind(R.id.rlay_to_propro)
    RelativeLayout mRlayToPropro;
    @Bind(R.id.tv_my_house)
    TextView mTvMyHouse;
    @Bind(R.id.tv_my_car)
    TextView mTvMyCar;
    @Bind(R.id.tv_info_edit)
    TextView mTvInfoEdit;

    /**
     * Created in onActivityCreated; initView, the click handlers, signSuccess and getDate all call
     * it and rely on that having run.
     */
    private MainMyPresenterNew mMainMyPresenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_my_community_new, container, false);
        // It uses only getActivity() and the protected hooks below, none of the bound fields, so
        // it can run before ButterKnife.bind.
        setStatusBar();
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment under the "MainMyFragment" key so that notifications reach
        // getDate.
        AppConstants.setNotifyListener("MainMyFragment", this);
        mRlayAboutUs.setOnClickListener(this);
        mRlaySetting.setOnClickListener(this);
        mRlayUserInfo.setOnClickListener(this);
        mRlcyMemberFamily.setOnClickListener(this);
        mRlayToPropro.setOnClickListener(this);
        mTvMyHouse.setOnClickListener(this);
        mTvMyCar.setOnClickListener(this);
        mTvInfoEdit.setOnClickListener(this);
        // The presenter must exist before initView, which requests the base info through it.
        mMainMyPresenter = new MainMyPresenterNew(getContext(), this);
        initView();
    }

    private void setStatusBar() {
        // Applies only on API 23 and up. With the defaults below, the non-full-screen branch sets
        // the color bg_withe, and the dark-icon step then runs as setLightStatusBar(activity,
        // true, false).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0 以上的,设置状态栏
            if (isUseFullScreenMode()) {
                //全屏模式，状态栏，透明
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                //非 全屏模式 可选择设置状态栏的颜色
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            //设置状态栏 字体 图标 为深色
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Subclasses can override these three hooks to change how setStatusBar styles the bar.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    //全屏
    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    private void initView() {
        // A missing is_staff key counts as false, which hides both mRlayToPropro and mVToPropro.
        // The avatar comes from the url cached by the callbacks, so a previous result shows at
        // once.
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // 设置物业之眼显示
        if (sp.getBoolean("is_staff", false)) {
            mRlayToPropro.setVisibility(View.VISIBLE);
            mVToPropro.setVisibility(View.VISIBLE);
        } else {
            mRlayToPropro.setVisibility(View.GONE);
            mVToPropro.setVisibility(View.GONE);
        }
        //基本信息
        mMainMyPresenter.getBaseInfo(AppConstants.userToken_Community(getContext()),
                AppConstants.userId_Community(getContext()));
        // 设置头像
        Glide.with(getContext())
                .load(sp.getString("userFaceImg", ""))
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvUserFace);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so any code that runs after this, such as getDate, must
        // check for null views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Two targets, the info-edit text and the user-info row, open the same UserInfoActivity.
        if (view == mRlayAboutUs) {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        } else if (view == mTvMyHouse) {
            startActivity(new Intent(getContext(), MyHouseActivity.class));
        } else if (view == mTvMyCar) {
            startActivity(new Intent(getContext(), MyCarActivity.class));
        } else if (view == mTvInfoEdit) {
            startActivity(new Intent(getContext(), UserInfoActivity.class));
        } else if (view == mRlaySetting) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (view == mRlayUserInfo) {
            startActivity(new Intent(getContext(), UserInfoActivity.class));
        } else if (view == mRlcyMemberFamily) {
            startActivity(new Intent(getContext(), MemberFamilyActivity.class));
        } else if (view == mRlayToPropro) {
            // Opens the app's other MainActivity with CLEAR_TOP, which reuses a running instance
            // in the task and closes the activities above it. It then finishes the community
            // MainActivity through its static instance so that screen leaves the back stack.
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            com.belvovio.propro.community.activity.MainActivity.instance.finish();
        }
    }

    @Override
    public void userInfo(String userId, String phone, String sex, String sign, String userImg, String userName) {
        // Draws the avatar cropped to a circle along with the name, then caches both. apply writes
        // the preferences in the background, and the next initView shows this avatar.
        Glide.with(getContext())
                .load(userImg)
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvUserFace);
        mTvUserName.setText(userName);
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userFaceImg", userImg);
        editor.putString("userName", userName);
        editor.apply();
    }


    @Override
    public void failed(String errorMsg) {
        ToastUtil.showToast(getContext(), errorMsg);
    }

    @Override
    public void success() {

    }

    @Override
    public void signSuccess() {
        // A sign success refreshes the info count for the current user id.
        mMainMyPresenter.showInfoNum(AppConstants.userId_Community(getContext()));
    }

    /**
     * Draws and caches the avatar and name exactly as userInfo does.
     */
    @Override
    public void ShowBaseInfoSuccess(String userImg, String userName) {
        Glide.with(getContext())
                .load(userImg)
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvUserFace);
        mTvUserName.setText(userName);
        SharedPreferences sp = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userFaceImg", userImg);
        editor.putString("userName", userName);
        editor.apply();
    }

    @Override
    public void ShowBaseInfoFailed(String errorMsg) {
        ToastUtil.showToast(getContext(), errorMsg);
    }

    @Override
    public void failureToken(String errorMsg) {
        // An expired token exits through ExitUtil first, then shows the error message.
        ExitUtil.exit(getContext(), getActivity());
        ToastUtil.showToast(getContext(), errorMsg);

    }

    @OnClick({R.id.tv_home_1, R.id.tv_home_2, R.id.tv_home_3, R.id.tv_home_4})
    public void onViewClicked(View view) {
        // The four ids arrive from the debounced listeners attached in bind.
        switch (view.getId()) {
            case R.id.tv_home_1:
                // The house-list request is sent on every tap of either record entry, whether or
                // not the owner check below passes.
                mMainMyPresenter.showMyHouseList(
                        AppConstants.userToken_Community(getContext()),
                        AppConstants.userId_Community(getContext()));
                if (AppConstants.isOwner(getContext())) {
                    startActivity(new Intent(getContext(), MyRepairRecordActivity.class));
                } else {
                    ToastUtil.showToast(getContext(), "对不起，您还不是业主");
                }
                break;
            case R.id.tv_home_2:
                mMainMyPresenter.showMyHouseList(
                        AppConstants.userToken_Community(getContext()),
                        AppConstants.userId_Community(getContext()));
                if (AppConstants.isOwner(getContext())) {
                    startActivity(new Intent(getContext(), MyComplainRecordActivity.class));
                } else {
                    ToastUtil.showToast(getContext(), "对不起，您还不是业主");
                }
                break;
            case R.id.tv_home_3:
                // Entries 3 and 4 only show a not-yet-open message.
                ToastUtil.showToast(getContext(), "暂未开放");
                break;
            case R.id.tv_home_4:
                ToastUtil.showToast(getContext(), "暂未开放");
                break;
        }
    }

    @Override
    public void getDate(String type, Object data) {
        // type must not be null. Types other than these two are ignored. "loginSuccess" reruns
        // initView while the views are bound, which reloads the staff flag, the base info and the avatar.
        if (type.equals("loginSuccess")) {
            // mRlayToPropro is null once onDestroyView has unbound the views, so this check skips
            // initView instead of touching cleared fields.
            if (mRlayToPropro != null) {
                initView();
            }
        } else if (type.equals("UserInfoSuccess")) {
            // Runs without a view check because it only calls the presenter.
            mMainMyPresenter.showInfoNum(AppConstants.userId_Community(getContext()));
        }
    }
}
