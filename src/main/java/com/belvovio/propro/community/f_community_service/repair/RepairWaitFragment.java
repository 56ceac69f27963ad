/*
 * Shows a paged list of repair records in an XRecyclerView wrapped by a LoadingLayout. It
 * implements RepairWaitView, whose callbacks switch that layout between loading, empty, content
 * and error states, and hands itself to RepairWaitPresenter as that view. The first page is
 * requested once the activity is created. Refresh and the layout's retry and empty taps reload
 * page 1 through showRepairList, while load-more fetches the next page through loadMoreRepairList.
 * The page field is the only paging state: it rises before each load-more and is walked back when
 * a later page fails.
 */
package com.belvovio.propro.community.f_community_service.repair;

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

/**
 * 待分配
 */

public class RepairWaitFragment extends Fragment implements RepairWaitView {


    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private RepairWaitPresenter mWaitDistributionPresenter;

    /**
     * Page last requested; it starts at 1 and is rewritten by refresh, retry, empty taps and
     * load-more.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrecy_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mWaitDistributionPresenter = new RepairWaitPresenter(getContext(), getActivity(), this);
        // Uses the literal "1" as the page, matching page's initial value. The fifth argument "1"
        // is the slot where the finished and in-process lists pass "3" and "2".
        mWaitDistributionPresenter.showRepairList(mXrclv, AppConstants.userToken_Community(getContext()), "2", AppConstants.userId_Community(getContext()), "1", "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before requesting again, so the next load-more continues from page 2.
                page = 1;
                mWaitDistributionPresenter.showRepairList(mXrclv, AppConstants.userToken_Community(getContext()), "2", AppConstants.userId_Community(getContext()), "1", "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mWaitDistributionPresenter.showRepairList(mXrclv, AppConstants.userToken_Community(getContext()), "2", AppConstants.userId_Community(getContext()), "1", "1", "10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                page = 1;
                mWaitDistributionPresenter.showRepairList(mXrclv, AppConstants.userToken_Community(getContext()), "2", AppConstants.userId_Community(getContext()), "1", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                //加载更多
                page++;
                // page was incremented just above, so this asks for the next page; failed()
                // decrements it if the request fails.
                mWaitDistributionPresenter.loadMoreRepairList(mXrclv, AppConstants.userToken_Community(getContext()), "2", AppConstants.userId_Community(getContext()), "1", page + "", "10");

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so empty, success and failed return early once the view is
        // gone.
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
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // Example: with page 1 loaded, load-more sets page to 2. That request fails, page goes
            // back to 1, and the next load-more asks for page 2 again.
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // A page 1 failure (first load, refresh or retry) replaces the list with the error state
        // showing msg.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Shows the message before handing context and activity to ExitUtil.exit.
        ToastUtil.showToast(getContext(),msg);
        ExitUtil.exit(getContext(),getActivity());
    }
}
