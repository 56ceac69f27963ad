/*
 * Shows the whole in-progress approval list from one request, with no paging. After binding its
 * views, the fragment creates an ApproveChildIngPresenter and loads the list. Pull-to-refresh and
 * taps on the empty or state view repeat that same full load. Load-more never contacts the server
 * and only shows the no-more-data footer. The presenter's callbacks switch the loading layout
 * between loading, empty, content and error.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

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

public class ApproveChildIngFragment extends Fragment implements ApproveChildIngView {
    private ApproveChildIngPresenter mApproveChildIngPresenter;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    public ApproveChildIngFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the finished-approval fragment, which supplies the xrclv and
        // loading_layout ids bound here.
        View view = inflater.inflate(R.layout.fragment_approve_apply, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound views exist when initData uses them.
        mApproveChildIngPresenter = new ApproveChildIngPresenter(getContext(), this);
        initData();
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.background));
        mApproveChildIngPresenter.showApproveIngLis(mXrclv, AppConstants.userToken(getContext()));
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApproveChildIngPresenter.showApproveIngLis(mXrclv, AppConstants.userToken(getContext()));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApproveChildIngPresenter.showApproveIngLis(mXrclv, AppConstants.userToken(getContext()));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApproveChildIngPresenter.showApproveIngLis(mXrclv, AppConstants.userToken(getContext()));
            }

            @Override
            public void onLoadMore() {
                // Load-more ends at once because the last load already returned the full list.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the null checks in the asynchronous callbacks below rely on
        // this.
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        // Unchecked because the presenter calls it synchronously from showApproveIngLis, while the
        // views are bound.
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
        // No page rollback is needed here, since every network request comes from a full reload.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Called for a 403 reply. The server message is toasted before ExitUtil.exit receives this
        // context and activity.
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }
}
