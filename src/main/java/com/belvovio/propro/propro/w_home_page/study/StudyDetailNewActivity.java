/*
 * Shows a study article whose content and comments sit in one XRecyclerView filled by
 * StudyDetailNewPresenter. It adds text-to-speech playback of the article and a bottom popup for
 * writing comments. onCreate binds the views, creates the loading dialog and the presenter, reads
 * the "id" extra, then initData starts the speech engine and requests the detail. The presenter
 * passes the article text to showDetail, which stores it in data for the play button. It passes
 * the list adapter to success, whose button opens the comment popup. A comment sent from the popup
 * goes to addComment, and addSuccess or addFailed closes the dialog and the popup. The page
 * counter follows the same rules as in StudyDetailActivity.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.StudyDetailWebInfoNewAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.dialog.StudyDetailCommentPop;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class StudyDetailNewActivity extends BaseActivity implements View.OnClickListener,
        StudyDetailNewView, StudyDetailCommentPop.OnItemClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_play)
    TextView mTvPlay;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    private String id = "";
    private StudyDetailNewPresenter mStudyDetailNewPresenter;
    private int page = 1;
    /**
     * Shown only while a comment is being posted. addSuccess, addFailed and failureToken dismiss
     * it.
     */
    private RequestLoadingDialog dialog;
    /**
     * Assigned only when the adapter's comment button is tapped. addSuccess, addFailed and
     * setOnItemClick dismiss it, so they rely on the popup having been opened first.
     */
    private StudyDetailCommentPop popUpWindow;
    /**
     * The article text read aloud by the play button. It stays empty until showDetail runs.
     */
    private String data = "";
    /**
     * The speech engine. It is built in initData, stopped in onStop, and shut down and cleared in
     * onDestroy.
     */
    private TextToSpeech mTextToSpeech;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_detail_new);
        ButterKnife.bind(this);
        mTvPlay.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);

        mStudyDetailNewPresenter = new StudyDetailNewPresenter(this, this);
        id = getIntent().getStringExtra("id");

        initData();//初始化数据
    }


    private void initData() {
        // The engine is bound to the application context rather than the activity. onInit arrives
        // asynchronously, so the play button can be tapped before the language is set.
        mTextToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (TextToSpeech.SUCCESS == status) {

                    //判断是否支持相应语音的语音合成
                    int supportState = mTextToSpeech.setLanguage(Locale.CHINA);
                    // Only the two listed results count as support. Any other result from
                    // setLanguage shows the toast, and the engine is still kept.
                    if ((supportState == TextToSpeech.LANG_COUNTRY_AVAILABLE
                            || supportState == TextToSpeech.LANG_AVAILABLE)) {
                    } else {
                        ToastUtil.showToast(StudyDetailNewActivity.this, "TTS暂时不支持这种语音的朗读！");

                    }
                }
            }
        });
        // Passing the list lets the presenter fill the article and its comments in one adapter.
        mStudyDetailNewPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken(this), id);


        // Both retries reload the whole detail, not just comments, and reset page so that
        // load-more starts again at 2.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mStudyDetailNewPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken(StudyDetailNewActivity.this), id);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mStudyDetailNewPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken(StudyDetailNewActivity.this), id);
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also reloads the full detail, including the article text.
                page = 1;
                mStudyDetailNewPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken(StudyDetailNewActivity.this), id);
            }

            @Override
            public void onLoadMore() {
                // As in StudyDetailActivity, the counter is raised first, and failed rolls it back
                // if the request fails.
                page++;
                mStudyDetailNewPresenter.loadMoreStudyCommentList(mXrclv, AppConstants.userToken(StudyDetailNewActivity.this),
                        id, page + "", "10");
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any speech when the screen is no longer visible. The engine itself is kept for
        // when the user returns.
        mTextToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the engine, and the field is nulled so the check in this method is not
        // passed a second time.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // Leaving hides the keyboard, then tells the listener registered as "StudyListActivity" to
        // "finish" before this screen closes.
        if (view == mIvBack) {
            // 隐藏软键盘
            View v = getWindow().peekDecorView();
            if (v != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            AppConstants.getNotifyListener("StudyListActivity").getDate("finish", null);
            finish();
        } else if (view == mTvPlay) {
            // The play button toggles between speaking and silence.
            if (mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
            } else {
                // 文本过长时分段加入朗读队列
                if (data.length() >= 3999) {
                    int start = 0;
                    String str = "";
                    while (true) {
                        try {
                            str = data.substring(start, start + 3999);
                        } catch (Exception e) {
                            str = data.substring(start, data.length());
                            mTextToSpeech.speak(str, TextToSpeech.QUEUE_ADD, null);
                            break;
                        }
                        start = start + 3999;
                        HashMap<String, String> myHashAlarm = new HashMap();
                        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                        mTextToSpeech.speak(str, TextToSpeech.QUEUE_ADD, myHashAlarm);
                    }
                } else {
                    // Shorter text uses QUEUE_FLUSH, which drops anything still queued before
                    // speaking.
                    mTextToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }
    }


    /**
     * Only the article body is kept. The title, time, condition and face arguments are ignored on
     * this screen.
     */
    @Override
    public void showDetail(String title, String time, String data, String condition, List<BaseKeyValue> face) {
        this.data = data;
    }

    @Override
    public void showDetailFailed(String msg) {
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
    public void success(StudyDetailWebInfoNewAdapter mAdapter) {
        mLoadingLayout.showContent();
        mAdapter.setOnItemBtClickListener(new StudyDetailWebInfoNewAdapter.OnItemBtClickListener() {
            @Override
            public void onItemClick() {
                popUpWindow = new StudyDetailCommentPop(StudyDetailNewActivity.this);
                popUpWindow.setOnItemClickListener(StudyDetailNewActivity.this);
                // 显示窗口
                popUpWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                mIvBg.setVisibility(View.VISIBLE);
                popUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mIvBg.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void failed(String msg) {
        // With page at 4, a failed load-more sets it to 3 and ends the footer spinner. The next
        // load-more then asks for page 4 again.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A failure on the first load shows the error state, whose tap retries the whole detail.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void addSuccess(String msg) {
        ToastUtil.showToast(this, msg);
        dialog.dismiss();
        popUpWindow.dismiss();
        mIvBg.setVisibility(View.GONE);
        page = 1;
        mStudyDetailNewPresenter.addCommentList(AppConstants.userToken(this),
                id, page + "", "10");
    }

    @Override
    public void addFailed(String msg) {
        ToastUtil.showToast(this, msg);
        dialog.dismiss();
        popUpWindow.dismiss();
        mIvBg.setVisibility(View.GONE);
    }


    @Override
    public void failureToken(String msg) {
        // The dialog is dismissed before leaving, since a post may still be in progress when the
        // token is refused.
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    @Override
    public void setOnItemClick(View view, String content) {
        switch (view.getId()) {
            case R.id.iv_back_pop://返回
                popUpWindow.dismiss();
                mIvBg.setVisibility(View.GONE);
                // 隐藏软键盘
                View v = getWindow().peekDecorView();
                if (v != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_add://提交评论
                // The dialog covers the request and is closed by addSuccess, addFailed or
                // failureToken.
                dialog.show();
                mStudyDetailNewPresenter.addComment(AppConstants.userToken(this),
                        id, content);

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same steps as the back icon, then the event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 隐藏软键盘
            View v = getWindow().peekDecorView();
            if (v != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            AppConstants.getNotifyListener("StudyListActivity").getDate("finish", null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
