/*
 * Screen for publishing an experience share: a title, content text and up to nine images, taken
 * either from the gallery or from the camera and then cropped. Each accepted image is kept in
 * parallel lists: framed thumbnails in bmp, paths in drr, upload entries in mAllImgPath and Base64
 * text in mBase64. GridAdapter draws bmp plus an add tile. On submit, a post with no upload
 * entries goes straight to the presenter's submit. Otherwise the image files are uploaded first,
 * and uploadSuccess submits with the returned URLs as a JSON array.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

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
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;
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
 * 发布体会任务
 */

public class AddExperienceShareActivity extends BaseActivity implements AddExperienceShareView, View.OnClickListener {

    // 选择图片
    private static final int RESULT_LOAD_IMAGE = 1;
    // 拍照
    private static final int TAKE_PICTURE = 0;
    // 截图
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    // 写入文件
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    // 相机权限请求
    private static final int RESULT_CODE_STARTCAMERA = 1000;

    /**
     * Recreated by gridviewInit after every add or delete, rather than notified of changes.
     */
    private GridAdapter gridAdapter;
    //选中图片的路径
    public List<String> drr = new ArrayList<>();
    //选中图片的位图
    public List<Bitmap> bmp = new ArrayList<>();

    /**
     * Paths returned by the gallery picker on its most recent result.
     */
    private ArrayList<String> mSelectPath;
    private RequestLoadingDialog requestLoadingDialog;
    private AddExperienceSharePresenter mAddExperienceSharePresenter;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.et_add_title)
    EditText mEtAddTitle;
    @Bind(R.id.et_add_content)
    EditText mEtAddContent;

    // 图片数据
    private String date;
    /**
     * Base frame width. Thumbnails are framed with (int)(framePadding * 1.6F), so 10 gives 16.
     */
    private float framePadding;
    /**
     * One upload entry per image. The key is the date, an underscore, eight random characters and
     * .png. The value is the local file path that onClick turns into a File for upload.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();
    /**
     * Counts images encoded in onActivityResult and is used as the index into that call's
     * base64Datas array.
     */
    private int encodedCount = 0;
    private List<String> mBase64 = new ArrayList<>();
    /**
     * Camera output path, set by photo().
     */
    private String path = "";
    private List<String> mUpImgKeyList = new ArrayList<>();
    /**
     * file Uri the camera writes to; onActivityResult passes it on to the crop request.
     */
    private Uri photoUri;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    /**
     * Empty JSON array, sent as the image list when no image was chosen.
     */
    private String imageList = "[]";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_experience_share);
        // Views must be bound before the listeners are set and before initView touches gridView.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        requestLoadingDialog = new RequestLoadingDialog(this);
        // The activity implements the AddExperienceShareView callbacks below, which the
        // presenter's work ends in.
        mAddExperienceSharePresenter = new AddExperienceSharePresenter(this, this);

        initView();
    }

    private void initView() {
        Date d = new Date();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        // Reused as the prefix of every generated upload key name.
        date = sf.format(d);
        framePadding = 1 * 10;
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridviewInit();
    }

    private void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        // Called on every rebuild, so each new adapter starts at selected position 0.
        gridAdapter.setSelectedPosition(0);

        // Keeps the grid enabled while fewer than nine images are held.
        if (bmp.size() < 9) {
            gridView.setEnabled(true);
        }


        gridView.getLayoutParams();
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before a chooser opens; 2 is
                // InputMethodManager.HIDE_NOT_ALWAYS.
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
                // Only the trailing add tile reacts, at index bmp.size(); with 3 images that is
                // position 3. Image tiles do nothing here.
                if (position == bmp.size()) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        // Camera permission is required before the chooser opens, even for the
                        // gallery option. When it is missing, onRequestPermissionsResult opens the
                        // dialog once the user grants it.
                        if (ContextCompat.checkSelfPermission(AddExperienceShareActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else {
                            ActivityCompat.requestPermissions(AddExperienceShareActivity.this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Deletes both temporary image directories before the in-memory bitmaps are released.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);//将图片全部删除
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);//将图片全部删除

        // Frees each thumbnail's pixel memory. The lists are then cleared so nothing still refers
        // to a recycled bitmap.
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        bmp.clear();
        drr.clear();
        super.onDestroy();
    }

    /**
     * Full-width bottom sheet offering gallery or camera. Each option starts its activity and then
     * dismisses the sheet.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(AddExperienceShareActivity.this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(AddExperienceShareActivity.this).inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rLayClose = (RelativeLayout) inflate.findViewById(R.id.rlay_close);

        // 隐藏录制视频
        takeVideo.setVisibility(View.GONE);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker limit is the room left under nine; with 4 images held, up to 5 can be
                // picked.
                int count = 9 - drr.size();
                Intent intent = new Intent(AddExperienceShareActivity.this, MultiImageSelectorActivity.class);
                // whether show camera
                intent.putExtra("show_camera", false);
                // max select image amount
                intent.putExtra("max_select_count", count);
                // select mode: multi
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                photo();
                dialog.dismiss();
            }
        });

        rLayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom of the screen and widened to the display width below.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * 调取系统相机获取图片
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String state = android.os.Environment.getExternalStorageState();
            // Shots go to a tempImage folder on external storage, named by the current time in
            // milliseconds with a .JPEG suffix.
            String path = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            File file = null;
            if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
                File file1 = new File(path);
                if (!file1.exists()) {
                    file1.mkdirs();
                }
                file = new File(path + System.currentTimeMillis() + ".JPEG");
            }
            // When storage is not mounted, file stays null and no camera is started.
            if (file != null) {
                this.path = file.getPath();
                Log.i("pathaaaaaaaa", this.path);
                // Kept in a field because onActivityResult passes it to startPhotoZoom once the
                // shot returns.
                photoUri = Uri.fromFile(file);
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
        // Gallery picks are stored at once. A camera shot is only stored after its crop returns
        // under CUT_PHOTO_REQUEST_CODE.
        switch (requestCode) {
            case TAKE_PICTURE:
                // The nine-image cap is checked against images already held before cropping
                // starts.
                if (drr.size() < 9 && resultCode == RESULT_OK) {

                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE:
                // The picker was asked for at most 9 minus drr.size() images, so this only checks
                // that room remained.
                if (drr.size() < 9 && resultCode == RESULT_OK) {
                    if (data != null) {
                        mSelectPath = data.getStringArrayListExtra("select_result");
                        // Every picked path becomes an upload entry, in picker order.
                        for (int i = 0; i < mSelectPath.size(); i++) {
                            BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                            mAllImgPath.add(baseKeyValue);
                        }
                        Log.e("6666mSelectPath", ":" + mSelectPath);

                        try {
                            // Each image is resized by Bimp, Base64-encoded into mBase64, framed
                            // to 480 by 480 and appended to bmp, then the grid is rebuilt. All the
                            // lists gain entries in the same order, and the delete button relies
                            // on that when it removes the same index from each.
                            for (String path : mSelectPath) {
                                Bitmap map_download = Bimp.revitionImageSize(path.toString());
                                String base64 = Bimp.bitmapToBase64(map_download);
                                mBase64.add(base64);
                                // 加边框
                                Bitmap bitmap = Bimp.createFramedPhoto(480, 480, map_download, (int) (framePadding * 1.6F));
                                bmp.add(bitmap);
                                gridviewInit();
                                // drr gains one entry per image, so its size counts images against
                                // the nine limit.
                                drr.add(SaveFileUtils.SDPATH + ".JPEG");

                                //生成标准JPEG格式图片
                                ByteArrayOutputStream jpegOut = new ByteArrayOutputStream();
                                // Recompresses the framed thumbnail as JPEG at quality 100.
                                // DEFAULT Base64 below inserts line breaks, unlike the NO_WRAP
                                // used for cropped shots.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegOut);

                                jpegOut.close();
                                //JPEG文件buffer数组
                                byte[] jpegData = jpegOut.toByteArray();
                                //将JPEG文件buffer数组进行Base64编码
                                String[] base64Datas = new String[1048576];
                                base64Datas[encodedCount] = android.util.Base64.encodeToString(jpegData, 0, jpegData.length, android.util.Base64.DEFAULT);
                                // Advances once per encoded image, shared with the crop branch.
                                encodedCount = encodedCount + 1;
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                // On success, the crop output is loaded from the last drr entry, the path
                // startPhotoZoom appended just before cropping.
                if (resultCode == RESULT_OK) {
                    Bitmap loacalBitmap = Bimp.getLoacalBitmap(drr.get(drr.size() - 1)); //加载本地图片
                    String base64 = Bimp.bitmapToBase64(loacalBitmap);
                    mBase64.add(base64);
                    Bitmap bitmap = Bimp.createFramedPhoto(480, 480, loacalBitmap,
                            (int) (framePadding * 1.6F));
                    bmp.add(bitmap);
                    gridviewInit();
                    try {
                        //生成标准JPEG格式图片
                        ByteArrayOutputStream jpegOut = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegOut);

                        jpegOut.close();
                        //JPEG文件buffer数组
                        byte[] jpegData = jpegOut.toByteArray();
                        //将JPEG文件buffer数组进行Base64编码
                        String[] base64Datas = new String[1048576];
                        base64Datas[encodedCount] = android.util.Base64.encodeToString(jpegData, 0, jpegData.length, android.util.Base64.NO_WRAP);
                        encodedCount = encodedCount + 1;
                    } catch (IOException e1) {
                        e1.printStackTrace();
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
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        // Entries go into drr and mAllImgPath before the crop runs, because the crop result
        // carries no path. onActivityResult then reads them back or removes them. The file name is
        // a yyyyMMddHHmmss stamp with .JPEG.
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
            String format = sf.format(new Date());
            // Makes sure the save directory exists before a path inside it is recorded.
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            drr.add(SaveFileUtils.SDPATH + format + ".JPEG");
            final Uri uritempFile = Uri.parse("file:///sdcard/formats/" + format + ".JPEG");
            Log.i("pathaaaaaaaawwww", uritempFile.getPath());
            BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", uritempFile.getPath());
            mAllImgPath.add(baseKeyValue);
            // 回调图片地址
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
            // The crop is written to uritempFile and return-data is false, so the image is read
            // from that file, not from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false); // no face detection
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request raised by the add tile is handled. A grant opens the chooser the
        // tap asked for.
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    public void uploadSuccess(List<String> url) {
        // Upload URLs become a JSON array string; urls u1 and u2 give ["u1","u2"].
        JSONArray jsonArray = new JSONArray(url);
        String picArray = jsonArray.toString();
        // The loading dialog from onClick stays up through this submit; success, failed or
        // failureToken dismiss it.
        mAddExperienceSharePresenter.submit(AppConstants.userToken(this), "1", mEtAddTitle.getText().toString().trim(), mEtAddContent.getText().toString().trim(), picArray);
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this, msg);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
        // Sends success to the listener registered under the ExperienceShareActivity key before
        // this screen closes.
        AppConstants.getNotifyListener("ExperienceShareActivity").getDate("success", null);
        // peekDecorView can be null, so the keyboard is hidden only when a decor view exists.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void failureToken(String message) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
        // A token failure shows the message and then hands off to ExitUtil.exit.
        ExitUtil.exit(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // Same keyboard hiding as success, then the screen closes without saving.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
            }
            finish();
        } else if (v == mTvSubmit) {
            String title = mEtAddTitle.getText().toString();
            String content = mEtAddContent.getText().toString();

            // A title or content of spaces counts as empty, since uploadSuccess sends the trimmed
            // text.
            if (title.trim().equals("")) {
                ToastUtil.showToast(this, "请输入标题");
            } else if (content.trim().equals("")) {
                ToastUtil.showToast(this, "请输入内容");
            } else {
                // With no upload entries, the post is submitted at once with imageList and no
                // loading dialog. With entries, the files are uploaded first, and submit follows
                // in uploadSuccess.
                if (mAllImgPath.isEmpty()) {
                    mAddExperienceSharePresenter.submit(AppConstants.userToken(this), "1", title, content, imageList);
                } else {
                    requestLoadingDialog.show();
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        // Only each entry's value, the local path, is uploaded here; the generated
                        // key is not sent.
                        files.add(new File(mAllImgPath.get(i).getValue()));
                    }
                    mAddExperienceSharePresenter.upload(AppConstants.userToken(this), files);
                }
            }
        }
    }

    /**
     * Draws one tile per framed bitmap in bmp, plus a trailing add tile while fewer than nine are
     * held.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;// 选中的位置
        private boolean shape;
        private LayoutInflater listContainer;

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
            // 3 images give 4 cells; 9 images give 9 cells and no add tile.
            if (bmp.size() < 9) {
                return bmp.size() + 1;
            }
            return bmp.size();

        }

        @Override
        public Object getItem(int arg0) {
            // The grid is driven by position alone, so no item object or id is supplied.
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

        /**
         * GridView Item设置
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflated views are reused through the ViewHolder kept in the tag. Content and
            // listeners are reset on every call because a reused view may show a different
            // position.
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
            // The position equal to bmp.size() is the add tile, which shows the photo icon and no
            // delete button.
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
                // Delete removes index position from bmp, drr, mAllImgPath and mBase64, then
                // rebuilds the adapter so the grid redraws.
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bitmap is recycled before it leaves the list, because afterwards
                        // nothing refers to it.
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

        /**
         * Caches the tile's child views so findViewById runs once per inflated view.
         */
        public class ViewHolder {
            // 图片
            public ImageView image;
            public Button btDelaete;
            public Button btUpdloading;
        }
    }
}
