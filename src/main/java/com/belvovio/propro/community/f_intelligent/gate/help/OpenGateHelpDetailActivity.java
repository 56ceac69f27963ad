/*
 * Shows one help entry. It reads the id extra from the starting intent and asks
 * OpenGateHelpDetailPresenter for that entry. On success it fills the title and date texts and
 * renders the HTML content in a WebView; failures appear as a toast.
 */
package com.belvovio.propro.community.f_intelligent.gate.help;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class OpenGateHelpDetailActivity extends Activity implements OpenGateHelpDetailView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    private OpenGateHelpDetailPresenter mOpenGateHelpDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opengate_help_detail);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mOpenGateHelpDetailPresenter = new OpenGateHelpDetailPresenter(this, this);
        // A missing id extra gives null, which the presenter appends to its URL as the text null.
        mOpenGateHelpDetailPresenter.openGateHelpDatail(getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack)
            finish();
    }

    @Override
    public void success(String title, String content, String date) {
        mTvTitle.setText(title);
        mTvDate.setText(date);
        // With a null base URL, relative links and images in the content resolve against
        // about:blank, and the string is read as UTF-8 text/html.
        wv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public void failed(String result) {
        ToastUtil.showToast(this, result);
    }
}
