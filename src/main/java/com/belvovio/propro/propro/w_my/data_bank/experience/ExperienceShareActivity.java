/*
 * Lists shared experiences in a pull-to-refresh, load-more list, with a loading layout that shows
 * loading, empty, content and error states. The page field counts the last requested page.
 * Refresh, the retry clicks and a "success" notification reset it to 1 and reload, while load more
 * increments it and asks ExperienceSharePresenter for the next page. The presenter answers through
 * ExperienceShareView, and failed rolls the counter back when a later page fails.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class ExperienceShareActivity extends BaseActivity implements ExperienceShareView,View.OnClickListener, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_my)
    TextView mTvMy;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.bt_add)
    Button mBtAdd;
    private ExperienceSharePresenter mExperienceSharePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_share);
        ButterKnife.bind(this);
        AppConstants.setNotifyListener("ExperienceShareActivity",this);
        mIvBack.setOnClickListener(this);
        mTvMy.setOnClickListener(this);
        mBtAdd.setOnClickListener(this);
        mExperienceSharePresenter=new ExperienceSharePresenter(this,this);
        // The layout manager and the decoration are set once here, so later reloads reuse them.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this,0,10,R.color.list_tribe_line));
        initData();
    }

    /**
     * Page number of the most recent request; it starts at 1 to match the literal "1" used by the
     * first load.
     */
    private int page=1;
    private void initData() {
        // The fourth argument is the page number, as the refresh listener shows by passing page
        // there; the first load and the two retry clicks pass "1" directly.
        mExperienceSharePresenter.showExperienceShare(mXrclv,AppConstants.userToken(this),"1","1","10");
        // Tapping either the error state or the empty state resets page to 1, so a retry after a
        // failed load always starts from the first page.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mExperienceSharePresenter.showExperienceShare(mXrclv,AppConstants.userToken(ExperienceShareActivity.this),"1","1","10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mExperienceSharePresenter.showExperienceShare(mXrclv,AppConstants.userToken(ExperienceShareActivity.this),"1","1","10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mExperienceSharePresenter.showExperienceShare(mXrclv, AppConstants.userToken(ExperienceShareActivity.this), "1", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, for example from 2 to 3, so the presenter is
                // asked for the next page; failed undoes this if the request fails.
                page++;
                mExperienceSharePresenter.loadMoreExperienceShare(mXrclv, AppConstants.userToken(ExperienceShareActivity.this), "1", page + "", "10");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            this.finish();
        } else if (v == mTvMy) {
            startActivity(new Intent(this, MyExperienceActivity.class));
        } else if (v == mBtAdd) {
            startActivity(new Intent(this, AddExperienceShareActivity.class));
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

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // Example: with page at 2, a failed load more drops it back to 1, so the next load
            // more asks for page 2 again.
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // On the first page there is no list to keep, so the loading layout switches to its error
        // state with the message, and tapping that state retries through the state click listener.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String tag, Object data) {
        // Only the tag "success" triggers a reload from page 1; other tags and their data are
        // ignored.
        if(tag.equals("success")){
            page = 1;
            mExperienceSharePresenter.showExperienceShare(mXrclv, AppConstants.userToken(ExperienceShareActivity.this), "1", page + "", "10");
        }
    }
}
