/*
 * Screen that lists the user's saved addresses and opens the add screen. Loading is handed to
 * AddressManagePresenter, which calls back start, empty, success or failed, and each of these maps
 * onto one state of the loading layout. The same showAddressList call runs on creation, on
 * pull-to-refresh and from the retry taps of the empty and error states. The activity also
 * registers itself under the key "AddressManageActivity" so other screens can send it "addSuccess"
 * or "editSuccess" to refresh the list.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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

public class AddressManageActivity extends BaseActivity implements View.OnClickListener, AddressManageView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv_address)
    XRecyclerView mXrclvAddress;
    @Bind(R.id.bt_add_address)
    Button mBtAddAddress;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private AddressManagePresenter mAddressManagePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.acticity_address_manage );
        ButterKnife.bind( this );
        mIvBack.setOnClickListener( this );
        mBtAddAddress.setOnClickListener( this );
        // The key must match the one AddAddressActivity uses in addSuccess, or that notification
        // does not reach this screen.
        AppConstants.setNotifyListener( "AddressManageActivity", this );
        // Sets a vertical layout with a divider decoration; the presenter later installs its
        // adapter on this layout manager.
        mXrclvAddress.verticalLayoutManager().addItemDecoration( new MyDecoration( this, 0, 20, R.color.line ) );
        mAddressManagePresenter = new AddressManagePresenter( this, this );
        mAddressManagePresenter.showAddressList( mXrclvAddress, AppConstants.userToken_Community( this ), AppConstants.userId_Community( this ) );
        mLoadingLayout.setEmptyClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressManagePresenter.showAddressList( mXrclvAddress, AppConstants.userToken_Community( AddressManageActivity.this ), AppConstants.userId_Community( AddressManageActivity.this ) );
            }
        } );
        mLoadingLayout.setStateClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressManagePresenter.showAddressList( mXrclvAddress, AppConstants.userToken_Community( AddressManageActivity.this ), AppConstants.userId_Community( AddressManageActivity.this ) );
            }
        } );
        mXrclvAddress.setOnRefreshListener( new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAddressManagePresenter.showAddressList( mXrclvAddress, AppConstants.userToken_Community( AddressManageActivity.this ), AppConstants.userId_Community( AddressManageActivity.this ) );

            }

            @Override
            public void onLoadMore() {
                // The presenter loads the whole list in one request, so load-more only reports
                // that there is no further data.
                mXrclvAddress.loadMoreNoData( "" );
            }
        } );
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }else if (v == mBtAddAddress){
            startActivity( new Intent( this, AddAddressActivity.class ) );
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
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String error) {
        mLoadingLayout.showState( error );
    }

    /**
     * Shows the server's message and then hands off to ExitUtil.exit.
     */
    @Override
    public void failureToken(String error) {
        ToastUtil.showToast(this, error );
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String action, Object object) {
        if (action.equals( "editSuccess" )){
            mXrclvAddress.setRefreshing( true );
        }else if (action.equals( "addSuccess" )){
            mXrclvAddress.setRefreshing( true );
        }
    }
}
