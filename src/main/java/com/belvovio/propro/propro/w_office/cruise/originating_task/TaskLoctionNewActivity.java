/*
 * Lets the user pick a location inside a project one level at a time, up to four levels, and hands
 * the chosen path back to the screen that opened it. onCreate wires the clicks and builds the
 * presenter, then initView asks for level 1. Each reply arrives through getCommunityTree, which
 * rebuilds the list, and through success, which records the level in type. Tapping a list item
 * fills that level's row, clears the deeper rows, stores the item's key and requests the next
 * level with it. Submit joins the filled rows with "/" and passes the result to the listener
 * registered under the intent's "type" extra.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.TaskLocationChooseAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskLoctionNewActivity extends BaseActivity implements View.OnClickListener,
        TaskLoctionNewView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_location_submit)
    TextView mTvLocationSubmit;
    @Bind(R.id.tv_sign_location)
    TextView mTvSignLocation;
    @Bind(R.id.tv_data_empty)
    TextView mTvDataEmpty;
    @Bind(R.id.rclv_location_choose)
    RecyclerView mRclvLocationChoose;
    @Bind(R.id.tv_string1)
    TextView mTvString1;
    @Bind(R.id.rlay_string1)
    RelativeLayout mRlayString1;
    @Bind(R.id.tv_string2)
    TextView mTvString2;
    @Bind(R.id.rlay_string2)
    RelativeLayout mRlayString2;
    @Bind(R.id.tv_string3)
    TextView mTvString3;
    @Bind(R.id.rlay_string3)
    RelativeLayout mRlayString3;
    @Bind(R.id.tv_string4)
    TextView mTvString4;
    @Bind(R.id.rlay_string4)
    RelativeLayout mRlayString4;
    /**
     * Sends the tree requests and calls back into this activity through TaskLoctionNewView.
     */
    private TaskLoctionNewPresenter mTaskLocationNewPresenter;
    private String communityId = "";
    private List<BaseKeyValue> baseKeyValues = new ArrayList<>();
    private TaskLocationChooseAdapter mTaskLocationChooseAdapter;
    /**
     * value1 to value3 hold the key picked at levels 1 to 3, and each one is sent as the value of
     * the next level's request.
     */
    private String value1 = "";
    private String value2 = "";
    private String value3 = "";
    /**
     * Sent as the value of level-1 requests; nothing in this class reassigns it.
     */
    private String value = "";
    /**
     * Level of the list now shown, as a string from "1" to "4". Only success sets it, after a
     * non-empty reply, and the item click handler reads it to decide which row to fill.
     */
    private String type = "1";
    private RequestLoadingDialog dialog;
    /**
     * Guards addItemDecoration. getCommunityTree runs once per reply, and adding a divider each
     * time would stack another divider on every reload.
     */
    private boolean mDecorationAdded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_choose_location_new);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayString1.setOnClickListener(this);
        mRlayString2.setOnClickListener(this);
        mRlayString3.setOnClickListener(this);
        mRlayString4.setOnClickListener(this);
        mTvLocationSubmit.setOnClickListener(this);
        // The dialog and the presenter are created before initView, because initView starts a
        // request whose start callback shows the dialog.
        dialog = new RequestLoadingDialog(this);
        mTaskLocationNewPresenter = new TaskLoctionNewPresenter(this, this);
        initView();
    }

    private void initView() {
        // The "projectId" extra becomes communityId and is sent with every tree request.
        mTvSignLocation.setText(getIntent().getStringExtra("community"));
        communityId = getIntent().getStringExtra("projectId");
        chooseLocation(1);
    }

    /**
     * Registers the click listener on the adapter just created; each new adapter starts without
     * one. Item data holds the key at index 0 and the display text at index 1.
     */
    private void initData() {
        mTaskLocationChooseAdapter.setOnItemClickListener(new TaskLocationChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String[] data) {
                // Example: with type "1", tapping an item whose data is {"B1","Building 1"} shows
                // "Building 1" in row 1, blanks rows 2–4, stores "B1" in value1 and requests level
                // 2. type becomes "2" only once that reply succeeds. Level 4 is the last level, so
                // a pick there only sets its text.
                if (type.equals("1")) {
                    mTvString1.setText(data[1]);
                    mTvString2.setText("");
                    mTvString3.setText("");
                    mTvString4.setText("");
                    value1 = data[0];
                    chooseLocation(2);
                } else if (type.equals("2")) {
                    mTvString2.setText(data[1]);
                    mTvString3.setText("");
                    mTvString4.setText("");
                    value2 = data[0];
                    chooseLocation(3);
                } else if (type.equals("3")) {
                    mTvString3.setText(data[1]);
                    mTvString4.setText("");
                    value3 = data[0];
                    chooseLocation(4);
                } else if (type.equals("4")) {
                    mTvString4.setText(data[1]);
                }
            }
        });

    }

    /**
     * The parameter shadows the type field and does not change it. Each branch shows the rows up
     * to the requested level and hides the deeper ones; row 1 is not hidden here. Any value other
     * than 1–4 just hides rows 2–4 and sends no request.
     */
    private void chooseLocation(int type) {
        mRlayString2.setVisibility(View.INVISIBLE);
        mRlayString3.setVisibility(View.INVISIBLE);
        mRlayString4.setVisibility(View.INVISIBLE);

        if (type == 1) {
            mRlayString2.setVisibility(View.INVISIBLE);
            mRlayString3.setVisibility(View.INVISIBLE);
            mRlayString4.setVisibility(View.INVISIBLE);
            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "1", value);
        } else if (type == 2) {
            mRlayString2.setVisibility(View.VISIBLE);
            mRlayString3.setVisibility(View.INVISIBLE);
            mRlayString4.setVisibility(View.INVISIBLE);

            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "2", value1);

        } else if (type == 3) {
            mRlayString2.setVisibility(View.VISIBLE);
            mRlayString3.setVisibility(View.VISIBLE);
            mRlayString4.setVisibility(View.INVISIBLE);
            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "3", value2);
        } else if (type == 4) {
            mRlayString2.setVisibility(View.VISIBLE);
            mRlayString3.setVisibility(View.VISIBLE);
            mRlayString4.setVisibility(View.VISIBLE);
            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "4", value3);
        }
    }

    /**
     * Tapping a row again re-requests that level using the parent key stored for it, so the user
     * can change a choice. Row texts and visibility stay as they are until a new item is picked.
     */
    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mRlayString1) {
            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "1", value);
        } else if (view == mRlayString2) {
            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "2", value1);
        } else if (view == mRlayString3) {
            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "3", value2);
        } else if (view == mRlayString4) {
            mTaskLocationNewPresenter.getCommunityTree(AppConstants.userToken(this), communityId, "4", value3);
        } else if (view == mTvLocationSubmit){
            // Level 1 must be chosen before submitting; otherwise a toast asks for it and the
            // screen stays open.
            if (mTvString1.getText().toString().equals("")){
                ToastUtil.showToast(this, "请先选择位置到楼栋");
            } else {
                String locationInfo = "";
                // Only filled rows that run in order from row 1 are joined; for example, rows
                // "A","B","","" give "A/B". Any other pattern of blanks leaves locationInfo empty.
                // Item clicks clear the deeper rows, so the rows normally form such a run.
                if (mTvString2.getText().toString().equals("") && mTvString3.getText().toString().equals("") && mTvString4.getText().toString().equals("")){
                    locationInfo = mTvString1.getText().toString();
                } else if (!mTvString2.getText().toString().equals("") && mTvString3.getText().toString().equals("") && mTvString4.getText().toString().equals("")){
                    locationInfo = mTvString1.getText().toString() + "/" + mTvString2.getText().toString();
                } else if (!mTvString2.getText().toString().equals("") && !mTvString3.getText().toString().equals("") && mTvString4.getText().toString().equals("")){
                    locationInfo = mTvString1.getText().toString() + "/" + mTvString2.getText().toString() + "/" +mTvString3.getText().toString();
                } else if (!mTvString2.getText().toString().equals("") && !mTvString3.getText().toString().equals("") && !mTvString4.getText().toString().equals("")){
                    locationInfo = mTvString1.getText().toString() + "/" + mTvString2.getText().toString() + "/" +mTvString3.getText().toString() + "/" +mTvString4.getText().toString();
                }
                // The "type" extra names the caller, and the path goes to the listener registered
                // under that name with the key "locationInfo". For any other name nothing is sent
                // before the screen finishes.
                if (getIntent().getStringExtra("type").equals("OriginatingTaskActivity")){
                    AppConstants.getNotifyListener("OriginatingTaskActivity").getDate("locationInfo", locationInfo);
                } else if (getIntent().getStringExtra("type").equals("RepairScheduleActivity")){
                    AppConstants.getNotifyListener("RepairScheduleActivity").getDate("locationInfo", locationInfo);
                }
                finish();
            }

        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    /**
     * The presenter calls this after getCommunityTree when the list is empty, so the empty adapter
     * is already in place when the empty text appears. type stays at the previous level.
     */
    @Override
    public void empty() {
        dialog.dismiss();
        mTvDataEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter and layout manager for each reply instead of updating the old ones,
     * then reattaches the item listener through initData.
     */
    @Override
    public void getCommunityTree(List<BaseKeyValue> baseKeyValues) {
        mTvDataEmpty.setVisibility(View.GONE);
        dialog.dismiss();
        mTaskLocationChooseAdapter = new TaskLocationChooseAdapter(this, baseKeyValues);
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //如果你不想让他纵向滚动，return false
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        if (!mDecorationAdded) {
            mRclvLocationChoose.addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
            mDecorationAdded = true;
        }
        mRclvLocationChoose.setLayoutManager(manager);
        mRclvLocationChoose.setAdapter(mTaskLocationChooseAdapter);
        initData();

    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);

    }

    /**
     * The presenter calls this only after a non-empty list, passing the level string that request
     * used. This is what moves the item click handler on to the next level.
     */
    @Override
    public void success(String type) {
      this.type = type;
    }

    /**
     * After showing the message, hands off to ExitUtil.exit.
     */
    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

}
