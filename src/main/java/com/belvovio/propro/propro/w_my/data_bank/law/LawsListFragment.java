/*
 * Shows one category's paged law list, 20 items per page. onCreate reads the category "id",
 * onCreateView inflates and binds the views, and onActivityCreated builds a LawsListPresenter and
 * requests page 1. Refresh and taps on the empty or error view reset page to 1, load-more
 * increments it, and failed steps it back when a later page fails. Because onDestroyView unbinds
 * the views, empty, success and failed check mLoadingLayout first.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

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
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class LawsListFragment extends Fragment implements LawsListView {

    @Bind(R.id.xrclv)
    XRecyclerView recycler;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private LawsListPresenter mLawsListPresenter;
    String id = "";
    /**
     * Number of the last page requested. failed uses it to tell a first-load error (1) from a
     * load-more error (above 1).
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_laws_list, container, false);//加载布局
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Requires an arguments bundle carrying "id", as LawListActivity supplies. Without a
        // bundle this line throws.
        id = arguments.getString("id");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so recycler and mLoadingLayout are already
        // bound here.
        mLawsListPresenter = new LawsListPresenter(getContext(), this);

        recycler.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        initView();

    }

    private void initView() {
        page = 1;//页面重建后从第一页重新加载
        // page was just reset, so it agrees with the literal "1" passed here.
        mLawsListPresenter.showLowsList(recycler, AppConstants.userToken(getContext()), id, "1", "20");

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mLawsListPresenter.showLowsList(recycler, AppConstants.userToken(getContext()), id, "1", "20");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mLawsListPresenter.showLowsList(recycler, AppConstants.userToken(getContext()), id, "1", "20");
            }
        });

        recycler.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mLawsListPresenter.showLowsList(recycler, AppConstants.userToken(getContext()), id, page + "", "20");
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request. For example, with pages 1 and 2
                // loaded, load-more asks for 3; if that fails, failed returns page to 2, and the
                // next load-more asks for 3 again.
                page += 1;
                mLawsListPresenter.loadMoreLowsList(recycler, AppConstants.userToken(getContext()), id, page + "", "20");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound fields stay null from here until onCreateView runs again.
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
            page--;
            recycler.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // On a first-load error, the state view replaces the list, and tapping it restarts from
        // page 1.
        mLoadingLayout.showState(msg);
    }

    /**
     * token失效返回登录页
     */
    @Override
    public void failureToken(String str) {
        ToastUtil.showToast(getContext(), str);
        ExitUtil.exit(getContext(), getActivity());
    }
}
