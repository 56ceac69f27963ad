/*
 * Shows one notice: its title, date, read count and HTML body, behind a loading layout with
 * loading, content, empty and error states. After binding its views, the activity asks the
 * presenter for the notice whose id came in the intent's "id" extra. The presenter answers through
 * the view callbacks below. Tapping the error state sends the same request again. A token failure
 * shows its message and hands over to ExitUtil.
 */
package com.belvovio.propro.propro.w_home_page.notice;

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
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener, NoticeDetailView {

    /**
     * These fields are package-visible so the view binder can assign and clear them directly.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private NoticeDetailPresenter mNoticeDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // This must come after setContentView, because the listeners set below use the fields it
        // fills.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mNoticeDetailPresenter = new NoticeDetailPresenter(this, this);
        mNoticeDetailPresenter.ShowDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from the intent again on each retry, so a retry asks for the same
                // notice.
                mNoticeDetailPresenter.ShowDetail(AppConstants.userToken(NoticeDetailActivity.this), getIntent().getStringExtra("id"));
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
    public void failed(String msg) {
        mLoadingLayout.showState(msg);
    }

    /**
     * The argument is the result object as text. A missing title, create_time, read_num or content
     * key throws and stops the filling at that point, and fields already set keep their new text.
     * The body is loaded as UTF-8 HTML with no base URL.
     */
    @Override
    public void NoticeDetail(String jsonobject) {
        try {
            JSONObject jsonObject = new JSONObject(jsonobject);
            mTvTitle.setText(jsonObject.getString("title"));
            mTvDate.setText(jsonObject.getString("create_time"));
            mTvNum.setText("阅读次数:" + jsonObject.getString("read_num"));
            wv.loadDataWithBaseURL(null, jsonObject.getString("content"), "text/html", "UTF-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this,this);
    }
}
