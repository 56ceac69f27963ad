/*
 * Shows the community app's personal page. It inflates and binds the layout, styles the status
 * bar, and switches between a logged-out state with only a login button and a logged-in state
 * whose counts, avatar and sign-in streak come from MainMyPresenter. A user id of "0" from
 * AppConstants.userId_Community means logged out, and many entries then open IsLoginDialog instead
 * of their screen. Clicks arrive two ways: twelve views use this class's onClick, and the @OnClick
 * views reach onViewClicked through the binder. The presenter reports back through the MainMyView
 * callbacks, and getDate refreshes the page after login or a profile change.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.IsLoginDialog;
import com.belvovio.propro.community.f_community_service.complain.MyComplainRecordActivity;
import com.belvovio.propro.community.f_community_service.repair.MyRepairRecordActivity;
import com.belvovio.propro.community.f_my.about_us.AboutUsActivity;
import com.belvovio.propro.community.f_my.afr.AFRActivity;
import com.belvovio.propro.community.f_my.health_hut.MyActivitiesActivity;
import com.belvovio.propro.community.f_my.health_hut.MyAppointmentActivity;
import com.belvovio.propro.community.f_my.member.MemberFamilyActivity;
import com.belvovio.propro.community.f_my.my_car.MyCarActivity;
import com.belvovio.propro.community.f_my.my_house.MyHouseActivity;
import com.belvovio.propro.community.f_my.setting.SettingActivity;
import com.belvovio.propro.community.f_my.user_info.UserInfoActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.login.login.LoginAgainActivity;
import com.belvovio.propro.propro.activity.MainActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/**
 * Plays three roles at once: View.OnClickListener for the views registered in onActivityCreated,
 * MainMyView for presenter callbacks, and IDNotifyListener through getDate.
 */
public class MainMyFragment extends Fragment implements View.OnClickListener, MainMyView, IDNotifyListener {

