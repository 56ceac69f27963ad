/*
 * Shows the departments under a parent id, taken from the "pid" extra, and opens a further screen
 * when one is tapped. onCreate binds the views, builds a DepartListPresenter with this activity as
 * both context and view, then fills the header and starts the first load. The presenter reports
 * back through the DepartListView callbacks, which switch the loading layout between its loading,
 * empty, content and error states. Pull-to-refresh and both retry taps repeat the same request,
 * and where a tapped item leads depends on the "type" extra.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.DepartAdapter;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.propro.w_im.group_chat.AZAddressBookChatActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 描  述：选择部门
 */
public class DepartListActivity extends BaseActivity implements View.OnClickListener, DepartListView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_text_1)
    TextView mTvText1;
    @Bind(R.id.tv_text_2)
    TextView mTvText2;
    @Bind(R.id.et_search)
    ClearEditText mEtSearch;

    /**
     * Holds the most recently created instance; it is assigned in onCreate and never cleared in
     * this class.
     */
    public static DepartListActivity instance;

    private DepartListPresenter mDepartListPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_depart);
        // Binding must come before any use of the annotated fields below, which stay null until
        // then.
        ButterKnife.bind(this);
        instance = this;
        mIvBack.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1,
                R.color.line));
        // The presenter needs a Context for the request queue and this activity as its callback
        // target. It is created before initData, which calls it at once.
        mDepartListPresenter = new DepartListPresenter(this, this);

        initView();
        initData();
    }

    private void initView() {
        // Reads the company name from the "user" preferences, using empty text if none is saved,
        // and shows the "text" extra as the second header line.
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        String company = sharedPreferences.getString("company", "");
        mTvText1.setText(company);
        mTvText2.setText(getIntent().getStringExtra("text"));

        // Also stores the "text" extra as "depart" in the same preferences. apply writes to disk
        // in the background, but later reads in this process see the new value straight away.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("depart", getIntent().getStringExtra("text"));
        edit.apply();
    }

    private void initData() {
        // Initial load. The token is read again on each call, so every retry uses whatever token
        // is stored at that moment.
        mDepartListPresenter.getDepart(mXrclv, AppConstants.userToken(this), getIntent().getStringExtra("pid"));

        // Tapping the empty state or the error state retries with exactly the same arguments as
        // the first load.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDepartListPresenter.getDepart(mXrclv, AppConstants.userToken(DepartListActivity.this),
                        getIntent().getStringExtra("pid"));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDepartListPresenter.getDepart(mXrclv, AppConstants.userToken(DepartListActivity.this),
                        getIntent().getStringExtra("pid"));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDepartListPresenter.getDepart(mXrclv, AppConstants.userToken(DepartListActivity.this),
                        getIntent().getStringExtra("pid"));
            }

            // Load-more always reports the end of the list, because the presenter fetches the
            // whole list in one request with no paging.
            @Override
            public void onLoadMore() {
                //加载更多
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The search box does not take input here; tapping it opens
        // SearchActivity instead.
        if (v == mIvBack) {
            finish();
        } else if (v == mEtSearch) {
            startActivity(new Intent(this, SearchActivity.class));
        }
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    /**
     * Called with a newly built adapter after each non-empty load. The click listener has to be
     * set again every time, because the presenter creates a new adapter for each response.
     */
    @Override
    public void success(DepartAdapter departAdapter) {
        mLoadingLayout.showContent();
        departAdapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String[] keyValue) {
                // The "type" extra picks the target. "az" opens AZAddressBookActivity with the
                // item's first two values as "id" and "text2". "groupChat" opens
                // AZAddressBookChatActivity and also passes the type. "groupMember" adds the group
                // id and the member list as well. Any other type opens nothing. Example: type
                // "groupMember" with keyValue {"7","Sales"} opens the chat screen with id 7, text2
                // Sales, type groupMember and the group extras.
                if (getIntent().getStringExtra("type").equals("az")) {
                    Intent intent = new Intent(DepartListActivity.this, AZAddressBookActivity.class);
                    intent.putExtra("id", keyValue[0]);
                    intent.putExtra("text2", keyValue[1]);
                    startActivity(intent);
                } else if (getIntent().getStringExtra("type").equals("groupChat")) {
                    Intent intent = new Intent(DepartListActivity.this, AZAddressBookChatActivity.class);
                    intent.putExtra("id", keyValue[0]);
                    intent.putExtra("text2", keyValue[1]);
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                } else if (getIntent().getStringExtra("type").equals("groupMember")) {
                    Intent intent = new Intent(DepartListActivity.this, AZAddressBookChatActivity.class);
                    intent.putExtra("id", keyValue[0]);
                    intent.putExtra("text2", keyValue[1]);
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                    // The member list is passed on as a Serializable in a Bundle, so the next
                    // screen gets it under the same key.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("groupMemberLists", getIntent().getSerializableExtra("groupMemberLists"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void failed(String errorMsg) {
        mLoadingLayout.showState(errorMsg);
    }

    /**
     * The token was rejected: show the server's message, then hand this activity to ExitUtil.
     */
    @Override
    public void failureToken(String errorMsg) {
        ToastUtil.showToast(DepartListActivity.this, errorMsg);
        ExitUtil.exit(DepartListActivity.this, this);
    }
}
