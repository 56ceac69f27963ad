/*
 * Shows the user's houses in a pull-to-refresh list and opens AddHouseActivity from the add
 * button. A MyHousePresenter loads the pages and drives the loading layout through the MyHouseView
 * callbacks implemented here. The page counter restarts at 1 on every full reload and goes up by
 * one on each load-more. Full reloads come from the first show, the retry and empty-state taps,
 * pull-down, and "success" or "submitInfoSuccess" events received as an IDNotifyListener. Pages
 * are always requested ten at a time.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MyHouseActivity extends BaseActivity implements View.OnClickListener,MyHouseView,IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.xrclv_my_house)
    XRecyclerView mXrclvMyHouse;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_add_my_house)
    TextView mTvAddMyHouse;
    /**
     * Page of the latest request. Load-more raises it before asking, so after the first page the
     * next request is for page 2.
     */
    private int page=1;
    private MyHousePresenter mMyHousePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_house);
        // Must follow setContentView so that the bound ids exist in the layout.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvAddMyHouse.setOnClickListener(this);

        // Registers this activity with AppConstants under the key "MyHouseActivity" as its
        // IDNotifyListener; events routed to it arrive in getDate.
        AppConstants.setNotifyListener("MyHouseActivity",this);
        mMyHousePresenter=new MyHousePresenter(this,this);
        mXrclvMyHouse.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        // The first load passes the literal "1", which matches the initial value of page.
        mMyHousePresenter.showMyHouseList(mXrclvMyHouse,AppConstants.userToken_Community(this),AppConstants.userId_Community(this),"1","10");
        // The error-state and empty-state taps both reset page and reload from the first page.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMyHousePresenter.showMyHouseList(mXrclvMyHouse,AppConstants.userToken_Community(MyHouseActivity.this),AppConstants.userId_Community(MyHouseActivity.this),"1","10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMyHousePresenter.showMyHouseList(mXrclvMyHouse,AppConstants.userToken_Community(MyHouseActivity.this),AppConstants.userId_Community(MyHouseActivity.this),"1","10");

            }
        });

        mXrclvMyHouse.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mMyHousePresenter.showMyHouseList(mXrclvMyHouse,AppConstants.userToken_Community(MyHouseActivity.this),AppConstants.userId_Community(MyHouseActivity.this),page+"","10");
            }

            @Override
            public void onLoadMore() {
                // With page at 1, this asks for page 2 and appends it. A full reload started
                // meanwhile makes the presenter drop this response.
                page++;
                mMyHousePresenter.loadMoreMyHouseList(mXrclvMyHouse,AppConstants.userToken_Community(MyHouseActivity.this),AppConstants.userId_Community(MyHouseActivity.this),page+"","10");

            }
        });
    }
    @Override
    public void onClick(View view) {
        if(view==mIvBack){
            finish();
        }else if(view==mTvAddMyHouse){
            startActivity(new Intent(MyHouseActivity.this,AddHouseActivity.class));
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
    public void isOwner(String message) {
        ToastUtil.showToast(this,message);
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        // Shows the message in the loading layout's state view, whose tap runs the retry listener
        // set in onCreate.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        // The exit runs first, then the server's message is shown as a toast.
        ExitUtil.exit(this,this);
        ToastUtil.showToast(this,message);
    }

    @Override
    public void getDate(String event, Object object) {
        // Both events reload from page 1, and any other event name is ignored. event must be
        // non-null because equals is called on it.
        if(event.equals("success")){
            page=1;
            mMyHousePresenter.showMyHouseList(mXrclvMyHouse,AppConstants.userToken_Community(MyHouseActivity.this),AppConstants.userId_Community(MyHouseActivity.this),page+"","10");
        }else if(event.equals("submitInfoSuccess")){
            page=1;
            mMyHousePresenter.showMyHouseList(mXrclvMyHouse,AppConstants.userToken_Community(MyHouseActivity.this),AppConstants.userId_Community(MyHouseActivity.this),page+"","10");
        }

    }

}