    @Bind(R.id.rlay_about_us)
    RelativeLayout mRlayAboutUs;
    @Bind(R.id.tv_my_house)
    TextView mTvMyHouse;
    @Bind(R.id.iv_setting)
    ImageView mIvSetting;
    @Bind(R.id.iv_user_face)
    ImageView mIvUserFace;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_experience)
    TextView mTvExperience;
    @Bind(R.id.tv_topic_num)
    TextView mTvTopicNum;
    @Bind(R.id.tv_share_num)
    TextView mTvShareNum;
    @Bind(R.id.tv_activities_num)
    TextView mTvActivitiesNum;
    @Bind(R.id.llay_user_info)
    LinearLayout mLlayUserInfo;
    @Bind(R.id.rlay_setting)
    RelativeLayout mRlaySetting;
    @Bind(R.id.rlcy_identity_authentication)
    RelativeLayout mRlcyIdentityAuthentication;
    @Bind(R.id.rlay_user_info)
    RelativeLayout mRlayUserInfo;
    @Bind(R.id.tv_continuous_sign)
    TextView mTvContinuousSign;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.bt_to_login)
    Button mBtToLogin;
    @Bind(R.id.rlay_sign)
    RelativeLayout mRlaySign;
    @Bind(R.id.rlcy_member_family)
    RelativeLayout mRlcyMemberFamily;

    /**
     * Created in onActivityCreated, before initView runs. It stays null until then, so anything
     * that calls the presenter must run after that point.
     */
    private MainMyPresenter mMainMyPresenter;
    @Bind(R.id.llay_topic)
    LinearLayout llayTopic;
    @Bind(R.id.llay_share)
    LinearLayout llayShare;
    @Bind(R.id.llay_activity)
    LinearLayout llayActivity;
    @Bind(R.id.tv_all_order)
    TextView tvAllOrder;
    @Bind(R.id.tv_order_1)
    TextView tvOrder1;
    @Bind(R.id.tv_order_2)
    TextView tvOrder2;
    @Bind(R.id.tv_order_3)
    TextView tvOrder3;
    @Bind(R.id.tv_order_4)
    TextView tvOrder4;
    @Bind(R.id.tv_order_5)
    TextView tvOrder5;
    @Bind(R.id.iv_wallet_1)
    ImageView ivWallet1;
    @Bind(R.id.iv_wallet_2)
    ImageView ivWallet2;
    @Bind(R.id.tv_my_topic)
    TextView tvMyTopic;
    @Bind(R.id.tv_my_activities)
    TextView tvMyActivities;
    @Bind(R.id.tv_home_1)
    TextView tvHome1;
    @Bind(R.id.tv_home_2)
    TextView tvHome2;
    @Bind(R.id.tv_home_3)
    TextView tvHome3;
    @Bind(R.id.tv_my_car)
    TextView tvMyCar;
    @Bind(R.id.tv_health_1)
    TextView tvHealth1;
    @Bind(R.id.tv_health_2)
    TextView tvHealth2;
    @Bind(R.id.tv_health_3)
    TextView tvHealth3;
    @Bind(R.id.tv_health_4)
    TextView tvHealth4;
    @Bind(R.id.tv_health_5)
    TextView tvHealth5;
    @Bind(R.id.tv_health_6)
    TextView tvHealth6;
    @Bind(R.id.tv_health_7)
    TextView tvHealth7;
    @Bind(R.id.tv_health_8)
    TextView tvHealth8;
    @Bind(R.id.rlcy_face)
    RelativeLayout mRlcyFace;
    @Bind(R.id.v_to_propro)
    View mVToPropro;
    @Bind(R.id.rlay_to_propro)
    RelativeLayout mRlayToPropro;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_main_my_community, container, false);
        // Runs before binding because it touches only the host activity's window and none of the
        // inflated views. getActivity is available at this stage of the lifecycle.
        setStatusBar();
        // Fills every @Bind field from the inflated view and wires the @OnClick ids to
        // onViewClicked. All view fields are null before this call and again after onDestroyView.
        ButterKnife.bind(this, view);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hands this fragment to AppConstants under the key "MainMyFragment". Notifications
        // delivered to it arrive through getDate.
        AppConstants.setNotifyListener("MainMyFragment", this);
        // These twelve views are not in the @OnClick list, so onClick below must handle every one
        // of them. mTvContinuousSign and mRlaySign get no listener at all.
        mRlayAboutUs.setOnClickListener(this);
        mTvMyHouse.setOnClickListener(this);
        mLlayUserInfo.setOnClickListener(this);
        mRlaySetting.setOnClickListener(this);
        mRlcyIdentityAuthentication.setOnClickListener(this);
        mRlayUserInfo.setOnClickListener(this);
        mTvSign.setOnClickListener(this);
        mBtToLogin.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        mRlcyMemberFamily.setOnClickListener(this);
        mRlcyFace.setOnClickListener(this);
        mRlayToPropro.setOnClickListener(this);

        // Must come before initView, which calls the presenter in the logged-in branch. getContext
        // is non-null here because the fragment is attached.
        mMainMyPresenter = new MainMyPresenter(getContext(), this);
        initView();
    }



    /**
     * Every change is limited to API 23 and later; older versions keep the activity's own status
     * bar. With the default hooks (not full screen, black font), it sets the bar colour to
     * R.color.bg_withe and then requests dark icons with the full-screen argument false.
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
     * Rebuilds the page from stored state. It is called from onActivityCreated and again from
     * getDate after login, so it has to stay repeatable: it only sets visibility, loads the cached
     * avatar and starts presenter requests.
     */
    private void initView() {

        // The "user" preferences file supplies both the staff flag and the cached avatar URL that
        // userInfo writes.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        // A missing is_staff key counts as false, which hides the switch row and its divider view
        // together.
        Boolean isStaff = sharedPreferences.getBoolean("is_staff", false);
        if (isStaff) {
            mRlayToPropro.setVisibility(View.VISIBLE);
            mVToPropro.setVisibility(View.VISIBLE);
        } else {
            mRlayToPropro.setVisibility(View.GONE);
            mVToPropro.setVisibility(View.GONE);
        }

        // The id "0" marks the logged-out state. Only the login button shows, and the profile
        // block, the user row and the sign-in row are all hidden.
        if (AppConstants.userId_Community(getContext()).equals("0")) {

            mLlayUserInfo.setVisibility(View.GONE);
            mBtToLogin.setVisibility(View.VISIBLE);
            mRlayUserInfo.setVisibility(View.GONE);
            mRlaySign.setVisibility(View.GONE);
        } else {
            mLlayUserInfo.setVisibility(View.VISIBLE);

            mBtToLogin.setVisibility(View.GONE);
            mRlayUserInfo.setVisibility(View.VISIBLE);
            mRlaySign.setVisibility(View.VISIBLE);

            // The counts and fresh profile data arrive later through the presenter. Meanwhile the
            // cached image fills mIvUserFace, and "" is the lookup default when nothing has been
            // cached yet.
            mMainMyPresenter.showInfoNum(AppConstants.userId_Community(getContext()));

            Glide.with(getContext())
                    .load(sharedPreferences.getString("userFaceImg", ""))
                    .transform(new GlideCircleTransform(getContext())).into(mIvUserFace);


            mMainMyPresenter.continuousSign(AppConstants.userId_Community(getContext()));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound fields through the binder. getDate checks mRlayToPropro for null before
        // calling initView, because of this clearing.
        ButterKnife.unbind(this);
    }

    /**
     * Matches the clicked view by reference against the bound fields, so it works only while they
     * are bound. Settings (mRlaySetting and mIvSetting), user info (mLlayUserInfo and
     * mRlayUserInfo), the login button and the switch row act even for user id "0". The other six
     * entries first show IsLoginDialog when logged out.
     */
    @Override
    public void onClick(View v) {
        if (v == mRlayAboutUs) {
            //我的 关于我们
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        } else if (v == mTvMyHouse) {
            //我的 我的房产
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                startActivity(new Intent(getContext(), MyHouseActivity.class));
            }

        } else if (v == mLlayUserInfo) {
            //我的 userInfo
            startActivity(new Intent(getContext(), UserInfoActivity.class));
        } else if (v == mRlaySetting) {
            //我的 设置
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (v == mRlcyIdentityAuthentication) {
            //我的 身份认证
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                // Logged-in users get only a toast here; no screen is opened for identity
                // authentication.
                ToastUtil.showToast(getContext(), "暂未开放");
            }

        } else if (v == mRlayUserInfo) {
            //我的 用户信息
            startActivity(new Intent(getContext(), UserInfoActivity.class));
        } else if (v == mTvSign) {

            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                //签到
                mMainMyPresenter.sign(AppConstants.userId_Community(getContext()));
            }

        } else if (v == mBtToLogin) {
            //登录
            startActivity(new Intent(getContext(), LoginAgainActivity.class));
        } else if (v == mIvSetting) {
            //我的 设置
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (v == mRlcyMemberFamily) {
            //我的 家庭成员
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                startActivity(new Intent(getContext(), MemberFamilyActivity.class));
            }
        } else if (v == mRlcyFace) {
            //我的 人脸识别
            if (AppConstants.userId_Community(getContext()).equals("0")) {
                IsLoginDialog.LoginDialog(getContext());
            } else {
                // showMyHouseList is issued with the user id first, and ownership is then read
                // from AppConstants.isOwner within the same click. Only an owner reaches
                // AFRActivity; anyone else gets a toast.
                mMainMyPresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
                if (AppConstants.isOwner(getContext())) {
                    startActivity(new Intent(getContext(), AFRActivity.class));
                } else {
                    ToastUtil.showToast(getContext(), "对不起，您还不是业主");
                }
            }
        } else if (v == mRlayToPropro) {
            //切换到物业端
            Intent intentA = new Intent(getContext(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
            // started MainActivity in its task, if such an instance is there.
            intentA.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentA);
            // This community MainActivity is a different class from the imported one just started.
            // It is finished through its static instance so the community side closes after the
            // switch, and instance must be non-null at this point.
            com.belvovio.propro.community.activity.MainActivity.instance.finish();
        }
    }

    /**
     * Presenter callback with the profile figures. Each string is shown as given, with experience
     * placed after its label text. faceImg and userName are then cached in the "user" preferences
     * so initView can show the avatar before the next response arrives; apply writes
     * asynchronously.
     */
    @Override
    public void userInfo(String experience, String topicNum, String shareNum, String activitiesNum, String faceImg, String userName) {
        Glide.with(getContext())
                .load(faceImg)
                .transform(new GlideCircleTransform(getContext()))
                .into(mIvUserFace);

        mTvUserName.setText(userName);
        mTvExperience.setText("总经验值：" + experience);
        mTvTopicNum.setText(topicNum);
        mTvShareNum.setText(shareNum);
        mTvActivitiesNum.setText(activitiesNum);

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editSP = sharedPreferences.edit();
        editSP.putString("userFaceImg", faceImg);
        editSP.putString("userName", userName);
        editSP.apply();
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    /**
     * num is shown with the day suffix when either flag is true; otherwise the text is forced to
     * "0天" whatever num holds. Example: num "5" with both flags false shows 0天, and with
     * isHaveSign true shows 5天. isSign alone decides whether the sign button is hidden. Both
     * Booleans are unboxed, so a null flag throws NullPointerException.
     */
    @Override
    public void continuousSign(String num, Boolean isSign, Boolean isHaveSign) {
        if (isHaveSign || isSign) {
            mTvContinuousSign.setText(num + "天");
        } else {
            mTvContinuousSign.setText("0" + "天");
        }

        if (isSign) {
            mTvSign.setVisibility(View.GONE);
        } else {
            mTvSign.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the sign button at once so it can't be pressed again. It then asks the presenter for
     * the streak and the counts again, so the page reflects the new sign-in.
     */
    @Override
    public void signSuccess() {
        mTvSign.setVisibility(View.GONE);

        mMainMyPresenter.continuousSign(AppConstants.userId_Community(getContext()));

        mMainMyPresenter.showInfoNum(AppConstants.userId_Community(getContext()));
    }

    @Override
    public void success() {

    }

    @Override
    public void ShowBaseInfoFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void ShowBaseInfoSuccess(String jsonUserId, String population) {

    }

    /**
     * Only two keys are acted on, and any other key is ignored. key must be non-null because
     * equals is called on it.
     */
    @Override
    public void getDate(String key, Object obj) {
        if (key.equals("loginSuccess")) {
            // Only while the views are bound; onActivityCreated runs initView when they come back.
            if (mRlayToPropro != null) {
                initView();
            }
        } else if (key.equals("UserInfoSuccess")) {
            // Reloads the counts after a profile change. Unlike the login branch, this one does
            // not check whether views are bound.
            mMainMyPresenter.showInfoNum(AppConstants.userId_Community(getContext()));
        }
    }


    @OnClick({R.id.llay_topic, R.id.llay_share, R.id.llay_activity, R.id.tv_all_order, R.id.tv_order_1, R.id.tv_order_2, R.id.tv_order_3, R.id.tv_order_4, R.id.tv_order_5, R.id.iv_wallet_1, R.id.iv_wallet_2, R.id.tv_my_topic, R.id.tv_my_activities, R.id.tv_home_1, R.id.tv_home_2, R.id.tv_home_3, R.id.tv_my_car, R.id.tv_health_1, R.id.tv_health_2, R.id.tv_health_3, R.id.tv_health_4, R.id.tv_health_5, R.id.tv_health_6, R.id.tv_health_7, R.id.tv_health_8})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.llay_topic:
                showNotOpenPrompt();
                break;
            case R.id.llay_share:
                showNotOpenPrompt();
                break;
            case R.id.llay_activity:
                showNotOpenPrompt();
                break;
            //我的 订单栏
            case R.id.tv_all_order:
                showNotOpenPrompt();
                break;
            case R.id.tv_order_1:
                showNotOpenPrompt();
                break;
            case R.id.tv_order_2:
                showNotOpenPrompt();
                break;
            case R.id.tv_order_3:
                showNotOpenPrompt();
                break;
            case R.id.tv_order_4:
                showNotOpenPrompt();
                break;
            case R.id.tv_order_5:
                showNotOpenPrompt();
                break;
            //我的 钱包
            case R.id.iv_wallet_1:
                showNotOpenPrompt();
                break;
            case R.id.iv_wallet_2:
                showNotOpenPrompt();
                break;
            //我的 服务区
            case R.id.tv_my_topic:
                showNotOpenPrompt();
                break;
            case R.id.tv_my_activities:
                showNotOpenPrompt();
                break;
            case R.id.tv_home_1:
                if (AppConstants.userId_Community(getContext()).equals("0")) {
                    IsLoginDialog.LoginDialog(getContext());
                } else {
                    // Same order as the face entry in onClick: request the house list, then read
                    // isOwner immediately to decide between the screen and the toast.
                    mMainMyPresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
                    if (AppConstants.isOwner(getContext())) {
                        startActivity(new Intent(getContext(), MyRepairRecordActivity.class));
                    } else {
                        ToastUtil.showToast(getContext(), "对不起，您还不是业主");
                    }
                }
                break;
            case R.id.tv_home_2:
                if (AppConstants.userId_Community(getContext()).equals("0")) {
                    IsLoginDialog.LoginDialog(getContext());
                } else {
                    mMainMyPresenter.showMyHouseList(AppConstants.userId_Community(getContext()));
                    if (AppConstants.isOwner(getContext())) {
                        startActivity(new Intent(getContext(), MyComplainRecordActivity.class));
                    } else {
                        ToastUtil.showToast(getContext(), "对不起，您还不是业主");
                    }
                }
                break;
            case R.id.tv_home_3:
                showNotOpenPrompt();
                break;
            case R.id.tv_my_car:
                if (AppConstants.userId_Community(getContext()).equals("0")) {
                    IsLoginDialog.LoginDialog(getContext());
                } else {
                    startActivity(new Intent(getContext(), MyCarActivity.class));
                }
                break;
            //我的 健康管理
            case R.id.tv_health_1:
                if (AppConstants.userId_Community(getContext()).equals("0")) {
                    IsLoginDialog.LoginDialog(getContext());
                } else {
                    startActivity(new Intent(getContext(), MyAppointmentActivity.class));
                }
                break;
            case R.id.tv_health_2:
                if (AppConstants.userId_Community(getContext()).equals("0")) {
                    IsLoginDialog.LoginDialog(getContext());
                } else {
                    startActivity(new Intent(getContext(), MyActivitiesActivity.class));
                }
                break;
            case R.id.tv_health_3:
                showNotOpenPrompt();
                break;
            case R.id.tv_health_4:
                showNotOpenPrompt();
                break;
            case R.id.tv_health_5:
                showNotOpenPrompt();
                break;
            case R.id.tv_health_6:
                showNotOpenPrompt();
                break;
            case R.id.tv_health_7:
                showNotOpenPrompt();
                break;
            case R.id.tv_health_8:
                showNotOpenPrompt();
                break;
        }
    }

    /**
     * Shared fallback for entries that have no screen. Logged-out users get the login dialog, and
     * logged-in users get the same toast text that identity authentication shows in onClick.
     */
    private void showNotOpenPrompt() {
        if (AppConstants.userId_Community(getContext()).equals("0")) {
            IsLoginDialog.LoginDialog(getContext());
        } else {
            ToastUtil.showToast(getContext(), "暂未开放");
        }
    }

    /**
     * Status bar hooks read only by setStatusBar. A subclass can override them to change the
     * colour resource, the icon shade, or switch to a transparent full-screen bar.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * When true, setStatusBar makes the bar transparent instead of colouring it, and passes the
     * same flag on when requesting dark icons.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }
}
