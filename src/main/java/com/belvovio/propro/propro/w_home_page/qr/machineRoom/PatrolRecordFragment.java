/*
 * Shows a paged list of patrol records for one machine room, filtered by the all or the abnormal
 * radio button. The fragment keeps the filter, the room key taken from its deviceKey argument and
 * the current page. It asks PatrolRecordPresenter for pages of ten records. The presenter reports
 * back through the PatrolRecordView methods, which switch the LoadingLayout between loading,
 * empty, content and error states. Pull-to-refresh, the retry and empty taps, and a filter change
 * all restart at page 1, while load-more appends the next page.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class PatrolRecordFragment extends Fragment implements View.OnClickListener, PatrolRecordView {
    @Bind(R.id.rb_all)
    RadioButton mRbAll;
    @Bind(R.id.rb_abnormal)
    RadioButton mRbAbnormal;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private PatrolRecordPresenter mPatrolRecordPresenter;
    /**
     * Value sent as the state query parameter: "1" after rb_all is chosen, "2" after rb_abnormal.
     */
    private String isAllState = "1";
    private String qrcode = "";
    /**
     * Last page requested. It is reset to 1 on every fresh load and raised by onLoadMore, so after
     * two load-mores the next request asks for page 3.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patrol_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRbAll.setOnClickListener(this);
        mRbAbnormal.setOnClickListener(this);

        // Arguments must be set before the fragment is added, as MachineRoomActivity does, or
        // getArguments returns null here.
        qrcode = getArguments().getString("deviceKey");
        mPatrolRecordPresenter = new PatrolRecordPresenter(getContext(), this);
        initData();
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.background));
        // The first load passes the literal page "1", matching the initial value of page.
        mPatrolRecordPresenter.showList(mXrclv, AppConstants.userToken(getContext()), isAllState, qrcode, "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mPatrolRecordPresenter.showList(mXrclv, AppConstants.userToken(getContext()), isAllState, qrcode, "1", "10");

            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mPatrolRecordPresenter.showList(mXrclv, AppConstants.userToken(getContext()), isAllState, qrcode, "1", "10");
            }
        });

        //条目刷新加载监听
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPatrolRecordPresenter.showList(mXrclv, AppConstants.userToken(getContext()), isAllState, qrcode, page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Example: after page 1 has loaded, page becomes 2 and pageIndex "2" is requested.
                // If that request fails, failed lowers page back to 1, so the next load-more asks
                // for page 2 again.
                page++;
                mPatrolRecordPresenter.loadMoreList(mXrclv, AppConstants.userToken(getContext()), isAllState, qrcode, page + "", "10");

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a presenter response that arrives later finds mLoadingLayout
        // null, and the callbacks below skip it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mRbAll) {
            mRbAll.setChecked(true);
            mRbAbnormal.setChecked(false);
            isAllState = "1";
            page = 1;
            mPatrolRecordPresenter.showList(mXrclv, AppConstants.userToken(getContext()), isAllState, qrcode, page + "", "10");
        } else if (view == mRbAbnormal) {
            mRbAll.setChecked(false);
            mRbAbnormal.setChecked(true);
            isAllState = "2";
            page = 1;
            mPatrolRecordPresenter.showList(mXrclv, AppConstants.userToken(getContext()), isAllState, qrcode, page + "", "10");
        }
    }

    @Override
    public void start() {
        if (mLoadingLayout != null) mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout != null) mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout != null) mLoadingLayout.showContent();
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
        // A first-page failure replaces the list area with the message in the error state, whose
        // tap listener reloads page 1.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        // Server code 403 lands here: the message is shown, then ExitUtil.exit is given the
        // context and the activity.
        ExitUtil.exit(getContext(), getActivity());
    }
}
