/*
 * Shows the off-duty clock records for one project and one work day, and lets the user change
 * either filter. The fragment acts as the ClockInParticularsOffDutyView for a
 * ClockInParticularsOffDutyPresenter. Every reload passes the current mCheckType, mProjectId and
 * mWorkDate to showClockRecordList, and the presenter reports back through start, success, empty,
 * failed or failureToken, which switch the LoadingLayout between its states. Tapping the project
 * row fetches the project list first and opens a choice dialog; tapping the date row opens a date
 * picker. Each filter change stores the new value and reloads the list.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.Calendar;
import java.util.List;

import me.shihao.library.XRecyclerView;

public class ClockInParticularsOffDutyFragment extends Fragment implements View.OnClickListener,ClockInParticularsOffDutyView{
    @Bind(R.id.llay_project)
    LinearLayout mLlayProject;
    @Bind(R.id.llay_date)
    LinearLayout mLlayDate;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_project)
    TextView mTvProject;
    @Bind(R.id.tv_date)
    TextView mTvDate;

    private RequestLoadingDialog requestLoadingDialog;
    private ClockInParticularsOffDutyPresenter mClockInParticularsOffDutyPresenter;

    /**
     * mProjectId is "0" until a project is chosen. mWorkDate stays empty until onActivityCreated
     * sets it to today.
     */
    private String mProjectId = "0";
    /**
     * Sent unchanged as the checkType query value on every list request.
     */
    private static String mCheckType = "OffDuty";
    private String mWorkDate = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clock_in_particulars,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mLlayProject.setOnClickListener(this);
        mLlayDate.setOnClickListener(this);

        // The dialog and presenter are created here, after onCreateView has bound the views and
        // before initData, which uses the presenter at once.
        requestLoadingDialog = new RequestLoadingDialog(getContext());
        mClockInParticularsOffDutyPresenter = new ClockInParticularsOffDutyPresenter(getContext(),this);

        // The label and the query share the value from TimeNowUtil.getNowDay, so the picker's
        // today check below compares against the same string.
        mTvDate.setText("今天("+ TimeNowUtil.getNowDay()+")");
        mWorkDate = TimeNowUtil.getNowDay();
        initData();
    }

    private void initData() {
        // Gives the list its vertical layout manager and a MyDecoration in the line color before
        // the first request fills it.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(),0,1,R.color.line));

        mClockInParticularsOffDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType,mProjectId,mWorkDate);

        // Both retry hooks of the LoadingLayout repeat the same request with the current filters,
        // so tapping a failed or empty state reloads it.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClockInParticularsOffDutyPresenter.showClockRecordList(mXrclv,AppConstants.userToken(getContext()),mCheckType,mProjectId,mWorkDate);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClockInParticularsOffDutyPresenter.showClockRecordList(mXrclv,AppConstants.userToken(getContext()),mCheckType,mProjectId,mWorkDate);
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mClockInParticularsOffDutyPresenter.showClockRecordList(mXrclv,AppConstants.userToken(getContext()),mCheckType,mProjectId,mWorkDate);
            }

            @Override
            public void onLoadMore() {
                // All records arrive in one response, so loading more only tells the list there is
                // nothing further.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Callbacks that arrive afterwards must check for that, as success,
        // failed and empty do.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mLlayProject){
            // The loading dialog stays up until getCommunitySuccess, getCommunityFailed or
            // failureToken dismisses it.
            requestLoadingDialog.show();
            mClockInParticularsOffDutyPresenter.getCommunity(AppConstants.userToken(getContext()));
        }else if (v == mLlayDate){
            //获取系统的日期
            Calendar calendar = Calendar.getInstance();
            //年
            int year = calendar.get(Calendar.YEAR);
            //月
            int month = calendar.get(Calendar.MONTH);
            //日
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            //日期选择器
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    getContext(),
                    0,
                    new DatePickerDialog.OnDateSetListener() {

                        //dialog里面确定按钮点击事件
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            String workData;
                            // DatePicker months are zero-based, so 1 is added. Each part under 10
                            // gets a leading zero: month index 2 and day 5 give mom 3, and the
                            // last branch builds year + "-03-05".
                            int mom = month+1;
                            if (mom>=10&&day>=10){
                                workData = year+"-"+mom+"-"+day;
                            }else if (mom>=10&&day<10){
                                workData = year+"-"+mom+"-0"+day;
                            }else if (mom<10&&day>=10){
                                workData = year+"-0"+mom+"-"+day;
                            }else {
                                workData = year+"-0"+mom+"-0"+day;
                            }
                            mWorkDate = workData;
                            // Only a date equal to TimeNowUtil.getNowDay gets the today prefix, so
                            // both must produce the same format.
                            if (workData.equals(TimeNowUtil.getNowDay())){
                                mTvDate.setText("今天("+workData+")");
                            }else {
                                mTvDate.setText(workData);
                            }
                            mClockInParticularsOffDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType,mProjectId,mWorkDate);
                        }
                    },
                    //默认显示的日期
                    year,month,day
            );
            // Opens on the system's current date from the Calendar above, whatever work date was
            // already chosen.
            datePickerDialog.show();
        }
    }

    @Override
    public void getCommunitySuccess(final List<CommunityList> communityLists) {
        requestLoadingDialog.dismiss();
        // An empty list only shows a toast. No dialog opens and the project filter stays as it
        // was.
        if (communityLists.isEmpty()){
            ToastUtil.showToast(getContext(),"暂时没有可选择的项目");
        }else {
            CommunityDialog communityDialog = new CommunityDialog(getContext(), communityLists, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String id,String name) {
                    // Choosing a project replaces the id filter and the label, then reloads with
                    // the current date.
                    mProjectId = id;
                    mTvProject.setText(name);
                    mClockInParticularsOffDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType,mProjectId,mWorkDate);
                }
            });
            communityDialog.show();
        }
    }

    @Override
    public void getCommunityFailed(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(getContext(),message);
    }

    @Override
    public void success() {
        // A response may arrive after onDestroyView has cleared the views; this guard then drops
        // the update.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showState(message);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void failureToken(String message) {
        // Dismisses the loading dialog in case it was opened for the project fetch, then shows the
        // message and calls ExitUtil.exit with the context and the host activity.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(getContext(),message);
        ExitUtil.exit(getContext(),getActivity());
    }
}
