/*
 * Tab header for the user's own approvals, with three tabs (in progress, ended and copied to me)
 * over a child container fra_list that shows the list for the selected tab. Once the activity
 * exists, it wires the three labels to onClick, asks a MyPresenter for the per-tab counts,
 * highlights the first tab and puts a new MyApproveIngFragment into the container. A click
 * recolors the tabs through chooseType and replaces the container with a fresh fragment for that
 * tab. The counts come back through success as label text, and a token failure shows the message
 * and then calls ExitUtil.exit.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class MyFragment extends Fragment implements View.OnClickListener, MyView {
    @Bind(R.id.tv_my_approve_ing)
    TextView mTvMyApproveIng;
    @Bind(R.id.v_my_approve_ing)
    View mVMyApproveIng;
    @Bind(R.id.tv_my_approve_end)
    TextView mTvMyApproveEnd;
    @Bind(R.id.v_my_approve_end)
    View mVMyApproveEnd;
    @Bind(R.id.tv_my_approve_tome)
    TextView mTvMyApproveTome;
    @Bind(R.id.v_my_approve_tome)
    View mVMyApproveTome;
    @Bind(R.id.v_my_approve_tome_point)
    View mVMyApproveTomePoint;

    /**
     * A transaction can be committed only once, so a new one is begun on every click rather than
     * reused.
     */
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    private MyPresenter mMyPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approve_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTvMyApproveIng.setOnClickListener(this);
        mTvMyApproveEnd.setOnClickListener(this);
        mTvMyApproveTome.setOnClickListener(this);
        mMyPresenter = new MyPresenter(getContext(), this);
        mMyPresenter.getApproveNum(AppConstants.userToken(getContext()));
        // Must be set before any click reaches onClick, which uses it directly. As the child
        // manager, it ties the tab fragments to this fragment.
        mFragmentManager = getChildFragmentManager();
        chooseType(1);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        MyApproveIngFragment mMyApproveIngFragment = new MyApproveIngFragment();
        fragmentTransaction.replace(R.id.fra_list, mMyApproveIngFragment);
        // commitAllowingStateLoss still commits after the host state has been saved, at the cost
        // that this change may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // 1:审批中；2:已结束;3:抄送我的
    private void chooseType(int type) {
        // Every tab is first reset to the default text and underline colors before the chosen one
        // is highlighted, so a type outside 1 to 3 leaves all three unhighlighted.
        mTvMyApproveIng.setTextColor(getResources().getColor(R.color.title_2));
        mVMyApproveIng.setBackgroundResource(R.color.line);

        mTvMyApproveEnd.setTextColor(getResources().getColor(R.color.title_2));
        mVMyApproveEnd.setBackgroundResource(R.color.line);

        mTvMyApproveTome.setTextColor(getResources().getColor(R.color.title_2));
        mVMyApproveTome.setBackgroundResource(R.color.line);

        if (type == 1) {
            mTvMyApproveIng.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMyApproveIng.setBackgroundResource(R.color.app_color_1);
        } else if (type == 2) {
            mTvMyApproveEnd.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMyApproveEnd.setBackgroundResource(R.color.app_color_1);
        } else if (type == 3) {
            mTvMyApproveTome.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMyApproveTome.setBackgroundResource(R.color.app_color_1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The transaction is begun before the sender is checked, so a click from any other view
        // leaves it uncommitted.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mTvMyApproveIng) {
            chooseType(1);
            // Each click creates a new fragment instance, so returning to a tab reloads its data
            // from scratch.
            MyApproveIngFragment mMyApproveIngFragment = new MyApproveIngFragment();
            mFragmentTransaction.replace(R.id.fra_list, mMyApproveIngFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mTvMyApproveEnd) {
            chooseType(2);
            MyApproveChildEndFragment mMyApproveChildEndFragment = new MyApproveChildEndFragment();
            mFragmentTransaction.replace(R.id.fra_list, mMyApproveChildEndFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mTvMyApproveTome) {
            chooseType(3);
            MyApproveChildTomeFragment mMyApproveChildTomeFragment = new MyApproveChildTomeFragment();
            mFragmentTransaction.replace(R.id.fra_list, mMyApproveChildTomeFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void success(int ingNum, int endNum, int tomeNum) {
        // The counts can arrive after onDestroyView has nulled the bound fields; checking one
        // field is enough because all are cleared together.
        if (mTvMyApproveIng == null) return;
        // Each label caps its count at 99: 150 shows "(99+)", while 99 shows "(99)".
        if (ingNum > 99) {
            mTvMyApproveIng.setText("审批中(99+)");
        } else {
            mTvMyApproveIng.setText("审批中(" + ingNum + ")");
        }
        if (endNum > 99) {
            mTvMyApproveEnd.setText("已结束(99+)");
        } else {
            mTvMyApproveEnd.setText("已结束(" + endNum + ")");
        }
        if (tomeNum > 99) {
            mTvMyApproveTome.setText("抄送我的(99+)");
        } else {
            mTvMyApproveTome.setText("抄送我的(" + tomeNum + ")");
        }
    }

    @Override
    public void failed(String m) {
        ToastUtil.showToast(getContext(), m);
    }

    @Override
    public void failureToken(String m) {
        ToastUtil.showToast(getContext(), m);
        // The toast comes first, then ExitUtil.exit receives this context and activity.
        ExitUtil.exit(getContext(), getActivity());
    }
}
