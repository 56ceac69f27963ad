/*
 * Fragment that shows a list loaded by TribePresenter into its XRecyclerView and reloads it on
 * pull-to-refresh or when notified that an item was added. It registers itself in AppConstants as
 * the listener named TribeFragment, so an addSuccess notification arriving through getDate
 * triggers a reload.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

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
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class TribeFragment extends Fragment implements TribeView,IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    private TribePresenter mTribePresenter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes before the first load, and the presenter is created here because
        // mXrclv is bound only in onCreateView, which runs earlier.
        AppConstants.setNotifyListener("TribeFragment",this);
        mTribePresenter = new  TribePresenter(this, getContext());
        mTribePresenter.getArticleNum(mXrclv);
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mTribePresenter.getArticleNum(mXrclv);
            }

            @Override
            public void onLoadMore() {
                // There is no paging here: load more just ends the spinner and shows the
                // no-more-data footer text.
                mXrclv.refreshComplete();
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, mXrclv is null, which is why getDate checks it before reloading.
        ButterKnife.unbind(this);
    }

    @Override
    public void failed(String t) {
        ToastUtil.showToast(getContext(), t);
    }

    @Override
    public void start() {

    }

    @Override
    public void success() {

    }

    @Override
    public void empty() {

    }

    @Override
    public void getDate(String Type, Object o) {
        if(Type.equals("addSuccess") && mXrclv != null){
            mTribePresenter.getArticleNum(mXrclv);
        }
    }
}
