/*
 * Shows one vote, identified by the "id" intent extra, and lets the user submit a choice. onCreate
 * asks VoteListDetailPresenter for the detail. showDetailSuccess then fills in the title, author,
 * HTML body, date range and option list, and builds a fresh VoteDetailAdapter each time it runs.
 * Submitting joins the adapter's selected keys and posts them. On success the detail is reloaded,
 * and the list screen registered as "VoteListActivity" is told to refresh.
 */
package com.belvovio.propro.community.f_home_page.vote;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.adapter.VoteDetailAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

/**
 * desc   : 投票详情页
 */

public class VoteListDetailActivity extends BaseActivity implements VoteListDetailView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_vote_title)
    TextView mTvVoteTitle;
    @Bind(R.id.tv_vote_author)
    TextView mTvVoteAuthor;
    @Bind(R.id.wv)
    WebView mWv;
    @Bind(R.id.tv_vote_time)
    TextView mTvVoteTime;
    @Bind(R.id.rlv_vote)
    RecyclerView mRlvVote;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    private VoteListDetailPresenter mVoteListDetailPresenter;
    /**
     * Replaced on every successful detail load; the submit handler reads the selection from
     * whichever adapter is current.
     */
    private VoteDetailAdapter mVoteDetailAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        ButterKnife.bind(this);
        mVoteListDetailPresenter = new VoteListDetailPresenter(this, this);
        mVoteListDetailPresenter.ShowVoteDetail(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"));
    }


    @OnClick({R.id.iv_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                if (mVoteDetailAdapter.getSelectedItem().isEmpty()) {
                    ToastUtil.showToast(VoteListDetailActivity.this, "请先选择要提交的结果");
                } else {
                    // Each selected key is followed by a comma, so selecting keys "A" and "C"
                    // gives "A,C," with a trailing comma.
                    String result = "";
                    for (int result_i = 0; result_i < mVoteDetailAdapter.getSelectedItem().size(); result_i++) {
                        result += mVoteDetailAdapter.getSelectedItem().get(result_i).getKey() + ",";
                    }
                    mVoteListDetailPresenter.submitVote(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"), result);
                }
                break;
        }
    }

    @Override
    public void showDetailSuccess(String title, String author, String content, String startTime, String endTime, List<BaseKeyValue> baseKeyValues, int num, String questionAnswer, int votingState,int votingSettings, int votingStatus, int votesMaximum) {
        // Submit is hidden when votingStatus is 0 or 2. For any other status it is shown only
        // while votingState is 0, so status 1 with state 1 hides it.
        if (votingStatus == 0 || votingStatus == 2) {
            mBtSubmit.setVisibility(View.GONE);
        } else {
            if (votingState == 0) {
                mBtSubmit.setVisibility(View.VISIBLE);
            } else {
                mBtSubmit.setVisibility(View.GONE);
            }
        }
        mTvVoteTitle.setText(title);
        mTvVoteAuthor.setText(author);
        // With a null base URL, WebView treats the HTML as loaded from about:blank.
        mWv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        // Dashes in both times become dots, and the end time goes on a second line after a dash,
        // so "a-b" and "c-d" display as "a.b", then a new line with "-c.d".
        mTvVoteTime.setText(startTime.replace("-", ".") + "\n-" + endTime.replace("-", "."));
        String[] strings;
        // An empty answer passes null to the adapter, instead of the one-element array holding an
        // empty string that split would return.
        if (questionAnswer.equals("")) {
            strings = null;
        } else {
            strings = questionAnswer.split(",");
        }
        mVoteDetailAdapter = new VoteDetailAdapter(this, baseKeyValues, votingSettings, votingState, num, strings, votingStatus,votesMaximum);

        // Vertical scrolling is turned off, so the option list does not scroll on its own inside
        // the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRlvVote.setLayoutManager(linearLayoutManager);
        mRlvVote.setAdapter(mVoteDetailAdapter);
    }

    @Override
    public void showDetailFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void submitSuccess() {
        ToastUtil.showToast(this, "投票成功！感谢您的参与");
        // The detail is reloaded so the counts and button state reflect the new vote.
        // getNotifyListener must return the listener that VoteListActivity registered, which then
        // reloads its first page.
        mVoteListDetailPresenter.ShowVoteDetail(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"));
        AppConstants.getNotifyListener("VoteListActivity").getDate("success", null);
    }

    @Override
    public void submitFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
