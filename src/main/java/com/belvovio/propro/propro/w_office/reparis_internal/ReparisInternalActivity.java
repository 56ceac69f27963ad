/*
 * Screen for adding an internal repair request: the user fills in phone, place, time and remark,
 * and picks location, department, feedback channel and up to three category levels from lists that
 * ReparisInternalPresenter loads. Presenter results come back through the ReparisInternalView
 * callbacks, which open pick dialogs or fill fields. The activity registers itself in AppConstants
 * as a notify listener, and a finished voice recording is handled through getDate. Pictures from
 * the camera (then crop) or the multi-image picker go into the index-aligned lists drr, bmp,
 * mAllImgPath and mBase64, and the grid adapter reads bmp. Submit first uploads pictures, then the
 * voice file, and each upload callback starts the next step until SubmitReparis runs.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.dialog.BaseKeyValueDialog;
import com.belvovio.propro.propro.dialog.ChooseClassifyDialog;
import com.belvovio.propro.propro.dialog.CommunityDialog;
import com.belvovio.propro.propro.dialog.FrequencyDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.soundRecorder.PlaybackDialogFragment;
import com.belvovio.propro.util.soundRecorder.RecordAudioDialogFragment;
import com.belvovio.propro.util.soundRecorder.RecordingItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;

/**
 * 内部报修添加
 */
