/*
 * Shows the daily records the user has received in a pull-to-refresh list, with one toggle button
 * that switches the filter between status "0" and "2". Once the activity exists, it creates a
 * MyReceivedPresenter. Every reload goes through showMyReceivedList with the current token and
 * filter: the first display, retry taps on the loading layout, pull-to-refresh, toggling the
 * button, and a "refresh" notification received through AppConstants. The presenter reports back
 * through the MyReceivedView methods, which switch the LoadingLayout between its loading, empty,
 * content and error states.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_received;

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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MyReceivedFragment extends Fragment implements MyReceivedView, View.OnClickListener, IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.rb_finish_un)
    RadioButton mRbFinishUn;
    /**
     * The current filter, sent as completionStatus. Only "0" and "2" are ever assigned, and the
     * button's checked state mirrors it, unchecked for "0".
     */
    private  String mCompletionStatus="0";
    private MyReceivedPresenter mMyReceivedPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_record_my_received, container, false);
        // Fills the @Bind fields from this view. They are null until this point and become null
        // again in onDestroyView.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment under the key "MyReceivedFragment" so that getDate can be called
        // on it with a key and data.
        AppConstants.setNotifyListener("MyReceivedFragment", this);

        // Created before any listener is attached, because every listener below calls through this
        // field.
        mMyReceivedPresenter = new MyReceivedPresenter(getContext(), this);
        mRbFinishUn.setOnClickListener(this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        // Starts unchecked to match the initial status "0" before the first load is requested.
        mRbFinishUn.setChecked(false);
        mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
        // Tapping the empty view or the error state retries with the same filter, since both
        // listeners make the same call.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()),  mCompletionStatus);
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
            }

            @Override
            public void onLoadMore() {
                // The presenter loads the whole list in one request with no paging, so load-more
                // only shows the end-of-list text.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null. Responses that arrive afterwards are screened by
        // the null checks in empty, success and failed.
        ButterKnife.unbind(this);

    }
    @Override
    public void onClick(View view) {
        // Clicking a RadioButton only ever checks it, so the checked state is set explicitly here
        // to allow unchecking. Trace: status "0", tap, button checked, status "2", reload; tap
        // again, button unchecked, status "0", reload.
        if (view == mRbFinishUn) {
            if (mCompletionStatus.equals("0")) {
                mRbFinishUn.setChecked(true);
                mCompletionStatus="2";
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
            } else {
                mRbFinishUn.setChecked(false);
                mCompletionStatus="0";
                mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
            }
        }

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
        // Shows the server's message, then hands the context and activity to ExitUtil.exit.
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(),getActivity());
    }

    @Override
    public void getDate(String key, Object data) {
        // Only the "refresh" key triggers a reload, which reuses the current filter; other keys
        // and the data argument are ignored.
        if (key.equals("refresh")){
            mMyReceivedPresenter.showMyReceivedList(mXrclv, AppConstants.userToken(getContext()), mCompletionStatus);
        }

    }
}
