/*
 * Screen for filing a repair report: it collects a contact number, address, remark, a date-time
 * and up to three photos, then sends them through AddRepairPresenter and gets the outcome back
 * through the AddRepairView callbacks. Photos come either from a multi-image picker or from the
 * camera followed by a crop step, and both paths are resolved in onActivityResult. Four lists,
 * bmp, drr, mAllImgPath and mBase64, grow and shrink together with one entry per photo, and
 * GridAdapter draws bmp plus an add tile. When photos exist, submitting uploads the files first,
 * and uploadSuccess then sends the report with the returned keys.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.CheckMobile;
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
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;

/**
 * 添加保事报修
 */

public class AddRepairActivity extends BaseActivity implements View.OnClickListener, AddRepairView {

    /**
     * RESULT_LOAD_IMAGE, TAKE_PICTURE and CUT_PHOTO_REQUEST_CODE route results in
     * onActivityResult, and RESULT_CODE_STARTCAMERA is the permission request code matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_record)
    TextView mTvRecord;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.et_choose_time)
    EditText mEtChooseTime;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    private AddRepairPresenter mAddRepairPresenter;
    /**
     * Shown before each submit request and dismissed by uploadFailed, success, failed and
     * failureToken; uploadSuccess leaves it showing while the report itself is being sent.
     */
    private RequestLoadingDialog requestLoadingDialog;
    private GridAdapter gridAdapter;
    /**
     * drr holds one path string per photo and bmp holds the framed thumbnail drawn in the grid;
     * their sizes count the photos and reveal a camera shot whose crop did not complete.
     */
    public List<String> drr = new ArrayList<>();
    public List<Bitmap> bmp = new ArrayList<>();
    private ArrayList<String> mSelectPath;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    /**
     * One BaseKY per photo. getValue gives the local file path uploaded on submit, and the first
     * constructor argument is built from date, an underscore, eight random characters and .png.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();
    /**
     * Set to 10 in initData, so (int) (dp * 1.6F) gives a frame width of 16 for createFramedPhoto.
     */
    private float dp;
    private int i = 0;
    /**
     * Base64 text of each photo, kept at the same index as its bmp entry and removed with it on
     * delete.
     */
    private List<String> mBase64 = new ArrayList<>();
    /**
     * Camera output location set in photo(); photoUri is kept in a field because the TAKE_PICTURE
     * result hands it to the crop step.
     */
    private Uri photoUri;
    private String path = "";
    /**
     * Today's date as yyyy-MM-dd, set in initData and used as the prefix of each BaseKY name.
     */
    private String date;
    private List<String> mUpImgKeyList = new ArrayList<>();
    private String imageList = "[]";



