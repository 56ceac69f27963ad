/*
 * Shows one level of a company's organization. onActivityCreated reads the group id from the
 * arguments and asks the contacts presenter for that group. The success callback then renders
 * either the sub-departments above a member list or, when there are none, an A–Z member list with
 * a side bar. Tapping a department opens ContactsActivity and tapping a member opens
 * AddressBookDetailActivity. Deeper levels can be pushed onto the activity's back stack as new
 * instances of this fragment, and jumpTopFragment pops back to a given depth.
 */
package com.belvovio.propro.propro.w_my.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.ContactsCompanyTopAdapter;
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

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CompanyOrganizationFragment extends Fragment implements ContactsView {

    @Bind(R.id.tv_user)
    TextView mTvUser;
    @Bind(R.id.rv_parts)
    RecyclerView mRvParts;
    @Bind(R.id.rv_depart_list)
    RecyclerView mRvDepartList;
    private ContactsCompanyTopAdapter topAdapter;
    private List<BaseKeyValue> toplistBeans;
    @Bind(R.id.listView)
    ListView mListView;
    private ContactsPresenter mContactsPresenter;
    private FragmentTransaction ft;
    private String group_id;
    private String groupname;

    /**
     * Puts only the position into the arguments, so onActivityCreated still sends a request, but
     * with group_id taken from the empty default.
     */
    public static CompanyOrganizationFragment instantiation(int position) {
        CompanyOrganizationFragment fragment =new CompanyOrganizationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_organi, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Replaces the content of R.id.rl_main with a new instance of this fragment for group fid,
     * tagged with fid, and fid also serves as the group name. Each call adds one back stack entry,
     * so Back returns to the parent level, and jumpTopFragment counts these entries.
     */
    public void jumpItemchildL(String fid){
        ft = getActivity().getSupportFragmentManager().beginTransaction();
        CompanyOrganizationFragment fragment = new CompanyOrganizationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupname", fid);
        bundle.putString("fid", fid);
        fragment.setArguments(bundle);
        ft.replace(R.id.rl_main,fragment, fid);
        ft.addToBackStack("company");
        ft.commit();
    }

    /**
     *
     * @param level fragment层级
     * @param group_id group_id
     */
    public void jumpTopFragment(int level, String group_id) {
        // Pops until only level entries remain: with 5 entries and level 2, the loop pops 3 times.
        // If level is at least the count, nothing is popped; the count is read once before the
        // loop.
        int backStackEntryCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount-level;i++){
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request runs here, after onCreateView has bound the views, so the callback can fill
        // them.
        if (getArguments() != null) {
            group_id = getArguments().getString("fid", "");
            groupname = getArguments().getString("groupname");
            group_list = getArguments().getStringArrayList("grouplist");
            Log.e("ss","group_id="+group_id+"-groupname"+groupname);
            mContactsPresenter.showAZ(AppConstants.userToken(getContext()), group_id);
        }
    }

    private ArrayList<String> group_list;
    /**
     * Posting on every resume makes the name of the level now showing the latest sticky value, so
     * a subscriber that registers later still receives it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 将当前分组名作为粘性事件发布
        EventBus.getDefault().postSticky(groupname);

    }

    private List<AZAddressBook> list;
    @Bind(R.id.sv)
    ScrollView mSv;

    private String name;
    @Bind(R.id.listView2)
    ListView mListView2;
    @Bind(R.id.side_bar)
    SideBar mSideBar;

    /**
     * linkedHashMap holds the sub-departments and list holds this group's members. Both branches
     * sort the members with Collections.sort, so AZAddressBook's natural order sets the A–Z order.
     */
    @Override
    public void success(List<BaseKeyValue> linkedHashMap, final List<AZAddressBook> list) {
        this.list = list;
        if (linkedHashMap.isEmpty()) {
            mSv.setVisibility(View.GONE);
            mListView2.setVisibility(View.VISIBLE);
            mSideBar.setVisibility(View.VISIBLE);

            Collections.sort(list);
            final SortAdapter sortAdapter = new SortAdapter(getContext(), list);
            mListView2.setAdapter(sortAdapter);

            SetListViewUtil.setListViewHeightBasedOnChildren(mListView);

            mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), AddressBookDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("project_name",list.get(position).getProject_name());
                    intent.putExtra("logo",list.get(position).getLogo());
                    startActivity(intent);
                }
            });


        } else {
            // With sub-departments, everything sits inside the ScrollView: the RecyclerView's
            // layout manager refuses vertical scrolling and the member ListView is stretched to
            // full height, so only the ScrollView scrolls.
            mSv.setVisibility(View.VISIBLE);
            mListView2.setVisibility(View.GONE);
            mSideBar.setVisibility(View.GONE);
            DepartAdapter topAdapter = new DepartAdapter(getContext(), linkedHashMap);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()){
                @Override
                public boolean canScrollVertically() {//竖着也滑动不了
                    return false;
                }
            };
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            MyDecoration myDecoration = new MyDecoration(getContext(), 0, 1, R.color.line);
            mRvDepartList.addItemDecoration(myDecoration);//分割线
            mRvDepartList.setLayoutManager(linearLayoutManager);
            mRvDepartList.setAdapter(topAdapter);

            Collections.sort(list);
            SortAdapter sortAdapter = new SortAdapter(getContext(), list);
            mListView.setAdapter(sortAdapter);
            //完全显示
            SetListViewUtil.setListViewHeightBasedOnChildren(mListView);
            topAdapter.setOnItemClickListener(new DepartAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final RecyclerView parent, View view, int position, String[] ids) {
                    Intent intent = new Intent(getContext(), ContactsActivity.class);
                    // Only the first id of the tapped department is sent as pid, with tv1 empty.
                    intent.putExtra("pid",ids[0]);
                    intent.putExtra("tv1","");
                    startActivity(intent);
                }
            });

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), AddressBookDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("project_name",list.get(position).getProject_name());
                    intent.putExtra("logo",list.get(position).getLogo());
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void failed(String err_msg) {
        ToastUtil.showToast(getContext(), err_msg);
    }

    @Override
    public void failureToken(String out) {
        ToastUtil.showToast(getContext(), out);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields when the view is destroyed, since a fragment replaced through the
        // back stack lives on without its views.
        ButterKnife.unbind(this);
    }
}
