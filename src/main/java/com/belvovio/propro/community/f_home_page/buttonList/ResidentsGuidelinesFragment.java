/*
 * Shows a paged list of type "4" that ButtomListPresenter loads into an XRecyclerView, with a
 * LoadingLayout moving between loading, empty, error and content states as the presenter calls
 * start, empty, success and failed. The page counter is shared state: refresh resets it to 1,
 * load-more advances it, and failed() steps it back when a later page fails. A TextToSpeech engine
 * reads an item's content when its button is pressed and stops when an item is opened. The engine
 * is rebuilt when a "finish" message arrives through getDate and shut down in onDestroyView.
 */
package com.belvovio.propro.community.f_home_page.buttonList;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.leader.adapter.HealthHeadlinesAdapter;
import com.belvovio.propro.leader.l_service.health_headlines.HealthHeadlinesDetailActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.shihao.library.XRecyclerView;

/**
 * 业主指南
 */

public class ResidentsGuidelinesFragment extends Fragment implements ButtomListView, IDNotifyListener {

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private ButtomListPresenter mButtomListPresenter;
    /**
     * Created in initSpeech, replaced on each "finish" message, and shut down and nulled in
     * onDestroyView.
     */
    private TextToSpeech mTextToSpeech;
    private String mType = "4";
    /**
     * The page number starts at 1 and is sent as a string, so page 2 becomes "2".
     */
    private int page = 1;
    private String pageSize = "10";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrclv, container, false);
        // Must run before onActivityCreated, because binding assigns mXrclv and mLoadingLayout
        // from this inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mButtomListPresenter = new ButtomListPresenter(getContext(), getActivity(), this);
        // Registers under the key "MainHomePageFragment" so that getDate below receives messages.
        AppConstants.setNotifyListener("MainHomePageFragment", this);//订阅消息
        // Initial load of the first page. Speech setup runs afterwards, and its onInit callback
        // arrives asynchronously.
        mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
        initSpeech();

        // Retrying from the error state or the empty state re-issues the same request with the
        // current page value.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
        /*刷新事件*/
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging so that the first page is fetched again.
                page=1;
                mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }

            @Override
            public void onLoadMore() {
               // The counter is advanced before the request is made; if the request fails,
               // failed() steps it back.
               page=page+1;
                mButtomListPresenter.loadMoreHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
    }

    private void initSpeech() {
        mTextToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only after the engine reports successful initialisation. Any
                // result for Locale.CHINA other than LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE
                // shows a toast, but the engine is kept.
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE && result != TextToSpeech.LANG_AVAILABLE) {
                        ToastUtil.showToast(getContext(), "TTS暂时不支持这种语音的朗读！");
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Stops any speech in progress and releases the engine so that it does not outlive the
        // view.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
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
    public void success(HealthHeadlinesAdapter mHealthHeadlinesAdapter, List<StudyList> mStudyLists) {
        Log.e("aaaaaaa","zhixing");
        mLoadingLayout.showContent();
        mHealthHeadlinesAdapter.setOnItemClickListener(new HealthHeadlinesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String titName) {
                //点问题事件
                Intent intent = new Intent(getActivity(), HealthHeadlinesDetailActivity.class);
                // The titName argument is passed as the "id" extra, along with a fixed "typeTo" of
                // "homePage".
                intent.putExtra("id", titName);
                intent.putExtra("typeTo", "homePage");
                startActivity(intent);
                // Opening an item silences any reading still in progress.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
            }
        });
        mHealthHeadlinesAdapter.setOnItemBtClickListener(new HealthHeadlinesAdapter.OnItemBtClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onItemClick(int position, String content) {
                //朗读内容，过长时分段加入朗读队列
                Log.e("sdasdasd", content.length() + "////" + content);
                // The button toggles: pressing it while speech is playing only stops the speech,
                // and otherwise the content is read.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                } else {
                    int i = 0;

                    // Content of 3999 characters or more is cut into 3999-character pieces queued
                    // with QUEUE_ADD so they play in order. For example, 9000 characters yields
                    // [0,3999) and [3999,7998); then substring(7998, 11997) throws, and the last
                    // 1002 characters are queued before returning.
                    if (content.length() >= 3999) {
                        while (true) {
                            String substring;
                            try {
                                substring = content.substring(i, i + 3999);
                            } catch (Exception e) {
                                String last = content.substring(i, content.length());
                                mTextToSpeech.speak(last, TextToSpeech.QUEUE_ADD, null);
                                return;
                            }
                            i = i + 3999;
                            HashMap<String, String> params = new HashMap<>();
                            // Every full piece carries the same utterance id.
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                            mTextToSpeech.speak(substring, TextToSpeech.QUEUE_ADD, params);
                        }
                    } else {
                        // Shorter content replaces anything already queued instead of adding to
                        // it.
                        mTextToSpeech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }

            }
        });
    }

    @Override
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // For example, a failed request for page 3 leaves page at 2, so the next onLoadMore
            // asks for page 3 again.
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), message);
            return;
        }
        // A first-page failure shows the message in the loading layout's error state, and clicking
        // that state retries the load.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void getDate(String s, Object obj) {//订阅消息
        // Acts only on the "finish" message, and only while the view exists. The engine is shut
        // down and a new one is created, which drops any queued speech.
        if (s.equals("finish") && getView() != null) {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            }
            initSpeech();
        }
    }
}
