/*
 * Shows a searchable, paged list of devices and switches a loading layout between loading,
 * content, empty and error states as DeviceListPresenter reports back. A search submit, the retry
 * taps and pull-to-refresh each reset to page 1 and request a fresh list. Load-more advances the
 * page counter and requests a page to append. Page progress is shared only through this counter
 * and the DeviceListView callbacks, which is how a failed load-more rolls the counter back.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * @Description: 设备列表
 * @TODO: Fragment设备列表
 */

public class DeviceListFragment extends Fragment implements DeviceListView {

    @Bind(R.id.sv_search)
    SearchView mSvSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private DeviceListPresenter mDeviceListPresenter;
    /**
     * Last page requested. 1 means only the first page is loaded, and failed uses this to tell a
     * failed load-more from a failed first load.
     */
    private int page = 1;
    /**
     * Current search text. It changes on every text edit, so a later refresh uses it even if it
     * was never submitted.
     */
    private String mKeyWords = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_machine_room_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here, once the view exists, and initData immediately starts the
        // first request through it.
        this.mDeviceListPresenter = new DeviceListPresenter(getContext(), this);
        initData();
    }

    private void initData() {
        // search_src_text and search_plate are the SearchView's own inner views, looked up by id
        // to set the text size, colors and a transparent plate.
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        mSvSearch.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        mSvSearch.setQueryHint("输入想要搜索的设备");
        mSvSearch.setIconifiedByDefault(false);
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mKeyWords = query;
                // A new query restarts paging, so a later load-more asks for page 2 of the new
                // results.
                page = 1;
                mDeviceListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "2", "1", "10");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mKeyWords = newText;
                return true;
            }
        });
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.background));
        // The first load uses the empty initial keywords and asks for status "2", page "1" and ten
        // items per page.
        mDeviceListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "2", "1", "10");

        // Retry taps on the error and empty states repeat the first-page request with the current
        // keywords.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mDeviceListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "2", "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mDeviceListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "2", "1", "10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mDeviceListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "2", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request, and a failure steps it back. For example,
                // a failed page 3 leaves page at 2, so the next load-more retries page 3.
                page++;
                mDeviceListPresenter.loadMoreList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "2", page + "", "10");

            }
        });

    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // Callbacks may arrive after onDestroyView has unbound the views, so a null layout means
        // the screen is gone.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null || getActivity() == null) {
            return;
        }
        mLoadingLayout.showContent();
        //隐藏软键盘
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void failed(String message) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Ends the load-more spinner, which the presenter's load-more failure paths leave
            // running.
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), message);
            return;
        }
        // A first-page failure replaces the list with the error state, and tapping it retries
        // through the state click listener.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        // A token failure, which the presenter reports for code 403, shows the message and then
        // hands control to ExitUtil.exit.
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
