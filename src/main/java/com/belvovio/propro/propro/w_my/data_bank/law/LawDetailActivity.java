/*
 * Shows one law document. onCreate binds the views, builds a LawDetailPresenter and asks it for
 * the detail of the "id" intent extra. The presenter calls back through LawDetailView to switch
 * the LoadingLayout between loading, content and error states and to fill the title, time and
 * WebView. Tapping the empty or error view repeats the same request. A token failure toasts the
 * message and hands off to ExitUtil.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class LawDetailActivity extends BaseActivity implements View.OnClickListener, LawDetailView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private LawDetailPresenter mLawDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laws_detail);
        // setContentView must run first so the ids exist, and binding must come before any use of
        // the annotated fields below.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // This presenter's constructor takes the view first and the context second, and this
        // activity serves as both.
        mLawDetailPresenter = new LawDetailPresenter(this, this);

        // The token and id are read again on each request, including in the retry listeners below,
        // rather than kept from this first call.
        mLawDetailPresenter.ShowDetail(AppConstants.userToken(LawDetailActivity.this), getIntent().getStringExtra("id"));


        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLawDetailPresenter.ShowDetail(AppConstants.userToken(LawDetailActivity.this), getIntent().getStringExtra("id"));
            }
        });

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLawDetailPresenter.ShowDetail(AppConstants.userToken(LawDetailActivity.this), getIntent().getStringExtra("id"));
            }
        });

        WebSettings settings = wv.getSettings();
        settings.setSupportZoom(true);   //设置支持缩放
        settings.setBuiltInZoomControls(true);  //能够与SetSupportZoom(true)组合使用，显示放大缩小，设置成false，则隐藏放大缩小
        settings.setDisplayZoomControls(false); //是否显示缩放工具
        settings.setTextZoom(100);// 文本缩放倍数，默认100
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
    public void failed(String message) {
        // The message becomes the text of the loading layout's state view, and tapping that view
        // retries the request through the listener set in onCreate.
        mLoadingLayout.showState(message);
    }

    @Override
    public void lawDetail(String title, String time, String html) {
        mTvTitle.setText(title);
        mTvTime.setText(time);
        // The server's content string is rendered as a UTF-8 HTML document. Both URL arguments are
        // null, so no base or history URL is set.
        wv.loadDataWithBaseURL(null, html , "text/html", "UTF-8", null);
    }

    /**
     * token失效返回登录页
     */
    @Override
    public void failureToken(String str) {
        ToastUtil.showToast(this, str);
        ExitUtil.exit(this, this);
    }
}
