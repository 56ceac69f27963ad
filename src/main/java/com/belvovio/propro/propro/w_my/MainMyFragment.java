/*
 * Profile tab fragment. It shows the user's avatar, name, department and app version, and turns
 * taps on its rows into screen launches, an update request, a logout dialog or a switch to the
 * community home screen. Views are bound in onCreateView and unbound in onDestroyView. Listeners,
 * the presenter and the first profile request are set up in onActivityCreated. The presenter
 * reports back through MainMyView, and Personal also stores the company in the "user" preferences.
 * Registering as an IDNotifyListener under the key "MainMyFragment" lets a "UserInfoSuccess"
 * notice fetch the profile again.
 */
package com.belvovio.propro.propro.w_my;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.w_my.about_us.AboutUsActivity;
import com.belvovio.propro.propro.w_my.afr.AFRActivity;
import com.belvovio.propro.propro.w_my.change_password.ChangePasswordActivity;
import com.belvovio.propro.propro.w_my.contacts.ContactsActivity;
import com.belvovio.propro.propro.w_my.data_bank.DataBankActivity;
import com.belvovio.propro.propro.w_my.integral.IntegralShopActivity;
import com.belvovio.propro.propro.w_my.integral_rank.IntegralRankActivity;
import com.belvovio.propro.propro.w_my.personal.PersonalDetailActivity;
import com.belvovio.propro.propro.w_office.cruise.job_standard.WorkStandard_1_Activity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GetSystemUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class MainMyFragment extends Fragment implements MainMyView, View.OnClickListener, IDNotifyListener {
    @Bind(R.id.rlay_address)
    RelativeLayout mRlayAddress;
    @Bind(R.id.rlay_updata)
    RelativeLayout mRlayUpdata;
    @Bind(R.id.rlay_change_pwd)
    RelativeLayout mRlayChangePwd;
    @Bind(R.id.rlay_exit)
    RelativeLayout mRlayExit;
    @Bind(R.id.tv_app_version_name)
    TextView mTvAppVersionName;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.llay_user_info)
    LinearLayout mLlayPersonalDetail;
    @Bind(R.id.tv_depart)
    TextView mTvDepart;
    @Bind(R.id.rlay_afr)
    RelativeLayout mRlayAfr;
    @Bind(R.id.v_afr)
    View mVAfr;
    @Bind(R.id.rlay_about_us)
    RelativeLayout mRlayAboutUs;
    @Bind(R.id.rlay_my_integral)
    RelativeLayout mRlayMyIntegral;
    @Bind(R.id.rlay_integral_rank)
    RelativeLayout mRlayIntegralRank;
    @Bind(R.id.rlay_depart_standard)
    RelativeLayout mRlayDepartStandard;
    @Bind(R.id.rlay_data_bank)
    RelativeLayout mRlayDataBank;

    @Bind(R.id.rlay_to_community)
    RelativeLayout mRlayToCommunity;
    @Bind(R.id.v_to_community)
    View mVToCommunity;

    private MainMyPresenter mMainMyPresenter;
    /**
     * Starts as "0" and is replaced with each profile response.
     */
    private String mIntegralBalance = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_my, container, false);
        // Binds to the inflated root, which is not yet attached, so the fields are usable before
        // onActivityCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRlayAddress.setOnClickListener(this);
        mRlayExit.setOnClickListener(this);
        mLlayPersonalDetail.setOnClickListener(this);
        mRlayUpdata.setOnClickListener(this);
        mRlayChangePwd.setOnClickListener(this);
        mRlayAfr.setOnClickListener(this);
        mRlayAboutUs.setOnClickListener(this);
        mRlayMyIntegral.setOnClickListener(this);
        mRlayIntegralRank.setOnClickListener(this);
        mRlayDepartStandard.setOnClickListener(this);
        mRlayDataBank.setOnClickListener(this);
        mRlayToCommunity.setOnClickListener(this);

        // Registered under this fixed key, so getDate receives notices sent to it.
        AppConstants.setNotifyListener("MainMyFragment", this);

        mTvAppVersionName.setText(GetSystemUtil.getVersionName(getContext()));
        mMainMyPresenter = new MainMyPresenter(this, getContext(), getActivity());
        // The profile is requested with the stored user token. The result comes back through
        // Personal, or through failureToken if the token is rejected.
        mMainMyPresenter.personal(AppConstants.userToken(getContext()));

        // Reads the same "user" preferences file that Personal writes to. "is_User" defaults to
        // false, so the community row and its divider stay hidden when the key was never saved.
        SharedPreferences localUser = getContext().getSharedPreferences("user", getContext().MODE_PRIVATE);
        boolean isCommunity = localUser.getBoolean("is_User",false);
        if(isCommunity){
            mRlayToCommunity.setVisibility(View.VISIBLE);
            mVToCommunity.setVisibility(View.VISIBLE);
        }else{
            mRlayToCommunity.setVisibility(View.GONE);
            mVToCommunity.setVisibility(View.GONE);
        }
    }

    private void setStatusBar() {
        // Applies only on API 23 and above. Full-screen mode makes the bar transparent; otherwise
        // the bar takes the color from getStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                StatusBarUtil.setStatusBarColor(getActivity(), this.getStatusBarColor());
            }
            // The light status bar is requested with the full-screen flag passed along. Both
            // choices come from the protected hooks below, which currently return true.
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseFullScreenMode() {
        return true;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity. Each branch matches one of the twelve views registered in
        // onActivityCreated.
        if (v == mRlayAddress) {
            Intent intent = new Intent(getContext(), ContactsActivity.class);
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "normal");
            startActivity(intent);
        } else if (v == mRlayExit) {
            // The confirm button runs the same ExitUtil.exit path as failureToken. The cancel
            // button only dismisses the dialog.
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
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
        } else if (v == mLlayPersonalDetail) {
            startActivity(new Intent(getActivity(), PersonalDetailActivity.class));
        } else if (v == mRlayUpdata) {
            // Passes "1" to the presenter's update call. If the presenter reports through
            // updataEmpty, a toast is shown.
            mMainMyPresenter.updata("1");
        } else if (v == mRlayChangePwd) {
            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
        } else if (v == mRlayAfr) {
            startActivity(new Intent(getActivity(), AFRActivity.class));
        } else if (v == mRlayAboutUs) {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        } else if (v == mRlayMyIntegral) {
            Intent intent = new Intent(getActivity(), IntegralShopActivity.class);
            startActivity(intent);
        } else if (v == mRlayIntegralRank) {
            startActivity(new Intent(getActivity(), IntegralRankActivity.class));
        } else if (v == mRlayDepartStandard) {
            startActivity(new Intent(getContext(), WorkStandard_1_Activity.class));
        } else if (v == mRlayDataBank) {
            startActivity(new Intent(getContext(), DataBankActivity.class));
        } else if (v == mRlayToCommunity) {
            //返回至社区
            Intent intent = new Intent(getContext(), com.belvovio.propro.community.activity.MainActivity.class);
            // If the community MainActivity is already in the task, CLEAR_TOP removes the
            // activities above it instead of stacking a new copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // The other MainActivity is finished through its static instance only after the
            // community screen has been started.
            com.belvovio.propro.propro.activity.MainActivity.instance.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field. Personal relies on this to ignore responses that
        // arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void Personal(String user_head_img, String code, String company, String station, String name, String afr, String pdname, String integralBalance) {
        // Drops the response if the views are unbound or the fragment is detached, so a late
        // network result cannot touch views that no longer exist.
        if (mIvFace == null || getContext() == null) return;
        mIntegralBalance = integralBalance;
        Glide.with(getContext()).load(user_head_img).transform(new GlideCircleTransform(getContext())).into(mIvFace);
        // A name N and a code C are shown as "N--C".
        mTvUserName.setText(name + "--" + code);
        // Shown as "company/pdname". Only the company is persisted below.
        mTvDepart.setText(company + "/" + pdname);

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("user", getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("company", company);
        // apply saves the change to memory at once and writes it to disk in the background.
        editor.apply();
        // "0" hides the row and its divider, and "1" shows both. Any other value leaves the
        // current visibility unchanged, and a null afr throws.
        if (afr.equals("0")) {
            mRlayAfr.setVisibility(View.GONE);
            mVAfr.setVisibility(View.GONE);
        } else if (afr.equals("1")) {
            mRlayAfr.setVisibility(View.VISIBLE);
            mVAfr.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updataEmpty() {
        // Shown when the presenter reports that no newer version exists.
        ToastUtil.showToast(getContext(), "暂无新版本");
    }

    @Override
    public void failureToken(String erroInfo) {
        // The message is shown before exiting, so the user sees why they were sent out.
        ToastUtil.showToast(getContext(), erroInfo);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void getDate(String type, Object object) {
        // Only the "UserInfoSuccess" type triggers a reload; other types and the object are
        // ignored.
        if (type.equals("UserInfoSuccess")) {
            mMainMyPresenter.personal(AppConstants.userToken(getContext()));
        }
    }
}
