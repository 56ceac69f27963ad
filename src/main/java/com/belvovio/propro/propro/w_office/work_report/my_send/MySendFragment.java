/*
 * Fragment that lists the user's own sent work reports and switches between weekly and monthly
 * with two radio buttons. It holds the current type string and sends each reload to
 * MySendPresenter with the recycler, user token and type: first show, radio tap, pull-to-refresh,
 * or a tap on the loading layout's state or empty area. The presenter calls back through
 * MySendView, and those callbacks move LoadingLayout between loading, empty, content and error
 * states, or toast and hand a token failure to ExitUtil. Views are bound in onCreateView, so
 * onActivityCreated, which wires listeners and starts the first load, depends on that having run.
 */
package com.belvovio.propro.propro.w_office.work_report.my_send;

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

public class MySendFragment extends Fragment implements MySendView, View.OnClickListener{
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.rb_week_report)
    RadioButton mRbWeekReport;
    @Bind(R.id.rb_month_report)
    RadioButton mRbMonthReport;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private MySendPresenter mMySendPresenter;
    /**
     * Request type sent to the server. It starts as WEEKLY to match the week button checked in
     * onActivityCreated, and only onClick changes it.
     */
    private String type = "WEEKLY";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_send, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRbMonthReport.setOnClickListener(this);
        mRbWeekReport.setOnClickListener(this);
        mMySendPresenter = new MySendPresenter(getContext(), this);
        mRbWeekReport.setChecked(true);
        mRbMonthReport.setChecked(false);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), type);
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), type);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), type);
            }
        });
        // Pull-to-refresh repeats the full query. Load-more never fetches, because the presenter
        // gets the whole list in one request with no paging values, so it only shows the
        // end-of-list message.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), type);
            }

            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    /**
     * Both buttons' checked states are set by hand. The type is stored before reloading so that
     * later refreshes and retries keep asking for it; for example, after a month tap every reload
     * sends MONTHLY until week is tapped.
     */
    @Override
    public void onClick(View v) {
        if (v == mRbWeekReport) {
            mRbWeekReport.setChecked(true);
            mRbMonthReport.setChecked(false);
            type = "WEEKLY";
            mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), type);
        } else if (v == mRbMonthReport) {
            mRbWeekReport.setChecked(false);
            mRbMonthReport.setChecked(true);
            type = "MONTHLY";
            mMySendPresenter.showMySendList(mXrclv, AppConstants.userToken(getContext()), type);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why empty, success and failed check
        // mLoadingLayout before using it when a reply arrives after the view is gone.
        ButterKnife.unbind(this);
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
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

}
