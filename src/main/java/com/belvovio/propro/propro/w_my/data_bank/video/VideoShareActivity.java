/*
 * Shows the shared-video list for share class "2" in pages of 10, asking VideoSharePresenter for
 * data and tracking the current page number itself. The VideoShareView callbacks switch the
 * LoadingLayout between loading, empty, content and error. They also rebuild the adapter and a
 * list of video URLs that feeds the auto-play scroll listener. Players are released on pause, and
 * back presses go to the player first. Buttons open the add screen and the user's own list, and a
 * notify callback keyed by this class name reloads the first page.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.VideoAdapter;
import com.belvovio.propro.propro.bean.ExperienceShareList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.video.JCVideoPlayer;
import com.belvovio.propro.util.video.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

public class VideoShareActivity  extends BaseActivity implements VideoShareView,View.OnClickListener,IDNotifyListener{


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.bt_add)
    Button mBtAdd;
    @Bind(R.id.tv_my)
    TextView mTvMy;

    /**
     * Replaced on each first-page success; intview feeds it the URL list.
     */
    private VideoAdapter videoAdapter;//拿到视频适配器
    private JCVideoPlayerStandard jcVideoPlayerStandard;//拿到视频播放器
    private DisplayMetrics dm;

    private int width = 960;
    private int height = 540;

    /**
     * Video URLs of all loaded items, rebuilt from the presenter's list on each success or
     * successMore.
     */
    private List<String> list = new ArrayList<>();//视频地址集合
    /**
     * Pixel margin for auto-play: a player counts as at the top when no more than this many pixels
     * of its upper edge are scrolled out of view.
     */
    public int Long_number = 100;
    //滚动监听是否已添加
    private boolean scrollListenerAdded = false;

    private VideoSharePresenter mVideoSharePresenter;

    //当前加载的页数
    private int page = 1;
    //体验分享列表
    private List<ExperienceShareList> mExperienceShareLists = new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share);
        ButterKnife.bind(this);

        // Registers this screen under a key so that getDate can be called back from elsewhere; a
        // "success" notice reloads page 1.
        AppConstants.setNotifyListener("VideoShareActivity",this);

        mIvBack.setOnClickListener(this);
        mBtAdd.setOnClickListener(this);
        mTvMy.setOnClickListener(this);

        // The presenter reports back through the VideoShareView callbacks below, so it must exist
        // before initData asks for the first page.
        mVideoSharePresenter = new VideoSharePresenter(this,this);

        initData();


    }

    private void initData() {

        //设置XRecyclerView分割线
        mXrclv.verticalLayoutManager().addItemDecoration(
                new MyDecoration(this, 0,
                        10, R.color.line));

        //获取体验分享信息
        mVideoSharePresenter.showVideoShare(AppConstants.userToken(this),"2","1","10");

        // Tapping the error state or the empty state resets page to 1 and repeats the first-page
        // request.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mVideoSharePresenter.showVideoShare(AppConstants.userToken(VideoShareActivity.this),"2","1","10");
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mVideoSharePresenter.showVideoShare(AppConstants.userToken(VideoShareActivity.this),"2","1","10");
            }
        });

        //设置刷新内容
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            // onRefresh resets page before requesting, so a later load-more asks for page 2.
            @Override
            public void onRefresh() {
                //刷新加载第一页
                page = 1;
                //再次获取体验分享信息
                mVideoSharePresenter.showVideoShare(AppConstants.userToken(VideoShareActivity.this),"2",page+"","10");
            }

            // page is incremented before the request. If the request fails, failed() steps it back
            // so the next load-more retries the same page.
            @Override
            public void onLoadMore() {
                //加载更多，加载下一页
                page++;
                //加载下一页体验分享信息
                mVideoSharePresenter.loadMoreVideoShare(AppConstants.userToken(VideoShareActivity.this),"2",page+"","10");
            }
        });

    }


    @Override
    public void onClick(View v) {

        if(v ==mIvBack){
            finish();
        }else if(v==mBtAdd){

            startActivity(new Intent(this,AddVideoShareActivity.class));
        }else if(v== mTvMy){

            startActivity(new Intent(this,MyVideoActivity.class));
        }

    }


    /**
     * Hands the URL list to the adapter and attaches the auto-play scroll listener only the first
     * time. The flag keeps repeated successes from stacking listeners.
     */
    private void intview(final List<String> list){//这里是加载内容

        //这里做适配填充到list集合里面
        videoAdapter.loadData(list);
        if (scrollListenerAdded) {
            return;
        }
        scrollListenerAdded = true;
        //滚动停止时自动播放顶部可见的视频
        mXrclv.verticalLayoutManager().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //在滚动的时候
            }

            // newState is not checked, so this runs on every scroll-state change. It walks the
            // visible children, takes the first one whose v_jc player is visible and near the top,
            // may start it, and returns. If no child qualifies, all players are released.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                System.out.println("=======111");

                //遍历当前显示的子项，找到可见的视频播放器
                for (int i = 0; i < mXrclv.verticalLayoutManager().getChildCount(); i++) {

                    if (mXrclv.verticalLayoutManager().getChildAt(i) != null) {

                        if (mXrclv.verticalLayoutManager().getChildAt(i).findViewById(R.id.v_jc) != null
                                && mXrclv.verticalLayoutManager().getChildAt(i).findViewById(R.id.v_jc).getVisibility() == View.VISIBLE) {


                            JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) mXrclv.verticalLayoutManager().getChildAt(i).findViewById(R.id.v_jc);

                            Rect rect = new Rect();


                            //把可见区域赋给矩形
                            jcVideoPlayerStandard.getLocalVisibleRect(rect);
                            //获取到高度
                            int videoitemHeight = jcVideoPlayerStandard.getHeight();

                            // getLocalVisibleRect gives top 0 when the player's top edge is on
                            // screen and a positive value when that edge is clipped. Example: 40
                            // pixels clipped gives top 40, which is under 100, so this player is
                            // chosen.
                            if (rect.top >= 0 && rect.top < Long_number) {
                                // Start is clicked only when currentState is one of these three
                                // values; other states are left as they are.
                                if (jcVideoPlayerStandard.currentState == 0
                                        || jcVideoPlayerStandard.currentState == 7
                                        || jcVideoPlayerStandard.currentState == 5) {
                                    jcVideoPlayerStandard.startButton.performClick();
                                }
                                // A second click follows when the visible part ends more than
                                // Long_number pixels above the player's bottom edge. Example: with
                                // height 540 and bottom 300, 300 < 440, so it clicks again.
                                if (rect.bottom > 0 && rect.bottom < (videoitemHeight - Long_number)) {
                                    jcVideoPlayerStandard.startButton.performClick();
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached only when no visible player was near the top, so scrolling a video away
                // stops playback.
                JCVideoPlayer.releaseAllVideos();
            }

        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();//释放所有的播放
    }

    @Override
    public void onBackPressed() {
        //重写了返回事件
        if (JCVideoPlayer.backPress()) {
            // When the player consumes the back press, the activity stays open.
            return;
        }
        super.onBackPressed();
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
    public void success(List<ExperienceShareList> list1) {
        if(!list.isEmpty()){
            list.clear();
        }
        mLoadingLayout.showContent();
        videoAdapter = new VideoAdapter(this,list1);
        mXrclv.verticalLayoutManager().setAdapter(videoAdapter);
        mXrclv.refreshComplete();
        for(int i = 0;i<list1.size();i++){
            list.add(list1.get(i).getVideo_url());
        }
        intview(list);
    }

    @Override
    public void end() {
        mXrclv.refreshComplete();
        mXrclv.loadMoreNoData("已经到底啦");

    }

    @Override
    public void successMore(List<ExperienceShareList> list1) {
        Log.e("sdsadsadsa",list1.size()+"");

        // list1 holds every page loaded since the refresh, so the URL list is rebuilt from scratch
        // rather than appended to.
        list.clear();
        mXrclv.refreshComplete();
        for(int i = 0;i<list1.size();i++){
            list.add(list1.get(i).getVideo_url());
        }
        intview(list);
    }

    @Override
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // A first-page failure replaces the content with the error state, whose click listener
        // retries page 1.
        mXrclv.refreshComplete();
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        // Token rejected: show the server message, then leave through ExitUtil.
        ExitUtil.exit(this,this);
    }

    @Override
    public void getDate(String where, Object data) {

        // Only the "success" notice triggers a reload; other keys are ignored.
        if(where.equals("success")){
            //重新获取数据
            page = 1;
            //获取体验分享信息
            mVideoSharePresenter.showVideoShare(AppConstants.userToken(this),"2",page+"","10");
        }

    }
}
