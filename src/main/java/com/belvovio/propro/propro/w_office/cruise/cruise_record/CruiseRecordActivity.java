/*
 * Shows a paged list of cruise records and lets the user filter it or open one record. The
 * activity owns the filter values and the page counter, and every load goes through
 * CruiseRecordPresenter, which reports back through start, empty, success, failed and failureToken
 * to switch the LoadingLayout. Reloads from the retry and empty states, pull-to-refresh and new
 * filter terms all reset page to 1, while load-more increments it. New filter terms arrive through
 * getDate once onCreate has registered the activity as a notify listener.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.CruiseRecordAdapter;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class CruiseRecordActivity extends BaseActivity implements View.OnClickListener, CruiseRecordView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_filtrate)
    TextView mTvFiltrate;

    private CruiseRecordPresenter  mCruiseRecordPresenter ;

    /**
     * Filter values sent with every list request; dates and keywords start empty, ids and types
     * start at "0", and getDate replaces all of them together.
     */
    private String mStartDate = "";
    private String mStopDate = "";

    private String mProjectId = "0";
    private String mFunctionTypeId = "0";
    private String mTaskState = "0";

    private String mKeywords="";
    private String mMatterType="0";

    /**
     * Number of the last requested page; only onLoadMore advances it, and every other load resets
     * it to 1.
     */
    private int  page = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruise_record );
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvFiltrate.setOnClickListener(this);
        // Registered under the key "CruiseRecordActivity" so that getDate can receive new filter
        // terms.
        AppConstants.setNotifyListener("CruiseRecordActivity", this);
        // The presenter is built after binding because initData passes mXrclv to it and needs the
        // bound views.
        mCruiseRecordPresenter = new CruiseRecordPresenter(this,this);
        initData();
    }

    private void initData() {

        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 5, R.color.background));
        // Asks for the first page of ten records; the literal "1" matches the initial value of
        // page.
        mCruiseRecordPresenter.showCruiseRecordList(mXrclv,AppConstants.userToken(this),mStartDate,mStopDate,mKeywords,"1","10",mMatterType,mProjectId,mFunctionTypeId,mTaskState);

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mCruiseRecordPresenter.showCruiseRecordList(mXrclv,AppConstants.userToken(CruiseRecordActivity.this),mStartDate,mStopDate,mKeywords,"1","10",mMatterType,mProjectId,mFunctionTypeId,mTaskState);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mCruiseRecordPresenter.showCruiseRecordList(mXrclv,AppConstants.userToken(CruiseRecordActivity.this),mStartDate,mStopDate,mKeywords,"1","10",mMatterType,mProjectId,mFunctionTypeId,mTaskState);
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
               mCruiseRecordPresenter.showCruiseRecordList(mXrclv,AppConstants.userToken(CruiseRecordActivity.this),mStartDate,mStopDate,mKeywords,page+"","10",mMatterType,mProjectId,mFunctionTypeId,mTaskState);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so right after the first page this asks for page
                // "2" with the same page size of ten and the current filters.
                page++;
                mCruiseRecordPresenter.loadMoreCruiseRecordList(mXrclv,AppConstants.userToken(CruiseRecordActivity.this),mStartDate,mStopDate,mKeywords, page + "","10",mMatterType,mProjectId,mFunctionTypeId,mTaskState);
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvFiltrate) {
            startActivity(new Intent(this, CruiseRecordTermActivity.class));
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
    public void success(CruiseRecordAdapter adapter) {
        mLoadingLayout.showContent();
        // Each adapter passed to success gets its own listener; the tapped record's detailId
        // travels as the "detailId" extra that CruiseRecordDetailActivity reads in initData.
        adapter.setOnItemClickListener(new CruiseRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String detailId) {
                Intent intent = new Intent(CruiseRecordActivity.this,CruiseRecordDetailActivity.class);
                intent.putExtra("detailId",detailId);
                startActivityForResult(intent,1);
            }
        });

    }

    @Override
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this,message);
        // The server message is shown as a toast before control passes to ExitUtil.exit.
        ExitUtil.exit(this,this);
    }

    @Override
    public void getDate(String msg, Object data) {
        // Only the "termSuccess" message is handled; data must be a String array of at least seven
        // entries, ordered start date, stop date, project id, function type id, task state, matter
        // type, keywords.
        if(msg.equals("termSuccess")){
            String[] s = (String[]) data;
            Log.e("tssdada", s[0] + "..." + s[1] + "..." + s[2] + "..." + s[3] + "..." + s[4] + "..." + s[5]);
            mStartDate = s[0];
            mStopDate = s[1];
            mProjectId = s[2];
            mFunctionTypeId = s[3];
            mTaskState = s[4];
            mMatterType = s[5];
            mKeywords = s[6];
            // New terms restart at page 1 so that load-more counts on from the filtered first
            // page.
            page = 1;
            mCruiseRecordPresenter.showCruiseRecordList(mXrclv,AppConstants.userToken(CruiseRecordActivity.this),mStartDate,mStopDate,mKeywords,"1","10",mMatterType,mProjectId,mFunctionTypeId,mTaskState);
        }
    }
}
