/*
 * Shows the talk posts matching the search text passed in the intent. Results come page by page,
 * ten per page, using the user's stored location. The page field is shared by refresh, load-more
 * and the failure callback, and search() always sends its current value. Filling the list is left
 * to the presenter, which is handed the recycler view; this activity only toggles the empty label
 * and shows errors.
 */
package com.belvovio.propro.community.f_neighbourhood.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * Search results for the "searchText" extra: the matching talk posts, with pull-to-refresh and
 * load-more. A row opens the post as in the talk tab.
 */
public class SearchDetailActivity extends BaseActivity implements SearchDetailView, View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvEmpty;
    private XRecyclerView mXrclv;
    private SearchDetailPresenter mSearchDetailPresenter;
    private String searchText;
    /**
     * The 1-based page that the next search() call asks for.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_search_detail);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mXrclv = (XRecyclerView) findViewById(R.id.xrclv);
        mIvBack.setOnClickListener(this);

        searchText = getIntent().getStringExtra("searchText");
        mTvTitle.setText(searchText);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 10, R.color.line));
        mSearchDetailPresenter = new SearchDetailPresenter(this, this, this);
        search();
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to the first page.
                page = 1;
                search();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. If the request fails, failed() lowers it
                // again, so the next load-more asks for the same page.
                page++;
                search();
            }
        });
    }

    private void search() {
        // The location is read fresh on every call. The page is sent as text with a fixed size of
        // "10", e.g. page 3 asks for items 21 to 30.
        mSearchDetailPresenter.showSearchList(mXrclv, AppConstants.userId_Community(this), searchText,
                AppConstants.location(this, "Longitude"), AppConstants.location(this, "Latitude"), page + "", "10");
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void success() {
        mTvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void failed(String message) {
        // Rolls back a load-more whose request failed: page 3 becomes 2. A failed first page stays
        // at 1, so it is never driven below 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(this, message);
    }

    @Override
    public void empty() {
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
