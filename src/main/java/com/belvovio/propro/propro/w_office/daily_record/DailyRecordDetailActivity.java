/*
 * Shows one log record in detail and lets the user comment on it or reply to a comment. onCreate
 * binds the views and asks DailyRecordDetailPresenter for the record named by the intent's "id"
 * extra. The presenter answers through the DailyRecordDetailView callbacks, and showDatailSuccess
 * fills the title, HTML body, status, member row and comment list. Tapping the comment button, or
 * a comment's reply button, opens a bottom popup over a dim background view. Submitting it calls
 * the presenter, and a success callback closes the popup and reloads the whole record.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.adapter.DailyReportMenbersAdapter;
import com.belvovio.propro.propro.adapter.DailyWorkReportRecordCommentAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;
import com.belvovio.propro.propro.dialog.DailyWorkDetailCommentPop;
import com.belvovio.propro.propro.dialog.DailyWorkDetailReplyPop;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class DailyRecordDetailActivity extends BaseActivity implements DailyRecordDetailView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.wv)
    WebView mWv;
    @Bind(R.id.et_daily_explain)
    EditText mEtDailyExplain;
    @Bind(R.id.rclv_members)
    RecyclerView mRclvMembers;
    @Bind(R.id.rclv_comment_reply)
    RecyclerView mRclvCommentReply;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.tv_finish_status)
    TextView mTvFinishStatus;
    /**
     * Created in onCreate and used for every network call; its callbacks come back to this
     * activity.
     */
    private DailyRecordDetailPresenter mDailyRecordDetailPresenter;
    /**
     * Recreated on every tap of mTvComment. The add-comment callbacks dismiss whichever instance
     * was created last, so they expect a comment popup to have been opened first.
     */
    private DailyWorkDetailCommentPop mDailyWorkDetailCommentPop;
    /**
     * Recreated each time a comment's reply button is tapped; the add-reply callbacks dismiss the
     * latest instance.
     */
    private DailyWorkDetailReplyPop mDailyWorkDetailReplyPop;
    /**
     * Record id from the last successful detail load, sent as the target of new comments. It stays
     * empty until showDatailSuccess has run.
     */
    private String mId = "";
    /**
     * Loading dialog shown only while a comment or reply is being submitted. Every add callback
     * and failureToken dismiss it.
     */
    private RequestLoadingDialog dialog;
    /**
     * Guards the comment list's divider. showDatailSuccess runs again after each successful
     * comment or reply, and without this flag every reload would stack another decoration on the
     * same RecyclerView.
     */
    private boolean mDecorationAdded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_detail);
        // Must follow setContentView so the bound ids exist; the listener setup below depends on
        // the fields it fills.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
        mDailyRecordDetailPresenter = new DailyRecordDetailPresenter(this, this);
        // Only the first load happens here. Later loads come from addCommentSuccess and
        // addReplySuccess with the same extra.
        mDailyRecordDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvComment) {
            // A fresh popup per tap, with its own click listener and its own dismiss listener.
            mDailyWorkDetailCommentPop = new DailyWorkDetailCommentPop(this);
            mDailyWorkDetailCommentPop.setOnItemClickListener(new DailyWorkDetailCommentPop.OnItemClickListener() {
                @Override
                public void setOnItemClick(View v, String text) {
                    switch (v.getId()) {
                        // Back arrow inside the popup: close it, remove the dim layer, and hide
                        // the soft keyboard through the window's decor view.
                        case R.id.iv_back_pop:
                            mDailyWorkDetailCommentPop.dismiss();
                            mIvBg.setVisibility(View.GONE);
                            // peekDecorView returns null when the decor view has not been created
                            // yet, so the keyboard is hidden only when one exists.
                            View view = getWindow().peekDecorView();
                            if (view != null) {
                                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                            break;
                        case R.id.tv_add:
                            // Empty text only gets a toast and the popup stays open. Any other
                            // text, whitespace included, is sent to the server.
                            if (text.equals("")) {
                                ToastUtil.showToast(DailyRecordDetailActivity.this, "\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9");
                            } else {
                                dialog.show();
                                // Posts against mId, the id of the loaded record, with "2" passed
                                // through unchanged as typeId.
                                mDailyRecordDetailPresenter.addComment(AppConstants.userToken(DailyRecordDetailActivity.this), mId, "2", text);
                            }
                            break;
                    }
                }
            });
            // Anchored at the bottom centre of root. mIvBg is shown at the same time as the dim
            // layer behind it.
            mDailyWorkDetailCommentPop.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mIvBg.setVisibility(View.VISIBLE);
            // Hides mIvBg on any dismissal, including those done by the add callbacks below.
            mDailyWorkDetailCommentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvBg.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling equals on the literal tolerates a missing "type" extra. Any value other than the
        // two checked notifies no one.
        if ("mySend".equals(getIntent().getStringExtra("type"))) {
            // Looks up the listener registered under the fragment's key and passes "refresh" with
            // no payload.
            AppConstants.getNotifyListener("MySendFragment").getDate("refresh", null);
        } else if ("myReceived".equals(getIntent().getStringExtra("type"))) {
            AppConstants.getNotifyListener("MyReceivedFragment").getDate("refresh", null);
        }
    }

    @Override
    public void showDatailSuccess(String id, String createById, String createTime, String staffName, String timeInterval, String logContent, String completionStatus, String information, List<AZAddressBook> workHandoverMemberList, List<String> ustatus, List<DailyWorkReportRecordCommentReplyList> mDailyWorkReportRecordCommentReplyLists) {
        // Kept so that a later comment is posted against this record.
        mId = id;
        String ownerFlag = "";//0是他人1是自己
        // The log's creator is compared with the current user, and the resulting flag is handed to
        // the comment adapter.
        if (createById.equals(AppConstants.userId(this))) {
            ownerFlag = "1";
        } else {
            ownerFlag = "0";
        }
        // Takes the first ten characters of createTime and strips the hyphens, so a yyyy-MM-dd
        // prefix becomes eight digits. The staff name and a fixed suffix are then appended.
        // createTime needs at least ten characters.
        mTvTitle.setText(createTime.substring(0, 10).replace("-","") + staffName + "\u7684\u65e5\u5fd7");
        // logContent is rendered as HTML with no base URL.
        mWv.loadDataWithBaseURL(null, logContent, "text/html", "UTF-8", null);
        mTvTip.setText(timeInterval);
        // Only "1" and "2" change the status text. Any other value leaves whatever the view showed
        // before.
        if (completionStatus.equals("1")) {
            mTvFinishStatus.setText("\u5df2\u5b8c\u6210");
        } else if (completionStatus.equals("2")) {
            mTvFinishStatus.setText("\u672a\u5b8c\u6210");
        }
        mEtDailyExplain.setText(information);

        // The presenter builds the member list and ustatus at matching indices, so the adapter can
        // pair each member with its status.
        DailyReportMenbersAdapter adapter = new DailyReportMenbersAdapter(this, workHandoverMemberList, ustatus);
        // Vertical scrolling is switched off on this manager. The members run in a horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRclvMembers.setLayoutManager(layoutManager);
        mRclvMembers.setAdapter(adapter);

        // A new adapter is built on every load instead of updating the old one, so each reload
        // replaces the shown comments wholesale.
        DailyWorkReportRecordCommentAdapter adapter1 = new DailyWorkReportRecordCommentAdapter(this, mDailyWorkReportRecordCommentReplyLists, ownerFlag);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        if (!mDecorationAdded) {
            mRclvCommentReply.addItemDecoration(new MyDecoration(this, 0, 1, R.color.background));
            mDecorationAdded = true;
        }
        mRclvCommentReply.setLayoutManager(layoutManager1);
        mRclvCommentReply.setAdapter(adapter1);
        // Each comment's reply button opens a reply popup showing that comment's author and text.
        // id is that comment's id.
        adapter1.setOnItemBtClickListener(new DailyWorkReportRecordCommentAdapter.OnItemBtClickListener() {
            @Override
            public void onItemClick(int postion, String id, String commentName, String comment) {
                mDailyWorkDetailReplyPop = new DailyWorkDetailReplyPop((DailyRecordDetailActivity.this), commentName, comment);
                mDailyWorkDetailReplyPop.setOnItemClickListener(new DailyWorkDetailReplyPop.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v, String text) {
                        switch (v.getId()) {
                            case R.id.iv_back_pop:
                                mDailyWorkDetailReplyPop.dismiss();
                                mIvBg.setVisibility(View.GONE);
                                View view = getWindow().peekDecorView();
                                if (view != null) {
                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                                break;
                            case R.id.tv_add:
                                // Empty text only shows a toast; the popup stays open.
                                if (text.equals("")) {
                                    ToastUtil.showToast(DailyRecordDetailActivity.this, "\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9");
                                } else {
                                    dialog.show();
                                    // Sends the id captured from the clicked comment as the
                                    // comment being answered, not mId.
                                    mDailyRecordDetailPresenter.addReply(AppConstants.userToken(DailyRecordDetailActivity.this), id, text);
                                }
                                break;
                        }
                    }
                });
                mDailyWorkDetailReplyPop.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                mIvBg.setVisibility(View.VISIBLE);
                mDailyWorkDetailReplyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mIvBg.setVisibility(View.GONE);

                    }
                });
            }
        });
    }

    @Override
    public void showDetailFailed(String msg) {
        // Only a toast: the views keep whatever an earlier load put in them.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void addCommentSuccess(String msg) {
        // Closes the loading dialog, the popup and the dim layer, then requests the record again
        // so the rebuilt list includes the new comment.
        ToastUtil.showToast(this, msg);
        dialog.dismiss();
        mDailyWorkDetailCommentPop.dismiss();
        mIvBg.setVisibility(View.GONE);
        mDailyRecordDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void addCommentFailed(String msg) {
        ToastUtil.showToast(this, msg);
        dialog.dismiss();
        // Same teardown as on success, but with no reload.
        mDailyWorkDetailCommentPop.dismiss();
        mIvBg.setVisibility(View.GONE);
    }

    @Override
    public void addReplySuccess(String msg) {
        ToastUtil.showToast(this, msg);
        dialog.dismiss();
        mDailyWorkDetailReplyPop.dismiss();
        mIvBg.setVisibility(View.GONE);
        // Reloads the record so the reply shows under its comment.
        mDailyRecordDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void addReplyFailed(String msg) {
        ToastUtil.showToast(this, msg);
        dialog.dismiss();
        mDailyWorkDetailReplyPop.dismiss();
        mIvBg.setVisibility(View.GONE);
    }

    @Override
    public void failureToken(String msg) {
        // The dialog is dismissed first because a token failure can also end a submit that is
        // still showing it. Control then passes to ExitUtil.exit.
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
