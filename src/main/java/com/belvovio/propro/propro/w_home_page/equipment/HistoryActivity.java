/*
 * Shows a searchable, paged list of device repair records. The activity keeps the page counter and
 * passes the list widget, the user token and the trimmed search text to HistoryPresenter. The
 * presenter reports back through the HistoryView callbacks, which switch the loading layout
 * between its loading, empty, content and error states. The first page loads on create. Searching,
 * retrying from the empty or error view, and pull-to-refresh all reset to page 1 and reload.
 * Load-more advances the page and appends to the list.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class HistoryActivity extends BaseActivity implements View.OnClickListener, HistoryView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.et_search)
    EditText mEtSearch;

    private HistoryPresenter mHistoryPresenter;
    /**
     * One-based index of the last page requested; failed() steps it back when a load-more fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Must come before any use of the bound fields, which stay null until bind runs.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // The activity serves as both the Context and the HistoryView the presenter calls back.
        mHistoryPresenter=new HistoryPresenter(this,this);
        initData();
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        // First request asks for page 1 with 10 rows, filtered by whatever text the search box
        // holds.
        mHistoryPresenter.ShowHistoryList(mXrclv, AppConstants.userToken(this),mEtSearch.getText().toString().trim(),"1","10");
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击回车事件
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Resetting here makes the next load-more ask for page 2 of the new results.
                    page = 1;
                    // The check uses the untrimmed text. Input of "   " is not empty, so it goes
                    // to the call below, where trimming turns it into "", which gives the same
                    // request.
                    if(TextUtils.isEmpty(mEtSearch.getText().toString())){
                        mHistoryPresenter.ShowHistoryList(mXrclv, AppConstants.userToken(HistoryActivity.this),"","1","10");
                        return true;
                    }
                    mHistoryPresenter.ShowHistoryList(mXrclv, AppConstants.userToken(HistoryActivity.this),mEtSearch.getText().toString().trim(),"1","10");
                    return true;
                }
                return false;
            }
        });

        // Both the empty view and the error view retry from page 1 with the current search text.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mHistoryPresenter.ShowHistoryList(mXrclv, AppConstants.userToken(HistoryActivity.this),mEtSearch.getText().toString().trim(),"1","10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mHistoryPresenter.ShowHistoryList(mXrclv, AppConstants.userToken(HistoryActivity.this),mEtSearch.getText().toString().trim(),"1","10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // page+"" is "1" here, the same as the literal used by the other first-page loads.
                mHistoryPresenter.ShowHistoryList(mXrclv, AppConstants.userToken(HistoryActivity.this),mEtSearch.getText().toString().trim(),page+"","10");
            }
            @Override
            public void onLoadMore() {
                // Incremented before the request. After the first page, page becomes 2 and the
                // presenter appends page 2.
                page++;
                mHistoryPresenter.loadMoreHistoryList(mXrclv, AppConstants.userToken(HistoryActivity.this),mEtSearch.getText().toString().trim(),page+"","10");
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden before finishing so it does not stay open over the previous
        // screen.
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {    //强制隐藏当前的软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }
    }

    @Override
    public void start() {
        // Only ShowHistoryList calls this, so a load-more leaves the visible list in place.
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
        // Refresh, search and retry set page to 1 first, so only load-more failures take this
        // branch. For example, if page 3 fails, page goes back to 2 and the next load-more asks
        // for 3 again.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String messgae) {
        ToastUtil.showToast(HistoryActivity.this, messgae);
        ExitUtil.exit(this, HistoryActivity.this);

    }


}
