/*
 * Runs the attendance punch screen: a profile image and name, a live clock, the punch records for
 * a chosen day, and one punch button whose label and visibility follow today's record count and
 * the location status sent by the server. onCreate binds the views, loads today's records, starts
 * a background clock thread, and schedules a runnable that refreshes sign info every ten seconds.
 * SignPresenter answers through the SignView callbacks. A punch calls signIn directly unless the
 * status is "Outside". In that case a SignOutSideDialog collects a remark and an optional cropped
 * photo; the photo is uploaded first and its URL is passed to signIn from uploadSuccess. path,
 * photoUri, outsideRemark, oldTime and mLocationResult are shared between the click handlers,
 * activity results and presenter callbacks.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.SignNewAdapter;
import com.belvovio.propro.propro.bean.SignNewList;
import com.belvovio.propro.propro.dialog.SignOutSideDialog;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.LocationisPermissionUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks and receives the presenter's replies through the SignView methods, which
 * is where the punch button and record list are redrawn.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener, SignView {

    /**
     * Set by ButterKnife.bind in onCreate; these fields are null until that call.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_position)
    TextView mTvPosition;
    @Bind(R.id.tv_time_now)
    TextView mTvTimeNow;
    @Bind(R.id.tv_sign_type_bt)
    TextView mTvSignTypeBt;
    @Bind(R.id.rlay_sign)
    RelativeLayout mRlaySign;
    @Bind(R.id.sign_record)
    RecyclerView mRclvSignRecord;
    /**
     * 拍照请求码
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Request code of the crop activity started in startPhotoZoom; onActivityResult uses it to
     * tell the crop apart from TAKE_PICTURE (0).
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 1;
    /**
     * Request code of the camera permission prompt; onRequestPermissionsResult matches on it to
     * open the outside dialog once permission is granted.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    /**
     * Set by the outside dialog's image listener, and read when a TAKE_PICTURE result arrives so
     * that photo can be cropped.
     */
    private Uri photoUri;
    /**
     * Holds the most recently created outside dialog, so that remark callbacks and uploadSuccess
     * can dismiss it.
     */
    private SignOutSideDialog mSignOutSideDialog;

    /**
     * handler passes clock ticks to the UI thread and is replaced in initData; handler2 drives the
     * periodic sign-info refresh. onDestroy clears both.
     */
    private Handler handler = new Handler();
    private Handler handler2 = new Handler();
    /**
     * Loops until it is interrupted; onDestroy interrupts it.
     */
    private Thread clockThread;


    private SignPresenter mSignPresenter;
    /**
     * Today's date as yyyy-MM-dd, set once in initData. Comparing it with mTvDate decides whether
     * the punch button may show.
     */
    private String time = "";
    /**
     * Records for the date shown in mTvDate, replaced by signRecordSuccess. Its size chooses the
     * button label and the title of the success dialog.
     */
    private List<SignNewList> mSignNewLists = new ArrayList<>();
    /**
     * 照片路径
     */
    private String drr = "";
    /**
     * 裁剪后照片路径
     */
    private String path = "";

    /**
     * 随机生成的图片文件名
     */
    private String key = "";

    private String outsideImg = "";

    /**
     * 外勤打卡图片描述
     */
    private String outsideRemark = "";

    /**
     * 刷卡时间
     */
    private String oldTime = "";

    /**
     * Replaced by each signInfoSuccess. The UI branches on "Normal", "Outside" and "CrossProject";
     * any other value leaves the button's background and label as they were.
     */
    private String mLocationResult = "Normal";//用于判断当前刷卡（默认正常刷卡）

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_sign);
        ButterKnife.bind(this);

        // Must exist before initData, which calls ShowSignRecord at once.
        mSignPresenter = new SignPresenter(this,this);

        mIvBack.setOnClickListener(this);
        mRlaySign.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        initData();
        handler2 = new Handler();
        // The first sign-info request runs 100 ms after creation. r then re-posts itself, so it
        // repeats until onDestroy removes handler2's callbacks.
        handler2.postDelayed(r, 100);
    }

    @SuppressLint("HandlerLeak")
    private void initData() {
        // Zero-pads month and day below 10, so 3 and 7 become "03" and "07", while 12 and 25 stay
        // as they are. The year is not padded.
        time = TimeNowUtil.getYear()+"-"+(TimeNowUtil.getMonth()>=10?TimeNowUtil.getMonth():"0"+TimeNowUtil.getMonth())+"-"+(TimeNowUtil.getDay()>=10?TimeNowUtil.getDay():"0"+TimeNowUtil.getDay());

        mTvDate.setText(time);
        // signRecordSuccess receives this reply and draws the list and the punch button for today.
        mSignPresenter.ShowSignRecord(AppConstants.userToken(SignActivity.this),time);

        // Created on the UI thread, so handleMessage runs there and may touch mTvTimeNow. The
        // message's what value (100) is not checked.
        handler = new Handler(){

            @Override
            public void handleMessage(Message msg) {
                mTvTimeNow.setText((String)msg.obj);
            }
        };

        //开启一个线程，每隔一秒更新控件中的内容
        clockThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try{
                    while(true)
                    {
                        // A new formatter each tick keeps any SimpleDateFormat from being shared
                        // between threads.
                        String timeStr = new SimpleDateFormat("HH:mm:ss").format(new Date());
                        handler.sendMessage(handler.obtainMessage(100, timeStr));
                        // An interrupt during sleep throws InterruptedException and ends the loop.
                        // An interrupt that arrives outside sleep keeps the flag set, so the next
                        // sleep throws at once.
                        Thread.sleep(1000);
                    }
                }catch(InterruptedException e){
                    e.printStackTrace();
                }
            }
        });
        clockThread.start();
    }

    /**
     * Sends the token and the stored longitude and latitude to showSignInfo every 10 s. The reply
     * in signInfoSuccess updates mLocationResult and the button.
     */
    Runnable r = new Runnable() {
        public void run() {

            mSignPresenter.showSignInfo(AppConstants.userToken(SignActivity.this),AppConstants.location(SignActivity.this,"Longitude"),AppConstants.location(SignActivity.this,"Latitude"));
            handler2.postDelayed(this, 10000);//每隔10s执行
        }
    };

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message. This stops r from rescheduling
        // itself and drops queued clock ticks, and the interrupt then ends the clock loop.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
        if (clockThread != null) {
            clockThread.interrupt();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // Hides the soft keyboard first, but only if the window already has a decor view.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mTvDate) {//设置日期
            // The picker opens on the current date.
            Calendar c = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(this, 0, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // DatePicker months start at zero, hence month+1; month 0 and day 5 give
                    // "-01-05".
                    String date = year+"-"+((month+1)>=10?(month+1):("0"+(month+1)))+"-"+(dayOfMonth>=10?dayOfMonth:("0"+dayOfMonth));
                    mTvDate.setText(date);
                    // Any date other than time makes signRecordSuccess hide the punch button and
                    // pass false to the adapter.
                    mSignPresenter.ShowSignRecord(AppConstants.userToken(SignActivity.this),mTvDate.getText().toString());
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));


            dialog.show();
        } else if (v == mRlaySign) {//刷卡
            // With location services off, the user is sent to turn on GPS and nothing is sent.
            if (!LocationisPermissionUtil.isLocationEnabled(SignActivity.this)){
                LocationisPermissionUtil.toOpenGPS(SignActivity.this);
            }else {
                // The gap from the last record's time (oldTime) to now must exceed 15 in
                // getTimeDifference's units; otherwise a toast asks the user not to punch too
                // often.
                if(TimeNowUtil.getTimeDifference(oldTime,TimeNowUtil.getCurrentTime()) > 15){
                    if(mLocationResult.equals("Outside")){
                        // The first listener receives the photo URI chosen in the dialog; the
                        // second receives the remark when the user confirms.
                        mSignOutSideDialog = new SignOutSideDialog(this, SignActivity.this, new SignOutSideDialog.SignImgListener() {
                            @Override
                            public void refreshUI(Uri photoUri) {
                                SignActivity.this.photoUri = photoUri;
                            }
                        }, new SignOutSideDialog.SignOutsideListener() {
                            @Override
                            public void refreshUI(String imgRemark) {
                                outsideRemark = imgRemark;
                                // path is set only by startPhotoZoom and is cleared after a
                                // cancelled crop or a finished upload, so an empty path means
                                // there is no cropped photo. The punch then goes out with an empty
                                // image and the dialog closes here.
                                if (path.equals("")){//不带图片
                                    mSignPresenter.signIn(AppConstants.userToken(SignActivity.this),
                                            AppConstants.location(SignActivity.this, "Longitude"),
                                            AppConstants.location(SignActivity.this, "Latitude"),
                                            outsideRemark, "",AppConstants.location(SignActivity.this, "Address")
                                            , Build.MODEL);
                                    mSignOutSideDialog.dismiss();
                                }else {
                                    // The loop runs once, so the list holds the single cropped
                                    // file. signIn waits for uploadSuccess to supply the image
                                    // URL, and the dialog stays open until then.
                                    List<File> imgList = new ArrayList<File>();
                                    for (int i = 0; i < 1; i++) {
                                        File file = new File(path);
                                        imgList.add(file);
                                    }
                                    mSignPresenter.upload(AppConstants.userToken(SignActivity.this), imgList);
                                }
                                }
                        });
                        mSignOutSideDialog.show();
                    }else {
                        // Normal and cross-project punches send an empty remark and image.
                        mSignPresenter.signIn(AppConstants.userToken(SignActivity.this),
                                AppConstants.location(SignActivity.this, "Longitude"),
                                AppConstants.location(SignActivity.this, "Latitude"),
                                "", "",AppConstants.location(SignActivity.this, "Address")
                                , Build.MODEL);
                    }
                }else {
                    ToastUtil.showToast(SignActivity.this,"请勿频繁打卡");
                }
            }
        }
    }

    /**
     * Runs on every showSignInfo reply, both the 10 s refresh and the one after a punch. It
     * updates the status and profile, then recomputes the button from the current record list.
     * setFocusable(true) undoes the false set by signInfoFailed.
     */
    @Override
    public void signInfoSuccess(String departmentName, String islocation, String imgUrl, String realName, String loginTime) {
        mRlaySign.setFocusable(true);
        mLocationResult = islocation;
        Glide.with(this).load(imgUrl).transform(new GlideCircleTransform(this)).into(mIvFace);
        mTvName.setText(realName);
        mTvPosition.setText(departmentName+"-"+loginTime);

        Log.e("dasdas",islocation);

        // On any date other than today the button is hidden, whatever the status.
        if(!mTvDate.getText().toString().equals(time)){//不是今日则不显示刷卡
            mRlaySign.setVisibility(View.GONE);
        }else {
            // Normal: 0 records gives the start-of-work label, 1 gives end-of-work, and 2 or more
            // hides the button. Outside and CrossProject keep one label for every count and hide
            // the button at 2 or more; only Outside uses the sign_new_2 background.
            if(mLocationResult.equals("Normal")){
                mRlaySign.setBackgroundResource(R.drawable.sign_new_1);
                if (mSignNewLists.size() == 0){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("上班打卡");
                }else if (mSignNewLists.size() == 1){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("下班打卡");
                }else {
                    mRlaySign.setVisibility(View.GONE);
                    mTvSignTypeBt.setText("下班打卡");
                }
            }else  if(mLocationResult.equals("Outside")){
                mRlaySign.setBackgroundResource(R.drawable.sign_new_2);
                if (mSignNewLists.size() == 0){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("外勤打卡");
                }else if (mSignNewLists.size() == 1){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("外勤打卡");
                }else {
                    mRlaySign.setVisibility(View.GONE);
                    mTvSignTypeBt.setText("外勤打卡");
                }
            }else if(mLocationResult.equals("CrossProject")){
                mRlaySign.setBackgroundResource(R.drawable.sign_new_1);
                if (mSignNewLists.size() == 0){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("跨项目打卡");
                }else if (mSignNewLists.size() == 1){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("跨项目打卡");
                }else {
                    mRlaySign.setVisibility(View.GONE);
                    mTvSignTypeBt.setText("跨项目打卡");
                }
            }
        }
    }

    @Override
    public void signInfoFailed(String msg) {
        ToastUtil.showToast(this,msg);
        // Stays unfocusable until a later signInfoSuccess sets it back.
        mRlaySign.setFocusable(false);
    }

    @Override
    public void signRecordSuccess(List<SignNewList> signNewLists) {
        mSignNewLists = signNewLists;
        if (mSignNewLists.isEmpty()){
            // With no records, oldTime falls back to a fixed timestamp. Otherwise it takes the
            // check time of the last record, which the punch interval check compares with the
            // current time.
            oldTime = "2020-01-01 00:00:00";
        }else {
            oldTime = mSignNewLists.get(mSignNewLists.size() - 1).getUserCheckTime();
        }
        // true only when the list is for today; the adapter receives it together with the records.
        Boolean sign = false;
        if(time.equals(mTvDate.getText().toString())){
            sign = true;
            if(mLocationResult.equals("Normal")){
                mRlaySign.setBackgroundResource(R.drawable.sign_new_1);
                if (mSignNewLists.size() == 0){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("上班打卡");
                }else if (mSignNewLists.size() == 1){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("下班打卡");
                }else {
                    mRlaySign.setVisibility(View.GONE);
                    mTvSignTypeBt.setText("下班打卡");
                }
            }else  if(mLocationResult.equals("Outside")){
                mRlaySign.setBackgroundResource(R.drawable.sign_new_2);
                if (mSignNewLists.size() == 0){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("外勤打卡");
                }else if (mSignNewLists.size() == 1){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("外勤打卡");
                }else {
                    mRlaySign.setVisibility(View.GONE);
                    mTvSignTypeBt.setText("外勤打卡");
                }
            }else if(mLocationResult.equals("CrossProject")){
                mRlaySign.setBackgroundResource(R.drawable.sign_new_1);
                if (mSignNewLists.size() == 0){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("跨项目打卡");
                }else if (mSignNewLists.size() == 1){
                    mRlaySign.setVisibility(View.VISIBLE);
                    mTvSignTypeBt.setText("跨项目打卡");
                }else {
                    mRlaySign.setVisibility(View.GONE);
                    mTvSignTypeBt.setText("跨项目打卡");
                }
            }
        }else {
            mRlaySign.setVisibility(View.GONE);
        }

        // A new adapter and layout manager are built on each reply. Vertical scrolling is turned
        // off, so the list does not scroll on its own.
        final SignNewAdapter adapter = new SignNewAdapter(SignActivity.this, mSignNewLists,sign);
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvSignRecord.setLayoutManager(manager);
        mRclvSignRecord.setAdapter(adapter);

        // An item's button updates that punch. It applies the same location and interval checks as
        // the main button, then asks for confirmation.
        adapter.setOnItemBtClickListener(new SignNewAdapter.OnItemBtClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (!LocationisPermissionUtil.isLocationEnabled(SignActivity.this)){
                    LocationisPermissionUtil.toOpenGPS(SignActivity.this);
                }else {
                    if(TimeNowUtil.getTimeDifference(oldTime,TimeNowUtil.getCurrentTime()) > 15){
                        AlertDialog.Builder builder  = new AlertDialog.Builder(SignActivity.this);
                        builder.setMessage("确定要更新此次打卡记录吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(mLocationResult.equals("Outside")){
                                    // An outside update also needs mounted external storage and
                                    // camera permission. Without the permission it asks for it,
                                    // and onRequestPermissionsResult opens the dialog once
                                    // permission is granted.
                                    if ("mounted".equals(Environment.getExternalStorageState())) {
                                        if (ContextCompat
                                                .checkSelfPermission(SignActivity.this,
                                                        Manifest.permission.CAMERA) ==
                                                PackageManager.PERMISSION_GRANTED) {
                                            // 有调起相机拍照。
                                            mSignOutSideDialog = new SignOutSideDialog(SignActivity.this, SignActivity.this, new SignOutSideDialog.SignImgListener() {
                                                @Override
                                                public void refreshUI(Uri photoUri) {
                                                    Log.e("sdadsads","拍照剪裁");
                                                    SignActivity.this.photoUri = photoUri;

                                                }
                                            }, new SignOutSideDialog.SignOutsideListener() {
                                                @Override
                                                public void refreshUI(String imgRemark) {
                                                    outsideRemark = imgRemark;
                                                    if (path.equals("")){//不带图片
                                                        mSignPresenter.signIn(AppConstants.userToken(SignActivity.this),
                                                                AppConstants.location(SignActivity.this, "Longitude"),
                                                                AppConstants.location(SignActivity.this, "Latitude"),
                                                                outsideRemark, "",AppConstants.location(SignActivity.this, "Address")
                                                                , Build.MODEL);
                                                        mSignOutSideDialog.dismiss();
                                                    }else {
                                                        List<File> imgList = new ArrayList<File>();
                                                        for (int i = 0; i < 1; i++) {
                                                            File file = new File(path);
                                                            imgList.add(file);
                                                        }
                                                        mSignPresenter.upload(AppConstants.userToken(SignActivity.this), imgList);
                                                    }
                                                }
                                            });
                                            mSignOutSideDialog.show();

                                        }else {
                                            String[] mPermissionList = new String[]{
                                                    Manifest.permission.CAMERA,};
                                            ActivityCompat.requestPermissions(SignActivity.this, mPermissionList, RESULT_CODE_STARTCAMERA);
                                        }
                                    } else {
                                        ToastUtil.showToast(SignActivity.this, "sdcard已拔出，不能选择照片");
                                    }

                                }else {
                                    // An update sends the same arguments as a new punch.
                                    // signSuccess picks the "update" title from the record count.
                                    mSignPresenter.signIn(AppConstants.userToken(SignActivity.this),
                                            AppConstants.location(SignActivity.this, "Longitude"),
                                            AppConstants.location(SignActivity.this, "Latitude"),
                                            "", "",AppConstants.location(SignActivity.this, "Address")
                                            , Build.MODEL);

                                }
                                // Closes the confirmation on every branch, including the
                                // permission request and the storage toast.
                                dialog.dismiss();
                            }


                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }else {
                        ToastUtil.showToast(SignActivity.this,"请勿频繁打卡");
                    }
                }
            }
        });
    }


    //裁剪拍摄的照片
    private void startPhotoZoom(Uri uri) {
        try {

            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
            String name = sf.format(new Date());
            // An IOException here skips the crop entirely, and path keeps its earlier value.
            boolean b = SaveFileUtils.isFileExist("");//尝试创建目录
            if (!b) {
                SaveFileUtils.createSDDir("");
            }
            drr=SaveFileUtils.SDPATH + name + ".JPEG";
            Uri parse = Uri.parse("file:///sdcard/formats/" + name + ".JPEG");
            Log.i("pathaaaaaaaawwww",parse.getPath());
            key=time+"_"+ RodamString.getRandomString(8)+".png";
            // path is set before the crop finishes; a cancelled crop clears it again in
            // onActivityResult.
            path=parse.getPath();
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra("output", parse);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final
    int[] grantResults) {
        switch (requestCode) {
            case RESULT_CODE_STARTCAMERA://如果调用相机
                // grantResults can be empty when the request is cancelled, so the length is
                // checked before index 0 is read.
                boolean cameraPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (cameraPermission) {
                    //确认开启
                    mSignOutSideDialog = new SignOutSideDialog(SignActivity.this, SignActivity.this, new SignOutSideDialog.SignImgListener() {
                        @Override
                        public void refreshUI(Uri photoUri) {
                            SignActivity.this.photoUri = photoUri;
                        }
                    }, new SignOutSideDialog.SignOutsideListener() {
                        @Override
                        public void refreshUI(String imgRemark) {
                            outsideRemark = imgRemark;
                            if (path.equals("")){//不带图片
                                mSignPresenter.signIn(AppConstants.userToken(SignActivity.this),
                                        AppConstants.location(SignActivity.this, "Longitude"),
                                        AppConstants.location(SignActivity.this, "Latitude"),
                                        outsideRemark, "",AppConstants.location(SignActivity.this, "Address")
                                        , Build.MODEL);
                                mSignOutSideDialog.dismiss();
                            }else {
                                List<File> imgList = new ArrayList<File>();
                                for (int i = 0; i < 1; i++) {
                                    File file = new File(path);
                                    imgList.add(file);
                                }
                                mSignPresenter.upload(AppConstants.userToken(SignActivity.this), imgList);
                            }
                        }
                    });
                    mSignOutSideDialog.show();
                } else {
                    ToastUtil.showToast(SignActivity.this, "请开启应用拍照权限");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // Only a successful TAKE_PICTURE result moves on to cropping photoUri.
                    startPhotoZoom(photoUri); // 开始对图片进行裁剪处理
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK){
                    // 读取裁剪后的照片并交给外勤打卡弹窗显示
                    Bitmap bitmap = Bimp.createFramedPhoto(480, 480, Bimp.getLoacalBitmap(drr), 16);
                    AppConstants.getNotifyListener("SignOutSideDialog").getDate("setImg",bitmap);
                } else {
                    // A cancelled or failed crop clears path, so the outside punch goes ahead
                    // without an image.
                    path = "";
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void signRecordFailed(String msg){
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void uploadSuccess(List<String> imgList) {
        // The first returned URL becomes the punch image. Clearing path afterwards means the next
        // outside punch starts without a photo.
        mSignPresenter.signIn(AppConstants.userToken(SignActivity.this),
                AppConstants.location(SignActivity.this, "Longitude"),
                AppConstants.location(SignActivity.this, "Latitude"),
                outsideRemark, imgList.get(0),AppConstants.location(SignActivity.this, "Address")
                , Build.MODEL);
        path = "";
        if (mSignOutSideDialog != null) {
            mSignOutSideDialog.dismiss();
        }
    }


    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void signSuccess(String msg, String checkMsg) {
        // Counts 0 and 1 give checkMsg plus the success text, and 2 or more add the update prefix.
        // The count is read before the refresh below replaces the list.
        String title = "";
        if (mSignNewLists.size() == 0){
            title = checkMsg + "打卡成功";
        }else if (mSignNewLists.size() == 1){
            title = checkMsg + "打卡成功";
        }else {
            title = "更新"+checkMsg + "打卡成功";
        }
        AlertDialog.Builder builder  = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
        // Reloads today's records (time, not the date picked in mTvDate) and the sign info, so the
        // button and list show the new punch.
        mSignPresenter.ShowSignRecord(AppConstants.userToken(SignActivity.this),time);
        mSignPresenter.showSignInfo(AppConstants.userToken(SignActivity.this),AppConstants.location(SignActivity.this,"Longitude"),AppConstants.location(SignActivity.this,"Latitude"));
    }

    @Override
    public void signFailed(String msg) {
        AlertDialog.Builder builder  = new AlertDialog.Builder(SignActivity.this);
        builder.setTitle("打卡失败");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        // A token failure shows the message, then hands this activity to ExitUtil.exit.
        ExitUtil.exit(SignActivity.this,this);
    }
}
