/*
 * Shows the address book screen. After the activity is created, the fragment asks
 * MainContactsPresenter for data using the user token and "0". The presenter answers through
 * success, failed or failureToken. success chooses between two layouts. If the department list is
 * empty, it shows an A–Z sorted contact list with a side-bar index. Otherwise it shows a scroll
 * view holding a non-scrolling department list above a sorted contact list. Tapping a department
 * opens ContactsActivity, and tapping a contact opens AddressBookDetailActivity. The side-bar
 * callback reads the list field that success sets.
 */
package com.belvovio.propro.propro.w_contacts;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.DepartAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.a_z.SideBar;
import com.belvovio.propro.propro.view.a_z.SortAdapter;
import com.belvovio.propro.propro.w_my.address_book.AddressBookDetailActivity;
import com.belvovio.propro.propro.w_my.contacts.ContactsActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.SetListViewUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.Collections;
import java.util.List;

public class MainContactsFragment extends Fragment implements MainContactsView, SideBar.ISideBarSelectCallBack {
    @Bind(R.id.listView)
    ListView mListView;
    @Bind(R.id.rv_depart_list)
    RecyclerView mRvDepartList;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.listView2)
    ListView mListView2;
    @Bind(R.id.side_bar)
    SideBar mSideBar;
    private MainContactsPresenter mMainContactsPresenter;
    /**
     * Holds the contacts from the most recent success call, and onSelectStr searches it. It is
     * null until success has run at least once.
     */
    private List<AZAddressBook> list;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_contacts, container, false);
        // Fills the @Bind fields from the inflated view. onActivityCreated and success use them
        // after this point.
        ButterKnife.bind(this, view);
        setStatusBar();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMainContactsPresenter = new MainContactsPresenter(getContext(), this);
        // The side bar is registered before the request is sent. A letter picked before data
        // arrives still reaches onSelectStr.
        mSideBar.setOnStrSelectCallBack(this);
        // The reply comes back later through one of the MainContactsView callbacks, not as a
        // return value.
        mMainContactsPresenter.showAZ(AppConstants.userToken(getContext()), "0");
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar() {
        //适配android6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This only runs on API 23 and above. With the defaults below, fullscreen is false, so
            // the bar gets the bg_withe color and then dark icons. Below API 23 the status bar is
            // left as it is.
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(getActivity());
            } else {
                //如果有些页面需要自定义状态栏颜色，请复写getStatusBarColor()方法
                StatusBarUtil.setStatusBarColor(getActivity(), getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(getActivity(), true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Returns a color resource id rather than a color value. Overriding this method or the two
     * flags below changes what setStatusBar does.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    public void success(List<BaseKeyValue> list, final List<AZAddressBook> azAddressBooks) {
        this.list = azAddressBooks;
        // Only the department list decides the layout, and azAddressBooks is shown in both
        // branches. For example, zero departments and 30 contacts shows mListView2 with the side
        // bar. One or more departments shows mSv and hides both of those views.
        if (list.isEmpty()) {
            mSv.setVisibility(View.GONE);
            mListView2.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);
            // Sorts in place by AZAddressBook's natural order. The list field refers to the same
            // list, so click positions and onSelectStr indexes match the order the adapter shows.
            Collections.sort(azAddressBooks);
            SortAdapter sortAdapter = new SortAdapter(getContext(), azAddressBooks);
            mListView2.setAdapter(sortAdapter);
            SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), AddressBookDetailActivity.class);
                    // position indexes the sorted list given to the adapter, so it points at the
                    // contact that was tapped.
                    intent.putExtra("id", azAddressBooks.get(position).getId());
                    intent.putExtra("project_name", azAddressBooks.get(position).getProject_name());
                    intent.putExtra("logo", azAddressBooks.get(position).getLogo());
                    startActivity(intent);
                }
            });
        } else {
            mSv.setVisibility(View.VISIBLE);
            mListView2.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
            DepartAdapter departAdapter = new DepartAdapter(getContext(), list);
            // Turning off vertical scrolling leaves the scrolling to the enclosing mSv.
            LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvDepartList.addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
            mRvDepartList.setLayoutManager(manager);
            mRvDepartList.setAdapter(departAdapter);

            // Same in-place sort as the other branch, so positions in mListView line up with
            // azAddressBooks.
            Collections.sort(azAddressBooks);
            SortAdapter sortAdapter = new SortAdapter(getContext(), azAddressBooks);
            mListView.setAdapter(sortAdapter);
            SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            departAdapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position, String[] temp) {
                    Intent intent = new Intent(getContext(), ContactsActivity.class);
                    // temp[0] becomes the "pid" extra. Its contents come from DepartAdapter's
                    // click handling.
                    intent.putExtra("pid", temp[0]);
                    intent.putExtra("tv1", "");
                    intent.putExtra("tv2", "通讯录");
                    intent.putExtra("type", "normal");
                    startActivity(intent);
                }
            });
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), AddressBookDetailActivity.class);
                    intent.putExtra("id", azAddressBooks.get(position).getId());
                    intent.putExtra("project_name", azAddressBooks.get(position).getProject_name());
                    intent.putExtra("logo", azAddressBooks.get(position).getLogo());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void failed(String message) {
        // Only shows a toast; the views keep whatever they showed before.
        ToastUtil.showToast(getContext(), message);
    }

    @Override
    public void failureToken(String message) {
        // Shows the message, then hands the context and host activity to ExitUtil.exit.
        ToastUtil.showToast(getContext(), message);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onSelectStr(int index, String selectStr) {
        // Scans from the top, so the first contact whose first letter matches without regard to
        // case wins. With no match, the selection stays where it is. For example, first letters A,
        // B, B, D and a pick of "b" select position 1. The side bar is only visible in the
        // empty-department layout, which uses mListView2.
        for (int i = 0; i < list.size(); i++) {
            if (selectStr.equalsIgnoreCase(list.get(i).getFirstLetter())) {
                // 选择到首字母出现的位置
                mListView2.setSelection(i);
                return;
            }
        }
    }
}
