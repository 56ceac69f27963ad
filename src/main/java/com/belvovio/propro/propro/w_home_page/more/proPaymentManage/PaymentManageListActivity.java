/*
 * Shows a paged list of payment records that can be filtered by search title, by a checkbox status
 * and by a chosen project. A filter change, retry, pull-to-refresh or external "refresh"
 * notification resets page to 1 and asks the presenter for the first page with the current title,
 * status1 and projectId. Load-more raises page and asks for the next page instead. The presenter
 * answers through the PaymentManageListView callbacks, which switch the LoadingLayout between
 * loading, content, empty and error states. Picking a project first fetches the community list,
 * then opens a dialog whose choice sets projectId.
 */
package com.belvovio.propro.propro.w_home_page.more.proPaymentManage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import me.shihao.library.XRecyclerView;

public class PaymentManageListActivity extends BaseActivity implements View.OnClickListener,PaymentManageListView,IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_project)
    TextView mTvProject;
    @Bind(R.id.cb)
    CheckBox mCb;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.search_view)
    SearchView mSvSearch;


    /**
     * Shown while the project list loads; dismissed in getCommunitySuccess, getCommunityFailed and
     * failureToken.
     */
    private RequestLoadingDialog requestLoadingDialog;

    private PaymentManageListPresenter mPaymentManageListPresenter;

    /**
     * Holds the URL-encoded search text, because the presenter pastes it straight into the query
     * string. An empty value sends an empty title parameter.
     */
    private String title = "";
    /**
     * "0" while the checkbox is checked, otherwise empty, and passed as the status parameter.
     */
    private String status1 = "";
    private String projectId = "";
    /**
     * One-based page number. Only onLoadMore raises it, and failed lowers it again when a
     * load-more fails.
     */
    private int page = 1;
    private String pageSize = "10";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_payment_list);
        // Views must be bound before initView and initData, which use them right away.
        ButterKnife.bind(this);
        // Registers this activity under this key so notifications can reach getDate.
        AppConstants.setNotifyListener("PaymentManageListActivity", this);

        // The presenter is created before initData, whose first request uses it.
        mPaymentManageListPresenter = new PaymentManageListPresenter(this,this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        mIvBack.setOnClickListener(this);
        mTvProject.setOnClickListener(this);
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                   status1 = "0";
                } else {
                    status1 = "";
                }
                // A new filter changes the result set, so paging restarts at the first page.
                page = 1;
                mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
            }
        });
        initView();
        initData();
    }

    private void initData() {
        // The decoration is added only once, here rather than on every reload, so spacing is not
        // stacked.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this,0,5,R.color.background));
        mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(this),title,status1,projectId,page+"",pageSize+"");
        // Clicking the error state retries the first page with the current filters.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request. Example: after page 2 a load-more asks
                // for 3, and if that fails, failed() sets page back to 2.
                page++;
                mPaymentManageListPresenter.loadMoreList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
            }
        });
    }

    private void initView() {
        // search_src_text is the SearchView's inner text field. It is styled directly because
        // SearchView offers no setters for this.
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        mSvSearch.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
        mSvSearch.setQueryHint("请输入搜索标题");
        // Keeps the search field expanded instead of collapsed behind an icon.
        mSvSearch.setIconifiedByDefault(false);
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    // Example: "a b" becomes "a+b". UTF-8 is a charset every Java platform must
                    // support, so the catch does not run in practice.
                    title = URLEncoder.encode(query,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                page = 1;
                mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
                // peekDecorView returns null if the window has no decor yet. The keyboard is
                // hidden only when it exists.
                View view= getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Each text change sends a new first-page request. Clearing the field sends an
                    // empty title and so drops the filter.
                    title = URLEncoder.encode(newText,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                page = 1;
                mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the bound fields.
        if (v==mIvBack) {
            finish();
        } else if (v == mTvProject) {
            // The loading dialog stays up until one of the project callbacks dismisses it.
            requestLoadingDialog.show();
            mPaymentManageListPresenter.getCommunity(AppConstants.userToken(this));
        }
    }

    @Override
    public void getCommunitySuccess(List<CommunityList> communityLists) {
        requestLoadingDialog.dismiss();
        // With no projects, only a toast is shown and the current filter stays unchanged.
        if (communityLists.isEmpty()) {
            ToastUtil.showToast(this,"暂时没有可选择的项目");
        } else {
            new CommunityDialog(this, communityLists, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String id, String name) {
                    // projectId is stored before the request so the reload uses the new project.
                    projectId = id;
                    mTvProject.setText(name);
                    page = 1;
                    mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(PaymentManageListActivity.this),title,status1,projectId,page+"",pageSize+"");
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,message);
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String s) {
        // page > 1 here only after a load-more, because every first-page request sets page back to
        // 1 before it starts.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, s);
            return;
        }
        // A first-page failure replaces the list with the state view carrying the message.
        // Clicking it runs the state click listener.
        mLoadingLayout.showState(s);
    }

    @Override
    public void start() {
        // Only showList calls start, so a load-more keeps the current list on screen.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void failureToken(String s) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,s);
        // Called when the server answers with code 403, and leaves via ExitUtil after showing the
        // message.
        ExitUtil.exit(this,this);
    }

    @Override
    public void getDate(String value, Object bean) {
        // Only the "refresh" notification is handled, and bean is ignored. Any other value does
        // nothing.
        if (value.equals("refresh")) {
            page = 1;
            mPaymentManageListPresenter.showList(mXrclv,AppConstants.userToken(this),title,status1,projectId,page+"",pageSize+"");
        }
    }
}
