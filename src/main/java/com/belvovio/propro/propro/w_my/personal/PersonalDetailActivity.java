/*
 * Shows the signed-in user's profile and lets them replace the avatar with a camera shot or a
 * gallery pick, then upload it. onCreate asks the presenter for the profile, which answers through
 * the PersonalDetailView callbacks. Tapping the avatar checks storage and camera permission before
 * a bottom sheet offers the two sources. A camera shot goes through the system crop screen, while
 * a gallery pick is used as is. Save needs a non-empty path2 and an entry in mAllImgPath; it
 * uploads that file, and uploadSuccess then passes the first returned URL to saveInfo.
 */
package com.belvovio.propro.propro.w_my.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PersonalDetailActivity extends BaseActivity implements View.OnClickListener, PersonalDetailView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_telephone)
    TextView mTvTelephone;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_mailbox)
    TextView mTvMailbox;
    @Bind(R.id.tv_depart)
    TextView mTvDepart;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_save)
    TextView mTvSave;

    /**
     * Created in onCreate with this activity as both view and context; every network result comes
     * back through the interface methods at the end of the class.
     */
    private PersonalDetailPersenter mPersonalDetailPersenter;
    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult and
     * kept apart from the activity-result codes 0, 1 and 2.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private static final int TAKE_PICTURE = 0;// 拍照请求码
    private Uri photoUri;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;//裁剪照片标示
    private static final int RESULT_LOAD_IMAGE = 1; //相册标示

    private RequestLoadingDialog requestLoadingDialog;
    private ArrayList<String> mSelectPath;//返回的所有图片数据   multi_image_selector
    /**
     * Today's date as yyyy-MM-dd, set in initView and used as the prefix of the upload names built
     * for mAllImgPath.
     */
    private String date="";
    private String path1 = "";
    /**
     * Set to the capture path by photo() or to a fixed non-empty marker after a gallery pick; Save
     * does nothing while it is empty.
     */
    private String path2 = "";
    private Bitmap bmp = null;
    /**
     * Path under SaveFileUtils.SDPATH that the crop branch of onActivityResult reads back to build
     * the preview bitmap.
     */
    private String drr = "";
    /**
     * Holds at most one entry, the image to upload, because each producer clears it before adding.
     * A cancelled crop or an unreadable gallery image empties it again. Key is a generated name,
     * value the file path.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_detail);
        // Binding must come after setContentView so the views exist, and before the listener calls
        // below touch the fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mIvFace.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

        mPersonalDetailPersenter = new PersonalDetailPersenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this);

        initView();
    }

    private void initView() {

        //请求个人信息
        mPersonalDetailPersenter.ShowPersonalDetail(AppConstants.userToken(this));
        //获取当前日期
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Only the date part is kept, so every upload name built while this screen is open shares
        // the same prefix.
        date = sDateFormat.format(new java.util.Date());
    }

    @Override
    public void onClick(View v) {

        // Identity comparison works because this listener is only set on the three bound views
        // above.
        if (v == mIvBack) {
            finish();

        } else if (v == mIvFace) {//修改头像
            //判断是否有sd卡
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                //判断是否拥有拍照权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    //已经拥有该权限
                    showDialog();
                } else {
                    //权限未获取
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, this.RESULT_CODE_STARTCAMERA);
                }
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else if (v == mTvSave) {//保存信息
            // Both guards matter. path2 shows a source was chosen, and the list holds the path to
            // send. A cancelled crop leaves path2 set but empties the list.
            if (!path2.equals("") && !mAllImgPath.isEmpty()) {
                requestLoadingDialog.show();
                List<File> allImg = new ArrayList<>();
                // The loop runs once and takes entry 0, matching the single entry the list can
                // hold.
                for (int i = 0; i < 1; i++) {
                    allImg.add(new File(mAllImgPath.get(0).getValue()));
                }
                // The loading dialog is dismissed by uploadFailed, saveSuccess, saveFailed or
                // failureToken, but not by uploadSuccess, which starts the save call.
                mPersonalDetailPersenter.upload(AppConstants.userToken(this), allImg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both image working directories before teardown, including the directory holding
        // the file drr names.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        bmp = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.RESULT_CODE_STARTCAMERA) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (result) {
                //已授权，执行相关操作
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    public void showDialog() {
        // The sheet sits at the bottom at full screen width with gallery, camera and close
        // choices; the video row of the shared layout is hidden.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView photo = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout closeDialog = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        takeVideo.setVisibility(View.GONE);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Single-pick mode with the selector's own camera off, so camera shots always go
                // through photo() and the crop step; the result returns under RESULT_LOAD_IMAGE.
                Intent intent = new Intent(PersonalDetailActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", false);
                // 最大图片选择数量
                intent.putExtra("max_select_count", 1);
                // 设置选择模式
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                photo();
                dialog.dismiss();
            }
        });
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // getWidth is the display width in pixels, so the sheet spans the screen.
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();//宽度设置为屏幕
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {

        try {

            //用于调用相机拍照    打开系统相机的Action，等同于："android.media.action.IMAGE_CAPTURE"

            Intent getPhotoFromCamera;
            //用于保存调用相机拍照后所生成的文件    首先判断手机是否安装SD卡
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // 调用系统的拍照功能
            getPhotoFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            String state = Environment.getExternalStorageState();
            // The tempImage directory under external storage is created when missing, and each
            // shot is named from the current millisecond time.
            String pathStr = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            File path = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                Log.e("pathaaaaaaaa", "3333333");
                path = new File(pathStr);
                if (!path.exists()) {
                    path.mkdirs();
                }
                path = new File(pathStr + System.currentTimeMillis() + ".JPEG");//创建最终要保存文件的路径
                Log.e("pathaaaaaaaa", "222222");
            }
            // path stays null when storage is not mounted, and then the camera is never started.
            if (path != null) {
                // Recording the path here lets Save's path2 check pass before the crop finishes;
                // the list check still guards Save.
                path2 = path.getPath();
                Log.e("pathaaaaaaaa", path2);
                photoUri = Uri.fromFile(path);//Uri对象保存了文件的路径
                getPhotoFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(getPhotoFromCamera,
                        TAKE_PICTURE);
            }
        } catch (Exception e) {
            // Any failure while preparing or launching the camera, such as no app handling the
            // capture action, ends in a toast instead of a crash.
            e.printStackTrace();
            ToastUtil.showToast(this, "无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case TAKE_PICTURE: //拍照后的图片
                // A cancelled shot leaves mAllImgPath and the preview unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    startPhotoZoom(photoUri);//photoUri是拍照时指定的保存位置
                }
                break;

            case RESULT_LOAD_IMAGE: //multi_image_selector 选择的图片
                //当调用multi_image_selector图库来选择相册的时候会进入此选项卡条件
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                    //返回图片数组
                        mSelectPath = data.getStringArrayListExtra("select_result");
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            //图片前缀 + 8位随机字符 + 图片类型
                            BaseKeyValue param = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                            // Each path replaces the previous list entry, so only the last one is
                            // kept for upload.
                            if (!mAllImgPath.isEmpty()) {
                                mAllImgPath.clear();
                            }
                            mAllImgPath.add(param);
                        }

                        Log.e("6666mSelectPath", ":" + mSelectPath);
                        try {
                            for (String path : mSelectPath) {
                                // The preview is built from a size-reduced decode of the file,
                                // framed to 480×480 and then rounded in gridviewInit; Save uploads
                                // the original file, not this bitmap.
                                gridviewInit(Bimp.createFramedPhoto(480, 480, Bimp.revitionImageSize(path.toString()), 16));
                                // Any non-empty value satisfies Save's check; the real path is in
                                // mAllImgPath.
                                path2 = "buweikong";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a read failure the list is emptied so Save cannot send an image
                            // the preview never showed.
                            mAllImgPath.clear();
                            ToastUtil.showToast(this, "图片读取失败");
                        }
                    }
                }
                break;

            case CUT_PHOTO_REQUEST_CODE: //剪切后的图片
                if (resultCode == RESULT_OK) {

                    // drr was set by startPhotoZoom before the crop started, so it names the file
                    // this step reads.
                    bmp = Bimp.createFramedPhoto(480, 480, Bimp.getLoacalBitmap(drr), 16);

                    gridviewInit(bmp);
                } else {
                    // Clearing undoes the entry startPhotoZoom added before launching the crop, so
                    // nothing is uploaded for a cancelled crop.
                    mAllImgPath.clear();
                }
                break;
        }
    }

    //得到图片并封装
    private void gridviewInit(Bitmap bmp) {
        // Only the round copy is displayed; the bmp field keeps the framed square from the crop
        // branch.
        mIvFace.setImageBitmap( Bimp.toRoundBitmap(bmp));
    }

    private void startPhotoZoom(Uri uri) {

        try {

            // Timestamp to the second, so two crops within one second reuse a file name.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // 调用系统裁减
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            //保存裁剪后图片的路径
            drr = SaveFileUtils.SDPATH + timeStamp + ".JPEG";
            // This local photoUri shadows the field holding the camera file. It names the crop
            // output under /sdcard/formats, and that same path is queued for upload.
            Uri photoUri = Uri.parse("file:///sdcard/formats/" + timeStamp
                    + ".JPEG");
            Log.i("pathaaaaaaaawwww", photoUri.getPath());
            //图片前缀 + 8位随机字符 + 图片类型
            BaseKeyValue param = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) +
                    ".png", photoUri.getPath());
            // The entry is added before the crop runs; a cancelled crop clears it in
            // onActivityResult.
            if (!mAllImgPath.isEmpty()) {
                mAllImgPath.clear();
            }
            mAllImgPath.add(param);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");

            intent.putExtra("crop", "false");

            // Device models whose name contains HUAWEI get different aspect extras; both branches
            // request a 480×480 output.
            if (Build.MODEL.contains("HUAWEI")){
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
                intent.putExtra("outputX", 480);
                intent.putExtra("outputY", 480);
            }else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 480);
                intent.putExtra("outputY", 480);
            }
            // The crop app writes to photoUri, the path already queued for upload.
            intent.putExtra("output", photoUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);//  false  表示输出写入文件，而不是返回缩略图
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);

        } catch (IOException e) {
            // An IOException from the directory check or creation stops before the list entry is
            // added, so no crop starts.
            e.printStackTrace();
        }
    }

    @Override
    public void personDetail(String img, String name, String telephone,
                             String phone, String mailbox, String depart, String job) {
        // The presenter passes empty strings for phone and mailbox, so those rows show empty text.
        // depart arrives as company/project/department joined with slashes.
        Glide.with(this).load(img).transform(new GlideCircleTransform(this)).into(mIvFace);
        mTvName.setText(name);
        mTvTelephone.setText(telephone);
        mTvPhone.setText(phone);
        mTvMailbox.setText(mailbox);
        mTvDepart.setText(depart);
        mTvJob.setText(job);
    }

    @Override
    public void uploadSuccess(List<String> result) {
        // Only the first URL returned by the upload is saved as the new logo; the loading dialog
        // stays up through this second request.
        mPersonalDetailPersenter.saveInfo(AppConstants.userToken(this), result.get(0));
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this, msg);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void saveSuccess() {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, "修改头像成功");
        // Sends the UserInfoSuccess event with no data to the listener registered under
        // MainMyFragment.
        AppConstants.getNotifyListener("MainMyFragment").getDate("UserInfoSuccess", null);

    }

    @Override
    public void saveFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String error) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, error);
        // Reached when a server reply carries code 403; after the message it hands off to
        // ExitUtil.exit.
        ExitUtil.exit(this, this);
    }
}
