package com.belvovio.propro.propro.w_im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.IMChatList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;
import com.belvovio.propro.util.websocket.WsManagerChatList;

import java.util.List;

import me.shihao.library.XRecyclerView;

public class MainIMFragment extends Fragment implements MainIMView,IDNotifyListener, View.OnClickListener {


    private MainIMPresenter mMainIMPresenter;
    private Thread thread = null;
    private WsManagerChatList wsManagerChatList;

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_add_group_chat)
    TextView mTvAddGroupChat;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_im, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mMainIMPresenter.getIMChatList(mXrclv, AppConstants.imToken(getContext()), AppConstants.imObjectId(getContext()));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMainIMPresenter = new MainIMPresenter(getContext(), this);
        mTvAddGroupChat.setOnClickListener(this);
        initData();

        AppConstants.setNotifyListener("MainIMFragment",this);
        wsManagerChatList = new WsManagerChatList(getContext());
        wsManagerChatList.init();

    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            // 如果亮色，设置状态栏文字为黑色
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar(){
        return true;
    }
    protected boolean isUseFullScreenMode(){
        return false;
    }

    private void tsss(){
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);// 将Message对象发送出去
            }
        });
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));

        Log.e("data",AppConstants.imObjectId(getContext()));
        mMainIMPresenter.getIMChatList(mXrclv, AppConstants.imToken(getContext()), AppConstants.imObjectId(getContext()));
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainIMPresenter.getIMChatList(mXrclv, AppConstants.imToken(getContext()), AppConstants.imObjectId(getContext()));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainIMPresenter.getIMChatList(mXrclv, AppConstants.imToken(getContext()), AppConstants.imObjectId(getContext()));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMainIMPresenter.getIMChatList(mXrclv, AppConstants.imToken(getContext()), AppConstants.imObjectId(getContext()));
            }

            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showEmpty();
        IDNotifyListener notifyListener = AppConstants.getNotifyListener("MainActivity");
        if (notifyListener != null) notifyListener.getDate("redPointNum",0);
    }

    @Override
    public void success(List<IMChatList> mImChatLists) {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showContent();
        int redPointNum = 0;
        for (int i = 0;i<mImChatLists.size();i++){
            redPointNum += Integer.parseInt(mImChatLists.get(i).getNoReadNum());
        }
        IDNotifyListener notifyListener = AppConstants.getNotifyListener("MainActivity");
        if (notifyListener != null) notifyListener.getDate("redPointNum",redPointNum);
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.showState(msg);
        IDNotifyListener notifyListener = AppConstants.getNotifyListener("MainActivity");
        if (notifyListener != null) notifyListener.getDate("redPointNum",0);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        WsManagerChatList.getInstance().disconnect();
    }

    @Override
    public void getDate(String key, Object date) {
        if (key.equals("success")){
            tsss();
            thread.start();
        }else if (key.equals("refresh")){
            tsss();
            thread.start();
        }
    }

    @Override
    public void onClick(View view) {
        if (view==mTvAddGroupChat){
            new MyApplication().clearList();
            //新增
            Intent intent = new Intent(getContext(), ContactsChatActivity.class);
            intent.putExtra("pid","0");
            intent.putExtra("type", "groupChat");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            startActivity(intent);
        }
    }
}
