/*
 * Shows experience shares from MyExperiencePresenter in a pull-to-refresh list, with a loading
 * layout for the loading, empty and error states. onCreate binds the views and creates the
 * presenter with this activity as its view, then initData requests page 1 and wires the retry,
 * refresh and load-more listeners. The page field tracks the last page requested: every fresh load
 * resets it to 1, load-more raises it, and a failed load-more lowers it again. The view callbacks
 * map presenter outcomes onto the loading layout, a toast, or ExitUtil on a token failure.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MyExperienceActivity extends BaseActivity implements View.OnClickListener , MyExperienceView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Last page requested; a value of 1 is how failed() tells a first-page failure from a
     * load-more failure.
     */
    private int page = 1;

    private MyExperiencePresenter mMyExperiencePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_my);
        // Must run before the listener and decoration calls below, since it fills mIvBack, mXrclv
        // and mLoadingLayout.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mMyExperiencePresenter = new MyExperiencePresenter(this, this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 10,R.color.line));
        initData();
    }

    private void initData() {
        // Arguments are the token, shareClass "1", pageIndex "1" and pageSize "10"; page needs no
        // reset here because it starts at 1.
        mMyExperiencePresenter.showMyExperienceShare(mXrclv, AppConstants.userToken(this), "1", "1", "10");
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both retry listeners and pull-to-refresh reset page before reloading, so the
                // next load-more asks for page 2.
                page = 1;
                mMyExperiencePresenter.showMyExperienceShare(mXrclv, AppConstants.userToken(MyExperienceActivity.this), "1", "1", "10");

            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyExperiencePresenter.showMyExperienceShare(mXrclv, AppConstants.userToken(MyExperienceActivity.this), "1", "1", "10");

            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMyExperiencePresenter.showMyExperienceShare(mXrclv, AppConstants.userToken(MyExperienceActivity.this), "1", "1", "10");

            }

            @Override
            public void onLoadMore() {
                // Raised before the request, e.g. from 1 to 2, so the presenter asks for the next
                // page.
                page++;
                mMyExperiencePresenter.LoadMoreMyExperienceShare(mXrclv,AppConstants.userToken(MyExperienceActivity.this),"1",page+"","10");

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
    public void failed(String str) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // Example: a failed request for page 3 sets page back to 2, so the next onLoadMore
            // raises it to 3 and asks for the same page again.
            page--;
            // The presenter's load-more failure paths do not call refreshComplete, so the
            // load-more indicator is ended here.
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, str);
            return;
        }
        // A first-page failure replaces the content with the layout's state view showing the
        // message; the state click listener in initData retries page 1.
        mLoadingLayout.showState(str);
    }

    @Override
    public void failureToken(String str) {
        // Shows the server's message, then calls ExitUtil.exit.
        ToastUtil.showToast(this,str);
        ExitUtil.exit(this,this);
    }
}
