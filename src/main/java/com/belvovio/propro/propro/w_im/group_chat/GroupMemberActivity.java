/*
 * Screen that lists the members of one group and acts on the "type" extra it was started with.
 * GroupMemberPresenter fetches the members, fills the recycler view and reports back through the
 * GroupMemberView callbacks. Those callbacks switch the loading layout between loading, empty,
 * content and error states and keep the last loaded list. The screen also registers itself as a
 * notify listener. Other screens can then make it reload with "success", or forward an "@member"
 * selection to the group chat screen. Tapping the all-members row sends that same "@member" notice
 * itself.
 */
package com.belvovio.propro.propro.w_im.group_chat;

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
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.GroupMemberList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import me.shihao.library.XRecyclerView;

public class GroupMemberActivity extends BaseActivity implements View.OnClickListener, GroupMemberView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.llay_all_member)
    LinearLayout mLlayAllMember;
    @Bind(R.id.v_line)
    View mVLine;

    //声明该类的presenter对象
    private GroupMemberPresenter mGroupMemberPresenter;
    /**
     * Holds the most recently created instance of this activity; it is assigned in onCreate.
     */
    public static GroupMemberActivity instance = null;
    /**
     * Null until the first successful load, which is what the add button checks before opening the
     * contacts screen.
     */
    private List<GroupMemberList> mGroupMemberLists = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        // Registering under this key lets other screens call getDate on this activity; the
        // "success" and "@member" names are handled there.
        AppConstants.setNotifyListener("GroupMemberActivity",this);
        instance=this;
        initView();
    }

    private void initView() {
        mIvBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mLlayAllMember.setOnClickListener(this);
        mGroupMemberPresenter = new GroupMemberPresenter(this, this);
        // "addManage" shows the add icon and hides the all-members row and its divider, and "@"
        // does the opposite; any other type leaves the layout's default visibility.
        if (getIntent().getStringExtra("type").equals("addManage")){
            mIvAdd.setVisibility(View.VISIBLE);
            mLlayAllMember.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        }else if (getIntent().getStringExtra("type").equals("@")){
            mIvAdd.setVisibility(View.GONE);
            mLlayAllMember.setVisibility(View.VISIBLE);
            mVLine.setVisibility(View.VISIBLE);
        }
        // The layout manager call returns the same recycler view, so the divider decoration can be
        // chained onto it.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        initData();
    }

    /**
     * 初始化信息
     */
    private void initData() {
        // objectId is the group's id and is sent to the server; type is passed through to the
        // adapter the presenter builds.
        mGroupMemberPresenter.getIMChatList(mXrclv, AppConstants.imToken(this), getIntent().getStringExtra("objectId"), getIntent().getStringExtra("type"));
        // Tapping the empty view or the error view repeats the same request with a freshly read
        // token.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupMemberPresenter.getIMChatList(mXrclv, AppConstants.imToken(GroupMemberActivity.this), getIntent().getStringExtra("objectId"), getIntent().getStringExtra("type"));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupMemberPresenter.getIMChatList(mXrclv, AppConstants.imToken(GroupMemberActivity.this), getIntent().getStringExtra("objectId"), getIntent().getStringExtra("type"));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mGroupMemberPresenter.getIMChatList(mXrclv, AppConstants.imToken(GroupMemberActivity.this), getIntent().getStringExtra("objectId"), getIntent().getStringExtra("type"));
            }

            @Override
            public void onLoadMore() {
                // The whole member list arrives in one response, so there is never another page
                // and load-more just shows the end-of-list message.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            GroupMemberActivity.this.finish();
        } else if (v == mIvAdd) {
           // The list stays null until success runs, so tapping add before the first load only
           // shows a wait message.
           if (mGroupMemberLists==null){
               ToastUtil.showToast(this,"请稍后");
           }else {
               Bundle bundle = new Bundle();
               // The list is the presenter's ArrayList, which is Serializable, so the cast holds
               // and the list can travel in the bundle.
               bundle.putSerializable("groupMemberLists", (Serializable) mGroupMemberLists);
               Intent intent = new Intent(this, ContactsChatActivity.class);
               // ContactsChatActivity receives the group id as "groupId" plus fixed "type", "pid"
               // and label extras; "通讯录" is the contacts title.
               intent.putExtra("type", "groupMember");
               intent.putExtra("groupId", getIntent().getStringExtra("objectId"));
               intent.putExtra("pid", "0");
               intent.putExtra("tv1", "");
               intent.putExtra("tv2", "通讯录");
               intent.putExtras(bundle);
               startActivity(intent);
           }

        }else if (v == mLlayAllMember) {
            //发送所有成员通知并返回
            AppConstants.getNotifyListener("GroupChatMessageActivity").getDate("@member","全体成员");
            GroupMemberActivity.this.finish();
        }
    }


    /**
     * 开始时
     */
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    /**
     * 为空时
     */
    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    /**
     * 成功时
     *
     * @param mGroupMemberLists
     */
    @Override
    public void success(List<GroupMemberList> mGroupMemberLists) {
        mLoadingLayout.showContent();
        // This is the presenter's own list object, not a copy, so the presenter's next reload
        // clears and refills what this field points to.
        this.mGroupMemberLists = mGroupMemberLists;
    }

    /**
     * 失败时
     *
     * @param msg
     */
    @Override
    public void failed(String msg) {
        mLoadingLayout.showState(msg);
    }

    /**
     * 失败后返回原页面
     *
     * @param msg
     */
    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        // The server's message is shown first, then ExitUtil.exit is called with this activity.
        ExitUtil.exit(this, this);
    }
    @Override
    public void getDate(String name, Object o) {
        // "success" reloads the member list; "@member" passes the chosen name, taken from
        // o.toString(), on to the group chat screen and closes this one.
        if (name.equals("success")){
            mGroupMemberPresenter.getIMChatList(mXrclv, AppConstants.imToken(this), getIntent().getStringExtra("objectId"), getIntent().getStringExtra("type"));
        }else if (name.equals("@member")){
            //发送所有成员通知并返回
            AppConstants.getNotifyListener("GroupChatMessageActivity").getDate("@member",o.toString());
            GroupMemberActivity.this.finish();
        }
    }
}
