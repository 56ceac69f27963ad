/*
 * Screen for submitting a work order's completion: a remark, a finish time from a date picker, up
 * to nine photos, and coordinators whose ids and names arrive through getDate. Photos come from
 * the gallery selector or from the camera through a crop step. Each photo is tracked in four
 * parallel lists: bmp for grid thumbnails, drr for local paths, mAllImgPath for upload name/path
 * pairs and mBase64 for encoded data. The add and delete code relies on index i meaning the same
 * photo in each list. With no photos, submit sends the form directly; otherwise the presenter
 * uploads the files first, and uploadSuccess sends the form with the returned strings as a JSON
 * array.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.Manifest;
import android.app.Activity;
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
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.util.Bimp;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：提交审核工单完成情况
 */

public class WorkOrderFinishActivity extends BaseActivity implements View.OnClickListener, WorkOrderFinishView, IDNotifyListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_order_finish_msg)
    EditText mEtOrderFinishMsg;
    @Bind(R.id.rlay_order_finish_time)
    RelativeLayout mRlayOrderFinishTime;
    @Bind(R.id.bt_approve_submit)
    Button mBtApproveSubmit;
    @Bind(R.id.tv_order_finish_time)
    TextView mTvOrderFinishTime;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.tv_order_coordiantor)
    TextView mTvOrderCoordiantor;
    @Bind(R.id.rlay_order_coordiantor)
    RelativeLayout mRlayOrderCoordiantor;//协调人
    /**
     * Built with this activity passed twice. Submit and upload both go through it, and the outcome
     * comes back through the view methods below.
     */
    private WorkOrderFinishPresenter mWorkOrderFinishPresenter;
    private CustomDatePicker customDatePickerStart;
    /**
     * Current time as yyyy-MM-dd HH:mm, captured once in timePickerView. It is passed to show() on
     * every tap of the time row and is not updated after a pick.
     */
    private String timePickerStart;
    private RequestLoadingDialog requestLoadingDialog;
    private MyApplication application;
    /**
     * Request codes: camera 0, gallery 1 and crop 2. They must stay distinct because
     * onActivityResult switches on them. RESULT_CODE_STARTCAMERA is used only for the camera
     * permission request.
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private GridAdapter gridAdapter;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    /**
     * Day stamp in yyyy-MM-dd form, set in initView and used as the prefix of every upload name.
     */
    private String date;
    /**
     * Set to 10 in initView; (int)(dp * 1.6F) = 16 is the last argument passed to
     * Bimp.createFramedPhoto.
     */
    private float dp;
    private static final int TAKE_PICTURE = 0;

    /**
     * File URI of the camera's output, set in photo() and read when the camera returns, to start
     * the crop.
     */
    private Uri photoUri;

    private static final int RESULT_LOAD_IMAGE = 0x00000001;

    /**
     * One local path per photo. Its size is what the nine-photo limit and the gallery's remaining
     * count check.
     */
    public List<String> drr = new ArrayList<>();
    /**
     * Grid thumbnails. The adapter's cell count derives from this list, and its bitmaps are
     * recycled on delete and in onDestroy.
     */
    public List<Bitmap> bmp = new ArrayList<>();
    private ArrayList<String> mSelectPath;
    /**
     * Key is a generated name of the form date_8chars.png; value is the file path that submit
     * turns into an upload File.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();

    private int encodedCount = 0;
    private List<String> mBase64 = new ArrayList<>();
    private String path = "";
    private List<String> mUpImgKeyList = new ArrayList<>();
    private String imageList = "[]";
    /**
     * Comma-separated coordinator ids, empty until getDate receives a selection; sent with every
     * submit.
     */
    private String mMemberIds = ""; //选中的人员id

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_finish);
        ButterKnife.bind(this);
        // Registers this activity by name in AppConstants, so code that looks up that name can
        // reach getDate.
        AppConstants.setNotifyListener("WorkOrderFinishActivity", this);
        mIvBack.setOnClickListener(this);
        mRlayOrderFinishTime.setOnClickListener(this);
        mRlayOrderCoordiantor.setOnClickListener(this);
        mBtApproveSubmit.setOnClickListener(this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        application = ((MyApplication) getApplication());
        // 不允许手动cancel
        requestLoadingDialog.setCancelable(false);
        // Must run after ButterKnife.bind, because it writes the finish-time label.
        timePickerView();
        mWorkOrderFinishPresenter = new WorkOrderFinishPresenter(this, this);
        initView();
    }

    private void initView() {
         Date date = new Date();
         // Date-only stamp for upload names; it is separate from the date-time shown in the
         // finish-time label.
         this.date = new SimpleDateFormat("yyyy-MM-dd").format(date);
         dp = 10;
         gridView.setSelector(new ColorDrawable(0));//去掉默认的点击背景
         gridviewInit();

    }

    private void timePickerView() {
        // 日期格式为yyyy-MM-dd HH:mm
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        timePickerStart = sdf.format(new Date());
        mTvOrderFinishTime.setText(timePickerStart + ":00");

        customDatePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns minutes precision, so ":00" is appended to match the initial
                // label format; submit sends this label text as is.
                mTvOrderFinishTime.setText(time + ":00");

            }
        }, timePickerStart, "2049-12-31 23:59");
        // Both settings must be applied before the first show(), which happens on a tap of the
        // time row.
        customDatePickerStart.showSpecificTime(true); // 显示时和分
        customDatePickerStart.setIsLoop(false); // 不允许循环滚动
    }

    /**
     * Runs on every add or delete. It builds a fresh adapter over the shared bmp list and
     * reattaches it together with a new click listener, which is how the grid redraws after a
     * change.
     */
    private void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 9) {
            bmp.size();
            gridView.setEnabled(true);
        } else {
            bmp.size();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();

        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);


                // Only the trailing add cell reacts. With 3 photos, positions 0–2 are photos and 3
                // is the add cell. With nine photos getCount returns 9, so no position equals
                // bmp.size() and tapping does nothing.
                if (position == bmp.size()) {
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {


                        // Camera permission is checked before the chooser opens, even if the user
                        // then picks the gallery. If it is missing, the request result reopens the
                        // chooser in onRequestPermissionsResult.
                        int checkPermission = ContextCompat.checkSelfPermission(WorkOrderFinishActivity.this, Manifest.permission.CAMERA);
                        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else {
                            String[] permission = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(WorkOrderFinishActivity.this, permission, RESULT_CODE_STARTCAMERA);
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
            finish();
        } else if (view == mRlayOrderFinishTime) {
            customDatePickerStart.show(timePickerStart);
        } else if (view == mBtApproveSubmit) {
            // Read from the label, so it carries the ":00" seconds suffix.
            String time = mTvOrderFinishTime.getText().toString();
            String msg = mEtOrderFinishMsg.getText().toString();
            // Both branches show the loading dialog. It stays up until success, failed,
            // uploadFailed or failureToken dismisses it.
            if(mAllImgPath.isEmpty()){
                requestLoadingDialog.show();
                // "[]" is sent as the empty image list; the order id comes from the launching
                // intent's "id" extra.
                mWorkOrderFinishPresenter.workOederFinishSubmit(AppConstants.userToken(this), getIntent().getStringExtra("id"), msg, time, "[]",mMemberIds);
            }else{
                requestLoadingDialog.show();
                List<File> files = new ArrayList<>();
                // Only the path values are uploaded; the generated names in the keys are not
                // passed to upload.
                for(int i=0;i<mAllImgPath.size();i++){
                    File file = new File(mAllImgPath.get(i).getValue());
                    files.add(file);
                }
                // The form is not sent here; uploadSuccess sends it once the presenter reports the
                // upload result.
                mWorkOrderFinishPresenter.upload(AppConstants.userToken(this),files);
            }

        } else if (view == mRlayOrderCoordiantor) {
            // Clears the application's list before opening the contacts screen with type
            // "work_finish".
            application.clearList();
            Intent intent = new Intent(this, ContactsChatActivity.class);
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "work_finish");
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes both SaveFileUtils directories and the files in them when the screen closes,
        // then frees the thumbnails.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        for (int i =0;i<bmp.size();i++) {
            bmp.get(i).recycle();
        }
        bmp.clear();
        drr.clear();
        super.onDestroy();
    }

    /**
     * Reads the activity's bmp list directly and keeps no copy, so a change to bmp appears after
     * the next gridviewInit.
     */
    public class GridAdapter extends BaseAdapter {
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
            // One extra cell for the add button while fewer than nine photos exist: 3 photos give
            // 4 cells, and 9 photos give 9 cells with no add cell.
            if(bmp.size() < 9){
                return bmp.size()+1;
            }else{
                return bmp.size();
            }

        }

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder = null;
            // A recycled row reuses the views cached in its tag, so every branch below must set
            // the visibility it needs.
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

            // The cell after the last photo is the add button and shows the camera icon without a
            // delete button.
            if (position == bmp.size()) {

                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                // The listener captures this cell's position when the view is bound. Deleting
                // rebuilds the adapter, so later positions are rebound before the next tap.
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The bitmap is recycled before it leaves the list. The same index is then
                        // removed from all four lists to keep them aligned.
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
                    public void onClick(View view) {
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
     * Bottom sheet as wide as the screen, offering gallery or camera, with the video option
     * hidden. Each choice dismisses the dialog after starting its activity.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        //关闭对话框
        RelativeLayout rl_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        //初始化控件
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        takeVideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //从相册中选择图片
                int msize = 9 - drr.size();

                Intent intent = new Intent(WorkOrderFinishActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // 最大图片选择数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT,msize);
                // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                // The chosen paths come back in onActivityResult under RESULT_LOAD_IMAGE.
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View view) {
                photo();
                dialog.dismiss();

            }
        });


        //监听关闭事件
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });



        //初始化Dialog对象
        dialog.setContentView(inflate);
        //对window进行操作
        Window dialogWindow = dialog.getWindow();
        //设置gravity属性为底部
        dialogWindow.setGravity(Gravity.BOTTOM);


        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数values
        p.width = d.getWidth(); // 宽度设置为屏幕宽度

        dialogWindow.setAttributes(p);
        dialog.show();//弹出窗口
    }

    /**
     * Creates a timestamped JPEG file name under external storage's tempImage folder, keeps it in
     * path and photoUri, and starts the camera writing to that file URI. If storage is not
     * mounted, no camera is started. Any exception is printed and otherwise ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {



        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        Intent mIntent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        File myCaptureFile = null;
        File saveDir = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // 保存文件夹
            saveDir = new File(
                    Environment.getExternalStorageDirectory().getPath() + "/tempImage/");
            // 创建
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            // The millisecond timestamp keeps capture file names distinct between shots.
            myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath()+"/tempImage/" + System.currentTimeMillis() + ".JPEG");
        }

        if (myCaptureFile != null) {

            path = myCaptureFile.getPath();
            Log.i("pathaaaaaaaa",path);
            photoUri = Uri.fromFile(myCaptureFile);
            mIntent1.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
            startActivityForResult(mIntent1 , TAKE_PICTURE);
        }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // Nothing is added once nine pictures are held.
                if (drr.size() < 9 && resultCode == Activity.RESULT_OK) {

                    // A camera shot is not added here: startPhotoZoom reserves its drr and
                    // mAllImgPath entries, and the crop result adds the thumbnail and the encoded
                    // data.
                    startPhotoZoom(photoUri);



                }
                break;
            case RESULT_LOAD_IMAGE:
                // Unlike the camera case, this also needs data, because the chosen paths are read
                // from it.
                if (drr.size() < 9 && resultCode == Activity.RESULT_OK && data != null) {
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for(int i=0 ;i<mSelectPath.size();i++){
                        // All selected paths get mAllImgPath entries before any image is decoded;
                        // the catch below trims any that did not get a drr entry.
                        BaseKeyValue keyValue = new BaseKeyValue(date+"_"+ RodamString.getRandomString(8)+".png",mSelectPath.get(i));
                        mAllImgPath.add(keyValue);
                    }

                     Log.e("6666mSelectPath",":"+mSelectPath);

                    try {
                                for(String s  :mSelectPath){

                        Bitmap bitmap = Bimp.revitionImageSize(s.toString());
                        String str= Bimp.bitmapToBase64(bitmap);
                                    mBase64.add(str);
                        // 480×480 framed thumbnail for the grid; the Base64 in mBase64 comes from
                        // the resized bitmap, not from this framed one.
                        Bitmap bm = Bimp.createFramedPhoto(480, 480, bitmap, (int) (dp * 1.6F));
                                    bmp.add(bm);
                        gridviewInit();
                        // Every gallery photo gets the same placeholder path. For these photos
                        // only drr's count and removal index matter.
                        drr.add(SaveFileUtils.SDPATH + ".JPEG");
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();

                        byte[] b = baos.toByteArray();
                        String[] image = new String[1048576];
                        image[encodedCount] = Base64.encodeToString(b, 0,
                                b.length, 0);
                        encodedCount++;
                                }

                    } catch (IOException e) {

                        e.printStackTrace();
                        // Drops trailing upload paths that have no drr entry. For example, 4 paths
                        // against 3 drr entries removes the last path.
                        while (mAllImgPath.size() > drr.size()) {
                            mAllImgPath.remove(mAllImgPath.size() - 1);
                        }

                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The last drr entry is the one startPhotoZoom reserved for this shot.
                    Bitmap mbitmap1 = Bimp.getLoacalBitmap(drr.get(drr.size()-1));
                    String strString= Bimp.bitmapToBase64(mbitmap1);
                    mBase64.add(strString);
                    Bitmap bm = Bimp.createFramedPhoto(480, 480, mbitmap1, (int) (dp * 1.6F));
                    bmp.add(bm);
                    gridviewInit();


                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();

                        byte[] b = baos.toByteArray();
                        String[] image = new String[1048576];
                        image[encodedCount] = Base64.encodeToString(b, 0,
                                b.length, 2);
                        encodedCount++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;

            default:
                break;
        }
    }

    private void startPhotoZoom(Uri uri) {
        // The second-level timestamp names the crop output, so two crops in the same second share
        // a name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = sdf.format(new Date());
        try {
            // If the directory cannot be created, the IOException skips everything below, so no
            // entries are reserved and no crop starts.
            if (!SaveFileUtils.isFileExist(""))
                SaveFileUtils.createSDDir("");
            drr.add(SaveFileUtils.SDPATH + timeStamp + ".JPEG");

            // The crop output path doubles as the upload path stored in mAllImgPath.
            Uri imgPath = Uri.parse("file:///sdcard/formats/"+timeStamp
                    + ".JPEG");
            Log.i("pathaaaaaaaawwww",imgPath.getPath());
            BaseKeyValue keyValue = new BaseKeyValue(date+"_"+ RodamString.getRandomString(8)+".png",imgPath.getPath());
            mAllImgPath.add(keyValue);

            // Asks for a square 480×480 JPEG written to imgPath instead of returned data; the
            // result arrives under CUT_PHOTO_REQUEST_CODE.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "false");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra("output", imgPath);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            // 使用这个方法接收intent 在onActivityResult 这个方法去得到图片路径 requestCode为标识
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            boolean resultCode = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (resultCode) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");

            }
        }


    }


    @Override
    public void uploadSuccess(List<String> strings) {
        // Turns the upload's returned strings into a JSON array string such as ["a","b"] for the
        // images field.
        JSONArray jsonArray = new JSONArray(strings);
        String images = jsonArray.toString();
        // The remark and time are read again now, so edits made during the upload are what gets
        // sent.
        mWorkOrderFinishPresenter.workOederFinishSubmit(AppConstants.userToken(this), getIntent().getStringExtra("id"), mEtOrderFinishMsg.getText().toString(), mTvOrderFinishTime.getText().toString(), images,mMemberIds);
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this,msg);
        // The form is not submitted after a failed upload; the user can tap submit again.
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
        // Which screen is notified depends on the intent's "type" extra: "1" notifies
        // WorkOrderDetailActivity and "2" notifies MaintenanceRecordActivity, each followed by
        // finish().
        Log.e("WorkOrderDetailActivity",getIntent().getStringExtra("type"));
        if (getIntent().getStringExtra("type").equals("1")) {
            AppConstants.getNotifyListener("WorkOrderDetailActivity").getDate("success", null);
            finish();
        } else if (getIntent().getStringExtra("type").equals("2")) {
            AppConstants.getNotifyListener("MaintenanceRecordActivity").getDate("success", null);
            finish();
        }
        // finish() does not return early, so the home-page listener is notified in every case.
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success", null);
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
        requestLoadingDialog.dismiss();

    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        requestLoadingDialog.dismiss();
        // An expired token shows the message and then leaves through ExitUtil.
        ExitUtil.exit(this,this);
    }

    @Override
    public void getDate(String tag, Object object) {
        // Expects object to be a JSON array of objects with name, id and logo fields. Other tags
        // are ignored.
        if (tag.equals("WorkOrderFinishMembers")) {
            String toName = "";
            List<AZAddressBook> memberList = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(object.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                    AZAddressBook azAddressBook = new AZAddressBook(jsonObject1.getString("name"), jsonObject1.getString("id"), "", "", jsonObject1.getString("logo"),"","");
                    memberList.add(azAddressBook);
                }
            } catch (JSONException e) {
                // A parse error keeps the members read before it, so a partial selection can still
                // be applied.
                e.printStackTrace();
            }

            //遍历直接拼接相应的人名和id
            mMemberIds = "";
            if (!memberList.isEmpty()) {
                for (int i = 0; i < memberList.size(); i++) {
                    mMemberIds += memberList.get(i).getId() + ",";
                    toName += memberList.get(i).getName() + ",";
                }

                String[] allMember = new String[2];
                allMember[0] =  mMemberIds;
                allMember[1] =  toName;

                // Drops the trailing comma: ids 5 and 7 build "5,7," and become "5,7"; the names
                // are trimmed the same way for the label.
                mMemberIds = allMember[0].substring(0, allMember[0].length() - 1);
                mTvOrderCoordiantor.setText(allMember[1].substring(0, allMember[1].length() - 1));
                Log.e("workfinish",allMember[0] +"\n" + allMember[1]);
            }

        }
    }
}
