/*
 * Screen for filing a complaint: the user enters a mobile number and a description and attaches up
 * to three photos, picked from the gallery or shot with the camera and then cropped. Four parallel
 * lists (bmp thumbnails, drr paths, mAllImgPath key/path pairs, mBase64 encodings) are kept
 * index-aligned with the grid cells, and GridAdapter draws bmp plus a trailing add tile. On submit
 * with no photos, the presenter's addComplain is called directly. Otherwise the files are uploaded
 * first, and uploadSuccess passes the returned strings to addComplain as a JSON array. The
 * presenter reports back through the AddComplainView callbacks, each of which closes the loading
 * dialog.
 */
package com.belvovio.propro.community.f_community_service.complain;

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

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;

public class AddComplainActivity extends BaseActivity implements View.OnClickListener, AddComplainView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_record)
    TextView mTvRecord;
    @Bind(R.id.et_mobile)
    EditText mEtMobile;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    /**
     * One path per attached photo. Its size, not bmp's, sets how many more photos may be picked (3
     * minus size) and gates new results in onActivityResult. For a camera shot the path is
     * appended before the crop finishes, so drr can run one ahead of bmp until the crop result
     * arrives.
     */
    public List<String> drr = new ArrayList<String>();
    /**
     * Framed thumbnails shown in the grid, where cell i shows bmp.get(i). A delete removes index i
     * from bmp, drr, mAllImgPath and mBase64 together, so those lists must stay in the same order.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private GridAdapter gridAdapter;
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Set to 10 in initData, so the frame border passed to createFramedPhoto is (int)(10 * 1.6f) =
     * 16.
     */
    private float dp;
    @Bind(R.id.et_name)
    EditText mEtName;
    private ArrayList<String> mSelectPath;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    private AddComplainPresenter mAddComplainPresenter;
    private Uri photoUri;
    private static final int TAKE_PICTURE = 0;

    /**
     * Today's date as yyyy-MM-dd, set once in initData and used as the prefix of each BaseKY key.
     */
    private String date;
    /**
     * Its values are the file paths sent on upload; when it is empty, submit skips the upload
     * step.
     */
    private List<BaseKY> mAllImgPath = new ArrayList<>();
    private int i = 0;
    private List<String> mBase64 = new ArrayList<>();

    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private String path = "";
    private RequestLoadingDialog requestLoadingDialog;
    private List<String> mUpImgKeyList = new ArrayList<>();
    /**
     * An empty JSON array, sent as the image list when no photo is attached.
     */
    private String imageList = "[]";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complain);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvRecord.setOnClickListener(this);

        mBtSubmit.setOnClickListener(this);

        mAddComplainPresenter = new AddComplainPresenter(this, this);
        requestLoadingDialog = new RequestLoadingDialog(this,this);
        mEtMobile.setText(AppConstants.mobile(this));
        initData();
    }

    private void initData() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        this.date = format.format(date);

        dp = 10;

        // A transparent selector, so tapping a cell draws no highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridviewInit();
    }


    // 照片的GridView
    private void gridviewInit() {
        // A fresh adapter is built on every call, and its count comes from bmp. Calling this after
        // each add or delete is what redraws the grid.
        gridAdapter = new GridAdapter(AddComplainActivity.this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 3) {
            bmp.size();
            gridView.setEnabled(true);
        } else {
            bmp.size();
        }
        gridView.getLayoutParams();
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Only the trailing add tile reacts; its index equals bmp.size(), so with two
                // photos it is position 2. With three photos getCount returns 3, so there is no
                // add tile and taps do nothing.
                if (position == bmp.size()) {
                    //sdcard可用状态判断
                    boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
                    // External storage must be mounted first, then camera permission is needed.
                    // Without permission it asks under RESULT_CODE_STARTCAMERA, and
                    // onRequestPermissionsResult opens the dialog once the permission is granted.
                    if (sdCardExist) {
                        if (ContextCompat.checkSelfPermission(AddComplainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else {
                            String[] permissions = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(AddComplainActivity.this, permissions, RESULT_CODE_STARTCAMERA);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mTvRecord) {
            startActivity(new Intent(AddComplainActivity.this, MyComplainRecordActivity.class));
        } else if (v == mBtSubmit) {
            // The variable called name holds the mobile field's text. It and the description must
            // both be non-empty, and it must pass CheckMobile.isPhone before anything is sent.
            String name = mEtMobile.getText().toString().trim();
            String desc = mEtRemark.getText().toString().trim();
            if (name.equals("") || desc.equals("")) {
                ToastUtil.showToast(this, "请检查信息是否填写完整");
            } else {
                if (CheckMobile.isPhone(AddComplainActivity.this, name)) {
                    // With no attachments the complaint is sent at once with imageList. Otherwise
                    // each attached path becomes a File for upload, and the complaint is sent
                    // later from uploadSuccess. The loading dialog stays up across both steps.
                    if (mAllImgPath.isEmpty()){
                        requestLoadingDialog.show();
                        mAddComplainPresenter.addComplain(AppConstants.userToken_Community(AddComplainActivity.this), "1",
                                AppConstants.userId_Community(AddComplainActivity.this), desc, name, imageList);
                    }else{
                        requestLoadingDialog.show();
                        List<File> files = new ArrayList<>();
                        for (int i= 0 ; i < mAllImgPath.size() ; i++){
                            files.add(new File(mAllImgPath.get(i).getValue()));
                        }
                        mAddComplainPresenter.upload(AppConstants.userToken_Community(AddComplainActivity.this), files);
                    }
                }
            }
        }
    }

    /**
     * Deletes the two working photo directories, then recycles every thumbnail bitmap to free its
     * pixel memory before the lists are cleared.
     */
    @Override
    protected void onDestroy() {
        /**
         * 删除原图
         */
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
     * Draws one cell per bmp entry, plus an add tile while fewer than three photos exist. Cell
     * positions are indexes into the activity's parallel lists.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;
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
            // For example, 0 photos gives 1 cell (the add tile), 2 photos give 3 cells, and 3
            // photos give 3 cells with no add tile.
            if (bmp.size() < 3) {
                return (bmp.size() + 1);
            } else {
                return (bmp.size());
            }
        }

        @Override
        public Object getItem(int position) {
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

        private LayoutInflater listContainer;

        public class ViewHolder {
            public ImageView image;
            public Button btDelaete;
            public Button btUpdloading;
        }

        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder = null;
            // View-holder reuse: the child views are inflated and looked up once and kept in the
            // tag, then read back when the grid recycles a cell.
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
            // The add tile shows the ic_photo image and hides the delete button.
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
                // Delete recycles the bitmap first, then removes the same index from all four
                // lists so they stay aligned, then rebuilds the adapter. position is the one
                // captured when this cell was bound. The rebuild binds the cells again, so later
                // deletes use fresh indexes.
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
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
                holder.btUpdloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            return convertView;
        }
    }


    public void showDialog() {
        // A bottom action sheet offering gallery pick or camera shot; the video option is hidden.
        final Dialog dialog = new Dialog(AddComplainActivity.this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(AddComplainActivity.this);
        View v = inflater.inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = v.findViewById(R.id.choosePhoto);
        TextView takePhoto = v.findViewById(R.id.takePhoto);
        TextView takeVideo = v.findViewById(R.id.takeVideo);
        RelativeLayout rlayClose = v.findViewById(R.id.rlay_close);
        takeVideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slots left; for example, with one photo attached the picker allows 2 more.
                int MAX_SELECT_COUNT = 3 - drr.size();
                Intent intent = new Intent(AddComplainActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", false);
                // 筛选多图
                intent.putExtra("select_count_mode", 1);
                // 最多可选图片数
                intent.putExtra("max_select_count", MAX_SELECT_COUNT);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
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
        dialog.setContentView(v);
        // Pins the dialog to the bottom of the screen and stretches it to the full display width.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * 拍照获取图片
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的储存路径
            String sdStatus = Environment.getExternalStorageState();
            // Shots go to a tempImage folder under external storage, named by the current
            // milliseconds plus .JPEG. If storage is not mounted, exportFile stays null and no
            // camera is launched.
            String fileName = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            File exportFile;
            if (Environment.MEDIA_MOUNTED.equals(sdStatus)) { // 检测sd是否可用
                File path = new File(fileName);
                if (!path.exists()) {
                    path.mkdirs();
                }
                exportFile = new File(fileName + System.currentTimeMillis() + ".JPEG");
            } else {
                exportFile = null;
            }

            if (exportFile != null) {
                // path and photoUri are kept in fields because the camera result arrives later in
                // onActivityResult, which crops from photoUri.
                path = exportFile.getPath();
                photoUri = Uri.fromFile(exportFile);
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
        // Results come back under three request codes: a camera shot (which then goes to crop), a
        // gallery pick, and a crop.
        Bitmap bm = null;
        switch (requestCode) {
            case TAKE_PICTURE: // 拍摄照片
                // A cancelled shot or a full set of 3 adds nothing.
                if (drr.size() < 3 && resultCode == RESULT_OK) {
                    // 拍摄图片并剪切
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE:
                if (drr.size() < 3 && resultCode == RESULT_OK && data != null) {
                    // Each picked path gets a BaseKY keyed <date>_<8 random chars>.png, with the
                    // path as its value. These are added for all picks before any bitmap is
                    // decoded.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BaseKY baseImg = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        mAllImgPath.add(baseImg);
                    }

                    try {
                        // For each path: downscale it with revitionImageSize, store its Base64,
                        // add a 480x480 framed thumbnail with border 16, and redraw the grid. A
                        // drr entry is appended per image here, so drr grows alongside bmp.
                        for (String imgPath : mSelectPath) {
                            bm = Bimp.revitionImageSize(imgPath.toString());
                            String base64 = Bimp.bitmapToBase64(bm);
                            mBase64.add(base64);
                            Bitmap emptyBitmap = Bimp.createFramedPhoto(480, 480, bm, (int) (dp * 1.6f));
                            bmp.add(emptyBitmap);
                            gridviewInit();
                            drr.add(SaveFileUtils.SDPATH + ".JPEG");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            // The crop succeeded. The cropped file is the last drr entry added by startPhotoZoom,
            // so it is decoded and its Base64 and thumbnail are appended, bringing bmp and mBase64
            // level with drr again.
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    bm = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String base64 = Bimp.bitmapToBase64(bm);
                    mBase64.add(base64);
                    Bitmap emptyBitmap = Bimp.createFramedPhoto(480, 480, bm, (int) (dp * 1.6f));
                    bmp.add(emptyBitmap);
                    gridviewInit();
                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
        }
    }

    /**
     * 剪切图片
     */
    private void startPhotoZoom(Uri uri) {
        try {
            // The name is the current time to the second, and it is reused for both the drr path
            // and the crop output URI.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = sdf.format(new Date());

            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            // drr and mAllImgPath get this photo's entries now, before the crop runs. The
            // CUT_PHOTO_REQUEST_CODE handler then either adds the matching bmp and mBase64 entries
            // or removes these two.
            drr.add(SaveFileUtils.SDPATH + fileName + ".JPEG");
            // 图片格式
            String outputFormat = Bitmap.CompressFormat.JPEG.toString();
            boolean noFaceDetection = false;

            // 没有数据返回裁剪的结果
            boolean returnData = false;

            Uri outputUri = Uri.parse("file:///sdcard/formats/" + fileName + ".JPEG");

            BaseKY baseImg = new BaseKY(date + "_" + RodamString.getRandomString(8) + ".png", outputUri.getPath());
            mAllImgPath.add(baseImg);
            // Asks a crop activity for a square 480x480 JPEG written to outputUri. With
            // return-data false, the image comes back through that file rather than through the
            // result Intent.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 发送裁剪信号
            intent.putExtra("crop", "false");

            // X方向上的比例
            intent.putExtra("aspectX", 1);
            // Y方向上的比例
            intent.putExtra("aspectY", 1);
            // 裁剪区的宽
            intent.putExtra("outputX", 480);
            // 裁剪区的高
            intent.putExtra("outputY", 480);

            intent.putExtra("output", outputUri);
            intent.putExtra("outputFormat", outputFormat);// 图片格式
            intent.putExtra("noFaceDetection", noFaceDetection);// 人脸识别
            intent.putExtra("return-data", returnData);
            // 开启一个带有返回值的Activity，请求码为CUT_PHOTO_REQUEST_CODE
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // Counts as granted only when the first result is a grant; an empty array, as from an
            // interrupted request, counts as denied.
            boolean is = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (is) {
                showDialog();
            } else {
                ToastUtil.showToast(AddComplainActivity.this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    public void uploadSuccess(List<String> list) {
        // The strings returned by the upload are serialized into a JSON array string. The
        // complaint is then sent with the current description and mobile text, and the loading
        // dialog stays up until success or failed.
        JSONArray array = new JSONArray(list);
        String imgList = array.toString();
        mAddComplainPresenter.addComplain(AppConstants.userToken_Community(this),
                "1", AppConstants.userId_Community(this),
                mEtRemark.getText().toString().trim(), mEtMobile.getText().toString().trim(), imgList);
        Log.e("imgnew", imgList);
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this,msg);
        requestLoadingDialog.dismiss();
    }

    @Override
    public void success() {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(AddComplainActivity.this, "添加投诉举报成功");
        finish();
    }

    @Override
    public void failed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(AddComplainActivity.this, msg);
    }

    @Override
    public void failureToken(String msg) {
        // On a token failure the message is shown, then control passes to ExitUtil.exit.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
