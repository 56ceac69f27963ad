/*
 * Shows one experience share: its title, author and time, an HTML body in a WebView, and a list of
 * related shares. onCreate binds the views and creates an ExperienceDetailPresenter, passing this
 * activity as context, activity and view. initData then asks the presenter to fetch the entry
 * whose id comes from the launching intent's "id" extra. The presenter answers through the
 * ExperienceDetailView callbacks: showDetail fills the header texts and loads the body, failed
 * shows a toast, and failureToken shows a toast and then calls ExitUtil.exit.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.MyWebView;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class ExperienceDetailActivity extends BaseActivity implements View.OnClickListener,ExperienceDetailView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.wv)
    MyWebView webview;

    @Bind(R.id.rclv)
    RecyclerView mRclv;
    @Bind(R.id.rlv_detail_img)
    RecyclerView mRlvDetailImg;
    @Bind(R.id.rlay_imgs)
    RelativeLayout mRlayImgs;
    private ExperienceDetailPresenter mExperienceDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_share_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mExperienceDetailPresenter=new ExperienceDetailPresenter(this,this,this);
        initData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {

        webview.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // The launching intent must carry the entry id as the "id" extra; both RecyclerViews are
        // handed over so the presenter can set up the related list itself.
        mExperienceDetailPresenter.showExperienceShare(mRlvDetailImg,mRclv,AppConstants.userToken(this),getIntent().getStringExtra("id"));
        WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
        webSettings.setDisplayZoomControls(false); // 禁用放大缩小按钮
        webSettings.setJavaScriptEnabled(true); // 启用JS脚本
        // Text is drawn at 100 percent zoom, while pinch zoom stays available through the settings
        // above and the on-screen zoom buttons stay hidden.
        webSettings.setTextZoom(100);

    }

    private void initWebView(String html) {
        // With a null base URL the page loads as about:blank, so relative links or image paths in
        // the body cannot resolve against the server.
        webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }



    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void showDetail(String title, String name, String time, String content) {
        mTvTitle.setText(title);
        mTvName.setText(name);
        mTvTime.setText(time);
        initWebView(content);
    }

    @Override
    public void start() {

    }

    @Override
    public void empty() {

    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

}
