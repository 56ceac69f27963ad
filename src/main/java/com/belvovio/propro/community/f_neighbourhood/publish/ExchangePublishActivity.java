/*
 * Screen for publishing a neighbourhood post: the user types text and attaches either pictures,
 * from the gallery or from the camera followed by a crop step, or one recorded video. Picture
 * state lives in four parallel lists: bmp for thumbnails, drr for local paths, mAllImgPath for
 * upload name and path pairs, and mBase64 for encoded images. The grid's delete button trims all
 * four at the same index. A submit with media first sends the files through
 * ExchangePublishPresenter.upload; uploadSuccess then calls addExchange with the returned
 * identifiers, and success or failed end the flow, while text-only posts call addExchange straight
 * away.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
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
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;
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
 *    邻里发布
 */

public class ExchangePublishActivity extends BaseActivity implements ExchangePublishView,View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    private ExchangePublishPresenter mPublishPresenter;
    private RequestLoadingDialog requestLoadingDialog;
    /**
     * Local path per picture, index-aligned with bmp, except during a camera crop, when
     * startPhotoZoom has already appended an entry that bmp does not yet have.
     */
    public List<String> drr = new ArrayList<>();
    /** 图片的缩略图数据源 */
    public List<Bitmap> bmp = new ArrayList<>();

    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.et_add_content)
    EditText mEtAddContent;
    private GridAdapter gridAdapter;
    private final static int TAKE_PICTURE = 0;//拍照回调
    private final static int RESULT_LOAD_IMAGE = 1;//相册回调
    private final static int CUT_PHOTO_REQUEST_CODE = 2;//裁剪回调
    private static final int VIDEO_WITH_CAMERA = 3;              //拍摄视频请求的标识
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    private static final int RESULT_CODE_STARTCAMERA = 1000;  //拍照请求的识别码

    /**
     * 相册回调获取得到的图片集合
     */
    private ArrayList<String> mSelectPath;
    private String date;
    private float dp;
    /**
     * One BaseKY per picture, built from a generated name (date, underscore, eight random
     * characters, ".png") and a local path; submit turns each getValue() into a File to upload.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();
    private int base64Index = 0;
    /**
     * Kept at the same indices as bmp, so a delete can remove the matching entry by position.
     */
    private List<String> mBase64 = new ArrayList<>();//相册获取的base64
    /**
     * Both are set by photo() just before the camera starts; the TAKE_PICTURE result hands
     * photoUri to the crop step.
     */
    private String path = "";
    private Uri photoUri;
    private List<String> mUpImgKeyList = new ArrayList<>();
    private String imageList ="[]";
    @Bind(R.id.iv_video)
    ImageView mIvVideo;
    /**
     * Empty means no video is attached; submit and uploadSuccess use this to choose the video
     * branch.
     */
    private String videoPath="";
    private String mUpVideoKey = "";



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_publish_exchange);
        // Has to come before the listener calls below, since the bound fields are null until it
        // runs.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mIvVideo.setOnClickListener(this);
        // Receives this activity in both arguments; because it implements ExchangePublishView,
        // upload and publish results come back through the callbacks at the end of this class.
        mPublishPresenter = new ExchangePublishPresenter(this,this);
        requestLoadingDialog = new RequestLoadingDialog(this,this);
        initView();

    }

    private void initView() {
        // The video preview stays hidden until a recording returns; the picture grid is shown in
        // the meantime.
        mIvVideo.setVisibility(View.GONE);
        mTvTitle.setText(getIntent().getStringExtra("title"));

        // Day stamp in yyyy-MM-dd form, used as the prefix of every generated upload name.
        date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Used as (int) (dp * 1.6f), which gives 16, for the last argument of each
        // Bimp.createFramedPhoto call.
        dp = 10;
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();

    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before finishing so it does not stay open over the previous
        // screen.
        if (v == mIvBack){
            View peekDecorView = getWindow().peekDecorView();
            if (peekDecorView != null) {
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        peekDecorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v == mTvSubmit){
            // Trimmed text is required; whitespace-only content is rejected before any upload
            // starts.
            if (mEtAddContent.getText().toString().trim().equals("")){
                ToastUtil.showToast(this,"内容不能为空");
            }else {
                // With no pictures and no video, the post is sent at once with an empty id string
                // and type "0".
                if (mAllImgPath.isEmpty() && videoPath.equals("")){
                    mPublishPresenter.addExchange(AppConstants.userToken_Community(this),mEtAddContent.getText().toString().trim(),"","0",AppConstants.userId_Community(this),AppConstants.location(this,"Longitude"),AppConstants.location(this,"Latitude"));
                }else {
                    // Pictures take priority: if both pictures and a video are held, only the
                    // pictures are uploaded, and the reply arrives in uploadSuccess.
                    if (!mAllImgPath.isEmpty()){
                        List<File> mFile = new ArrayList<>();
                        for (int i = 0; i < mAllImgPath.size(); i++) {
                            mFile.add(new File(mAllImgPath.get(i).getValue()));
                        }
                        mPublishPresenter.upload(AppConstants.userToken_Community(this), mFile);
                    }else if (!videoPath.equals("")){
                        List<File> mFile = new ArrayList<>();
                        mFile.add(new File(videoPath));
                        mPublishPresenter.upload(AppConstants.userToken_Community(this), mFile);
                    }

                }
            }
        }else if (v == mIvVideo){
            // Plays the locally recorded file, not an uploaded copy.
            Intent intent = new Intent(ExchangePublishActivity.this, JCVideoPlayActivity.class);
            intent.putExtra("videoUrl", videoPath);
            startActivity(intent);
        }
    }

    /**
     * 动态设置girldview
     */
    public void gridviewInit() {
        // Called again after every add or delete; the new adapter rereads bmp, which refreshes the
        // whole grid.
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 9) {
            int imgListSize = bmp.size();
            gridView.setEnabled(true);
        } else {
            int imgListSize = bmp.size();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Three columns, so nine thumbnails fill three rows.
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(ExchangePublishActivity.this.getWindow().getDecorView().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                // Only the trailing add tile reacts to taps. With 4 thumbnails, getCount is 5 and
                // the tile is position 4; with 9 thumbnails, getCount is 9, so no position equals
                // bmp.size() and taps do nothing.
                if (position == bmp.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(
                            Environment.getExternalStorageState())) {
                        // Without camera permission, the request is raised under
                        // RESULT_CODE_STARTCAMERA, and onRequestPermissionsResult opens the dialog
                        // once it is granted.
                        if (ContextCompat.checkSelfPermission(ExchangePublishActivity.this, Manifest.permission.CAMERA)
                                == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else { // 请求获取相机权限
                            String[] permissionsCaremera = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(
                                    ExchangePublishActivity.this, permissionsCaremera,
                                    RESULT_CODE_STARTCAMERA);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Deletes the SaveFileUtils working folders, then recycles each thumbnail; the lists are
        // cleared afterwards so recycled bitmaps are not drawn again.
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
     * 显示选择获取图片资源的对话框
     */
    public void showDialog() {
        // Bottom sheet offering gallery, camera photo, video recording or cancel; every choice
        // dismisses it.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        //从相册选择
        TextView choosePhotoView = (TextView) inflate.findViewById(R.id.choosePhoto);
        //拍照
        TextView takePhotoView = (TextView) inflate.findViewById(R.id.takePhoto);
        //拍摄
        TextView takeVideoView = (TextView) inflate.findViewById(R.id.takeVideo);
        //取消
        RelativeLayout rlay_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        choosePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining slots out of nine: with 3 pictures in drr, the picker allows 6 more.
                int imgListSize = 9 - drr.size();//选择的数量
                Intent intent = new Intent(ExchangePublishActivity.this, MultiImageSelectorActivity.class);
                // The picker's own camera is turned off because the sheet has a separate photo
                // entry.
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);//是否显示相机
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, imgListSize);//最大选择个数
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);//模式多选
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                photo();
                dialog.dismiss();
            }
        });
        takeVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                video();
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
        // The dialog sits at the bottom and is stretched to the full width of the default display.
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取屏幕尺寸
        //noinspection deprecation
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        //这里可以显示dialog了
        dialog.show();
    }

    private void video() {
        // Limits the recording to 15 seconds and asks for high quality (1); the result arrives
        // under VIDEO_WITH_CAMERA.
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, VIDEO_WITH_CAMERA);

    }

    /**
     * 拍照获取图片资源
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intent = new Intent(
                    android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            String SDState = Environment.getExternalStorageState();
            File file = null;
            String sdPath = "";
            if (Environment.MEDIA_MOUNTED.equals(SDState)) {
                sdPath = Environment.getExternalStorageDirectory().getPath()
                        + "/tempImage/";

                File fileDir = new File(sdPath);// 创建文件路径
                if (!fileDir.exists()) {// 判断文件是否存在
                    fileDir.mkdirs();// 创建目录
                }
                // Unique name from the current time in milliseconds under the tempImage folder of
                // external storage.
                file = new File(sdPath + System.currentTimeMillis()+".JPEG");

            }
            // When external storage is not mounted, file stays null and the camera is not
            // launched.
            if (file != null) {
                path = file.getPath();
                Log.i("pathaaaaaaaa", path);
                photoUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "无法打开相机");
        }
    }

    /**
     * 重写onActivityResult函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE://拍照返回的路径
                // The image was written to photoUri through EXTRA_OUTPUT, so data is not read; the
                // photo goes straight to cropping while fewer than nine pictures are held.
                if (drr.size() < 9 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE://从相册获取的路径集合
                // Gallery picks are handled in two passes: first every path gets a BaseKY in
                // mAllImgPath, then each image is decoded, encoded to mBase64, framed to 480 by
                // 480 with a 16 px border and added to bmp.
                if (drr.size() < 9 && resultCode == RESULT_OK && data != null) {
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        /** 把选择的图片划分为命名规则并做相应的处理 */
                        BaseKY baseKY = new BaseKY(date + "_" +
                                RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        mAllImgPath.add(baseKY);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath);
                    try {
                        for (String filePath : mSelectPath) {
                            Bitmap bitmap = Bimp.revitionImageSize(filePath.toString());
                            String base64Pic = Bimp.bitmapToBase64(bitmap);
                            mBase64.add(base64Pic);

                            Bitmap bm = Bimp.createFramedPhoto(480, 480, bitmap, (int) (dp * 1.6f));
                            this.bmp.add(bm);
                            // Runs once per picked image, so the grid is rebuilt after each
                            // thumbnail.
                            gridviewInit();

                            String filename = SaveFileUtils.SDPATH + ".JPEG";
                            // Adds one drr entry per thumbnail so drr keeps the same length as bmp
                            // for positional deletes.
                            this.drr.add(filename);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            /** 压缩bitmap到baos中（输出流） */
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            baos.close();
                            /** 把压缩好的数据转换为字节数组 */
                            byte[] b = baos.toByteArray();
                            /** 转换为base64格式的字符串 */
                            String[] str = new String[1048576];
                            str[base64Index] = Base64.encodeToString(b, 0, b.length, Base64.DEFAULT);
                            base64Index++;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Reads the last drr entry, which is the path startPhotoZoom appended before
                    // launching the crop.
                    String imgLocalPath = drr.get(drr.size() - 1);
                    Bitmap bitmap = Bimp.getLoacalBitmap(imgLocalPath);

                    String base64Pic = Bimp.bitmapToBase64(bitmap);
                    mBase64.add(base64Pic);


                    // Same 480 by 480 frame with a 16 px border as gallery pictures, so both
                    // sources look alike in the grid.
                    Bitmap bm = Bimp.createFramedPhoto(480, 480, bitmap, (int) (dp * 1.6f));
                    this.bmp.add(bm);//添加到缩略图的list集合中
                    gridviewInit();//重新初始化显示小图片

                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();
                        byte[] b = baos.toByteArray();
                        String[] str = new String[1048576];
                        str[base64Index] = Base64.encodeToString(b, 0, b.length, Base64.NO_WRAP);
                        base64Index++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
            case VIDEO_WITH_CAMERA:
                // Needs both a result Intent and a content Uri; the file path is read from the
                // media store row that the Uri points to.
                if (resultCode == RESULT_OK && requestCode == VIDEO_WITH_CAMERA && data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    Log.e("videoo111","onActivityResult: "+uri.toString() );
                    Log.e("videoo222",uri.getPath());
                    // Switches the screen into video mode: the picture grid is hidden and the
                    // preview thumbnail takes its place.
                    gridView.setVisibility(View.GONE);
                    mIvVideo.setVisibility(View.VISIBLE);
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    try {
                        if (cursor != null && cursor.moveToNext()) {
                            int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                            // The DATA column gives the file-system path used for playback, upload
                            // and frame extraction.
                            videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            Log.e("videoo333",videoPath);
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            try {
                                media.setDataSource(videoPath);
                                // Takes the sync frame nearest to 1 microsecond, in effect the
                                // opening frame, as the preview image.
                                Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                mIvVideo.setImageBitmap(bitmap);
                            } finally {
                                // The retriever is released and the cursor closed in finally
                                // blocks, so both are freed even if frame extraction throws.
                                try {
                                    media.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 裁剪图片为1:1 480 * 480 比例
     */
    private void startPhotoZoom(Uri uri) {
        try {
            // One timestamp names both the drr entry and the crop output file.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            // Appended before the crop starts; the CUT_PHOTO_REQUEST_CODE branch either decodes
            // this entry or removes it if the crop is cancelled.
            this.drr.add(SaveFileUtils.SDPATH + timeStamp + ".JPEG");

            Uri outPutUri = Uri.parse("file:///sdcard/formats/" + timeStamp + ".JPEG");
            Log.i("pathaaaaaaaawwww", outPutUri.getPath());
            /** 把选择的图片划分为命名规则并做相应的处理 */
            BaseKY baseKY = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", outPutUri.getPath());
            mAllImgPath.add(baseKY);

            // Asks for a 1:1 crop at 480 by 480 in JPEG, written to outPutUri rather than returned
            // as data.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "false");        //是否能调整大小
            intent.putExtra("aspectX", 1);           //X方向上的比例
            intent.putExtra("aspectY", 1);           //Y方向上的比例
            intent.putExtra("outputX", 480);         //裁剪区的宽
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);  //输出路径
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部类
     */
    public class GridAdapter extends BaseAdapter {
        /** 选中位置 */
        private int selectedPosition = -1;
        private LayoutInflater listContainer;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        @Override
        public int getCount() {
            // One extra cell holds the add tile while fewer than nine thumbnails exist: 4
            // thumbnails give 5 cells, and 9 give 9 cells with no tile.
            if (bmp.size() < 9) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        /**
         * 设置选中的位置
         */
        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        @Override
        public Object getItem(int arg0) {
            // Items are not looked up through the adapter; cells are built from bmp by position.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled cell's holder when one is offered, so the three child views are
            // looked up only once per inflated cell.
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
            // The last cell is the add tile, showing the camera icon without a delete button.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Thumbnail cells show the delete button and hide the upload-status button.
                holder.image.setImageBitmap(bmp.get(position));
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                // Recycles the bitmap, then removes the same index from bmp, drr, mAllImgPath and
                // mBase64 so the lists stay aligned before the grid is rebuilt.
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 释放不使用的bitmap
                        bmp.get(position).recycle();
                        //删除指定位置的元素
                        bmp.remove(position);
                        drr.remove(position);
                        /** key值也删除掉 */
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
            /** 图片显示 */
            public ImageView image;
            /** 删除 */
            public Button btDelaete;
            /** 上传状态 */
            public Button btUpdloading;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // Counts as granted only when a result array comes back with its first entry granted;
            // an empty array counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }

    }

    @Override
    public void uploadSuccess(List<String> fileList) {
        // Serialises the returned ids as a JSON array string; for pictures that string is sent
        // with type "1".
        JSONArray jsonArray = new JSONArray(fileList);
        String idsJson = jsonArray.toString();
        if (!mAllImgPath.isEmpty()){
            mPublishPresenter.addExchange(AppConstants.userToken_Community(this),mEtAddContent.getText().toString().trim(),idsJson,"1",AppConstants.userId_Community(this),AppConstants.location(this,"Longitude"),AppConstants.location(this,"Latitude"));
        }else if (!videoPath.equals("")){
            // For a video, the first returned id is sent on its own with type "2".
            mPublishPresenter.addExchange(AppConstants.userToken_Community(this),mEtAddContent.getText().toString().trim(),fileList.get(0),"2",AppConstants.userId_Community(this),AppConstants.location(this,"Longitude"),AppConstants.location(this,"Latitude"));
        }

    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this,msg);
        // Closes the loading dialog so the user can change the post and submit again.
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success() {
        requestLoadingDialog.dismiss();
        // Notifies the listener registered as ExchangeFragment with "addSuccess", then hides the
        // keyboard and closes this screen.
        AppConstants.getNotifyListener("ExchangeFragment").getDate("addSuccess", null);
        View peekDecorView = getWindow().peekDecorView();
        if (peekDecorView != null) {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    peekDecorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        // A rejected token exits through ExitUtil instead of leaving the user on this screen.
        ExitUtil.exit(ExchangePublishActivity.this,this);
    }
}
