/*
 * Lets the user enter a title and content, attach up to nine photos taken with the camera (then
 * cropped) or picked from the gallery, and publish a car-pooling post through the presenter. Photo
 * results arrive in onActivityResult and fill four parallel lists: drr (paths), bmp (framed
 * thumbnails drawn by GridAdapter), mAllImgPath (name/path pairs to upload) and mBase64 (encoded
 * images). On submit, any images are uploaded first and uploadSuccess then sends the post with the
 * returned list. The view callbacks close the loading dialog opened on submit. The grid's delete
 * button removes the same index from all four lists, which relies on them holding entries in the
 * same order.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.Manifest;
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
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.view.DirectoryScrollGridView;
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

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;

/**
 * Acts both as the click listener for back and submit and as the view the presenter reports upload
 * and publish outcomes to.
 */
public class CarPoolingPublishActivity extends BaseActivity implements CarPoolingPublishView,View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.et_add_title)
    EditText mEtAddTitle;
    @Bind(R.id.et_add_content)
    EditText mEtAddContent;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;//图片九宫格
    @Bind(R.id.iv_video)
    ImageView mIvVideo;
    private CarPoolingPublishPresenter mCarPoolingPublishPresenter;
    /**
     * Paths of attached images; its size is what the nine-image limit is checked against in
     * showDialog and onActivityResult.
     */
    public List<String> drr = new ArrayList<String>();
    /**
     * Framed 480x480 thumbnails the grid draws, one cell each, in attach order.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    private GridAdapter gridAdapter;
    /**
     * Set to 10 in initView; times 1.6 and truncated it gives the 16-pixel frame width passed to
     * createFramedPhoto.
     */
    private float dp;
    /**
     * File Uri the camera writes its picture to, set in photo() and handed to the cropper when the
     * capture returns.
     */
    private Uri photoUri;
    private ArrayList<String> mSelectPath;
    private static final int TAKE_PICTURE = 0;//拍照选定
    private static final int RESULT_LOAD_IMAGE = 1;//选择本地相册
    private static final int CUT_PHOTO_REQUEST_CODE = 2;//裁剪图片的标示

    /**
     * Name/path pairs whose paths become the Files uploaded on submit; when empty the post is sent
     * without images.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();
    private int imageIndex = 0;
    private List<String> mBase64 = new ArrayList<>();
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 0X123;
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    /**
     * Path of the file the most recent camera capture was told to write.
     */
    private String path = "";
    private RequestLoadingDialog requestLoadingDialog;
    private List<String> mUpImgKeyList = new ArrayList<>();
    /**
     * Day stamp in yyyy-MM-dd form, set once in initView and used as the prefix of every generated
     * upload file name.
     */
    private String date;
    private String imageList = "[]";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_publish_carpooling);
        // Binding must come before the listeners below, since it is what fills the view fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mCarPoolingPublishPresenter = new CarPoolingPublishPresenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this,this);
        initView();
    }

    private void initView() {
        mIvVideo.setVisibility(View.GONE);
        // The header text comes from the launching intent's "title" extra.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.date = simpleDateFormat.format(date);
        // Frame width base; see the field comment for how it becomes 16 pixels.
        dp = 10;
        gridView.setSelector(new ColorDrawable(0)); // 去掉GridView选中时的状态
        gridviewInit();
    }

    /**
     * 初始化gridview方法
     */
    private void gridviewInit() {
        // A fresh adapter is built on every call, so each change to bmp shows up by calling this
        // method again, as the add and delete paths do.
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 9) {
            bmp.size();
            gridView.setEnabled(true);
        } else {
            bmp.size();
        }
        gridView.getLayoutParams();
        // Three columns let nine images fill a 3x3 grid.
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, View v,
                                    int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard so it doesn't cover the chooser that may open next.
                imm.hideSoftInputFromWindow(getWindow().getDecorView()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // Only the trailing add cell, at index bmp.size(), reacts; image cells ignore
                // taps. With nine images getCount returns nine, so no position equals the size and
                // nothing opens.
                if (position == bmp.size()) {
                    //如果不可用
                    if (Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState())) {
                        // Camera permission is needed before the chooser appears. Otherwise it is
                        // requested, and onRequestPermissionsResult opens the chooser once it is
                        // granted.
                        if(ContextCompat.checkSelfPermission(CarPoolingPublishActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                            showDialog();
                        }else{
                            String[] permissions = { Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(CarPoolingPublishActivity.this, permissions, RESULT_CODE_STARTCAMERA);
                        }

                    } else {
                        // Without mounted external storage no chooser is offered and only a toast
                        // appears.
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back hides the keyboard first so it doesn't linger while the activity closes.
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();

        } else if (v == mTvSubmit) {
            // Both title and content must be non-blank after trimming; otherwise a toast asks for
            // complete input and nothing is sent.
            if (mEtAddTitle.getText().toString().trim().equals("") || mEtAddContent.getText().toString().trim().equals("")) {//请检查信息是否填写完整
                ToastUtil.showToast(this,"请检查信息是否填写完整！");
            } else {
                // Dismissed again by success, failed, uploadFailed or failureToken, whichever the
                // presenter calls.
                requestLoadingDialog.show();
                // With no images the post goes out directly with an empty image string. Otherwise
                // the files are uploaded first, and uploadSuccess sends the post with the returned
                // list.
                if (mAllImgPath.isEmpty()) {
                    mCarPoolingPublishPresenter.addCarPooling(AppConstants.userToken_Community(this),mEtAddTitle.getText().toString().trim(),mEtAddContent.getText().toString().trim(),"",AppConstants.userId_Community(this),AppConstants.location(this,"Longitude"),AppConstants.location(this,"Latitude"));
                } else {
                    List<File> fileList = new ArrayList<>();
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        fileList.add(new File(mAllImgPath.get(i).getValue()));
                    }
                    mCarPoolingPublishPresenter.upload(AppConstants.userToken_Community(this), fileList);
                }
            }
        }
    }

    /**
     * Removes both temporary picture folders and recycles every thumbnail so their pixel memory is
     * freed with the screen.
     */
    @Override
    protected void onDestroy() {
        // 截图临时地址文件夹删除
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        // 从相册中选择截图临时地址文件夹删除
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        if (bmp.size()>0){
            for (int i = 0;i<bmp.size();i++){
                bmp.get(i).recycle();
            }
            bmp.clear();
            drr.clear();
        }

        super.onDestroy();
    }

    /**
     * Fills the grid from bmp: one cell per framed photo, plus a trailing add cell while fewer
     * than nine are attached.
     */
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater listContainer; // 视图容器
        private int selectedPosition = -1;// 选中的位置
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


        public int getCount() {
            // For example, 4 photos give 5 cells (the last is the add cell) and 9 photos give
            // exactly 9 cells with no add cell.
            if (bmp.size() < 9) {
                return (bmp.size() + 1);
            }
            return bmp.size();
        }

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

        /**
         * ListView Item设置
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Reused cells keep their holder in the tag, so the findViewById lookups run only when
            // a cell is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // 获取list_item布局文件的视图
                convertView = listContainer.inflate(R.layout.item_design_upload, null);
                // 获取控件对象
                viewHolder.image = (ImageView) convertView
                        .findViewById(R.id.img);
                viewHolder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                viewHolder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);
                // 设置控件集到convertView
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The add cell shows the camera icon and hides the delete button, which a reused image
            // cell may have left visible.
            if (position == bmp.size()) {
                viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_photo));
                viewHolder.btDelaete.setVisibility(View.GONE);
                if (position == 9) {
                    viewHolder.image.setVisibility(View.GONE);
                }

            } else {

                // An image cell shows its thumbnail with delete visible and the uploading button
                // hidden.
                viewHolder.image.setImageBitmap(bmp.get(position));
                viewHolder.btDelaete.setVisibility(View.VISIBLE);
                viewHolder.btUpdloading.setVisibility(View.GONE);
                viewHolder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recycles the bitmap and then removes the same index from all four lists
                        // before rebuilding the grid. Because the adapter is rebuilt, the
                        // positions captured by the remaining cells are refreshed.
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
            public Button btDelaete, btUpdloading;

        }
    }

    /**
     * Shows a full-width bottom sheet offering gallery pick, camera capture or cancel; the video
     * option is hidden on this screen.
     */
    public void showDialog() {
        final Dialog dlg = new Dialog(this, R.style.ActionSheetDialogStyle);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) layout.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) layout.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) layout.findViewById(R.id.takeVideo);
        RelativeLayout rlCancel = (RelativeLayout) layout.findViewById(R.id.rlay_close);
        takeVideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, with 3 images attached the picker allows 6 more.
                int maxNum = 9-drr.size();//最大选择图片数量
                Intent intent = new Intent(CarPoolingPublishActivity.this, MultiImageSelectorActivity.class);
                //是否显示拍摄图片
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // 最大可选择图片数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxNum);
                // 选择模式
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE,
                        MultiImageSelectorActivity.MODE_MULTI);
                // Chosen paths come back to onActivityResult under RESULT_LOAD_IMAGE.
                startActivityForResult(intent, RESULT_LOAD_IMAGE);

                dlg.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View view) {
                photo();
                dlg.dismiss();

            }
        });
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        dlg.setContentView(layout);
        Window dialogWindow = dlg.getWindow();
        // The sheet sits at the bottom, and its width is set to the screen width below.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(lp);
        dlg.show();
    }

    /**
     * 相机拍照
     */

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {


            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = Environment.getExternalStorageState();
            // Captures go to a tempImage folder on external storage, named by the current time in
            // milliseconds with a .JPEG suffix.
            String pahtName = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            File dir = null;

            if (Environment.MEDIA_MOUNTED.equals(state)) {
                dir = new File(pahtName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                dir = new File(pahtName + System.currentTimeMillis() + ".JPEG");
            }

            // dir stays null when storage isn't mounted; then the camera is not started and
            // nothing is shown.
            if (dir != null) {
                path = dir.getPath();
                Log.i("pathaaaaaaaa", path);
                photoUri = Uri.fromFile(dir);
                // Because the camera writes the full image to this file, onActivityResult reads it
                // through photoUri rather than from the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing the capture ends in an "unable to open camera" toast.
            ToastUtil.showToast(this, "无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case TAKE_PICTURE:
                // A capture is only passed to cropping while under 9
                // photos.
                if (drr.size() < 9 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;
            // The cropped file's path is the entry startPhotoZoom appended last to drr.
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bitmap bitmap = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String result = Bimp.bitmapToBase64(bitmap);
                    mBase64.add(result);
                    //生成画框背景图片
                    Bitmap finalPhoto = Bimp.createFramedPhoto(480, 480, bitmap, (int) (dp * 1.6f));
                    bmp.add(finalPhoto);
                    gridviewInit();
                    try {
                        ByteArrayOutputStream bas = new ByteArrayOutputStream();
                        finalPhoto.compress(Bitmap.CompressFormat.JPEG, 100, bas);
                        bas.close();
                        byte[] buffer = bas.toByteArray();
                        String[] imageUrls = new String[1024 * 1024];
                        imageUrls[imageIndex++] = Base64.encodeToString(buffer, 0, buffer.length, Base64.NO_WRAP);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // This runs for every crop result. When cropping is cancelled, startPhotoZoom has
                // already appended to drr and mAllImgPath but no bitmap was added, so both lists
                // are one longer than bmp and lose their last entry. After a successful crop bmp
                // has grown, so nothing is dropped.
                if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;


            case RESULT_LOAD_IMAGE:  //相册选择返回
                // Gallery results are taken only while fewer than nine images are attached; the
                // picker's own limit keeps the total at nine.
                if (drr.size() < 9 && resultCode == RESULT_OK) {
                    if (data != null) {
                        //下面是拿到的图片Bitmap，当然此时仍然是没有画框架的
                        //转换为Base64
                        mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            // Each upload entry is named from the day stamp, an underscore and
                            // RodamString.getRandomString(8), with a .png suffix, and keeps the
                            // picked path as its value.
                            BaseKY baseKY = new BaseKY(date+"_"+RodamString.getRandomString(8)+".png",mSelectPath.get(i));
                            mAllImgPath.add(baseKY);
                        }
                        Log.e("6666mSelectPath", ":" + mSelectPath);

                        try {
                            for (String path : mSelectPath) {
                                // Each picked image is decoded at reduced size, encoded into
                                // mBase64, framed and added to bmp. The grid is rebuilt after
                                // every image.
                                Bitmap bitmap = Bimp.revitionImageSize(path.toString());
                                String result = Bimp.bitmapToBase64(bitmap);
                                mBase64.add(result);
                                //生成画框背景图片
                                Bitmap finalPhoto = Bimp.createFramedPhoto(480, 480, bitmap, (int) (dp * 1.6f));
                                bmp.add(finalPhoto);
                                gridviewInit();
                                // Every gallery image gets the same path here. These entries
                                // matter to drr only as part of its size in the nine-image checks,
                                // and as items removed on delete.
                                drr.add(SaveFileUtils.SDPATH + ".JPEG");

                                ByteArrayOutputStream bas = new ByteArrayOutputStream();
                                finalPhoto.compress(Bitmap.CompressFormat.JPEG, 100, bas);
                                bas.close();
                                byte[] buffer = bas.toByteArray();
                                String[] imageUrls = new String[1024 * 1024];
                                imageUrls[imageIndex++] = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            default:
                break;

        }
    }

    /**
     * Records the crop target in drr and mAllImgPath before launching the cropper.
     * onActivityResult drops these entries again if the crop is cancelled.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            //裁切后的图片保存路径
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateString = dateFormat.format(new Date());
            // Makes sure the SaveFileUtils save folder exists before a path inside it is recorded.
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            //drr是这个界面所有图片地址的集合，在这里添加一个图片进去
            drr.add(SaveFileUtils.SDPATH + dateString + ".JPEG");


            //真正的裁剪方法
            Uri uri1 = Uri.parse("file:///sdcard/formats/" + dateString + ".JPEG");
            Log.i("pathaaaaaaaawwww", uri1.getPath());
            //把照片加入集合，这里保存的是裁剪后图片的地址
            BaseKY baseKY = new BaseKY(date+"_"+RodamString.getRandomString(8)+".png",uri1.getPath());
            mAllImgPath.add(baseKY);
            // Asks the camera app's crop activity for a square 480x480 crop of the original
            // capture.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");//在SD卡中找需要裁剪的图片，也就是原图
            intent.putExtra("crop", "false");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);//裁剪图片的宽和高
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            // The crop comes back as a file at uri1, not as data in the result intent.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Reopens the chooser when camera permission is granted. A denial, or an empty result from
        // an interrupted request, only shows a toast.
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            boolean isAllowed = grantResults.length > 0 && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED;

            if (isAllowed) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    public void uploadSuccess(List<String> list) {

        // The upload results are serialized as a JSON array string, for example two entries become
        // ["a","b"], and sent as the post's image argument.
        String img = new JSONArray(list).toString();
        mCarPoolingPublishPresenter.addCarPooling(AppConstants.userToken_Community(this),mEtAddTitle.getText().toString().trim(),mEtAddContent.getText().toString().trim(),img,AppConstants.userId_Community(this),AppConstants.location(this,"Longitude"),AppConstants.location(this,"Latitude"));
        Log.e("imgnew", img);
    }

    @Override
    public void uploadFailed(String s) {
        ToastUtil.showToast(this,s);
        // Closes the loading dialog so the user can edit and submit again.
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success() {
        requestLoadingDialog.dismiss();
        // Tells the listener registered as "CarPoolingFragment" that a post was added, then hides
        // the keyboard and closes the screen.
        AppConstants.getNotifyListener("CarPoolingFragment").getDate("addSuccess",null);
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String str) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,str);
        // After showing the message, hands off to ExitUtil.exit with this activity.
        ExitUtil.exit(this , this);
    }
}
