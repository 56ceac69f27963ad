/*
 * Shows a paged, pull-to-refresh list of items filtered by a read-state code, and lets the user
 * confirm an unread item as read. onCreate binds the views and creates the presenter, then
 * initData requests the first page. The presenter reports back through the ConsultView callbacks.
 * The page field records the last requested page, so failed can tell a failed load-more from a
 * failed full load. A read confirmation shows requestLoadingDialog, remembers the tapped row in
 * selectedPosition, and submitSuccess then refreshes that row through the adapter handed over in
 * success.
 */
package com.belvovio.propro.propro.w_office.cruise.consult;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.ConsultAdapter;
import com.belvovio.propro.propro.dialog.ConsultTypeDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class ConsultActivity extends BaseActivity implements ConsultView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_choose_type)
    TextView mTvChooseType;
    @Bind(R.id.bt_search)
    TextView mBtSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * The read-state code sent as isRead. The type dialog changes it, but the change only takes
     * effect at the next search, refresh or reload.
     */
    private String mIsRead = "-1";
    /**
     * One-based index of the last requested page. Every full reload sets it back to 1, load-more
     * increments it, and a failed load-more decrements it again.
     */
    private int page = 1;
    private ConsultTypeDialog mConsultTypeDialog;
    private ConsultPresenter mConsultPresenter;
    private RequestLoadingDialog requestLoadingDialog;
    private ConsultAdapter mConsultAdapter;
    /**
     * Row of the last tapped unread item. submitSuccess refreshes this row, so it must be set
     * before readSubmit is called.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        // Must run before the listeners below are set, because the bound fields are null until
        // then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mTvChooseType.setOnClickListener(this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        mConsultPresenter = new ConsultPresenter(this, this);
        initData();
    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        // Requests the first page of 10 with the current filter. The presenter installs the
        // adapter on mXrclv when the reply arrives.
        mConsultPresenter.showConsultList(mXrclv, AppConstants.userToken(this), mIsRead, "1", "10");
        // Tapping the empty view or the error-state view both reload from page one with the
        // current filter.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mConsultPresenter.showConsultList(mXrclv, AppConstants.userToken(ConsultActivity.this), mIsRead, "1", "10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mConsultPresenter.showConsultList(mXrclv, AppConstants.userToken(ConsultActivity.this), mIsRead, "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mConsultPresenter.showConsultList(mXrclv, AppConstants.userToken(ConsultActivity.this), mIsRead, "" + page, "10");
            }

            @Override
            public void onLoadMore() {
                // Advances before requesting. For example, after page 1 this asks for page 2; if
                // that fails, failed() steps back to 1, so the next load-more asks for page 2
                // again.
                page++;
                mConsultPresenter.loadMoreConsultList(mXrclv, AppConstants.userToken(ConsultActivity.this), mIsRead, "" + page, "10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvChooseType) {
            // A new dialog is made on each tap. Picking a type only updates mIsRead and the label;
            // the list is reloaded by the search button.
            mConsultTypeDialog = new ConsultTypeDialog(this, new ConsultTypeDialog.DialogListener() {
                @Override
                public void refreshSexUI(String code, String name) {
                    mIsRead = code;
                    mTvChooseType.setText(name);
                }
            });
            mConsultTypeDialog.show();
        } else if (v == mBtSearch) {
            page = 1;
            mConsultPresenter.showConsultList(mXrclv, AppConstants.userToken(this), mIsRead, "1", "10");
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
    public void success(ConsultAdapter consultAdapter) {
        mLoadingLayout.showContent();
        mConsultAdapter = consultAdapter;
        mConsultAdapter.setOnItemClickListener(new ConsultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, final String[] data) {
                selectedPosition = position;
                // data[0] is the item's read flag as a string, and data[1] is the id sent to
                // readSubmit. Only "false" opens the confirm dialog.
                if (data[0].equals("false")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConsultActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("是否提交已读");
                    builder.setPositiveButton("我已阅读", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // The loading dialog is dismissed by whichever of submitSuccess,
                            // submitFailed or failureToken the presenter calls.
                            requestLoadingDialog.show();
                            mConsultPresenter.readSubmit(AppConstants.userToken(ConsultActivity.this), data[1]);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("我再看看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else if (data[0].equals("true")) {
                }

            }
        });
    }

    @Override
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Called here because the presenter's load-more path does not end the loading
            // indicator on failure.
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // A failed full load replaces the list area with the state view showing the message.
        // Tapping that view reloads page one.
        mLoadingLayout.showState(message);
    }


    @Override
    public void submitSuccess() {
        requestLoadingDialog.dismiss();
        // Relies on mConsultAdapter having been set by success, and on selectedPosition from the
        // last tap.
        mConsultAdapter.refresh(selectedPosition);
    }

    @Override
    public void submitFailed(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
        // Dismisses the dialog and shows the message before handing off to ExitUtil.exit.
        ExitUtil.exit(this, this);
    }
}
