/*
 * Lets the user record a short clip with the camera, shows a thumbnail of it, and publishes it
 * with a title in two network steps. Tapping the video image checks external storage and camera
 * permission, then starts capture. onActivityResult turns the returned content URI into a file
 * path kept in videoPath. Submit uploads that file through the presenter, and uploadSuccess then
 * publishes the first returned URL with the title. success notifies the listener registered under
 * "VideoShareActivity" and closes the screen, while a 403 answer in either step reaches
 * failureToken, which toasts and calls ExitUtil.exit.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * describe: 发布视频分享
 */

public class AddVideoShareActivity extends BaseActivity implements View.OnClickListener, AddVideoShareView {
    /**
     * These four fields stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.et_add_title)
    EditText mEtAddTitle;
    @Bind(R.id.iv_video)
    ImageView mIvVideo;


    /**
     * Request code for the camera permission dialog; onRequestPermissionsResult matches on it.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;//请求码
    /**
     * Request code for the capture activity; onActivityResult only handles results carrying it.
     */
    private static final int VIDEO_WITH_CAMERA = 0x03;  /* 用来标识请求相机的activity */
    /**
     * An empty string means no clip has been recorded yet, and submit does nothing while it stays
     * empty.
     */
    private String videoPath = "";
    private AddVideoSharePresenter mAddVideoSharePresenter;
    /**
     * Created once in onCreate and dismissed when publishing succeeds.
     */
    private RequestLoadingDialog requestLoadingDialog;
    private String date;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video_share);
        // Must run before the listeners are set below, since the bound fields are null until then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mIvVideo.setOnClickListener(this);
        // The activity is passed twice, once as the Context for the request queue and once as the
        // callback view.
        mAddVideoSharePresenter = new AddVideoSharePresenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        //获取日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        date = formatter.format(curDate);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // peekDecorView returns null when the window has no decor yet; in that case the
            // keyboard step is skipped and the screen still finishes.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mIvVideo) {
            // Capture is only offered while external storage is mounted; otherwise a toast is
            // shown and nothing starts.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    video();
                } else {
                    // The request is asynchronous, so capture starts later from
                    // onRequestPermissionsResult if the user grants it.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
                }

            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }

        } else if (v == mTvSubmit) {
            // Without a recorded clip the tap is ignored. The title is trimmed, so a title of only
            // spaces counts as empty and is rejected with a toast.
            if (!videoPath.equals("")) {
                if (mEtAddTitle.getText().toString().trim().equals("")) {
                    ToastUtil.showToast(this, "请填写视频标题");
                } else {
                    // The presenter takes a list of files, but here it always holds exactly one,
                    // the recorded clip.
                    List<File> files = new ArrayList<>();
                    files.add(new File(videoPath));
                    mAddVideoSharePresenter.upload(AppConstants.userToken(this), files);
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated the same as a denial.
            boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (b) {
                video();
            } else {
                ToastUtil.showToast(this, "请开启应用相机权限");
            }
        }
    }

    private void video() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_DURATION_LIMIT is in seconds, so recording stops at 20 seconds; a quality value of
        // 0 asks the camera app for low quality.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);//时间
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);//画质
        startActivityForResult(intent, VIDEO_WITH_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled capture, a null intent or a missing URI fails this check and leaves
        // videoPath and the thumbnail unchanged.
        if (requestCode == VIDEO_WITH_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {  // 如果是照相的请求
            if (requestCode == VIDEO_WITH_CAMERA) {
                Uri uri = data.getData();
                Log.e("videoo111", "onActivityResult: " + uri.toString());
                Log.e("videoo222", uri.getPath());
                // Querying the content URI with all columns gives one row whose DATA column holds
                // the file path on disk.
                Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToNext()) {
                    cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    Log.e("videoo333", videoPath);
                    //获取缩略图
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    // The time is in microseconds, so asking for 1 with OPTION_CLOSEST_SYNC
                    // returns the keyframe nearest the very start of the clip.
                    Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    mIvVideo.setImageBitmap(bitmap);
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The cursor is closed whether or not a row was found.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public void uploadSuccess(List<String> img) {
        // Publishes with share class "2" and an empty image list "[]". Only the first URL from the
        // upload result is used, so the result must hold at least one entry.
        mAddVideoSharePresenter.submit(AppConstants.userToken(this), "2", mEtAddTitle.getText().toString().trim(), "[]", img.get(0));
    }

    @Override
    public void uploadFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void success(String message) {
        // The order here is: close the dialog, show the server message, tell the listener
        // registered under "VideoShareActivity" with "success" and no data, hide the keyboard,
        // then finish.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
        AppConstants.getNotifyListener("VideoShareActivity").getDate("success", null);
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void failed(String message) {
        // Only a toast is shown, and the screen stays open with its title and clip so the user can
        // submit again.
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        // Reached when either request returns code "403"; the message is shown before
        // ExitUtil.exit is called.
        ExitUtil.exit(this, this);
    }
}
