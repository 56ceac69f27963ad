/*
 * Shows one machine room patrol record. onCreate binds the views, registers click handling, and
 * asks the presenter to load the record for the "id" extra using the stored user token. The
 * presenter answers through the MachineDetailView callbacks. showDetailSuccess fills the texts,
 * keeps the phone numbers and audio address in fields, and shows or hides sections by audio,
 * result state and image count. Taps on the call labels go through a confirmation dialog and a
 * CALL_PHONE permission flow, whose pending number is held until onRequestPermissionsResult. A tap
 * on the audio label measures the clip and opens a playback dialog.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.soundRecorder.PlaybackDialogFragment;
import com.belvovio.propro.util.soundRecorder.RecordingItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 机房巡检详情
 */

public class MachineDetailActivity extends BaseActivity implements View.OnClickListener, MachineDetailView {
    /**
     * These fields are filled by MachineDetailActivity$$ViewBinder during ButterKnife.bind, so
     * they must keep package access for it to assign them.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_room_depart_name)
    TextView mTvRoomDepartName;
    @Bind(R.id.tv_room_project_name)
    TextView mTvRoomProjectName;
    @Bind(R.id.tv_room_name)
    TextView mTvRoomName;
    @Bind(R.id.tv_room_place)
    TextView mTvRoomPlace;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_tel_call)
    TextView mTvTelCall;
    @Bind(R.id.tv_patrol_name)
    TextView mTvPatrolName;
    @Bind(R.id.tv_mobile)
    TextView mTvMobile;
    @Bind(R.id.tv_mobile_call)
    TextView mTvMobileCall;
    @Bind(R.id.tv_patrol_time)
    TextView mTvPatrolTime;
    @Bind(R.id.tv_patrol_finish_status)
    TextView mTvPatrolFinishStatus;
    @Bind(R.id.tv_patrol_result)
    TextView mTvPatrolResult;
    @Bind(R.id.tv_patrol_abnormal_machine)
    TextView mTvPatrolAbnormalMachine;
    @Bind(R.id.tv_patrol_result_audio)
    TextView mTvPatrolResultAudio;
    @Bind(R.id.tv_patrol_content)
    TextView mTvPatrolContent;
    /**
     * Image grid; its click listener is set in initView and its contents in showDetailSuccess.
     */
    @Bind(R.id.nineTestlayout)
    NineGridTestLayout mNineTestlayout;
    @Bind(R.id.llay_audio)
    LinearLayout mLlayAudio;
    @Bind(R.id.v_audio)
    View mVAudio;
    @Bind(R.id.llay_patrol_finish_status)
    LinearLayout mLlayPatrolFinishStatus;
    @Bind(R.id.v_patrol_finish_status)
    View mVPatrolFinishStatus;
    @Bind(R.id.llay_patrol_abnormal_machine)
    LinearLayout mLlayPatrolAbnormalMachine;
    @Bind(R.id.v_patrol_abnormal_machine)
    View mVPatrolAbnormalMachine;

    /**
     * Created in onCreate before initView and the first load, with this activity as both context
     * and view callback.
     */
    private MachineDetailPresenter mMachineDetailPresenter;

