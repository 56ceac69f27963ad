/*
 * Shows one type of asset list in a pull-to-refresh list with a search box, hands every request to
 * the presenter and reacts to its callbacks. The type comes from the fragment arguments and the
 * keyword from the search box, and both go with each request along with the page number kept in
 * page. Fresh loads (first display, pull to refresh, search submit, taps on the empty or error
 * state) reset page to 1, while load more advances it. Presenter callbacks switch the loading
 * layout between loading, empty, content and error, forward the counts to an activity listener,
 * and exit on token failure.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class AssetsManagementFragment extends Fragment implements AssetsManagementView{
    private AssetsManagementPresenter mAssetsManagementPresenter;

    @Bind(R.id.sv_search)
    SearchView mSvSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Updated on every text change, so a refresh or load more sends whatever is typed, even if it
     * was never submitted.
     */
    private String mKeyword = "";//关键字
    /**
     * Number of the last page requested: 1 after any fresh load, one higher after each load more,
     * and stepped back when a load more fails.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assets_management_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be created before initData, since every listener set up there calls this presenter.
        mAssetsManagementPresenter = new AssetsManagementPresenter(getContext(),this);
        initView();
        // The "type" argument is captured by the listeners below and sent with each request as the
        // list type.
        initData(getArguments().getString("type"));
    }
    private void initData(final String type) {
        // The first request asks for page "1" with page size "10", matching page's starting value.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mAssetsManagementPresenter.showContractList(mXrclv, AppConstants.userToken(getContext()), type, mKeyword, "1", "10");
        // Tapping either the empty view or the error view restarts from page 1 with the current
        // keyword.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mAssetsManagementPresenter.showContractList(mXrclv, AppConstants.userToken(getContext()), type, mKeyword, "1", "10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mAssetsManagementPresenter.showContractList(mXrclv, AppConstants.userToken(getContext()), type, mKeyword, "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mAssetsManagementPresenter.showContractList(mXrclv, AppConstants.userToken(getContext()), type, mKeyword, "" + page, "10");
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; failed() undoes this, so after a failed
                // load of page 3, page is back to 2 and the next load more asks for page 3 again.
                page = page + 1;
                mAssetsManagementPresenter.loadMoreContractList(mXrclv, AppConstants.userToken(getContext()), type, mKeyword, "" + page, "10");
            }
        });
    }

    private void initView() {
        // Reaches into the appcompat search view's own text field and plate by their library ids
        // to restyle them.
        TextView textView = (TextView) mSvSearch.findViewById(android.support.v7.appcompat.R.id.search_src_text);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        mSvSearch.findViewById(android.support.v7.appcompat.R.id.search_plate).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mSvSearch.setQueryHint("请输入想要搜索的座落");
        mSvSearch.setIconifiedByDefault(false);
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mKeyword = query;
                Log.e("assetsssss", mKeyword+"/"+query);
                page = 1;
                // Reads the type from the arguments again instead of using a captured value, then
                // reloads page 1 with the submitted query.
                mAssetsManagementPresenter.showContractList(mXrclv, AppConstants.userToken(getContext()), getArguments().getString("type"), mKeyword, "" + page, "10");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only stores the text; no request is sent until submit or a refresh.
                mKeyword = newText;
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which the callbacks below check for.
        ButterKnife.unbind(this);
    }

    /*****************************View回调************************/
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }
    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void countNum(String noRentNum, String hasRentNum, String noLeaseNum) {
        String[] strings = {noRentNum, hasRentNum, noLeaseNum};
        // Packs the three counts in argument order and passes them, tagged "countNum", to the
        // listener registered under "AssetsManagementActivity".
        AppConstants.getNotifyListener("AssetsManagementActivity").getDate("countNum", strings);
    }

    @Override
    public void failed(String s) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), s);
            return;
        }
        // On a first-page failure the error view replaces the list, and tapping it reloads page 1.
        mLoadingLayout.showState(s);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        // Shows the server message, then leaves through ExitUtil with the current context and
        // activity.
        ExitUtil.exit(getContext(), getActivity());
    }
}
