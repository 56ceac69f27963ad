/*
 * Shows a WebView for the URL passed in the launching intent. A back icon closes the screen, a
 * progress bar shows while a page loads, and the title falls back to the page's own title. The
 * hardware back key steps back through the WebView history before it leaves the screen, and the
 * WebView is destroyed with the activity.
 */
package com.belvovio.propro.community.x5;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;

/**
 * Shows the page of the "url" extra in a WebView; links stay inside it and back goes back in its
 * history first. The title is the "title" extra when given, else the page's title.
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;
    private TextView mTvTitle;
    private ProgressBar mPbWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mWebView = (WebView) findViewById(R.id.wv);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mPbWeb = (ProgressBar) findViewById(R.id.pb_web);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so that the chrome client below can test whether the caller gave a title. A null
        // title leaves the text empty until the page title arrives.
        final String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links loading in this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbWeb.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again if a later load reports
                // less.
                mPbWeb.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (title == null) {
                    mTvTitle.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing is loaded, and the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the WebView has history; otherwise the activity handles it
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
