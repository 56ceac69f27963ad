/*
 * Shows one health headline with its comment list, reads the article text aloud, and lets the user
 * post comments. onCreate binds the views, builds the presenter with this activity as its view,
 * and reads the "id" and "typeTo" extras; initData then starts text-to-speech and asks the
 * presenter for the detail. The presenter answers through start, empty, success, failed and
 * showDetail, which switch the loading layout and store the text that the play button speaks.
 * Comments go out through the popup's setOnItemClick to the presenter and come back in addSuccess
 * or addFailed. The page counter is shared by refresh, load-more and failure handling.
 */
package com.belvovio.propro.leader.l_service.health_headlines;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.belvovio.propro.leader.adapter.HealthHeadlinesDetailWebInfoAdapter;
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

/**
 * 健康头条详情
 */
public class HealthHeadlinesDetailActivity extends BaseActivity implements View.OnClickListener, HealthHeadlinesDetailView, StudyDetailCommentPop.OnItemClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_play)
    TextView mTvPlay;//语音播放
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;

    /**
     * The activity is passed twice, once as context and once as the view that receives callbacks.
     */
    private HealthHeadlinesDetailPresenter mHealthHeadlinesDetailPresenter;
    /**
     * Created only when the adapter's comment button is pressed in success, yet addSuccess,
     * addFailed and setOnItemClick dismiss it.
     */
    private StudyDetailCommentPop popUpWindow;
    /**
     * Created in initData, stopped in onStop and released in onDestroy.
     */
    private TextToSpeech mTextToSpeech;
    /**
     * Shown while a comment is being submitted, and dismissed by addSuccess, addFailed and
     * failureToken.
     */
    private RequestLoadingDialog dialog;

    private String id = "";
    /**
     * Comment page number. It is reset to 1 on refresh, retry and after posting, raised by
     * load-more, and lowered again when load-more fails. Example: loading page 2 fails, so page
     * goes back to 1 and the next load-more asks for 2 again.
     */
    private int page = 1;
    /**
     * Article body from showDetail. Until the detail arrives it stays empty, so the play button
     * has nothing to speak.
     */
    private String data = "";
    /**
     * Stays "0" when typeTo matches neither value.
     */
    private String type = "0";//0为首页切换。1为列表切换

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_detail_new);
        ButterKnife.bind(this);
        mTvPlay.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
        mHealthHeadlinesDetailPresenter = new HealthHeadlinesDetailPresenter(this,this);
        id = getIntent().getStringExtra("id");
        // The launching intent must carry typeTo, because equals is called on the extra directly.
        if (getIntent().getStringExtra("typeTo").equals("homePage")){
            type = "0";
        }else if (getIntent().getStringExtra("typeTo").equals("list")){
            type = "1";
        }
        initData();
    }

    private void initData() {
        // The engine starts asynchronously. Only when onInit reports SUCCESS is the Chinese locale
        // set, and any setLanguage result other than the two availability codes shows the toast.
        mTextToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                        ToastUtil.showToast(HealthHeadlinesDetailActivity.this, "TTS暂时不支持这种语音的朗读！");
                    }
                }
            }
        });
        // This is the first load. The presenter's callbacks then move the loading layout between
        // the loading, content, empty and state views.
        mHealthHeadlinesDetailPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken_Community(this), id,type);
        // Retrying from the empty view or the error view restarts from page 1 and reloads the
        // whole detail.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mHealthHeadlinesDetailPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken_Community(HealthHeadlinesDetailActivity.this), id,type);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mHealthHeadlinesDetailPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken_Community(HealthHeadlinesDetailActivity.this), id,type);
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mHealthHeadlinesDetailPresenter.ShowStudyDetail(mXrclv, AppConstants.userToken_Community(HealthHeadlinesDetailActivity.this), id,type);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request is sent as a string, with a page size of "10".
                // failed undoes the increment if this request does not succeed.
                page++;
                mHealthHeadlinesDetailPresenter.loadMoreStudyCommentList(mXrclv, AppConstants.userToken_Community(HealthHeadlinesDetailActivity.this), id, page + "", "10");
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops speech when the screen is no longer visible, but keeps the engine alive for when
        // the user returns.
        mTextToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep this safe if the engine has already been released.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard, tells the screen named by typeTo through its registered notify
        // listener that this one is finishing, and then closes.
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {        //隐藏输入法
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (getIntent().getStringExtra("typeTo").equals("homePage")){
                //通知MainHomePageFragment接收数据
                AppConstants.getNotifyListener("MainHomePageFragment").getDate("finish",null);
            }else if (getIntent().getStringExtra("typeTo").equals("list")){
                //通知HealthHeadlinesListActivity接收数据
                AppConstants.getNotifyListener("HealthHeadlinesListActivity").getDate("finish",null);
            }
            finish();
        } else if (v == mTvPlay) {
            // The button toggles. While the engine is speaking, a press stops it; otherwise the
            // stored text is queued.
            if (mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
            } else {
                // Speech is split into 3999-character pieces to stay under TextToSpeech's
                // 4000-character input limit. For 9000 characters the loop queues 0–3999 and
                // 3999–7998. The next substring to 11997 then throws, and the catch speaks the
                // last 1002 characters. At exactly 7998 characters the catch speaks an empty
                // string.
                if (data.length() >= 3999) {
                    //文本过长时按3999字分段加入播放队列
                    int startPosition = 0;
                    while (true) {
                        String s = null;
                        try {
                            s = data.substring(startPosition, startPosition + 3999);
                        } catch (Exception e) {
                            //播放剩余不足一段的部分
                            mTextToSpeech.speak(data.substring(startPosition, data.length()), TextToSpeech.QUEUE_ADD, null);
                            return;
                        }
                        startPosition = startPosition + 3999;
                        HashMap<String, String> myHashAlarm = new HashMap();
                        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                        // QUEUE_ADD appends each piece after any speech already queued. The
                        // short-text branch uses QUEUE_FLUSH, which replaces the queue instead.
                        // Every piece carries the same utterance id.
                        mTextToSpeech.speak(s, TextToSpeech.QUEUE_ADD, myHashAlarm);
                    }
                } else {
                    mTextToSpeech.speak(data, TextToSpeech.QUEUE_FLUSH, null);
                }
            }

        }
    }

    @Override
    public void showDetail(String title, String source, String data, String time, List<BaseKeyValue> keyValues) {

        // Only the body text is kept, for the play button.
        this.data = data;
    }

    @Override
    public void showDetailFailed(String message) {
        // The state view's click listener set in initData turns this message into a retry.
        mLoadingLayout.showState(message);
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
    public void success(HealthHeadlinesDetailWebInfoAdapter adapter) {
        // Shows the loaded content, then hooks the adapter's comment button. Each press builds a
        // new popup at the bottom of root and shows mIvBg as a backdrop until the popup is
        // dismissed.
        mLoadingLayout.showContent();
        Log.e("health", "toutiao111111");
        adapter.setOnItemBtClickListener(new HealthHeadlinesDetailWebInfoAdapter.OnItemBtClickListener() {
            @Override
            public void onItemClick() {
                // 实例化评论弹窗
                popUpWindow = new StudyDetailCommentPop(HealthHeadlinesDetailActivity.this);
                popUpWindow.setOnItemClickListener(HealthHeadlinesDetailActivity.this);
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
    public void failed(String s) {
        if (page > 1) {//加载更多失败：保留已加载的评论，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, s);
            return;
        }
        // A first-page failure replaces the content with the state view, whose click retries from
        // page 1.
        mLoadingLayout.showState(s);
    }

    @Override
    public void addSuccess(String message) {
        ToastUtil.showToast(HealthHeadlinesDetailActivity.this, message);
        dialog.dismiss();
        popUpWindow.dismiss();
        mIvBg.setVisibility(View.GONE);
        // After a comment is posted, the comment list is reloaded from page 1 with 10 items, so
        // the new comment appears and load-more starts over.
        page = 1;
        mHealthHeadlinesDetailPresenter.addCommentList(AppConstants.userToken_Community(this), id, "1", "10");
    }

    @Override
    public void addFailed(String message) {
        ToastUtil.showToast(HealthHeadlinesDetailActivity.this, message);
        dialog.dismiss();
        popUpWindow.dismiss();
        mIvBg.setVisibility(View.GONE);
    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    @Override
    public void setOnItemClick(View v, String message) {
        // Handles the popup's own buttons. iv_back_pop closes the popup and the keyboard; tv_add
        // shows the dialog and submits the typed text, and the answer arrives in addSuccess or
        // addFailed.
        switch (v.getId()) {
            case R.id.iv_back_pop:
                popUpWindow.dismiss();
                mIvBg.setVisibility(View.GONE);
                View view = getWindow().peekDecorView();
                if (view != null) {        //隐藏输入法
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.tv_add:
                dialog.show();
                mHealthHeadlinesDetailPresenter.addComment(AppConstants.userToken_Community(this), id, message);

                break;
        }
    }

    /**
     * 重写onKeyDown
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key repeats the back button's steps: hide the keyboard, notify the
        // caller and finish. The event is then still passed to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            View view = getWindow().peekDecorView();
            if (view != null) {        //隐藏输入法
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (getIntent().getStringExtra("typeTo").equals("homePage")){
                //通知MainHomePageFragment接收数据
                AppConstants.getNotifyListener("MainHomePageFragment").getDate("finish",null);
            }else if (getIntent().getStringExtra("typeTo").equals("list")){
                //通知HealthHeadlinesListActivity接收数据
                AppConstants.getNotifyListener("HealthHeadlinesListActivity").getDate("finish",null);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
