/*
 * Shows one user's in-process maintenance tasks in a pull-to-refresh, load-more list inside a
 * loading layout. After the views are bound, onActivityCreated creates the presenter, loads page
 * 1, and wires retry taps, pull-to-refresh and load-more to it. The presenter reports back through
 * the MaintenanceProcessView callbacks, which switch the loading layout. The page field is the
 * only paging state: every full reload resets it to 1, and each load-more raises it before its
 * request. The fragment also registers itself as a notify listener, so getDate can trigger a
 * reload.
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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MaintenanceProcessFragment extends Fragment implements View.OnClickListener, MaintenanceProcessView, IDNotifyListener {
    @Bind(R.id.rclv_maintenance_process)
    XRecyclerView mRclvMaintenanceProcess;
    /**
     * The last page requested. Failure handling reads it to tell a failed load-more (page above 1)
     * from a failed first load.
     */
    private int page=1;
    private MaintenanceProcessPresenter mMaintenanceProcessPresenter;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maintenance_process, container, false);
        // Binding must happen here, before onActivityCreated, which uses both bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRclvMaintenanceProcess.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.colorAccent));
        // Registers this fragment under that key; getDate below reacts to what it receives.
        AppConstants.setNotifyListener("MaintenanceProcessSubmitActivity", this);
        mMaintenanceProcessPresenter=new MaintenanceProcessPresenter(this,getContext());
        // Initial full load. page already starts at 1, so it matches the "1" sent here.
        mMaintenanceProcessPresenter.showMaintenanceProcessList(mRclvMaintenanceProcess, AppConstants.userId(getContext()),"1");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting page keeps the next load-more asking for page 2 after this reload.
                page = 1;
                mMaintenanceProcessPresenter.showMaintenanceProcessList(mRclvMaintenanceProcess, AppConstants.userId(getContext()),"1");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMaintenanceProcessPresenter.showMaintenanceProcessList(mRclvMaintenanceProcess, AppConstants.userId(getContext()),"1");
            }
        });
        mRclvMaintenanceProcess.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mMaintenanceProcessPresenter.showMaintenanceProcessList(mRclvMaintenanceProcess,AppConstants.userId(getContext()),page+"");
            }
            @Override
            public void onLoadMore() {
                // Raised before sending, so page always names the page in flight. For example,
                // with page 2 shown, load-more asks for 3, and a failure rolls page back to 2 so
                // the next attempt repeats 3.
                page++;
                mMaintenanceProcessPresenter.LoadMoreMaintenanceProcessList(mRclvMaintenanceProcess,AppConstants.userId(getContext()),page+"");
            }
        });
    }
    @Override
    public void onClick(View v) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // Presenter callbacks can arrive after onDestroyView has unbound the views; this check
        // skips them then.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void ShowMiantenanceProcessListSuccess() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowMiantenanceProcessFailed(String errorMsg) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Ends the load-more footer, because the presenter's load-more failure paths do not
            // end it themselves.
            mRclvMaintenanceProcess.refreshComplete();
            ToastUtil.showToast(getContext(), errorMsg);
            return;
        }
        // A failure with page 1 replaces the list with the error state, whose tap listener reloads
        // page 1.
        mLoadingLayout.showState(errorMsg);
    }

    @Override
    public void getDate(String key, Object data) {
        // Only the "success" key triggers a reload from page 1; the data argument is not read.
        if(key.equals("success")){
            page = 1;
            mMaintenanceProcessPresenter.showMaintenanceProcessList(mRclvMaintenanceProcess,AppConstants.userId(getContext()),"1");
        }
    }
}
