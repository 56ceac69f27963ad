/*
 * Shows the list loaded with pid "0" in a pull-to-refresh list and opens DepartListActivity for a
 * tapped row. onCreate binds the views, stores itself in the static instance, prepares the list
 * and presenter, then initView fills the header and initData starts the first load. initData also
 * wires the retry taps and pull-to-refresh to reload the same list. The presenter reports empty,
 * success with a ready adapter, failed or failureToken, and these switch the LoadingLayout state.
 * The launching intent's "type" extra is passed on, and for "groupMember" the member list and
 * group id go along with it.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import android.content.Context;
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
import com.belvovio.propro.propro.adapter.CommunityAdapter;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class CommunityActivity extends BaseActivity implements View.OnClickListener, CommunityView {
    /**
     * Set in onCreate to the most recently created instance of this activity.
     */
    public static CommunityActivity instance;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_text_1)
    TextView mTvText1;
    @Bind(R.id.et_search)
    ClearEditText mEtSearch;
    private CommunityPresenter mCommunityPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        ButterKnife.bind(this);
        instance = this;
        mIvBack.setOnClickListener(this);
        mEtSearch.setOnClickListener(this);
        // Gives the list a vertical layout and a divider before any data arrives; the presenter
        // sets the adapter after a successful reply.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        // Must exist before initData, which uses it right away.
        mCommunityPresenter = new CommunityPresenter(this, this);
        initView();
        initData();
    }

    private void initView() {
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        String company = preferences.getString("company", "");
        mTvText1.setText(company);
    }

    /**
     * Each reload path (the empty-state tap, the error-state tap and pull-to-refresh) requests pid
     * "0" with the current token, so all of them rebuild the same list.
     */
    private void initData() {
        mCommunityPresenter.getCommunity(mXrclv, AppConstants.userToken(this), "0");
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommunityPresenter.getCommunity(mXrclv, AppConstants.userToken(CommunityActivity.this), "0");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommunityPresenter.getCommunity(mXrclv, AppConstants.userToken(CommunityActivity.this), "0");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCommunityPresenter.getCommunity(mXrclv, AppConstants.userToken(CommunityActivity.this), "0");
            }

            // There is no paging: a load-more gesture only shows the end-of-list message, so the
            // whole list comes from one request.
            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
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
     * Each successful load produces a new adapter, so the click listener is attached again every
     * time.
     */
    @Override
    public void success(CommunityAdapter adapter) {
        mLoadingLayout.showContent();
        adapter.setOnItemClickListener(new CommunityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String[] data) {
                Intent intent = new Intent(CommunityActivity.this, DepartListActivity.class);
                intent.putExtra("pid", data[0]);
                intent.putExtra("text", data[1]);
                intent.putExtra("type", getIntent().getStringExtra("type"));
                // For the "groupMember" type, the member list and group id from this intent are
                // forwarded so the next screen receives them too.
                if (getIntent().getStringExtra("type").equals("groupMember")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("groupMemberLists", getIntent().getSerializableExtra("groupMemberLists"));
                    intent.putExtras(bundle);
                    intent.putExtra("groupId",getIntent().getStringExtra("groupId"));
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the message in the LoadingLayout's error state, whose tap listener reloads the list.
     */
    @Override
    public void failed(String mgs) {
        mLoadingLayout.showState(mgs);
    }

    /**
     * Unlike failed, this leaves the loading layout unchanged, shows a toast and passes this
     * activity to ExitUtil.exit.
     */
    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
