/*
 * Shows and edits the signed-in user's profile: a presenter loads the stored values into the form,
 * and the save button sends them back. The avatar can be replaced by picking one gallery image, or
 * by taking a photo that then goes through a system crop step; either route leaves one entry in
 * mAllImgPath and a non-empty path2. On save, when both are set, the image is uploaded first and
 * uploadSuccess sends the profile with the returned URL; otherwise the profile goes out at once
 * with the avatar URL kept from showUserInfo. photoUri and path2 survive recreation through the
 * saved-instance bundle.
 */
package com.belvovio.propro.community.f_my.user_info;

import android.Manifest;
import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.dialog.UserInfoChooseEducationDialog;
import com.belvovio.propro.community.dialog.UserInfoChosseSexDialog;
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

import org.json.JSONArray;

/**
 * 用户基本信息修改页
 */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoView {

    /**
     * Request codes that onActivityResult switches on: TAKE_PICTURE for the camera,
     * RESULT_LOAD_IMAGE for the gallery picker, CUT_PHOTO_REQUEST_CODE for the crop step.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;

    //相机权限请求码
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_current_community)
    TextView mTvCurrentCommunity;
    @Bind(R.id.iv_uesr_face)
    ImageView mIvUesrFace;
    @Bind(R.id.rlay_user_face)
    RelativeLayout mRlayUserFace;
    @Bind(R.id.et_user_nickname)
    EditText mEtUserNickname;
    @Bind(R.id.et_user_real_name)
    EditText mEtUserRealName;
    @Bind(R.id.tv_user_sexy)
    TextView mTvUserSexy;
    @Bind(R.id.rlay_user_sexy)
    RelativeLayout mRlayUserSexy;
    @Bind(R.id.et_user_idcard)
    EditText mEtUserIdcard;
    @Bind(R.id.tv_user_education)
    TextView mTvUserEducation;
    @Bind(R.id.rlay_user_education)
    RelativeLayout mRlayUserEducation;
    @Bind(R.id.et_user_job)
    EditText mEtUserJob;
    @Bind(R.id.et_user_email)
    EditText mEtUserEmail;
    @Bind(R.id.bt_save)
    Button mBtSave;

    /**
     * Created in onCreate and given this activity twice; showUserInfo, saveInfo and upload are the
     * calls made on it.
     */
    private UserInfoPresenter mUserInfoPresenter;

    //拍照存储路径
    private Uri photoUri;
    private RequestLoadingDialog requestLoadingDialog;
    private String mSexType = "";
    private String mEducationType = "";
    private String mIDCard = "";
    private String mEmail = "";
    private String mNickName = "";
    private String mRealName = "";
    private String mJob = "";
    /**
     * Set in initView to today as yyyy-MM-dd and used as the prefix of the BaseKY keys built for a
     * chosen image.
     */
    private String date = "";
    /**
     * path1 holds the avatar URL from showUserInfo and is sent unchanged when no new image is
     * uploaded. path2 is empty until an avatar change begins: photo sets it to the camera file
     * path, and a gallery pick sets a fixed non-empty marker.
     */
    private String path1 = "";
    private String path2 = "";
    private Bitmap bmp = null;
    private String drr = "";
    /**
     * Holds at most one entry, since every add is preceded by a clear; its value is the local
     * image path that the save button uploads.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();
    private ArrayList<String> mSelectPath;

    /**
     * photoUri and path2 are restored first because the camera or crop activity may have run while
     * this one was recreated, and onActivityResult needs photoUri for the crop. ButterKnife.bind
     * must precede the setOnClickListener calls, since the bound fields are null until then.
     * initView comes last because its presenter call needs mUserInfoPresenter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            path2 = savedInstanceState.getString("path2", "");
        }
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayUserFace.setOnClickListener(this);
        mRlayUserSexy.setOnClickListener(this);
        mRlayUserEducation.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        requestLoadingDialog = new RequestLoadingDialog(this, this);
        mUserInfoPresenter = new UserInfoPresenter(this, this);
        initView();

    }

    private void initView() {
        //获取用户基本信息
        mUserInfoPresenter.showUserInfo(AppConstants.userToken_Community(UserInfoActivity.this),
                AppConstants.userId_Community(UserInfoActivity.this));
        // Formatted once per creation, so the keys built later carry this day, not the day the
        // image is chosen.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {//返回
            finish();
        } else if (view == mRlayUserSexy) {//性别选择
            // The dialog reports the label to show and the code to keep; the code goes into
            // mSexType, which saveInfo sends.
            new UserInfoChosseSexDialog(this, new UserInfoChosseSexDialog.SexListener() {
                @Override
                public void refreshSexUI(String content, String TositionId) {
                    mTvUserSexy.setText(content);
                    mSexType = TositionId;
                }
            }).show();
        } else if (view == mRlayUserEducation) {//学历选择
            // Same pattern as the sex choice: the label goes to the view and the code into
            // mEducationType for saveInfo.
            new UserInfoChooseEducationDialog(this, new UserInfoChooseEducationDialog.EducationListener() {
                @Override
                public void refreshEducationUI(String content, String TositionId) {
                    mTvUserEducation.setText(content);
                    mEducationType = TositionId;
                }
            }).show();
        } else if (view == mRlayUserFace) {

            //获取用户头像
            String status = Environment.getExternalStorageState();
            // The storage check runs before the permission check, so with storage absent only the
            // toast appears and no permission is requested.
            if (status.equals(Environment.MEDIA_MOUNTED)) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // If the user grants the request, the dialog opens later from
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);

                } else {
                    //已经获取权限，直接进行照相、选取图片操作
                    showDialog();
                }

            } else {
                Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
            }
        } else if (view == mBtSave) {//保存信息

            // The dialog is closed again in saveSuccess, saveFailed, uploadFailed or, on an empty
            // nickname, uploadSuccess.
            requestLoadingDialog.show();
            // Example: a fresh screen with no new avatar has path2 "" and an empty list, so this
            // branch saves with path1, the URL loaded earlier. After a crop that returned without
            // RESULT_OK, path2 holds the camera file path but the list was cleared, so this branch
            // is still taken.
            if (path2.equals("") || mAllImgPath.isEmpty()) {
                mUserInfoPresenter.saveInfo(AppConstants.userToken_Community(UserInfoActivity.this),
                        AppConstants.userId_Community(UserInfoActivity.this),
                        mEtUserNickname.getText().toString().trim(),
                        mEtUserRealName.getText().toString().trim(),
                        mSexType,
                        mEtUserIdcard.getText().toString().trim(),//身份证号
                        "",//hunyin
                        mEducationType,
                        mEtUserJob.getText().toString().trim(),
                        path1,//头像图片
                        mEtUserEmail.getText().toString().trim(),
                        "",//生日
                        ""//地址
                );
            } else {
                // Only the list's single entry is uploaded; its value is the gallery path or the
                // crop output path.
                List<File> list = new ArrayList<File>();
                File file = new File(mAllImgPath.get(0).getValue());
                list.add(file);
                //文件上传
                mUserInfoPresenter.upload(AppConstants.userToken_Community(UserInfoActivity.this), list);
            }
        }
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(UserInfoActivity.this, msg);
    }

    @Override
    public void showUserInfo(String uesr_face, String current_community, String user_nickname, String uesr_real_name,
                             String uesr_sexy, String uesr_idcard, String user_education, String user_job, String user_email) {
        // The save calls read the edit fields' current text; path1, mSexType and mEducationType
        // are the values they take from here.
        path1 = uesr_face;
        mSexType = uesr_sexy;
        mIDCard = uesr_idcard;
        mEducationType = user_education;
        mEmail = user_email;
        mNickName = user_nickname;
        mRealName = uesr_real_name;
        mJob = user_job;
        // The avatar is loaded from its URL and drawn through GlideCircleTransform.
        Glide.with(UserInfoActivity.this).load(uesr_face)
                .transform(new GlideCircleTransform(UserInfoActivity.this))
                .into(mIvUesrFace);
        mTvCurrentCommunity.setText(current_community);
        mEtUserNickname.setText(user_nickname);
        mEtUserRealName.setText(uesr_real_name);
        // Any value other than "0", "1" or "2" leaves the sex label as it was, while mSexType
        // still keeps the raw value.
        if (uesr_sexy.equals("0")) {
            mTvUserSexy.setText("保密");
        } else if (uesr_sexy.equals("1")) {
            mTvUserSexy.setText("男");
        } else if (uesr_sexy.equals("2")) {
            mTvUserSexy.setText("女");
        }
        mEtUserIdcard.setText(uesr_idcard);
        // Normalizes the code so that parseInt below cannot throw: "0" to "9" pass through
        // unchanged, and any other string, such as "" or "10", becomes "-1". -1 matches no case in
        // the next switch, so the education label keeps its current text.
        switch (user_education) {
            case "0":
                user_education = "0";
                break;
            case "1":
                user_education = "1";
                break;
            case "2":
                user_education = "2";
                break;
            case "3":
                user_education = "3";
                break;
            case "4":
                user_education = "4";
                break;
            case "5":
                user_education = "5";
                break;
            case "6":
                user_education = "6";
                break;
            case "7":
                user_education = "7";
                break;
            case "8":
                user_education = "8";
                break;
            case "9":
                user_education = "9";
                break;
            default:
                user_education = "-1";
                break;
        }
        switch (Integer.parseInt(user_education)) {
            case 0:
                mTvUserEducation.setText("未填");
                break;
            case 1:
                mTvUserEducation.setText("博士");
                break;
            case 2:
                mTvUserEducation.setText("硕士");
                break;
            case 3:
                mTvUserEducation.setText("本科");
                break;
            case 4:
                mTvUserEducation.setText("大专");
                break;
            case 5:
                mTvUserEducation.setText("中专");
                break;
            case 6:
                mTvUserEducation.setText("高中");
                break;
            case 7:
                mTvUserEducation.setText("初中");
                break;
            case 8:
                mTvUserEducation.setText("小学");
                break;
            case 9:
                mTvUserEducation.setText("其他");
                break;
        }
        mEtUserJob.setText(user_job);
        mEtUserEmail.setText(user_email);
    }

    @Override
    public void success() {

    }

    /**
     * Ends the save flow begun by the button: the loading dialog closes before the toast and
     * refresh notices.
     */
    @Override
    public void saveSuccess() {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(UserInfoActivity.this, "修改信息成功");
        // Tells the listeners registered as "MainMyFragment" and "MainNeighbourhoodFragment" to
        // refresh, using the "UserInfoSuccess" key.
        AppConstants.getNotifyListener("MainMyFragment").getDate("UserInfoSuccess", null);
        AppConstants.getNotifyListener("MainNeighbourhoodFragment").getDate("UserInfoSuccess", null);
    }

    @Override
    public void saveFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(UserInfoActivity.this, msg);
    }

    /**
     * Receives the URLs of the uploaded files. The first one becomes the avatar sent to saveInfo,
     * so an empty list would throw at path.get(0). The loading dialog stays open while that save
     * runs.
     */
    @Override
    public void uploadSuccess(List<String> path) {

        // The array is built only for the log line at the end of this method.
        final JSONArray imgurl = new JSONArray(path);

        // With an empty nickname the dialog closes, a toast is shown and saveInfo is not called. The
        // direct save in onClick runs no such check.
        if (mEtUserNickname.getText().toString().trim().equals("")) {
            requestLoadingDialog.dismiss();
            ToastUtil.showToast(UserInfoActivity.this, "昵称不能为空");
        } else {
            //保存用户信息
            mUserInfoPresenter.saveInfo(AppConstants.userToken_Community(UserInfoActivity.this),
                    AppConstants.userId_Community(UserInfoActivity.this),
                    mEtUserNickname.getText().toString().trim(),
                    mEtUserRealName.getText().toString().trim(),
                    mSexType,
                    mEtUserIdcard.getText().toString().trim(),//身份证号
                    "",//hunyin
                    mEducationType,
                    mEtUserJob.getText().toString().trim(),
                    path.get(0),//头像图片
                    mEtUserEmail.getText().toString().trim(),
                    "",//生日
                    ""//地址
            );
        }
        Log.e("imgnew", String.valueOf(imgurl));
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(UserInfoActivity.this, msg);
        requestLoadingDialog.dismiss();
    }

    /**
     * Handles a rejected token: the dialog is closed, the message shown, and this activity handed
     * to ExitUtil.exit.
     */
    @Override
    public void failureToken(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(UserInfoActivity.this, msg);
        ExitUtil.exit(UserInfoActivity.this, UserInfoActivity.this);
    }

    /**
     * Pairs with the restore at the start of onCreate, using the same two keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photoUri", photoUri);
        outState.putString("path2", path2);
    }

    /**
     * Deletes the SaveFileUtils SDPATH and SDPATH1 folders on every destroy; drr lies under
     * SDPATH, so the crop file goes with them.
     */
    @Override
    protected void onDestroy() {
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        bmp = null;
        super.onDestroy();
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is handled, and only the first result is read, because that
        // request asks for CAMERA alone.
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            boolean isallgranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isallgranted) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }


    /**
     * Opens a bottom sheet with gallery, camera and close options; the video option of the shared
     * layout is hidden. The window is pinned to the bottom and stretched to the display width.
     * Each option dismisses the dialog after starting its action.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(UserInfoActivity.this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.dialog_publish_choose, null));
        TextView tvChoosePhoto = (TextView) dialog.findViewById(R.id.choosePhoto);
        TextView tvTakePhoto = (TextView) dialog.findViewById(R.id.takePhoto);
        TextView tvTakeVideo = (TextView) dialog.findViewById(R.id.takeVideo);
        RelativeLayout rLayClose = (RelativeLayout) dialog.findViewById(R.id.rlay_close);
        tvTakeVideo.setVisibility(View.GONE);
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the picker for one image without its own camera button; the result comes
                // back under RESULT_LOAD_IMAGE as the "select_result" list.
                Intent intent = new Intent(UserInfoActivity.this, MultiImageSelectorActivity.class);
                // whether show camera 是否显示拍摄图片
                intent.putExtra("show_camera", false);
                // max select image amount 最大可选择图片数量
                intent.putExtra("max_select_count", 1);
                // select mode 选择模式
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });

        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onClick(View v) {
                photo();
                dialog.dismiss();
            }
        });

        rLayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        Display d = UserInfoActivity.this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = d.getWidth();//显示dialog的宽度
        dialogWindow.setAttributes(params);

        dialog.show();
    }



    /**
     * Starts the camera with a target file under tempImage on external storage, named by the
     * current time in milliseconds; a call at 1700000000000 ms writes 1700000000000.JPEG. path2
     * and photoUri are set only when storage is mounted; otherwise no intent starts and no message
     * appears. Any exception shows an "unable to open camera" toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            // Installs a VM policy built from a fresh builder before the file Uri is handed to the
            // camera app.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            // 指定开启系统相机的Action
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String state = Environment.getExternalStorageState();

            String path = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            File file = null;
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                Log.e("pathaaaaaaaa", "3333333");
                File file1 = new File(path);

                if (!file1.exists()) {
                    file1.mkdirs();
                }

                file = new File(path + System.currentTimeMillis() + ".JPEG");
                Log.e("pathaaaaaaaa", "222222");

            }
            if (file != null) {
                path2 = file.getPath();
                Log.e("pathaaaaaaaa", path2);
                photoUri = Uri.fromFile(file);
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                startActivityForResult(intent1, TAKE_PICTURE);
            }


        } catch (Exception e) {

            e.printStackTrace();
            ToastUtil.showToast(this, "无法打开相机");

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on its own request code; other codes pass through the switch with
        // no effect.
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == Activity.RESULT_OK) {

                    // photoUri, not data, locates the image, because the camera wrote to
                    // EXTRA_OUTPUT; this is why photoUri is kept across recreation.
                    startPhotoZoom(photoUri);

                }

                break;

            case RESULT_LOAD_IMAGE:
                if (resultCode == RESULT_OK && null != data) {
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    // Clearing before each add keeps only the last selected path; with
                    // max_select_count 1 there is only one.
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BaseKY baseKY = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        if (!mAllImgPath.isEmpty()) {
                            mAllImgPath.clear();
                        }
                        mAllImgPath.add(baseKY);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath);
                    try {
                        for (String path : mSelectPath) {
                            // Each chosen image is framed at 480 by 480 and shown round in the
                            // avatar view. path2 then gets a non-empty marker, so the save button
                            // takes the upload branch. A failed read only prints the stack trace
                            // and leaves the list entry in place.
                            Bitmap bm = Bimp.createFramedPhoto(480, 480, Bimp.revitionImageSize(path.toString()), 16);
                            gridviewInit(bm);
                            path2 = "buweikong";

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case CUT_PHOTO_REQUEST_CODE:

                if (resultCode == Activity.RESULT_OK) {

                    // drr names the file under SDPATH that startPhotoZoom chose.
                    Bitmap bm = Bimp.getLoacalBitmap(drr); //从本地取图片(在cdcard中获取)

                    bm = Bimp.createFramedPhoto(480, 480, bm, 16);
                    gridviewInit(bm);

                } else if (resultCode != Activity.RESULT_OK) {
                    // Dropping the entry added in startPhotoZoom makes the save button fall back
                    // to the direct save, even though path2 is set.
                    mAllImgPath.clear();
                }

                break;

        }

    }

    /**
     * Shows the bitmap cut round in the avatar view; the uploaded file is the one in mAllImgPath,
     * not this bitmap.
     */
    private void gridviewInit(Bitmap bitmap) {

        mIvUesrFace.setImageBitmap(Bimp.toRoundBitmap(bitmap));
    }

    /**
     * Sends the camera image to a crop activity. The file name comes from the current time as
     * yyyyMMddHHmmss, and two paths are built from it: drr under SDPATH, which is read back on the
     * crop result, and outUri, which is given to the crop as its output and stored as the upload
     * entry.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            // 截图后文件保存地址
            String pactureName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());  //设置文件名称

            //创建存储
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }

            drr = SaveFileUtils.SDPATH + pactureName + ".JPEG";
            //裁剪结果的保存地址
            Uri outUri = Uri.parse("file:///sdcard/formats/" + pactureName + ".JPEG");
            Log.i("pathaaaaaaaawwww", outUri.getPath());

            // The upload entry points at the crop output path. It is added before the crop
            // activity runs and is removed again when the crop returns without RESULT_OK.
            BaseKY baseKY = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", outUri.getPath());
            if (!mAllImgPath.isEmpty()) {
                mAllImgPath.clear();
            }
            mAllImgPath.add(baseKY);

            //intent.setDataAndType()函数里是设置要操作的数据，一般是uri，和要对该数据的操作类型。
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");

// aspectX aspectY 是宽高的比例
            if (Build.MODEL.contains("HUAWEI")) {//是否是华为
                intent.putExtra("aspectX", 9998);
                intent.putExtra("aspectY", 9999);
                intent.putExtra("outputX", 480);
                intent.putExtra("outputY", 480);
            } else {
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 480);// 输出图片大小
                intent.putExtra("outputY", 480);
            }

            intent.putExtra("output", outUri);// 设置输出的图片到这个路径
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            // The crop does not return a Bitmap in the result intent, so the image has to be read
            // from a file.
            intent.putExtra("return-data", false); //不以Bitmap形式随onActivityResult返回

            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);

        } catch (ActivityNotFoundException e) {

            // When no activity handles the crop action, the entry just added is removed, so saving
            // skips the upload.
            mAllImgPath.clear();
            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }

    }


}
