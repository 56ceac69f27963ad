/*
 * Shows one repair dispatch order and the actions allowed on it. onCreate binds the views, sets
 * click listeners, and builds the presenter with this activity. It then asks the presenter for the
 * detail, passing the intent's "id" extra, the user token and the two RecyclerViews. The
 * RepairScheduleDetailView methods fill in the loading layout, the sound row and the nine-grid
 * images. operate picks which action buttons are visible for a state string. Clicks either open
 * another screen with the same id, or confirm a reminder whose progress dialog the Reminder
 * callbacks close.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修派工详情页
 */
public class RepairScheduleDetailActivity extends BaseActivity implements View.OnClickListener, RepairScheduleDetailView {
    /**
     * These fields are package-private so the binder class can assign and clear them.
     */
    @Bind(R.id.rclv_repair_schedule_order)
    RecyclerView mRclvRepairScheduleOrder;
    @Bind(R.id.tv_sound)
    TextView mTvSound;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.nineTestlayout)
    NineGridTestLayout mNineTestlayout;
    @Bind(R.id.rclv_repair_schedule_take)
    RecyclerView mRclvRepairScheduleTake;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_operation_3_1)
    TextView mTvOperation31;
    @Bind(R.id.tv_operation_3_2)
    TextView mTvOperation32;
    @Bind(R.id.tv_operation_3_3)
    TextView mTvOperation33;
    @Bind(R.id.tv_operation_3_4)
    TextView mTvOperation34;
    @Bind(R.id.tv_operation_3_5)
    TextView mTvOperation35;
    @Bind(R.id.llay_operate_3)
    LinearLayout mLlayOperate3;
    @Bind(R.id.tv_operation_1_1)
    TextView mTvOperation11;
    @Bind(R.id.tv_operation_1_2)
    TextView mTvOperation12;
    @Bind(R.id.tv_operation_1_3)
    TextView mTvOperation13;
    @Bind(R.id.llay_operate_1)
    LinearLayout mLlayOperate1;
    /**
     * Progress dialog for the reminder request. It is shown in ReminderStart and dismissed in
     * ReminderSuccess, ReminderFailed and failureToken.
     */
    private RequestLoadingDialog dialog;

    private RepairScheduleDetailPresenter mRepairScheduleDetailPresenter;

    /**
     * Replaced by the list passed to success rather than appended to.
     */
    private List<String> mImgs = new ArrayList<>();
    /**
     * Starts empty and is only overwritten when showDetail receives a non-empty path.
     */
    private String mSoundPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_schedule_detail);
        // Binding must follow setContentView so the ids exist in the inflated layout. It must also
        // precede the listener calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvOperation11.setOnClickListener(this);
        mTvOperation12.setOnClickListener(this);
        mTvOperation13.setOnClickListener(this);
        mTvOperation31.setOnClickListener(this);
        mTvOperation32.setOnClickListener(this);
        mTvOperation33.setOnClickListener(this);
        mTvOperation34.setOnClickListener(this);
        mTvOperation35.setOnClickListener(this);
        mRepairScheduleDetailPresenter = new RepairScheduleDetailPresenter(this, this, this);
        // The progress dialog is created before the detail request, so it already exists if a
        // reminder is later submitted.
        dialog = new RequestLoadingDialog(RepairScheduleDetailActivity.this);
        mRepairScheduleDetailPresenter.showDetail(getIntent().getStringExtra("id"), AppConstants.userToken(this), mRclvRepairScheduleOrder, mRclvRepairScheduleTake);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference against the bound fields, and every branch after the back
        // button forwards the order's "id" extra.
        if(view == mIvBack){
            finish();
        }else if(view == mTvOperation11){//任务分配
            // DistributeActivity receives type "1" here and type "2" for the 3-1 transfer button.
            Intent intent = new Intent(this,DistributeActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","1");
            startActivity(intent);
        }else if(view == mTvOperation12){//1-2系统作废
            // CancleActivity receives type "1" here and type "2" for button 1-3; button 3-3 sends
            // no type at all.
            Intent intent = new Intent(this,CancleActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","1");
            startActivity(intent);
        }else if(view == mTvOperation13){//1-3取消关闭
            Intent intent = new Intent(this,CancleActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","2");
            startActivity(intent);
        }else if(view == mTvOperation31){//3-1工单转接
            Intent intent = new Intent(this,DistributeActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            intent.putExtra("type","2");//表示工单转接
            startActivity(intent);
        }else if(view == mTvOperation32){
            // This local builder is also named dialog, so inside this branch it hides the
            // RequestLoadingDialog field.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage("是否催单");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The reminder is submitted only on the positive button; the negative button
                    // just closes the prompt.
                    mRepairScheduleDetailPresenter.ReminderSubmit(AppConstants.userToken(RepairScheduleDetailActivity.this),getIntent().getStringExtra("id"));
                    dialog.dismiss();
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }else if(view == mTvOperation33){
            // No "type" extra is added here, unlike the two other CancleActivity launches.
            Intent intent = new Intent(this,CancleActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            startActivity(intent);
        }else if(view == mTvOperation34){
            Intent intent = new Intent(this,DestroyActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            startActivity(intent);
        }else if(view == mTvOperation35){
            Intent intent = new Intent(this,FinishActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("id"));
            startActivity(intent);
        }
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void operate(String mMode) {
        // Forwards the mode unchanged to operateChoose.
        operateChoose(mMode);
    }

    /**
     * 根据传入的条件判断mode进行按钮的显示隐藏
     */
    private void operateChoose(String state){
        // Every row and button is hidden first, so each call starts from nothing. For example,
        // state "4" after "3" leaves only button 3-5 visible in row 3.
        mLlayOperate1.setVisibility(View.GONE);
        mLlayOperate3.setVisibility(View.GONE);
        mTvOperation11.setVisibility(View.GONE);
        mTvOperation12.setVisibility(View.GONE);
        mTvOperation13.setVisibility(View.GONE);
        mTvOperation31.setVisibility(View.GONE);
        mTvOperation32.setVisibility(View.GONE);
        mTvOperation33.setVisibility(View.GONE);
        mTvOperation34.setVisibility(View.GONE);
        mTvOperation35.setVisibility(View.GONE);
        // A null state throws here, because equals is called on it.
        if(state.equals("1")){
            mLlayOperate1.setVisibility(View.VISIBLE);
            mLlayOperate3.setVisibility(View.GONE);
            mTvOperation11.setVisibility(View.VISIBLE);
            mTvOperation12.setVisibility(View.VISIBLE);
            mTvOperation13.setVisibility(View.VISIBLE);
        }else if(state.equals("2")){
            mLlayOperate1.setVisibility(View.VISIBLE);
            mLlayOperate3.setVisibility(View.GONE);
            mTvOperation11.setVisibility(View.VISIBLE);
            mTvOperation13.setVisibility(View.VISIBLE);
        }else if(state.equals("3")){
            mLlayOperate1.setVisibility(View.GONE);
            mLlayOperate3.setVisibility(View.VISIBLE);
            mTvOperation31.setVisibility(View.VISIBLE);
            mTvOperation32.setVisibility(View.VISIBLE);
            mTvOperation33.setVisibility(View.VISIBLE);
            mTvOperation34.setVisibility(View.VISIBLE);
            mTvOperation35.setVisibility(View.VISIBLE);
        }else if(state.equals("4")){
            mLlayOperate1.setVisibility(View.GONE);
            mLlayOperate3.setVisibility(View.VISIBLE);
            mTvOperation35.setVisibility(View.VISIBLE);
        }else if(state.equals("5")){
            mLlayOperate1.setVisibility(View.GONE);
            mLlayOperate3.setVisibility(View.GONE);
        }
        else if(state.equals("6"))
        {
            mLlayOperate1.setVisibility(View.GONE);
            mLlayOperate3.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(List<String> mList) {
        // Switching to content ends the loading state set by start before the images are shown.
        mLoadingLayout.showContent();
        mImgs = mList;
        mNineTestlayout.setIsShowAll(false); //当传入的图片数量大于9时，是否全部显示，false的话大于9张时只显示9张
        // Image spacing is fixed at 5 before setUrlList receives the list.
        mNineTestlayout.setSpacing(5); //动态设置图片之间的间隔
        mNineTestlayout.setUrlList(mImgs);
    }

    @Override
    public void showDetail(String mSoundPath,String mode) {
        mLoadingLayout.showContent();
        // An empty path hides the sound row; a null path would throw on equals.
        if(mSoundPath.equals("")){
            mTvSound.setVisibility(View.GONE);
        }else{
            this.mSoundPath = mSoundPath;
            mTvSound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failed(String error) {
        // The error text replaces the content in the loading layout instead of being shown as a
        // toast.
        mLoadingLayout.showState(error);
    }

    /**
     * 催单调用接口返回验证
     */
    @Override
    public void ReminderStart() {
        // The progress dialog stays up until one of the three callbacks below dismisses it.
        dialog.show();
    }

    @Override
    public void ReminderSuccess() {
        dialog.dismiss();
        // The success toast uses a fixed message, while failure shows the message it receives.
        ToastUtil.showToast(this,"操作成功");
    }

    @Override
    public void ReminderFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this,message);
    }

    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this,message);
        // After the token failure is shown, ExitUtil.exit is given this activity to leave it.
        ExitUtil.exit(RepairScheduleDetailActivity.this,this);
    }
}
