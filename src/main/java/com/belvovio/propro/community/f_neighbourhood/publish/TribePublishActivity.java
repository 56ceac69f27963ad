/*
 * Lets the user compose a neighbourhood tribe post with a type, a title, content and up to nine
 * photos, then submits it. Photos come from a gallery picker, or from the camera followed by a
 * crop step. Once a photo is accepted it has one entry in each of four lists (bmp, drr,
 * mAllImgPath, mBase64), and these lists must stay index-aligned because deleting a grid cell
 * removes the same position from all four. On submit with photos, the files in mAllImgPath are
 * uploaded first, and uploadSuccess then publishes with the returned list as a JSON array; with no
 * photos the post is published at once.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.Manifest;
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
import android.view.View.OnClickListener;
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
import com.belvovio.propro.community.dialog.TribePublishTypeChooseDialog;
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
 * *
 * 邻里发布部落 发起
 */
public class TribePublishActivity extends BaseActivity implements View.OnClickListener, TribePublishView {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: 1 for the
     * gallery picker, 0 for the camera and 2 for the crop. 1000 is the request code for the camera
     * permission.
     */
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int TAKE_PICTURE = 0;
    /**
     * Paths returned by the most recent gallery pick.
     */
    private ArrayList<String> mSelectPath;


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.et_add_type)
    EditText mEtAddType;
    @Bind(R.id.et_add_title)
    EditText mEtAddTitle;
    @Bind(R.id.et_add_content)
    EditText mEtAddContent;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.iv_video)
    ImageView mIvVideo;

    /**
     * Holds one entry per photo. Its size caps further picks at nine and sets how many the picker
     * may still return. In the camera flow the entry is added before cropping and taken back if
     * the crop is cancelled.
     */
    public List<String> drr = new ArrayList<>();
    /**
     * Framed thumbnails shown by the grid, in the same order as drr, mAllImgPath and mBase64.
     */
    public List<Bitmap> bmp = new ArrayList<>();
    private GridAdapter gridAdapter;  //gridview的自定义适配器
    /**
     * Set to 10 in initView; the frame width passed to createFramedPhoto is (int)(dp * 1.6f) = 16.
     */
    private float dp;
    /**
     * Today's date as yyyy-MM-dd, fixed once in initView and used as the prefix of each upload
     * name.
     */
    private String date;

    private TribePublishPresenter mTribePublishPresenter;
    private RequestLoadingDialog requestLoadingDialog;

    /**
     * Shows one cell per bitmap in bmp, plus a trailing add cell while fewer than nine are held.
     * It reads the activity's lists directly, so any change to them needs gridviewInit to rebuild
     * the grid.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1; // 选中的位置
        private LayoutInflater listContainer; // 视图容器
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
            // Example: 3 photos give 4 cells, and the last one (position 3) is the add cell. With
            // 9 photos there are 9 cells and no add cell.
            if (bmp.size() < 9) {
                return bmp.size() + 1;
            } else {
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses a recycled cell when one is given and takes its views from the holder stored
            // as its tag, so findViewById runs only when a cell is first inflated.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_design_upload,
                        null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.img);
                holder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                holder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cell at position bmp.size() is the add cell: a photo icon with no delete button.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {

                holder.image.setImageBitmap(bmp.get(position));
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                // position is captured when the cell is bound. It still matches the lists because
                // gridviewInit builds a fresh adapter after every change, which rebinds every
                // cell.
                holder.btDelaete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recycles the bitmap before dropping it, then removes the same index from
                        // all four parallel lists so they stay aligned.
                        bmp.get(position).recycle();
                        bmp.remove(position);
                        drr.remove(position);
                        mAllImgPath.remove(position);
                        mBase64.remove(position);
                        gridviewInit();
                    }
                });
                holder.btUpdloading.setOnClickListener(new OnClickListener() {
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
     * One entry per photo: the upload name as key and the local file path as value; the values are
     * the files sent on submit.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();//照片文件上传时所用到的各参数
    /**
     * Counts the images JPEG-encoded in onActivityResult.
     */
    private int imageIndex = 0;
    /**
     * Base64 of each photo's bitmap, kept index-aligned with bmp.
     */
    private List<String> mBase64 = new ArrayList<>();
    /**
     * Path of the file the camera was last asked to write.
     */
    private String path = "";
    private List<String> mUpImgKeyList = new ArrayList<>();
    private String imageList = "[]";

    /**
     * Type code chosen in the type dialog and sent with the post; it stays empty until a type is
     * picked.
     */
    private String mTribeTypeNum = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_publish_tribe);
        // Must run after setContentView so the @Bind fields can be found; the listeners set below
        // need those fields to be non-null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mEtAddType.setOnClickListener(this);

        // The activity implements TribePublishView, and its upload and publish outcomes arrive
        // through the overridden callbacks at the end of this class.
        mTribePublishPresenter = new TribePublishPresenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this, this);

        initView();
    }

    private void initView() {
        mIvVideo.setVisibility(View.GONE);
        String mTitle = getIntent().getStringExtra("title");
        mTvTitle.setText(mTitle);

        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(dt);

        dp = 10f;

        // A transparent selector removes the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();
    }

    private void gridviewInit() {
        // A new adapter replaces the old one on every call, which is how photo additions and
        // deletions reach the screen.
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 9) {
            bmp.size();
            gridView.setEnabled(true);
        } else {
            bmp.size();
        }

        ViewGroup.LayoutParams lp = gridView.getLayoutParams();
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        // A tap on any cell hides the keyboard, and only a tap on the add cell does more. That
        // cell needs mounted external storage and the CAMERA permission before the source chooser
        // appears. Without the permission it asks for it, and onRequestPermissionsResult continues
        // from there.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                if (position == bmp.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState())) {
                        if (ContextCompat.checkSelfPermission(TribePublishActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            //有权限
                            showDialog();
                        } else {
                            //动态申请权限
                            String[] SD_permission = {Manifest.permission.CAMERA};//这里添加需要的权限
                            ActivityCompat.requestPermissions(TribePublishActivity.this, SD_permission, RESULT_CODE_STARTCAMERA);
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
        // Back hides the soft keyboard if the window has a decor view, then closes the screen
        // without saving anything.
        if (v == mIvBack) {
            //如果获取到当前activity的view控件
            View currentFocus = getWindow().peekDecorView();
            if (currentFocus != null) {
                //隐藏输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                //设置隐藏属性
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mEtAddType) {
            new TribePublishTypeChooseDialog(this, new TribePublishTypeChooseDialog.TribeTypeListener() {
                @Override
                public void refreshTypeUI(String mTypeName, String mTypeNum) {
                    mEtAddType.setText(mTypeName);
                    mTribeTypeNum = mTypeNum;
                }
            }).show();
        } else if (v == mTvSubmit) {
            // Checks run in order: the type first, then title and content after trimming, so text
            // made only of whitespace counts as empty. Only the visible type text is tested, not
            // mTribeTypeNum.
            if (mEtAddType.getText().toString().equals("")) {
                ToastUtil.showToast(this, "请选择发布的资讯类型！");
            } else if (mEtAddTitle.getText().toString().trim().equals("") || mEtAddContent.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整！");
            } else if (mAllImgPath.isEmpty()) {//根据照片的上传情况分情况上传
                mTribePublishPresenter.addTribe(AppConstants.userToken_Community(this), mEtAddTitle.getText().toString().trim(),
                        mEtAddContent.getText().toString().trim(), mTribeTypeNum, "",
                        AppConstants.userId_Community(this), AppConstants.location(this, "Longitude"),
                        AppConstants.location(this, "Latitude"));
            } else {
                // Builds the upload list in mAllImgPath order from each entry's path value.
                List<File> mFile = new ArrayList<>();
                for (int i = 0; i < mAllImgPath.size(); i++) {
                    mFile.add(new File(mAllImgPath.get(i).getValue()));
                }
                mTribePublishPresenter.upload(AppConstants.userToken_Community(this), mFile);
            }
        }
    }

    @Override
    protected void onDestroy() {
        /**
         * 释放内存
         */
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);

        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }

        bmp.clear();
        drr.clear();
        super.onDestroy();
    }

    /**
     * Bottom sheet that offers a gallery pick or the camera; the video option is hidden.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlay_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);

        takeVideo.setVisibility(View.GONE);

        //点击从相册选择照片
        choosePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 4 photos held, the picker allows up to 5 more, which keeps the
                // total at nine.
                int max_select_count = 9 - drr.size();

                Intent intent = new Intent(TribePublishActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("max_select_count", max_select_count);
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });

        //点击拍摄
        takePhoto.setOnClickListener(new OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onClick(View v) {
                photo();
                dialog.dismiss();
            }
        });
        rlay_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        //底部对齐
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full display width; with BOTTOM gravity it sits along the
        // lower edge of the screen.
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    private Uri photoUri;

    /**
     * Creates a timestamped .JPEG path under tempImage on external storage, records it in path and
     * photoUri, and asks a camera app to write there. If storage isn't mounted, no file is made
     * and nothing starts. Any exception ends in a toast instead of a crash.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = null;
            //判断手机中是否有SD卡存在
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // 输出文件
                file = new File(sdcardPathDir + System.currentTimeMillis() + ".JPEG");
            }
            if (file != null) {
                path = file.getPath();
                Log.i("pathaaaaaaaa", path);

                photoUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three flows. A camera result (TAKE_PICTURE) leads to the crop, a crop result
        // (CUT_PHOTO_REQUEST_CODE) adds the photo, and a gallery result (RESULT_LOAD_IMAGE) adds
        // every picked photo. Camera and gallery results are ignored once drr holds nine.
        switch (requestCode) {
            case CUT_PHOTO_REQUEST_CODE:// 裁剪的请求码
                if (resultCode == RESULT_OK) {
                    // Reads the path that startPhotoZoom appended last, then adds its Base64 and a
                    // 480x480 framed copy. This brings bmp and mBase64 level with drr and
                    // mAllImgPath.
                    Bitmap bitmap = Bimp.getLoacalBitmap(drr
                            .get(drr.size() - 1));
                    String base64 = Bimp.bitmapToBase64(bitmap);
                    mBase64.add(base64);

                    Bitmap comp = Bimp.createFramedPhoto(480, 480, bitmap,
                            (int) (dp * 1.6f));
                    bmp.add(comp);
                    gridviewInit();
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        comp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();
                        byte[] buffer = baos.toByteArray();

                        String[] images = new String[1024 * 1024];
                        images[imageIndex] = Base64.encodeToString(buffer, 0, buffer.length, Base64.NO_WRAP);
                        imageIndex++;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
            case RESULT_LOAD_IMAGE:
                if (drr.size() < 9) {
                    if (resultCode == RESULT_OK && data != null) {

                        // 获取返回的图片列表
                        mSelectPath = data.getStringArrayListExtra("select_result");

                        // Each picked path gets an upload name made of the date, an underscore, 8
                        // random characters and .png.
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            BaseKY value = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                            mAllImgPath.add(value);
                        }

                        Log.e("6666mSelectPath", ":" + mSelectPath);
                        Bitmap bitmap;
                        try {
                            for (String p : mSelectPath) {
                                // Downsizes the picture before encoding, then follows the same
                                // steps as the crop result. drr gets the same string for every
                                // photo, which only makes its size count this photo.
                                bitmap = Bimp.revitionImageSize(p.toString());
                                String base64 = Bimp.bitmapToBase64(bitmap);

                                mBase64.add(base64);

                                Bitmap comp = Bimp.createFramedPhoto(480, 480,
                                        bitmap, (int) (dp * 1.6f));

                                bmp.add(comp);
                                gridviewInit();
                                drr.add(SaveFileUtils.SDPATH + ".JPEG");


                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                comp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                baos.close();
                                byte[] buffer = baos.toByteArray();

                                String[] images = new String[1024 * 1024];
                                images[imageIndex] = Base64.encodeToString(buffer, 0, buffer.length, Base64.DEFAULT);
                                imageIndex++;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case TAKE_PICTURE:
                if (drr.size() < 9) {
                    if (resultCode == RESULT_OK) {
                        startPhotoZoom(photoUri);
                    }
                }
                break;
        }
    }


    /**
     * 拍照裁剪
     */
    private void startPhotoZoom(Uri uri) {
        // Reserves the photo's slots before cropping: a timestamped drr entry and an mAllImgPath
        // entry whose value is the crop's output path. It then asks a crop app for a 1:1, 480x480
        // JPEG written to that path. The CUT_PHOTO_REQUEST_CODE result either fills the matching
        // bmp and mBase64 slots or removes these two entries.
        try {
            //文件路径
            String fileName = "yyyyMMddHHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(fileName);
            Date date = new Date(System.currentTimeMillis());
            String filename = sdf.format(date);

            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            drr.add(SaveFileUtils.SDPATH + filename + ".JPEG");

            Uri imageURI = Uri.parse("file:///sdcard/formats/" + filename + ".JPEG");
            Log.i("pathaaaaaaaawwww", imageURI.getPath());

            BaseKY value = new BaseKY(this.date + "_" + RodamString.getRandomString(8) + ".png", imageURI.getPath());
            mAllImgPath.add(value);

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra("output", imageURI);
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
        // Only the camera request is handled here; granting it opens the source chooser that the
        // tap on the add cell was aiming for.
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog();
            } else {
                ToastUtil.showToast(TribePublishActivity.this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    public void uploadSuccess(List<String> datum) {
        // Example: returned items a and b become the text ["a","b"], which is passed as the post's
        // image list.
        JSONArray jsonArray = new JSONArray(datum);
        String json = jsonArray.toString();

        mTribePublishPresenter.addTribe(AppConstants.userToken_Community(this), mEtAddTitle.getText().toString().trim(),
                mEtAddContent.getText().toString().trim(), mTribeTypeNum, json,
                AppConstants.userId_Community(this), AppConstants.location(this, "Longitude"),
                AppConstants.location(this, "Latitude"));
        Log.e("imgnew", json);
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this, msg);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success() {
        requestLoadingDialog.dismiss();
        // Notifies the listener looked up by the TribeFragment key with addSuccess, then hides the
        // keyboard and closes the screen.
        AppConstants.getNotifyListener("TribeFragment").getDate("addSuccess", null);
        //如果获取到当前activity的view控件
        View currentFocus = getWindow().peekDecorView();
        if (currentFocus != null) {
            //隐藏输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //设置隐藏属性
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        // Dismisses the loading dialog so the user can correct the form and submit again.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        // A token failure shows the message and then hands off to ExitUtil.exit instead of staying
        // on the form.
        ExitUtil.exit(this, this);
    }
}
