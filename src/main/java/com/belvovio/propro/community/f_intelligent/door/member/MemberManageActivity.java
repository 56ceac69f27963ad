/*
 * Lists the members of the current owner's household and opens the add screen for owners only.
 * Startup chains presenter callbacks: the owner check runs first, isOwner(true) asks for the
 * owner's rooms, and ownerRoomSuccess loads the first page of members. isOwner(false) instead
 * hides the list area and shows a notice. The page counter is shared by refresh, retry and
 * load-more: each full reload resets it to 1, and load-more raises it before asking for the next
 * page of ten. The activity registers as a notify listener, and a "success" notification reruns
 * the owner check, which restarts the whole chain.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class MemberManageActivity extends Activity implements View.OnClickListener,MemberManageView,IDNotifyListener {

    @Bind(R.id.llay_is_owner)
    LinearLayout    mLlayIsOwner;
    @Bind(R.id.iv_back)
    ImageView       mIvBack;
    @Bind(R.id.member_add)
    TextView   mTvMemberAdd;
    @Bind(R.id.xrclv)
    XRecyclerView   mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout   mLoadingLayout;
    /**
     * One-based number of the last page requested. For example, a reload sets it to 1 and two
     * load-mores raise it to 3, requesting pages 2 and then 3.
     */
    private int page = 1;
    private MemberManagePresenter mMemberManagePresenter;
    /**
     * Stays false until the first isOwner callback, so tapping add before the check replies only
     * shows the not-owner toast.
     */
    private Boolean                             isOwner     = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_manage);
        Eyes.translucentStatusBar(this, false);
        // Binding must follow setContentView so the ids resolve, and must precede the listener
        // calls below, which use the bound fields.
        ButterKnife.bind(this);
        // Registered under this name so getDate can receive notifications, such as one sent after
        // a member is added.
        AppConstants.setNotifyListener("MemberManageActivity", this);

        mIvBack.setOnClickListener(this);
        mTvMemberAdd.setOnClickListener(this);

        mMemberManagePresenter = new MemberManagePresenter(this,this);
        // The same four arguments are sent again from getDate, so both entry points run an
        // identical check.
        mMemberManagePresenter.isOwner(AppConstants.ticket(this), "2", AppConstants.companyId
                (this), AppConstants.serviceId(this));

        // Retry from the error state and from the empty state reloads page 1. The counter is reset
        // first so that the next load-more asks for page 2.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMemberManagePresenter.showMemberList(mXrclv, AppConstants.ticket(MemberManageActivity.this),
                        "1", "10", AppConstants.companyId(MemberManageActivity.this), AppConstants
                                .serviceId(MemberManageActivity.this));
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMemberManagePresenter.showMemberList(mXrclv, AppConstants.ticket(MemberManageActivity.this),
                        "1", "10", AppConstants.companyId(MemberManageActivity.this), AppConstants
                                .serviceId(MemberManageActivity.this));
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMemberManagePresenter.showMemberList(mXrclv, AppConstants.ticket(MemberManageActivity.this),
                        page+"","10", AppConstants.companyId(MemberManageActivity.this), AppConstants
                                .serviceId(MemberManageActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the call, so the first load-more after a reload
                // requests page 2.
                page ++;
                mMemberManagePresenter.LoadMoreMemberList(mXrclv, AppConstants.ticket(MemberManageActivity.this),
                        page+"","10", AppConstants.companyId(MemberManageActivity.this), AppConstants
                                .serviceId(MemberManageActivity.this));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view identity, since both views share this listener.
        if (v == mIvBack){
            finish();
        }else if (v == mTvMemberAdd){
            if (isOwner){
                startActivity(new Intent(this,AddMemberActivity.class));
            }else {
                ToastUtil.showToast(this,"您不是业主主号或未在物业管理处登记,无法添加成员");
            }
        }
    }

    /**
     * start, empty, success and failed map straight onto the loading layout's states, and failed
     * shows the presenter's message as the state text.
     */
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
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

    @Override
    public void isOwner(Boolean isOwner, String info) {
        this.isOwner = isOwner;
        // Only owners go on to the room request. Non-owners get no list request; the whole loading
        // layout is hidden and the notice layout is shown instead.
        if (isOwner){
            mMemberManagePresenter.getOwnerRoom(AppConstants.ticket(this),AppConstants.companyId
                    (this), AppConstants.serviceId(this));
        }else {
            mLoadingLayout.setVisibility(View.GONE);
            mLlayIsOwner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ownerRoomSuccess() {
        // The page is reset here as well, so load-more continues from page 2 after this first
        // load.
        page = 1;
        mMemberManagePresenter.showMemberList(mXrclv, AppConstants.ticket(MemberManageActivity.this),
                "1", "10", AppConstants.companyId(MemberManageActivity.this), AppConstants
                        .serviceId(MemberManageActivity.this));
    }

    @Override
    public void ownerRoomFailed(String message) {
        // On failure only a toast appears. The member list is not requested, and the loading
        // layout keeps whatever state it was in.
        ToastUtil.showToast(this,message);
    }

    @Override
    public void getDate(String string, Object object) {
        // Only the key "success" triggers a fresh owner check. Other keys are ignored, and the
        // object argument is not used.
        if (string.equals("success")){
            mMemberManagePresenter.isOwner(AppConstants.ticket(this), "2", AppConstants.companyId
                    (this), AppConstants.serviceId(this));
        }

    }
}
