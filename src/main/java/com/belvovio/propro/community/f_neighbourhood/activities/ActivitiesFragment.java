/*
 * Shows a paged list of neighbourhood activities in an XRecyclerView, asking ActivitiesPresenter
 * for pages of 10 with the community user ID and the stored longitude and latitude.
 * Pull-to-refresh goes back to page 1, load-more advances a page counter, and a failed load rolls
 * that counter back so the same page is requested again. The fragment also registers itself as a
 * notify listener under "ActivitiesFragment", and an "addSuccess" notification reloads the first
 * page.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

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

public class ActivitiesFragment extends Fragment implements ActivitiesView,IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    private ActivitiesPresenter mActivitiesPresenter;
    /**
     * Page last requested, starting at 1; onRefresh and an addSuccess notification reset it to 1,
     * onLoadMore raises it, and failed lowers it.
     */
    private int page  = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_recyclerview,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        AppConstants.setNotifyListener("ActivitiesFragment",this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(),0,10, R.color.line));
        mActivitiesPresenter = new ActivitiesPresenter(getContext(),getActivity(),this);
        // The first load passes page "1" and size "10" as literals while page still holds 1.
        mActivitiesPresenter.showActivitiesList(mXrclv,AppConstants.userId_Community(getContext()), AppConstants.location(getContext(), "Longitude"),AppConstants.location(getContext(),"Latitude"), "1", "10");
        //下拉刷新并加载更多
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mActivitiesPresenter.showActivitiesList(mXrclv,AppConstants.userId_Community(getContext()), AppConstants.location(getContext(), "Longitude"),AppConstants.location(getContext(),"Latitude"), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request goes out; failed undoes it, e.g. a failing page 3
                // returns the counter to 2 so the next load-more asks for 3 again.
                page ++;
                mActivitiesPresenter.loadMoreActivitiesList(mXrclv,AppConstants.userId_Community(getContext()), AppConstants.location(getContext(), "Longitude"),AppConstants.location(getContext(),"Latitude"), page + "", "10");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, mXrclv is null, which getDate checks before reloading.
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String msg) {
        // Only load-more raises page, so a failed first page or refresh leaves it at 1 instead of
        // dropping to 0.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(getContext(),msg);
    }

    @Override
    public void empty() {

    }

    @Override
    public void getDate(String type, Object object) {
        // The null check skips reloads that arrive after onDestroyView has unbound the list.
        if (type.equals("addSuccess") && mXrclv != null){
            page = 1;
            mActivitiesPresenter.showActivitiesList(mXrclv,AppConstants.userId_Community(getContext()), AppConstants.location(getContext(), "Longitude"),AppConstants.location(getContext(),"Latitude"), page + "", "10");
        }
    }
}