    /**
     * ButterKnife.bind must run before the listeners are attached, because the bound fields are
     * null until then. timePickerView fills the time field, and initData then builds the photo
     * grid.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_repair);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);
        mEtChooseTime.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        mAddRepairPresenter = new AddRepairPresenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this, this);

        //获取保存的手机号
        mEtMobile.setText(AppConstants.mobile(this));

        timePickerView();
        initData();
    }

    private void initData() {
        //获取当前时间
        Date nowTime = new Date();
        //设置时间格式
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //时间转换成字符串
        date = sdf.format(nowTime);

        dp = 10.0F;
        // A ColorDrawable of 0 is fully transparent, so tapping a cell shows no selection
        // highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridviewInit();
    }


    private CustomDatePicker customDatePickerStart;
    private String timePickerStart;
    /**
     * The picker's start is the current minute, so earlier times cannot be chosen, and its end is
     * a fixed string. The picker works in minutes, so ":00" is appended to both the initial text
     * and each picked value to add a seconds field; a pick ending in 09:30 is shown as 09:30:00.
     */
    private void timePickerView() {
        //时间选择器
        timePickerStart = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mEtChooseTime.setText(timePickerStart + ":00");
        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mEtChooseTime.setText(time + ":00");
            }
        }, timePickerStart, "2049-12-31 23:59");

        customDatePickerStart.showSpecificTime(true); // 显示时和分

        customDatePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Creates a new adapter on every call, which is how the grid refreshes after a photo is added
     * or removed.
     */
    private void gridviewInit() {

        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 3){
            bmp.size();
            gridView.setEnabled(true);
        }else{
            bmp.size();
        }
        gridView.getLayoutParams();
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Only the add tile, at position bmp.size(), reacts to taps. It needs mounted
                // external storage and the camera permission before the source chooser opens;
                // without the permission it asks for it, and onRequestPermissionsResult carries on
                // from there.
                if (position == bmp.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        int pCheck = ContextCompat.checkSelfPermission(AddRepairActivity.this, Manifest.permission.CAMERA);
                        if (pCheck == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else {
                            String[] permissions = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(AddRepairActivity.this, permissions, RESULT_CODE_STARTCAMERA);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            // peekDecorView returns null when the window has no decor view yet, so the keyboard is
            // hidden only when one exists.
            View v = getWindow().peekDecorView();
            if (null != v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
            }
            finish();
        } else if (view == mTvRecord) {
            startActivity(new Intent(this, MyRepairRecordActivity.class));
        } else if (view == mEtChooseTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (view == mBtSubmit) {
            final String mobile = mEtMobile.getText().toString().trim();
            String address = mEtAddress.getText().toString().trim();
            String remark = mEtRemark.getText().toString().trim();
            // Mobile, address and remark must all be non-empty after trimming; the name field is
            // not checked here.
            if (!mobile.equals("") && !address.equals("") && !remark.equals("")) {
                //校验手机号
                boolean phone = CheckMobile.isPhone(this, mobile);
                if (!phone) {
                    return;
                } else {
                    // With no photos, the report is sent at once with an empty JSON array for
                    // images. With photos, each mAllImgPath value becomes a File for upload, and
                    // the uploadSuccess and uploadFailed callbacks decide what happens next.
                    if (mAllImgPath.isEmpty()) {
                        requestLoadingDialog.show();
                        mAddRepairPresenter.addRepair(AppConstants.userToken_Community(this), "2", AppConstants.userId_Community(this), remark, address, mEtChooseTime.getText().toString().trim(), mobile,"[]");
                    } else {
                        requestLoadingDialog.show();
                        List<File> files = new ArrayList<>();
                        for (int i = 0; i < mAllImgPath.size(); i++) {
                            files.add(new File(mAllImgPath.get(i).getValue()));
                        }
                        mAddRepairPresenter.upload(AppConstants.userToken_Community(this), files);
                    }
                }
            } else {
                ToastUtil.showToast(this, "请检查信息是否填写完整");
            }
        }
    }

    /**
     * Deletes the two SaveFileUtils directories, recycles each thumbnail bitmap and empties bmp
     * and drr before calling the superclass; mAllImgPath and mBase64 are left as they are.
     */
    @Override
    protected void onDestroy() {

        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        for (int i = 0; i < bmp.size(); i++) {
            Bitmap bitmap = bmp.get(i);
            bitmap.recycle();
        }
        bmp.clear();
        drr.clear();

        super.onDestroy();
    }

    /**
     * Bottom sheet offering gallery and camera, with the video option hidden. Its window is
     * anchored to the bottom and stretched to the full display width, and each choice dismisses it
     * after acting.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView photo_choose = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView photo_take = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView photo_takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlay_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        photo_takeVideo.setVisibility(View.GONE);

        photo_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Limits the picker to the free slots: with one photo already in drr, at most 3 -
                // 1 = 2 more can be selected.
                int maxSelectedImageCount = 3 - drr.size();
                Intent intent_more = new Intent(AddRepairActivity.this, MultiImageSelectorActivity.class);
                intent_more.putExtra("show_camera", false);
                intent_more.putExtra("max_select_count", maxSelectedImageCount);
                intent_more.putExtra("select_count_mode", 1);
                startActivityForResult(intent_more, RESULT_LOAD_IMAGE);

                dialog.dismiss();
            }
        });
        //选择拍照
        photo_take.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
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
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 拍照获取照片的方法
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {

        // A fresh VmPolicy is installed before the camera is launched with a file Uri. The capture
        // goes to tempImage/<current millis>.JPEG under external storage, and path and photoUri
        // keep that location. If storage is not mounted, filedir stays null and no camera starts;
        // any exception shows the cannot-open-camera toast.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            // 启动相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            File filedir = null;
            String pathName = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                filedir = new File(pathName);
                if (!filedir.exists()) {
                    filedir.mkdirs();
                }
                String filename = System.currentTimeMillis() + ".JPEG";
                filedir = new File(pathName + filename);
            }
            if (filedir != null) {
                path = filedir.getPath();
                photoUri = Uri.fromFile(filedir);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);


                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case RESULT_LOAD_IMAGE:
                // First adds one mAllImgPath entry per selected path. Then, for each path, it adds
                // a base64 string, a 480x480 framed thumbnail and a drr entry. If Bimp throws
                // IOException partway, mAllImgPath is trimmed back to drr's size; with no earlier
                // photos, picking two where the second fails leaves drr at 1 and mAllImgPath cut
                // from 2 to 1.
                if (drr.size() < 3 && resultCode == RESULT_OK&&data!=null) {
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BaseKY bean = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        mAllImgPath.add(bean);
                    }
                    try {
                        for (String path : mSelectPath) {
                            Bitmap bm = Bimp.revitionImageSize(path.toString());
                            String base64 = Bimp.bitmapToBase64(bm);
                            mBase64.add(base64);
                            final Bitmap template = Bimp.createFramedPhoto(480, 480, bm, (int) (dp * 1.6F));
                            bmp.add(template);
                            gridviewInit();
                            // For gallery photos the drr entry only counts the photo; the file
                            // that gets uploaded comes from mAllImgPath.
                            drr.add(SaveFileUtils.SDPATH + ".JPEG");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        while (mAllImgPath.size() > drr.size()) {
                            mAllImgPath.remove(mAllImgPath.size() - 1);
                        }
                    }
                }
                break;
            case TAKE_PICTURE:
                // The camera result only starts the crop. drr and mAllImgPath grow in
                // startPhotoZoom, and bmp grows only once the crop succeeds.
                if (drr.size() < 3 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The last drr entry is the crop output path that startPhotoZoom added.
                    Bitmap bm = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String base64 = Bimp.bitmapToBase64(bm);
                    mBase64.add(base64);
                    final Bitmap template = Bimp.createFramedPhoto(480, 480, bm, (int) (dp * 1.6F));
                    bmp.add(template);
                    gridviewInit();

                } else if (drr.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
        }
    }


    /**
     * Names the cropped file by the current second (yyyyMMddHHmmss) and registers it in drr and
     * mAllImgPath before the crop runs. It then asks the system crop activity for a square 480x480
     * JPEG written to that Uri rather than returned in the intent. onActivityResult undoes both
     * entries if the crop fails. An IOException from the SaveFileUtils calls only prints the
     * trace, and the lists stay unchanged.
     */
    private void startPhotoZoom(Uri uri) {
        try {

            String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            drr.add(SaveFileUtils.SDPATH + name + ".JPEG");

            Uri imgUri = Uri.parse("file:///sdcard/formats/"
                    + name + ".JPEG");
            BaseKY bean = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", imgUri.getPath());
            mAllImgPath.add(bean);

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Cells are drawn straight from the outer bmp list: getView reads bmp by position, while
     * getItem and getItemId return fixed placeholders.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;
        private LayoutInflater listContainer;
        private boolean shape;
        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Adds one cell for the add tile while fewer than three photos exist: 2 photos give 3
            // cells, and 3 photos give 3 cells with no tile.
            if (bmp.size() < 3){
                return bmp.size() + 1;
            }else{
                return bmp.size();
            }

        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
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

            ViewHolder holder = null;
            // Inflates item_design_upload only when there is no recycled view; otherwise it reuses
            // the ViewHolder stored in the view's tag.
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
            // The position equal to bmp.size() is the add tile, which shows the camera icon and no
            // delete button.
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
                // Recycles the bitmap, removes the same index from all four per-photo lists and
                // rebuilds the grid. position is captured as final, so each listener deletes the
                // cell it was drawn for.
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        bmp.get(position).recycle();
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

        public class ViewHolder {
            public ImageView image;
            public Button btDelaete;
            public Button btUpdloading;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is handled; when it is granted, the source chooser opens
        // straight away.
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // 请求被中断时结果数组为空
            boolean write_external_storage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (write_external_storage) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    /**
     * Second half of a submit with photos. The returned keys become a JSON array string, so keys a
     * and b give ["a","b"]. The form fields are read again at this point, so any edits made during
     * the upload are what gets sent.
     */
    @Override
    public void uploadSuccess(List<String> keyList) {
        String images = new JSONArray(keyList).toString();

        mAddRepairPresenter.addRepair(AppConstants.userToken_Community(this), "2", AppConstants.userId_Community(this),
                mEtRemark.getText().toString().trim(), mEtAddress.getText().toString().trim(), mEtChooseTime.getText().toString().trim(), mEtMobile.getText().toString().trim(),
                images);

        Log.e("imgnew",images);

    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this,msg);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success() {
        // Success closes the screen, which triggers onDestroy and its file and bitmap cleanup.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,"添加报事报修成功");
        finish();
    }

    @Override
    public void failed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,msg);
    }


    @Override
    public void failureToken(String msg) {
        // Unlike failed, this also calls ExitUtil.exit after dismissing the dialog and showing the
        // message.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }


}
