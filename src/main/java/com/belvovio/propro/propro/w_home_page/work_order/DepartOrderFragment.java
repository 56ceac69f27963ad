/*
 * Shows a paged, pull-to-refresh list of work orders, filtered by a project the user picks from a
 * dialog. Views are bound in onCreateView. onActivityCreated then creates the presenter, loads
 * page 1 and wires the retry, refresh, load-more and project-row listeners. The fragment owns the
 * chosen project id and the current page number and passes both into every presenter request. The
 * presenter reports back through the DepartOrderView methods, which switch the loading layout
 * between its loading, content, empty and error states or show toasts.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

import me.shihao.library.XRecyclerView;

public class DepartOrderFragment extends Fragment implements DepartOrderView, View.OnClickListener {

    @Bind(R.id.tv_project)
    TextView mTvProject;
    @Bind(R.id.llay_project)
    LinearLayout mLlayProject;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    //请求加载动画
    private RequestLoadingDialog requestLoadingDialog;
    private DepartOrderPresenter mDepartOrderPresenter;
    /**
     * Sent as projectId on every list request until the user picks a project in the community
     * dialog, which replaces it with the chosen id.
     */
    private String mProjectId = "0";
    /**
     * Page number of the most recent list request. It is reset to 1 for a refresh, retry or
     * project change, incremented before each load-more, and stepped back in failed when a
     * load-more fails.
     */
    private int page = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_order_depart, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateView so that the context and activity are available.
        // Every listener wired below calls this presenter, so it must exist before any of them can
        // fire.
        mDepartOrderPresenter = new DepartOrderPresenter(getContext(), getActivity(), this);
        requestLoadingDialog = new RequestLoadingDialog(getContext());

        mLlayProject.setOnClickListener(this);
        // Initial load of page 1 with 10 rows. page is still 1 at this point, so the literal "1"
        // matches it.
        mDepartOrderPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(getContext()), mProjectId, "1", "10");
        // Tapping the error state reloads from page 1, so a later load-more continues from page 2.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDepartOrderPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(getContext()), mProjectId, "1", "10");
            }
        });
        // Tapping the empty state also restarts at page 1 for the current project.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDepartOrderPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(getContext()), mProjectId, "1", "10");
            }
        });


        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mDepartOrderPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(getContext()), mProjectId, page+"", "10");
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. If the request fails, failed
                // decrements it, so the next load-more asks for the same page again. For example,
                // page 2 becomes 3, the request fails and page returns to 2.
                page++;
                mDepartOrderPresenter.LoadMoreWorkOrderWaitingList(mXrclv, AppConstants.userToken(getContext()), mProjectId, page+"", "10");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. success, failed and empty check mLoadingLayout for null first,
        // so presenter callbacks that arrive after this point return without touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> communityLists) {
        // Closes the dialog opened in onClick before the project list request was sent.
        requestLoadingDialog.dismiss();
        // An empty project list only shows a toast. No dialog opens and the current filter stays
        // unchanged.
        if(communityLists.isEmpty()){
            ToastUtil.showToast(getContext(),"暂时没有可选择的项目");
        }else {
            CommunityDialog communityDialog = new CommunityDialog(getContext(),communityLists, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String project_id,String project_name) {
                    // Choosing a project stores its id, shows its name and reloads from page 1, so
                    // earlier pages of the previous project are replaced.
                    mProjectId = project_id;
                    mTvProject.setText(project_name);
                    page = 1;
                    mDepartOrderPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(getContext()), mProjectId, page + "", "10");
                }
            });
            communityDialog.show();
        }
    }

    @Override
    public void getCommunityFailed(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(getContext(), message);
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
        // A page-1 failure replaces the list with the state view showing the message. Tapping that
        // view retries through the state click listener.
        mLoadingLayout.showState(message);
    }

    @Override
    public void start() {
        // Switches the layout to its loading state. The presenter calls this before every
        // first-page request.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty("您所在的部门暂时没有工单");
    }

    @Override
    public void failureToken(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(getContext(), message);
        // After a token failure the toast is shown and the user is sent out through ExitUtil.
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onClick(View v) {
        // Only the project row is registered with this listener, so the click reloads the project
        // list behind the loading dialog.
        if (v == mLlayProject) {
            requestLoadingDialog.show();
            mDepartOrderPresenter.getCommunity(AppConstants.userToken(getContext()));
        }
    }
}
