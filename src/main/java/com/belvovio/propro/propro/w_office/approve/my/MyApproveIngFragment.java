/*
 * Shows the in-progress approval items in two lists that do not scroll on their own, one for items
 * with new progress and one for the rest, with a count line above them. After the host activity is
 * created, it builds a MyApproveIngPresenter and asks it for status "0" with the stored user
 * token. The presenter later calls success, failed or failureToken. success fills both lists with
 * fresh adapters over the lists it receives, and the binding made in onCreateView and cleared in
 * onDestroyView decides whether late callbacks still have views to touch.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.adapter.ApproveChildAdapter;
import com.belvovio.propro.propro.bean.ApproveChildList;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class MyApproveIngFragment extends Fragment implements MyApproveIngView {
    @Bind(R.id.tv_read_num)
    TextView mTvReadNum;
    @Bind(R.id.rclv_readList)
    RecyclerView mRclvReadList;
    @Bind(R.id.rclv_more)
    RecyclerView mRclvMore;
    private MyApproveIngPresenter mMyApproveIngPresenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approve_child_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMyApproveIngPresenter = new MyApproveIngPresenter(getContext(), this);
        // Each call builds a new presenter and issues one request; "0" is passed straight through
        // as the status form field.
        mMyApproveIngPresenter.showApproveIngLis(AppConstants.userToken(getContext()), "0");
    }


    @Override
    public void success(List<ApproveChildList> readList, List<ApproveChildList> moreList) {
        // The response can arrive after onDestroyView, when unbinding has nulled the fields.
        // Checking one field covers all three because they are bound and cleared together.
        if (mTvReadNum == null) {
            return;
        }
        // Counts readList only: for example, 3 read items give "3" followed by the fixed suffix.
        mTvReadNum.setText(readList.size() + "条审批有新进度");
        ApproveChildAdapter mApproveChildAdapter = new ApproveChildAdapter(getContext(), readList, "2");
        // canScrollVertically returns false, so this list never scrolls by itself and shows its
        // rows as laid out.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRclvReadList.addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.background));
        mRclvReadList.setLayoutManager(mLinearLayoutManager);
        mRclvReadList.setAdapter(mApproveChildAdapter);
        // The second list gets its own adapter and layout manager, because one LayoutManager
        // cannot be attached to two RecyclerViews.
        ApproveChildAdapter mApproveChildAdapter2 = new ApproveChildAdapter(getContext(), moreList, "2");
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        mRclvMore.addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.background));
        mRclvMore.setLayoutManager(mLinearLayoutManager2);
        mRclvMore.setAdapter(mApproveChildAdapter2);
    }

    @Override
    public void failed(String m) {
        ToastUtil.showToast(getContext(), m);
    }

    @Override
    public void failureToken(String m) {
        // The message toast is shown before ExitUtil.exit is given this context and activity.
        ToastUtil.showToast(getContext(), m);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound fields here is what the check in success relies on.
        ButterKnife.unbind(this);
    }


}
