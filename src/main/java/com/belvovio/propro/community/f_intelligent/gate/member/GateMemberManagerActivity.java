/*
 * Lists members page by page in an XRecyclerView, with a LoadingLayout showing loading, empty,
 * content or error states. onCreate binds the views, adds a divider and asks
 * GateMemberManagerPresenter for the first page. Pull-to-refresh and taps on the empty or error
 * state reload page one, while load-more asks for the next page. The presenter reports back
 * through the GateMemberManagerView methods, and each of them switches the LoadingLayout state.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.app.Activity;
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
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class GateMemberManagerActivity extends Activity implements View.OnClickListener, GateMemberManagerView {

	@Bind(R.id.iv_back)
	ImageView							mIvBack;
	@Bind(R.id.member_add)
	TextView							mMemberAdd;
	@Bind(R.id.xrclv)
	XRecyclerView						mXrclv;
	@Bind(R.id.loading_layout)
	LoadingLayout						mLoadingLayout;
	/**
	 * Created in onCreate before any listener can fire, since every listener calls it.
	 */
	private GateMemberManagerPresenter	mGateMemberManagerPresenter;
	/**
	 * A 1-based page index shared by the listeners. It is reset to 1 on any reload and incremented
	 * before each load-more, so after the first page the first load-more sends index "2" with
	 * length "10".
	 */
	private int							page	= 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gate_member_manage);
		Eyes.translucentStatusBar(this, false);
		ButterKnife.bind(this);

		mIvBack.setOnClickListener(this);
		mMemberAdd.setOnClickListener(this);

        /*列表分割线*/
		mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 10, R.color.line));
		/*加载*/
		mGateMemberManagerPresenter = new GateMemberManagerPresenter(this, this);
		// The community user id is sent as the presenter's type argument, and the first page is
		// fixed at index "1" and length "10".
		mGateMemberManagerPresenter.showGateMemberList(mXrclv, AppConstants.gateToken(GateMemberManagerActivity.this), AppConstants.userId_Community(this), "1", "10");

        /*加载的状态处理*/
		mLoadingLayout.setStateClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting page keeps the next load-more at index 2 after page one is reloaded.
				page = 1;
				mGateMemberManagerPresenter.showGateMemberList(mXrclv, AppConstants.gateToken(GateMemberManagerActivity.this), AppConstants.userId_Community(GateMemberManagerActivity.this), "1", "10");
			}
		});
		/*数据为空的监听*/
		mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				page = 1;
				mGateMemberManagerPresenter.showGateMemberList(mXrclv, AppConstants.gateToken(GateMemberManagerActivity.this), AppConstants.userId_Community(GateMemberManagerActivity.this), "1", "10");
			}
		});

        /*下拉和上啦的监听*/
		mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				mGateMemberManagerPresenter.showGateMemberList(mXrclv, AppConstants.gateToken(GateMemberManagerActivity.this), AppConstants.userId_Community(GateMemberManagerActivity.this), page + "", "10");
			}

			@Override
			public void onLoadMore() {
				page++;
				mGateMemberManagerPresenter.LoadMoreGateMemberList(mXrclv, AppConstants.gateToken(GateMemberManagerActivity.this), AppConstants.userId_Community(GateMemberManagerActivity.this), page + "", "10");
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == mIvBack) {
			finish();
		} else if (v == mMemberAdd) {
			// Opens GateMemberEditActivity without expecting a result back.
			startActivity(new Intent(GateMemberManagerActivity.this,GateMemberEditActivity.class));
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
	public void failed(String info) {
		// Passes the presenter's message to LoadingLayout.showState; the state click listener set
		// in onCreate reloads page one.
		mLoadingLayout.showState(info);

	}
}
