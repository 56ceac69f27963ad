/*
 * Shows one health article. On create it binds the views, then asks HealthRegimentDetailPresenter
 * for the article whose id came in the launching intent, passing the community user token. The
 * presenter calls back showDetail with the fields to display, or failureToken when the server
 * rejects the token; that toasts the message and hands off to ExitUtil.exit. The back icon
 * finishes the activity.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class HealthRegimentDetailActivity extends BaseActivity implements View.OnClickListener,
        HealthRegimentDetailView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_health_regimemt_title)
    TextView mTvHealthRegimemtTitle;
    @Bind(R.id.tv_health_regimemt_time)
    TextView mTvHealthRegimemtTime;
    @Bind(R.id.tv_health_regimemt_source)
    TextView mTvHealthRegimemtSource;
    @Bind(R.id.tv_health_regimemt_readNum)
    TextView mTvHealthRegimemtReadNum;
    @Bind(R.id.wv)
    WebView mWv;
    private HealthRegimentDetailPresenter mHealthRegimentDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_regiment_detail);
        // Must run before the click listener and the presenter call, since both use fields filled
        // here.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mHealthRegimentDetailPresenter = new HealthRegimentDetailPresenter(this, this);
        // The article id is read from the "id" intent extra.
        mHealthRegimentDetailPresenter.showDetail(AppConstants.userToken_Community(this),
                getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {

    }

    @Override
    public void showDetail(String title, String time, String source, String readNum, String body) {
        mTvHealthRegimemtTitle.setText(title);
        mTvHealthRegimemtTime.setText(time);
        // The source and read count are shown after fixed label prefixes.
        mTvHealthRegimemtSource.setText("来源：" + source);
        mTvHealthRegimemtReadNum.setText("阅读数：" + readNum);
        // The body is an HTML fragment rendered as text/html in UTF-8; with a null base URL,
        // relative links in it have no base to resolve against.
        mWv.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
