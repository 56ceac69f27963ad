/*
 * Shows a searchable, paged list of machine rooms by tying a search box, a pull-to-refresh list
 * and a loading layout to MachineRoomListPresenter. The presenter performs the requests and
 * reports back through the MachineRoomListView callbacks below, which switch the loading layout
 * between loading, empty, content and error states. Every listener reads the shared keyword and
 * page counter. Full reloads always request page 1 through showList, and later pages are added
 * through loadMoreList. Views are bound in onCreateView before onActivityCreated builds the
 * presenter and starts the first load.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.content.Context;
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
 * Lists the machine rooms, with keyword search and paged loading.
 */
public class MachineRoomListFragment extends Fragment implements MachineRoomListView {

    @Bind(R.id.sv_search)
    SearchView mSvSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Last page index requested. Each full reload resets it to 1, load-more raises it by one, and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    private MachineRoomListPresenter mMachineRoomListPresenter;
    /**
     * Starts empty, so the first load sends an empty roomName and no search term.
     */
    private String mKeyWords = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_machine_room_list, container, false);
        // The binding must exist before initData runs in onActivityCreated, because initData uses
        // all three views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter keeps this context and this view for every later callback.
        mMachineRoomListPresenter = new MachineRoomListPresenter(getContext(), this);
        initData();
    }

    private void initData() {
        /*
          Allows you to modify the appearance of the search box
         */
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        View viewById = mSvSearch.findViewById(R.id.search_plate);//Remove the search plate background (underline)
        viewById.setBackgroundColor(Color.TRANSPARENT);

        mSvSearch.setQueryHint("输入想要搜索的机房");
        //Set to false to keep the search view always expanded.
        mSvSearch.setIconifiedByDefault(false);
        //Set the listener to the search view
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            /* This callback will be invoked if the user submits its query (for example, by pressing search). */
            @Override
            public boolean onQueryTextSubmit(String query) {
                mKeyWords = query;
                // With page back at 1, the next load-more after this search asks for page 2 of the
                // new results.
                page = 1;
                /* Send a query to get the list */
                mMachineRoomListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "1", "1", "10");
                // Returning true marks the submit as handled, so SearchView takes no default
                // action of its own.
                return true;
            }

            /* This callback will be invoked whenever the query text changes.
               Only remembers the keyword; the search itself runs on submit. */
            @Override
            public boolean onQueryTextChange(String newText) {
                // Because the keyword is stored on every keystroke, a later refresh, retry or
                // load-more uses the text currently in the box even if it was never submitted. For
                // example, after typing "B2" without pressing search, pulling to refresh lists
                // rooms matching "B2".
                mKeyWords = newText;
                return true;
            }
        });

        // Sets the list to a vertical layout and adds a divider decoration drawn in the background
        // colour.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.background));
        /* Initialization data */
        mMachineRoomListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "1", "1", "10");
        /* Set click retry */
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error state restarts from the first page with the current
                // keyword.
                page = 1;
                mMachineRoomListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "1", "1", "10");
            }
        });
        /* Retry from the empty state */
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMachineRoomListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "1", "1", "10");
            }
        });
        /* Set up the list load listener */
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // page + "" is always "1" here, because the line above resets it.
                mMachineRoomListPresenter.showList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "1", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request so that pageIndex matches it. With page
                // 1 loaded, this asks for page 2.
                page++;
                mMachineRoomListPresenter.loadMoreList(mXrclv, AppConstants.userToken(getContext()), mKeyWords, "1", page + "", "10");
            }
        });
    }

    @Override
    public void start() {
        // Called by showList before every full reload. Load-more never calls it, so the list stays
        // visible while the next page loads.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // The field is null once onDestroyView has unbound the views, so late responses are
        // dropped.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
        // Hide the soft keyboard once results are shown
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void failed(String error) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // Example: if loading page 3 fails, page drops back to 2, so the next scroll asks for
            // page 3 again. Failures of full reloads always arrive with page at 1, because every
            // reload resets it, so they fall through to the error state below.
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), error);
            return;
        }
        // Shows the error message in the loading layout, where the state click listener set in
        // initData retries.
        mLoadingLayout.showState(error);
    }

    @Override
    public void failureToken(String error) {
        ToastUtil.showToast(getContext(), error);
        // Reached when the server answers with code 403. The message is shown before ExitUtil.exit
        // runs.
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the null checks in empty, success and failed
        // depend on.
        ButterKnife.unbind(this);
    }
}
