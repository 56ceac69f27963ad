/*
 * Shows the list of application types to choose from. The fragment inflates and binds its views,
 * then creates an ApplyPresenter that loads the list into the recycler and reports progress back
 * through the ApplyView callbacks. Each of these callbacks changes the state of the loading
 * layout. A tap on the empty view, a tap on the error view and a pull-to-refresh all run the same
 * load again with the current token.
 */
package com.belvovio.propro.propro.w_office.approve.apply;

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

public class ApplyFragment extends Fragment implements ApplyView {
    private ApplyPresenter mApplyPresenter;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to happen here, before onActivityCreated, which uses mXrclv and
        // mLoadingLayout.
        View root = inflater.inflate(R.layout.fragment_approve_apply, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created again each time the activity is created, and it starts the
        // first load right away.
        mApplyPresenter=new ApplyPresenter(getContext(),this);
        // verticalLayoutManager returns the recycler, so the decoration is added to the same view.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0,20, R.color.background));
        mApplyPresenter.showApplyType(mXrclv, AppConstants.userToken(getContext()));
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApplyPresenter.showApplyType(mXrclv,AppConstants.userToken(getContext()));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mApplyPresenter.showApplyType(mXrclv,AppConstants.userToken(getContext()));

            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApplyPresenter.showApplyType(mXrclv,AppConstants.userToken(getContext()));
            }

            @Override
            public void onLoadMore() {
                // There is no paging, so load-more only ends without showing a footer.
                mXrclv.loadMoreNoView();
            }
        });
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    /**
     * Network responses can arrive after onDestroyView has unbound the views and set
     * mLoadingLayout to null; these checks make such late callbacks do nothing.
     */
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
        mLoadingLayout.showState(msg);
    }

    /**
     * Shows the server's message, then passes control to ExitUtil.exit with this fragment's
     * context and activity.
     */
    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(getContext(),msg);
        ExitUtil.exit(getContext(),getActivity());
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references through the binder so that later callbacks see null.
        ButterKnife.unbind(this);
    }



}
