/*
 * Screen that shows a paged list of help entries and acts as the view for OpenDoorHelpPresenter.
 * onCreate binds the views, sets up the list, and asks the presenter for page 1 with 10 rows.
 * Tapping the loading layout's state or empty view, or pulling to refresh, resets page to 1 and
 * reloads from scratch. Load-more raises page and asks the presenter to append rows. The presenter
 * reports each outcome through start, empty, success and failed, and each of these switches the
 * loading layout to the matching state.
 */
package com.belvovio.propro.community.f_intelligent.door.help;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class OpenDoorHelpActivity extends Activity implements OpenDoorHelpView, View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * This is the number of the last page requested, starting at 1. Every full reload resets it to
     * 1, and each load-more raises it before sending, so two load-mores in a row send "2" and then
     * "3".
     */
    private int page = 1;
    private OpenDoorHelpPresenter mOpenDoorHelpPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opendoor_help);
        Eyes.translucentStatusBar(this, false);
        // Binding has to come after setContentView and before the next line, because mIvBack stays
        // null until it runs.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // The activity is passed twice, once as the Context the presenter uses for Volley and the
        // adapter, and once as the OpenDoorHelpView that receives the state callbacks.
        mOpenDoorHelpPresenter = new OpenDoorHelpPresenter(this, this);
        mXrclv.verticalLayoutManager()
                .addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        // The literal "1" and "10" match page's starting value and the page size used by every
        // other request here.
        mOpenDoorHelpPresenter.ShowOpenHelpList(mXrclv, AppConstants.ticket(this), AppConstants.companyId(this),
                AppConstants.serviceId(this), "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting page keeps a later load-more from continuing on from the page count of
                // the list that failed.
                page = 1;
                mOpenDoorHelpPresenter.ShowOpenHelpList(mXrclv, AppConstants.ticket(OpenDoorHelpActivity.this),
                        AppConstants.companyId(OpenDoorHelpActivity.this), AppConstants.serviceId(OpenDoorHelpActivity
                                .this), "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mOpenDoorHelpPresenter.ShowOpenHelpList(mXrclv, AppConstants.ticket(OpenDoorHelpActivity.this),
                        AppConstants.companyId(OpenDoorHelpActivity.this), AppConstants.serviceId(OpenDoorHelpActivity
                                .this), "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mOpenDoorHelpPresenter.ShowOpenHelpList(mXrclv, AppConstants.ticket(OpenDoorHelpActivity.this),
                        AppConstants.companyId(OpenDoorHelpActivity.this), AppConstants.serviceId(OpenDoorHelpActivity
                                .this), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // The increment comes first, so the first load-more after a full load asks for
                // page 2.
                page++;
                mOpenDoorHelpPresenter.LoadMoreOpenHelpList(mXrclv, AppConstants.ticket(OpenDoorHelpActivity.this),
                        AppConstants.companyId(OpenDoorHelpActivity.this), AppConstants.serviceId(OpenDoorHelpActivity
                                .this), page + "", "10");
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The sender is compared by identity with the bound back button, which is the only view
        // this listener is attached to.
        if (view == mIvBack) {
            finish();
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
    public void failed(String msg) {
        mLoadingLayout.showState(msg);
    }
}
