/*
 * Lists a department's staff so the user can pick people, either to start a new group chat or to
 * add them to an existing group. The "type" intent extra chooses between the two modes. onCreate
 * asks the presenter to load staff for the "id" extra, and the presenter answers through the view
 * callbacks. success sorts the list and installs a SortChatAdapter. The next button turns the
 * selected rows into comma-terminated id and name strings and calls addChat or pesionAddChat. The
 * ids and names fields are shared between onClick and addChatSuccess, which forwards names to the
 * chat screen.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.SortChatAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.GroupMemberList;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.propro.view.a_z.SideBar;
import com.belvovio.propro.propro.w_my.az_address_book.CommunityActivity;
import com.belvovio.propro.propro.w_my.az_address_book.DepartListActivity;
import com.belvovio.propro.propro.w_my.az_address_book.SearchActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.Collections;
import java.util.List;

public class AZAddressBookChatActivity extends BaseActivity implements View.OnClickListener, AZAddressBookChatView, SideBar.ISideBarSelectCallBack {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.side_bar)

    SideBar mSideBar;
    @Bind(R.id.tv_text_1)
    TextView mTvText1;
    @Bind(R.id.tv_text_2)
    TextView mTvText2;
    @Bind(R.id.tv_text_3)
    TextView mTvText3;
    @Bind(R.id.et_search)
    ClearEditText mEtSearch;
    @Bind(R.id.tv_next)
    TextView mTvNext;

    /**
     * Null until the staff list arrives; both the side bar handler and the adapter read this same
     * sorted list.
     */
    private List<AZAddressBook> list;
    private RequestLoadingDialog dialog;
    private AZAddressBookChatPresenter mAzAddressBookPresenter;
    private SortChatAdapter adapter;
    /**
     * Built as comma-terminated lists such as "a,b,". They are reset on every tap of the next
     * button.
     */
    String ids = "";
    String names = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_az_address_book);
        ButterKnife.bind(this);
        // The activity is both the Context and the callback view, so every result comes back to
        // the methods below.
        mAzAddressBookPresenter = new AZAddressBookChatPresenter(this, this);
        dialog = new RequestLoadingDialog(this);
        mTvNext.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(this);
        mSideBar.setOnStrSelectCallBack(this);
        mEtSearch.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        // The dialog must already exist here, because showAZ calls start() straight away and
        // start() shows it.
        mAzAddressBookPresenter.showAZ(AppConstants.userToken(this), getIntent().getStringExtra("id"));
        // Multiple choice lets several rows stay checked at once; the adapter's getSelectedItem is
        // what the next button reads.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        initView();
    }

    /**
     * Header texts come from the "user" preferences, with empty text when a key is absent, and
     * from the "text2" extra.
     */
    private void initView() {
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        String p_name = sp.getString("company", "");
        mTvText1.setText(p_name);
        String depart = sp.getString("depart", "");
        mTvText2.setText(depart);
        mTvText3.setText(getIntent().getStringExtra("text2"));
    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mEtSearch) {
            startActivity(new Intent(AZAddressBookChatActivity.this, SearchActivity.class));
        } else if (v == mTvNext) {
            // adapter is only created in success, so taps before the list has loaded are ignored.
            if (adapter == null) {
                return;
            }
            // Cleared first so that a second tap does not append to the strings from an earlier
            // attempt.
            ids = "";
            names = "";
            if (getIntent().getStringExtra("type").equals("groupChat")) {
                Log.e("azzzzzzz", adapter.getSelectedItem().size() + "...." + adapter.getAllItem().size()+ids+"..."+names);
                // The size is checked before the current user's entry is dropped in the loop
                // below.
                if (adapter.getSelectedItem().size() < 2) {
                    ToastUtil.showToast(AZAddressBookChatActivity.this,"群聊人员必须大于两人");
                } else {
                    List<AZAddressBook> addressBookLists = adapter.getSelectedItem();
                    // Removing an entry shifts later ones down one place, so i-- makes the next
                    // pass read the same index. For example, with [A, me, B], me is removed at
                    // i=1, i drops to 0 and then rises to 1, which reaches B. The result is ids
                    // "A,B,".
                    for (int i = 0; i < addressBookLists.size(); i++) {
                        // the current user is not added to the member list
                        if (addressBookLists.get(i).getImObjectId().equals(AppConstants.imObjectId(this))) {
                            addressBookLists.remove(i);
                            i--;
                            continue;
                        }
                        ids = ids + addressBookLists.get(i).getImObjectId() + ",";
                        names = names + addressBookLists.get(i).getName() + ",";
                    }
                    // The constant "1" goes out as the portraitUri form field.
                    mAzAddressBookPresenter.addChat(AppConstants.imToken(AZAddressBookChatActivity.this), names, "1", ids);
                }
            } else if (getIntent().getStringExtra("type").equals("groupMember")) {
                // Adding members needs at least one selected row; the current user is again left
                // out of ids.
                if (adapter.getSelectedItem().size() == 0) {
                    ToastUtil.showToast(this,"需先选择要添加人员");
                } else {
                    List<AZAddressBook> addressBookLists = adapter.getSelectedItem();
                    for (int i = 0; i < addressBookLists.size(); i++) {
                        // the current user is not added to the member list
                        if (addressBookLists.get(i).getImObjectId().equals(AppConstants.imObjectId(this))) {
                            addressBookLists.remove(i);
                            i--;
                            continue;
                        }
                        ids = ids + addressBookLists.get(i).getImObjectId() + ",";
                        names = names + addressBookLists.get(i).getName() + ",";
                    }
                    Log.e("dddddddddd", getIntent().getStringExtra("groupId") + "\n" + ids);
                    // Only ids are sent for this mode, together with the "groupId" extra; names is
                    // built but not passed.
                    mAzAddressBookPresenter.pesionAddChat(AppConstants.imToken(AZAddressBookChatActivity.this), getIntent().getStringExtra("groupId"), ids);

                }
            }
        }
    }


    /**
     * Only showAZ calls this, so addChat and pesionAddChat run without showing the dialog; their
     * callbacks still dismiss it.
     */
    @Override
    public void start() {
        dialog.show();
    }

    /**
     * Both modes end the same way, sorting the list and building a fresh adapter. groupMember mode
     * first drops staff whose imObjectId equals the object id of a member passed in the
     * "groupMemberLists" extra.
     */
    @Override
    public void success(List<AZAddressBook> azAddressBooks) {
        dialog.dismiss();
        if (getIntent().getStringExtra("type").equals("groupChat")) {
            list = azAddressBooks;
            // Collections.sort uses AZAddressBook's own compareTo, so row order follows that
            // class's ordering.
            Collections.sort(list);
            adapter = new SortChatAdapter(AZAddressBookChatActivity.this, list);
            mListView.setAdapter(adapter);
        } else if (getIntent().getStringExtra("type").equals("groupMember")) {
            List<GroupMemberList> groupMemberLists = (List<GroupMemberList>) getIntent().getSerializableExtra("groupMemberLists");
            for (int i = 0; i < groupMemberLists.size(); i++) {
                for (int j = 0; j < azAddressBooks.size(); j++) {
                    if (groupMemberLists.get(i).getGroupUser().getObjectId().equals(azAddressBooks.get(j).getImObjectId())) {
                        azAddressBooks.remove(j);
                    }
                }
            }
            list = azAddressBooks;
            Collections.sort(list);
            adapter = new SortChatAdapter(AZAddressBookChatActivity.this, list);
            mListView.setAdapter(adapter);
        }

    }

    @Override
    public void failed(String str) {
        dialog.dismiss();
        ToastUtil.showToast(this, str);
    }

    /**
     * names still holds the comma-terminated names from the last onClick, and it becomes the
     * "contact" extra.
     */
    @Override
    public void addChatSuccess(String sessionId, String targetId) {
        dialog.dismiss();
        Intent intent = new Intent(AZAddressBookChatActivity.this, GroupChatMessageActivity.class);
        intent.putExtra("contact", names);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("objectId", targetId);
        startActivity(intent);

    }

    @Override
    public void addChatFailed(String str) {
        dialog.dismiss();
        ToastUtil.showToast(this, str);
    }

    /**
     * Closes the three earlier screens through their static instance fields and then this one.
     * Each of those fields must hold a live activity, or finish() throws.
     */
    @Override
    public void pesionAddChatSuccess(String str) {
        dialog.dismiss();
        ToastUtil.showToast(AZAddressBookChatActivity.this, str);
        CommunityActivity.instance.finish();
        DepartListActivity.instance.finish();
        GroupMemberActivity.instance.finish();
        finish();
    }

    @Override
    public void pesionAddChatFailed(String str) {
        dialog.dismiss();
        ToastUtil.showToast(AZAddressBookChatActivity.this, str);
    }

    /**
     * A "403" reply from any request ends here, and the app hands off to ExitUtil.exit after the
     * message.
     */
    @Override
    public void failureToken(String str) {
        dialog.dismiss();
        ToastUtil.showToast(AZAddressBookChatActivity.this, str);
        ExitUtil.exit(AZAddressBookChatActivity.this, this);
    }

    /**
     * Jumps to the first row whose first letter matches the side bar letter, ignoring case. If
     * nothing matches or the list has not loaded yet, the list is left where it is.
     */
    @Override
    public void onSelectStr(int index, String selectStr) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                mListView.setSelection(i); // 选择到首字母出现的位置
                return;
            }
        }
    }
}
