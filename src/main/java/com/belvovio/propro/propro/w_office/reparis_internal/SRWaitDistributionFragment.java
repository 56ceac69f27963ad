/*
 * Shows a pageable list of orders fetched by SRWaitDistributionPresenter. It implements
 * SRWaitDistributionView so the presenter can switch the LoadingLayout between loading, content,
 * empty and error states. The first display, pull-to-refresh and taps on the error or empty state
 * all reload from page 1, while load-more asks the presenter for the next page. The page field is
 * the only paging state: it advances before a load-more request and steps back when that request
 * fails, so a retry asks for the same page.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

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
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class SRWaitDistributionFragment extends Fragment implements View.OnClickListener, SRWaitDistributionView {

    @Bind(R.id.xrv_sr_wait_distribution)
    XRecyclerView mXrvSrWaitDistribution;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private SRWaitDistributionPresenter mSrWaitDistributionPresenter;
    /**
     * The page most recently requested; 1 means only the first page is loaded.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sr_wait_distribution, container, false);
        // Fills the @Bind fields, which stay null until this runs and are nulled again in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // add itemdecoration
        mXrvSrWaitDistribution.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 10, R.color.line));
        //初始化presenter
        mSrWaitDistributionPresenter = new SRWaitDistributionPresenter(this, getContext());
        // Initial load of page 1, run after the presenter is created just above and while the
        // bound views exist; the type and state strings are sent unchanged.
        mSrWaitDistributionPresenter.ShowSRWaitDistributionList(mXrvSrWaitDistribution, AppConstants.userId(getContext()), "2", "1", "1");
        //设置刷新事件
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets paging before a full reload, so the next load-more asks for page 2 and a
                // reload failure shows the error state rather than a toast.
                page = 1;
                mSrWaitDistributionPresenter.ShowSRWaitDistributionList(mXrvSrWaitDistribution, AppConstants.userId(getContext()), "2", "1", "1");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mSrWaitDistributionPresenter.ShowSRWaitDistributionList(mXrvSrWaitDistribution, AppConstants.userId(getContext()), "2", "1", "1");
            }
        });

        mXrvSrWaitDistribution.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mSrWaitDistributionPresenter.ShowSRWaitDistributionList(mXrvSrWaitDistribution, AppConstants.userId(getContext()), "2", "1", page + "");
            }

            @Override
            public void onLoadMore() {
                // Increments before the request, so after the first page the first load-more sends
                // pageIndex "2".
                ++page;
                mSrWaitDistributionPresenter.LoadMoreSRWaitDistributionList(mXrvSrWaitDistribution, AppConstants.userId(getContext()), "2", "1", page + "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the null checks in empty, success and failed keep responses that
        // arrive after this from touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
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
        // Example: a load-more for page 3 fails, page drops to 2, and the next load-more asks for
        // 3 again. Full reloads always run with page 1, so their failures fall through to
        // showState.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrvSrWaitDistribution.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // Shows the message in the error state, whose click listener set above reloads page 1.
        mLoadingLayout.showState(msg);
    }
}
