/*
 * Shows a list of clock records, filtered by a fixed check type, a chosen project id and a chosen
 * work date. The project is picked from a dialog filled by the presenter's project request; the
 * date is picked in a DatePickerDialog. Every filter change, retry click or pull-to-refresh calls
 * showClockRecordList with the current fields. The presenter reports back through the view
 * interface, and those callbacks switch the LoadingLayout between its loading, content, empty and
 * error states. Views are bound in onCreateView, and the presenter and default date are set in
 * onActivityCreated before the first load.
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

public class ClockInParticularsOnDutyFragment extends Fragment implements View.OnClickListener, ClockInParticularsOnDutyView {
    /**
     * Sent as checkType on every record request. It is static and never reassigned here, so every
     * instance sends the same value.
     */
    private static String mCheckType = "OnDuty";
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

    /**
     * Sent unchanged as projectId until the user picks a project in the dialog.
     */
    private String mProjectId = "0";
    /**
     * Stays empty only until onActivityCreated sets it to today, which happens before the first
     * request.
     */
    private String mWorkDate = "";

    private ClockInParticularsOnDutyPresenter mClockInParticularsOnDutyPresenter;

    /**
     * Shown only while the project list loads. Each project callback and failureToken dismisses
     * it.
     */
    private RequestLoadingDialog requestLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_clock_in_particulars, container, false);
        // Fills the @Bind fields. They are null before this call and become null again after
        // onDestroyView.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The order here matters: the presenter and mWorkDate must both be set before initData sends
     * the first request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mLlayProject.setOnClickListener(this);
        mLlayDate.setOnClickListener(this);
        requestLoadingDialog = new RequestLoadingDialog(getContext());

        mClockInParticularsOnDutyPresenter = new ClockInParticularsOnDutyPresenter(getContext(), this);

        mTvDate.setText("今天("+TimeNowUtil.getNowDay()+")");
        mWorkDate = TimeNowUtil.getNowDay();

        initData();
    }


    private void initData() {
        // Applies a vertical layout manager and a divider in the line color before any adapter is
        // set.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));

        mClockInParticularsOnDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType, mProjectId, mWorkDate);


        // The error view and the empty view both retry with the current fields. A retry after
        // picking a new date therefore uses the new date.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClockInParticularsOnDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType, mProjectId, mWorkDate);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClockInParticularsOnDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType, mProjectId, mWorkDate);

            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mClockInParticularsOnDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType, mProjectId, mWorkDate);
            }

            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null. That is why success, failed and empty check
        // mLoadingLayout before using it, since a response can arrive later.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Compares against the bound layouts by identity to tell the two clickable rows apart.
        if (v == mLlayProject) {
            requestLoadingDialog.show();
            mClockInParticularsOnDutyPresenter.getCommunity(AppConstants.userToken(getContext()));
        } else if (v == mLlayDate) {
            // The picker always opens on the current date, not on the date already chosen.
            Calendar c = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), 0, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // Calendar months count from 0, so 1 is added, and values below 10 are
                    // zero-padded. Month index 8 becomes 09, and day 12 stays 12. The equals check
                    // below only matches today if getNowDay uses the same padded year-month-day
                    // form.
                    String date = year + "-"
                            + ((month + 1) >= 10 ? (month + 1) : ("0" + (month + 1)))
                            + "-"
                            + (dayOfMonth >= 10 ? (dayOfMonth) : ("0" + dayOfMonth));


                    mWorkDate = date;
                    // Today gets the same prefixed label that onActivityCreated shows; any other
                    // date is shown bare.
                    if (date.equals(TimeNowUtil.getNowDay())){
                        mTvDate.setText("今天("+date+")");
                    }else {
                        mTvDate.setText(date);

                    }
                    mClockInParticularsOnDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType, mProjectId, mWorkDate);

                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.show();
        }
    }


    /**
     * On an empty list only a toast appears and no dialog opens, so the project filter stays as it
     * was.
     */
    @Override
    public void getCommunitySuccess(List<CommunityList> communityLists) {
        requestLoadingDialog.dismiss();
        if (communityLists.isEmpty()) {
            ToastUtil.showToast(getContext(), "暂时没有可选择的项目");
        } else {
            CommunityDialog imageDialog = new CommunityDialog(getContext(), communityLists, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String projectId, String projectName) {
                    // Stores the chosen id and reloads right away with the new project and the
                    // current date.
                    mProjectId = projectId;
                    mTvProject.setText(projectName);
                    mClockInParticularsOnDutyPresenter.showClockRecordList(mXrclv, AppConstants.userToken(getContext()), mCheckType, mProjectId, mWorkDate);
                }
            });
            imageDialog.show();
        }

    }

    @Override
    public void getCommunityFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    public void success() {
        // The response may arrive after onDestroyView has cleared the bound fields.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showState(msg);
    }

    /**
     * Called by showClockRecordList before it queues the request, so the loading state appears at
     * once.
     */
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    /**
     * Handles a 403 reply from either request: it dismisses the loading dialog, shows the server
     * message, then hands off to ExitUtil.exit with the context and activity.
     */
    @Override
    public void failureToken(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }
}
