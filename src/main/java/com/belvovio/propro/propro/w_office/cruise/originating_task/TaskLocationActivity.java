/*
 * Lets the user pick a task location step by step: first one of five building types, then the
 * community's property tree, one level at a time. The top list (mTaskLocationGangedAdapter) shows
 * the path chosen so far. The bottom list (mTaskLocationChooseAdapter) shows the choices for the
 * next level, which TaskLocationPresenter fills through the TaskLocationView callbacks. Clicking a
 * path entry calls deleteItem on it and reloads the choices for that level. Submit hands the path
 * to the listener registered as "OriginatingTaskActivity". The current depth, gandedSize, arrives
 * only through getDate under the key "gangedIndex".
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.TaskLocationChooseAdapter;
import com.belvovio.propro.propro.adapter.TaskLocationGangedAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskLocationActivity extends BaseActivity implements View.OnClickListener,TaskLocationView,IDNotifyListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_location_submit)
    TextView mTvLocationSubmit;
    @Bind(R.id.tv_sign_location)
    TextView mTvSignLocation;

    @Bind(R.id.rclv_location_in)
    RecyclerView mRclvLocationIn;
    @Bind(R.id.rclv_location_choose)
    RecyclerView mRclvLocationChoose;
    @Bind(R.id.tv_data_empty)
    TextView mTvDataEmpty;

    private TaskLocationGangedAdapter mTaskLocationGangedAdapter;
    private TaskLocationChooseAdapter mTaskLocationChooseAdapter;
    private TaskLocationPresenter mTaskLocationPresenter;
    /**
     * Read from the "signId" preference in initView and sent with every tree request. It stays
     * empty if that preference is unset.
     */
    private String communityId = "";
    /**
     * Fixed building-type choices keyed "1" to "5". They form the first level shown and are the
     * source of mBuildType.
     */
    private List<BaseKeyValue> type = new ArrayList<>();
    /**
     * Starts the path list with one empty key/value entry. refreshItem(0, ...) later fills that
     * entry with the chosen type.
     */
    private List<BaseKeyValue> baseKeyValues1 = new ArrayList<>();
    private List<BaseKeyValue> baseKeyValues2 = new ArrayList<>();
    /**
     * Depth reported through getDate. A value of 0 means no building type has been chosen yet, and
     * this decides how a choice click is handled.
     */
    private int gandedSize = 0;
    /**
     * Key of the chosen building type, sent as buildType on every tree request. It defaults to "1"
     * until a type is clicked.
     */
    private String mBuildType = "1";
    private RequestLoadingDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_choose_location);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvLocationSubmit.setOnClickListener(this);
        mTaskLocationPresenter = new TaskLocationPresenter(this,this);
        dialog = new RequestLoadingDialog(this);
        // Registers this screen in AppConstants under "TaskLocationActivity", so getDate calls
        // addressed to that name reach it.
        AppConstants.setNotifyListener("TaskLocationActivity", this);
        // itemClick must follow initData, because it attaches listeners to the adapters that
        // initData creates.
        initView();
        initData();
        itemClick();
    }

    private void initView() {
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        mTvSignLocation.setText(sharedPreferences.getString("signLocation",""));
        communityId = sharedPreferences.getString("signId","");
    }

    private void initData() {
        baseKeyValues1.add(new BaseKeyValue("",""));
        type.add(new BaseKeyValue("1","住宅"));
        type.add(new BaseKeyValue("2","商用"));
        type.add(new BaseKeyValue("3","办公"));
        type.add(new BaseKeyValue("4","后勤"));
        type.add(new BaseKeyValue("5","其他"));
        mTaskLocationGangedAdapter = new TaskLocationGangedAdapter(this,baseKeyValues1);
        mTaskLocationChooseAdapter = new TaskLocationChooseAdapter(this,type);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        mRclvLocationIn.setLayoutManager(gridLayoutManager);
        mRclvLocationIn.setAdapter(mTaskLocationGangedAdapter);
        // Vertical scrolling is turned off for the choice list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvLocationChoose.addItemDecoration(new MyDecoration(this,0,1, R.color.line));
        mRclvLocationChoose.setLayoutManager(layoutManager);
        mRclvLocationChoose.setAdapter(mTaskLocationChooseAdapter);
    }

    private void itemClick() {
        mTaskLocationGangedAdapter.setOnItemClickListener(new TaskLocationGangedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String[] location) {
                // The clicked entry goes to deleteItem first, then that level is reloaded.
                // Position 0 returns to the type list. Position 1 requests pid "0" for mBuildType.
                // Deeper positions request the children of the clicked entry's id, location[0].
                mTaskLocationGangedAdapter.deleteItem(position);
                if (position==0){
                    mTaskLocationChooseAdapter.refresh(type);
                }else if(position==1){
                    mTaskLocationPresenter.getCommunityTree(AppConstants.userToken(TaskLocationActivity.this),communityId,mBuildType,"0");
                }else {
                    mTaskLocationPresenter.getCommunityTree(AppConstants.userToken(TaskLocationActivity.this),communityId,mBuildType,location[0]);
                }

            }
        });

        mTaskLocationChooseAdapter.setOnItemClickListener(new TaskLocationChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String[] location) {
                Log.e("gandedSize",gandedSize+"");
                // At depth 0 the click picks a building type: its key becomes mBuildType, pid "0"
                // is requested, and path slot 0 is filled before addItem(0). At a deeper level,
                // the clicked node's id and name go into slot gandedSize. Example: once a non-zero
                // depth is reported, clicking a node with id "17" requests pid "17".
                if (gandedSize==0){
                    mBuildType = type.get(position).getKey();
                    Log.e("gandedSizeposition",mBuildType+"");
                    mTaskLocationPresenter.getCommunityTree(AppConstants.userToken(TaskLocationActivity.this),communityId,mBuildType,"0");
                    mTaskLocationGangedAdapter.refreshItem(0,type.get(position).getKey(),type.get(position).getValue());
                    mTaskLocationGangedAdapter.addItem(0);
                }else {
                    mTaskLocationPresenter.getCommunityTree(AppConstants.userToken(TaskLocationActivity.this),communityId,mBuildType,location[0]);
                    mTaskLocationGangedAdapter.refreshItem(gandedSize,location[0],location[1]);
                    mTaskLocationGangedAdapter.addItem(gandedSize);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            finish();
        }else if (v==mTvLocationSubmit){
            // A path of two entries or fewer is rejected with a prompt. For example, size 2 shows
            // the toast and keeps the screen open, while size 3 submits.
            if (mTaskLocationGangedAdapter.getLocationItem().size()<=2){
                ToastUtil.showToast(this,"请先选择位置到楼栋");
            }else {
                // Passes the path list under key "locationInfo" to the listener registered as
                // "OriginatingTaskActivity", then closes this screen.
                AppConstants.getNotifyListener("OriginatingTaskActivity").getDate("locationInfo",mTaskLocationGangedAdapter.getLocationItem());
                finish();
            }

        }
    }

    @Override
    public void getDate(String key, Object location) {
        // Only "gangedIndex" is handled. Its value must be an Integer, because the cast to int
        // unboxes it.
        if (key.equals("gangedIndex")){
            gandedSize = (int) location;
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void empty() {
        // The presenter calls this right after getCommunityTree when the result is empty. So the
        // choice list has already been refreshed to nothing when the empty label appears.
        dialog.dismiss();
        mTvDataEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getCommunityTree(List<BaseKeyValue> baseKeyValues) {
        // Hides any empty label left from an earlier empty result and closes the dialog opened by
        // start().
        mTvDataEmpty.setVisibility(View.GONE);
        dialog.dismiss();
        this.baseKeyValues2 = baseKeyValues;
        mTaskLocationChooseAdapter.refresh(baseKeyValues);
    }

    @Override
    public void failed(String string) {
        dialog.dismiss();
        ToastUtil.showToast(this,string);
    }

    @Override
    public void failureToken(String string) {
        dialog.dismiss();
        ToastUtil.showToast(this,string);
        // After the server's 403 message is shown, ExitUtil.exit is called with this activity.
        ExitUtil.exit(this,this);
    }
}
