/*
 * Screen listing all comments of one post, chosen by the intent extras type and id, with
 * pull-to-refresh and paging ten at a time. It binds its views and hands the recycler view to
 * CommentAllPresenter. It implements CommentAllView so the presenter can drive the loading layout
 * and title. pageIndex tracks the last page requested: refresh and the retry taps reset it to 1,
 * load-more raises it, and failed lowers it again when a later page fails.
 */
package com.belvovio.propro.community.f_neighbourhood.comment_all;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * <p>功能：查看全部评论页面<p>
 */
public class CommentAllActivity extends BaseActivity implements View.OnClickListener, CommentAllView {
    @Bind(R.id.rclv_comment_all)
    XRecyclerView mRclvCommentAll;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private CommentAllPresenter mCommentAllPresenter;
    /**
     * Last page requested; it starts at 1 to match the first load in onCreate.
     */
    private int pageIndex=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_all);
        // Must run after setContentView so the bound views exist before they are used below.
        ButterKnife.bind(this);
        mRclvCommentAll.verticalLayoutManager().addItemDecoration(new MyDecoration(this,0,1, R.color.line));
        mIvBack.setOnClickListener(this);
        mCommentAllPresenter = new CommentAllPresenter(this, this);
        // The first load asks for page 1 with size 10. The extras are read again on each request
        // rather than stored.
        mCommentAllPresenter.showCommentAllList(mRclvCommentAll, getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), "1" , "10");
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                mCommentAllPresenter.showCommentAllList(mRclvCommentAll, getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), "1" , "10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                mCommentAllPresenter.showCommentAllList(mRclvCommentAll, getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), "1" , "10");
            }
        });
        // Pull-down resets to page 1 and replaces the list. Reaching the end requests the next
        // page to be appended, for example page 1 becomes 2.
        mRclvCommentAll.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                mCommentAllPresenter.showCommentAllList(mRclvCommentAll, getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), pageIndex + "", "10");
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                mCommentAllPresenter.LoadMoreCommentAllList(mRclvCommentAll, getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), pageIndex + "", "10");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }
    }

    @Override
    public void showDetail(String detail) {
        // The title shows the total count from the reply followed by a fixed suffix.
        mTvTitle.setText(detail+"条评论");
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (pageIndex > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            pageIndex--;
            // Also ends the load-more indicator, because the presenter's load-more failure paths
            // do not call refreshComplete themselves.
            mRclvCommentAll.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // On page 1 the failure replaces the list area with a state view showing the message;
        // tapping it reloads page 1.
        mLoadingLayout.showState(msg);
    }
}
