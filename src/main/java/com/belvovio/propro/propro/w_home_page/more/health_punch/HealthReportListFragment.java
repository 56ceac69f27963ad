/*
 * Shows a paged list of health reports filtered by the healthySituation, projectId and reportTime
 * arguments the fragment was created with. The presenter fills the recycler view and reports back
 * through start, empty, success and failed, which switch the loading layout between its loading,
 * empty, content and error states. Each page holds ten items. The first load, retry and
 * pull-to-refresh ask for page 1, and load-more asks for the page after the current one.
 */
package com.belvovio.propro.propro.w_home_page.more.health_punch;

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

public class HealthReportListFragment extends Fragment implements HealthReportListView {

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private HealthReportListPresenter mHealthReportListPresenter;
    /**
     * Page of the last request; failed uses it to tell a load-more failure (page above 1) from a
     * first-page failure.
     */
    private int page = 1;

    private String healthySituation = "";
    private String projectId = "";
    private String reportTime = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrclv, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mHealthReportListPresenter = new HealthReportListPresenter(getContext(), this);

        // getArguments must hold all three keys, as HealthReportActivity's bundles do; a fragment
        // created without arguments would throw here on the null bundle.
        healthySituation = getArguments().getString("healthySituation");
        projectId = getArguments().getString("projectId");
        reportTime = getArguments().getString("reportTime");

        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mHealthReportListPresenter.showHealthReportList(mXrclv, AppConstants.userToken(getContext()), healthySituation, projectId, reportTime, "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page is reset before the retry so that, if it fails again, failed treats it as a
                // first-page error instead of stepping the count back.
                page = 1;
                mHealthReportListPresenter.showHealthReportList(mXrclv, AppConstants.userToken(getContext()), healthySituation, projectId, reportTime, "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mHealthReportListPresenter.showHealthReportList(mXrclv, AppConstants.userToken(getContext()), healthySituation, projectId, reportTime, "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mHealthReportListPresenter.showHealthReportList(mXrclv, AppConstants.userToken(getContext()), healthySituation, projectId, reportTime, page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, and failed steps it back. Example: after pages 1
                // and 2 have loaded, a failed load-more for page 3 returns page to 2, so the next
                // load-more asks for page 3 again.
                page++;
                mHealthReportListPresenter.loadMoreHealthReportList(mXrclv, AppConstants.userToken(getContext()), healthySituation, projectId, reportTime, page + "", "10");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, mLoadingLayout is null, and the callbacks below check for that, so a
        // presenter reply that arrives after the view is gone is ignored.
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
    public void failed(String message) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), message);
            return;
        }
        // A first-page failure swaps the list for the error state with the message; the state
        // click listener set in onActivityCreated retries page 1.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        // A rejected token shows the message and hands both the context and the activity to
        // ExitUtil.exit.
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }
}
