/*
 * Shows a paged list of contracts that can be narrowed by a toggle button, with all loading done
 * by ContractManagementPresenter and reported back through the ContractManagementView callbacks.
 * onCreate binds the views and calls initData, which requests page 1 and wires the retry,
 * pull-to-refresh and load-more hooks. Two fields are shared by these handlers: the filter flag,
 * sent as the status parameter, and the page number, which every full reload resets to 1 and each
 * load-more advances.
 */
package com.belvovio.propro.propro.w_home_page.contract_management;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class ContractManagementActivity extends BaseActivity implements View.OnClickListener, ContractManagementView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_tip)
    ImageView mIvTip;
    @Bind(R.id.rb_do_soon)
    RadioButton mRbDoSoon;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private ContractManagementPresenter mContractManagementPresenter;

    /**
     * Filter flag sent as the status query value: 0 while mRbDoSoon is unchecked, 1 while it is
     * checked.
     */
    private int isSoon = 0;
    /**
     * Last page requested; failed steps it back by one when a later page fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_management);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mIvTip.setOnClickListener(this);
        mRbDoSoon.setOnClickListener(this);
        mRbDoSoon.setChecked(false);

        mContractManagementPresenter = new ContractManagementPresenter(this,this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        initData();
    }

    @Override
    public void onClick(View v) {

        if (v == mIvBack){
            finish();
        }else if (v == mIvTip){
            new AlertDialog.Builder(this)
                    .setTitle("说明")
                    .setMessage("1.移动端只可查看履行中的合同，待签约、已过期的合同请至管理后台查看；\n2.即将到期指的是还有两个月将要到期的延续性合同，如有需要，请及时进行续签。")
                    .show();
        }else if (v == mRbDoSoon){
            // A lone RadioButton cannot be unchecked by clicking it, so the flag decides the
            // toggle and the check mark is set by hand in both branches.
            if(isSoon==0){
                mRbDoSoon.setChecked(true);
                isSoon = 1;
                page = 1;
                // Changing the filter reloads from page 1 with ten rows per page, and the
                // presenter then ignores any load-more still in flight.
                mContractManagementPresenter.ShowContractList(mXrclv,AppConstants.userToken(this),""+isSoon,"1","10");
            }else if(isSoon==1){
                mRbDoSoon.setChecked(false);
                isSoon = 0;
                page = 1;
                mContractManagementPresenter.ShowContractList(mXrclv,AppConstants.userToken(this),""+isSoon,"1","10");
            }
        }
    }

    private void initData(){
        mContractManagementPresenter.ShowContractList(mXrclv,AppConstants.userToken(this),""+isSoon,"1","10");

        // Tapping the error state or the empty state repeats the first-page request for the
        // current filter.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mContractManagementPresenter.ShowContractList(mXrclv,AppConstants.userToken(ContractManagementActivity.this),""+isSoon,"1","10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mContractManagementPresenter.ShowContractList(mXrclv,AppConstants.userToken(ContractManagementActivity.this),""+isSoon,"1","10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mContractManagementPresenter.ShowContractList(mXrclv,AppConstants.userToken(ContractManagementActivity.this),""+isSoon,""+page,"10");
            }

            @Override
            public void onLoadMore() {
                // Page is advanced before the request, so a failed page has to be undone
                // afterwards in failed.
                page ++;
                mContractManagementPresenter.loadMoreContractList(mXrclv,AppConstants.userToken(ContractManagementActivity.this),""+isSoon,""+page,"10");
            }
        });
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
    public void failed(String msg) {
        // refreshComplete is needed here because the presenter's load-more failure paths do not
        // call it; for example, a failed page 3 sets page back to 2 and the next load-more asks
        // for 3 again.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A failed first page replaces the list with the error state showing the message; tapping
        // it retries.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {

        // Reached when the server answers with code 403; the message is shown before ExitUtil.exit
        // runs.
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }
}
