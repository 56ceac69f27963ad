/*
 * Hosts a two-tab approval screen, pending and finished, where each tab has a label and an
 * underline, and shows the matching child list fragment inside R.id.fra_list. When the activity is
 * created it registers itself as notify listener "ApproveFragment", asks ApprovePresenter for both
 * counts and selects the pending tab. The presenter answers through success, failed or
 * failureToken, and success writes the counts into the tab labels. A "refresh" notification
 * repeats the count request and resets the screen to the pending tab.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class ApproveFragment extends Fragment implements View.OnClickListener, ApproveView, IDNotifyListener{
    /**
     * Child fragment manager, set in onActivityCreated; onClick and getDate begin their
     * transactions on it.
     */
    private FragmentManager mFragmentManager;
    /**
     * Only onClick stores its transaction here; the other methods use locals of the same name.
     */
    private FragmentTransaction mFragmentTransaction;
    @Bind(R.id.tv_my_approve_ing)
    TextView mTvMyApproveIng;
    @Bind(R.id.v_my_approve_ing)
    View mVMyApproveIng;
    @Bind(R.id.tv_my_approve_end)
    TextView mTvMyApproveEnd;
    @Bind(R.id.v_my_approve_end)
    View mVMyApproveEnd;
    @Bind(R.id.v_my_approve_ing_point)
    View mVMyApproveIngPoint;

    /**
     * Created in onActivityCreated, with this fragment as the ApproveView that receives its
     * callbacks.
     */
    private ApprovePresenter mApprovePresenter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approve_approve, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registering under this key lets other screens reach this fragment through AppConstants
        // and send the "refresh" handled in getDate.
        AppConstants.setNotifyListener("ApproveFragment",this);

        mTvMyApproveIng.setOnClickListener(this);
        mTvMyApproveEnd.setOnClickListener(this);

        mApprovePresenter=new ApprovePresenter(getContext(),this);
        mApprovePresenter.getApproveNum(AppConstants.userToken(getContext()));

        // A child manager keeps the list fragments nested inside this fragment rather than in the
        // activity.
        mFragmentManager = getChildFragmentManager();
        ApproveFragment.this.chooseType(1);
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        ApproveChildIngFragment approveChildIngFragment = new ApproveChildIngFragment();
        mFragmentTransaction.replace(R.id.fra_list,approveChildIngFragment);
        // commitAllowingStateLoss lets the commit go through even after the host's state has been
        // saved, accepting that the change may be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resets both tabs to inactive colors, then highlights the tab chosen by type: 1 is pending, 2
     * is finished, and any other value leaves both inactive.
     */
    private void chooseType(int type){
        mTvMyApproveIng.setTextColor(getResources().getColor(R.color.title_2));
        mVMyApproveIng.setBackgroundResource(R.color.line);
        mTvMyApproveEnd.setTextColor(getResources().getColor(R.color.title_2));
        mVMyApproveEnd.setBackgroundResource(R.color.line);
        if (type == 1) {
            mTvMyApproveIng.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMyApproveIng.setBackgroundResource(R.color.app_color_1);
        } else if (type == 2) {
            mTvMyApproveEnd.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMyApproveEnd.setBackgroundResource(R.color.app_color_1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void onClick(View view) {
        // A transaction is begun on every click but committed only when the click came from one of
        // the two tab labels.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Each click builds a new child fragment, so a tab's list reloads even when that tab is
        // already selected.
        if (view == mTvMyApproveIng) {
            ApproveFragment.this.chooseType(1);
            ApproveChildIngFragment approveChildIngFragment = new ApproveChildIngFragment();
            mFragmentTransaction.replace(R.id.fra_list, approveChildIngFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mTvMyApproveEnd) {
            ApproveFragment.this.chooseType(2);
            ApproveChildEndFragment approveChildEndFragment = new ApproveChildEndFragment();
            mFragmentTransaction.replace(R.id.fra_list, approveChildEndFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void success(int ingCount, int endCount) {
        // Counts arrive asynchronously; after onDestroyView the bound fields are null, so the
        // update is dropped.
        if (mTvMyApproveIng == null) {
            return;
        }
        // Counts above 99 are capped in the label: 150 shows as 99+, while 99 shows as 99.
        if (ingCount > 99) {
            mTvMyApproveIng.setText("待审批(99+)");
        } else {
            mTvMyApproveIng.setText("待审批("+ingCount+")");
        }
        if (endCount > 99) {
            mTvMyApproveEnd.setText("已审批(99+)");
        } else {
            mTvMyApproveEnd.setText("已审批("+endCount+")");
        }
        // The dot beside the pending tab shows for any pending count other than 0.
        if (ingCount == 0) {
            mVMyApproveIngPoint.setVisibility(View.GONE);
        } else {
            mVMyApproveIngPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(getContext(),message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(),message);
        ExitUtil.exit(getContext(),getActivity());
    }

    @Override
    public void getDate(String type,final Object obj) {
        // Only "refresh" is handled; obj is ignored and other types do nothing.
        if (type.equals("refresh")) {
            Log.e("ssss","shuaxin");
            mApprovePresenter.getApproveNum(AppConstants.userToken(getContext()));

            ApproveFragment.this.chooseType(1);
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            ApproveChildIngFragment approveChildIngFragment = new ApproveChildIngFragment();
            mFragmentTransaction.replace(R.id.fra_list, approveChildIngFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }
}
