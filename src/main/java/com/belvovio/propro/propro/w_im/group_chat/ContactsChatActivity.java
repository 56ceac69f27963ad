/*
 * Shows one level of an organisation directory, its sub-departments and members, and lets the user
 * pick contacts for a purpose given by the "type" intent extra. `onCreate` asks
 * `ContactsChatPresenter` to load the level named by the "pid" extra. The presenter answers
 * through `success`, which filters and sorts the members for that type. It then shows either a
 * department list above a member list, or an A–Z list with a side bar when there are no
 * departments. Tapping a department starts another instance of this activity one level deeper,
 * carrying the type and a breadcrumb. On the next button the chosen contacts are read from
 * `MyApplication`, and the result goes either to the presenter or to a listener looked up in
 * `AppConstants`.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.propro.adapter.ContactsChatAdapter;
import com.belvovio.propro.propro.adapter.DepartAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.GroupMemberList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.a_z.SideBar;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.SetListViewUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the presenter's view (`success`/`failed` callbacks), handles the back and next clicks,
 * and receives side-bar letter picks.
 */
public class ContactsChatActivity extends BaseActivity implements ContactsChatView, View.OnClickListener, SideBar.ISideBarSelectCallBack {
    /**
     * Holds the most recently created instance; `onDestroy` clears it only if it still points at
     * the instance being destroyed, so an older level closing does not wipe a newer level's
     * reference.
     */
    public static ContactsChatActivity instance = null;
    private ContactsChatPresenter mContactsChatPresenter;
    private MyApplication application;
    /**
     * The filtered, sorted members last shown by `success`; `onSelectStr` searches it, and it
     * stays null until the presenter's first answer.
     */
    private List<AZAddressBook> list;
    /**
     * Comma-joined ids of the chosen contacts, rebuilt on every next press; each id is followed by
     * a comma, including the last.
     */
    String ids = "";
    /**
     * Comma-joined names built alongside `ids`; `addChatSuccess` later uses it, minus the final
     * comma, as the chat title.
     */
    String names = "";

    /**
     * These fields are package-visible so the generated binder in the same package can assign
     * them; they are null until `ButterKnife.bind` runs in `onCreate`.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.rv_depart_list)
    RecyclerView mRvDepartList;
    @Bind(R.id.sv)
    ScrollView mSv;
    /**
     * The standalone A–Z member list; `success` shows it in place of `mSv` when a level has no
     * departments, and `onSelectStr` scrolls it.
     */
    @Bind(R.id.listView2)
    ListView mListView2;
    @Bind(R.id.side_bar)
    SideBar mSideBar;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;

