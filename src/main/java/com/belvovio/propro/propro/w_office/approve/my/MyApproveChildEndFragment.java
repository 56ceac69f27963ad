/*
 * Shows a paged list of approval records for status "1" in an XRecyclerView wrapped in a
 * LoadingLayout. Once the activity exists, it builds a presenter, and initData requests page 1
 * with a page size of 20. It also wires reloads on the state and empty screens, pull to refresh
 * and load more. The fragment keeps the current page number and serves as the presenter's view:
 * start, empty, success, failed and failureToken switch the loading layout, roll back the page or
 * log the user out.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MyApproveChildEndFragment extends Fragment implements MyApproveChildEndView {

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private MyApproveChildEndPresenter mMyApproveChildEndPresenter;
    /**
     * Page number of the last request. It is reset to 1 on every reload and raised before each
     * load more, so a failed load more must step it back.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_approve_apply, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before initData, which calls it straight away.
        mMyApproveChildEndPresenter = new MyApproveChildEndPresenter(getContext(), this);
        initData();
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this.getContext(), 0, 1, R.color.background));
        mMyApproveChildEndPresenter.showApproveEnd(mXrclv, AppConstants.userToken(getContext()), "1", "1", "20");
        //刷新点击事件
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These reloads always send pageIndex "1", so page is reset to keep the counter in
                // step with the request.
                page = 1;
                mMyApproveChildEndPresenter.showApproveEnd(mXrclv, AppConstants.userToken(getContext()), "1", "1", "20");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyApproveChildEndPresenter.showApproveEnd(mXrclv, AppConstants.userToken(getContext()), "1", "1", "20");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMyApproveChildEndPresenter.showApproveEnd(mXrclv, AppConstants.userToken(getContext()), "1", page + "", "20");
            }

            @Override
            public void onLoadMore() {
                // Example: after page 1 the first load more sends pageIndex "2". If that request
                // fails, failed sets page back to 1, and the next load more asks for "2" again.
                page++;
                mMyApproveChildEndPresenter.loadMoreApproveEnd(mXrclv, AppConstants.userToken(getContext()), "1", page + "", "20");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // A network reply can arrive after onDestroyView has unbound the views, leaving this field
        // null.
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
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), message);
            return;
        }
        // When the first page fails, the state screen replaces the list and shows the message;
        // clicking it reloads page 1.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        // The presenter calls this on a 403 reply. The toast is shown before ExitUtil.exit runs.
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }
}
