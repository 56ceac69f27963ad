/*
 * Shows the current user's in-process work orders in a paged list. Page 1 is requested on activity
 * creation, on pull-to-refresh and on taps of the empty or error state. Load-more raises the page
 * counter, and a failure on a later page lowers it again and only shows a toast.
 * SRProcessPresenter makes the requests with this fragment as its SRProcessView. No notify
 * listener is registered, so only user actions reload the list.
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

public class SRProcessFragment extends Fragment  implements View.OnClickListener,SRProcessView{

    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.xrv_sr_process)
    XRecyclerView mXrvSrProcess;

    private SRProcessPresenter mSrProcessPresenter;

    /**
     * Last page requested: reset to 1 before every full reload, raised by onLoadMore and lowered
     * by ShowSRProcessListFailed when that page fails.
     */
    private int page =1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_sr_process,container,false);
        // Binding fills mLoadingLayout and mXrvSrProcess before onActivityCreated uses them.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mXrvSrProcess.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(),0,10, R.color.line));

        mSrProcessPresenter = new SRProcessPresenter(this,getContext());
        // The first load and both retry listeners request page "1"; the retries reset page to 1.
        mSrProcessPresenter.showSRProcessList(mXrvSrProcess,AppConstants.userId(getContext()),"2","2","1");

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mSrProcessPresenter.showSRProcessList(mXrvSrProcess,AppConstants.userId(getContext()),"2","2","1");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mSrProcessPresenter.showSRProcessList(mXrvSrProcess,AppConstants.userId(getContext()),"2","2","1");
            }
        });

        mXrvSrProcess.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mSrProcessPresenter.showSRProcessList(mXrvSrProcess,AppConstants.userId(getContext()),"2","2",page+"");
            }

            @Override
            public void onLoadMore() {
                // From page 1 this asks for "2". If that fails, the counter returns to 1, so the
                // next load-more asks for "2" again.
                page++;
                mSrProcessPresenter.LoadMoreSRProcessList(mXrvSrProcess,AppConstants.userId(getContext()),"2","2",page+"");
            }
        });
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // The null checks here and below skip responses that arrive after onDestroyView has
        // unbound the views.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void ShowSRProcessListSuccess() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowSRProcessListFailed(String error) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrvSrProcess.refreshComplete();
            ToastUtil.showToast(getContext(), error);
            return;
        }
        // A first-page failure replaces the list with the error state, and the click listener on
        // that state reloads page 1.
        mLoadingLayout.showState(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both views, which is what the callbacks' null checks test.
        ButterKnife.unbind(this);
    }

    /**
     * Empty, because the loading layout and the list use their own listeners set in
     * onActivityCreated.
     */
    @Override
    public void onClick(View view) {

    }
}
