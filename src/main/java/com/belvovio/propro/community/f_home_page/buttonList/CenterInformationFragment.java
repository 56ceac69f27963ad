/*
 * Shows a pull-to-refresh list of health headline items of type "2", fetched in pages of 10
 * through ButtomListPresenter, with a LoadingLayout for the loading, empty and error states and
 * text-to-speech reading of an item's text. onActivityCreated builds the presenter, requests page
 * 1 and wires retry, refresh and load-more to it; the presenter answers through the ButtomListView
 * methods here. The page counter is shared by refresh, load-more and failed(), which rolls it back
 * when a later page fails. The TextToSpeech engine is created in initSpeech, recreated on a
 * "finish" notification and shut down in onDestroyView.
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

public class CenterInformationFragment extends Fragment implements ButtomListView, IDNotifyListener {

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private ButtomListPresenter mButtomListPresenter;
    private String mType = "2";
    /**
     * One-based index of the last requested page; reset to 1 on refresh, incremented before each
     * load-more request and decremented when that request fails.
     */
    private int page = 1;
    private String pageSize = "10";
    private TextToSpeech mTextToSpeech; //tts语音朗读


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrclv, container, false);
        // Binds mXrclv and mLoadingLayout from the inflated layout; they are null until this runs
        // and are cleared again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //实例化
        mButtomListPresenter = new ButtomListPresenter(getContext(), getActivity(), this);

        // Registers this fragment with AppConstants under the key "MainHomePageFragment"; getDate
        // below handles notifications of type "finish".
        AppConstants.setNotifyListener("MainHomePageFragment", this);


        //请求接口

        mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);


        // The engine is created after the first request is queued; its setup finishes
        // asynchronously in onInit.
        initSpeech();


        // Both retry handlers reload with the current page value, which is 1 whenever a
        // full-screen state is shown, because failed() only shows a state when page is not above
        // 1.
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


        //下拉刷新
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                page = 1;
                // Refresh restarts paging so the presenter rebuilds the list from page 1.
                mButtomListPresenter.showHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }

            @Override
            public void onLoadMore() {
                //加载更多
                page++;
                // page is bumped before the request, e.g. 1 becomes 2 and page 2 is requested;
                // failed() undoes the bump if the request fails.
                mButtomListPresenter.loadMoreHealthHeadlinesList(mXrclv, AppConstants.userToken_Community(getContext()), mType, page + "", pageSize);
            }
        });
    }


    /**
     * Creates a fresh TextToSpeech engine; initialization completes later in onInit, and the
     * language is set to Locale.CHINA only on success.
     */
    private void initSpeech() {
        mTextToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    //设置使用中文朗读
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    // Only LANG_AVAILABLE or LANG_COUNTRY_AVAILABLE count as supported; any other
                    // result shows a toast but the engine is kept.
                    if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE
                            && result != TextToSpeech.LANG_AVAILABLE) {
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
        //关闭语音播放
        if (mTextToSpeech != null) {
            // 不管是否正在朗读TTS都被打断
            mTextToSpeech.stop();
            // 关闭，释放资源
            mTextToSpeech.shutdown();
            // Nulling the engine lets getDate skip stop and shutdown once it has already been
            // released.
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
    public void success(HealthHeadlinesAdapter adapter, final List<StudyList> list) {
        Log.e("aaaaaaa", "zhixing");
        // Switches from the loading view to the list, then attaches click handlers to the adapter
        // the presenter just created; since each first-page load builds a new adapter, this runs
        // on each success.
        mLoadingLayout.showContent();


        adapter.setOnItemClickListener(new HealthHeadlinesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String id) {
                // Opens the detail screen with the item id and typeTo "homePage", then stops any
                // ongoing reading.
                Intent intent = new Intent(getActivity(), HealthHeadlinesDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("typeTo", "homePage");
                startActivity(intent);
                //关闭语音播放
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                }
            }
        });

        adapter.setOnItemBtClickListener(new HealthHeadlinesAdapter.OnItemBtClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onItemClick(int position, String bt_String) {
                // The item's button toggles reading: a tap while speaking stops it, otherwise the
                // given text is spoken.
                Log.e("sdasdasd", bt_String.length() + "////" + bt_String);
                //停止阅读
                if (mTextToSpeech.isSpeaking()) {
                    mTextToSpeech.stop();
                } else {
                    if (bt_String.length() >= 3999) {
                        //总共的长度
                        int length = bt_String.length();
                        //开始截取的位置
                        int startIndex = 0;

                        //使用循环进行截取字符串进行读取朗读
                        while (startIndex < length) {
                            //结束截取的位置
                            int endIndex = Math.min(startIndex + 3999, length);
                            // Text of 3999 characters or more is split into pieces of at most 3999
                            // and queued with QUEUE_ADD so they play in order; e.g. 9000
                            // characters gives pieces 0–3999, 3999–7998 and 7998–9000.
                            String newS_String = bt_String.substring(startIndex, endIndex);

                            //截取新的位置
                            startIndex = endIndex;

                            // Every piece carries the same utterance id.
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                                    "utteranceId");
                            //进行语音播放,后面一个参数为添加播放方式  TextToSpeech.QUEUE_FLUSH 是停止上一次播放加入到队列头部，开始朗读新的  ；TextToSpeech.QUEUE_ADD是，将新加的语音放到队列尾部继续读
                            mTextToSpeech.speak(newS_String, TextToSpeech.QUEUE_ADD, params);
                        }
                    } else {
                        // Shorter text replaces anything queued through QUEUE_FLUSH and is spoken
                        // in one call.
                        mTextToSpeech.speak(bt_String, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            }
        });


    }


    @Override
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // e.g. a failed page 3 sets page back to 2, so the next onLoadMore requests page 3
            // again.
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // At page 1 there is no list to keep, so the message replaces it with the LoadingLayout
        // error state, whose click handler retries.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        // After showing the server's message, hands off to ExitUtil.exit with the context and
        // activity.
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void getDate(String type, Object object) {
        // Only a "finish" notification while the fragment still has a view recreates the engine;
        // the old engine is stopped and shut down first so it is released before a new one is
        // made.
        if (type.equals("finish") && getView() != null) {
            if (mTextToSpeech != null) {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
            }
            //开启语音播放
            initSpeech();
        }
    }
}
