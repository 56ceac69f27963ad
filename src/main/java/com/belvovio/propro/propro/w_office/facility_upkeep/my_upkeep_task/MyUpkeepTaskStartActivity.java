/*
 * Screen for carrying out one upkeep task, identified by the "id" intent extra. The presenter
 * loads the task detail into a list adapter and fetches an upload token. The user then fills in
 * operation results, a helper name and a remark, and picks a before photo and an after photo. On
 * submit the inputs are checked, and the two photos are uploaded one after the other through the
 * Qiniu UploadManager. Only after both uploads succeed does a Handler message trigger the
 * presenter's taskSubmit with both stored keys. The state shared along this chain is
 * mAllImgPath1/2, resultImg, mUpImgKeyList, QinNiuToken and QINIU_SPACE.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.UpkeepMyDetailAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.MyUpkeepTaskValueArray;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONObject;

/**
 * 任务的开始
 */

public class MyUpkeepTaskStartActivity extends Activity implements MyUpkeepTaskStartView,View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_mytask_name)
    TextView mTvMytaskName;
    @Bind(R.id.tv_mytask_device_num)
    TextView mTvMytaskDeviceNum;
    @Bind(R.id.tv_mytask_device_serial)
    TextView mTvMytaskDeviceSerial;
    @Bind(R.id.xrclv)
    RecyclerView mXrclv;
    @Bind(R.id.et_help_name)
    EditText mEvHelpName;
    @Bind(R.id.et_remark)
    EditText mEvRemark;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.iv_upkeep_before)
    ImageView mIvUpkeepBefore;
    @Bind(R.id.iv_upkeep_after)
    ImageView mIvUpkeepAfter;

    /**
     * Non-cancelable loading dialog. It is shown by start() and by submit, and dismissed by each
     * success or failure callback.
     */
    private RequestLoadingDialog dialog;
    /**
     * Created in onCreate before initData, which relies on it for the detail and token requests.
     */
    private MyUpkeepTaskStartPresenter mMyUpkeepTaskStartPresenter;
    /**
     * Built only in getDetailSuccess. Submit reads the operation results from it, so submit
     * depends on the detail having loaded.
     */
    private UpkeepMyDetailAdapter mUpkeepMyDetailAdapter;

    /**
     * Set in initData to today's date as "yyyy-MM-dd". It becomes the prefix of every upload key.
     */
    private String date = "";

    /**
     * Raw local paths returned by the image selector for the before photo. mSelectPath2 holds the
     * same for the after photo.
     */
    private ArrayList<String> mSelectPath1;
    private ArrayList<String> mSelectPath2;
    /**
     * Remains empty until tokenSuccess stores the token used for both uploads. QINIU_SPACE
     * likewise gains its value, with a trailing "/", there.
     */
    private String QinNiuToken = "";
    private String QINIU_SPACE = "";
    private String path1 = "";
    private String path2 = "";
    /**
     * Path of the cropped image file, set in startPhotoZoom and read back when the crop result
     * arrives.
     */
    private String drr = "";

    /**
     * Request code for the camera permission dialog. The four below tell the results apart in
     * onActivityResult.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private static final int TAKE_PICTURE = 0;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int RESULT_LOAD_IMAGE_BEFOR = 1;
    private static final int RESULT_LOAD_IMAGE_AFTER = 3;

    /**
     * Holds at most one pair for the before photo: the key is the upload name and the value is the
     * local file path. mAllImgPath2 does the same for the after photo.
     */
    private List<BaseKeyValue> mAllImgPath1 = new ArrayList<>();
    private List<BaseKeyValue> mAllImgPath2 = new ArrayList<>();
    /**
     * Pairs for the current submit: index 0 is the before photo and index 1 the after photo. Its
     * size is compared against mUpImgKeyList to detect that both uploads are done.
     */
    private List<BaseKeyValue> resultImg = new ArrayList<>();
    /**
     * Collects QINIU_SPACE + key for each successful upload, in upload order. Index 0 is the
     * before image and index 1 the after image.
     */
    private List<String> mUpImgKeyList = new ArrayList<>();
    private String mValueArray = "";
    private UploadManager uploadManager;
    /**
     * File URI the camera writes to. It is handed on to the crop step.
     */
    private Uri photoUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_start);
        // Binding must come before the listener setup below, since that setup dereferences the
        // bound fields.
        ButterKnife.bind(this);


        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mIvUpkeepBefore.setOnClickListener(this);
        mIvUpkeepAfter.setOnClickListener(this);

        // The activity serves as both the context and the view that receives the presenter's
        // callbacks.
        mMyUpkeepTaskStartPresenter = new MyUpkeepTaskStartPresenter(this, this);

        dialog = new RequestLoadingDialog(this);
        dialog.setCancelable(false);

        // Runs last because the presenter and dialog it relies on must already exist.
        initData();
    }

    private void initData() {
        // The detail request and the token request are issued together. Their callbacks may arrive
        // in either order.
        mMyUpkeepTaskStartPresenter.getUpkeepMyDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
        mMyUpkeepTaskStartPresenter.acquireQinNiuToken(AppConstants.userToken(this));

        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Files over the 1 MiB put threshold are sent in 512 KiB chunks over HTTPS. The timeouts
        // are 10 for connect and 60 for response.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(60)
                .recorder(null)
                .zone(FixedZone.zone0)
                .build();
        uploadManager = new UploadManager(config);
    }

    @Override
    public void onClick(View view) {

        if (view == mIvBack) {
            // The soft keyboard is hidden before finishing so that it does not stay open over the
            // previous screen.
            View decorView = getWindow().peekDecorView();
            if (decorView != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (view == mIvUpkeepBefore) {
            // Picking needs mounted external storage and the camera permission. Without the
            // permission the request is made, and the result arrives in
            // onRequestPermissionsResult.
            if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(MyUpkeepTaskStartActivity.this, MultiImageSelectorActivity.class);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);
                    // The selector is limited to one image with the camera entry hidden. The
                    // result comes back under RESULT_LOAD_IMAGE_BEFOR.
                    startActivityForResult(intent, RESULT_LOAD_IMAGE_BEFOR);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
                }
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else if (view == mIvUpkeepAfter) {
            if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(MyUpkeepTaskStartActivity.this, MultiImageSelectorActivity.class);

                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                    // 最大可选择图片数量
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                    // 选择模式
                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);
                    startActivityForResult(intent, RESULT_LOAD_IMAGE_AFTER);
                } else {
                    // The after button shares the permission request code with the before button,
                    // so granting afterwards opens the dialog, which fills only the before slot.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
                }
            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else if (view == mBtSubmit) {
            // Every operation result must be non-empty. The first empty one stops submit with a
            // toast.
            List<MyUpkeepTaskValueArray> list = mUpkeepMyDetailAdapter.resultValueArray();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getResult_value().equals("")) {
                    ToastUtil.showToast(this, "操作结果填写完整");
                    return;
                };
            }
            // Helper name and remark are checked after trimming, so input of only spaces counts as
            // empty.
            if (mEvHelpName.getText().toString().trim().equals("") || mEvRemark.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请将信息填写完整");
                return;
            }
            Gson g = new Gson();
            // The validated results are serialized to JSON here and sent later by the Handler,
            // when taskSubmit runs.
            mValueArray = g.toJson(list);
            // Both photo slots must hold a picture before anything is uploaded.
            if (mAllImgPath1.size() == 0 || mAllImgPath2.size() == 0) {
                ToastUtil.showToast(this, "需先选择图片");
                return;
            }
            dialog.show();
            // 每次提交重新收集待上传图片和上传结果
            resultImg.clear();
            mUpImgKeyList.clear();
            resultImg.add(new BaseKeyValue(mAllImgPath1.get(0).getKey(), mAllImgPath1.get(0).getValue()));
            resultImg.add(new BaseKeyValue(mAllImgPath2.get(0).getKey(), mAllImgPath2.get(0).getValue()));
            // Only the first upload starts here. The second is started from the first one's
            // success callback.
            upLoadingImgs1(resultImg.get(0).getValue(), resultImg.get(0).getKey(), QinNiuToken);
        }
    }

    @Override
    protected void onDestroy() {
        // 清除sd卡上所有图片的缓存
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        // Both cache directories used by SaveFileUtils are removed when the screen is destroyed.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        super.onDestroy();
    }

    @Override
    /**
     * 这里是专门用来响应弹出的dialog权限的
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // An empty grant array, as when the request is interrupted, is treated as a denial.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                // After the permission is granted, a chooser dialog is shown rather than opening
                // the selector directly.
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    /**
     * 这里是已经申请过相机权限了!
     */
    public void showDialog() {

        // Bottom sheet offering album, camera or close. The video option is hidden.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        //初始化控件
        TextView tv_choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView tv_takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView tv_takeVedio = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlay_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        tv_takeVedio.setVisibility(View.GONE);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //获取屏幕宽、高用
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        // Stretches the sheet to the full display width.
        lp.width = d.getWidth(); //宽度设置为屏幕
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        //从相册中选择
        tv_choosePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyUpkeepTaskStartActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // 最大可选择图片数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                // 选择模式
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);
                // The album choice from this dialog always fills the before slot.
                startActivityForResult(intent, RESULT_LOAD_IMAGE_BEFOR);
                dialog.dismiss();
            }
        });

        //从相机拍摄
        tv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                // The camera path also fills the before slot, through the crop step in
                // startPhotoZoom.
                photo();
                dialog.dismiss();
            }
        });

        //关闭
        rlay_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 相机
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        // Any exception while preparing the capture is printed, and no camera is started.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            String state = Environment.getExternalStorageState();
            File tempFile = null;

            // Captured photos go to a tempImage folder on external storage. The folder is created
            // if it is absent.
            String path = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                Log.e("pathaaaaaaaa", "3333333");
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The file is named after the current time in milliseconds plus ".JPEG", so each
                // capture gets a new file.
                tempFile = new File(path + System.currentTimeMillis() + ".JPEG");

                Log.e("pathaaaaaaaa", "222222");
            }

            // tempFile is null when storage is not mounted, and then no camera is launched.
            if (tempFile != null) {
                // The capture path is kept in path1.
                path1 = tempFile.getPath();
                Log.e("pathaaaaaaaa", path1);
                // Kept in photoUri because the camera result intent is not read. The TAKE_PICTURE
                // case uses this field to start cropping.
                photoUri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // A cancelled capture does nothing, leaving any earlier before photo in place.
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE_BEFOR:
                if (resultCode == RESULT_OK && null != data) {
                    //获取选择的照片***********
                    mSelectPath1 = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);

                    // The list is cleared before each add, so only the last selected path
                    // survives. With a selection limit of 1 that is the single pick.
                    for (int i = 0; i < mSelectPath1.size(); i++) {
                        //TODO 最好命名为uuid
                        BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath1.get(i));
                        // The key is shaped as "<yyyy-MM-dd>_<8 random chars>.png", while the
                        // value keeps the original local path used for upload.
                        if (!mAllImgPath1.isEmpty()) {
                            mAllImgPath1.clear();
                        }
                        mAllImgPath1.add(baseKeyValue);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath1);

                    try {
                        // Each picked file is decoded at reduced size and framed to 480 by 480 for
                        // the preview only. The upload still uses the original file.
                        for (String path : mSelectPath1) {
                            //压缩图片
                            Bitmap mBitmap = Bimp.createFramedPhoto(480, 480, Bimp.revitionImageSize(path.toString()), 16);

                            gridviewInitBefor(mBitmap);
                            // Sets path1 to a fixed marker string once a preview has been shown.
                            path1 = "buweikong";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bitmap photo;
                    // The preview is loaded from drr, the path chosen in startPhotoZoom.
                    photo = Bimp.getLoacalBitmap(drr);
                    Bitmap image = Bimp.createFramedPhoto(480, 480, photo, 16);

                    gridviewInitBefor(image);

                } else if (resultCode != RESULT_OK) {
                    // A cancelled crop empties the before slot that startPhotoZoom had already
                    // filled. Submit then asks for a picture again.
                    mAllImgPath1.clear();
                }
                break;
            case RESULT_LOAD_IMAGE_AFTER:
                if (resultCode == RESULT_OK && null != data) {
                    //获取选择的照片***********
                    mSelectPath2 = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);

                    // Same handling as the before branch, but it writes mAllImgPath2 and the after
                    // preview.
                    for (int i = 0; i < mSelectPath2.size(); i++) {
                        //TODO 最好命名为uuid
                        BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath2.get(i));
                        if (!mAllImgPath2.isEmpty()) {
                            mAllImgPath2.clear();
                        }
                        mAllImgPath2.add(baseKeyValue);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath2);

                    try {
                        for (String path : mSelectPath2) {
                            //压缩图片
                            Bitmap mBitmap = Bimp.createFramedPhoto(480, 480, Bimp.revitionImageSize(path.toString()), 16);

                            gridviewInitAfter(mBitmap);
                            path2 = "buweikong";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the framed preview on the before image view. gridviewInitAfter does the same for the
     * after view.
     */
    private void gridviewInitBefor(Bitmap mBitmap) {
        mIvUpkeepBefore.setImageBitmap(mBitmap);

    }

    private void gridviewInitAfter(Bitmap mBitmap) {
        mIvUpkeepAfter.setImageBitmap(mBitmap);

    }

    /**
     * Fills the before slot with the crop target path, then launches the system crop activity on
     * the captured image. The pair is stored before cropping, and a cancelled crop removes it in
     * onActivityResult.
     */
    private void startPhotoZoom(Uri uri) {

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // A timestamp such as "yyyyMMddHHmmss" names both drr and the crop output file.
            String St = (dateFormat.format(new Date()));
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }

            // drr is where the preview is read after the crop.
            drr = SaveFileUtils.SDPATH + St + ".JPEG";
            // The crop activity writes here, and it is this path that is stored for upload below.
            Uri imageUri = Uri.parse("file:///sdcard/formats/" + St + ".JPEG");

            Log.i("pathaaaaaaaawwww", imageUri.getPath());

            // The key uses the same pattern as the album path: the date, an underscore, 8 random
            // characters and ".png".
            BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", imageUri.getPath());
            if (!mAllImgPath1.isEmpty()) {
                mAllImgPath1.clear();
            }
            mAllImgPath1.add(baseKeyValue);

            // Requests a 480 by 480 JPEG output. The aspect values differ by device model.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");
            // aspectX aspectY 是宽高的比例
            // outputX outputY 是裁剪图片宽高
            if (Build.MODEL.contains("HUAWEI")) {//华为特殊处理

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
            intent.putExtra("output", imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            // With return-data false, the result intent carries no bitmap, so the image is read
            // from files after the crop.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void start() {
        // Presenter callback that shows the loading dialog.
        dialog.show();
    }

    /**
     * Fills the three header texts and creates the adapter that the submit check reads results
     * from.
     */
    @Override
    public void getDetailSuccess(String id, String name, String deviceNum, String deviceSerial, List<OperationUpkeepResult> mList) {
        dialog.dismiss();
        mTvMytaskName.setText(name);
        mTvMytaskDeviceSerial.setText(deviceSerial);
        mTvMytaskDeviceNum.setText(deviceNum);

        // The listener is left empty because results are pulled with resultValueArray on submit.
        mUpkeepMyDetailAdapter = new UpkeepMyDetailAdapter(this, mList, new UpkeepMyDetailAdapter.MyCheckListener() {
            @Override
            public void getResultAll(List<MyUpkeepTaskValueArray> resultValueArray) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Adds a divider decoration to the list each time the detail arrives.
        mXrclv.addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));

        mXrclv.setLayoutManager(layoutManager);
        mXrclv.setAdapter(mUpkeepMyDetailAdapter);
    }

    @Override
    public void getDetailFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    /**
     * The trailing "/" lets an uploaded key be appended directly. For example, space "s" and key
     * "k.png" give "s/k.png".
     */
    @Override
    public void tokenSuccess(String token, String qinniuSpace) {
        QinNiuToken = token;
        QINIU_SPACE = qinniuSpace + "/";
    }

    @Override
    public void tokenFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Notifies the listener registered under "MyUpkeepTaskActivity" with "success", hides the
     * keyboard, and closes this screen.
     */
    @Override
    public void submitSuccess() {
        dialog.dismiss();
        AppConstants.getNotifyListener("MyUpkeepTaskActivity").getDate("success", null);
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    /**
     * After the message is shown, ExitUtil.exit takes over.
     */
    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }


    /**
     * Uploads the local file at requestResult under the name jpegName on a new thread. On success
     * it records the stored key and chains the after-photo upload with resultImg index 1. On
     * failure it only closes the dialog, so the second upload and the submit do not happen.
     */
    private void upLoadingImgs1(final String requestResult, final String jpegName, final String token) {
        new Thread(){
            public void run(){

                // The final null means no extra upload options are passed.
                uploadManager.put(requestResult, jpegName, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info,
                                                 JSONObject res) {
                                if (info.isOK()){
                                    path1 = QINIU_SPACE + key;
                                    mUpImgKeyList.add(QINIU_SPACE + key);
                                    upLoadingImgs2(resultImg.get(1).getValue(),resultImg.get(1).getKey(),QinNiuToken);
                                }else {
                                    dialog.dismiss();
                                }
                            }
                        }, null);
            }
        }.start();

    }
    /**
     * Created on the main thread with that thread's looper, so the taskSubmit call and its field
     * reads run there rather than in the upload callback.
     */
    private Handler mHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 819 is the code sent by upLoadingImgs2 once both keys are stored.
            if (msg.what == 819) {
                // Sends the task id, the JSON results, the trimmed helper name and remark, and the
                // before and after keys in list order.
                mMyUpkeepTaskStartPresenter.taskSubmit(AppConstants.userToken(MyUpkeepTaskStartActivity.this),
                        getIntent().getStringExtra("id"),
                        mValueArray,
                        mEvHelpName.getText().toString().trim(),
                        mEvRemark.getText().toString().trim(),
                        mUpImgKeyList.get(0),
                        mUpImgKeyList.get(1));

            }
        }
    };

    /**
     * Uploads the after photo. On success it appends its key, and once the key count matches
     * resultImg, which is 2 after the before upload, it triggers the submit.
     */
    private void upLoadingImgs2(final String requestResult, final String jpegName, final String token) {
        new Thread(){
            public void run(){

                uploadManager.put(requestResult, jpegName, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info,
                                                 JSONObject res) {
                                if (info.isOK()) {
                                    Log.i("qiniu", "Upload Success");
                                    path1 = QINIU_SPACE + key;
                                    mUpImgKeyList.add(QINIU_SPACE + key);
                                } else {
                                    Log.i("qiniu", requestResult);
                                    Log.i("qiniu", "Upload Fail");
                                    dialog.dismiss();
                                }
                                Log.i("qiniu", key + ",/r/n " + info + ",/r/n "
                                        + res);
                                // Reaching 2 == 2 requires both uploads to have succeeded. After a
                                // failure here the count stays at 1, so no submit is sent.
                                if (resultImg.size() == mUpImgKeyList.size()) {
                                    Log.e("qiniu", mUpImgKeyList.size() + "*******" + resultImg.size());
                                    mHandler.sendEmptyMessage(819);
                                }
                            }
                        }, null);
            }
        }.start();

    }
}
