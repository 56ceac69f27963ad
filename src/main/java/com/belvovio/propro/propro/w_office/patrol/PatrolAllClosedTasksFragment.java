/*
 * Shows the closed patrol tasks in a pull-to-refresh list and implements the view callbacks that
 * the presenter drives. Views are bound in onCreateView, while the presenter is created and the
 * first load is started in onActivityCreated, once the bound views exist. Every reload path calls
 * the same showPatrolCloseList with the current user id: the state tap, the empty tap and
 * pull-to-refresh. The four callbacks switch LoadingLayout between loading, empty, content and a
 * message state, and onDestroyView cancels this fragment's pending requests before unbinding.
 */
package com.belvovio.propro.propro.w_office.patrol;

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
import com.belvovio.propro.util.VolleySingleton;

import me.shihao.library.XRecyclerView;

/**
 * 业务名称：巡更任务界面  —已关闭任务
 */

public class PatrolAllClosedTasksFragment extends Fragment implements PatrolAllClosedTasksView {

    @Bind(R.id.xrv_patrol)
    XRecyclerView mXrvPatrol;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private PatrolAllClosedTasksPresenter mPatrolAllClosedTasksPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_patrol_allclosed_tasks,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // verticalLayoutManager returns the recycler view, which lets the divider decoration be
        // chained onto the same call.
        mXrvPatrol.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        // The presenter keeps this fragment as its view and uses it as the tag of each request it
        // sends.
        mPatrolAllClosedTasksPresenter=new PatrolAllClosedTasksPresenter(this, getContext());
        mPatrolAllClosedTasksPresenter.showPatrolCloseList(mXrvPatrol, AppConstants.userId(getContext()));
        // A tap on the error state reloads the whole list, the same call that refresh makes.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPatrolAllClosedTasksPresenter.showPatrolCloseList(mXrvPatrol, AppConstants.userId(getContext()));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPatrolAllClosedTasksPresenter.showPatrolCloseList(mXrvPatrol, AppConstants.userId(getContext()));
            }
        });
        mXrvPatrol.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPatrolAllClosedTasksPresenter.showPatrolCloseList(mXrvPatrol, AppConstants.userId(getContext()));
            }

            @Override
            public void onLoadMore() {
                // No further page is requested; the footer is only told there is no more data, so
                // the list always comes from a single full load.
                mXrvPatrol.loadMoreNoData();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels queued requests whose tag is this fragment, the tag the presenter sets, so late
        // responses do not reach views that the next line nulls.
        VolleySingleton.getVolleySingleton(getContext()).getRequestQueue().cancelAll(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        // Called by the presenter before each full load.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        // The presenter passes the server's message or a fixed network or parse text, and a tap on
        // this state reloads.
        mLoadingLayout.showState(msg);
    }
}
