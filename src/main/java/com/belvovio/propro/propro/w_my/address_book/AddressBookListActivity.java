/*
 * Screen showing the address book as an expandable list of departments and their staff. onCreate
 * inflates the layout and binds the views, then passes the list and the user's token to the
 * presenter. The presenter loads the data asynchronously and calls back through the
 * AddressBookListView methods, which switch the loading layout between loading, empty, content and
 * error states. Group clicks are handled here so that clicking keeps at most one group open. Child
 * clicks go to the presenter, which opens a detail screen.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class AddressBookListActivity extends Activity implements View.OnClickListener, AddressBookListView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.expandablelistview)
    ExpandableListView mExpandablelistview;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private AddressBookListPresenter mAddressBookListPresenter;
    /**
     * Position of the previously clicked group, or -1 before any group click; it decides which
     * group gets collapsed.
     */
    private int lastClick=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_list);
        Eyes.translucentStatusBar(this, false);
        // Binding has to happen before mIvBack and mExpandablelistview are used below, since those
        // fields stay null until then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mAddressBookListPresenter = new AddressBookListPresenter(this, this);
        mAddressBookListPresenter.showAddressBookList(mExpandablelistview, AppConstants.userToken(this));
        mExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View clickedView, int groupPosition, long id) {
                // Trace: the first click on group 2 expands it; clicking 2 again collapses it, and
                // a third click re-expands it; clicking group 5 then collapses 2 and expands 5.
                if(lastClick == -1){
                    mExpandablelistview.expandGroup(groupPosition);
                }

                // 有上一次点击,并且不是本次点击的.或者
                if((lastClick != -1 && lastClick!=groupPosition)){
                    mExpandablelistview.collapseGroup(lastClick);
                    mExpandablelistview.expandGroup(groupPosition);
                }
                else if(lastClick == groupPosition){
                    //有上一次点击,并且是这次点击的
                    if(mExpandablelistview.isGroupExpanded(groupPosition)){
                        // 并且groupView是展开的.
                        // 将groupView关闭.
                        mExpandablelistview.collapseGroup(groupPosition);
                    }
                    else if(!mExpandablelistview.isGroupExpanded(groupPosition)){
                        mExpandablelistview.expandGroup(groupPosition);
                    }
                }

                lastClick = groupPosition;
                // Returning true consumes the click, so the list's own expand/collapse toggle does
                // not also run.
                return true;
            }
        });
        mExpandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The positions index the presenter's department array and staff lists, so they
                // only have meaning after a successful load has set the adapter.
                mAddressBookListPresenter.goDetail(groupPosition,childPosition);
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            this.finish();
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
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
