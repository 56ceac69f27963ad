/*
 * Lets the user choose a single contact from a grouped address book, then either hands the choice
 * to the presenter's Transfer or returns it to the caller. onCreate binds the views, calls
 * Eyes.translucentStatusBar, and has SingleSelectContactsPresenter load the list with the user
 * token; the loading layout's empty and error states rerun that load. Each child click resets
 * every check before changing the clicked one, and chooseData then copies the checked child's id
 * and name. What the confirm button does depends on the intent's "type" extra, and the presenter
 * reports back through the SingleSelectContactsView callbacks at the end.
 */
package com.belvovio.propro.util.chooseContactsUtil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.SingleSelectContectsAdapter;
import com.belvovio.propro.propro.bean.AddressBookChild;
import com.belvovio.propro.propro.bean.AddressBookGroup;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectContactsActivity extends Activity implements View.OnClickListener, SingleSelectContactsView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.expandablelistview)
    ExpandableListView mExpandablelistview;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private SingleSelectContactsPresenter mChooseContactsPresenter;
    private SingleSelectContectsAdapter adapter;
    /**
     * Position of the group clicked last, or -1 before the first group click.
     */
    private int lastClick = -1;
    private List<AddressBookGroup> groupList = new ArrayList<>();
    private List<AddressBookChild> chooseList = new ArrayList<>();
    /**
     * Id and name of the chosen contact; an empty id means nothing has been picked yet, which the
     * "1" branch of onClick checks.
     */
    private String chooseId = "";
    private String chooseName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_contacts);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mChooseContactsPresenter = new SingleSelectContactsPresenter(this, this);
        // The token is read afresh for the first load and for each retry.
        mChooseContactsPresenter.showAddressBookList(mExpandablelistview, AppConstants.userToken(this));
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseContactsPresenter.showAddressBookList(mExpandablelistview, AppConstants.userToken(SingleSelectContactsActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseContactsPresenter.showAddressBookList(mExpandablelistview, AppConstants.userToken(SingleSelectContactsActivity.this));
            }
        });

        // Follows the same one-open-group rule as the multi-select screen and consumes the click
        // by returning true. A first click (lastClick -1) toggles its group, a click on another
        // group collapses the previous one and expands the new one, and a repeat click toggles it.
        mExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (lastClick == -1) {
                    if (mExpandablelistview.isGroupExpanded(groupPosition)) {
                        mExpandablelistview.collapseGroup(groupPosition);
                    } else {
                        mExpandablelistview.expandGroup(groupPosition);
                    }
                }
                if (lastClick != -1 && lastClick != groupPosition) {
                    mExpandablelistview.collapseGroup(lastClick);
                    mExpandablelistview.expandGroup(groupPosition);
                } else if (lastClick == groupPosition) {
                    if (mExpandablelistview.isGroupExpanded(groupPosition)) {
                        mExpandablelistview.collapseGroup(groupPosition);
                    } else if (!mExpandablelistview.isGroupExpanded(groupPosition)) {
                        mExpandablelistview.expandGroup(groupPosition);
                    }
                }
                lastClick = groupPosition;

                return true;
            }
        });
        mExpandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                // Clearing every child in every group first means the clicked child is the only
                // one whose state changes afterwards.
                for (int j = 0; j < groupList.size(); j++) {
                    for (int k = 0; k < groupList.get(j).getStaffList().size(); k++) {
                        groupList.get(j).getStaffList().get(k).setChecked(false);
                    }
                }

                // i is the group position and i1 the child's position within that group.
                groupList.get(i).getStaffList().get(i1).changeChecked();
                adapter.notifyDataSetChanged();
                chooseData();
                // false reports the click to the list view as unhandled.
                return false;
            }
        });
    }

    /**
     * 选择联系人信息
     */
    public void chooseData() {
        chooseList.clear();

        // Scans every child in group order and then staff order; if more than one were checked,
        // the last match would overwrite the earlier ones.
        for (int j = 0; j < groupList.size(); j++) {
            for (int k = 0; k < groupList.get(j).getStaffList().size(); k++) {
                if (groupList.get(j).getStaffList().get(k).isChecked()) {
                    Log.d("groupList", groupList.get(j).getStaffList().get(k).getName());
                    chooseId = groupList.get(j).getStaffList().get(k).getId();
                    chooseName = groupList.get(j).getStaffList().get(k).getName();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mTvSure) {
            // Type "1" refuses with a toast while chooseId is empty and otherwise calls Transfer;
            // type "2" returns the choice with result code 20001; any other type does nothing.
            if (getIntent().getStringExtra("type").equals("1")) {
                if (chooseId.equals("")) {
                    ToastUtil.showToast(SingleSelectContactsActivity.this, "请先选择转让人");
                } else {
                    // Passes the fresh token, the intent's "id" extra and the chosen contact's id,
                    // in that order.
                    mChooseContactsPresenter.Transfer(AppConstants.userToken(this), getIntent().getStringExtra("id"), chooseId);
                }
            } else if (getIntent().getStringExtra("type").equals("2")) {
                Intent intent = new Intent();
                intent.putExtra("chooseId", chooseId);
                intent.putExtra("chooseName", chooseName);
                setResult(20001, intent);
                finish();
            }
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
    public void success(List<AddressBookGroup> groupList, SingleSelectContectsAdapter adapter) {
        mLoadingLayout.showContent();
        this.groupList = groupList;
        this.adapter = adapter;
    }

    @Override
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

    @Override
    public void transferSuccess(String message) {
        ToastUtil.showToast(SingleSelectContactsActivity.this, message);
        // Notifies the listener registered under this activity's name before the screen closes,
        // when one is registered (not when the home tab's work-order lists were never opened).
        if (AppConstants.getNotifyListener("SingleSelectContactsActivity") != null)
            AppConstants.getNotifyListener("SingleSelectContactsActivity").getDate("success", null);
        // The screen closes only after a successful transfer; transferFailed just shows the
        // message, so the user can pick again.
        finish();
    }

    @Override
    public void transferFailed(String message) {
        ToastUtil.showToast(SingleSelectContactsActivity.this, message);
    }

    /**
     * Shows the message, then leaves through ExitUtil.exit with this activity passed as both
     * arguments.
     */
    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(SingleSelectContactsActivity.this, message);
        ExitUtil.exit(SingleSelectContactsActivity.this, SingleSelectContactsActivity.this);
    }
}
