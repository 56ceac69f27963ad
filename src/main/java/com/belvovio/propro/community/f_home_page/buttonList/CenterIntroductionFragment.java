/*
 * Shows a paged list of health headline items of type "3" inside a loading layout, and can read an
 * item's text aloud in Chinese. onActivityCreated builds the presenter, requests page 1, and wires
 * the retry taps, pull-to-refresh and load-more to it. The ButtomListView callbacks start, empty,
 * success, failed and failureToken switch the loading layout between loading, empty, content and
 * error. The page counter is shared by these paths: refresh resets it to 1, load-more advances it,
 * and a failed load-more rolls it back. A TextToSpeech engine lives from initSpeech until
 * onDestroyView, and a "finish" notification through getDate replaces it.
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

public class CenterIntroductionFragment extends Fragment implements ButtomListView, IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private ButtomListPresenter mButtomListPresenter;

    /**
     * This category is sent with every list request and is never reassigned here.
     */
    private String mType = "3";
    /**
     * This is a 1-based page number, sent as a string. failed() decrements it when a load-more
     * fails, so the next load-more asks for the same page again. Since failed() only decrements
     * above 1, it never drops below 1.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * initSpeech creates this engine. onDestroyView and a "finish" notification shut it down, and
     * the listeners set in success call it directly.
     */
    private TextToSpeech mTextToSpeech;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrclv, container, false);
        // This fills mXrclv and mLoadingLayout, which onActivityCreated uses after this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter receives this fragment as its ButtomListView, so list results reach the
        // callbacks further down.
        mButtomListPresenter = new ButtomListPresenter(getContext(), getActivity(), this);
        // This registers for notifications under the key "MainHomePageFragment", the same key
        // string the other list fragment uses. getDate reacts to the "finish" key.
        AppConstants.setNotifyListener("MainHomePageFragment", this);
        mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
        initSpeech();
        // Tapping the error state or the empty state repeats the list request with the current
        // value of page.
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
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before the request makes a refresh fetch page 1 even after
                // several load-mores. A failure then reaches failed() with page 1 and shows the
                // error state.
                page = 1;
                mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request, so after pages 1 and 2 this asks for
                // "3". failed() undoes the step if that request fails.
                page += 1;
                mButtomListPresenter.loadMoreHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
    }

    private void initSpeech() {
        mTextToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only when the engine reports SUCCESS. Any other status
                // leaves it unset, with no message.
                if (status == TextToSpeech.SUCCESS) {
                    // 设置朗读语言
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    // Only the plain-language and language-plus-country results count as
                    // supported. LANG_COUNTRY_VAR_AVAILABLE, LANG_MISSING_DATA and
                    // LANG_NOT_SUPPORTED all produce the toast.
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
        // Unbinding sets mXrclv and mLoadingLayout back to null through the view binder.
        ButterKnife.unbind(this);
        // stop drops any queued utterances and shutdown releases the engine. Nulling the field
        // makes getDate's null check skip a second shutdown.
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
    public void success(HealthHeadlinesAdapter healthHeadlinesAdapter, List<StudyList> list) {
        Log.e("aaaaaaa", "zhixing");
        // This switches to the list view, then attaches both listeners to whatever adapter this
        // call receives, on every successful load.
        mLoadingLayout.showContent();
        healthHeadlinesAdapter.setOnItemClickListener(new HealthHeadlinesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String id) {
                Intent intent = new Intent(getActivity(), HealthHeadlinesDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("typeTo", "homePage");
                startActivity(intent);
                // This opens the detail screen for the tapped id, marked as coming from
                // "homePage", and stops any reading in progress.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
            }
        });
        healthHeadlinesAdapter.setOnItemBtClickListener(new HealthHeadlinesAdapter.OnItemBtClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(int position, String TxtPlay) {
                Log.e("sdasdasd", TxtPlay.length() + "////" + TxtPlay);
                // The button toggles: if anything is being spoken it stops; otherwise it starts
                // reading this item.
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                } else {
                    // Long texts are queued in 3999-character pieces. substring throws once
                    // playSize passes the end, and the catch speaks the remainder and leaves the
                    // loop. For 9000 characters that queues [0,3999), then [3999,7998), and
                    // finally [7998,9000).
                    if (TxtPlay.length() >= 3999) {
                        // 分段朗读，剩余部分在最后一段读出
                        int paly = 0, playSize = 3999;
                        while (true) {
                            String s;
                            try {
                                s = TxtPlay.substring(paly, playSize);
                            } catch (Exception e) {
                                s = TxtPlay.substring(paly, TxtPlay.length());
                                HashMap<String, String> params = new HashMap<>();
                                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                                mTextToSpeech.speak(s, TextToSpeech.QUEUE_ADD, params);
                                break;
                            }
                            paly += 3999;
                            playSize += 3999;
                            // QUEUE_ADD appends each piece after the previous one so they play in
                            // order. Every piece carries the same utterance id.
                            HashMap<String, String> params = new HashMap();
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utteranceId");
                            mTextToSpeech.speak(s, TextToSpeech.QUEUE_ADD, params);
                        }
                    } else {
                        // Short texts use QUEUE_FLUSH, which replaces anything still queued.
                        mTextToSpeech.speak(TxtPlay, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });
    }

    @Override
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // refreshComplete ends the list's loading indicator for this request, and the toast
            // carries the message instead of the error view.
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // Here page is 1, so the content is replaced by the error state, whose tap listener
        // requests page 1 again.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // An invalid token shows the message and then leaves through ExitUtil.exit.
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void getDate(String KEY, Object value) {
        // Only the "finish" key is handled. The engine is torn down and nulled, and a new one is
        // created only while the fragment still has a view, so after onDestroyView the field stays
        // null.
        if (KEY.equals("finish")) {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
                mTextToSpeech = null;
            }
            if (getView() != null) {
                initSpeech();
            }
        }
    }
}
