/*
 * Shows one level of an organisation's contact directory. On create it asks ContactsPresenter for
 * the departments and staff under the "pid" extra, and the presenter answers through success,
 * failed or failureToken. If the level has sub-departments, it shows a scroll view with a
 * non-scrolling department list above a staff list, and tapping a department starts another
 * ContactsActivity one level down. If it has none, it shows a flat A–Z staff list with a side bar
 * index. The "type" extra decides what tapping a person does, and each instance registers with
 * MyApplication in onCreate and unregisters in onDestroy.
 */
package com.belvovio.propro.propro.w_my.contacts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.propro.adapter.DepartAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.a_z.SideBar;
import com.belvovio.propro.propro.view.a_z.SortAdapter;
import com.belvovio.propro.propro.w_my.address_book.AddressBookDetailActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.SetListViewUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.Collections;
import java.util.List;

public class ContactsActivity extends FragmentActivity implements ContactsView, View.OnClickListener, SideBar.ISideBarSelectCallBack {

    /**
     * Created in onCreate with this activity as both context and view, so its asynchronous results
     * come back to the callbacks below.
     */
    private ContactsPresenter mContactsPresenter;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rv_depart_list)
    RecyclerView mRvDepartList;
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.side_bar)
    SideBar mSideBar;
    private CompanyOrganizationFragment fragmentCompany;

    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.listView2)
    ListView mListView2;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    /**
     * The application-wide activity registry; this activity adds itself on create, removes itself
     * on destroy, and triggers removeAllActivity after a meeting booking is confirmed.
     */
    private MyApplication application;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_contacts);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout; the listener calls on the next two lines would hit null fields otherwise.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mSideBar.setOnStrSelectCallBack(this);
        application = (MyApplication) getApplication();
        // Registration lets removeAllActivity reach this instance; onDestroy removes it again.
        application.addActvity(this);


        mContactsPresenter = new ContactsPresenter(this, this);
        // Returns at once; the data arrives later in success, or an error message arrives in
        // failed or failureToken.
        mContactsPresenter.showAZ(AppConstants.userToken(this), getIntent().getStringExtra("pid"));
        // tv1 carries the breadcrumb path of parent levels and tv2 the current level's name; an
        // empty tv1 hides the path. For example, with tv1 "A" and tv2 "B" the header reads "A>"
        // and "B", and tapping department "C" here passes tv1 "A>B" and tv2 "C".
        if (getIntent().getStringExtra("tv1").equals("")) {
            mTv1.setVisibility(View.GONE);
            mTv2.setText(getIntent().getStringExtra("tv2"));
        } else {
            mTv1.setText(getIntent().getStringExtra("tv1") + ">");
            mTv2.setText(getIntent().getStringExtra("tv2"));
        }
    }


    /**
     * Fixed hook values read by setStatusBar: the color resource for the status bar, dark status
     * bar icons, and no full-screen mode.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * Only acts on API 23 and above. With the fixed hooks, it colors the bar with
     * getStatusBarColor and then requests dark icons; on older versions the status bar is left
     * unchanged.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any other view is ignored.
        if (v == mIvBack) {
            finish();
        }
    }

    /**
     * Set in success to the same list object the adapters use. Because success sorts that list in
     * place, indexes found here match the rows shown on screen.
     */
    private List<AZAddressBook> list;

    @Override
    public void success(List<BaseKeyValue> mBaseKeyValues, final List<AZAddressBook> mAzAddressBooks) {
        this.list = mAzAddressBooks;
        // No sub-departments means this is a leaf level, so only the flat, letter-indexed staff
        // list is shown.
        if (mBaseKeyValues.isEmpty()) {
            mSv.setVisibility(View.GONE);
            mListView2.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            // Sorts in place by AZAddressBook's natural order before building the adapter. The
            // adapter rows, the get(position) lookups in the click handler and the indexes in
            // onSelectStr then all refer to the same order.
            Collections.sort(mAzAddressBooks);
            SortAdapter adapter = new SortAdapter(this, mAzAddressBooks);
            mListView2.setAdapter(adapter);
            SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // "normal" opens the person's detail page and "meeting_book_name" asks to
                    // confirm them as the person a meeting room is booked for; any other type
                    // makes the tap do nothing.
                    if (getIntent().getStringExtra("type").equals("normal")) {
                        Intent intent = new Intent(ContactsActivity.this, AddressBookDetailActivity.class);
                        intent.putExtra("id", mAzAddressBooks.get(position).getId());
                        intent.putExtra("project_name", mAzAddressBooks.get(position).getProject_name());
                        intent.putExtra("logo", mAzAddressBooks.get(position).getLogo());
                        startActivity(intent);
                    } else if (getIntent().getStringExtra("type").equals("meeting_book_name")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ContactsActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("帮" + mAzAddressBooks.get(position).getName() + "预订会议室");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Packs name, id and mobile into a three-element array in that
                                // order, passes it to the listener registered under
                                // "MeetingBookDetailActivity" with key "meetingBookName", and then
                                // has the application remove all tracked activities.
                                String[] aa = {mAzAddressBooks.get(position).getName(), mAzAddressBooks.get(position).getId(), mAzAddressBooks.get(position).getMobile()};
                                AppConstants.getNotifyListener("MeetingBookDetailActivity").getDate("meetingBookName", aa);
                                application.removeAllActivity();
                                dialog.dismiss();

                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            });
        } else {
            mSv.setVisibility(View.VISIBLE);
            mListView2.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
            DepartAdapter adapter = new DepartAdapter(this, mBaseKeyValues);
            // Vertical scrolling is turned off so the department RecyclerView does not scroll
            // inside the surrounding ScrollView; the outer ScrollView does all the scrolling.
            LinearLayoutManager manager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvDepartList.addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
            mRvDepartList.setLayoutManager(manager);
            mRvDepartList.setAdapter(adapter);
            Collections.sort(mAzAddressBooks);
            SortAdapter adapter3 = new SortAdapter(this, mAzAddressBooks);
            mListView.setAdapter(adapter3);
            SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            // The adapter supplies strings[0] as the child department's pid and strings[1] as its
            // name. The breadcrumb passed on is this level's path text joined with this level's
            // name, and "type" is forwarded so deeper levels behave the same way.
            adapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position, String[] strings) {
                    Intent intent = new Intent(ContactsActivity.this, ContactsActivity.class);
                    intent.putExtra("pid", strings[0]);
                    intent.putExtra("tv1", mTv1.getText().toString() + mTv2.getText().toString());
                    intent.putExtra("tv2", strings[1]);
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Same per-type behaviour as the leaf-level list, here applied to staff listed
                    // beside sub-departments.
                    if (getIntent().getStringExtra("type").equals("normal")) {
                        Intent intent = new Intent(ContactsActivity.this, AddressBookDetailActivity.class);
                        intent.putExtra("id", mAzAddressBooks.get(position).getId());
                        intent.putExtra("project_name", mAzAddressBooks.get(position).getProject_name());
                        intent.putExtra("logo", mAzAddressBooks.get(position).getLogo());
                        startActivity(intent);
                    } else if (getIntent().getStringExtra("type").equals("meeting_book_name")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ContactsActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("帮" + mAzAddressBooks.get(position).getName() + "预订会议室");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String[] aa = {mAzAddressBooks.get(position).getName(), mAzAddressBooks.get(position).getId(), mAzAddressBooks.get(position).getMobile()};
                                AppConstants.getNotifyListener("MeetingBookDetailActivity").getDate("meetingBookName", aa);
                                application.removeAllActivity();
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the registry no longer holds this finished
        // activity.
        application.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void failed(String errorMessage) {
        ToastUtil.showToast(this, errorMessage);
    }

    @Override
    public void failureToken(String message) {
        // Reached when the presenter receives code "403"; the message is shown first, then
        // ExitUtil.exit is handed this activity.
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    @Override
    public void onSelectStr(int index, String selectStr) {
        // Linear scan for the first contact whose first letter matches ignoring case; with no
        // match the selection stays put. For example, with sorted letters A, B, B, selecting "b"
        // scrolls to index 1.
        for (int i = 0; i < list.size(); i++) {
            if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                mListView2.setSelection(i); // 选择到首字母出现的位置
                return;
            }
        }
    }
}
