/*
 * Shows four tiles for meeting approval and preparation, each opening a list screen with its own
 * status extra, plus two counts of waiting approvals and preparations. The counts come first from
 * the fragment arguments and later from the presenter, which reports them through success after
 * getDate receives "success" from another screen. Views are bound in onCreateView and unbound in
 * onDestroyView, so callbacks arriving later have to check the bound fields.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class MeetingManageFragment extends Fragment implements MeetingManageView, IDNotifyListener {
    @Bind(R.id.rlay_no_approval)
    RelativeLayout rlayNoApproval;
    @Bind(R.id.rlay_approval)
    RelativeLayout rlayApproval;

    @Bind(R.id.rlay_no_prepare)
    RelativeLayout rlayNoPrepare;
    @Bind(R.id.rlay_prepare)
    RelativeLayout rlayPrepare;
    @Bind(R.id.tv_approve_num)
    TextView mTvApproveNum;
    @Bind(R.id.tv_prepare_num)
    TextView mTvPrepareNum;
    private MeetingManagePresenter mMeetingManagePresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_manage, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered under this key so other screens can ask for the counts to be reloaded;
        // getDate depends on the presenter created on the next line.
        AppConstants.setNotifyListener("MeetingManageFragment",this);
        mMeetingManagePresenter = new MeetingManagePresenter(getContext(), this);
        // The fragment must be created with arguments holding both count strings; a count of "3"
        // shows as "(3)".
        mTvApproveNum.setText("(" + getArguments().getString("notApprovedCount") + ")");
        mTvPrepareNum.setText("(" + getArguments().getString("notPreparedCount") + ")");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rlay_approval, R.id.rlay_no_approval, R.id.rlay_no_prepare, R.id.rlay_prepare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlay_approval:
                Intent intent1 = new Intent(getContext(), MeetingManageApproveActivity.class);
                // Approved tile: the status string "1,2" is passed as one value, which the
                // approval screen sends to the server unchanged.
                intent1.putExtra("scheduledStatus", "1,2");
                startActivity(intent1);

                break;
            case R.id.rlay_no_approval:

                Intent intent2 = new Intent(getContext(), MeetingManageApproveActivity.class);
                // Not-yet-approved tile: "0" is the only status for which the approval list sets
                // its approval flag to "0".
                intent2.putExtra("scheduledStatus", "0");
                startActivity(intent2);
                break;
            case R.id.rlay_no_prepare:
                Intent intent3 = new Intent(getContext(), MeetingManagePrepareActivity.class);
                intent3.putExtra("prepareStatus", "0");
                startActivity(intent3);
                break;
            case R.id.rlay_prepare:
                Intent intent4 = new Intent(getContext(), MeetingManagePrepareActivity.class);
                intent4.putExtra("prepareStatus", "1");
                startActivity(intent4);
                break;
        }
    }

    @Override
    public void success(String prepareNub, String approvalNub) {
        // A reply after onDestroyView finds the fields nulled by unbind and is dropped; checking
        // one field is enough because both are cleared together.
        if (mTvApproveNum == null) return;
        mTvApproveNum.setText("(" + approvalNub + ")");
        mTvPrepareNum.setText("(" + prepareNub + ")");
    }

    @Override
    public void failed(String toastMsg) {
        ToastUtil.showToast(getContext(), toastMsg);
    }

    @Override
    public void failureToken(String toastMsg) {
        ToastUtil.showToast(getContext(), toastMsg);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void getDate(String type, @Nullable Object extra) {
        if(type.equals("success")){
            mMeetingManagePresenter.isPermission(AppConstants.userToken(getContext()));
        }
    }
}
