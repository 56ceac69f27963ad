/*
 * Shows the phones of one category, whose title and id come from the starting intent's "title" and
 * "id" extras. onCreate binds the views, sets the title, creates the presenter and loads the list.
 * Pull-to-refresh and taps on the empty or error state reload it, while scrolling to the end asks
 * the presenter for more. The add button asks the presenter whether another entry is allowed, and
 * the answer arrives in canAdd or NoCanAdd. Permission results for request code 1 use the static
 * ConveniencePhoneAdapter.pendingTel number, which is dialled if permission is granted and cleared
 * either way.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.belvovio.propro.community.adapter.ConveniencePhoneAdapter;
import com.belvovio.propro.community.dialog.AddPhoneDialog;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class ConveniencePhoneListActivity extends BaseActivity implements ConveniencePhoneListView, View.OnClickListener {

    @Bind(R.id.xrclv_convenience_phone)
    XRecyclerView mXrclvConveniencePhone;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_add_phone)
    ImageView mIvAddPhone;
    private ConveniencePhoneListPresenter mConveniencePhoneListPresenter;
    /**
     * Reset to 1 on every full reload and incremented before each load-more request.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience_phone_list);
        ButterKnife.bind(this);
        // Lays the list out vertically and adds a MyDecoration drawn with the line_1 colour.
        mXrclvConveniencePhone.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line_1));
        mIvBack.setOnClickListener(this);
        mIvAddPhone.setOnClickListener(this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mConveniencePhoneListPresenter = new ConveniencePhoneListPresenter(this, this, this);
        // The category id is read again from the intent on every request, so all loads on this
        // screen target the same id.
        mConveniencePhoneListPresenter.showPhoneList(mXrclvConveniencePhone, AppConstants.userToken_Community(this), getIntent().getStringExtra("id"));
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mConveniencePhoneListPresenter.showPhoneList(mXrclvConveniencePhone, AppConstants.userToken_Community(ConveniencePhoneListActivity.this), getIntent().getStringExtra("id"));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mConveniencePhoneListPresenter.showPhoneList(mXrclvConveniencePhone, AppConstants.userToken_Community(ConveniencePhoneListActivity.this), getIntent().getStringExtra("id"));
            }
        });
        mXrclvConveniencePhone.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mConveniencePhoneListPresenter.showPhoneList(mXrclvConveniencePhone, AppConstants.userToken_Community(ConveniencePhoneListActivity.this), getIntent().getStringExtra("id"));
            }

            @Override
            public void onLoadMore() {
                page++;
                // Load-more goes through LoadMorePhoneList rather than showPhoneList. By this
                // point page has already been advanced, for example from 1 to 2 on the first
                // load-more.
                mConveniencePhoneListPresenter.LoadMorePhoneList(mXrclvConveniencePhone, AppConstants.userToken_Community(ConveniencePhoneListActivity.this), getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mIvAddPhone) {
            // Needs both the token and the user id; the presenter's answer arrives in canAdd or
            // NoCanAdd.
            mConveniencePhoneListPresenter.isCanAdd(AppConstants.userToken_Community(this), AppConstants.userId_Community(this), getIntent().getStringExtra("id"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dials only when the request code is 1, a number is pending and the first permission was
        // granted. The length check is needed because grantResults can be empty if the request was
        // interrupted. ACTION_CALL places the call directly instead of opening the dialler.
        if (requestCode == 1 && ConveniencePhoneAdapter.pendingTel != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ConveniencePhoneAdapter.pendingTel)));
        }
        // Cleared for request code 1 whether or not the call went ahead, so a later grant cannot
        // dial an old number; other request codes leave it untouched.
        if (requestCode == 1) {
            ConveniencePhoneAdapter.pendingTel = null;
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
    public void failed(String s) {
        mLoadingLayout.showState(s);
    }

    @Override
    public void canAdd() {
        // The dialog receives the same category id that the list was loaded with.
        new AddPhoneDialog(this, getIntent().getStringExtra("id")).show();
    }

    @Override
    public void NoCanAdd() {
        // The toast says that at most three entries can be added.
        ToastUtil.showToast(this, "最多只能添加3条");
    }

    @Override
    public void failureToken(String msg) {
        // Shows msg, then passes this activity to ExitUtil.exit for both arguments;
        // ConveniencePhoneActivity handles an invalid token the same way.
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }
}
