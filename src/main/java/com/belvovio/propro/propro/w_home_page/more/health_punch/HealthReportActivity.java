/*
 * Shows one project's health check-in summary for a chosen day: three tabs (abnormal, normal, not
 * submitted) with counts, and below them a list fragment in the fra_list container. projectId,
 * reportTime and healthySituation are the shared state. A tab click, a date pick or a project
 * choice each rebuilds a HealthReportListFragment from the current three values and replaces the
 * old one. The presenter answers through the HealthReportView callbacks: the community result
 * feeds the project dialog, the count result sets the tab labels, and a token failure exits.
 * Project and date changes also refetch the counts; tab switches do not.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.Calendar;
import java.util.List;

public class HealthReportActivity extends BaseActivity implements View.OnClickListener, HealthReportView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_project)
    TextView mTvProject;
    @Bind(R.id.llay_project)
    LinearLayout mLlayProject;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.llay_date)
    LinearLayout mLlayDate;
    @Bind(R.id.tv_health_punch_abnormal)
    TextView mTvHealthPunchAbnormal;
    @Bind(R.id.v_health_punch_abnormal)
    View mVHealthPunchAbnormal;
    @Bind(R.id.tv_health_punch_normal)
    TextView mTvHealthPunchNormal;
    @Bind(R.id.v_health_punch_normal)
    View mVHealthPunchNormal;
    @Bind(R.id.tv_uncommitted)
    TextView mTvUncommitted;
    @Bind(R.id.v_uncommitted)
    View mVUncommitted;

    /**
     * Selected day, sent both to the count request and to every list fragment; onCreate sets it to
     * the current day.
     */
    private String reportTime = "";
    private String projectId = "";
    /**
     * Filter code passed to the list, as set by chooseType: "1" normal, "2" abnormal, "3" not
     * submitted. It starts at "1" to match the default normal tab.
     */
    private String healthySituation = "1";

    private RequestLoadingDialog requestLoadingDialog;

    private HealthReportPresenter mHealthReportPresenter;

    private FragmentManager mFragmentManager;
    /**
     * Holds the transaction begun at the top of onClick; only the three tab branches commit it
     * there.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_punch_report);

        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mLlayProject.setOnClickListener(this);
        mLlayDate.setOnClickListener(this);
        mTvHealthPunchAbnormal.setOnClickListener(this);
        mTvHealthPunchNormal.setOnClickListener(this);
        mTvUncommitted.setOnClickListener(this);

        mTvDate.setText("今天(" + TimeNowUtil.getNowDay() + ")");
        reportTime = TimeNowUtil.getNowDay();

        requestLoadingDialog = new RequestLoadingDialog(this);
        mHealthReportPresenter = new HealthReportPresenter(this, this);

        mFragmentManager = getSupportFragmentManager();

        // If the intent has no "projectId" extra, getStringExtra returns null and that null is
        // passed on to the presenter and the fragments.
        projectId = getIntent().getStringExtra("projectId");
        mTvProject.setText(getIntent().getStringExtra("projectName"));

        // The reply arrives in getHealthReportNumSuccess or getHealthReportNumFailed, and either
        // one sets all three tab labels.
        mHealthReportPresenter.getHealthReportNum(AppConstants.userToken(this), projectId, reportTime);
        // This must run before the bundle is built, because chooseType sets the healthySituation
        // that goes into the fragment's arguments.
        chooseType(2);//默认显示正常列表
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putString("reportTime", reportTime);
        bundle.putString("healthySituation", healthySituation);

        HealthReportListFragment healthReportListFragment = new HealthReportListFragment();
        healthReportListFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fra_list, healthReportListFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state is
        // saved, at the cost that the change may be missing if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resets all three tabs to title_2 text and a white underline, then highlights the chosen one
     * in app_color_1 and sets healthySituation. For example, type 1 highlights the abnormal tab
     * and sets "2". Any other type leaves every tab plain and healthySituation unchanged.
     */
    private void chooseType(int type) {
        mTvHealthPunchAbnormal.setTextColor(getResources().getColor(R.color.title_2));
        mTvHealthPunchNormal.setTextColor(getResources().getColor(R.color.title_2));
        mTvUncommitted.setTextColor(getResources().getColor(R.color.title_2));
        mVHealthPunchAbnormal.setBackgroundResource(R.color.white);
        mVHealthPunchNormal.setBackgroundResource(R.color.white);
        mVUncommitted.setBackgroundResource(R.color.white);
        if (type == 1) {
            mTvHealthPunchAbnormal.setTextColor(getResources().getColor(R.color.app_color_1));
            mVHealthPunchAbnormal.setBackgroundResource(R.color.app_color_1);
            healthySituation = "2";
        } else if (type == 2) {
            mTvHealthPunchNormal.setTextColor(getResources().getColor(R.color.app_color_1));
            mVHealthPunchNormal.setBackgroundResource(R.color.app_color_1);
            healthySituation = "1";
        } else if (type == 3) {
            mTvUncommitted.setTextColor(getResources().getColor(R.color.app_color_1));
            mVUncommitted.setBackgroundResource(R.color.app_color_1);
            healthySituation = "3";
        }
    }

    @Override
    public void onClick(View v) {
        // A new transaction is begun on every click. The date-picker and project-dialog callbacks
        // begin their own transaction when they run.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack) {
            finish();
        } else if (v == mLlayProject) {
            requestLoadingDialog.show();
            mHealthReportPresenter.getCommunity(AppConstants.userToken(this));
        } else if (v == mLlayDate) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(this,
                    0,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                            //这里注意 月份为 0-11 要加1
                            i1++;
                            // i is the year, i1 the month (already shifted to 1-12) and i2 the
                            // day; single digits get a leading zero, so month index 0 and day 9
                            // give "-01-09" after the year.
                            String time = i + "-" + (i1 >= 10 ? i1 : "0" + i1) + "-" + (i2 >= 10 ? i2 : "0" + i2);
                            reportTime = time;
                            // Compared with the current day so that picking today brings back the
                            // same "今天(...)" label onCreate sets.
                            if (time.equals(TimeNowUtil.getNowDay())) {
                                mTvDate.setText("今天(" + time + ")");
                            } else {
                                mTvDate.setText(time);
                            }
                            mHealthReportPresenter.getHealthReportNum(AppConstants.userToken(HealthReportActivity.this), projectId, reportTime);
                            Bundle bundle = new Bundle();
                            bundle.putString("projectId", projectId);
                            bundle.putString("reportTime", reportTime);
                            // The new list reuses the current healthySituation, so the selected
                            // tab stays the same across a date change.
                            bundle.putString("healthySituation", healthySituation);

                            HealthReportListFragment healthReportListFragment = new HealthReportListFragment();
                            healthReportListFragment.setArguments(bundle);
                            mFragmentTransaction = mFragmentManager.beginTransaction();
                            mFragmentTransaction.replace(R.id.fra_list, healthReportListFragment);
                            mFragmentTransaction.commitAllowingStateLoss();
                        }
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            dialog.show();
        } else if (v == mTvHealthPunchAbnormal) {  //异常
            chooseType(1);
            Bundle bundle = new Bundle();
            bundle.putString("projectId", projectId);
            bundle.putString("reportTime", reportTime);
            bundle.putString("healthySituation", healthySituation);

            HealthReportListFragment healthReportAbnormalListFragment = new HealthReportListFragment();
            healthReportAbnormalListFragment.setArguments(bundle);
            // Commits the transaction begun at the top of onClick; each click gets a fresh one,
            // because a FragmentTransaction can be committed only once.
            mFragmentTransaction.replace(R.id.fra_list, healthReportAbnormalListFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mTvHealthPunchNormal) {  //正常
            chooseType(2);
            Bundle bundle = new Bundle();
            bundle.putString("projectId", projectId);
            bundle.putString("reportTime", reportTime);
            bundle.putString("healthySituation", healthySituation);

            HealthReportListFragment healthReportNormalListFragment = new HealthReportListFragment();
            healthReportNormalListFragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, healthReportNormalListFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mTvUncommitted) {  //未提交
            chooseType(3);
            Bundle bundle = new Bundle();
            bundle.putString("projectId", projectId);
            bundle.putString("reportTime", reportTime);
            bundle.putString("healthySituation", healthySituation);

            HealthReportListFragment healthReportNoSubmitListFragment = new HealthReportListFragment();
            healthReportNoSubmitListFragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, healthReportNoSubmitListFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> communityList) {
        requestLoadingDialog.dismiss();
        if (communityList.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的项目");
        } else {
            CommunityDialog communityDialog = new CommunityDialog(this, communityList, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String id, String name) {
                    projectId = id;
                    // Keeps only the text after the first "/": "A/B" shows "B", and a name with no
                    // "/" is shown whole, since indexOf returns -1 and substring(0) is the full
                    // string.
                    mTvProject.setText(name.substring(name.indexOf("/") + 1));
                    mHealthReportPresenter.getHealthReportNum(AppConstants.userToken(HealthReportActivity.this), projectId, reportTime);
                    Bundle bundle = new Bundle();
                    bundle.putString("projectId", projectId);
                    bundle.putString("reportTime", reportTime);
                    bundle.putString("healthySituation", healthySituation);

                    HealthReportListFragment healthReportListFragment = new HealthReportListFragment();
                    healthReportListFragment.setArguments(bundle);
                    mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.fra_list, healthReportListFragment);
                    mFragmentTransaction.commitAllowingStateLoss();
                }
            });
            communityDialog.show();
        }
    }

    @Override
    public void getCommunityFailed(String mseeage) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, mseeage);
    }

    @Override
    public void getHealthReportNumSuccess(String abnormalNum, String normalNum, String uncommittedNum) {
        // The counts are inserted exactly as the presenter passes them, with no parsing.
        mTvHealthPunchNormal.setText("正常(" + normalNum + ")");
        mTvHealthPunchAbnormal.setText("异常(" + abnormalNum + ")");
        mTvUncommitted.setText("未提交(" + uncommittedNum + ")");
    }

    @Override
    public void getHealthReportNumFailed(String message) {
        ToastUtil.showToast(this, message);
        // Falls back to zero counts so that numbers from an earlier project or day do not stay on
        // screen.
        mTvHealthPunchNormal.setText("正常(0)");
        mTvHealthPunchAbnormal.setText("异常(0)");
        mTvUncommitted.setText("未提交(0)");
    }

    @Override
    public void failureToken(String message) {
        // Also dismisses the loading dialog, since the token failure may be the reply to the
        // project request, before handing over to ExitUtil.exit.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
