/*
 * Screen for writing a post with a title, content and up to nine photos, then sending it through
 * the presenter. Photos arrive in onActivityResult either from a multi-image picker or from the
 * camera followed by a crop step, and each accepted photo is appended to the lists drr, bmp,
 * mAllImgPath and mBase64. The delete button removes from all four at the same index. The grid
 * adapter draws one thumbnail per bmp entry plus an add tile. On submit, a post without images
 * goes straight to addCommutation; otherwise the files are uploaded first and uploadSuccess passes
 * the returned strings on to addCommutation. Every presenter outcome arrives through the
 * CommutationPublishView callbacks at the end, which close the loading dialog.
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

public class CommutationPublishActivity extends BaseActivity implements CommutationPublishView, View.OnClickListener {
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
    DirectoryScrollGridView gridView;
    @Bind(R.id.iv_video)
    ImageView mIvVideo;

    /**
     * Built in onCreate with this activity as both context and view, so its results come back
     * through uploadSuccess, uploadFailed, success, failed and failureToken.
     */
    private CommutationPublishPresenter mCommutationPublishPresenter;
    /**
     * 照片地址
     */
    public List<String> drr = new ArrayList<String>();
    /**
     * 照片
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    /**
     * selectImage
     */
    private ArrayList<String> mSelectPath;
    /**
     * 适配器
     */
    private GridAdapter gridAdapter;
    /**
     * 当前时间
     */
    private String date;
    /**
     * dp
     */
    private float dp;
    /**
     * 标识
     */
    private static final int RESULT_LOAD_IMAGE = 1; //选择图库图片
    /**
     * onActivityResult switches on this code and on TAKE_PICTURE and RESULT_LOAD_IMAGE to tell the
     * crop, camera and picker results apart.
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 2;//裁剪图片
    private static final int TAKE_PICTURE = 0;//拍照
    /**
     * Set in photo() to the file the camera writes into, then read in onActivityResult to hand
     * that same file to the crop step.
     */
    private Uri photoUri;//uri
    /**
     * Request code for the CAMERA permission, matched in onRequestPermissionsResult to reopen the
     * chooser once access is granted.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 0X123;
    /**
     * 上传的图片s
     */
    private List<BaseKY> mAllImgPath = new ArrayList<BaseKY>();
    /**
     * index图片
     */
    private int base64Index = 0;
    /**
     * base64s
     */
    private List<String> mBase64 = new ArrayList<>();
    /**
     * 缓存地址
     */
    private String path = "";
    /**
     * 图片key列表
     */
    private List<String> mUpImgKeyList = new ArrayList<String>();
    /**
     * 上传的图片
     */
    private String imageList = "[]";
    /**
     * 网络加载
     */
    private RequestLoadingDialog requestLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_precinct_publish_commutation);
        // Has to run before the setOnClickListener calls below, because mIvBack and mTvSubmit stay
        // null until the binder assigns them.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        // The presenter and the loading dialog both receive this activity twice, once as context
        // and once in a second role.
        mCommutationPublishPresenter = new CommutationPublishPresenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this, this);

        // Runs last because it reads the bound gridView, mTvTitle and mIvVideo.
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The video tile stays hidden; only photos are handled on this screen.
        mIvVideo.setVisibility(View.GONE);
        //获取上一个页面传入的title
        mTvTitle.setText(getIntent().getStringExtra("title"));
        //获取当前时间
        Date dateC = new Date();
        // The yyyy-MM-dd day string is kept in date and becomes the prefix of every image name
        // stored in mAllImgPath.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = simpleDateFormat.format(dateC);
        // 设置dp（适配不同的dpi手机）： 1dp(dp) = （dpi/160）* 1px
        dp = 10;
        //设置透明色的选择器背景
        gridView.setSelector(new ColorDrawable(0));
        // 初始化gridview
        gridviewInit();

    }

    /**
     * Gridview初始化
     */
    private void gridviewInit() {
        // A fresh adapter is created on every call, so calling gridviewInit after any change to
        // bmp is how the grid redraws; the selected position starts at 0.
        gridAdapter = new GridAdapter(this);
        //设置所选的位置
        gridAdapter.setSelectedPosition(0);
        // 当前gridview中的图片数量
        int size = 0;
        // 图片数量少于9时使gridview可用
        if (bmp.size() < 9) {
            size = bmp.size();
            gridView.setEnabled(true);
        } else {
            size = bmp.size();
        }
        // 获取gridview的布局参数
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        //设置列数
        gridView.setNumColumns(3);
        // The adapter reports bmp.size() + 1 cells until nine photos exist, the extra one being
        // the add tile.
        gridView.setAdapter(gridAdapter);
        //item的点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Only the add tile reacts, since it sits at index bmp.size(); with three photos,
            // position 3 opens the chooser and taps on thumbnails do nothing here.
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) CommutationPublishActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard first so it does not cover the chooser.
                imm.hideSoftInputFromWindow(CommutationPublishActivity.this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // 如果点击的是图像选择符
                if (position == bmp.size()) {
                    //如果有sdcard
                    if (Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())) {
                        //判断权限
                        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(CommutationPublishActivity.this,
                                Manifest.permission.CAMERA);
                        //如果当前没权限，获取权限
                        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                            // The CAMERA permission is checked before both the gallery and camera
                            // options; if it is missing, the request is made and the tap ends
                            // here, and showDialog runs later from the permission callback.
                            String[] permissions = {Manifest.permission.CAMERA};
                            //获取返回码和权限
                            ActivityCompat.requestPermissions(CommutationPublishActivity.this, permissions, RESULT_CODE_STARTCAMERA);
                            return;
                        }
                        // 开启展示框开始选择
                        showDialog();
                    } else {
                        // With external storage not mounted, no chooser is shown and only a toast
                        // appears.
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT)
                                .show();
                    }

                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            //隐藏输入框
            if (getWindow().peekDecorView() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // Leaves the screen without saving anything; the keyboard is hidden first only when
            // the decor view exists.
            finish();
        } else if (v == mTvSubmit) {
            //上传图片
            if (mEtAddTitle.getText().toString().trim().equals("") || mEtAddContent.getText().toString().trim().equals("")) {
                // Both title and content must be non-blank after trimming, otherwise nothing is
                // sent.
                ToastUtil.showToast(this, "请检查信息是否填写完整！");
            } else {
                // The dialog stays up until a presenter callback dismisses it; uploadSuccess does
                // not close it because it continues straight into addCommutation.
                requestLoadingDialog.show();
                if (mAllImgPath.isEmpty()) {
                    // Without images the image argument is an empty string; longitude and latitude
                    // are read from AppConstants under those two keys.
                    mCommutationPublishPresenter.addCommutation(AppConstants.userToken_Community(this), mEtAddTitle.getText().toString().trim(), mEtAddContent.getText().toString().trim(), "", AppConstants.userId_Community(this), AppConstants.location(this, "Longitude"), AppConstants.location(this, "Latitude"));
                } else {
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        // One File per mAllImgPath entry, in list order, built from the path
                        // stored as each entry's value.
                        files.add(new File(mAllImgPath.get(i).getValue()));
                    }
                    // The outcome comes back through uploadSuccess or uploadFailed.
                    mCommutationPublishPresenter.upload(AppConstants.userToken_Community(this), files);
                }
            }
        }
    }

    /**
     * 图片列表适配器
     */
    public class GridAdapter extends BaseAdapter {

        /**
         * Holds the three child views of a cell so that a recycled cell does not need findViewById
         * again.
         */
        public class ViewHolder {
            public ImageView image;
            // 照片删除
            public Button btDelaete;
            // 照片上传
            public Button btUpdloading;
        }

        private boolean shape;

        // 用来导入布局
        private LayoutInflater listContainer;
        /**
         * Stays -1 until setSelectedPosition is called; gridviewInit sets it to 0.
         */
        private int selectedPosition = -1;

        public GridAdapter(Context context) {
            listContainer = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Caps the grid at nine cells. For example, four photos give five cells with the add tile
         * last, while nine photos give exactly nine cells and no add tile.
         */
        public int getCount() {
            // 当前的图片数量达到九张的时候不能显示图片选择按钮
            if (bmp.size() < 9) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // The grid works by position alone, so no item object or id is provided.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Item设置
         */
        public View getView(final int sign, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View view = convertView;
            // A new cell is inflated only when there is no recycled view; a recycled one carries
            // its ViewHolder in its tag.
            if (view == null) {
                holder = new ViewHolder();
                // 获取list_item布局文件的视图
                convertView = listContainer.inflate(R.layout.item_design_upload,
                        null);
                // 获取控件对象
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                // 获取删除图片按钮控件对象
                holder.btDelaete = (Button) convertView
                        .findViewById(R.id.bt_delete);
                // The upload button is looked up here but only ever hidden on photo cells, with an
                // empty click handler.
                holder.btUpdloading = (Button) convertView
                        .findViewById(R.id.bt_uploading);
                // 设置控件集到convertView
                convertView.setTag(holder);
            } else {
                holder = (GridAdapter.ViewHolder) convertView.getTag();
            }
            // 设置图片按钮
            if (sign == bmp.size()) {
                // The cell at index bmp.size() is the add tile: it shows the camera icon and has
                // no delete button.
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (sign == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // 设置图片
                holder.image.setImageBitmap(bmp.get(sign));
                // Photo cells show the delete button and hide the upload button.
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                // 给照片删除按钮绑定事件
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    // 点击时的操作
                    public void onClick(View v) {
                        // The bitmap is recycled before it is removed so its pixel memory is freed
                        // at once. The captured sign is the position at bind time, and it stays
                        // valid because gridviewInit rebuilds the adapter after each deletion.
                        bmp.get(sign)
                                .recycle();
                        // 清除本条数据在缓存中的地址
                        bmp.remove(sign);
                        drr.remove(sign);
                        // mAllImgPath and mBase64 lose the entry at the same index as bmp and drr,
                        // so the file uploaded on submit matches what remains on screen.
                        mAllImgPath.remove(sign);
                        mBase64.remove(sign);
                        // 重新初始化Gridview
                        gridviewInit();
                    }
                });
                // 给照片上传按钮绑定事件
                holder.btUpdloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // convertView is returned in both branches: it is the newly inflated view or the
            // recycled one passed in.
            return convertView;
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        //删除文件夹下面的缓存图片
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        // Both cache directories are removed when the activity is destroyed.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);

        // Every thumbnail bitmap is recycled before the lists are cleared.
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }

        bmp.clear();
        drr.clear();
        super.onDestroy();
    }

    /**
     * 选择图片
     */
    public void showDialog() {
        // The chooser is shown as a bottom sheet with three options, one of which, video, is
        // hidden below.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //加载布局
        View inflate = LayoutInflater.from(this).inflate(
                R.layout.dialog_publish_choose, null);
        //初始化控件
        TextView tv_choose_photo = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView tv_take_photo = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView tv_take_video = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlay_close = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        //隐藏拍摄影像按钮
        tv_take_video.setVisibility(View.GONE);
        //按键监听
        tv_choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker limit is whatever is left of nine; with four photos in drr the picker
                // allows five more.
                int remaining = 9 - drr.size();
                Intent intent = new Intent(CommutationPublishActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", false);
                // 最大图片选择数量
                intent.putExtra("max_select_count", remaining);
                // 设置选择模式
                intent.putExtra("select_count_mode", 1);
                // The picked paths come back in onActivityResult under RESULT_LOAD_IMAGE in the
                // select_result extra.
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                //关闭对话框
                dialog.dismiss();
            }
        });
        tv_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onClick(View view) {
                // photo() starts the camera, which returns under TAKE_PICTURE.
                photo();
                //关闭对话框
                dialog.dismiss();
            }
        });
        // Closing only dismisses the dialog, so no request code is involved.
        rlay_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭对话框
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Bottom gravity combined with the display width set below makes the sheet span the screen
        // along the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = display.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = null;
            // The temp file is only created when external storage is mounted; otherwise file stays
            // null and the camera is not started.
            String status = Environment.getExternalStorageState();
            String path = Environment.getExternalStorageDirectory().getPath()
                    + "/tempImage/";
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                File f = new File(path);
                if (!f.exists()) {
                    f.mkdirs();
                }
                file = new File(path + System.currentTimeMillis() + ".JPEG");
            }
            if (file != null) {
                // this.path is needed because a local variable named path shadows the field.
                this.path = file.getPath();
                Log.i("pathaaaaaaaa", this.path);
                //获取文件的uri
                photoUri = Uri.fromFile(file);
                // EXTRA_OUTPUT makes the camera write the full image into the file, so the result
                // Intent is not read for TAKE_PICTURE.
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while preparing the file or the intent ends with a toast and no camera.
            ToastUtil.showToast(this, "无法打开相机");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            //拍照
            case TAKE_PICTURE:
                //照片小于9张并且，传回数据正常
                if (drr.size() < 9 && resultCode == RESULT_OK) {
                    // The captured file is passed on to the crop step; the photo is only added to
                    // the lists when the crop returns.
                    startPhotoZoom(photoUri);
                }
                break;
            //图片选择
            case RESULT_LOAD_IMAGE:
                //照片小于9张，并且传递正常，数据正常
                if (drr.size() < 9 && resultCode == RESULT_OK && data != null) {
                    //获取返回的图片地址
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    //循环添加图片数据
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        // Each name is the day string, an underscore, eight random characters and
                        // ".png"; the value is the path the picker returned.
                        BaseKY baseKY = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        // All picked paths are added to mAllImgPath before any bitmap is built
                        // below.
                        mAllImgPath.add(baseKY);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath);
                } else {
                    // A cancelled pick, a null Intent or an already full grid adds nothing.
                    break;
                }
                //循环图片选择的结果
                try {
                    // For each picked path, the bitmap from Bimp.revitionImageSize feeds both the
                    // base64 entry and the framed thumbnail.
                    for (String selectedPath : mSelectPath) {
                        //获取添加图片的bitmap
                        Bitmap revitionImageSize = Bimp.revitionImageSize(selectedPath.toString());
                        //添加进mBase64
                        String mBase64Str = Bimp.bitmapToBase64(revitionImageSize);
                        mBase64.add(mBase64Str);
                        //设置边框宽度
                        int size = (int) (1.6F * dp);
                        //压缩图片
                        Bitmap bm = Bimp.createFramedPhoto(480, 480,
                                revitionImageSize, size);
                        // The thumbnail is framed at 480 by 480 with a border of (int)(1.6F * dp),
                        // which is 16 because initView fixes dp at 10.
                        bmp.add(bm);
                        //刷新列表
                        gridviewInit();
                        //添加地址
                        drr.add(SaveFileUtils.SDPATH + ".JPEG");
                        //返回流文件
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();
                        byte[] array = baos.toByteArray();
                        String[] s = new String[1048576];
                        s[base64Index] = Base64.encodeToString(array, 0, array.length, Base64.DEFAULT);
                        base64Index++;
                    }
                } catch (IOException e) {
                    // An IOException here stops the loop, so any remaining picked paths get no
                    // thumbnail even though they are already in mAllImgPath.
                    e.printStackTrace();
                }
                break;
            //图片裁剪
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The last drr entry is the path startPhotoZoom appended before it launched
                    // the crop.
                    Bitmap loacalBitmap = Bimp.getLoacalBitmap(drr.get(drr.size() - 1)); //加载大图路径
                    String mBase64Str = Bimp.bitmapToBase64(loacalBitmap);
                    mBase64.add(mBase64Str);
                    int size = (int) (1.6F * dp);
                    Bitmap bm = Bimp.createFramedPhoto(480, 480,
                            loacalBitmap, size);
                    // The crop result gets the same 480 by 480 frame with a 16 border as picked
                    // images, and gridviewInit then redraws the grid.
                    bmp.add(bm);
                    //刷新页面
                    gridviewInit();
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();
                        byte[] array = baos.toByteArray();
                        String[] s = new String[1048576];
                        s[base64Index] = Base64.encodeToString(array, 0, array.length, Base64.NO_WRAP);
                        base64Index++;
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

    /**
     * 图片裁剪（返回本地）
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        //修改图片大小，格式名称
        try {
            // The photo name has one-second resolution, from yyyyMMddHHmmss.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String photoName = simpleDateFormat.format(new Date());
            //设置地址
            if (!SaveFileUtils.isFileExist("")) {
                // The SaveFileUtils directory is created if it does not exist yet.
                SaveFileUtils.createSDDir("");
            }
            // The drr entry is added before the crop starts so that the RESULT_OK branch can find
            // it as the last element.
            drr.add(SaveFileUtils.SDPATH + photoName + ".JPEG");
            Uri outputUri = Uri.parse("file:///sdcard/formats/" + photoName + ".JPEG");
            Log.i("pathaaaaaaaawwww", outputUri.getPath());
            // The stored value is the crop output path, so the cropped file is what gets uploaded
            // on submit.
            BaseKY baseKY = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", outputUri.getPath());
            mAllImgPath.add(baseKY);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            //设置裁剪
            intent.putExtra("crop", "false");
            // aspectX , aspectY :宽高的比例
            intent.putExtra("aspectX", 1);
            // Asks for a square 1:1 crop, with output sized 480 by 480 below.
            intent.putExtra("aspectY", 1);
            //设置图片大小
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            //设置输出图片，格式
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            // The crop is written to outputUri rather than returned in the Intent, so
            // onActivityResult reads the image from the saved path.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            // When the directory check or creation throws, nothing has been appended yet and the
            // crop is not started.
            e.printStackTrace();
        }
    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            //允许权限，检查权限代码是否正常
            boolean phoneCameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Only the first grant result is checked, since just CAMERA was requested.
            if (phoneCameraAccepted) {
                showDialog();
            } else {
                // When the permission is denied, a toast asks the user to allow it and no chooser
                // opens.
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    public void uploadSuccess(List<String> list) {
        // The strings returned by the upload become a JSON array text, such as ["a","b"], which is
        // sent as the image argument.
        JSONArray jsonMembers = new JSONArray(list);
        String imgnew = jsonMembers.toString();
        // The same title, content, token, user id and location arguments are used as in the
        // no-image path of onClick.
        mCommutationPublishPresenter.addCommutation(AppConstants.userToken_Community(this), mEtAddTitle.getText().toString().trim(), mEtAddContent.getText().toString().trim(), imgnew, AppConstants.userId_Community(this), AppConstants.location(this, "Longitude"), AppConstants.location(this, "Latitude"));

        Log.e("imgnew", imgnew);
    }

    @Override
    public void uploadFailed(String message) {
        ToastUtil.showToast(this, message);
        // The upload failed, so no post is sent; the message is shown and the loading dialog
        // closed.
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success() {
        requestLoadingDialog.dismiss();
        // Notifies the listener registered under "CommutationFragment" with "addSuccess" before
        // the screen closes.
        AppConstants.getNotifyListener("CommutationFragment").getDate("addSuccess", null);
        //隐藏输入法
        View child = getWindow().peekDecorView();
        if (child != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(child.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The keyboard is hidden first, then the screen finishes after a successful post.
        finish();
    }

    @Override
    public void failed(String message) {
        // The post request failed; the dialog closes and the message is shown while the screen
        // stays open.
        requestLoadingDialog.dismiss();

        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
        // After showing the message, ExitUtil.exit is called with this activity as both arguments.
        ExitUtil.exit(this, this);
    }
}
