/*
 * Screen for composing and publishing an activity post: title, content, start and end time,
 * address, an optional participant count and up to nine images. Images come from a multi-image
 * picker, or from the camera followed by a crop step. Each image takes the same index in four
 * parallel lists (bmp, drr, mAllImgPath, mBase64), which the grid adapter reads and its delete
 * button trims. On publish, onClick validates the form and then either calls the presenter's
 * addActivities directly or uploads the image files first, with uploadSuccess continuing the
 * publish. The presenter's callbacks close the loading dialog that publish opened.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.support.annotation.NonNull;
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
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.DateUtils;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;

import java.io.ByteArrayOutputStream;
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
 * Implements ActivitiesPublishView so the presenter created in onCreate can report upload and
 * publish outcomes back through uploadSuccess, uploadFailed, success, failed and failureToken.
 */
public class ActivitiesPublishActivity extends BaseActivity implements View.OnClickListener, ActivitiesPublishView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    //发布按钮
    @Bind(R.id.bt_publish)
    Button mBtPublish;
    @Bind(R.id.et_add_activities_title)
    EditText mEtAddActivitiesTitle;
    @Bind(R.id.et_add_activities_content)
    EditText mEtAddActivitiesContent;
    @Bind(R.id.et_add_start_time)
    EditText mEtAddStartTime;
    @Bind(R.id.et_add_end_time)
    EditText mEtAddEndTime;
    @Bind(R.id.et_add_address)
    EditText mEtAddAddress;
    @Bind(R.id.et_join_num)
    EditText mEtJoinNum;


    /**
     * Request codes for onActivityResult. The camera result leads to a crop request, and the crop
     * result is what adds the image. RESULT_LOAD_IMAGE comes back from the multi-image picker.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    //    图片路径
    public List<String> drr = new ArrayList<>();
    /**
     * Framed 480x480 thumbnails shown by the grid. Its size decides whether an add cell is shown.
     * Each entry is recycled when removed, as the delete button and onDestroy do.
     */
    public List<Bitmap> bmp = new ArrayList<>();
    private String date;
    private float dp;
    /**
     * Name and file path of each image to upload. Publish turns every value into a File for the
     * presenter's upload, and whether this list is empty decides if an upload happens at all.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();
    private GridAdapter gridAdapter;
    /**
     * Counts images encoded to Base64 after compression. It grows by one per picked or cropped
     * image and is not reset in this class.
     */
    private int encodedCount = 0;
    /**
     * Base64 of each scaled image, kept at the same index as bmp so the delete button can remove
     * the matching entry.
     */
    private List<String> mBase64 = new ArrayList<>();
    /**
     * Path of the latest camera output file, set by photo().
     */
    private String path = "";
    private List<String> mUpImgKeyList = new ArrayList<>();
    private Uri photoUri;
    private String imageList = "[]";
    /**
     * Permission request code for the camera, matched in onRequestPermissionsResult to open the
     * image-source dialog once granted.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private ArrayList<String> mSelectPath;
    private CustomDatePicker customDatePickerStart, customDatePickerEnd;
    private String timePickerStart;
    private String timePickerEnd;
    private ActivitiesPublishPresenter mActivitiesPublishPresenter;
    private RequestLoadingDialog requestLoadingDialog;
    private String mUpVideoKey = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_publish_activities);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout. It must also come before the listener calls below, which use the bound fields.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mEtAddStartTime.setOnClickListener(this);
        mEtAddEndTime.setOnClickListener(this);
        mBtPublish.setOnClickListener(this);
        //创建p层
        mActivitiesPublishPresenter = new ActivitiesPublishPresenter(this, this);
        //加载loading
        requestLoadingDialog = new RequestLoadingDialog(this, this);


        // initView sets date and dp, which every added image relies on. timePickerView builds both
        // pickers, which onClick later shows.
        initView();
        timePickerView();
    }


    /**
     * Builds the start and end pickers once, both ranging from the current minute to a fixed upper
     * bound with hours and minutes shown, and reuses them on every tap.
     */
    private void timePickerView() {
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns minutes only, shaped yyyy-MM-dd HH:mm. Appending :00 gives
                // the yyyy-MM-dd HH:mm:ss shape that is compared below and passed to
                // addActivities.
                mEtAddStartTime.setText(time + ":00");
            }

        }, timePickerStart, "2049-12-31 23:59");

        customDatePickerStart.showSpecificTime(true); // 显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动

        customDatePickerEnd = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // When DateUtils.isDateOneBigger reports the start as later than the chosen end
                // (padded with :00), the end field is cleared. Publish validation then fails until
                // a valid end is picked.
                if (DateUtils.isDateOneBigger(mEtAddStartTime.getText().toString(), time + ":00")) {
                    ToastUtil.showToast(ActivitiesPublishActivity.this, "结束时间不能早于开始时间");
                    mEtAddEndTime.setText("");
                } else {
                    mEtAddEndTime.setText(time + ":00");
                }
            }

        }, timePickerStart, "2049-12-31 23:59");

        customDatePickerEnd.showSpecificTime(true); // 显示时和分
        customDatePickerEnd.setIsLoop(false); // 不允许循环滚动
    }


    /**
     * Fills the title from the launching intent's title extra. It also sets date, the yyyy-MM-dd
     * prefix used in every image name, and dp, which scales the thumbnail frame.
     */
    private void initView() {
        mTvTitle.setText(getIntent().getStringExtra("title"));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(new Date());
        // With dp at 10, createFramedPhoto receives a frame value of (int)(10 * 1.6F) = 16.
        dp = 10;
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();
    }


    /**
     * Rebuilds the adapter and item listener whenever the image list changes. The new adapter
     * makes the grid re-read bmp, so callers invoke this after every add or delete.
     */
    private void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        int size = 0;
        if (bmp.size() < 9) {
            size = bmp.size() + 1;
            gridView.setEnabled(true);
        } else {
            size = bmp.size();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        gridView.setNumColumns(3);
        // Three columns, so nine images fill three rows. With fewer than nine, the adapter adds
        // one trailing add cell.
        gridView.setAdapter(gridAdapter);
        // 设置上传点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                //隐藏软键盘
                                                imm.hideSoftInputFromWindow(ActivitiesPublishActivity.this.getWindow().getDecorView()
                                                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                                // 添加照片
                                                if (position == bmp.size()) {
                                                    // Reached only for the trailing add cell at index
                                                    // bmp.size(); taps on existing thumbnails do
                                                    // nothing. The image-source dialog needs mounted
                                                    // external storage and camera permission, and the
                                                    // permission is requested first if missing.
                                                    if (Environment.getExternalStorageState().equals(
                                                            Environment.MEDIA_MOUNTED)) {
                                                        if (ContextCompat.checkSelfPermission(ActivitiesPublishActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                                            showDialog();
                                                        } else {
                                                            ActivityCompat.requestPermissions(ActivitiesPublishActivity.this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
                                                        }
                                                    } else {
                                                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        }
        );
    }


    /**
     * Dispatches on the clicked view. Back hides the keyboard and closes the screen, the two time
     * fields open their pickers, and publish validates before adding or uploading.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            View decorView = ActivitiesPublishActivity.this.getWindow().peekDecorView();
            if (null != decorView) {
                InputMethodManager imm = (InputMethodManager) ActivitiesPublishActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            ActivitiesPublishActivity.this.finish();
        } else if (v == mEtAddStartTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (v == mEtAddEndTime) {
            // The end picker opens from the chosen start, so a start must exist first.
            if (mEtAddStartTime.getText().toString().equals("")) {
                ToastUtil.showToast(ActivitiesPublishActivity.this, "请先选择开始时间");
            } else {
                // Drops the trailing :00 to return to the picker's minute format. A 19-character
                // start shaped yyyy-MM-dd HH:mm:ss becomes 16 characters, so the end picker opens
                // at the start time.
                customDatePickerEnd.show(mEtAddStartTime.getText().toString().substring(0, mEtAddStartTime.getText().toString().length() - 3));
            }

        } else if (v == mBtPublish) {
            // Title, content and address are trimmed before the emptiness check, while the two
            // times are not, since only the pickers fill them. The participant count is optional.
            if (mEtAddActivitiesTitle.getText().toString().trim().equals("")
                    || mEtAddActivitiesContent.getText().toString().trim().equals("")
                    || mEtAddStartTime.getText().toString().equals("")
                    || mEtAddEndTime.getText().toString().equals("")
                    || mEtAddAddress.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整");
            } else {
                // The loading dialog opened here stays up until a presenter callback dismisses it.
                requestLoadingDialog.show();
                // Without images, the publish goes straight to addActivities with an empty string
                // for the images. With images, the upload runs first and uploadSuccess continues
                // the publish.
                if (mAllImgPath.isEmpty()) {
                    String joinNum = mEtJoinNum.getText().toString().trim();
                    if (joinNum.equals("")) {
                        // An empty participant count is sent as 0, and uploadSuccess applies the
                        // same default.
                        joinNum = "0";
                    }
                    mActivitiesPublishPresenter.addActivities(AppConstants.userToken_Community(this),
                            mEtAddActivitiesTitle.getText().toString().trim(),
                            mEtAddActivitiesContent.getText().toString().trim(),
                            "",
                            mEtAddStartTime.getText().toString(),
                            mEtAddEndTime.getText().toString(),
                            joinNum,
                            mEtAddAddress.getText().toString().trim(),
                            AppConstants.userId_Community(this),
                            AppConstants.location(this, "Longitude"),
                            AppConstants.location(this, "Latitude")
                    );
                } else {
                    if (!mUpImgKeyList.isEmpty()) {
                        mUpImgKeyList.clear();
                    }
                    //    上传图片数据
                    List<File> imgFile=new ArrayList<>();
                    // Uploads the stored file paths from mAllImgPath, not the framed thumbnails or
                    // the Base64 strings.
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        imgFile.add(new File(mAllImgPath.get(i).getValue()));
                    }
                    mActivitiesPublishPresenter.upload(AppConstants.userToken_Community(this),imgFile);


                }
            }

        }
    }


    /**
     * Deletes both SaveFileUtils working directories and recycles every thumbnail before the
     * activity goes away. The bitmaps' pixels are freed here, so they must not be drawn
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);

        // 0到bmp长度的循环
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();  // 回收位图的像素所占用的内存
        }
        bmp.clear();           // 清空列表
        drr.clear();  // 清空列表
        super.onDestroy();
    }


    /**
     * Bottom sheet offering album or camera, with the video option hidden. Its width is set to the
     * display width so the sheet spans the screen.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) view.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) view.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) view.findViewById(R.id.takeVideo);
        RelativeLayout rlayClose = (RelativeLayout) view.findViewById(R.id.rlay_close);
        takeVideo.setVisibility(View.GONE);
        /**
         * 打开相册
         */
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the picker by what is already held. With 3 entries in drr, up to 6 more may
                // be selected, keeping the total at nine.
                int selectCount = 9 - drr.size();//设置相册可选择的张数,限制最多为9张
                Intent intent;
                intent = new Intent(ActivitiesPublishActivity.this, MultiImageSelectorActivity.class);//打开图片选择器界面
                intent.putExtra("show_camera", false);//是否显示拍摄图片
                intent.putExtra("max_select_count", selectCount);
                intent.putExtra("select_count_mode", 1);//多选模式
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        /**
         * 拍照
         */
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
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
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为全屏
        window.setAttributes(p);
        dialog.show(); //显示对话框
    }

    /**
     * Starts the camera with its output going to a new JPEG, named by the current millisecond,
     * under the external tempImage directory. photoUri and path keep that target so
     * onActivityResult can hand it to the crop step.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String storageState = Environment.getExternalStorageState();
            File tempFile = null;
            String dir = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                File destDir = new File(dir);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                tempFile = new File(dir + System.currentTimeMillis() + ".JPEG");
            }
            // When storage is not mounted, no file is made and the camera does not start; no
            // message is shown.
            if (tempFile != null) {
                path = tempFile.getPath();
                Log.i("pathaaaaaaaa", path);
                photoUri = Uri.fromFile(tempFile);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "无法打开相机");
        }
    }


    /**
     * Handles the three request codes. The nine-image cap is checked against drr.size(), which
     * also counts a crop still in progress.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // The crop starts only while fewer than 9 images are
                // held and the camera reported success.
                if (drr.size() < 9 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;

            case RESULT_LOAD_IMAGE: //相册取图片
                if (drr.size() < 9 && resultCode == RESULT_OK && null != data) {
                    //获取选择器返回的数据
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        // The name joins the yyyy-MM-dd date, 8 random characters and a .png
                        // suffix.
                        BaseKY baseKY = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        mAllImgPath.add(baseKY);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath);
                    try {
                        for (String loc : mSelectPath) {
                            //进行压缩处理
                            Bitmap bm = Bimp.revitionImageSize(loc.toString());
                            String b64 = Bimp.bitmapToBase64(bm);
                            mBase64.add(b64);
                            // Frames the scaled bitmap into a 480x480 thumbnail with a frame value
                            // of 16 (dp 10 times 1.6).
                            Bitmap bitmap = Bimp.createFramedPhoto(480, 480, bm, (int) (dp * 1.6F));

                            bmp.add(bitmap);
                            // Refreshes the grid after each image, so the new thumbnail appears
                            // and the add cell moves along.
                            gridviewInit();
                            // drr gains one entry per picked image, keeping its size in step with
                            // bmp for the count checks and the delete button.
                            drr.add(SaveFileUtils.SDPATH + ".JPEG");

                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.close();
                            byte[] b = outputStream.toByteArray();
                            String[] imgStringList = new String[1024 * 1024];
                            // Encodes the full-quality JPEG bytes of the framed thumbnail, after
                            // which encodedCount advances by one.
                            imgStringList[encodedCount] = Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);

                            encodedCount++;
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;


            case CUT_PHOTO_REQUEST_CODE:
                // On a successful crop, the image is read from the last drr path, which
                // startPhotoZoom appended for this crop. It is then added to bmp and mBase64,
                // completing the four aligned entries.
                if (resultCode == RESULT_OK) {
                    // 加载位图文件;
                    Bitmap bm = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));

                    String b64 = Bimp.bitmapToBase64(bm);
                    mBase64.add(b64);

                    Bitmap bitmap = Bimp.createFramedPhoto(480, 480, bm, (int) (dp * 1.6F));

                    bmp.add(bitmap);
                    gridviewInit();
                    try {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                        byte[] b = outputStream.toByteArray();
                        String[] imgStringList = new String[1024 * 1024];
                        imgStringList[encodedCount] = Base64.encodeToString(b, 0, b.length, Base64.NO_WRAP);
                        encodedCount++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    // On a cancelled or failed crop, removes the drr and mAllImgPath entries that
                    // startPhotoZoom added in advance, restoring alignment with bmp. The size
                    // checks stop any removal when nothing extra is pending.
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 裁剪照片
     */
    private void startPhotoZoom(Uri uri) {
        // Appends the crop target to drr and mAllImgPath before launching the crop, which is why a
        // failed crop has to undo them in onActivityResult. File names use the current time to the
        // second, as yyyyMMddHHmmss.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeStamp = sdf.format(new java.util.Date());
            // 目录不存在则创建
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            // 给图片命名
            drr.add(SaveFileUtils.SDPATH + timeStamp + ".JPEG");

            // 保存剪裁后的图片的Uri路径
            Uri imageUri = Uri
                    .parse("file:///sdcard/formats/" + timeStamp + ".JPEG");
            Log.i("pathaaaaaaaawwww", imageUri.getPath());
            BaseKY baseKY = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", imageUri.getPath());
            mAllImgPath.add(baseKY);
            // Requests a 1:1 crop of the camera image at 480x480, written as JPEG to imageUri
            // rather than returned in the result intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 剪切功能开关;
            intent.putExtra("crop", "false");
            // 宽,高比例;
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 剪切后的图片的宽,高;
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false); // Pass data object by URI
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adapter over bmp that shows one thumbnail per image, plus a trailing add cell while fewer
     * than nine are held.
     */
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater listContainer;         // 视图容器
        private int selectedPosition = -1;            // 选中的位置
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean b) {
            this.shape = b;
        }

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        // 不足9张时多出一格,用于显示加号
        @Override
        public int getCount() {
            // With 4 images the grid has 5 cells, the last being the add cell. At 9 it has exactly
            // 9 cells and no add cell.
            if (bmp.size() < 9) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        /**
         * Cells read straight from bmp by position, so getItem and getItemId return fixed values.
         */
        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * 设置选中的位置
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        /**
         * 获取选中的位置
         */
        public int getSelectedPosition() {
            return selectedPosition;
        }


        // 为gridview填充view
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Reuses a recycled cell's ViewHolder from its tag, inflating and tagging a new one
            // only when convertView is null.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_design_upload, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                viewHolder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The cell at bmp.size() is the add cell: a photo icon with no delete button.
            if (position == bmp.size()) {
                viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_photo));
                viewHolder.btDelaete.setVisibility(View.GONE);
                if (position == 9) {
                    viewHolder.image.setVisibility(View.GONE);
                }
            } else {
                viewHolder.image.setImageBitmap(bmp.get(position));
                viewHolder.btDelaete.setVisibility(View.VISIBLE);
                viewHolder.btUpdloading.setVisibility(View.GONE);
                // Removes the image at this position from all four parallel lists and rebuilds the
                // grid. The bitmap is recycled first, so it must not be shown again. The rebuild
                // re-binds every cell, so each captured position again matches the lists.
                viewHolder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bmp.get(position).recycle();
                        bmp.remove(position);
                        drr.remove(position);
                        mAllImgPath.remove(position);
                        mBase64.remove(position);
                        gridviewInit();
                    }
                });

                viewHolder.btUpdloading.setOnClickListener(new View.OnClickListener() {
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request is handled. The dialog opens when the first result is a grant;
        // otherwise a toast asks the user to enable the permission.
        if (requestCode == RESULT_CODE_STARTCAMERA) {//拍照权限
            boolean isAllGranted = true;//是否全部授权
            //判断是否已经赋予权限
            isAllGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isAllGranted) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }


    //p层业务逻辑回调成功
    @Override
    public void uploadSuccess(List<String> images) {
        // Turns the upload's returned list into a JSON array string; for example, entries a and b
        // give ["a","b"]. That string is passed as the images argument of addActivities, along
        // with the same form values as the image-free path.
        String imgList = new JSONArray(images).toString();


        String joinNum = mEtJoinNum.getText().toString().trim();
        if (joinNum.equals("")) {
            joinNum = "0";
        }
        mActivitiesPublishPresenter.addActivities(AppConstants.userToken_Community(this),
                mEtAddActivitiesTitle.getText().toString().trim(),
                mEtAddActivitiesContent.getText().toString().trim(),
                imgList,
                mEtAddStartTime.getText().toString(),
                mEtAddEndTime.getText().toString(),
                joinNum,
                mEtAddAddress.getText().toString().trim(),
                AppConstants.userId_Community(this),
                AppConstants.location(this, "Longitude"),
                AppConstants.location(this, "Latitude")
        );
        Log.e("imgnew", imgList);
    }


    //p层 业务逻辑回调失败
    @Override
    public void uploadFailed(String error) {
        // Dismisses the loading dialog so the form can be retried after an upload error.
        ToastUtil.showToast(this, error);
        requestLoadingDialog.dismiss();
    }

    /**
     * Publish succeeded: closes the loading dialog, sends the addSuccess event to the listener
     * registered as ActivitiesFragment, hides the keyboard and closes this screen.
     */
    @Override
    public void success() {
        requestLoadingDialog.dismiss();

        AppConstants.getNotifyListener("ActivitiesFragment").getDate("addSuccess", null);

        // 隐藏手机屏幕上的软键盘
        View decorView = ActivitiesPublishActivity.this.getWindow().peekDecorView();
        if (null != decorView) {
            InputMethodManager imm = (InputMethodManager) ActivitiesPublishActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        ActivitiesPublishActivity.this.finish();
    }

    @Override
    public void failed(String error) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, error);
    }

    /**
     * Rejected token: closes the loading dialog and shows the message, then hands this activity to
     * ExitUtil.exit.
     */
    @Override
    public void failureToken(String error) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, error);
        ExitUtil.exit(ActivitiesPublishActivity.this, this);
    }


}
