/*
 * Shows one property notice. onCreate reads the notice id from the launching Intent's id extra and
 * asks NoticeDetailPresenter for it. The presenter then hands back the detail as a JSON string
 * through NoticeDetail, or reports an expired token through failureToken.
 */
package com.belvovio.propro.community.f_community_service.notice;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物业公告详情
 */
public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener, NoticeDetailView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.tv_notice_range)
    TextView mTvNoticeRange;
    @Bind(R.id.tv_naotice_date)
    TextView mTvNaoticeDate;
    //接口
    private NoticeDetailPresenter mProprietorNoticeDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail_community);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        //请求接口
        mProprietorNoticeDetailPresenter = new NoticeDetailPresenter(this, this);
        // A missing id extra is passed on as null.
        mProprietorNoticeDetailPresenter.requestNoticeDetail(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"));
    }

    //公告详情
    @Override
    public void NoticeDetail(String data) {
        try {
            // Fields are filled in order, so a missing key stops the work partway: if author_name
            // is absent, the title, date and content are already shown and only the publisher line
            // keeps its layout text.
            JSONObject jsonObject = new JSONObject(data);
            mTvTitle.setText(jsonObject.getString("title"));
            //发布时间
            mTvNaoticeDate.setText("发布时间：" + jsonObject.getString("release_time"));
            // The notice body is HTML, so it goes to the WebView rather than a TextView; the base
            // and history URLs are left null.
            wv.loadDataWithBaseURL(null, jsonObject.getString("content"), "text/html", "UTF-8", null);
            //公告发布
            mTvNoticeRange.setText("公告发布：" + jsonObject.getString("author_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(NoticeDetailActivity.this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }
}
