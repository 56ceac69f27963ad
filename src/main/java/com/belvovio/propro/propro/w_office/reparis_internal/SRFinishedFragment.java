/*
 * Shows the current user's finished work orders in a paged list. The fragment owns the page
 * counter and the loading layout, and SRFinishedPresenter posts the requests and answers through
 * the SRFinishedView methods here. Page 1 is requested on activity creation, on pull-to-refresh,
 * on taps of the error or empty state, and on a "success" notification. Load-more raises the
 * counter and appends rows, and a failed later page lowers the counter again.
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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class SRFinishedFragment extends Fragment implements SRFinishedView,IDNotifyListener{


    @Bind(R.id.xrv_sr_finish)
    XRecyclerView mXrvSrFinish;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Last page requested: reset to 1 before every full reload, raised by onLoadMore and lowered
     * by failed when that page does not arrive.
     */
    private  int page = 1;
    private SRFinishedPresenter mSrFinishedPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sr_finished,container,false);
        // Binding fills mXrvSrFinish and mLoadingLayout before onActivityCreated uses them.
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mXrvSrFinish.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(),0,10, R.color.line));

        // Registered under "EvaluateSubmitActivity" so that getDate can reload page 1 when a
        // "success" notification comes in.
        AppConstants.setNotifyListener("EvaluateSubmitActivity",this);

        mSrFinishedPresenter = new SRFinishedPresenter(this,getContext());
        // The first load and both retry listeners request page "1"; the retries reset page to 1.
        mSrFinishedPresenter.showSRFinishLish(mXrvSrFinish,AppConstants.userId(getContext()),"2","3","1");


        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mSrFinishedPresenter.showSRFinishLish(mXrvSrFinish,AppConstants.userId(getContext()),"2","3","1");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mSrFinishedPresenter.showSRFinishLish(mXrvSrFinish,AppConstants.userId(getContext()),"2","3","1");

            }
        });

        mXrvSrFinish.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mSrFinishedPresenter.showSRFinishLish(mXrvSrFinish,AppConstants.userId(getContext()),"2","3",page+"");
            }

            @Override
            public void onLoadMore() {
                // The counter goes up before the request: from page 1 this asks for "2", and if
                // that fails, failed brings the counter back to 1 so the next load-more asks for
                // "2" again.
                page++;
                mSrFinishedPresenter.LoadMoreSRFinishLish(mXrvSrFinish,AppConstants.userId(getContext()),"2","3",page+"");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls both views, and the null checks in empty, success and failed then ignore
        // responses that arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        // No null check here, because start is only called from showSRFinishLish before its
        // request is queued.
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
    public void failed(String error) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrvSrFinish.refreshComplete();
            ToastUtil.showToast(getContext(), error);
            return;
        }
        // A first-page failure replaces the list with the error state, and the click listener on
        // that state reloads page 1.
        mLoadingLayout.showState(error);
    }

    @Override
    public void getDate(String type, Object msg) {
        // Only a "success" notification reloads the list, and only while the list view is still
        // bound.
        if (type.equals("success") && mXrvSrFinish != null){
            page = 1;
            mSrFinishedPresenter.showSRFinishLish(mXrvSrFinish,AppConstants.userId(getContext()),"2","3","1");
        }
    }
}
