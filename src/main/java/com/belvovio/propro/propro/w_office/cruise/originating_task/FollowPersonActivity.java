/*
 * Lets the user pick an assignee from staff grouped by department and returns the choice to the
 * caller through setResult. onCreate creates a FollowPersonPresenter and a loading dialog and
 * requests the groups; success fills a horizontal department list and a vertical staff list,
 * showing the first department's staff to begin with. Tapping a department swaps the staff list's
 * data, and tapping a person stores that person's strings in staffData, which the submit button
 * reads. Result code 2 is used for both back and submit.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.FollowDepartAdapter;
import com.belvovio.propro.propro.adapter.FollowPersonAdapter;
import com.belvovio.propro.propro.bean.FollowPersonChild;
import com.belvovio.propro.propro.bean.FollowPersonGroup;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FollowPersonActivity extends BaseActivity implements FollowPersonView, View.OnClickListener {

    private FollowPersonPresenter mFollowPersonPresenter;

    private RequestLoadingDialog dialog;

    private FollowDepartAdapter mFollowDepartAdapter;

    private FollowPersonAdapter mFollowPersonAdapter;

    /**
     * Holds the groups from the latest success so a department click can look up the staff at the
     * tapped position.
     */
    private List<FollowPersonGroup> mFollowPersonGroups = new ArrayList<>();

    /**
     * Empty until a person is tapped; the submit handler reads index 0 as the staff id and index 1
     * as the name.
     */
    private String[] staffData = new String[0];

    /**
     * Starts empty and stays empty when no groups arrive, so the staff adapter is still built,
     * over an empty list.
     */
    private List<FollowPersonChild> mFollowPersonChildren = new ArrayList<>();

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_follow_depart)
    RecyclerView mRclvFollowDepart;
    @Bind(R.id.rclv_follow_preson)
    RecyclerView mRclvFollowPreson;
    @Bind(R.id.tv_staff_submit)
    TextView mTvStaffSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_preson);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvStaffSubmit.setOnClickListener(this);

        mFollowPersonPresenter = new FollowPersonPresenter(this, this);
        dialog = new RequestLoadingDialog(this);
        initData();
    }

    private void initData() {
        mFollowPersonPresenter.getFollowList(AppConstants.userToken(this));
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {

            // Going back still returns a result: the current user's id from AppConstants with an
            // empty name.
            Intent intent = new Intent();
            intent.putExtra("staffId",AppConstants.userId(this));
            intent.putExtra("staffName","");
            setResult(2, intent);

            finish();
        } else if (view == mTvStaffSubmit) {

            // A zero-length array means no person has been tapped yet, so the user is prompted
            // instead of the screen finishing.
            if(staffData.length == 0){
                ToastUtil.showToast(this,"请先选择指派人");
            }else {
                Intent intent = new Intent();
                intent.putExtra("staffId",staffData[0]);
                intent.putExtra("staffName",staffData[1]);
                setResult(2, intent);
                finish();
            }
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void success(List<FollowPersonGroup> followPersonGroups) {
        dialog.dismiss();

        mFollowPersonGroups = followPersonGroups;

        mFollowDepartAdapter = new FollowDepartAdapter(this, followPersonGroups);

        // An empty group list only shows a toast; the adapters and listeners below are still set
        // up.
        if(followPersonGroups.size() == 0){
            ToastUtil.showToast(this,"暂无相关数据");
        }else {
            mFollowPersonChildren = followPersonGroups.get(0).getStaffList();
        }
        mFollowPersonAdapter = new FollowPersonAdapter(this, mFollowPersonChildren);

        // Vertical scrolling is turned off for the department list, which runs horizontally.
        LinearLayoutManager departManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        departManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRclvFollowDepart.setLayoutManager(departManager);

        mRclvFollowDepart.setAdapter(mFollowDepartAdapter);

        LinearLayoutManager personManager = new LinearLayoutManager(this);

        personManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRclvFollowPreson.addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));

        mRclvFollowPreson.setLayoutManager(personManager);

        mRclvFollowPreson.setAdapter(mFollowPersonAdapter);

        // Listeners are attached only here because both adapters are created in success and are
        // null before it.
        onClickDepart();
    }

    //点击部门处理逻辑
    private void onClickDepart() {
        mFollowDepartAdapter.setOnItemClickListener(new FollowDepartAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String id) {
                // Swaps in the tapped department's staff and marks that department via setClicks.
                mFollowPersonAdapter.refresh(mFollowPersonGroups.get(position).getStaffList());
                mFollowDepartAdapter.setClicks(position);
            }
        });

        mFollowPersonAdapter.setOnItemClickListener(new FollowPersonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String[] stringS) {
                mFollowPersonAdapter.setClicks(position);
                // The array from the staff adapter replaces any earlier pick, so only the last
                // person tapped is submitted.
                staffData = stringS;
            }
        });

    }

    @Override
    public void failed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
