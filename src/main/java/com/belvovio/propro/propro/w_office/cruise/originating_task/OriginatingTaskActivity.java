/*
 * Screen for raising a patrol task. The user picks a community, a location and a function item,
 * marks the state as normal or problem, can pick a follow person and copied staff, writes a remark
 * and attaches up to 20 photos. Picks come back through onActivityResult or through getDate, the
 * IDNotifyListener callback registered with AppConstants in initEvent. Each photo has an entry in
 * bmp, drr, mAllImgPath and mBase64, and these are removed together by index. On submit with
 * photos, every file goes to Qiniu on its own thread; when every upload has succeeded, mHandler
 * passes the key list to the presenter's taskSubmit.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.StaffList;
import com.belvovio.propro.propro.dialog.CruiseTermCommunityDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskDetailActivity;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.devio.takephoto.app.TakePhotoActivity;
import org.json.JSONArray;
import org.json.JSONObject;

public class OriginatingTaskActivity extends TakePhotoActivity implements View.OnClickListener, OriginatingTaskView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rlay_task_location)
    RelativeLayout mRlayTaskLocation;
    @Bind(R.id.tv_task_location)
    TextView mTvTaskLocation;
    @Bind(R.id.tv_task_status_normal)
    TextView mTvTaskStatusNormal;
    @Bind(R.id.tv_task_status_problem)
    TextView mTvTaskStatusProblem;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.tv_task_community)
    TextView mTvTaskCommunity;
    @Bind(R.id.tv_staff_name)
    TextView mTvStaffName;
    @Bind(R.id.tv_function)
    TextView mTvFunction;
    @Bind(R.id.rlay_function)
    RelativeLayout mRlayFunction;
    @Bind(R.id.tv_function_1)
    TextView mTvFunction1;
    @Bind(R.id.tv_function_2)
    TextView mTvFunction2;
    @Bind(R.id.tv_function_3)
    TextView mTvFunction3;
    @Bind(R.id.tv_staff_names)
    TextView mTvStaffNames;
    @Bind(R.id.rlay_staff)
    RelativeLayout mRlayStaff;
    @Bind(R.id.rlay_function_detail)
    RelativeLayout mRlayFunctionDetail;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.et_task_remark)
    EditText mEtTaskRemark;
    @Bind(R.id.rlay_task_community)
    RelativeLayout mRlayTaskCommunity;
    @Bind(R.id.rlay_patrols_assigned)
    RelativeLayout mRlayPatrolsAssigned;//巡检人
    private static final int TAKE_PICTURE = 0; //拍照Request Code
    private static final int RESULT_LOAD_IMAGE = 1; //相册Request Code
    /**
     * Request code for the runtime CAMERA permission request; onRequestPermissionsResult handles
     * only this code.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    /**
     * Set to 10 in initView and passed as (int)(dp * 1.6f) = 16 to Bimp.createFramedPhoto for each
     * thumbnail.
     */
    private float dp;
    private Uri photoUri;//原图的Uri
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    /**
     * drr's size is the photo count that caps the total at 20 (maxSize = 20 - drr.size()), and its
     * indexes line up with bmp for deletion.
     */
    public List<String> drr = new ArrayList<String>();//图片路径
    public List<Bitmap> bmp = new ArrayList<Bitmap>();//每张照片对应的bitmap
    private GridAdapter gridAdapter;//自定义适配器
    private String date;//上传文件名前缀的日期
    /**
     * Key is the upload name date_<8 random chars>.png and value is the local file path; submit
     * uploads one file per entry.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();//需要上传的所有图片
    private int savedImageCount = 0;//已经保存的图片数量
    private List<String> mBase64 = new ArrayList<>();//已经保存的每张图片的base64
    private ArrayList<String> mSelectPath;//选择出的图片位置
    /**
     * Path of the file the camera app is asked to write, set in photo().
     */
    private String path = "";

    private UploadManager uploadManager;//七牛云上传实例
    /**
     * Both stay empty until tokenSuccess runs; QINIU_SPACE ends with "/" and prefixes every
     * uploaded key.
     */
    private String QinNiuToken = "";//七牛云token
    private String QINIU_SPACE = "";//七牛云空间

    private OriginatingTaskPresenter mOriginatingTaskPresenter;
    private RequestLoadingDialog requestLoadingDialog;

    private String imageList = "[]";//图片集合
    private String type = "";
    /**
     * Holds "community/location" text built in getDate; an empty value blocks submit.
     */
    private String mLocationId = "";//地点id
    private String mFunctionId = "";//功能id
    /**
     * Starts as the current user's id in initView and is replaced by the follow-person result.
     */
    private String mFollowId = "";//跟随人id
    /**
     * JSON array string of copied staff ids; stays "[]" when none are chosen.
     */
    private String mStaffId = "[]";//员工
    private String normalState = "1";//事件状态 正常1 异常2
    /**
     * Comes from the "signId" preference and is replaced when a community is chosen in the dialog.
     */
    private String mProjectId = "0";//小区id

    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters. ButterKnife.bind must follow setContentView so the fields resolve.
        // initEvent must come before initView, because it creates the presenter that initView uses
        // for the token request.
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_task_originating);
        ButterKnife.bind(this);
        initEvent();
        initView();
        // The loading dialog is created in initEvent. Making it non-cancelable means only the
        // request and upload callbacks can close it.
        requestLoadingDialog.setCancelable(false);
    }

    /**
     * 状态栏颜色
     */
    private void setStatusBar() {
        // Runs only on API 23 and up. With the overrides below, the colour branch and the
        // light-status-bar call both run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);    /*设置状态栏全透明*/
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Returns a colour resource id, not a colour value.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return false;
    }

    private void initEvent() {
        // Registers this activity under the key "OriginatingTaskActivity" so getDate can receive
        // picks. The same string goes out as the "type" and "source" extras below. onClick handles
        // every tappable view.
        AppConstants.setNotifyListener("OriginatingTaskActivity", this);
        mIvBack.setOnClickListener(this);
        mRlayTaskCommunity.setOnClickListener(this);
        mRlayTaskLocation.setOnClickListener(this);
        mTvTaskStatusNormal.setOnClickListener(this);
        mTvTaskStatusProblem.setOnClickListener(this);
        mRlayPatrolsAssigned.setOnClickListener(this);
        mRlayFunction.setOnClickListener(this);
        mRlayStaff.setOnClickListener(this);
        mRlayFunctionDetail.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        mOriginatingTaskPresenter=new OriginatingTaskPresenter(this, this);
    }

    private void initView() {
        // The task starts in the normal state with the follow-person row hidden. Community name
        // and project id are read from the "user" preferences, defaulting to "" and "0".
        taskStatusChoose(0);
        SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        mTvTaskCommunity.setText(sharedPreferences.getString("signLocation", ""));
        mProjectId = sharedPreferences.getString("signId", "0");
        mFollowId = AppConstants.userId(this);

        // The token arrives later, through tokenSuccess or tokenFailed.
        mOriginatingTaskPresenter.acquireQinNiuToken(AppConstants.userToken(this));

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // This yyyy-MM-dd string prefixes every upload key, as in <date>_<8 random chars>.png.
        this.date = dateFormat.format(date);//得到 上传文件名前缀的日期
        /*
        * gridview
        * */
        dp = 10;
        // A transparent selector removes the press highlight from the grid cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();

        // Files above 1024 * 1024 bytes are sent in 512 * 1024-byte chunks, so a 3 MB file goes as
        // 6 chunks. With a null recorder, no chunk progress is kept between uploads.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .recorder(null)           // recorder分片上传时，已上传片记录器
                .zone(FixedZone.zone0)        // 设置区域
                .build();
        // 七牛上传管理器
        uploadManager = new UploadManager(config);

    }

    @Override
    public void onClick(View v) {
        // A single handler serves every tappable view, dispatching by identity.
        if (v == mIvBack) {
            // 获取当前视图
            View currentView = getWindow().peekDecorView();
            if (null != currentView) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mRlayTaskCommunity) {
            // The loading dialog is dismissed in getCommunitySuccess or getCommunityFailed.
            requestLoadingDialog.show();
            mOriginatingTaskPresenter.getCommunity(AppConstants.userToken(this));
        } else if (v == mRlayTaskLocation) {
            // Started without a result, so onActivityResult never sees this screen's pick.
            Intent intent = new Intent(this, TaskLoctionNewActivity.class);
            intent.putExtra("community", mTvTaskCommunity.getText().toString());
            intent.putExtra("projectId", mProjectId);
            intent.putExtra("type", "OriginatingTaskActivity");
            startActivity(intent);
        } else if (v == mTvTaskStatusNormal) {
            taskStatusChoose(0);
        } else if (v == mTvTaskStatusProblem) {
            taskStatusChoose(1);
        } else if (v == mRlayPatrolsAssigned) {
            Intent intent = new Intent(this, FollowPersonActivity.class);
            // Request code 101; onActivityResult accepts its data only with result code 2.
            startActivityForResult(intent, 101);
        } else if (v == mRlayFunction) {
            // The location check reads the shown text, not mLocationId.
            if (mTvTaskLocation.getText().toString().equals("")) {
                ToastUtil.showToast(this, "请先选择位置");
            } else {
                Intent intent = new Intent(this, FunctionActivity.class);
                intent.putExtra("source", "OriginatingTaskActivity");
                startActivity(intent);
            }
        } else if (v == mRlayStaff) {

            Intent intent = new Intent(this, CirculatedActivity.class);
            startActivity(intent);
        } else if (v == mRlayFunctionDetail) {
            // Opens only once a function item has been chosen, passing its id.
            if (!mFunctionId.equals("")) {
                Intent intent = new Intent(this, TaskDetailActivity.class);
                intent.putExtra("id", mFunctionId);
                startActivity(intent);
            }
        } else if (v == mBtSubmit) {
            // Remark, location and function are required; the follow person and copied staff are
            // optional.
            if (mEtTaskRemark.getText().toString().trim().equals("") || mLocationId.equals("") || mFunctionId.equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整！");
            } else {
                requestLoadingDialog.show();
                if (mAllImgPath.isEmpty()) {
                    // With no photos, the task is submitted at once with an empty image list "[]".
                    mOriginatingTaskPresenter.taskSubmit(AppConstants.userToken(this), mProjectId, mLocationId, mFunctionId, normalState, mEtTaskRemark.getText().toString().trim(), mFollowId, mStaffId, "[]");
                } else {
                    // 重新提交时清空上次上传结果
                    mUpImgKeyList.clear();
                    // All uploads start together. Keys land in mUpImgKeyList in the order they
                    // finish, not in grid order, and submission waits for mHandler.
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        upLoadingImgs(mAllImgPath.get(i).getValue(), mAllImgPath.get(i).getKey(), QinNiuToken);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        //删除存在目录下的图片
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        //清空bmp的图片
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        bmp.clear();
        drr.clear();
        super.onDestroy();
    }

    // 打开手机相册  或  拍照
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) layout.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) layout.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) layout.findViewById(R.id.takeVideo);
        RelativeLayout cancel = (RelativeLayout) layout.findViewById(R.id.rlay_close);

        takeVideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the free slots can be picked: with 7 photos already attached, up to 13
                // more.
                int maxSize = 20 - drr.size();
                Intent i = new Intent(OriginatingTaskActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                i.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // 最大图片选择数量
                i.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxSize);
                // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                i.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);

                startActivityForResult(i, RESULT_LOAD_IMAGE);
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
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        // Gravity bottom plus a width equal to the screen width makes the dialog a full-width
        // bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(p);
        dialog.show(); // 显示对话框
    }

    // 调用摄像头  拍照获  取图片
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            // 获取Uri，将图片写入到uri
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Intent open_carmera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdCardState = Environment.getExternalStorageState();
            String sdPath = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            File dir = null;
            File file = null;
            // The target file exists only when external storage is mounted. Otherwise file stays
            // null and the camera is not launched.
            if (Environment.MEDIA_MOUNTED.equals(sdCardState)) {
                // 保存图片到 tempImage 目录
                dir = new File(sdPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Each shot gets a unique name from the current milliseconds plus ".JPEG" under
                // tempImage.
                file = new File(sdPath + System.currentTimeMillis() + ".JPEG");
            }
            if (null != file) {
                path = file.getPath();
                Log.i("pathaaaaaaaa", path);
                // photoUri is kept in a field because the TAKE_PICTURE result passes it to
                // startPhotoZoom.
                photoUri = Uri.fromFile(file);// 根据file生产Uri
                open_carmera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(open_carmera, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Follow-person result. If the person picked is the current user, the shown name is
        // cleared but the id is kept, which equals the default from initView.
        if (resultCode == 2 && requestCode == 101) {
            mTvStaffName.setText(data.getStringExtra("staffName"));
            mFollowId = data.getStringExtra("staffId");
            if (mFollowId.equals(AppConstants.userId(this))) {
                mTvStaffName.setText("");
            }
        }
        switch (requestCode) {
            case TAKE_PICTURE:// 拍照
                // Nothing is added to the lists before the crop starts, so a cancelled camera shot
                // leaves them unchanged.
                if (drr.size() < 20) {
                    if (resultCode == RESULT_OK) {
                        startPhotoZoom(photoUri); //调用CUT_PHOTO_REQUEST_CODE（2）裁切图片 裁切完成后在（2）里处理
                    }
                }
                break;
            case RESULT_LOAD_IMAGE://多选
                // The picker's select limit of 20 - drr.size() is what keeps the total at 20 here.
                if (drr.size() < 20) {
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                            for (int i = 0; i < mSelectPath.size(); i++) {
                                // Every picked path gets its own random upload key, with the local
                                // path as the value.
                                BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                                mAllImgPath.add(baseKeyValue);
                            }
                            Log.e("6666mSelectPath", ":" + mSelectPath);
                            try {
                                // For each path: a scaled bitmap is made, its base64 is stored, a
                                // 480x480 framed thumbnail is added and the grid is rebuilt. drr
                                // gets the same SDPATH + ".JPEG" entry each time, so it stays
                                // aligned with bmp for counting and deletion.
                                for (String s : mSelectPath) {
                                    Bitmap revitionImageSize = Bimp.revitionImageSize(s.toString());
                                    String s1 = Bimp.bitmapToBase64(revitionImageSize);
                                    mBase64.add(s1);
                                    Bitmap bitmap = Bimp.createFramedPhoto(480, 480, revitionImageSize, (int) (dp * 1.6f));
                                    bmp.add(bitmap);
                                    gridviewInit();
                                    drr.add(SaveFileUtils.SDPATH + ".JPEG");
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                    baos.close();
                                    byte[] photoBytes = baos.toByteArray();
                                    String[] base64String = new String[1024 << 10];
                                    base64String[savedImageCount] = Base64.encodeToString(photoBytes, 0, photoBytes.length, Base64.DEFAULT);
                                    savedImageCount++;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                // The crop output path is the last drr entry, which startPhotoZoom added before
                // launching the crop app.
                if (resultCode == RESULT_OK) {
                    // 进行缩放并转化为Bitmap
                    Bitmap mBitmap = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String s2 = Bimp.bitmapToBase64(mBitmap);
                    mBase64.add(s2);
                    Bitmap bitmap = Bimp.createFramedPhoto(480, 480, mBitmap, (int) (dp * 1.6f));
                    bmp.add(bitmap);
                    gridviewInit();
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();
                        byte[] photoBytes = baos.toByteArray();
                        String[] base64String = new String[1024 << 10];
                        base64String[savedImageCount] = Base64.encodeToString(photoBytes, 0, photoBytes.length, Base64.NO_WRAP);
                        savedImageCount++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // After a cancelled crop, drr and mAllImgPath hold one more entry than bmp, and
                // that tail entry is dropped. For example, 3 photos plus a cancelled crop gives
                // drr = 4 and bmp = 3, so both lists go back to 3.
                if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
        }
    }

    private void gridviewInit() {
        // The adapter is rebuilt on every change to the photo list instead of being notified, and
        // the item click listener is attached again.
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 20) {
            bmp.size();
            gridView.setEnabled(true);
        } else {
            bmp.size();
        }
        gridView.getLayoutParams();
        // Three columns. The last cell is the add button while fewer than 20 photos are attached.
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) OriginatingTaskActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(OriginatingTaskActivity.this
                                .getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Only the trailing add cell reacts; photo cells use their own delete buttons. If
                // the camera permission is already granted, the album picker opens directly.
                // Otherwise the permission is requested, and a grant shows showDialog, which
                // offers both camera and album.
                if (position == bmp.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())) {
                        if (ContextCompat.checkSelfPermission(OriginatingTaskActivity.this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                            int maxSize = 20 - drr.size();
                            Intent i = new Intent(OriginatingTaskActivity.this, MultiImageSelectorActivity.class);
                            // 是否显示调用相机拍照
                            i.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                            // 最大图片选择数量
                            i.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxSize);
                            // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                            i.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                            startActivityForResult(i, RESULT_LOAD_IMAGE);
                        } else {
                            String[] s = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(OriginatingTaskActivity.this, s, RESULT_CODE_STARTCAMERA);
                        }
                    } else {
                        // When external storage is not mounted, a toast is shown and nothing
                        // opens.
                        Toast.makeText(
                                getApplicationContext(),
                                "sdcard已拔出，不能选择照片",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //自定义适配器
    public class GridAdapter extends BaseAdapter {

        private int selectedPosition = -1;
        private boolean shape;
        private LayoutInflater listContainer;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {

            this.listContainer = LayoutInflater.from(context);
        }

        public int getCount() {
            // The add cell is counted while below the limit: 5 photos give 6 cells, and 20 photos
            // give exactly 20 cells with no add cell.
            if (bmp.size() < 20) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        /**
         * Returns null here, and getItemId returns 0 for every position; this adapter's callers in
         * this class work only with positions.
         */
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // The ViewHolder stored in the tag lets recycled cells skip the inflate and lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(
                        R.layout.item_upload, null);
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                holder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                holder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            // The add cell shows the ic_photo icon and hides the delete button.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 20) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                // Delete recycles the bitmap, removes the same index from all four photo lists and
                // rebuilds the grid. If the lists fall out of step, a wrong entry is removed.
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmp.get(position).recycle();
                        bmp.remove(position);
                        drr.remove(position);
                        mAllImgPath.remove(position);
                        mBase64.remove(position);
                        gridviewInit();
                    }
                });
                //上传控件
                holder.btUpdloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public Button btDelaete;
            public Button btUpdloading;
        }
    }


    /**
     * 调用系统的裁剪功能
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        try {

            String str = "";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyyMMddhhmmss");
            Date now = new Date();
            str = simpleDateFormat.format(now);
            // The drr entry is the path the crop result reads back. The mAllImgPath entry is the
            // path of saveUri, where the crop app is told to write, together with a fresh upload
            // key.
            boolean isDirectory = SaveFileUtils.isFileExist("");
            if (!isDirectory) {
                SaveFileUtils.createSDDir("");
            }
            drr.add(SaveFileUtils.SDPATH + str + ".JPEG");

            Uri saveUri = Uri.parse("file:///sdcard/formats/" + str + ".JPEG");
            Log.i("pathaaaaaaaawwww", saveUri.getPath());
            BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", saveUri.getPath());
            mAllImgPath.add(baseKeyValue);
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Asks for a 1:1 crop saved as a 480x480 JPEG to saveUri. With return-data false, the
            // image comes back through that file and not in the result intent.
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");
            intent.putExtra("aspectX", 1);// 裁剪框比例
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);//输出的图片宽
            intent.putExtra("outputY", 480);//输出的图片高度
            intent.putExtra("output", saveUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);

        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera permission request is handled. A grant opens the choose dialog; a
        // refusal shows a toast.
        switch (requestCode) {
            case RESULT_CODE_STARTCAMERA:
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (granted) {
                    // 选择照片的时候
                    showDialog();
                } else {
                    ToastUtil.showToast(this, "请开启应用拍照权限");
                }
                break;
        }
    }

    private void taskStatusChoose(int i) {
        // 0 selects normal (state "1") and hides the follow-person row; 1 selects problem (state
        // "2") and shows it. Any other value changes nothing. Hiding the row does not reset
        // mFollowId.
        if (i == 0) {
            mTvTaskStatusNormal.setBackgroundResource(R.drawable.bg_task_bt_focused);
            mTvTaskStatusProblem.setBackgroundResource(R.drawable.bg_task_bt_normal);
            mRlayPatrolsAssigned.setVisibility(View.GONE);
            normalState = "1";
        } else if (i == 1) {
            mTvTaskStatusNormal.setBackgroundResource(R.drawable.bg_task_bt_normal);
            mTvTaskStatusProblem.setBackgroundResource(R.drawable.bg_task_bt_focused);
            mRlayPatrolsAssigned.setVisibility(View.VISIBLE);
            normalState = "2";
        }
    }

    @Override
    public void getDate(String from, Object object) {
        // Handles picks from other screens, keyed by from. "locationSuccess" only updates the
        // text; it leaves mLocationId and the function selection as they are.
        if (from.equals("locationSuccess")) {
            mTvTaskLocation.setText(object.toString());
        } else if (from.equals("functionSuccess")) {
            // Expects at least seven strings: 0 is the id, 1 and 2 are shown as "a/b", 3 is the
            // number, 4 is the work cycle, 5 is the picture count and 6 is the rectification
            // cycle.
            String[] valueStirng = (String[]) object;
            mFunctionId = valueStirng[0];
            mTvFunction.setText(valueStirng[1] + "/" + valueStirng[2]);
            mTvFunction1.setText("编号:" + valueStirng[3]);
            mTvFunction2.setText("工作周期:" + valueStirng[4]);
            mTvFunction3.setText("图片数:" + valueStirng[5] + ",整改周期" + valueStirng[6] + ",详细>>");
        } else if (from.equals("staffInfo")) {
            List<StaffList> staffLists = (List<StaffList>) object;
            String name = "";
            List<String> idList = new ArrayList<>();
            // Ids go into a JSON array and names are joined with "/". For staff A and B this gives
            // ["idA","idB"] and "A/B" once the trailing "/" is cut.
            for (int i = 0; i < staffLists.size(); i++) {
                idList.add(i, staffLists.get(i).getId());
                name += staffLists.get(i).getName() + "/";
            }
            JSONArray jsonArray = new JSONArray(idList);
            mStaffId = jsonArray.toString();
            mTvStaffNames.setText(name.substring(0, name.length() - 1));
        }else if (from.equals("locationInfo")){
            // A new location clears the function selection, which onClick allows only after a
            // location is chosen. mLocationId becomes "community/location", for example "X/Gate".
            mFunctionId = "";
            mTvFunction.setText("");
            mTvFunction1.setText("");
            mTvFunction2.setText("");
            mTvFunction3.setText("");
            mTvTaskLocation.setText(object.toString());
            mLocationId = mTvTaskCommunity.getText().toString()+"/"+object.toString();
        }
    }


    /**
     * 调用七牛上传图片
     */
    private void upLoadingImgs(final String filePath, final String key, String tokenQiNiu) {
        // Each file uploads on its own thread. A success adds QINIU_SPACE + key to mUpImgKeyList.
        // When that list reaches the size of mAllImgPath, message 819 triggers the submit. A
        // failed upload adds no key, so with 3 photos and one failure the count stops at 2 and
        // this round never submits.
        new Thread() {
            @Override
            public void run() {
                uploadManager.put(filePath, key, tokenQiNiu,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {

                                if (info.isOK()) {
                                    Log.i("qiniu", "Upload Success");
                                    mUpImgKeyList.add(QINIU_SPACE + key);
                                } else {
                                    Log.i("qiniu", filePath);
                                    Log.i("qiniu", "Upload Fail");
                                    requestLoadingDialog.dismiss();
                                    ToastUtil.showToast(OriginatingTaskActivity.this, "图片上传失败，请重新提交");
                                }
                                Log.i("qiniu", key + ",/r/n " + info + ",/r/n " + res);
                                Log.e("qiniu", mUpImgKeyList.size() + "//////" + mAllImgPath.size());
                                if (mUpImgKeyList.size() == mAllImgPath.size()) {
                                    Log.e("qiniu", mUpImgKeyList.size() + "*******" + mAllImgPath.size());
                                    mHandler.sendEmptyMessage(819);
                                }
                            }
                        }, null);
            }
        }.start();
    }

    /**
     * Bucket-prefixed keys of the uploads that succeeded in the current submit; it is cleared each
     * time submit is pressed with photos.
     */
    private List<String> mUpImgKeyList = new ArrayList<>();

    /**
     * Created with the activity, on the main thread, so taskSubmit runs there. 819 is the message
     * code shared with upLoadingImgs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 819) {
                // Serialises the keys as a JSON array string, for example
                // ["<space>/a.png","<space>/b.png"].
                JSONArray jsonArray = new JSONArray(mUpImgKeyList);
                String s = jsonArray.toString();
                Log.d("6666666666", s);
                mOriginatingTaskPresenter.taskSubmit(AppConstants.userToken(OriginatingTaskActivity.this), mProjectId, mLocationId, mFunctionId, normalState, mEtTaskRemark.getText().toString().trim(), mFollowId, mStaffId, s);
            }
        }
    };

    @Override
    public void getCommunitySuccess(List<CommunityList> data) {
        // The loading dialog is dismissed first. An empty list shows a toast instead of the
        // picker.
        requestLoadingDialog.dismiss();
        if (data.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的地点");
        } else {
            new CruiseTermCommunityDialog(this, data, new CruiseTermCommunityDialog.Listener() {
                @Override
                public void refreshUI(String id, String name, String s) {
                    // A new community replaces the project id and name, and clears location and
                    // function so both must be picked again before submit.
                    mProjectId=id;
                    mTvTaskCommunity.setText(name);
                    mLocationId = "";
                    mTvTaskLocation.setText("");
                    mFunctionId= "";
                    mTvFunction.setText("");
                    mTvFunction1.setText("");
                    mTvFunction2.setText("");
                    mTvFunction3.setText("");
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String msg) {
        // Closes the loading dialog and shows the failure message.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void tokenSuccess(String msg, String object) {
        // msg is the upload token and object is the space prefix. The added "/" makes key "a.png"
        // upload as "<space>/a.png".
        QinNiuToken = msg;
        QINIU_SPACE = object + "/";
    }

    @Override
    public void tokenFailed(String msg) {
        // Only a toast is shown; QinNiuToken keeps its previous value, empty unless an earlier
        // request succeeded.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void submitSuccess() {
        // Hides the keyboard, then finishes; onDestroy then deletes the photo folders and recycles
        // the bitmaps.
        requestLoadingDialog.dismiss();
        Log.e("66666666", "tijiaochenggong");

        View currentView = getWindow().peekDecorView();
        if (null != currentView) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        // The screen and all photos stay, so pressing submit again clears mUpImgKeyList and
        // uploads every photo again.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
        Log.e("66666666", "tijiaoshibai");
    }

    @Override
    public void failureToken(String message) {
        // After the toast, control passes to ExitUtil.exit with this activity.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

}
