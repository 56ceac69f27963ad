/*
 * Shows the home page: a banner pager with dot indicators, a scrolling notice strip, counts and
 * red badges for work modules, and a set of entries that each open another activity. onCreateView
 * binds the views. onActivityCreated then registers the fragment as a notify listener, gives the
 * entry views one shared click handler, creates the presenter and asks it for the banner, notices,
 * job counts and sign-in state. Results come back through the MainHomePageViewNew methods, which
 * update the bound views or save sign-in data to preferences. A "success" notification arriving
 * through getDate repeats the job and sign-in queries.
 */
package com.belvovio.propro.propro.w_home_page;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.AutoVerticalViewView;
import com.belvovio.propro.propro.view.CustomLayout;
import com.belvovio.propro.propro.w_home_page.contract_management.ContractManagementActivity;
import com.belvovio.propro.propro.w_home_page.equipment.MachineRoomActivity;
import com.belvovio.propro.propro.w_home_page.more.HomePageMoreActivity;
import com.belvovio.propro.propro.w_home_page.new_sign_in.ClockinginActivity;
import com.belvovio.propro.propro.w_home_page.notice.NoticeListActivity;
import com.belvovio.propro.propro.w_home_page.study.StudyListActivity;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderActivity;
import com.belvovio.propro.propro.w_home_page.zxing.android.CaptureActivity;
import com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity;
import com.belvovio.propro.propro.w_my.data_bank.DataBankActivity;
import com.belvovio.propro.propro.w_office.approve.ApproveActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_task.CruiseTaskActivity;
import com.belvovio.propro.propro.w_office.cruise.spot_cruise.SpotCruiseActivity;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskPoolActivity;
import com.belvovio.propro.propro.w_office.daily_record.DailyRecordActivity;
import com.belvovio.propro.propro.w_office.meeting.MeetingBookActivity;
import com.belvovio.propro.propro.w_office.work_report.WorkReportActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class MainHomePageFragmentNew extends Fragment implements MainHomePageViewNew,View.OnClickListener, IDNotifyListener {
    @Bind(R.id.iv_qr)
    ImageView mIvQr;
    @Bind(R.id.vp_shuffling)
    ViewPager mVpShuffling;
    /**
     * Holds one ImageView dot per banner page; initPointsLayout adds the dots and refreshPoint
     * recolours them.
     */
    @Bind(R.id.layout_point)
    LinearLayout mLayoutPoint;
    /**
     * isBanner keeps exactly one of mCuBanner and mIvBanner visible at a time.
     */
    @Bind(R.id.cu_banner)
    CustomLayout mCuBanner;
    @Bind(R.id.tb)
    AutoVerticalViewView mAutoNoticeView;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.llay_work_order)
    LinearLayout mLlayWorkOrder;
    @Bind(R.id.rlay_my_order)
    RelativeLayout mRlayMyOrder;
    @Bind(R.id.llay_task)
    LinearLayout mLlayTask;
    @Bind(R.id.llay_sign_in)
    LinearLayout mLlaySignIn;
    /**
     * Shown and hidden together with mRlayCruise in showMyJobSuccess and showMyJobFailed.
     */
    @Bind(R.id.v_cruise)
    View mVCruise;
    @Bind(R.id.rlay_cruise)
    RelativeLayout mRlayCruise;
    @Bind(R.id.tv_order_num)
    TextView mTvOrderNum;
    @Bind(R.id.tv_task_num)
    TextView mTvTaskNum;
    @Bind(R.id.rlay_task)
    RelativeLayout mRlayTask;
    @Bind(R.id.llay_history)
    LinearLayout mLlayHistory;
    @Bind(R.id.llay_study)
    LinearLayout mLlayStudy;
    @Bind(R.id.rlay_meeting_book)
    RelativeLayout mRlayMeetingBook;
    @Bind(R.id.rlay_work_report)
    RelativeLayout mRlayWorkReport;
    @Bind(R.id.llay_daily_record)
    LinearLayout mLlayDailyRecord;
    @Bind(R.id.llay_work_report)
    LinearLayout mLlayWorkReport;
    @Bind(R.id.llay_work_approve)
    LinearLayout mLlayWorkApprove;
    @Bind(R.id.llay_meeting)
    LinearLayout mLlayMeeting;
    @Bind(R.id.llay_data)
    LinearLayout mLlayData;
    @Bind(R.id.tv_contract_management)
    TextView mTvContractManagement;
    @Bind(R.id.rlay_contract_management)
    RelativeLayout mRlayContractManagement;
    @Bind(R.id.llay_more)
    LinearLayout mLlayMore;
    @Bind(R.id.rlay_info)
    RelativeLayout mRlayInfo;
    /**
     * Badge container; it is visible only while its show flag in showMyJobSuccess is true, and its
     * count goes into the tv_*_point field of the same module.
     */
    @Bind(R.id.rlay_work_order_point)
    RelativeLayout mRlayWorkOrderPoint;
    @Bind(R.id.rlay_task_point)
    RelativeLayout mRlayTaskPoint;
    @Bind(R.id.rlay_daily_record_point)
    RelativeLayout mRlayDailyRecordPoint;
    @Bind(R.id.rlay_work_report_point)
    RelativeLayout mRlayWorkReportPoint;
    @Bind(R.id.rlay_work_approve_point)
    RelativeLayout mRlayWorkApprovePoint;
    @Bind(R.id.rlay_meeting_point)
    RelativeLayout mRlayMeetingPoint;
    @Bind(R.id.tv_work_order_point)
    TextView mTvWorkOrderPoint;
    @Bind(R.id.tv_task_point)
    TextView mTvTaskPoint;
    @Bind(R.id.tv_daily_record_point)
    TextView mTvDailyRecordPoint;
    @Bind(R.id.tv_work_report_point)
    TextView mTvWorkReportPoint;
    @Bind(R.id.tv_work_approve_point)
    TextView mTvWorkApprovePoint;
    @Bind(R.id.tv_meeting_point)
    TextView mTvMeetingPoint;

    /**
     * Created in onActivityCreated, so it is null until then; initData and getDate both need it to
     * be set first.
     */
    private MainHomePagePresenterNew mMainHomePagePresenterNew;

    public MainHomePageFragmentNew() {
        //空白公共构造函数，必需的。
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_homepage_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the bound views exist. The presenter has to be created before
     * initData, which calls it at once.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //注册通知监听
        AppConstants.setNotifyListener("MainHomePageFragmentNew", this);

        // Every view registered here is handled by the single onClick below, which matches the
        // clicked view by identity. A view added here needs a matching branch there, or clicks on
        // it do nothing.
        mIvQr.setOnClickListener(this);
        mLlayWorkOrder.setOnClickListener(this);
        mRlayMyOrder.setOnClickListener(this);
        mLlayTask.setOnClickListener(this);
        mLlaySignIn.setOnClickListener(this);
        mRlayTask.setOnClickListener(this);
        mRlayCruise.setOnClickListener(this);
        mLlayHistory.setOnClickListener(this);
        mLlayStudy.setOnClickListener(this);
        mRlayMeetingBook.setOnClickListener(this);
        mRlayWorkReport.setOnClickListener(this);
        mLlayDailyRecord.setOnClickListener(this);
        mLlayWorkReport.setOnClickListener(this);
        mLlayWorkApprove.setOnClickListener(this);
        mLlayMeeting.setOnClickListener(this);
        mLlayData.setOnClickListener(this);
        mRlayContractManagement.setOnClickListener(this);
        mLlayMore.setOnClickListener(this);
        mRlayInfo.setOnClickListener(this);
        sv.smoothScrollTo(0,0);
        mMainHomePagePresenterNew = new MainHomePagePresenterNew(this,getContext());
        initData();
    }


    /**
     * Sends four separate requests, each with the current user token: the banner into the pager,
     * notices into the vertical notice view (with the arguments 1 and 10 passed as given), the job
     * summary, and the sign-in query. The location label is set to fixed text, not loaded.
     */
    private void initData() {
        mTvLocation.setText("样板园区（样板集团）");
        mMainHomePagePresenterNew.banner(mVpShuffling, AppConstants.userToken(getContext()));
        mMainHomePagePresenterNew.autoNotice(mAutoNoticeView, AppConstants.userToken(getContext()),"1","10");
        // Every notice item opens the same notice list, because position is not used.
        mAutoNoticeView.setOnItemClickListener(new AutoVerticalViewView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getActivity(),NoticeListActivity.class));
            }
        });
        mMainHomePagePresenterNew.myJob(AppConstants.userToken(getContext()));
        // SignQuery is a static call on MainHomePagePresenter, not on mMainHomePagePresenterNew,
        // and it receives this fragment and its context directly.
        MainHomePagePresenter.SignQuery(this, getContext(), AppConstants.userToken(getContext()));
    }

    /**
     * Dispatches by reference equality against the bound fields; the first match wins, and views
     * with no branch do nothing. Two pairs open the same screen: mRlayWorkReport and
     * mLlayWorkReport both open WorkReportActivity, and mRlayMeetingBook and mLlayMeeting both
     * open MeetingBookActivity.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvQr) {
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        } else if (v == mLlayWorkOrder) {
            Intent intent = new Intent(getActivity(), WorkOrderActivity.class);
            // Both work order entries open WorkOrderActivity and differ only in the "type" extra:
            // "1" here and "2" for mRlayMyOrder.
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (v == mRlayMyOrder) {
            Intent intent = new Intent(getActivity(), WorkOrderActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        } else if (v == mLlayTask) {
            startActivity(new Intent(getActivity(), TaskPoolActivity.class));
        } else if (v == mLlaySignIn) {
            startActivity(new Intent(getActivity(), ClockinginActivity.class));
        } else if (v == mRlayTask) {
            startActivity(new Intent(getActivity(), CruiseTaskActivity.class));
        } else if (v == mRlayCruise) {
            startActivity(new Intent(getActivity(), SpotCruiseActivity.class));
        } else if (v == mLlayStudy) {
            startActivity(new Intent(getActivity(), StudyListActivity.class));
        } else if (v == mLlayHistory) {
            startActivity(new Intent(getActivity(), MachineRoomActivity.class));
        } else if (v == mRlayMeetingBook) {
            startActivity(new Intent(getActivity(), MeetingBookActivity.class));
        } else if (v == mRlayWorkReport) {
            startActivity(new Intent(getActivity(), WorkReportActivity.class));
        } else if (v == mLlayDailyRecord) {
            startActivity(new Intent(getActivity(), DailyRecordActivity.class));
        } else if (v == mLlayWorkReport) {
            startActivity(new Intent(getActivity(), WorkReportActivity.class));
        } else if (v == mLlayWorkApprove) {
            startActivity(new Intent(getActivity(), ApproveActivity.class));
        } else if (v == mLlayMeeting) {
            startActivity(new Intent(getActivity(), MeetingBookActivity.class));
        } else if (v == mLlayData) {
            startActivity(new Intent(getActivity(), DataBankActivity.class));
        } else if (v == mRlayContractManagement) {
            startActivity(new Intent(getActivity(), ContractManagementActivity.class));
        } else if (v == mLlayMore) {
            startActivity(new Intent(getActivity(), HomePageMoreActivity.class));
        } else if (v == mRlayInfo) {
            // Passes a title extra and a url extra whose query string carries the user token. The
            // token is read at click time, so the url uses whatever token is stored at that
            // moment.
            Intent intent = new Intent(getContext(), AboutUsDetailActivity.class);
            intent.putExtra("title","中心简介");
            intent.putExtra("url","http://intro.example:8083/danye/index.html?token="+ AppConstants.userToken(getContext()));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Marks the dot at pos as current and every other dot as normal. For example, with three dots
     * and pos 1 the children become normal, enabled, normal. A pos outside 0 to childCount-1
     * leaves every dot normal.
     */
    @Override
    public void refreshPoint(int pos) {
        if (mLayoutPoint != null) {
            for (int i = 0; i < mLayoutPoint.getChildCount(); i++) {
                if (i == pos) {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_enable);
                } else {
                    mLayoutPoint.getChildAt(i).setBackgroundResource(R.drawable.dot_normal);
                }
            }
        }
    }

    /**
     * Appends pointCount square dots of 6dp with 2dp left and right margins, converting dp to
     * pixels by the display density. At density 2.0 each dot is 12 by 12 px with 4 px margins, and
     * the int cast truncates any fraction. The first dot starts enabled to match page 0. New dots
     * go after any children already present.
     */
    @Override
    public void initPointsLayout(int pointCount) {
        for (int i = 0; i < pointCount; i++) {
            ImageView imageView = null;
            if (getActivity() != null) {
                imageView = new ImageView(getActivity());
            }
            float scale = getResources().getDisplayMetrics().density;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (6 * scale), (int) (6 * scale));
            params.leftMargin = params.rightMargin = (int) (2 * scale);
            imageView.setLayoutParams(params);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.dot_enable);
            } else {
                imageView.setBackgroundResource(R.drawable.dot_normal);
            }
            mLayoutPoint.addView(imageView);
        }
    }

    /**
     * true shows the banner layout and hides the image. false does the reverse and sets banner_big
     * on the image, so the slot still shows something. The argument is a boxed Boolean, so it must
     * be non-null when the if unboxes it.
     */
    @Override
    public void isBanner(Boolean isBanner) {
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
    public void ShowNoticeListFailed(String message) {
        ToastUtil.showToast(getContext(),message);
    }

    /**
     * Writes the work order, task and expiring-contract counts with their suffix text, and shows
     * or hides the cruise entry together with its view. The six badges are then handled the same
     * way: a false flag hides the container, and a true flag shows it with the count capped at 99,
     * so 150 displays 99 and 7 displays 7. A true flag shows the badge even when its count is 0.
     */
    @Override
    public void showMyJobSuccess(String workOrderNum, String taskNum, boolean isOpenCruise, String expiringContractNum, boolean showWorkOrderPoint, boolean showTaskPoint, boolean showDailyRecordPoint, boolean showterModuleAuditPoint, boolean showorderModuleAuditPoint, boolean showMeetingPoint,int workOrderPoint, int taskPoint, int dailyRecordPoint, int termModuleAuditPoint, int orderModuleAuditPoint, int meetingPoint) {
        mTvOrderNum.setText(workOrderNum + "项");
        mTvTaskNum.setText(taskNum + "项");
        mTvContractManagement.setText(expiringContractNum + "个即将到期");
        if (isOpenCruise) {
            mRlayCruise.setVisibility(View.VISIBLE);
            mVCruise.setVisibility(View.VISIBLE);
        } else {
            mRlayCruise.setVisibility(View.GONE);
            mVCruise.setVisibility(View.GONE);
        }
        //请求成功后判断小红点是否需要显示
        if (showWorkOrderPoint) {
            mRlayWorkOrderPoint.setVisibility(View.VISIBLE);
            if (workOrderPoint > 99) {//大于99的数将显示99
                mTvWorkOrderPoint.setText("99");
            } else {
                mTvWorkOrderPoint.setText("" + workOrderPoint);
            }
        } else {
            mRlayWorkOrderPoint.setVisibility(View.GONE);
        }
        if (showTaskPoint) {
            mRlayTaskPoint.setVisibility(View.VISIBLE);
            if (taskPoint > 99) {//大于99的数将显示99
                mTvTaskPoint.setText("99");
            } else {
                mTvTaskPoint.setText("" + taskPoint);
            }
        } else {
            mRlayTaskPoint.setVisibility(View.GONE);
        }
        if (showDailyRecordPoint) {
            mRlayDailyRecordPoint.setVisibility(View.VISIBLE);
            if (dailyRecordPoint > 99) {//大于99的数将显示99
                mTvDailyRecordPoint.setText("99");
            } else {
                mTvDailyRecordPoint.setText("" + dailyRecordPoint);
            }
        } else {
            mRlayDailyRecordPoint.setVisibility(View.GONE);
        }
        // The term-module audit flag and count drive the work report badge, while the order-module
        // audit pair below drives the work approve badge.
        if (showterModuleAuditPoint) {//工作汇报的小红点
            mRlayWorkReportPoint.setVisibility(View.VISIBLE);
            if (termModuleAuditPoint > 99) {//大于99的数将显示99
                mTvWorkReportPoint.setText("99");
            } else {
                mTvWorkReportPoint.setText("" + termModuleAuditPoint);
            }
        } else {
            mRlayWorkReportPoint.setVisibility(View.GONE);
        }
        if (showorderModuleAuditPoint) {
            mRlayWorkApprovePoint.setVisibility(View.VISIBLE);
            if (orderModuleAuditPoint > 99) {//大于99的数将显示99
                mTvWorkApprovePoint.setText("99");
            } else {
                mTvWorkApprovePoint.setText("" + orderModuleAuditPoint);
            }
        } else {
            mRlayWorkApprovePoint.setVisibility(View.GONE);
        }
        if (showMeetingPoint) {
            mRlayMeetingPoint.setVisibility(View.VISIBLE);
            if (meetingPoint > 99) {//大于99的数将显示99
                mTvMeetingPoint.setText("99");
            } else {
                mTvMeetingPoint.setText("" + meetingPoint);
            }
        } else {
            mRlayMeetingPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Resets only the two counts to 0 and hides the cruise entry; the contract text and all six
     * badges keep whatever the last successful call set.
     */
    @Override
    public void showMyJobFailed(String error) {
        mTvOrderNum.setText("0项");
        mTvTaskNum.setText("0项");
        mRlayCruise.setVisibility(View.GONE);
        mVCruise.setVisibility(View.GONE);
    }

    /**
     * Shows the message first, while getContext is still usable, then hands the context and
     * activity to ExitUtil.exit.
     */
    @Override
    public void failureToken(String error) {
        ToastUtil.showToast(getContext(),error);
        ExitUtil.exit(getContext(),getActivity());
    }

    /**
     * Saves the sign-in state, location name and id under signStatus, signLocation and signId in
     * the private "user" preferences. apply updates the in-memory values at once and writes to
     * disk in the background. This needs an attached activity.
     */
    @Override
    public void signQuerySuccess(String state, String name, String id) {
        SharedPreferences userInfo = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = userInfo.edit();
        edit.putString("signStatus", state);
        edit.putString("signLocation", name);
        edit.putString("signId", id);
        edit.apply();
    }

    @Override
    public void signQueryFailed(String message) {
        ToastUtil.showToast(getContext(), message);
    }

    /**
     * Only the identifier "success" triggers anything. It repeats the job summary and sign-in
     * queries, so counts, badges and the stored sign-in state refresh, while the banner and
     * notices are not reloaded. The object argument is not used.
     */
    @Override
    public void getDate(String identifier, Object object) {
        if (identifier.equals("success")) {
            mMainHomePagePresenterNew.myJob(AppConstants.userToken(getContext()));
            MainHomePagePresenter.SignQuery(this, getContext(), AppConstants.userToken(getContext()));
        }
    }
}
