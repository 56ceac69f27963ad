/*
 * Displays one door-opening guide entry read-only. onCreate fills a title view, a date view and a
 * WebView from the launching intent, and the back arrow is the only interactive control. The
 * WebView gets the content as inline HTML with a null base URL, so relative links inside it have
 * no page address to resolve against.
 */
package com.belvovio.propro.community.f_intelligent.door.help;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

/**
 * 开门指引详情：标题、时间和内容（HTML）都由列表页通过 intent 传入（title、time、content）。
 */
public class OpenDoorHelpDetailActivity extends Activity implements OpenDoorHelpDetailView, View.OnClickListener {

    private ImageView mIvBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opengate_help_detail);
        Eyes.translucentStatusBar(this, false);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("time"));
        ((WebView) findViewById(R.id.wv)).loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is given this listener, so any other view that reaches here is
        // ignored.
        if (v == mIvBack) {
            finish();
        }
    }
}
