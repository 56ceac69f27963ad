/*
 * Lets the user pick several contacts from a department-grouped address book and returns their ids
 * and names to the caller. onCreate binds the views and has MultiSelectContactsPresenter load the
 * list into the ExpandableListView; the loading layout's empty and error states both rerun that
 * load. The presenter answers through the MultiSelectContactsView callbacks at the end, and on
 * success hands over the group list and adapter that the click handlers then read and refresh.
 * Each child click rebuilds the comma-joined ids and names, which the confirm button returns with
 * RESULT_OK.
 */
package com.belvovio.propro.util.chooseContactsUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.adapter.MultiSelectContectsAdapter;
import com.belvovio.propro.propro.bean.AddressBookChild;
import com.belvovio.propro.propro.bean.AddressBookGroup;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectContactsActivity extends Activity implements View.OnClickListener, MultiSelectContactsView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.expandablelistview)
    ExpandableListView mExpandablelistview;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private MultiSelectContactsPresenter mChooseContactsPresenter;
    private MultiSelectContectsAdapter adapter;
    /**
     * Position of the group clicked last, or -1 before any group click; the group click handler
     * uses it to collapse the previous group.
     */
    private int lastClick =-1;
    private List<AddressBookGroup> groupList = new ArrayList<>();
    private List<AddressBookChild> chooseList = new ArrayList<>();
    /**
     * Comma-joined ids and names of the current selection, rebuilt by chooseData; both stay empty
     * while nothing is selected.
     */
    private String chooseIds = "";
    private String chooseNames = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contacts);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mChooseContactsPresenter = new MultiSelectContactsPresenter(this, this);
        mChooseContactsPresenter.showAddressBookList(mExpandablelistview);
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseContactsPresenter.showAddressBookList(mExpandablelistview);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseContactsPresenter.showAddressBookList(mExpandablelistview);
            }
        });

        // Returning true consumes the click, so the list's own expand/collapse never runs and this
        // handler decides alone. Trace: a first click on group 2 (lastClick -1) only toggles group
        // 2; a later click on group 4 collapses 2 and expands 4; clicking 4 again toggles it.
        // Group 0, which the presenter expands after loading, is not collapsed by that first click
        // because lastClick is still -1.
        mExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if(lastClick==-1){
                    if(mExpandablelistview.isGroupExpanded(groupPosition)){
                        mExpandablelistview.collapseGroup(groupPosition);
                    }else{
                        mExpandablelistview.expandGroup(groupPosition);
                    }
                }
                if(lastClick!=-1&&lastClick!=groupPosition){
                    mExpandablelistview.collapseGroup(lastClick);
                    mExpandablelistview.expandGroup(groupPosition);
                }else if(lastClick==groupPosition){
                    if(mExpandablelistview.isGroupExpanded(groupPosition)){
                        mExpandablelistview.collapseGroup(groupPosition);
                    }else if(!mExpandablelistview.isGroupExpanded(groupPosition)){
                        mExpandablelistview.expandGroup(groupPosition);
                    }
                }
                lastClick=groupPosition;

                return true;
            }
        });
        mExpandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // i is the group position and i1 the child's position in that group's staff list;
                // the adapter redraws before the selection strings are rebuilt.
                groupList.get(i).getStaffList().get(i1).changeChecked();
                adapter.notifyDataSetChanged();
                chooseData();
                // Returning false reports the click to the list view as unhandled.
                return false;
            }
        });
    }

    /**
     * 选择联系人信息
     */
    public void chooseData() {
        // A checked group contributes its whole staff list and its children are not checked one by
        // one; an unchecked group contributes only its checked children.
        chooseList.clear();
        for (AddressBookGroup group:groupList){
            if (group.isChecked()){
                chooseList.addAll(group.getStaffList());
            }else {
                for (AddressBookChild child:group.getStaffList()){
                    if (child.isChecked()){
                        chooseList.add(child);
                    }
                }
            }
        }

        chooseIds = "";
        chooseNames = "";
        // Every entry but the last gets a trailing comma and the last is appended bare: ids a, b,
        // c give "a,b,c"; an empty selection leaves both strings empty.
        for (int i = 0; i < chooseList.size() - 1; i++) {
            chooseIds += chooseList.get(i).getId() + ",";
            chooseNames += chooseList.get(i).getName() + ",";
        }
        if (chooseList.size() > 0) {
            chooseIds += chooseList.get(chooseList.size() - 1).getId();
            chooseNames += chooseList.get(chooseList.size() - 1).getName();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mTvSure) {
            // Wraps the ids in brackets, so "a,b" becomes "[a,b]" and no selection gives "[]"; the
            // names go back unwrapped.
            chooseIds = "[" + chooseIds + "]";
            Intent intent = new Intent();
            intent.putExtra("chooseIds", chooseIds);
            intent.putExtra("chooseNames", chooseNames);
            setResult(RESULT_OK, intent);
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
    public void success(List<AddressBookGroup> groupList, MultiSelectContectsAdapter adapter) {
        // Keeps the presenter's list and adapter; the list is the same object the presenter clears
        // and refills on every load, so a reload updates it in place.
        mLoadingLayout.showContent();
        this.groupList = groupList;
        this.adapter = adapter;
    }

    @Override
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }
}
