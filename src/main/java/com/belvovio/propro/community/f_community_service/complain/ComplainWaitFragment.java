/*
 * Shows the user's complaints as a paged, pull-to-refresh list, passing "1" in the fifth argument
 * where the sibling fragments pass "3" and "2". onCreateView inflates fragment_xrecy_list and
 * binds the list and loading layout. onActivityCreated builds the presenter, loads page 1, and
 * routes the empty-state tap, error-state tap, refresh and load-more to it. The ComplainWaitView
 * callbacks switch the LoadingLayout between loading, empty, content and error states. The
 * listeners and failed share the page field, and failed rolls it back after a failed load-more.
 */
package com.belvovio.propro.community.f_community_service.complain;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class ComplainWaitFragment extends Fragment implements ComplainWaitView {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private ComplainWaitPresenter mComplainWaitPresenter;
    /**
     * Holds the last requested page. It is reset to 1 by refresh and the retry taps, raised by
     * load-more, and lowered when a load-more fails.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_xrecy_list, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment is handed to the presenter as its ComplainWaitView, so every request
        // reports through start, empty, success, failed and failureToken.
        mComplainWaitPresenter = new ComplainWaitPresenter(getContext(), getActivity(), this);
        //显示投诉列表
        mComplainWaitPresenter.showComplainList(mXrclv, AppConstants.userToken_Community(getContext()), "1", AppConstants.userId_Community(getContext()), "1", "1", "10");

        // Each retry tap sets page back to 1 before reloading page 1, keeping later load-more
        // requests in step starting from page 2.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                //显示投诉列表
                mComplainWaitPresenter.showComplainList(mXrclv, AppConstants.userToken_Community(getContext()), "1", AppConstants.userId_Community(getContext()), "1", "1", "10");
            }
        });

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                //显示投诉列表
                mComplainWaitPresenter.showComplainList(mXrclv, AppConstants.userToken_Community(getContext()), "1", AppConstants.userId_Community(getContext()), "1", "1", "10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh uses showComplainList with page "1", which reloads the list instead of
                // appending as loadMoreComplainList does.
                page = 1;
                //显示投诉列表
                mComplainWaitPresenter.showComplainList(mXrclv, AppConstants.userToken_Community(getContext()), "1", AppConstants.userId_Community(getContext()), "1", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the new number is sent. For example, with pages 1
                // to 3 shown, "4" is sent.
                page++;
                //加载更多投诉
                mComplainWaitPresenter.loadMoreComplainList(mXrclv, AppConstants.userToken_Community(getContext()), "1", AppConstants.userId_Community(getContext()), "1", page + "", "10");
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind, which sets both view fields to null.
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
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        // Page only exceeds 1 here after a load-more, since every other request resets it first.
        // For example, a failed page 4 leaves page at 3, and the next load-more asks for 4 again.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Ends the list's pending load, since this branch skips every loading-layout change.
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // A failed page-1 request (initial, retry or refresh) shows the error state, and tapping
        // it reloads page 1.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Token rejected: the message is shown and ExitUtil.exit gets the context and activity;
        // page and views are not touched.
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }
}