public class ReparisInternalActivity extends BaseActivity implements View.OnClickListener, ReparisInternalView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.et_choose_time)
    EditText mEtChooseTime;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.tv_community)
    TextView mTvCommunity;
    @Bind(R.id.rlay_community)
    RelativeLayout mRlayCommunity;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.tv_operation)
    TextView mTvOperation;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.rlay_tip)
    RelativeLayout rlayTip;
    @Bind(R.id.tv_operation_delete)
    TextView mTvOperationDelete;
    @Bind(R.id.rlay_depart)
    RelativeLayout mRlayDepart;
    @Bind(R.id.tv_depart)
    TextView mTvDepart;
    @Bind(R.id.tv_feedback_way)
    TextView mTvFeedbackWay;
    @Bind(R.id.tv_choose_classify_1)
    TextView mTvChooseClassify1;
    @Bind(R.id.tv_choose_classify_2)
    TextView mTvChooseClassify2;
    @Bind(R.id.tv_choose_classify_3)
    TextView mTvChooseClassify3;
    @Bind(R.id.rlay_feedback_way)
    RelativeLayout mRlayFeedbackWay;
    @Bind(R.id.rlay_choose_classify_1)
    RelativeLayout mRlayChooseClassify1;
    @Bind(R.id.rlay_choose_classify_2)
    RelativeLayout mRlayChooseClassify2;
    @Bind(R.id.rlay_choose_classify_3)
    RelativeLayout mRlayChooseClassify3;
    /**
     * These two views are hidden and shown together with the level-2 and level-3 category rows.
     */
    @Bind(R.id.v_choose_classify_2)
    View mVChooseClassify2;
    @Bind(R.id.v_choose_classify_3)
    View mVChooseClassify3;
    private GridAdapter gridAdapter;
    private RequestLoadingDialog requestLoadingDialog;
    private ReparisInternalPresenter mReparisInternalPresenter;
    /**
     * Stays "0" until a feedback way is picked in feedbackWaySuccess's dialog; it is sent as the
     * source channel in every SubmitReparis call.
     */
    private String mSourceChannel = "0";
    private String mCategoryCode = "";
    /**
     * "0" marks a level as not chosen; chooseClassify2Success and chooseClassify3Success set the
     * lower levels back to "0" whenever the level above changes.
     */
    private String mCategoryLevel1 = "0";
    private String mCategoryLevel2 = "0";
    private String mCategoryLevel3 = "0";
    /**
     * Lists for the level-2 and level-3 dialogs, replaced by chooseClassify2Success and
     * chooseClassify3Success.
     */
    private List<BaseKeyValue> mChooseClassifys2 = new ArrayList<>();
    private List<BaseKeyValue> mChooseClassifys3 = new ArrayList<>();
    /**
     * Set to 10 in initData; each thumbnail gets a frame width of (int)(10 * 1.6f) = 16 from
     * createFramedPhoto.
     */
    private float frameDp;
    /**
     * Request codes 0, 1 and 2 (crop) tell onActivityResult which screen returned; camera
     * permission uses 1000.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * drr, bmp, mAllImgPath and mBase64 share indexes: entry i in each belongs to the same
     * picture, and the grid's delete button removes position i from all four.
     */
    public List<String> drr = new ArrayList<String>();
    /**
     * Framed thumbnails for the grid; the adapter's cell count is derived from this list's size.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * File Uri the camera writes to, kept for the crop step in onActivityResult.
     */
    private Uri photoUri;
    /**
     * Day in yyyy-MM-dd form, used as the prefix of each generated upload name.
     */
    private String date;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private ArrayList<String> mSelectPath;
    /**
     * Key is a generated name (date, "_", eight random characters, ".png"); value is the local
     * file path, which is what submit uploads.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();
    private int uploadIndex = 0;
    private List<String> mBase64 = new ArrayList<>();
    private static final int CUT_PHOTO_REQUEST_CODE = 2;//剪切
    private String path = "";
    /**
     * "" until getPersonInfoSuccess or the location dialog supplies one; submit and the department
     * lookup both refuse to run without it.
     */
    private String mProjectId = "";
    private String mDepartId = "0";
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 0x123;
    /**
     * Path of the finished recording, or "" when there is none; submit picks its upload branch
     * from this.
     */
    private String soundpath = "";
    /**
     * Stays "" unless the Intent type is "2"; sent as the last SubmitReparis argument.
     */
    private String deviceKey = "";
    /**
     * The pictures' returned list as JSON, kept by uploadSuccess type 2 for the submit after the voice.
     */
    private String imgs = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reparis_internal);
        // Binding must come before the listener lines below, which would otherwise dereference
        // null fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mEtChooseTime.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mRlayCommunity.setOnClickListener(this);
        mTvOperation.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvOperationDelete.setOnClickListener(this);
        mRlayDepart.setOnClickListener(this);
        mRlayFeedbackWay.setOnClickListener(this);
        mRlayChooseClassify1.setOnClickListener(this);
        mRlayChooseClassify2.setOnClickListener(this);
        mRlayChooseClassify3.setOnClickListener(this);
        // Registers under "ReparisInternalActivity" so that a sender can reach getDate with
        // "recordSuccess" once a recording ends.
        AppConstants.setNotifyListener("ReparisInternalActivity", this);
        mReparisInternalPresenter = new ReparisInternalPresenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        // Not cancelable, so the user waits until a presenter callback dismisses it.
        requestLoadingDialog.setCancelable(false);
        mEtMobile.setText(AppConstants.mobile(this));
        // The time picker is built before initData so the time field already holds the current
        // time.
        timePickerView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // "1" means no device. "2" pre-fills the address and deviceKey from the Intent. Any other
        // value, or none (the office tab passes no extras), keeps the defaults.
        switch (String.valueOf(getIntent().getStringExtra("type"))) {
            // String.valueOf turns a missing extra into the text "null", so the switch never gets
            // null and just keeps the defaults.
            case "1":
                deviceKey = "";
                break;
            case "2":
                mEtAddress.setText(getIntent().getStringExtra("address"));
                deviceKey = getIntent().getStringExtra("deviceKey");
                break;
        }
        //获取基础信息
        mReparisInternalPresenter.personal(AppConstants.userToken(this));
        // The lower category rows stay hidden until the matching success callback gets a non-empty
        // list.
        mRlayChooseClassify2.setVisibility(View.GONE);
        mRlayChooseClassify3.setVisibility(View.GONE);
        mVChooseClassify2.setVisibility(View.GONE);
        mVChooseClassify3.setVisibility(View.GONE);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        this.date = sdf.format(date);
        frameDp = 10;
        // A color drawable of 0 is fully transparent, so tapping a cell draws no highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridviewInit();
    }

    /**
     * 删除文件或目录
     */
    private boolean delete(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            Toast.makeText(getApplicationContext(), "删除文件失败:" + fileName + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (file.isFile()) {
                return deleteSingleFile(fileName);
            } else {
                return deleteDirectory(fileName);
            }
        }
    }

    /**
     * 删除单个文件
     */
    private boolean deleteSingleFile(String filePath) {
        // Besides deleting, a successful call resets the record controls (record button shown,
        // delete hidden, time "00:00"), so the directory delete also does this for each file it
        // removes.
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                mTvOperation.setVisibility(View.VISIBLE);
                mTvOperationDelete.setVisibility(View.GONE);
                mTvTime.setText("00:00");
                return true;
            } else {
                Toast.makeText(getApplicationContext(), "删除单个文件" + filePath + "失败！", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(getApplicationContext(), "删除单个文件失败：" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 删除文件夹以及目录下的文件
     */
    private boolean deleteDirectory(String filePath) {
        // Deletes depth-first and stops at the first failed child; the directory itself is removed
        // only after all its contents are gone, since a non-empty directory cannot be deleted.
        boolean flag = true;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // Adds the trailing separator so the path in the messages below always ends in one.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Toast.makeText(getApplicationContext(), "删除目录失败：" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
        File[] files = dirFile.listFiles();

        // 遍历删除文件夹下的所有文件(包括子目录)
        for (File file : files) {
            if (file.isFile()) {
                // 删除子文件
                flag = deleteSingleFile(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (file.isDirectory()) {
                // 删除子目录
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            Toast.makeText(getApplicationContext(), "删除目录失败！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            Toast.makeText(getApplicationContext(), "删除目录：" + filePath + "失败！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 时间选择器
     */
    private CustomDatePicker customDatePickerStart;
    private String timePickerStart;

    /**
     * The picker starts at the current minute and ends at the fixed bound in the call; it returns
     * "yyyy-MM-dd HH:mm", and ":00" is appended so the field always holds seconds too.
     */
    private void timePickerView() {
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mEtChooseTime.setText(timePickerStart + ":00");
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mEtChooseTime.setText(time + ":00");
            }
        }, timePickerStart, "2049-12-31 23:59"); // 日期格式：yyyy-MM-dd HH:mm
        customDatePickerStart.showSpecificTime(true); // 显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动
    }


    /**
     * 照片选择
     */
    private void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 3) {
            bmp.size();
            gridView.setEnabled(true);
        } else {
            bmp.size();
        }
        gridView.getLayoutParams();
        // Three columns, so with at most three pictures shown plus the add tile the grid holds one
        // or two rows.
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                InputMethodManager imm = (InputMethodManager) ReparisInternalActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ReparisInternalActivity.this
                        .getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The add tile is the cell just after the last picture, so its position equals
                // bmp.size(); tapping a picture only hides the keyboard.
                if (position == bmp.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        if (ContextCompat.checkSelfPermission(ReparisInternalActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else {
                            String[] perms = new String[]{android.Manifest.permission.CAMERA};
                            // The result comes back to onRequestPermissionsResult under 1000,
                            // which opens the same choice dialog when granted.
                            ActivityCompat.requestPermissions(ReparisInternalActivity.this, perms, RESULT_CODE_STARTCAMERA);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Views are matched by identity with the bound fields, so each branch handles exactly one
     * control.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mRlayCommunity) {
            // The loading dialog is dismissed by getCommunitySuccess or getCommunityFailed.
            requestLoadingDialog.show();
            mReparisInternalPresenter.getCommunity(AppConstants.userToken(this));
        } else if (v == mRlayDepart) {
            // Departments are looked up per project, so a location must be chosen (or filled in by
            // the personal info) first.
            if (mProjectId.equals("")) {
                ToastUtil.showToast(this, "请先选择项目");
            } else {
                requestLoadingDialog.show();
                mReparisInternalPresenter.getDepart(AppConstants.userToken(this), mProjectId);
            }
        } else if (v == mEtChooseTime) {
            // The picker opens at the time computed in timePickerView, not at the value currently
            // shown in the field.
            customDatePickerStart.show(timePickerStart);
        } else if (v == mTvOperation) {
            final RecordAudioDialogFragment r = RecordAudioDialogFragment.newInstance("1");
            r.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
            r.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                @Override
                public void onCancel() {
                    r.dismiss();
                }
            });
        } else if (v == mTvTime) {
            // "00:00" means no recording, so tapping does nothing; otherwise the stored path and
            // length from "sp_name_audio" are played back.
            if (!mTvTime.getText().toString().equals("00:00")) {
                RecordingItem item = new RecordingItem();
                SharedPreferences mSharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                String str = mSharedPreferences.getString("audio_path", "");
                long elpased = mSharedPreferences.getLong("elpased", 0);
                item.setFilePath(str);
                // The stored length is a long in milliseconds and is cast to int for the playback
                // item.
                item.setLength((int) elpased);
                PlaybackDialogFragment f1 = PlaybackDialogFragment
                        .newInstance(item);
                f1.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
            }
        } else if (v == mTvOperationDelete) {
            SharedPreferences mSharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
            String str = mSharedPreferences.getString("audio_path", "");
            // delete() also resets the record controls when the file is removed. The stored path
            // and length, and soundpath, are cleared afterwards either way.
            delete(str);
            soundpath = "";
            SharedPreferences.Editor mEditor = getSharedPreferences("sp_name_audio", MODE_PRIVATE).edit();
            mEditor.clear();
            mEditor.apply();
        } else if (v == mRlayFeedbackWay) {
            requestLoadingDialog.show();
            mReparisInternalPresenter.getFeedbackWay(AppConstants.userToken(this));
        } else if (v == mRlayChooseClassify1) {
            requestLoadingDialog.show();
            // Level 1 is requested with an empty parent code; deeper levels pass the chosen
            // parent's code.
            mReparisInternalPresenter.getChooseClassify1(AppConstants.userToken(this), "");
        } else if (v == mRlayChooseClassify2) {
            // Picking a level-2 entry asks for its level-3 children; chooseClassify3Success then
            // clears any earlier level-3 choice.
            new ChooseClassifyDialog(this, mChooseClassifys2, new ChooseClassifyDialog.Listener() {
                @Override
                public void refreshUI(String level, String code, String str) {
                    mTvChooseClassify2.setText(str);
                    mCategoryCode = code;
                    mCategoryLevel2 = level;
                    mReparisInternalPresenter.getChooseClassify3(AppConstants.userToken(ReparisInternalActivity.this), code);
                }
            }).show();
        } else if (v == mRlayChooseClassify3) {
            new ChooseClassifyDialog(this, mChooseClassifys3, new ChooseClassifyDialog.Listener() {
                @Override
                public void refreshUI(String level, String code, String str) {
                    mTvChooseClassify3.setText(str);
                    mCategoryCode = code;
                    mCategoryLevel3 = level;
                }
            }).show();
        } else if (v == mBtSubmit) {
            // One counter serves all the loops below; each branch starts it at 0 and runs only one
            // loop.
            int index = 0;
            String phone = mEtMobile.getText().toString().trim();
            String place = mEtAddress.getText().toString().trim();
            String content = mEtRemark.getText().toString().trim();
            // Place and location are required; the phone number is then checked by
            // CheckMobile.isPhone, and a false result stops the submit.
            if (place.equals("") || mProjectId.equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整");
                return;
            }
            if (!CheckMobile.isPhone(this, phone)) {
                return;
            }
            // With no remark a voice recording is required: pictures plus voice upload with type
            // 2, voice alone uploads with "1", and no voice only shows the toast, even when
            // pictures exist.
            if (content.equals("")) {
                if (!mAllImgPath.isEmpty() && !soundpath.equals("")) {
                    requestLoadingDialog.show();
                    List<File> uploadImg = new ArrayList<>();
                    for (; index < mAllImgPath.size(); index++) {
                        uploadImg.add(new File(mAllImgPath.get(index).getValue()));
                    }
                    // Type 2 means pictures first, then the voice; uploadSuccess stores the
                    // picture JSON and starts the voice upload with "2".
                    mReparisInternalPresenter.upload(AppConstants.userToken(this), uploadImg, 2);
                } else if (mAllImgPath.isEmpty() && (!soundpath.equals(""))) {
                    requestLoadingDialog.show();
                    List<File> soundImg = new ArrayList<>();
                    // Runs once, so the list holds exactly the one voice file.
                    for (; index < 1; index++) {
                        soundImg.add(new File(soundpath));
                    }
                    mReparisInternalPresenter.uploadSound(AppConstants.userToken(this), soundImg, "1");
                } else if (soundpath.equals("")) {
                    ToastUtil.showToast(this, "文字、语音必填一个");
                }
            } else {
                // With a remark, pictures only use type 1 (submit right after), pictures plus
                // voice use type 2, voice alone uses "1", and nothing attached submits directly.
                if (!mAllImgPath.isEmpty() && soundpath.equals("")) {
                    requestLoadingDialog.show();
                    List<File> uploadImg = new ArrayList<>();
                    for (; index < mAllImgPath.size(); index++) {
                        uploadImg.add(new File(mAllImgPath.get(index).getValue()));
                    }
                    mReparisInternalPresenter.upload(AppConstants.userToken(this), uploadImg, 1);
                } else if (!mAllImgPath.isEmpty() && (!soundpath.equals(""))) {
                    requestLoadingDialog.show();
                    List<File> uploadImg = new ArrayList<>();
                    for (; index < mAllImgPath.size(); index++) {
                        uploadImg.add(new File(mAllImgPath.get(index).getValue()));
                    }
                    mReparisInternalPresenter.upload(AppConstants.userToken(this), uploadImg, 2);
                } else if (mAllImgPath.isEmpty() && (!soundpath.equals(""))) {
                    requestLoadingDialog.show();
                    List<File> soundImg = new ArrayList<>();
                    for (; index < 1; index++) {
                        soundImg.add(new File(soundpath));
                    }
                    mReparisInternalPresenter.uploadSound(AppConstants.userToken(this), soundImg, "1");
                } else if ((soundpath.equals(""))) {
                    // Submits with no uploads: "[]" as the picture list and "" as the voice entry;
                    // the fixed "2" is passed the same way in every submit call.
                    mReparisInternalPresenter.SubmitReparis(AppConstants.userToken(this), mProjectId, "2", AppConstants.userId(this), mEtRemark.getText().toString().trim(),
                            mEtMobile.getText().toString().trim(), mEtAddress.getText().toString().trim(), mEtChooseTime.getText().toString().trim(),
                            "[]", "", mDepartId, mSourceChannel, mCategoryLevel1, mCategoryLevel2, mCategoryLevel3, deviceKey);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the files under the SaveFileUtils directories and recycles every thumbnail
        // before the activity goes away, since bitmaps in bmp are not reused afterwards.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        for (int i = 0; i < bmp.size(); i++) {
            Bitmap bit = bmp.get(i);
            bit.recycle();
        }
        bmp.clear();
        drr.clear();
        super.onDestroy();
    }

    /**
     * 选择弹窗
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlayClose = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        takeVideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int totalPic = 3;
                // The picker may return only what is left of three: with one picture already in
                // drr, restPic is 3 - 1 = 2.
                int restPic = totalPic - drr.size();
                Intent intent = new Intent(ReparisInternalActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("max_select_count", restPic);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onClick(View view) {
                photo();
                dialog.dismiss();
            }
        });
        rlayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = display.getWidth();
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * 相机
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            File file = null;
            StringBuffer sb = new StringBuffer();
            sb.append(Environment.getExternalStorageDirectory().getPath()).append("/tempImage/");
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File dir = new File(sb.toString());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(sb.append(System.currentTimeMillis()).append(".JPEG").toString());
            }
            if (file != null) {
                // The file path and Uri are stored in fields because onActivityResult needs the
                // Uri to start the crop.
                path = file.getPath();
                Uri imageUri = Uri.fromFile(file);
                photoUri = imageUri;
                // "output" is the MediaStore.EXTRA_OUTPUT key, telling the camera where to write
                // the full picture.
                intent.putExtra("output", imageUri);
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
                if (drr.size() < 3) {
                    // A taken photo goes on to the crop step, but only
                    // while there are fewer than three pictures.
                    if (resultCode == RESULT_OK) {
                        startPhotoZoom(photoUri);
                    }
                }
                break;
            case RESULT_LOAD_IMAGE:
                if (drr.size() < 3) {
                    if (resultCode == RESULT_OK && null != data) {
                        // Each selected path gets a generated name and is queued in mAllImgPath
                        // before any decoding is done.
                        mSelectPath = data.getStringArrayListExtra("select_result");
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            BaseKeyValue key_val = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                            mAllImgPath.add(key_val);
                        }
                        try {
                            for (String a : mSelectPath) {
                                // For each path, the bitmap from Bimp.revitionImageSize is turned
                                // into a base64 string and a 480x480 framed thumbnail with a
                                // 16-pixel frame, and the grid is rebuilt.
                                Bitmap bt = Bimp.revitionImageSize(a.toString());
                                String base64 = Bimp.bitmapToBase64(bt);
                                // 将 base64 添加到数组中
                                mBase64.add(base64);
                                Bitmap bitmap = Bimp.createFramedPhoto(480, 480, bt, (int) (frameDp * 1.6f));
                                bmp.add(bitmap);
                                gridviewInit();
                                // drr gets an entry per decoded picture so its size keeps pace
                                // with bmp.
                                drr.add(SaveFileUtils.SDPATH + ".JPEG");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On a failure the path and base64 lists are trimmed back to drr's
                            // size: with three paths chosen and the second failing after its
                            // base64 was added, mAllImgPath goes from 3 to 1 and mBase64 from 2 to
                            // 1.
                            while (mAllImgPath.size() > drr.size()) {
                                mAllImgPath.remove(mAllImgPath.size() - 1);
                            }
                            while (mBase64.size() > drr.size()) {
                                mBase64.remove(mBase64.size() - 1);
                            }
                        }
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // startPhotoZoom already added the crop output path as the last drr entry, so
                    // that file is loaded here.
                    Bitmap bt = Bimp.getLoacalBitmap(drr.get(drr.size() - 1).toString());
                    String base64 = Bimp.bitmapToBase64(bt);
                    // 将 base64 添加到数组中
                    mBase64.add(base64);
                    Bitmap bitmap = Bimp.createFramedPhoto(480, 480, bt, (int) (frameDp * 1.6f));
                    bmp.add(bitmap);
                    gridviewInit();
                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 裁剪
     */
    private void startPhotoZoom(Uri uri) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            //路径
            String path = "";
            if (!SaveFileUtils.isFileExist(path)) {
                SaveFileUtils.createSDDir(path);
            }
            drr.add(SaveFileUtils.SDPATH + str + ".JPEG");
            String str1 = "file:///sdcard/formats/";
            Uri imageUri = Uri.parse(str1 + str + ".JPEG");
            BaseKeyValue key_val = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", imageUri.getPath());
            mAllImgPath.add(key_val);
            // Asks for a square crop written as a 480x480 JPEG to imageUri, with no bitmap
            // returned in the Intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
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
        switch (requestCode) {
            case RESULT_CODE_STARTCAMERA:
                // An empty grantResults array is treated like a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDialog();
                } else {
                    // 提示用户开启拍照权限
                    ToastUtil.showToast(this, "请开启应用拍照权限");
                }
                break;
        }
    }

    @Override
    public void uploadSuccess(List<String> list, int type) {
        if (type == 1) {
            // This local shadows the imgs field; the field is only needed for type 2, where the
            // voice upload comes in between.
            String imgs = new JSONArray(list).toString();
            mReparisInternalPresenter.SubmitReparis(AppConstants.userToken(this), mProjectId, "2", AppConstants.userId(this), mEtRemark.getText().toString().trim(),
                    mEtMobile.getText().toString().trim(), mEtAddress.getText().toString().trim(), mEtChooseTime.getText().toString().trim(),
                    imgs, "", mDepartId, mSourceChannel, mCategoryLevel1, mCategoryLevel2, mCategoryLevel3, deviceKey);
        } else if (type == 2) {
            imgs = new JSONArray(list).toString();
            List<File> uploadSoundImg = new ArrayList<>();
            // Runs once, adding just the recorded file.
            for (int i = 0; i < 1; i++) {
                uploadSoundImg.add(new File(soundpath));
            }
            mReparisInternalPresenter.uploadSound(AppConstants.userToken(this), uploadSoundImg, "2");
        }
    }

    @Override
    public void uploadFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    /**
     * "1" means the voice was the only upload, so pictures are sent as "[]"; "2" uses the picture
     * JSON that uploadSuccess stored; in both cases the first returned entry is used as the voice.
     */
    @Override
    public void uploadSoundSuccess(List<String> list, String type) {
        //开始提交信息
        if (type.equals("1")) {
            mReparisInternalPresenter.SubmitReparis(AppConstants.userToken(this), mProjectId, "2", AppConstants.userId(this), mEtRemark.getText().toString().trim(),
                    mEtMobile.getText().toString().trim(), mEtAddress.getText().toString().trim(), mEtChooseTime.getText().toString().trim(),
                    "[]", list.get(0), mDepartId, mSourceChannel, mCategoryLevel1, mCategoryLevel2, mCategoryLevel3, deviceKey);
        } else if (type.equals("2")) {
            mReparisInternalPresenter.SubmitReparis(AppConstants.userToken(this), mProjectId, "2", AppConstants.userId(this), mEtRemark.getText().toString().trim(),
                    mEtMobile.getText().toString().trim(), mEtAddress.getText().toString().trim(), mEtChooseTime.getText().toString().trim(),
                    imgs, list.get(0), mDepartId, mSourceChannel, mCategoryLevel1, mCategoryLevel2, mCategoryLevel3, deviceKey);
        }
    }

    @Override
    public void uploadSoundFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getPersonInfoSuccess(String communityName, String departName, String mProjectId, String mDepartId) {
        mTvCommunity.setText(communityName);
        mTvDepart.setText(departName);
        this.mProjectId = mProjectId;
        this.mDepartId = mDepartId;
    }

    @Override
    public void getPersonInfoFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Picking a location in the dialog replaces mProjectId, which the department lookup and submit
     * use afterwards.
     */
    @Override
    public void getCommunitySuccess(List<CommunityList> list) {
        requestLoadingDialog.dismiss();
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的地点");
        } else {
            new CommunityDialog(this, list, new CommunityDialog.Listener() {
                @Override
                public void refreshUI(String projectId, String str) {
                    mProjectId = projectId;
                    mTvCommunity.setText(str);
                }
            }).show();
        }
    }

    @Override
    public void getCommunityFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getDepartSuccess(List<BaseKeyValue> list) {
        requestLoadingDialog.dismiss();
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的部门");
        } else {
            // The dialog returns the department id as num, which is stored as mDepartId for
            // submit.
            new FrequencyDialog(this, list, new FrequencyDialog.Listener() {
                @Override
                public void refreshUI(String num, String str) {
                    mDepartId = num;
                    mTvDepart.setText(str);
                }
            }).show();
        }
    }

    @Override
    public void getDepartFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void feedbackWaySuccess(List<BaseKeyValue> list) {
        requestLoadingDialog.dismiss();
        if (list.isEmpty()) {
            ToastUtil.showToast(this, "暂时没有可选择的反馈途径");
        } else {
            // The picked key becomes mSourceChannel for submit.
            new BaseKeyValueDialog(this, list, new BaseKeyValueDialog.Listener() {
                @Override
                public void refreshUI(String num, String str) {
                    mTvFeedbackWay.setText(str);
                    mSourceChannel = num;
                }
            }).show();
        }
    }

    @Override
    public void feedbackWayFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void chooseClassify1Success(List<BaseKeyValue> list) {
        requestLoadingDialog.dismiss();
        // Picking a level-1 entry stores its level and asks for the level-2 children of its code.
        new ChooseClassifyDialog(this, list, new ChooseClassifyDialog.Listener() {
            @Override
            public void refreshUI(String level, String code, String str) {
                mTvChooseClassify1.setText(str);
                mCategoryCode = code;
                mCategoryLevel1 = level;
                mReparisInternalPresenter.getChooseClassify2(AppConstants.userToken(ReparisInternalActivity.this), code);
            }
        }).show();
    }

    @Override
    public void chooseClassify2Success(List<BaseKeyValue> list) {
        requestLoadingDialog.dismiss();
        // A new level-1 choice clears both lower levels; row 2 is shown only for a non-empty list,
        // and row 3 stays hidden until a level-2 entry is picked.
        mChooseClassifys2 = list;
        mCategoryLevel2 = "0";
        mCategoryLevel3 = "0";
        mTvChooseClassify2.setText("");
        mTvChooseClassify3.setText("");
        if (list.isEmpty()) {
            mRlayChooseClassify2.setVisibility(View.GONE);
            mRlayChooseClassify3.setVisibility(View.GONE);
            mVChooseClassify2.setVisibility(View.GONE);
            mVChooseClassify3.setVisibility(View.GONE);
        } else {
            mRlayChooseClassify2.setVisibility(View.VISIBLE);
            mVChooseClassify2.setVisibility(View.VISIBLE);
            mRlayChooseClassify3.setVisibility(View.GONE);
            mVChooseClassify3.setVisibility(View.GONE);
        }
    }

    @Override
    public void chooseClassify3Success(List<BaseKeyValue> list) {
        requestLoadingDialog.dismiss();
        // Clears any earlier level-3 choice and shows row 3 only when the new list has entries.
        mChooseClassifys3 = list;
        mCategoryLevel3 = "0";
        mTvChooseClassify3.setText("");
        if (list.isEmpty()) {
            mRlayChooseClassify3.setVisibility(View.GONE);
            mVChooseClassify3.setVisibility(View.GONE);
        } else {
            mRlayChooseClassify3.setVisibility(View.VISIBLE);
            mVChooseClassify3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void chooseClassifyFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void success(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, "添加内部报修成功");
        // Tells the work-order list to refresh before closing, when one is registered under
        // "WorkOrderActivity" (not when the office tab opened this screen).
        if (AppConstants.getNotifyListener("WorkOrderActivity") != null)
            AppConstants.getNotifyListener("WorkOrderActivity").getDate("addRefresh", null);
        finish();
    }

    @Override
    public void failed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        // After the toast, ExitUtil.exit takes over for the expired-token case.
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String key, Object values) {
        // Only "recordSuccess" is handled; the record control is swapped for delete and the stored
        // path becomes soundpath.
        if (key.equals("recordSuccess")) {
            mTvOperation.setVisibility(View.GONE);
            mTvOperationDelete.setVisibility(View.VISIBLE);
            soundpath = getSharedPreferences("sp_name_audio", MODE_PRIVATE).getString("audio_path", "");
            // The stored length is in milliseconds; seconds below 10 get a leading zero: 7500 ms
            // gives "00:07" and 42000 ms gives "00:42".
            if (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000 < 10) {
                mTvTime.setText("00:0" + (int) (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000));
            } else if (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000 >= 10) {
                mTvTime.setText("00:" + (int) (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000));
            }

        }
    }


    /**
     * 适配器
     */
    public class GridAdapter extends BaseAdapter {
        private boolean shape;
        private int selectedPosition = -1;
        private LayoutInflater listContainer;

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public int getCount() {
            // With 2 pictures the count is 3 and position 2 is the add tile; with 3 pictures the
            // count is 3 and there is no add tile.
            if (bmp.size() < 3) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Cells are filled straight from bmp, so item objects and ids are not used.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled cells keep their ViewHolder in the tag, so the child views are looked up
            // only when a cell is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_design_upload, null);
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                holder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                holder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A recycled cell may have shown a picture, so the delete button is hidden again for
            // the add tile.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 3) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The bitmap is recycled before removal, then the same position is removed
                        // from all four lists to keep them aligned, and the grid is rebuilt so
                        // later positions and listeners shift down by one.
                        Bitmap bt = bmp.get(position);
                        bt.recycle(); // 释放Bitmap图片
                        bmp.remove(position);
                        drr.remove(position);
                        mAllImgPath.remove(position);
                        mBase64.remove(position);
                        gridviewInit();
                    }

                });
                holder.btUpdloading.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds the child views of one cell so getView can reuse them from the tag.
         */
        public class ViewHolder {
            public ImageView image;
            public Button btDelaete, btUpdloading;
        }

    }


}