    /**
     * The numbers and audio address start empty and are replaced only by showDetailSuccess, so a
     * tap before the record arrives uses the empty value.
     */
    private String mTel = "";
    private String mMobile = "";
    private String mAudioUrl = "";
    /**
     * Number waiting on the CALL_PHONE permission answer; it is set just before requestPermissions
     * and cleared in onRequestPermissionsResult for request code 1.
     */
    private String pendingTel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_detail);
        // Binding must come before the setOnClickListener calls, because the fields stay null
        // until ButterKnife.bind assigns them.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvTelCall.setOnClickListener(this);
        mTvMobileCall.setOnClickListener(this);
        // All four clickable views share this activity's onClick, which tells them apart by
        // reference.
        mTvPatrolResultAudio.setOnClickListener(this);

        mMachineDetailPresenter = new MachineDetailPresenter(this, this);

        // The grid listener is set before the load starts, so taps work as soon as images are
        // shown.
        initView();
        // The record id comes from the launching intent's "id" extra and the token from
        // AppConstants.userToken; the outcome arrives later through one of the view callbacks
        // below.
        mMachineDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
    }

    private void initView() {
        // Tapping an image opens ImagePreviewActivity with the whole list plus the tapped item and
        // image positions, so the preview can start at that picture.
        mNineTestlayout.setListener(new OnItemPictureClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemPictureClick(int indexItem, int indexImage, String url, List<String> list, ImageView imageView) {
                Intent intent = new Intent(MachineDetailActivity.this, ImagePreviewActivity.class);
                // putStringArrayListExtra accepts only an ArrayList, hence the cast of the list
                // handed over by the grid.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) list);
                intent.putExtra("start_item_position", indexItem);
                intent.putExtra("start_item_image_position", indexImage);
                /**
                 * @param activity 前者Activity
                 * @param sharedElement 共享的View。可以使View也可以是ImageView
                 * @param sharedElementName 上述View的transitionName值
                 *
                 * 只能在LOLLIPOP之后用
                 */
                ActivityOptionsCompat compat = null;
                // Shared-element transitions need API 21; on older devices compat stays null and
                // the activity starts with a null options bundle, without the animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    compat = ActivityOptionsCompat.makeSceneTransitionAnimation(MachineDetailActivity.this,
                            imageView, imageView.getTransitionName());
                }
                MachineDetailActivity.this.startActivity(intent, compat != null ? compat.toBundle() : null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields; a click from any other view does
        // nothing.
        if (view == mIvBack) {
            finish();
        } else if (view == mTvTelCall) {
            callTelephone(mTel);
        } else if (view == mTvMobileCall) {
            callTelephone(mMobile);
        } else if (view == mTvPatrolResultAudio) {//音频播放
            // In the audio branch, the clip is opened once only to read its length and then
            // released; the playback dialog gets the address and that length.
            RecordingItem recordingItem = new RecordingItem();
            MediaPlayer mp = new MediaPlayer();
            int duration = 0;
            try {
                mp.setDataSource(mAudioUrl);
                // If setDataSource or prepare throws IOException, duration stays 0 and the dialog
                // still opens with length 0.
                mp.prepare();
                duration = mp.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // release sits after the try-catch, so the player is released on both the success and
            // the IOException path.
            mp.release();
            recordingItem.setFilePath(mAudioUrl);
            recordingItem.setLength(duration);
            PlaybackDialogFragment playbackDialogFragment = PlaybackDialogFragment.newInstance(recordingItem);
            playbackDialogFragment.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Asks for confirmation with the number as the message. Only the negative button, labelled 确认,
     * places the call; the positive one, labelled 取消, just closes the dialog.
     */
    private void callTelephone(String tel) {
        new AlertDialog.Builder(this)
                .setTitle("是否拨打电话？")
                .setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                        //判断是否已授予拨打电话权限
                        if (ActivityCompat.checkSelfPermission(MachineDetailActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // When the permission is missing, a private preference file records
                            // whether this flow has already asked once.
                            SharedPreferences sp = MachineDetailActivity.this.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                            // The system prompt is requested only when no rationale is due and the
                            // flag is unset, for example on the very first call attempt. After
                            // that first request, or once Android says a rationale should be
                            // shown, a toast appears and the app's settings page opens instead.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(MachineDetailActivity.this, Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                                //请求拨打电话权限
                                sp.edit().putBoolean("call_phone_requested", true).apply();
                                // The number is kept because the permission answer arrives later
                                // in onRequestPermissionsResult; request code 1 must match the
                                // check there.
                                pendingTel = tel;
                                ActivityCompat.requestPermissions(MachineDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                            } else {
                                ToastUtil.showToast(MachineDetailActivity.this, "请授权！");
                                // 跳转到系统设置权限页面
                                Intent permission_intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package: URI naming this app makes the settings intent open
                                // this app's own details page.
                                permission_intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(permission_intent);
                            }
                        } else {
                            // When the permission is already granted, the ACTION_CALL intent built
                            // above is started directly.
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only for request code 1 with a stored number and a granted first
        // result; an empty grantResults array counts as not granted.
        if (requestCode == 1 && pendingTel != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + pendingTel)));
        }
        // pendingTel is cleared after every answer to request 1, granted or not, so a later grant
        // cannot dial an old number.
        if (requestCode == 1) {
            pendingTel = null;
        }
    }

    /**
     * The presenter calls this with one record's fields; the numbers and audio address are stored
     * first so the click handlers use this record's values.
     */
    @Override
    public void showDetailSuccess(String deptName, String projectName, String name, String place, String tel, String userName, String mobile, String createTime, String orderState, String state, String deviceName, String audio, String content, List<String> imgList) {
        mTel = tel;
        mMobile = mobile;
        mAudioUrl = audio;

        mTvRoomDepartName.setText(deptName);
        mTvRoomProjectName.setText(projectName);
        mTvRoomName.setText(name);
        mTvRoomPlace.setText(place);
        mTvTel.setText(tel);

        mTvPatrolName.setText(userName);
        mTvMobile.setText(mobile);
        mTvPatrolTime.setText(createTime);

        // An empty audio value hides both the audio row and the v_audio view; any other value
        // shows both.
        if (audio.equals("")) {
            mLlayAudio.setVisibility(View.GONE);
            mVAudio.setVisibility(View.GONE);
        } else {
            mLlayAudio.setVisibility(View.VISIBLE);
            mVAudio.setVisibility(View.VISIBLE);
        }

        // orderState codes "1" to "6" map to fixed status texts; any other value leaves the status
        // text as it was.
        switch (orderState) {
            case "1":
                mTvPatrolFinishStatus.setText("待处理");
                break;
            case "2":
                mTvPatrolFinishStatus.setText("预约等待");
                break;
            case "3":
                mTvPatrolFinishStatus.setText("已派单");
                break;
            case "4":
                mTvPatrolFinishStatus.setText("已完工");
                break;
            case "5":
                mTvPatrolFinishStatus.setText("已完成");
                break;
            case "6":
                mTvPatrolFinishStatus.setText("已取消");
                break;
        }

        // state is first reduced to 0 for "1", 1 for "2" and -1 for anything else, and the next
        // switch acts on that number.
        int resultType;

        switch (state) {
            case "1":
                resultType = 0;
                break;
            case "2":
                resultType = 1;
                break;
            default:
                resultType = -1;
                break;
        }

        // Result 0 hides the abnormal-machine and finish-status rows and result 1 shows them. -1
        // matches no case, so for state "3" the result text and those rows keep their previous
        // state.
        switch (resultType) {
            case 0:
                mTvPatrolResult.setText("正常");
                mLlayPatrolAbnormalMachine.setVisibility(View.GONE);
                mVPatrolAbnormalMachine.setVisibility(View.GONE);
                mLlayPatrolFinishStatus.setVisibility(View.GONE);
                mVPatrolFinishStatus.setVisibility(View.GONE);
                break;
            case 1:
                mTvPatrolResult.setText("异常");
                mLlayPatrolAbnormalMachine.setVisibility(View.VISIBLE);
                mVPatrolAbnormalMachine.setVisibility(View.VISIBLE);
                mLlayPatrolFinishStatus.setVisibility(View.VISIBLE);
                mVPatrolFinishStatus.setVisibility(View.VISIBLE);
                break;
        }

        // Device name and content are set for every result, even while their rows are hidden.
        mTvPatrolAbnormalMachine.setText(deviceName);
        mTvPatrolContent.setText(content);

        // The grid is hidden for an empty image list, but the settings below and the list itself
        // are still applied on every call.
        if (imgList.size() == 0) {
            mNineTestlayout.setVisibility(View.GONE);
        } else {
            mNineTestlayout.setVisibility(View.VISIBLE);
        }
        mNineTestlayout.setIsShowAll(false);
        mNineTestlayout.setSpacing(5);
        mNineTestlayout.setUrlList(imgList);
    }

    @Override
    public void showDetailFailed(String message) {
        // Load failures only show the message; the screen keeps whatever it already displays.
        ToastUtil.showToast(MachineDetailActivity.this, message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(MachineDetailActivity.this, message);
        // On a rejected token (the presenter's code 403 branch), the message is shown and then
        // ExitUtil.exit is called with this activity as both arguments.
        ExitUtil.exit(MachineDetailActivity.this, this);
    }
}
