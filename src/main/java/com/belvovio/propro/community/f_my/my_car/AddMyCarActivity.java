/*
 * Lets the user enter a car's brand, model and plate number, attach one photo, and submit it. The
 * photo comes either from the gallery or from the camera followed by a crop step, and lands in
 * mAllImgPath and the preview image. On submit the listed file is uploaded through
 * AddMyCarPresenter, and the URL returned in uploadSuccess is sent with the text fields in a
 * second request. path and mAllImgPath are shared by the pick, camera and submit steps, and both
 * must be non-empty before submit uploads. The loading dialog opened on submit stays up until a
 * failure or final callback closes it.
 */
package com.belvovio.propro.community.f_my.my_car;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ExitUtil;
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

/**
 * Serves as the click listener for its own widgets and as the AddMyCarView the presenter calls
 * back on, so every network result lands here.
 */
public class AddMyCarActivity extends BaseActivity implements View.OnClickListener, AddMyCarView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.et_car_brand)
    EditText mEtCarBrand;
    @Bind(R.id.et_car_model)
    EditText mEtCarModel;
    @Bind(R.id.et_car_num)
    EditText mEtCarNum;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
    @Bind(R.id.iv_car_img)
    ImageView mIvCarImg;
    @Bind(R.id.rlay_add_car_img)
    RelativeLayout mRlayAddCarImg;

    /**
     * Empty until a photo is taken or picked, and submit treats empty as no image. After the
     * camera it holds the capture file path; after the gallery it holds only a non-empty marker.
     */
    private String path = "";//图片全路径
    private Bitmap bmp=null;
    /**
     * Request code for the CAMERA permission prompt, matched in onRequestPermissionsResult; the
     * other codes below are activity-result codes.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    //拍照
    private static final int TAKE_PICTURE = 0;
    //从图库中选择图片
    private static final int RESULT_LOAD_IMAGE = 1;
    private ArrayList<String> mSelectPath;
    /**
     * Camera output target, kept in saved state so it survives the activity being recreated while
     * the camera app is in front; later handed to the crop step.
     */
    private Uri photoUri;
    /**
     * Day stamp in yyyy-MM-dd form, set in initView and used as the prefix of each BaseKY key,
     * followed by an underscore, 8 random characters and .png.
     */
    private String date="";
    /**
     * Holds at most one entry, since every add is preceded by a clear; each entry's value is the
     * file path that submit uploads.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();
    /**
     * Path where the crop app is expected to write the cropped picture; read back on the crop
     * result to build the preview.
     */
    private String drr="";
    private static final int CUT_PHOTO_REQUEST_CODE = 2;  //剪切图片
    private AddMyCarPresenter mAddMyCarPresenter;
    /**
     * Loading dialog shown by submit and closed by uploadFailed, success, failed or failureToken.
     */
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera state saved in onSaveInstanceState; path defaults to empty so the
        // submit check still works when it was never set.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            path = savedInstanceState.getString("path", "");
        }
        setContentView(R.layout.activity_add_my_car);
        // Must run after setContentView because binding looks the views up in the inflated layout;
        // the listeners below rely on the bound fields.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mRlayAddCarImg.setOnClickListener(this);

        mAddMyCarPresenter = new AddMyCarPresenter(this, this);
        dialog = new RequestLoadingDialog(this, this);
        initView();
    }

    private void initView() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(new Date());
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            //返回
            this.finish();
        } else if (v == mRlayAddCarImg) {
            // Picking is refused with a toast when external storage is not mounted. Camera
            // permission is asked for before the chooser opens, even though the chooser also
            // offers the gallery.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    //上传图片
                    showDialog();
                } else {
                    // If the user grants the permission, the chooser opens from
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
                }
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else if (v == mBtSubmit) {
            String et_brand = mEtCarBrand.getText().toString().trim();
            String et_model = mEtCarModel.getText().toString().trim();
            String et_num= mEtCarNum.getText().toString().trim();
            // All three text fields must be non-empty after trimming, so input made only of spaces
            // counts as empty.
            if (!et_brand.equals("") && !et_model.equals("") && !et_num.equals("")) {
                // Both checks are needed. path stays set after a camera shot whose crop was
                // cancelled, and only the emptied mAllImgPath reveals that case.
                if (path.equals("") || mAllImgPath.isEmpty()){
                    ToastUtil.showToast(this,"请添加车辆图片");
                }else{
                    dialog.show();
                    List<File> files = new ArrayList<>();
                    // Uploads the file at each BaseKY value; given how mAllImgPath is filled, that
                    // is at most one file.
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        File file1 = new File(mAllImgPath.get(i).getValue());
                        files.add(file1);
                    }
                    // Continues in uploadSuccess or a failure callback, with the loading dialog
                    // still showing.
                    mAddMyCarPresenter.upload(AppConstants.userToken_Community(this), files);
                }
            } else {
                ToastUtil.showToast(this, "请填写完整车辆信息");
            }
        }
    }

    @Override
    public void uploadSuccess(List<String> list) {
        // Second step of submit. The fields are read again from the inputs, so any edits made
        // during the upload are what gets sent, and only the first returned URL is used as the car
        // image.
        mAddMyCarPresenter.submitCarInfo(AppConstants.userToken_Community(this), AppConstants.userId_Community(this), mEtCarNum.getText().toString().trim(),
                mEtCarBrand.getText().toString().trim(), mEtCarModel.getText().toString().trim(), list.get(0));
    }

    @Override
    public void uploadFailed(String message) {
        ToastUtil.showToast(this, message);
        // Closes the loading dialog because the chain stops here; uploadSuccess leaves it open for
        // the second request.
        dialog.dismiss();
    }

    @Override
    public void success() {
        dialog.dismiss();
        ToastUtil.showToast(this, "添加车辆成功");
        // Tells the listener registered as MyCarActivity that a car was added, before this screen
        // closes.
        AppConstants.getNotifyListener("MyCarActivity").getDate("success", null);
        this.finish();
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
        // Closes the loading dialog and shows the message before handing off to ExitUtil.exit on a
        // 403 response.
        ExitUtil.exit(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        // Keeps the camera target and path across recreation so the capture result can still be
        // cropped.
        outState.putString("path", path);
    }

    @Override
    protected void onDestroy() {
        // 删除所有缓存图片
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        // Removes both helper cache folders, including the SDPATH folder that holds the cropped
        // picture, before the activity is destroyed.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        bmp=null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RESULT_CODE_STARTCAMERA:
                // An empty grantResults, as when the prompt is interrupted, counts as denied.
                boolean tempPermiss = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (tempPermiss) {
                    showDialog();
                } else {
                    ToastUtil.showToast(this, "请开启应用拍照权限");
                }
                break;
        }
    }

    public void showDialog() {
        // A local dialog that shadows the loading-dialog field; it is the photo source chooser,
        // shown as a sheet at the bottom.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlay_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        // Hides the shared layout's video option, leaving gallery, camera and close.
        takeVideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddMyCarActivity.this, MultiImageSelectorActivity.class);
                // whether show camera
                intent.putExtra("show_camera", false);
                // max select image amount
                intent.putExtra("max_select_count", 1);
                // select mode
                intent.putExtra("select_count_mode", 1);
                // The chosen paths come back in onActivityResult under RESULT_LOAD_IMAGE, as the
                // select_result list.
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                // photo sets path and photoUri before launching the camera.
                photo();
                dialog.dismiss();
            }
        });

        rlay_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Stretches the sheet to the full display width; the height is left as the layout sets it.
        p.width = d.getWidth(); //宽度填充屏幕
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    //拍照
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");


            String status = Environment.getExternalStorageState();// 判断是否有SD卡
            File file = null;
            // Capture files go to a tempImage folder at the external storage root, which is
            // created on first use.
            String path1 = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            if (status.equals(Environment.MEDIA_MOUNTED)) {// 有SD卡才在SD中创建文件夹
                Log.e("pathaaaaaaaa", "3333333");
                File file2 = new File(path1);
                if (!file2.exists()) {
                    file2.mkdirs();
                }
                // The name is the current time as a 13-digit millisecond count followed by .JPEG,
                // so each shot gets a new file.
                file = new File(path1 + System.currentTimeMillis() + ".JPEG");
                Log.e("pathaaaaaaaa", "222222");
            }
            // When storage is not mounted, file stays null and the camera is not opened, with no
            // message shown.
            if (file != null) {
                path = file.getPath();  // 照片全路径
                Log.e("pathaaaaaaaa", path);
                // The camera writes straight to this file Uri, so the result Intent carries no
                // image and the crop step reads photoUri instead.
                photoUri = Uri.fromFile(file);//照片全路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing or launching the camera ends in this toast.
            ToastUtil.showToast(this, "无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 通过拍照获取照片
            case TAKE_PICTURE:
                // A cancelled capture does nothing, leaving path set and mAllImgPath unchanged.
                if (resultCode == RESULT_OK) {
                    //裁剪图片
                    startPhotoZoom(photoUri);

                }
                break;

            // 选择本地照片
            case RESULT_LOAD_IMAGE:
                if (resultCode == RESULT_OK && null != data) {
                    // Paths of the picked images; with max_select_count 1 there is at most one.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BaseKY ky = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        // Clearing before each add keeps only the last selected picture in
                        // mAllImgPath.
                        if (!mAllImgPath.isEmpty()) {
                            mAllImgPath.clear();
                        }
                            mAllImgPath.add(ky);
                        }

                    Log.e("6666mSelectPath", ":" + mSelectPath);
                    try {
                        for (String str : mSelectPath) {
                            // Each picked file is reduced through the Bimp helpers and shown in
                            // the preview; with several paths, the last one stays shown.
                            gridviewInit(Bimp.createFramedPhoto(480, 480, Bimp.revitionImageSize(str.toString()), 16));

                            // Set only after decoding succeeds, so an IOException from Bimp leaves
                            // path as it was while mAllImgPath already holds the new entry.
                            path = "buweikong";  //提交时据此判断已选图片
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == AddMyCarActivity.this.RESULT_OK) {
                    // On success the file at drr is decoded and shown; mAllImgPath already points
                    // at the crop output recorded in startPhotoZoom.
                    Bitmap photo = Bimp.createFramedPhoto(480, 480, Bimp.getLoacalBitmap(drr), 16);
                    gridviewInit(photo);


                } else {
                    // A cancelled crop empties mAllImgPath, which makes submit reject the camera
                    // path still held in path.
                    mAllImgPath.clear();
                }

        }
    }

    /**
     * Hides the add icon and shows the given picture in its place.
     */
    private void gridviewInit(Bitmap photo) {
        mIvAdd.setVisibility(View.GONE);
        mIvCarImg.setImageBitmap(photo);
    }

    /**
     * Records the crop output path in mAllImgPath, then launches the system crop action on the
     * camera picture. The crop is asked for a 480x480 JPEG written to a file named with a
     * timestamp.
     */
    private void startPhotoZoom(Uri uri) {
        //保存照片目录
        try {
            // A timestamp with one-second resolution names the output, so two crops within the
            // same second share one file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String _path = sdf.format(new Date());
            // Makes sure the SaveFileUtils base folder exists before the crop app is asked to
            // write there.
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
                drr=SaveFileUtils.SDPATH+_path+".JPEG";  // 相片路径

            Uri photoUri = Uri.parse("file:///sdcard/formats/" + _path + ".JPEG");  //相片路径

            Log.i("pathaaaaaaaawwww",photoUri.getPath());
            // The path stored for upload is taken from the output Uri built above.
            BaseKY ss=new BaseKY(date+"_"+RodamString.getRandomString(8)+".png", photoUri.getPath());
            if (!mAllImgPath.isEmpty()) {
                mAllImgPath.clear();
            }
            mAllImgPath.add(ss);

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "false");
            // aspectX aspectY 是宽高的比例
            // outputX,outputY 是剪裁图片的宽高
            if (android.os.Build.MODEL.contains("HUAWEI")) {
                // Devices whose model name contains HUAWEI get a different aspect pair; all others
                // get a 1:1 ratio. Both get a 480x480 output size.
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
                intent.putExtra("outputX", 480);
                intent.putExtra("outputY", 480);
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 480);
                intent.putExtra("outputY", 480);

            }
            // The crop app writes to this Uri instead of returning the image data, which matches
            // return-data false below.
            intent.putExtra("output", photoUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // When no app handles the crop action, the list is emptied so submit rejects the
            // uncropped shot.
            mAllImgPath.clear();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
