/*
 * Shows a paged list of health headlines in a pull-to-refresh list and reads an item's text aloud
 * with the platform text-to-speech engine. The activity owns the page counter and passes it as
 * text to HealthHeadlinesListPresenter. The presenter fetches and parses pages and reports back
 * through the HealthHeadlinesListView callbacks. A refresh, a retry from the loading layout, or a
 * "finish" key arriving in getDate each restart at page 1. Load-more advances the counter, and
 * failed rolls it back.
 */
package com.belvovio.propro.leader.l_service.health_headlines;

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
import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

public class HealthHeadlinesListActivity extends BaseActivity implements View.OnClickListener, HealthHeadlinesListView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    private TextToSpeech mTextToSpeech;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private HealthHeadlinesListPresenter mStudyListPresenter;

    /**
     * Number of the last page requested; it starts at 1 to match the literal "1" sent by the first
     * load.
     */
    private int page = 1;
    private String pageSize = "10";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_health_headlines_list);
        // Binding must come before the click listener is set, because mIvBack stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // Registers this activity under its class name as an IDNotifyListener, the route through
        // which getDate receives keys.
        AppConstants.setNotifyListener("HealthHeadlinesListActivity", this);
        // The presenter gets this activity three times: as context, as activity and as the view it
        // reports to. It must exist before initData, which calls it straight away.
        mStudyListPresenter = new HealthHeadlinesListPresenter(this, this, this);
        initData();
        initSpeech();
    }

    private void initSpeech() {
        mTextToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Chinese is requested. Any result other than language-available or
                    // country-available only shows a toast.
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    if (result == TextToSpeech.LANG_COUNTRY_AVAILABLE
                            || result == TextToSpeech.LANG_AVAILABLE) {

                    } else {
                        ToastUtil.showToast(HealthHeadlinesListActivity.this, "TTS暂时不支持这种语音的朗读！");
                    }
                }
            }
        });
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken_Community(this), "1", pageSize);
        //重新加载
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error state resets the counter, so a later load-more continues
                // from page 2.
                page = 1;
                mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken_Community(HealthHeadlinesListActivity.this), "1", pageSize);
            }
        });
        //重新加载
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken_Community(HealthHeadlinesListActivity.this), "1", pageSize);
            }
        });


        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken_Community(HealthHeadlinesListActivity.this), page + "", pageSize);
            }

            @Override
            public void onLoadMore() {
                // The counter is incremented before the request, so a failed request must undo it;
                // failed does this whenever page is above 1.
                page++;
                mStudyListPresenter.loadMoreStudyList(mXrclv, AppConstants.userToken_Community(HealthHeadlinesListActivity.this), page + "", pageSize);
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
        // Stops any speech and shuts the engine down before the activity goes away, then drops the
        // reference.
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
    public void success(HealthHeadlinesAdapter studyListAdapter, List<StudyList> mStudyLists) {
        mLoadingLayout.showContent();
        //点击事件
        studyListAdapter.setOnItemClickListener(new HealthHeadlinesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String id) {
                // Opens the detail screen with the item id and "list" as typeTo, then stops any
                // speech still playing.
                Intent intent = new Intent(HealthHeadlinesListActivity.this, HealthHeadlinesDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("typeTo", "list");//list:表示从列表来的
                startActivity(intent);
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();

                }
            }
        });

        studyListAdapter.setOnItemBtClickListener(new HealthHeadlinesAdapter.OnItemBtClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(int position, String text) {
                Log.e("sdasdasd", text.length() + "////" + text);
                // The same button toggles: a press while speaking stops playback, and otherwise it
                // starts reading the text.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();

                } else {
                    String str = null;
                    int MAX_LENGTH = 3999; //我们需要的字符串长度
                    int index = 0; //字符串开始的位置
                    // Text of 3999 characters or more is cut into 3999-character pieces queued one
                    // after another with mode 1, the QUEUE_ADD value. For 9000 characters the loop
                    // speaks [0,3999), [3999,7998) and [7998,9000); index then reaches 11997 and
                    // the loop ends. Text of exactly 3999 characters takes this path as a single
                    // piece.
                    if (text.length() >= MAX_LENGTH) {
                        // 文本过长时分段加入朗读队列
                        while (index < text.length()) {
                            try {
                                str = (String) text.subSequence(index, Math.min(index + MAX_LENGTH, text.length()));
                            } catch (Exception e) {
                                str = (String) text.subSequence(index, text.length());
                                break;
                            }
                            index = index + MAX_LENGTH;
                            String id = "utteranceId";
                            HashMap<String, String> hash = new HashMap<String, String>();
                            hash.put("utteranceId", id);
                            mTextToSpeech.speak(str, 1, hash);
                        }
                    } else {
                        // Shorter text flushes whatever is already queued and is spoken at once.
                        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    }

                }
            }
        });
    }


    @Override
    public void failed(String stringRequest) {
        // refreshComplete ends the list's loading state here because loadMoreStudyList does not
        // call it on any failure path.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, stringRequest);
            return;
        }
        // On a first-page failure the loading layout shows the message in its error state, and
        // that state's click listener reloads page 1.
        mLoadingLayout.showState(stringRequest);
    }

    @Override
    public void failureToken(String stringRequest) {
        ToastUtil.showToast(HealthHeadlinesListActivity.this, stringRequest);
        // Code 403 from the presenter arrives here. The message is shown as a toast before
        // ExitUtil.exit is given this activity as both arguments.
        ExitUtil.exit(HealthHeadlinesListActivity.this, HealthHeadlinesListActivity.this);
    }

    @Override
    public void getDate(String key, Object value) {
        // Only the "finish" key is handled; every other key is ignored.
        if (key.equals("finish")) {
            Log.e("sdasdasd", key);
            page = 1;
            mStudyListPresenter.showStudyList(mXrclv, AppConstants.userToken_Community(this), page + "", pageSize);
        }
    }
}
