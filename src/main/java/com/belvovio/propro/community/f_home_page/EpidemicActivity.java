/*
 * Shows a fixed external epidemic-tracking web page full screen, with a back image that closes the
 * activity.
 */
package com.belvovio.propro.community.f_home_page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;

/**
 * 疫情追踪：实时疫情网页
 */
public class EpidemicActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epidemic);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        WebView wv = (WebView) findViewById(R.id.wv);
        // Without JavaScript enabled, the page's scripted content would not run.
        wv.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links followed from the page would be handed to a separate
        // browser instead of loading in this view.
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl("https://voice.baidu.com/act/newpneumonia/newpneumonia");
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }
}
