/*
 * Shows a paged list of community exchange posts in an XRecyclerView, loading ten items per page
 * for the stored user and location through CommutationPresenter. Pull-to-refresh resets to page 1,
 * and load-more moves to the next page. A failure steps the page back so the next load-more
 * retries the same page. The fragment also registers itself as a notify listener, and an
 * addSuccess notice reloads from page 1.
 */
package com.belvovio.propro.community.f_neighbourhood.commutation;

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
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 社区Fragment
 */

public class CommutationFragment extends Fragment implements CommutationView, IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;

    private CommutationPresenter mCommutationPresenter;
    /**
     * Page number used for the next request; starts at 1 and is kept in step by refresh,
     * load-more, failed and getDate.
     */
    private int page = 1;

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

        // Registers this instance under the key CommutationFragment; getDate below handles the
        // notices delivered through it.
        AppConstants.setNotifyListener("CommutationFragment", this);
        //添加分割线
        MyDecoration decoration = new MyDecoration(getContext(), 0, 10, R.color.line);
        mXrclv.verticalLayoutManager().addItemDecoration(decoration);

        mCommutationPresenter = new CommutationPresenter(getContext(), getActivity(), this);
        // The first load asks for page "1" with size "10", matching the initial value of page.
        mCommutationPresenter.showActivitiesList(mXrclv, AppConstants.userId_Community(getContext()),
                AppConstants.location(getContext(), "Longitude"), AppConstants.location(getContext(), "Latitude"),
                "1", "10");
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mCommutationPresenter.showActivitiesList(mXrclv, AppConstants.userId_Community(getContext()),
                        AppConstants.location(getContext(), "Longitude"), AppConstants.location(getContext(), "Latitude"),
                        page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // page is increased before the request is sent, and failed rolls it back. For
                // example, if page 3 fails it returns to 2, so the next load-more asks for 3
                // again.
                page++;
                mCommutationPresenter.loadMoreActivitiesList(mXrclv, AppConstants.userId_Community(getContext()),
                        AppConstants.location(getContext(), "Longitude"), AppConstants.location(getContext(), "Latitude"),
                        page + "", "10");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mXrclv to null, which is why getDate checks it before reloading.
        ButterKnife.unbind(this);
    }

    @Override
    public void failed(String message) {
        // Only load-more raises page above 1, so a failure on page 1 leaves it unchanged.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(getContext(), message);
    }


    @Override
    public void start() {

    }

    @Override
    public void empty() {

    }

    @Override
    public void success() {

    }


    @Override
    public void getDate(String flag, Object date) {
        // Other flags are ignored, and the reload is skipped once the view has been destroyed.
        if (flag.equals("addSuccess") && mXrclv != null) {
            page = 1;
            mCommutationPresenter.showActivitiesList(mXrclv, AppConstants.userId_Community(getContext()),
                    AppConstants.location(getContext(), "Longitude"), AppConstants.location(getContext(), "Latitude"),
                    page + "", "10");
        }
    }
}
