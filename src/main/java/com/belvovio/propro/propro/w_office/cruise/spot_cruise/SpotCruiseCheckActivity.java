/*
 * Shows one spot-cruise task's disposal details and its multi-level check list, and sends check
 * results. onCreate binds the views and builds a presenter; initView parses the task JSON from the
 * intent extra "data" into disposal records for one list, then asks the presenter for the check
 * levels of the "taskId" extra. The presenter answers through the SpotCruiseCheckView callbacks:
 * success rebuilds the check list, Submitsuccess queries again, and failed shows a toast. mRemark,
 * mLevel and mResult hold what the bottom submit button sends, with mRemark filled in as the
 * adapter reports edits through SaveEdit.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.SpotCruiseCheckAdapter;
import com.belvovio.propro.propro.adapter.TaskDisposeAdapter;
import com.belvovio.propro.propro.bean.SpotCruiseCheckList;
import com.belvovio.propro.propro.bean.TaskDisposeRecord;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotCruiseCheckActivity extends BaseActivity implements View.OnClickListener,SpotCruiseCheckView, SpotCruiseCheckAdapter.SaveEditListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_dispose_location)
    TextView mTvDisposeLocation;
    @Bind(R.id.tv_dispose_matter)
    TextView mTvDisposeMatter;
    @Bind(R.id.tv_dispose_code)
    TextView mTvDisposeCode;
    @Bind(R.id.tv_matter_type)
    TextView mTvMatterType;
    @Bind(R.id.tv_dispose_status)
    TextView mTvDisposeStatus;
    @Bind(R.id.tv_dispose_time)
    TextView mTvDisposeTime;
    @Bind(R.id.xrclv)
    RecyclerView mXrclv;
    @Bind(R.id.xrclv_check)
    RecyclerView mXrclvCheck;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    private TaskDisposeAdapter mTaskDisposeAdapter;
    private List<TaskDisposeRecord> mTaskDisposeRecords = new ArrayList<>();
    private SpotCruiseCheckPresenter mSpotCruiseCheckPresenter;
    @Bind(R.id.rlay_check_operation)
    RelativeLayout mRlayCheckOperation;
    /**
     * Remark typed into the check list and reported through SaveEdit; it is sent both by the
     * bottom button and by each row's own submit, and stays empty until an edit comes in.
     */
    private String mRemark = "";
    /**
     * Level the bottom button submits; success sets it to the first level still awaiting check, or
     * leaves it empty when none is.
     */
    private String mLevel = "";
    /**
     * Never reassigned in this class, so the bottom button always sends "1" as the result.
     */
    private String mResult = "1";
    /**
     * Passed on to CheckOperationActivity; replaced by task_title from the intent data when
     * parsing gets that far.
     */
    private String taskTitle="设备操作";
    /**
     * success runs again after every successful submit, and addItemDecoration would stack one more
     * divider each time without this guard.
     */
    private boolean mDecorationAdded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_cruise_check);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mRlayCheckOperation.setOnClickListener(this);
        mSpotCruiseCheckPresenter = new SpotCruiseCheckPresenter(this, this);
        initView();
    }

    /**
     * getJSONArray and getString throw when a key is missing, so one absent field ends parsing and
     * skips the rest of the try block, including the adapter setup; the check-level query after
     * the catch still runs.
     */
    private void initView() {
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray1 = jsonObject.getJSONArray("detaiList");
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject object1 = (JSONObject) jsonArray1.opt(i);
                TaskDisposeRecord mTaskDisposeRecord = new TaskDisposeRecord();
                mTaskDisposeRecord.setId(object1.getString("id"));
                mTaskDisposeRecord.setDetail_type(object1.getString("detail_type"));
                mTaskDisposeRecord.setDetail_type_text(object1.getString("detail_type_text"));
                mTaskDisposeRecord.setIs_handle(object1.getString("is_handle"));
                mTaskDisposeRecord.setIs_handle_text(object1.getString("is_handle_text"));
                mTaskDisposeRecord.setTask_state(object1.getString("task_state"));
                mTaskDisposeRecord.setTask_state_text(object1.getString("task_state_text"));
                mTaskDisposeRecord.setCheck_result(object1.getString("check_result"));
                mTaskDisposeRecord.setCheck_result_text(object1.getString("check_result_text"));
                mTaskDisposeRecord.setRemark(object1.getString("remark"));
                mTaskDisposeRecord.setCreate_time(object1.getString("create_time"));
                mTaskDisposeRecord.setStaff_name(object1.getString("staff_name"));

                JSONArray jsonArray = object1.getJSONArray("img_list");
                List<String> stringList = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    // Each image entry is kept as its string form.
                    stringList.add(jsonArray.opt(j).toString());
                }
                mTaskDisposeRecord.setImgs(stringList);
                mTaskDisposeRecords.add(mTaskDisposeRecord);
            }
            mTvDisposeLocation.setText(jsonObject.getString("location_name")+"/"+jsonObject.getString("task_title"));
            mTvDisposeMatter.setText(jsonObject.getString("matter_name"));
            mTvDisposeCode.setText(jsonObject.getString("matter_code"));
            mTvMatterType.setText(jsonObject.getString("matter_type_text"));
            taskTitle=jsonObject.getString("task_title");

            // The check-operation row shows only for two fixed matter_type_text values; any other
            // type hides it, so it cannot be clicked.
            if(jsonObject.getString("matter_type_text").equals("设备巡查")||jsonObject.getString("matter_type_text").equals("设备保养")){
                mRlayCheckOperation.setVisibility(View.VISIBLE);
            }else {
                mRlayCheckOperation.setVisibility(View.GONE);

            }

            // Status and time come from the last record in the array; with no records the list is
            // hidden and both text views keep their layout text.
            if(mTaskDisposeRecords.isEmpty()){
                mXrclv.setVisibility(View.GONE);
            }else {
                mXrclv.setVisibility(View.VISIBLE);
                mTvDisposeStatus.setText(mTaskDisposeRecords.get(mTaskDisposeRecords.size()-1).getTask_state_text());
                mTvDisposeTime.setText(mTaskDisposeRecords.get(mTaskDisposeRecords.size()-1).getCreate_time() );
            }
            mTaskDisposeAdapter= new TaskDisposeAdapter(this,this,mTaskDisposeRecords);
            // Vertical scrolling is turned off in this layout manager, so the list does not scroll
            // on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mXrclv.addItemDecoration(new MyDecoration(this, 0,20, R.color.background));
            mXrclv.setLayoutManager(layoutManager);
            mXrclv.setAdapter(mTaskDisposeAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed, so the check list can still load.
        mSpotCruiseCheckPresenter.checkQuery(AppConstants.userToken(this),getIntent().getStringExtra("taskId"));

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if(v==mRlayCheckOperation){
            Intent intent= new Intent(this,CheckOperationActivity.class);
            intent.putExtra("taskId",getIntent().getStringExtra("taskId") );
            intent.putExtra("taskTitle",taskTitle );
            startActivity(intent);
        } else if(v==mBtSubmit){
            // Sends mLevel, which is empty if the latest query found no level with check_state "0"
            // or has not answered yet.
            mSpotCruiseCheckPresenter.submit(AppConstants.userToken(this),getIntent().getStringExtra("taskId"),mLevel,mResult,mRemark);

        }
    }

    @Override
    public void failureToken(String msg) {

    }

    @Override
    public void success(List<SpotCruiseCheckList> checkLists) {
        //底部提交检查第一个待检查的级别
        mLevel = "";
        // Walking from the end to the start and overwriting on each match leaves the lowest-index
        // pending level: for check_state values "1", "0", "0" on levels A, B, C, index 2 sets C,
        // then index 1 sets B, so mLevel ends as B.
        for (int i = checkLists.size() - 1; i >= 0; i--) {
            if (checkLists.get(i).getCheck_state().equals("0")) mLevel = checkLists.get(i).getLevel_id();
        }
        // A new adapter is built for every response; each row's callback submits its own result
        // and level with the current remark.
        SpotCruiseCheckAdapter mSpotCruiseCheckAdapter = new SpotCruiseCheckAdapter(this,checkLists,new SpotCruiseCheckAdapter.MyCheckListener() {


            @Override
            public void getResult(String result,String level) {
                mSpotCruiseCheckPresenter.submit(AppConstants.userToken(SpotCruiseCheckActivity.this),getIntent().getStringExtra("taskId"),level,result,mRemark);

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        if (!mDecorationAdded) {
            mXrclvCheck.addItemDecoration(new MyDecoration(this, 0,1, R.color.line));
            mDecorationAdded = true;
        }
        mXrclvCheck.setLayoutManager(layoutManager);
        mXrclvCheck.setAdapter(mSpotCruiseCheckAdapter);
    }

    @Override
    public void Submitsuccess() {
        // Querying again after a submit refreshes the levels and moves mLevel on to the next
        // pending one.
        mSpotCruiseCheckPresenter.checkQuery(AppConstants.userToken(this),getIntent().getStringExtra("taskId"));
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void SaveEdit(int position, String remark) {

        // Only the latest edit is kept and position is not used, so a remark typed in any row
        // replaces the previous one.
        mRemark=remark;
    }
}
