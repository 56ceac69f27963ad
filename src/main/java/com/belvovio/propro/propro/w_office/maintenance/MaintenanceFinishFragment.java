/*
 * Shows a paged list of finished maintenance records with pull-to-refresh, load-more and a loading
 * layout for loading, empty, error and content states. onActivityCreated configures the list and
 * asks a MaintenanceFinishPresenter for page 1, passing the list itself and the current user id.
 * The presenter reports back through the MaintenanceFinishView callbacks, which switch the loading
 * layout. The page field is shared by all the listeners: refresh and both retry clicks reset it to
 * 1, load-more increments it, and a failed load-more steps it back. Views are unbound in
 * onDestroyView, so the callbacks that check for null ignore results arriving after that.
 */
package com.belvovio.propro.propro.w_office.maintenance;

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

/**
 * 完成保养
 */
public class MaintenanceFinishFragment extends Fragment implements View.OnClickListener, MaintenanceFinishView {
    @Bind(R.id.rclv_maintenance_finish)
    XRecyclerView mRclvMaintenanceFinish;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private MaintenanceFinishPresenter mMaintenanceFinishPresenter;
    /**
     * One-based number of the last page requested; strings like "1" are built from it for the
     * presenter.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_maintenance_finish, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here, after onCreateView has bound the fields, so the list is non-null;
        // MyDecoration adds a divider between rows.
        mRclvMaintenanceFinish.verticalLayoutManager()
                .addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.colorAccent));
        mMaintenanceFinishPresenter = new MaintenanceFinishPresenter(this, getContext());
        // The first load always asks for page "1", matching the field's initial value.
        mMaintenanceFinishPresenter.showMaintenanceFinishList(mRclvMaintenanceFinish, AppConstants.userId(getContext()), "1");
        // Clicking the empty view retries from page 1, discarding any load-more position.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMaintenanceFinishPresenter.showMaintenanceFinishList(mRclvMaintenanceFinish, AppConstants.userId(getContext()), "1");
            }
        });
        // The same retry from page 1, for the error view set by showState.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMaintenanceFinishPresenter.showMaintenanceFinishList(mRclvMaintenanceFinish, AppConstants.userId(getContext()), "1");
            }
        });
        mRclvMaintenanceFinish.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMaintenanceFinishPresenter.showMaintenanceFinishList(mRclvMaintenanceFinish, AppConstants.userId(getContext()), page + "");
            }

            @Override
            public void onLoadMore() {
                // 上拉加载下一页
                page++;
                // page is increased before the call, so the request asks for the next page; for
                // example after pages 1 and 2 are shown, page becomes 3 and "3" is sent.
                mMaintenanceFinishPresenter.LoadMoreMaintenanceFinishList(mRclvMaintenanceFinish, AppConstants.userId(getContext()), page + "");
            }
        });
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
        // After onDestroyView the fields are null, so a callback arriving later returns instead of
        // throwing.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void ShowMiantenanceFinishListSuccess() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowMiantenanceFinishFailed(String error) {
        if (mLoadingLayout == null) return;
        // Example: loading page 3 fails, page goes back to 2, and the next load-more increments it
        // to 3 again, retrying the same page while the rows already shown stay.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mRclvMaintenanceFinish.refreshComplete();
            ToastUtil.showToast(getContext(), error);
            return;
        }
        // A first-page failure, whether from the initial load, refresh or a retry, replaces the
        // list with the error state, whose click reloads page 1.
        mLoadingLayout.showState(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the destroyed view can be released; the null checks in the
        // callbacks depend on this.
        ButterKnife.unbind(this);
    }


}
