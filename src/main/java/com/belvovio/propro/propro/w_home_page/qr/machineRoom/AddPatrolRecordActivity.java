/*
 * Runs the screen that adds a patrol record for one room. It loads the room details for the
 * intent's deviceKey, then lets the user pick a result and an abnormal device, record or delete a
 * voice note, attach photos and submit. Photos live in four lists kept aligned by index: bmp for
 * the grid thumbnails, drr for local paths, mAllImgPath for upload files and mBase64 for encoded
 * data. Submitting is a chain of presenter callbacks: images upload first, then the sound, and
 * only then is submit called with the returned URLs. Recording state is shared with the recorder
 * through the sp_name_audio preferences and through getDate, which is registered under this
 * activity's name.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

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
import android.os.StrictMode;
import android.provider.MediaStore;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.AddPatrolRecordStateDialog;
import com.belvovio.propro.propro.dialog.BaseKeyValueDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;
import com.belvovio.propro.util.Bimp;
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

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;

public class AddPatrolRecordActivity extends BaseActivity implements View.OnClickListener, AddPatrolRecordView, IDNotifyListener {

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
    @Bind(R.id.tv_patrol_result)
    TextView mTvPatrolResult;
    @Bind(R.id.tv_patrol_abnormal_machine)
    TextView mTvPatrolAbnormalMachine;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_operation)
    TextView mTvOperation;
    @Bind(R.id.tv_operation_delete)
    TextView mTvOperationDelete;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.llay_abnormal_equipment)
    LinearLayout mLlayAbnormalEquipment;
    @Bind(R.id.v_abnormal_equipment)
    View mVAbnormalEquipment;

    /**
     * Choices offered by the abnormal-device dialog. showDetailSuccess replaces this list, so it
     * is empty until the room details have loaded.
     */
    private List<BaseKeyValue> mMachineDeviceInfoLists = new ArrayList<>();
    /**
     * Result code picked in the state dialog. "1" hides the abnormal-device row and "2" shows it.
     * It defaults to "1" and selects which validation branch onClick runs on submit.
     */
    private String mRoodState = "1";
    /**
     * Key of the chosen abnormal device, or empty. It is reset to empty when the result goes back
     * to "1", so a normal record is sent with no device.
     */
    private String mDeviceId = "";
    /**
     * Holds the companyId argument of showDetailSuccess and is sent as the room id on every
     * submit.
     */
    private String mRoomId = "";
    /**
     * JSON array text of the uploaded image URLs. It stays "[]" until uploadSuccess sets it, and
     * uploadSoundSuccess sends it when images went first.
     */
    private String imgs = "[]";

    private AddPatrolRecordPresenter mAddPatrolRecordPresenter;
    private RequestLoadingDialog requestLoadingDialog;

    /**
     * Fixed at 10 in initData. Thumbnails pass (int)(10 * 1.6f) = 16 as the last argument of
     * Bimp.createFramedPhoto.
     */
    private float density;
    private GridAdapter gridAdapter;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    /**
     * Request code for the camera permission prompt. onRequestPermissionsResult matches it to
     * reopen the photo chooser.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    /**
     * Request codes handled in onActivityResult: 0 for camera capture, 1 for gallery pick and 2
     * for crop.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;

    /**
     * Paths returned by the picker in the latest RESULT_LOAD_IMAGE result.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Local path for each attached photo, in grid order. Its size drives the three-photo checks
     * and the count of photos the picker may still add.
     */
    public List<String> drr = new ArrayList<String>();
    /**
     * Framed thumbnails shown by the grid. Index n here refers to the same photo as index n in
     * drr, mAllImgPath and mBase64.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * File URI the camera writes to. It is kept so the crop step can read it when the capture
     * result returns.
     */
    private Uri photoUri;
    /**
     * One upload entry per photo. The key is the date, 8 random characters and ".png", and the
     * value is the file path that submit turns into a File.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<BaseKeyValue>();
    /**
     * Today's date as yyyy-MM-dd, set in initData and used as the prefix of upload names.
     */
    private String date;
    private int i = 0;
    /**
     * Base64 of each photo's bitmap, aligned by index with bmp.
     */
    private List<String> mBase64 = new ArrayList<String>();
    /**
     * Path of the latest camera output file, set in photo().
     */
    private String path = "";
    /**
     * Path of the recorded audio, or empty when there is none. Whether it is empty decides which
     * upload steps submit runs.
     */
    private String soundpath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_record_add);
        ButterKnife.bind(this);
        // Registers this activity as a listener under this name, so getDate can receive events
        // such as "recordSuccess".
        AppConstants.setNotifyListener("AddPatrolRecordActivity", this);
        mIvBack.setOnClickListener(this);
        mTvOperation.setOnClickListener(this);
        mTvOperationDelete.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvPatrolAbnormalMachine.setOnClickListener(this);
        mTvPatrolResult.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        // The presenter must exist before showDetail runs. Its results come back through the
        // AddPatrolRecordView callbacks further down.
        mAddPatrolRecordPresenter = new AddPatrolRecordPresenter(this, this);

        requestLoadingDialog = new RequestLoadingDialog(this);
        // Loads the room for the deviceKey extra. showDetailSuccess later fills the labels and the
        // device list.
        mAddPatrolRecordPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("deviceKey"));
        // initData sets date before any photo can be added, because upload names use it.
        initData();
    }

    private void initData() {
        Date date = new Date();
        this.date = new SimpleDateFormat("yyyy-MM-dd").format(date);

        density = 10f;

        // A transparent selector removes the tap highlight on grid cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();
    }

    /**
     * Builds and sets a fresh adapter on each call. This is how the grid refreshes after any of
     * the photo lists change.
     */
    private void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 3) {
            int count = bmp.size();
            gridView.setEnabled(true);
        } else {
            int count = bmp.size();
        }
        gridView.getLayoutParams();
        // Three columns match the three-photo limit, so all the cells fit in one row.
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Only the trailing add cell, whose position equals bmp.size(), opens the chooser.
                // For example, with two photos position 2 is the add cell. Taps on photo cells do
                // nothing here.
                if (position == bmp.size()) {
                    // Photos need external storage, so when the card is not mounted a toast is
                    // shown instead.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        if (ContextCompat.checkSelfPermission(AddPatrolRecordActivity.this,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else {
                            String[] permissions = new String[]{
                                    Manifest.permission.CAMERA};
                            // Without camera permission it asks first. onRequestPermissionsResult
                            // then opens the chooser if access is granted.
                            ActivityCompat.requestPermissions(AddPatrolRecordActivity.this, permissions, RESULT_CODE_STARTCAMERA);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before finishing. peekDecorView returns null when no decor view
        // exists yet, hence the check.
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mTvPatrolResult) {
            // The dialog reports a state code and its title. "1" hides the abnormal row and clears
            // the device, "2" shows the row, and any other code only changes the label and
            // mRoodState.
            new AddPatrolRecordStateDialog(AddPatrolRecordActivity.this, new AddPatrolRecordStateDialog.DialogListener() {
                @Override
                public void refreshUI(String state, String stateTitle) {
                    mTvPatrolResult.setText(stateTitle);
                    mRoodState = state;
                    if (state.equals("1")) {
                        mLlayAbnormalEquipment.setVisibility(View.GONE);
                        mVAbnormalEquipment.setVisibility(View.GONE);
                        mTvPatrolAbnormalMachine.setText("");
                        mDeviceId = "";
                    } else if (state.equals("2")) {
                        mLlayAbnormalEquipment.setVisibility(View.VISIBLE);
                        mVAbnormalEquipment.setVisibility(View.VISIBLE);
                    }
                }
            }).show();
        } else if (v == mTvPatrolAbnormalMachine) {
            // Offers mMachineDeviceInfoLists, so before the details load the list is empty. The
            // chosen key becomes mDeviceId for submit.
            new BaseKeyValueDialog(AddPatrolRecordActivity.this, mMachineDeviceInfoLists, new BaseKeyValueDialog.Listener() {
                @Override
                public void refreshUI(String stateKey, String stateTitle) {
                    mTvPatrolAbnormalMachine.setText(stateTitle);
                    mDeviceId = stateKey;
                }
            }).show();
        } else if (v == mTvTime) {
            // "00:00" is the label for no recording, so playback opens only after getDate has set
            // a time. The file path and length are read from sp_name_audio.
            if (!mTvTime.getText().toString().equals("00:00")) {
                RecordingItem item = new RecordingItem();
                SharedPreferences sharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
                String audio_path = sharedPreferences.getString("audio_path", "");
                long elpased = sharedPreferences.getLong("elpased", 0);
                item.setFilePath(audio_path);
                item.setLength((int) elpased);

                PlaybackDialogFragment fragment = PlaybackDialogFragment.newInstance(item);
                fragment.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
            }
        } else if (v == mTvOperation) {
            // Opens the recorder dialog with "2". Cancelling only dismisses it and leaves
            // soundpath and the labels unchanged.
            final RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance("2");
            fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
            fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                @Override
                public void onCancel() {
                    fragment.dismiss();
                }
            });
        } else if (v == mTvOperationDelete) {
            // Deletes the recorded file, then clears the whole "sp_name_audio" file, which resets
            // both audio_path and elpased, and empties soundpath.
            SharedPreferences sharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
            String audio_path = sharedPreferences.getString("audio_path", "");
            delete(audio_path);
            soundpath = "";

            SharedPreferences sp = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.apply();
        } else if (v == mBtSubmit) {
            // For result "1" the remark is optional. Images plus sound upload the images with type
            // 2, and the sound follows in uploadSuccess. Sound alone goes straight to uploadSound
            // with "1", and images alone upload with type 1. With nothing attached, submit runs at
            // once with an empty sound value and "[]".
            if (mRoodState.equals("1")) {
                if (!mAllImgPath.isEmpty() && !soundpath.equals("")) {
                    requestLoadingDialog.show();
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        File file = new File(mAllImgPath.get(i).getValue());
                        files.add(file);
                    }
                    mAddPatrolRecordPresenter.upload(AppConstants.userToken(this), files, 2);
                } else if (mAllImgPath.isEmpty() && !soundpath.equals("")) {
                    requestLoadingDialog.show();
                    List<File> files = new ArrayList<>();
                    // The loop runs once, wrapping soundpath in a one-element list.
                    for (int i = 0; i < 1; i++) {
                        File file = new File(soundpath);
                        files.add(file);
                    }
                    mAddPatrolRecordPresenter.uploadSound(AppConstants.userToken(this), files, "1");
                } else if (!mAllImgPath.isEmpty() && soundpath.equals("")) {
                    requestLoadingDialog.show();
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        File file = new File(mAllImgPath.get(i).getValue());
                        files.add(file);
                    }
                    mAddPatrolRecordPresenter.upload(AppConstants.userToken(this), files, 1);
                } else {
                    mAddPatrolRecordPresenter.submit(AppConstants.userToken(this), mRoodState, mRoomId, mDeviceId, "", mEtRemark.getText().toString().trim(), "[]");
                }
            } else if (mRoodState.equals("2")) {
                // An abnormal result needs a remark or a voice recording
                if (mEtRemark.getText().toString().trim().equals("")) {
                    // With an empty remark a recording is required. Images plus sound, or sound
                    // alone, upload as in result "1". With no sound only the toast is shown, even
                    // when images are attached.
                    if (!mAllImgPath.isEmpty() && !soundpath.equals("")) {
                        requestLoadingDialog.show();
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < mAllImgPath.size(); i++) {
                            File file = new File(mAllImgPath.get(i).getValue());
                            files.add(file);
                        }
                        mAddPatrolRecordPresenter.upload(AppConstants.userToken(this), files, 2);
                    } else if (mAllImgPath.isEmpty() && !soundpath.equals("")) {
                        requestLoadingDialog.show();
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < 1; i++) {
                            File file = new File(soundpath);
                            files.add(file);
                        }
                        mAddPatrolRecordPresenter.uploadSound(AppConstants.userToken(this), files, "1");
                    } else if (soundpath.equals("")) {
                        ToastUtil.showToast(AddPatrolRecordActivity.this, "文字、语音必填一个");
                    }
                } else {
                    // With a remark, images alone, images plus sound and sound alone follow the
                    // same chain as result "1". The final branch is reached only with no images
                    // and no sound, and submits directly.
                    if (!mAllImgPath.isEmpty() && soundpath.equals("")) {
                        requestLoadingDialog.show();
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < mAllImgPath.size(); i++) {
                            File file = new File(mAllImgPath.get(i).getValue());
                            files.add(file);
                        }
                        mAddPatrolRecordPresenter.upload(AppConstants.userToken(this), files, 1);
                    } else if (!mAllImgPath.isEmpty() && !soundpath.equals("")) {
                        requestLoadingDialog.show();
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < mAllImgPath.size(); i++) {
                            File file = new File(mAllImgPath.get(i).getValue());
                            files.add(file);
                        }
                        mAddPatrolRecordPresenter.upload(AppConstants.userToken(this), files, 2);
                    } else if (mAllImgPath.isEmpty() && !soundpath.equals("")) {
                        requestLoadingDialog.show();
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < 1; i++) {
                            File file = new File(soundpath);
                            files.add(file);
                        }
                        mAddPatrolRecordPresenter.uploadSound(AppConstants.userToken(this), files, "1");
                    } else if (soundpath.equals("")) {
                        mAddPatrolRecordPresenter.submit(AppConstants.userToken(this), mRoodState, mRoomId, mDeviceId, "", mEtRemark.getText().toString().trim(), "[]");
                    }
                }
            }
        }
    }

    /**
     * Picks single-file deletion or recursive directory deletion. A path that does not exist only
     * shows a toast, and the recording labels are left as they were.
     */
    private void delete(String audio_path) {
        File file = new File(audio_path);
        if (!file.exists()) {
            Toast.makeText(getApplicationContext(), "删除文件失败:" + audio_path + "不存在！", Toast.LENGTH_SHORT).show();
        } else {
            if (file.isFile()) {
                deleteSingleFile(audio_path);
            } else {
                deleteDirectory(audio_path);
            }
        }

    }

    /**
     * On success it also resets the recording UI: the record button is shown, delete is hidden and
     * the time reads "00:00", the value onClick checks before playback. It returns false with a
     * toast if the path is missing, is not a file, or cannot be deleted.
     */
    private boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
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
     * Appends a separator, deletes the children depth first and stops at the first failure. It
     * removes the directory itself only when every child is gone. Each file removed through
     * deleteSingleFile also resets the recording labels.
     */
    private boolean deleteDirectory(String filePath) {
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Toast.makeText(getApplicationContext(), "删除目录失败：" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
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
     * Shows a bottom sheet with gallery and camera choices, with the video choice hidden. The
     * dialog window's width is set to the display width.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView tv_choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView tv_takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView tv_takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlay_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        tv_takeVideo.setVisibility(View.GONE);
        tv_choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining slots: with one photo already in drr, the picker is allowed 3 - 1 = 2
                // more.
                int maxCount = 3 - drr.size();
                Intent intent = new Intent(AddPatrolRecordActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("max_select_count", maxCount);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        tv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onClick(View v) {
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
        Window window = dialog.getWindow();
        WindowManager manager = getWindow().getWindowManager();
        Display d = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        lp.width = d.getWidth();
        window.setAttributes(lp);
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            // Relax the VM policy so a file:// URI can be handed to the camera app
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdState = Environment.getExternalStorageState();
            String path = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(sdState)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(path + System.currentTimeMillis() + ".JPEG");
            }
            if (file != null) {
                // The local path variable shadows the field, hence this.path. The field keeps the
                // output path.
                this.path = file.getPath();
                // onActivityResult reads photoUri back to start the crop.
                photoUri = Uri.fromFile(file);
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
                // A capture is cropped only while fewer than three photos exist. A cancelled
                // capture changes nothing.
                if (drr.size() < 3) {
                    if (resultCode == RESULT_OK) {
                        startPhotoZoom(photoUri);
                    }
                }
                break;
            case RESULT_LOAD_IMAGE:
                if (drr.size() < 3) {
                    if (resultCode == RESULT_OK && data != null) {
                        // Every picked path is queued for upload before any bitmap is decoded. An
                        // IOException part way through drops the queued entries that were not
                        // decoded, so mAllImgPath keeps matching the grid.
                        mSelectPath = data.getStringArrayListExtra("select_result");
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            BaseKeyValue bkv = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png",
                                    mSelectPath.get(i));
                            mAllImgPath.add(bkv);
                        }
                        try {
                            // Each path is decoded, encoded to Base64, framed at 480x480 and
                            // shown, and drr grows by one only after all of that. For example,
                            // with no earlier photos, three picked and the second failing:
                            // mAllImgPath holds 3 and drr 1, so the catch trims mAllImgPath to 1.
                            for (String add : mSelectPath) {
                                Bitmap bm = Bimp.revitionImageSize(add.toString());
                                String base64 = Bimp.bitmapToBase64(bm);
                                mBase64.add(base64);
                                Bitmap framedBitmap;
                                framedBitmap = Bimp.createFramedPhoto(480, 480, bm, (int) (density * 1.6f));
                                bmp.add(framedBitmap);
                                // Rebuilds the grid after every thumbnail, so the new cells appear
                                // as each one is added.
                                gridviewInit();
                                drr.add(SaveFileUtils.SDPATH + ".JPEG");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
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
            // On success, the file at the last drr path is loaded and added like a picked image.
            // On cancel, the entries startPhotoZoom added are dropped. For example, with one
            // photo, drr and mAllImgPath are at 2 while bmp is at 1, so each is trimmed back to 1.
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bitmap bm = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String base64 = Bimp.bitmapToBase64(bm);
                    mBase64.add(base64);
                    Bitmap framedBitmap;
                    framedBitmap = Bimp.createFramedPhoto(480, 480, bm, (int) (density * 1.6f));
                    bmp.add(framedBitmap);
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
     * Names the crop output with yyyyMMddHHmmss plus ".JPEG".
     */
    private void startPhotoZoom(Uri photoUri) {
        try {
            String format = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            // The IOException catch covers these SaveFileUtils calls. A failure here skips the
            // crop and adds no entries.
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            // drr and mAllImgPath get their entries before the crop runs. That way
            // onActivityResult can load the last drr path on success, or remove both entries on
            // cancel.
            drr.add(SaveFileUtils.SDPATH + format + ".JPEG");
            String imageName = format + ".JPEG";
            Uri outputUri = Uri.parse("file:///sdcard/formats/" + imageName);
            BaseKeyValue bkv = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", outputUri.getPath());
            mAllImgPath.add(bkv);
            // Asks for a 1:1, 480x480 JPEG written to outputUri. With return-data false the result
            // arrives as that file, not inside the intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("crop", "false");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra("output", outputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows one cell per bitmap in bmp, plus a trailing add cell while there are fewer than three.
     */
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater listContainer;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean flag) {
            shape = flag;
        }

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // For example, two photos give 3 cells, with index 2 as the add cell. Three photos
            // also give 3 cells, with no add cell.
            if (bmp.size() < 3) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Cells read bmp directly, so getItem and getItemId carry no data.
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the recycled view's holder so the three child lookups happen only once per
            // inflated view.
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
            // A position equal to bmp.size() marks the add cell, which shows the camera icon and
            // no delete button.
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

                    @Override
                    public void onClick(View v) {
                        // Recycles the bitmap and removes this index from all four photo lists so
                        // they stay aligned. The grid is then rebuilt so the later cells are bound
                        // again with their shifted positions.
                        bmp.get(position).recycle();
                        bmp.remove(position);
                        drr.remove(position);
                        mAllImgPath.remove(position);
                        mBase64.remove(position);
                        gridviewInit();
                    }
                });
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

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the camera prompt is handled. If access is granted the chooser opens, otherwise a
        // toast asks for the permission.
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    public void getDate(String methodName, Object obj) {
        // Only "recordSuccess" is handled. It swaps record for delete, takes soundpath from
        // sp_name_audio and shows the elapsed milliseconds as whole seconds. For example, 7400
        // gives "00:07" and 25000 gives "00:25".
        if (methodName.equals("recordSuccess")) {
            mTvOperation.setVisibility(View.GONE);
            mTvOperationDelete.setVisibility(View.VISIBLE);
            SharedPreferences sharedPreferences = getSharedPreferences("sp_name_audio", MODE_PRIVATE);
            soundpath = sharedPreferences.getString("audio_path", "");
            if (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000 < 10) {
                mTvTime.setText("00:0" + (int) (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000));
            } else if (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000 >= 10) {
                mTvTime.setText("00:" + (int) (getSharedPreferences("sp_name_audio", MODE_PRIVATE).getLong("elpased", 0) / 1000));
            }
        }
    }

    @Override
    public void showDetailSuccess(String companyId, String companyName, String projectName, String placeName, String placeAddr, List<BaseKeyValue> roomDeviceInfoLists) {
        // companyId becomes mRoomId, the room id sent on submit. The device list replaces the
        // default empty list used by the device dialog.
        this.mRoomId = companyId;
        this.mMachineDeviceInfoLists = roomDeviceInfoLists;
        mTvRoomDepartName.setText(companyName);
        mTvRoomProjectName.setText(projectName);
        mTvRoomName.setText(placeName);
        mTvRoomPlace.setText(placeAddr);

    }

    @Override
    public void showDetailFailed(String msg) {
        ToastUtil.showToast(this, msg);

    }

    /**
     * Last upload step; the first returned entry is sent as the sound value. "1" means only sound
     * was uploaded, so images go as "[]". "2" means images went first, so imgs already holds their
     * URL JSON.
     */
    @Override
    public void uploadSoundSuccess(List<String> doc, String patrolIfImage) {
        if (patrolIfImage.equals("1")) {
            mAddPatrolRecordPresenter.submit(AppConstants.userToken(this), mRoodState, mRoomId, mDeviceId, doc.get(0), mEtRemark.getText().toString().trim(), "[]");
        } else if (patrolIfImage.equals("2")) {
            mAddPatrolRecordPresenter.submit(AppConstants.userToken(this), mRoodState, mRoomId, mDeviceId, doc.get(0), mEtRemark.getText().toString().trim(), imgs);
        }
    }

    @Override
    public void uploadSoundFailed(String msg) {
        // Dismisses the loading dialog so the user can press submit again. The whole chain then
        // restarts from the images.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void uploadSuccess(List<String> urls, int type) {
        // The URLs become a JSON array string, for example ["a","b"], kept in imgs. Type 1 submits
        // now. Type 2 then uploads soundpath with "2", so uploadSoundSuccess sends imgs along.
        imgs = new JSONArray(urls).toString();
        if (type == 1) {
            mAddPatrolRecordPresenter.submit(AppConstants.userToken(this), mRoodState, mRoomId, mDeviceId, "", mEtRemark.getText().toString().trim(), imgs);
        } else if (type == 2) {
            List<File> files = new ArrayList<>();
            for (int i = 0; i < 1; i++) {
                File file = new File(soundpath);
                files.add(file);
            }
            mAddPatrolRecordPresenter.uploadSound(AppConstants.userToken(this), files, "2");
        }
    }

    @Override
    public void uploadFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void success(String message) {
        // Tells the listener registered as "MachineRoomActivity" to refresh, then closes this
        // screen.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, "添加设备巡查记录成功");
        AppConstants.getNotifyListener("MachineRoomActivity").getDate("refresh", null);
        finish();
    }

    @Override
    public void failed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, AddPatrolRecordActivity.this);
    }
}
