/*
 * Shows the work reports the user has received, filtered by report kind and read state. Each user
 * action calls the presenter's showMyReceivedList with the current type and isRead values:
 * switching week or month, toggling the read filter, tapping the empty or error state, pulling to
 * refresh or loading more. The presenter then drives the loading layout back through the
 * MyReceivedView callbacks. Views are bound in onCreateView and released in onDestroyView, and the
 * presenter is created in onActivityCreated, only after inflation.
 */
package com.belvovio.propro.propro.w_office.work_report.my_received;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 类描述：工作报告 我签收的 页面
 */

public class MyReceivedFragment extends Fragment implements View.OnClickListener, MyReceivedView {

    @Bind(R.id.rb_week_report)
    RadioButton mRbWeekReport;
    @Bind(R.id.rb_month_report)
    RadioButton mRbMonthReport;
    @Bind(R.id.rb_is_read)
    RadioButton mRbIsRead;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private MyReceivedPresenter mMyReceivedPresenter;

    /**
     * Sent as the "type" form parameter; this class only ever assigns "WEEKLY" or "MONTHLY".
     */
    private String type = "WEEKLY";//WEEKLY（周报）MONTHLY（月报）
    /**
     * Sent as "reportStatus"; it toggles between empty and "0", and the empty value is still sent
     * rather than omitted.
     */
    private String isRead = "";//0已阅

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_my_received, container, false);
        // Binding here fills the @Bind fields before onActivityCreated reads them.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyReceivedPresenter = new MyReceivedPresenter(getContext(), this);
        mRbWeekReport.setOnClickListener(this);
        mRbMonthReport.setOnClickListener(this);
        mRbIsRead.setOnClickListener(this);
        // Sets the layout manager and divider before any adapter exists, because the presenter
        // sets the adapter only after a successful reply.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(),
                0, 1, R.color.line));

        mRbWeekReport.setChecked(true);//默认周报信息
        mRbMonthReport.setChecked(false);
        mRbIsRead.setChecked(false);

        // The first load uses the defaults, WEEKLY and an empty read filter.
        mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                type, isRead);

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                        type, isRead);
            }
        });

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                        type, isRead);
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                        type, isRead);
            }

            @Override
            public void onLoadMore() {
                // Load-more does not fetch a next page; it repeats the full reload with the same
                // filters, which clears and refills the list.
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                        type, isRead);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so a reply that arrives after this point meets a null
        // mLoadingLayout in the callbacks below.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mRbWeekReport) {
            // Both buttons are set explicitly so exactly one of week and month is checked; the
            // read filter keeps its value across the switch.
            mRbWeekReport.setChecked(true);
            mRbMonthReport.setChecked(false);
            type = "WEEKLY";
            mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                    type, isRead);
        } else if (v == mRbMonthReport) {
            mRbWeekReport.setChecked(false);
            mRbMonthReport.setChecked(true);
            type = "MONTHLY";
            mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                    type, isRead);
        } else if (v == mRbIsRead) {
            // An empty filter becomes "0" and checks the button, and "0" goes back to empty and
            // unchecks it, because tapping a checked RadioButton again does not uncheck it.
            if (isRead.equals("")) {
                mRbIsRead.setChecked(true);
                isRead = "0";
            } else {
                mRbIsRead.setChecked(false);
                isRead = "";
            }
            mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),
                    type, isRead);
        }
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // Guards against callbacks that arrive after onDestroyView has nulled the bound views.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Shows the server message first, then passes control to ExitUtil.exit with this
        // fragment's activity.
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }
}