    /**
     * Order matters: the layout must be set before binding, and binding must finish before any
     * view field is touched below.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        instance = this;
        mIvBack.setOnClickListener(this);
        mSideBar.setOnStrSelectCallBack(this);
        mTvNext.setVisibility(View.VISIBLE);
        mTvNext.setOnClickListener(this);
        mContactsChatPresenter = new ContactsChatPresenter(this, this);
        // Starts loading the directory level for the "pid" extra with the user's token; the result
        // arrives later through `success`, `failed` or `failureToken`.
        mContactsChatPresenter.showAZ(AppConstants.userToken(this), getIntent().getStringExtra("pid"));
        application = (MyApplication) getApplication();
        // Registers this screen with the application so `removeAllActivity` can close every
        // stacked level at once after a selection is handed off.
        application.addActvity(this);
        // The caller must supply a "tv1" extra. An empty value marks the top level, where only the
        // "tv2" title shows. Otherwise a ">" is appended, so "Company" and "Sales" display as
        // "Company>" followed by "Sales".
        if (getIntent().getStringExtra("tv1").equals("")) {
            mTv1.setVisibility(View.GONE);
            mTv2.setText(getIntent().getStringExtra("tv2"));
        } else {
            mTv1.setText(getIntent().getStringExtra("tv1") + ">");
            mTv2.setText(getIntent().getStringExtra("tv2"));
        }
    }

    @Override
    public void onClick(View view) {
        // Back closes only this level; deeper levels started from it stay on the stack.
        if (view == mIvBack) {
            finish();
        } else if (view == mTvNext) {
            // Both strings are fields, so they are reset here; otherwise a second press would
            // append to the first press's result.
            ids = "";
            names = "";
            // The "type" extra must be present on every launch; each branch reads the selection
            // from the application and ends in a different hand-off.
            if (getIntent().getStringExtra("type").equals("groupChat")) {
                // The size is checked before the current user is removed below, so a selection
                // containing the user counts them toward the minimum of two.
                if (application.getmAZChooseContacts().size() < 2) {
                    ToastUtil.showToast(this, "群聊人员必须大于两人");
                } else {
                    List<AZAddressBook> list = application.getmAZChooseContacts();
                    // Walks backwards so that removing index i does not shift the still-unvisited
                    // elements; it drops any entry whose IM object id is the current user's.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getImObjectId().equals(AppConstants.imObjectId(this))) {
                            list.remove(i);
                        }
                    }
                    // With contacts A (id a1) and B (id b2) this yields ids "a1,b2," and names
                    // "A,B,".
                    for (int i = 0; i < list.size(); i++) {
                        ids = ids + list.get(i).getImObjectId() + ",";
                        names = names + list.get(i).getName() + ",";
                    }
                    // The names string loses its final comma here ("A,B,") becomes "A,B"), while
                    // the ids string is sent with it. The result comes back through
                    // `addChatSuccess` or `addChatFailed`.
                    mContactsChatPresenter.addChat(AppConstants.imToken(this), names.substring(0, names.length() - 1), "1", ids);
                }
            } else if (getIntent().getStringExtra("type").equals("groupMember")) {
                // Adding to an existing group needs at least one chosen contact; the current user
                // is then dropped by IM object id, as in the group-chat branch.
                if (application.getmAZChooseContacts().size() == 0) {
                    ToastUtil.showToast(this, "需先选择要添加人员");
                } else {
                    List<AZAddressBook> list = application.getmAZChooseContacts();
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getImObjectId().equals(AppConstants.imObjectId(this))) {
                            list.remove(i);
                        }
                    }
                    for (int i = 0; i < list.size(); i++) {
                        ids = ids + list.get(i).getImObjectId() + ",";
                        names = names + list.get(i).getName() + ",";
                    }
                    Log.e("dddddddddd", getIntent().getStringExtra("groupId") + "\n" + ids);
                    // Sends the ids, still ending in a comma, for the group named by the "groupId"
                    // extra; the answer comes back through `pesionAddChatSuccess` or
                    // `pesionAddChatFailed`.
                    mContactsChatPresenter.pesionAddChat(AppConstants.imToken(ContactsChatActivity.this), getIntent().getStringExtra("groupId"), ids);
                }
            } else if (getIntent().getStringExtra("type").equals("meeting_book_staffs")) {
                // This branch uses the address-book id rather than the IM object id and does not
                // remove the current user.
                List<AZAddressBook> list = application.getmAZChooseContacts();
                if (list.size() == 0) {
                    ToastUtil.showToast(this, "请先选择参会人员");
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        ids = ids + list.get(i).getId() + ",";
                        names = names + list.get(i).getName() + ",";
                    }
                    // Element 0 holds the ids and element 1 the names, both still ending in a
                    // comma. For A (1) and B (2) the array is {"1,2,", "A,B,"}.
                    String[] strIds = {ids, names};
                    // Hands the pair to the listener registered under "MeetingBookDetailActivity",
                    // then closes every tracked activity, this level included.
                    AppConstants.getNotifyListener("MeetingBookDetailActivity").getDate("meetingBookStaffs", strIds);
                    application.removeAllActivity();
                }
            } else if (getIntent().getStringExtra("type").equals("work_report_members")) {
                // The emptiness check runs before the current user is removed by user id. If only
                // the current user was chosen, the check passes and the JSON sent is the empty
                // array "[]".
                List<AZAddressBook> list = application.getmAZChooseContacts();
                if (list.size() == 0) {
                    ToastUtil.showToast(this, "请先选择抄送人员");
                } else {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getId().equals(AppConstants.userId(this))) {
                            list.remove(i);
                        }
                    }
                    Log.e("workreport4", list.size() + "");
                    // The `TypeToken` keeps the generic element type that erasure would drop, so
                    // Gson serialises the list as an array of `AZAddressBook` objects.
                    Type type = new TypeToken<List<AZAddressBook>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    String str = gson.toJson(list, type);
                    Log.e("workreport5", str + "");
                    // The receiver gets the JSON text, not the list object, under the key
                    // "workReportMembers".
                    AppConstants.getNotifyListener("WriteWorkReportDetailActivity").getDate("workReportMembers", str);
                    application.removeAllActivity();
                }
            } else if (getIntent().getStringExtra("type").equals("approve_add_apply_copy")) {
                // Same steps as the work-report branch: require a selection, drop the current user
                // by user id, serialise to JSON, then notify.
                List<AZAddressBook> list = application.getmAZChooseContacts();
                if (list.size() == 0) {
                    ToastUtil.showToast(this, "请先选择抄送人员");
                } else {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getId().equals(AppConstants.userId(this))) {
                            list.remove(i);
                        }
                    }
                    Log.e("workreport4", list.size() + "");
                    Type type = new TypeToken<List<AZAddressBook>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    String str = gson.toJson(list, type);
                    Log.e("workreport5", str + "");
                    // The result goes to the listener registered under
                    // "ApproveAddApplyDetailFlowChildCopyMembersAdapter" with the key
                    // "approveApplyCopyMembers".
                    AppConstants.getNotifyListener("ApproveAddApplyDetailFlowChildCopyMembersAdapter").
                            getDate("approveApplyCopyMembers", str);
                    application.removeAllActivity();
                }
            } else if (getIntent().getStringExtra("type").equals("daily_records_add")) {
                // Same JSON hand-off as the work-report branch, aimed at the listener registered
                // as "AddDailyRecordActivity".
                List<AZAddressBook> list = application.getmAZChooseContacts();
                if (list.size() == 0) {
                    ToastUtil.showToast(this, "请先选择发送人员");
                } else {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getId().equals(AppConstants.userId(this))) {
                            list.remove(i);
                        }
                    }
                    Log.e("workreport4", list.size() + "");
                    Type type = new TypeToken<List<AZAddressBook>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    String str = gson.toJson(list, type);
                    Log.e("workreport5", str + "");
                    AppConstants.getNotifyListener("AddDailyRecordActivity").getDate("dailyRecordAddMembers", str);
                    application.removeAllActivity();
                }
            } else if (getIntent().getStringExtra("type").equals("work_finish")) {
                // Same JSON hand-off again, delivered to "WorkOrderFinishActivity" under the key
                // "WorkOrderFinishMembers".
                List<AZAddressBook> list = application.getmAZChooseContacts();
                if (list.size() == 0) {
                    ToastUtil.showToast(this, "请先选择协同人员");
                } else {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).getId().equals(AppConstants.userId(this))) {
                            list.remove(i);
                        }
                    }
                    Log.e("workreport4", list.size() + "");
                    Type type = new TypeToken<List<AZAddressBook>>() {
                    }.getType();
                    Gson gson = new GsonBuilder().create();
                    String str = gson.toJson(list, type);
                    Log.e("workreport5", str + "");
                    AppConstants.getNotifyListener("WorkOrderFinishActivity").getDate("WorkOrderFinishMembers", str);
                    application.removeAllActivity();
                }
            }
        }
    }

    /**
     * Unregisters from the application's activity list before the framework teardown, then clears
     * the static reference only if it is still this instance.
     */
    @Override
    protected void onDestroy() {
        application.removeActivity(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Presenter callback with the current level's departments and members. Each type branch may
     * first drop members and then lays the level out in one of two ways. An empty department list
     * gives the A–Z list with the side bar; otherwise departments are shown with the member list
     * beneath them. A type that matches no branch leaves the screen unfilled.
     */
    @Override
    public void success(List<BaseKeyValue> departList, List<AZAddressBook> memberList) {
        if (getIntent().getStringExtra("type").equals("groupChat")) {
            // `list` is kept so the side bar can search the same order that the adapter displays
            // after sorting.
            list = memberList;
            if (departList.isEmpty()) {
                mSv.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                // Sorting relies on `AZAddressBook` being `Comparable`; the order is whatever its
                // `compareTo` defines, and `onSelectStr` expects entries grouped by first letter.
                Collections.sort(memberList);
                final ContactsChatAdapter adapter = new ContactsChatAdapter(this, memberList, application);
                mListView2.setAdapter(adapter);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            } else {
                mSv.setVisibility(View.VISIBLE);
                mListView2.setVisibility(View.GONE);
                mSideBar.setVisibility(View.GONE);
                final DepartAdapter adapter = new DepartAdapter(this, departList);
                // The department `RecyclerView` is made unable to scroll on its own, so vertical
                // drags go to the enclosing `mSv` instead.
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                // Adds a one-unit divider in the line colour between department rows.
                mRvDepartList.addItemDecoration(new MyDecoration(ContactsChatActivity.this, 0, 1,
                        R.color.line));
                mRvDepartList.setLayoutManager(manager);
                mRvDepartList.setAdapter(adapter);
                Collections.sort(memberList);
                // The member adapter gets the application object as well as the members, which
                // ties each row to the shared selection the next button reads.
                ContactsChatAdapter adapter1 = new ContactsChatAdapter(this, memberList, application);
                mListView.setAdapter(adapter1);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
                adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, String[] s) {
                        Intent intent2 = new Intent(ContactsChatActivity.this, ContactsChatActivity.class);
                        intent2.putExtra("type", "groupChat");
                        intent2.putExtra("pid", s[0]);
                        intent2.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                        intent2.putExtra("tv2", s[1]);
                        startActivity(intent2);
                    }
                });
            }
        } else if (getIntent().getStringExtra("type").equals("groupMember")) {
            // The "groupMemberLists" extra must be present. Its type is unchecked by the cast, and
            // the loop expects each entry's group user to be non-null.
            final List<GroupMemberList> mGroupMemberLists = (List<GroupMemberList>)
                    getIntent().getSerializableExtra("groupMemberLists");
            // For every existing group member, removes any directory entry with the same IM object
            // id. The inner loop runs backwards so removals do not skip entries; the cost is group
            // size times directory size.
            for (int i = 0; i < mGroupMemberLists.size(); i++) {
                for (int j = memberList.size() - 1; j >= 0; j--) {
                    if (mGroupMemberLists.get(i).getGroupUser().getObjectId().equals(memberList.get(j).getImObjectId())) {
                        memberList.remove(j);
                    }
                }
            }

            list = memberList;
            if (departList.isEmpty()) {
                mSv.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                Collections.sort(list);
                final ContactsChatAdapter adapter = new ContactsChatAdapter(this, list, application);
                mListView2.setAdapter(adapter);
            } else {
                mSv.setVisibility(View.VISIBLE);
                mListView2.setVisibility(View.GONE);
                mSideBar.setVisibility(View.GONE);
                final DepartAdapter adapter = new DepartAdapter(this, departList);
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvDepartList.addItemDecoration(new MyDecoration(ContactsChatActivity.this, 0, 1,
                        R.color.line));
                mRvDepartList.setLayoutManager(manager);
                mRvDepartList.setAdapter(adapter);
                Collections.sort(list);
                ContactsChatAdapter adapter1 = new ContactsChatAdapter(this, list, application);
                mListView.setAdapter(adapter1);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
                // The existing-member list is passed down through a `Bundle`, so each deeper level
                // filters out the same people.
                adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, String[] s) {
                        Bundle b = new Bundle();
                        b.putSerializable("groupMemberLists", (Serializable) mGroupMemberLists);
                        Intent intent2 = new Intent(ContactsChatActivity.this, ContactsChatActivity.class);
                        intent2.putExtra("type", "groupMember");
                        intent2.putExtra("pid", s[0]);
                        intent2.putExtra("groupId", getIntent().getStringExtra("groupId"));
                        intent2.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                        intent2.putExtra("tv2", s[1]);
                        intent2.putExtras(b);
                        startActivity(intent2);
                    }
                });
            }
        } else if (getIntent().getStringExtra("type").equals("meeting_book_staffs")) {
            // Meeting attendees are not filtered; every member of the level is offered.
            list = memberList;
            if (departList.isEmpty()) {
                mSv.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                Collections.sort(memberList);
                final ContactsChatAdapter adapter = new ContactsChatAdapter(this, memberList, application);
                mListView2.setAdapter(adapter);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            } else {
                mSv.setVisibility(View.VISIBLE);
                mListView2.setVisibility(View.GONE);
                mSideBar.setVisibility(View.GONE);
                final DepartAdapter adapter = new DepartAdapter(this, departList);
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvDepartList.addItemDecoration(new MyDecoration(ContactsChatActivity.this, 0, 1,
                        R.color.line));
                mRvDepartList.setLayoutManager(manager);
                mRvDepartList.setAdapter(adapter);
                Collections.sort(memberList);
                ContactsChatAdapter adapter1 = new ContactsChatAdapter(this, memberList, application);
                mListView.setAdapter(adapter1);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
                adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, String[] s) {
                        Intent intent2 = new Intent(ContactsChatActivity.this, ContactsChatActivity.class);
                        intent2.putExtra("type", "meeting_book_staffs");
                        intent2.putExtra("pid", s[0]);
                        intent2.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                        intent2.putExtra("tv2", s[1]);
                        startActivity(intent2);
                    }
                });
            }
        } else if (getIntent().getStringExtra("type").equals("work_report_members")) {
            // The "leaderList" extra must be present and non-null. Members whose address-book id
            // matches any leader's id are removed before display.
            final List<AZAddressBook> mleaderlist = (List<AZAddressBook>) getIntent().getSerializableExtra("leaderList");
            if (!mleaderlist.isEmpty()) {
                for (int i = 0; i < mleaderlist.size(); i++) {
                    for (int j = memberList.size() - 1; j >= 0; j--) {
                        if (mleaderlist.get(i).getId().equals(memberList.get(j).getId())) {
                            memberList.remove(j);
                        }
                    }
                }
            }

            list = memberList;
            if (departList.isEmpty()) {
                mSv.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                Collections.sort(list);
                final ContactsChatAdapter adapter = new ContactsChatAdapter(this, list, application);
                mListView2.setAdapter(adapter);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            } else {
                mSv.setVisibility(View.VISIBLE);
                mListView2.setVisibility(View.GONE);
                mSideBar.setVisibility(View.GONE);
                final DepartAdapter adapter = new DepartAdapter(this, departList);
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvDepartList.addItemDecoration(new MyDecoration(ContactsChatActivity.this, 0, 1,
                        R.color.line));
                mRvDepartList.setLayoutManager(manager);
                mRvDepartList.setAdapter(adapter);
                Collections.sort(list);
                ContactsChatAdapter adapter1 = new ContactsChatAdapter(this, list, application);
                mListView.setAdapter(adapter1);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
                adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, String[] s) {
                        Bundle b = new Bundle();
                        // The leader list travels with each deeper launch so every level hides the
                        // same people.
                        b.putSerializable("leaderList", (Serializable) mleaderlist);
                        Intent intent2 = new Intent(ContactsChatActivity.this, ContactsChatActivity.class);
                        intent2.putExtra("type", "work_report_members");
                        intent2.putExtra("pid", s[0]);
                        intent2.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                        intent2.putExtra("tv2", s[1]);
                        intent2.putExtras(b);
                        startActivity(intent2);
                    }
                });
            }
        } else if (getIntent().getStringExtra("type").equals("approve_add_apply_copy")) {
            // Identical leader filtering for approval copy recipients, keyed on the address-book
            // id.
            final List<AZAddressBook> mleaderlist = (List<AZAddressBook>) getIntent().getSerializableExtra("leaderList");
            if (!mleaderlist.isEmpty()) {
                for (int i = 0; i < mleaderlist.size(); i++) {
                    for (int j = memberList.size() - 1; j >= 0; j--) {
                        if (mleaderlist.get(i).getId().equals(memberList.get(j).getId())) {
                            memberList.remove(j);
                        }
                    }
                }
            }

            list = memberList;
            if (departList.isEmpty()) {
                mSv.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                Collections.sort(list);
                final ContactsChatAdapter adapter = new ContactsChatAdapter(this, list, application);
                mListView2.setAdapter(adapter);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            } else {
                mSv.setVisibility(View.VISIBLE);
                mListView2.setVisibility(View.GONE);
                mSideBar.setVisibility(View.GONE);
                final DepartAdapter adapter = new DepartAdapter(this, departList);
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvDepartList.addItemDecoration(new MyDecoration(ContactsChatActivity.this, 0, 1,
                        R.color.line));
                mRvDepartList.setLayoutManager(manager);
                mRvDepartList.setAdapter(adapter);
                Collections.sort(list);
                ContactsChatAdapter adapter1 = new ContactsChatAdapter(this, list, application);
                mListView.setAdapter(adapter1);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
                adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, String[] s) {
                        Bundle b = new Bundle();
                        b.putSerializable("leaderList", (Serializable) mleaderlist);
                        Intent intent2 = new Intent(ContactsChatActivity.this, ContactsChatActivity.class);
                        intent2.putExtra("type", "approve_add_apply_copy");
                        intent2.putExtra("pid", s[0]);
                        intent2.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                        intent2.putExtra("tv2", s[1]);
                        intent2.putExtras(b);
                        startActivity(intent2);
                    }
                });
            }
        } else if (getIntent().getStringExtra("type").equals("daily_records_add")) {
            // Identical leader filtering for daily-record recipients; the "leaderList" extra is
            // again required.
            final List<AZAddressBook> mleaderlist = (List<AZAddressBook>) getIntent().getSerializableExtra("leaderList");
            if (!mleaderlist.isEmpty()) {
                for (int i = 0; i < mleaderlist.size(); i++) {
                    for (int j = memberList.size() - 1; j >= 0; j--) {
                        if (mleaderlist.get(i).getId().equals(memberList.get(j).getId())) {
                            memberList.remove(j);
                        }
                    }
                }
            }

            list = memberList;
            if (departList.isEmpty()) {
                mSv.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                Collections.sort(list);
                final ContactsChatAdapter adapter = new ContactsChatAdapter(this, list, application);
                mListView2.setAdapter(adapter);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            } else {
                mSv.setVisibility(View.VISIBLE);
                mListView2.setVisibility(View.GONE);
                mSideBar.setVisibility(View.GONE);
                final DepartAdapter adapter = new DepartAdapter(this, departList);
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvDepartList.addItemDecoration(new MyDecoration(ContactsChatActivity.this, 0, 1,
                        R.color.line));
                mRvDepartList.setLayoutManager(manager);
                mRvDepartList.setAdapter(adapter);
                Collections.sort(list);
                ContactsChatAdapter adapter1 = new ContactsChatAdapter(this, list, application);
                mListView.setAdapter(adapter1);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
                adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, String[] s) {
                        Bundle b = new Bundle();
                        b.putSerializable("leaderList", (Serializable) mleaderlist);
                        Intent intent2 = new Intent(ContactsChatActivity.this, ContactsChatActivity.class);
                        intent2.putExtra("type", "daily_records_add");
                        intent2.putExtra("pid", s[0]);
                        intent2.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                        intent2.putExtra("tv2", s[1]);
                        intent2.putExtras(b);
                        startActivity(intent2);
                    }
                });
            }
        } else if (getIntent().getStringExtra("type").equals("work_finish")) {
            // Work-finish collaborators are not filtered; the layout and drill-down follow the
            // meeting branch, with type "work_finish".
            list = memberList;
            if (departList.isEmpty()) {
                mSv.setVisibility(View.GONE);
                mListView2.setVisibility(View.VISIBLE);
                mSideBar.setVisibility(View.VISIBLE);
                Collections.sort(list);
                final ContactsChatAdapter adapter = new ContactsChatAdapter(this, list, application);
                mListView2.setAdapter(adapter);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            } else {
                mSv.setVisibility(View.VISIBLE);
                mListView2.setVisibility(View.GONE);
                mSideBar.setVisibility(View.GONE);
                final DepartAdapter adapter = new DepartAdapter(this, departList);
                LinearLayoutManager manager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止滑动
                        return false;
                    }
                };
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRvDepartList.addItemDecoration(new MyDecoration(ContactsChatActivity.this, 0, 1,
                        R.color.line));
                mRvDepartList.setLayoutManager(manager);
                mRvDepartList.setAdapter(adapter);
                Collections.sort(list);
                ContactsChatAdapter adapter1 = new ContactsChatAdapter(this, list, application);
                mListView.setAdapter(adapter1);
                SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
                adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, View view, int position, String[] s) {
                        Intent intent2 = new Intent(ContactsChatActivity.this, ContactsChatActivity.class);
                        intent2.putExtra("type", "work_finish");
                        intent2.putExtra("pid", s[0]);
                        intent2.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                        intent2.putExtra("tv2", s[1]);
                        startActivity(intent2);
                    }
                });
            }
        }
    }

    /**
     * Shows the presenter's error text as a toast and leaves the screen as it was.
     */
    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Opens the new group chat using the `names` built in `onClick`, minus its last comma, as the
     * title. The returned id is passed as both "targetId" and "objectId". The selection is then
     * cleared, tracked activities are closed, and "MainIMFragment" is told to refresh.
     */
    @Override
    public void addChatSuccess(String msg, String targetId) {
        Intent intent = new Intent(ContactsChatActivity.this, GroupChatMessageActivity.class);
        intent.putExtra("contact", names.substring(0, names.length() - 1));
        intent.putExtra("targetId", targetId);
        intent.putExtra("objectId", targetId);
        startActivity(intent);
        application.clearList();
        application.removeAllActivity();
        AppConstants.getNotifyListener("MainIMFragment").getDate("refresh", null);
    }

    @Override
    public void addChatFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * After members are added, the "GroupMemberActivity" listener is told "success", then this
     * level and all tracked activities close and the shared selection is cleared.
     */
    @Override
    public void pesionAddChatSuccess(String msg) {
        ToastUtil.showToast(this, msg);
        AppConstants.getNotifyListener("GroupMemberActivity").getDate("success", null);
        finish();
        application.removeAllActivity();
        application.clearList();
    }

    @Override
    public void pesionAddChatFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * A rejected token ends the session through `ExitUtil` after showing the message.
     */
    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    /**
     * Scrolls the A–Z list to the first entry whose first letter matches the tapped letter,
     * ignoring case; if no entry matches, nothing moves. It reads `list`, so it depends on
     * `success` having run.
     */
    @Override
    public void onSelectStr(int selectIndex, String selectStr) {
        for (int i = 0; i < list.size(); i++) {
            if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                mListView2.setSelection(i);
                break;
            }
        }
    }

    /**
     * No start-up work is needed for this view beyond what `onCreate` does.
     */
    @Override
    public void start() {
    }

}
