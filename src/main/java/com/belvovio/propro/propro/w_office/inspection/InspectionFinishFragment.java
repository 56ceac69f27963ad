/*
 * Shows a paged list of inspection records loaded through an InspectionFinishPresenter, and maps
 * the presenter's callbacks onto a LoadingLayout's loading, empty, content and error states.
 * onCreateView binds the views, then onActivityCreated creates the presenter, loads page 1 and
 * wires the listeners, so the presenter exists only from that point. The fragment alone owns the
 * page counter. Refresh and the retry taps reset it to 1, load-more raises it before asking for
 * that page, and a failed load-more lowers it again. After onDestroyView the bound fields are
 * null, and the result callbacks return early.
 */
package com.belvovio.propro.propro.w_office.inspection;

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

public class InspectionFinishFragment extends Fragment implements View.OnClickListener,InspectionFinishView{

    @Bind(R.id.rclv_inspection_finish)
    XRecyclerView mRclvInspectionFinish;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Page last requested; a full reload sets it to 1 and each load-more adds 1, so after two
     * load-mores it is 3.
     */
    private int page =1;
    private InspectionFinishPresenter mInspectionFinishPresenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_inspection_finish, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRclvInspectionFinish.verticalLayoutManager().addItemDecoration(
                new MyDecoration(getContext(), 0,1, R.color.colorAccent));
        mInspectionFinishPresenter = new InspectionFinishPresenter(this,getContext());
        // The first load asks for page 1, matching the field's start value.
        mInspectionFinishPresenter.showInspectionFinishList(mRclvInspectionFinish, AppConstants.userId(getContext()),"1");
        
        // Empty and error taps share one retry: reset the counter and reload page 1, which also
        // clears the presenter's list first.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mInspectionFinishPresenter.showInspectionFinishList(mRclvInspectionFinish, AppConstants.userId(getContext()),"1");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mInspectionFinishPresenter.showInspectionFinishList(mRclvInspectionFinish, AppConstants.userId(getContext()),"1");
            }
        });
        mRclvInspectionFinish.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A full reload raises the presenter's refresh count, so load-more responses still
                // in flight for the old list are dropped.
                page = 1;
                mInspectionFinishPresenter.showInspectionFinishList(mRclvInspectionFinish, AppConstants.userId(getContext()), page+"");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so page+"" names the next page, e.g. 1 becomes "2";
                // ShowInspectionFinishFailed lowers it again if that page fails.
                page++;
                mInspectionFinishPresenter.LoadMoreInspectionFinishList(mRclvInspectionFinish, AppConstants.userId(getContext()), page+"");
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void start() {
        // Called from the start of every full reload, which this fragment triggers only while its
        // views are bound.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // Network responses can arrive after onDestroyView has cleared the bound fields; this
        // check skips them.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void ShowInspectionFinishListSuccess() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowInspectionFinishFailed(String msg) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // E.g. page 3 fails: the counter returns to 2, so the next load-more asks for 3 again.
            // The footer stops, and the message appears as a toast.
            page--;
            mRclvInspectionFinish.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // With page 1 the whole screen switches to the error state, and tapping it reloads page 1
        // through the state listener.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields that the null checks above depend on.
        ButterKnife.unbind(this);
    }
}
