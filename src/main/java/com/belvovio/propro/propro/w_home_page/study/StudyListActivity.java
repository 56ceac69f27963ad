/*
 * Shows a paged list of study items in an XRecyclerView through StudyListPresenter and reads an
 * item's content aloud with TextToSpeech. The activity tracks the current page: pull-to-refresh,
 * the loading layout's retry and empty taps, and a "finish" notification all reset it to 1 and
 * reload, while load-more increments it and asks for that page. The presenter reports back through
 * the StudyListView callbacks, and success hands over the adapter so that item taps open
 * StudyDetailNewActivity and button taps start or stop speech. The speech engine is created in
 * onCreate, stopped in onStop and shut down in onDestroy.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.StudyNewAdapter;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class StudyListActivity extends BaseActivity implements View.OnClickListener, StudyListView, IDNotifyListener {

    /**
     * One-based number of the page last requested; it is sent to the presenter as a string.
     */
    private int page = 1;
    private String pageSize = "10";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private StudyListPresenter mStudyListPresenter;
    private TextToSpeech mTextToSpeech;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // Registers this activity under the key "StudyListActivity" so other code can reach
        // getDate.
        AppConstants.setNotifyListener("StudyListActivity", this);
        mStudyListPresenter = new StudyListPresenter(this, this, this);
        initData();
        initSpeech();
    }

    private void initSpeech() {
        mTextToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    // Any result other than these two, for example missing data or an unsupported
                    // language, shows a toast; a failed init status is not reported.
                    if (result != TextToSpeech.LANG_AVAILABLE && result != TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        ToastUtil.showToast(StudyListActivity.this, "TTS暂时不支持这种语音的朗读！");
                    }
                }
            }
        });
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        // The first request always asks for "1", which matches page's initial value.
        mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken(this), "1", pageSize);
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken(StudyListActivity.this), "1", pageSize);
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken(StudyListActivity.this), "1", pageSize);
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken(StudyListActivity.this), page + "", pageSize);
            }

            @Override
            public void onLoadMore() {
                // page is advanced before the request, and failed() steps it back if that request
                // fails.
                page++;
                mStudyListPresenter.loadMoreStudyList(mXrclv, AppConstants.userToken(StudyListActivity.this), page + "", pageSize);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mTextToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset to null make shutdown happen only once; onStop only stops
        // speech.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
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
    public void success(StudyNewAdapter adapter, List<StudyList> studyLists) {
        mLoadingLayout.showContent();
        adapter.setOnItemClickListener(new StudyNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String id) {
                Intent intent = new Intent(StudyListActivity.this, StudyDetailNewActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                // Opening a detail screen silences any reading in progress.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
            }
        });
        adapter.setOnItemBtClickListener(new StudyNewAdapter.OnItemBtClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(int position, String studyContent) {
                Log.e("sdasdasd", studyContent.length() + "////" + studyContent);
                // The same button toggles: if anything is being spoken, it stops; otherwise it
                // starts reading this item.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                } else {
                    // Long text is queued in chunks of 3999 characters
                    if (studyContent.length() >= 3999) {
                        int start = 0;
                        String studyContent2;
                        // For 5000 characters, the loop queues 0 to 3999, then substring(3999,
                        // 7998) throws because it runs past the end, and the catch queues the last
                        // 1001 characters and breaks.
                        while (true) {
                            try {
                                studyContent2 = studyContent.substring(start, start + 3999);
                                start = start + 3999;
                            } catch (Exception e) {
                                HashMap<String, String> lastHashRender = new HashMap<>();
                                lastHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                                mTextToSpeech.speak(studyContent.substring(start, studyContent.length()), TextToSpeech.QUEUE_ADD, lastHashRender);
                                break;
                            }
                            HashMap<String, String> myHashRender = new HashMap();
                            myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                            mTextToSpeech.speak(studyContent2, TextToSpeech.QUEUE_ADD, myHashRender);
                        }
                    } else {
                        // Short text uses QUEUE_FLUSH, which replaces anything queued, while the
                        // chunks use QUEUE_ADD so they play in order.
                        mTextToSpeech.speak(studyContent, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });
    }

    @Override
    public void failed(String error) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Stops the load-more footer spinner, because the list itself is kept and no state
            // view replaces it.
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, error);
            return;
        }
        // A failed first-page load replaces the list with the error state, and a tap on it reloads
        // page 1 through the state click listener.
        mLoadingLayout.showState(error);
    }

    @Override
    public void failureToken(String error) {
        ToastUtil.showToast(this, error);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String key, Object data) {
        // Other keys are ignored; "finish" reloads the list from the first page.
        if (key.equals("finish")) {
            Log.e("sdasdasd", key);
            page = 1;
            mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken(this), page + "", pageSize);
        }
    }
}
