/*
 * Screen where a user records the outcome of one inspection task. The presenter loads the task's
 * details from the intent's "id", the user picks a result and writes an explanation, and the user
 * attaches up to three photos taken with the camera (then cropped) or chosen from the gallery.
 * Each photo is downscaled, base64-encoded and uploaded at once with Volley, and the server's
 * nickName for it is kept for the final submit. Several lists are shared by onActivityResult, the
 * grid adapter and the click handlers: bmp holds thumbnails, drr holds file paths, mBase64 holds
 * encoded data and mImgNickName holds the uploaded names. The presenter reports back through the
 * InspectionProcessSubmitView callbacks such as showDetail, submitSuccess and reparisSuccess.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.util.Base64;
import android.util.Log;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InspectionProcessSubmitActivity extends Activity implements View.OnClickListener,
        InspectionProcessSubmitView, RadioGroup.OnCheckedChangeListener {
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    /**
     * These fields are package-private so the generated ViewBinder can assign them. They stay null
     * until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    @Bind(R.id.tv_space_address)
    TextView mTvSpaceAddress;
    @Bind(R.id.tv_device_name)
    TextView mTvDeviceName;
    @Bind(R.id.tv_device_code)
    TextView mTvDeviceCode;
    @Bind(R.id.tv_inspection_standard)
    TextView mTvInspectionStandard;
    @Bind(R.id.rb_inspection_normal)
    RadioButton mRbInspectionNormal;
    @Bind(R.id.rb_inspection_malfunction)
    RadioButton mRbInspectionMalfunction;
    @Bind(R.id.rb_inspection_half)
    RadioButton mRbInspectionHalf;
    @Bind(R.id.rg_inspection)
    RadioGroup mRgInspection;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.et_explan)
    EditText mEtExplan;
    /**
     * Created in onCreate with this activity as both the context and the view, so the presenter's
     * results come back to the callback methods at the end of this class.
     */
    private InspectionProcessSubmitPresenter mInspectionProcessSubmitPresenter;
    /**
     * Result code sent on submit. onCheckedChanged sets it to "0", "1" or "2" for the three radio
     * buttons, and it starts as "0", the value mapped to the normal button.
     */
    private String result = "0";
    private GridAdapter gridAdapter;
    /**
     * Set to 10 in initView. Each thumbnail gets a frame padding of (int)(10 * 1.6) = 16 when
     * createFramedPhoto is called.
     */
    private float framePaddingDp;
    /**
     * drr and bmp grow together as photos are added. Their sizes drive the three-photo limit and
     * the number of cells in the grid.
     */
    public List<String> drr = new ArrayList<>();
    public List<Bitmap> bmp = new ArrayList<>();
    /**
     * Request codes passed to startActivityForResult and dispatched by the switch in
     * onActivityResult.
     */
    private static final int RESULT_LOAD_IMAGE = 1, TAKE_PICTURE = 0, CUT_PHOTO_REQUEST_CODE = 2;
    /**
     * Set by photo() to the camera's output file. The TAKE_PICTURE branch reads it to start
     * cropping.
     */
    private Uri photoUri;
    private int base64Count = 0;
    private List<String> mBase64 = new ArrayList<>();
    private String path = "";
    private ArrayList<String> mSelectPath;
    private List<String> mImgNickName = new ArrayList<>();//已经上传的图片名
    /**
     * Rebuilt on each submit click from mImgNickName. sbumitReparis reuses it with the %22 quote
     * escapes removed. The value "[]" means no image has been uploaded yet.
     */
    String imageList = "[]";//巡检图片list
    /**
     * Replaced by the space address when showDetail runs, and sent as the location of a repair
     * report.
     */
    String location = "地址不明";//空间地址

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_process_submit);
        // Must come before the listener calls below, because those fields are null until the
        // binder fills them in.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mRgInspection.setOnCheckedChangeListener(this);
        mInspectionProcessSubmitPresenter = new InspectionProcessSubmitPresenter(this, this);
        // Asks for the details of the task whose id came in the intent. The answer arrives later
        // through showDetail or ShowInspectionFinishDetailFailed.
        mInspectionProcessSubmitPresenter.showInspectionFinishDetail(getIntent().getStringExtra("id"));
        initView();

    }

    private void initView() {
        framePaddingDp = 10f;
        // A transparent selector, so tapping a grid cell shows no highlight.
        gridView.setSelector(new ColorDrawable(0));
        gridviewInit();
    }

    /**
     * 网格视图初始化添加图片
     */
    public void gridviewInit() {
        // Builds a fresh adapter instead of notifying the old one. Every add or delete calls this
        // method so that getCount and getView read the current lists.
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        int size = bmp.size() + 1;
        if (bmp.size() < 3) {
            size = bmp.size() + 1;
            gridView.setEnabled(true);
        } else {
            size = bmp.size();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Three columns match the limit of three photos, so all cells fit on one row.
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Only the trailing add cell, whose position equals bmp.size(), opens the picker.
                // Taps on photo cells do nothing. With three photos the grid has no add cell at
                // all.
                if (position == bmp.size()) {
                    // "mounted" is the value of Environment.MEDIA_MOUNTED. Without external
                    // storage the user only sees a toast.
                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        pictureSelect();
                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Deletes the two temporary photo directories. The bitmaps are then recycled, and the
        // lists are emptied so nothing keeps a recycled bitmap.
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
     * 选择照片方式
     */
    private void pictureSelect() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.popwindows_choose_picture, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        LinearLayout photo = (LinearLayout) view.findViewById(R.id.llay_photo);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        // Hides the llay_photo section, leaving the camera, gallery and cancel buttons.
        photo.setVisibility(View.GONE);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            public void onClick(View v) {
                photo();
                dialog.dismiss();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the gallery picker to the free slots. For example, with one photo already
                // attached, 3 - 1 = 2 more can be picked.
                int maxNum = 3 - drr.size();
                Intent intent = new Intent(InspectionProcessSubmitActivity.this, MultiImageSelectorActivity.class);
// 是否显示调用相机拍照
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
// 最大图片选择数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxNum);
// 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog's window is made full-width with no padding and docked at the bottom of the
        // screen.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
// 设置显示位置
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * 拍照
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File vFile = null;


            String state = Environment.getExternalStorageState();
            String path;
            String initDirName = "tempImage";
            // A capture is only launched when external storage is mounted. Otherwise vFile stays
            // null and nothing happens.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // 保存到SD卡中
                File file = Environment.getExternalStorageDirectory();
                path = file.getPath() + "/" + initDirName + "/";

                file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file is named after the current time in milliseconds, so each capture gets
                // its own file in the tempImage folder.
                vFile = new File(path + System.currentTimeMillis() + ".JPEG");
            }
            if (vFile != null) {
                // Stores the output path in the field; the local variable named path is not the
                // same thing.
                this.path = vFile.getPath();
                photoUri = Uri.fromFile(vFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择图片或拍照返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RESULT_LOAD_IMAGE://相册选择
                // Only handles a successful pick while fewer than three photos are attached.
                if (drr.size() < 3 && resultCode == RESULT_OK && data != null) {

                    mSelectPath = data
                            .getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    Log.e("6666", ":" + mSelectPath);
                    try {


                        // For each picked path, the image is downscaled and base64-encoded, then
                        // uploaded right away. Its base64 and a 480x480 framed thumbnail are
                        // stored, and the grid is rebuilt after every photo.
                        for (String string : mSelectPath) {
                            Bitmap photo = Bimp.revitionImageSize(string.toString());
                            String pic = Bimp.bitmapToBase64(photo);
                            uploadingImg(pic);

                            mBase64.add(pic);
                            photo = Bimp.createFramedPhoto(480, 480, photo, (int) (framePaddingDp * 1.6f));
                            bmp.add(photo);
                            gridviewInit();
                            // Adds an entry to drr so its size stays in step with bmp. The limit
                            // checks and maxNum read that size.
                            drr.add(SaveFileUtils.SDPATH + ".JPEG");
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                            outputStream.close();
                            byte[] buff = outputStream.toByteArray();

                            String[] base64 = new String[1024 * 1024];
                            base64[base64Count] = Base64.encodeToString(buff, 0, buff.length, Base64.DEFAULT);
                            base64Count++;

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case TAKE_PICTURE://拍照
                // Because EXTRA_OUTPUT was set in photo(), the picture is in the file behind
                // photoUri rather than in data, so data is not checked here. That file goes on to
                // the cropper.
                if (drr.size() < 3 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;
            case CUT_PHOTO_REQUEST_CODE://裁剪返回
                if (resultCode == RESULT_OK) {
                    // 若获取到剪切后的图片，则直接转成Bitmap
                    Bitmap photo = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String pic = Bimp.bitmapToBase64(photo);
                    uploadingImg(pic);

                    mBase64.add(pic);
                    photo = Bimp.createFramedPhoto(480, 480, photo, (int) (framePaddingDp * 1.6f));
                    bmp.add(photo);
                    gridviewInit();

                    try {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                        outputStream.close();
                        byte[] buff = outputStream.toByteArray();

                        String[] base64 = new String[1024 * 1024];
                        base64[base64Count] = Base64.encodeToString(buff, 0, buff.length, Base64.NO_WRAP);
                        base64Count++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (drr.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                }
                break;
        }
    }

    /**
     * 照片的裁剪操作
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            String photoName;
            Date date = new Date();
            // Crop files are named by the time down to the second, so two crops within the same
            // second get the same name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            StringBuilder sb = new StringBuilder();
            sb.append(sdf.format(date));
            photoName = sb.toString();
            // Creates the photo directory if it does not exist yet.
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            // The path is appended before the crop starts because the CUT_PHOTO_REQUEST_CODE
            // branch reads the last entry when the cropper returns.
            drr.add(SaveFileUtils.SDPATH + photoName + ".JPEG");
            Uri imageUri = Uri.parse("file:///sdcard/formats/" + photoName + ".JPEG");

            intent.setDataAndType(uri, "image/*");
            // 设置裁剪
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            // With return-data set to false, the cropped image is written to the EXTRA_OUTPUT file
            // instead of being sent back in the result intent.
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }



    /**
     * 网格视图适配器
     */
    public class GridAdapter extends BaseAdapter {
        private boolean shape;
        private int selectedPosition = -1;
        private LayoutInflater listContainer;

        /**
         * 构造函数
         */
        public GridAdapter(Context context) {
            this.listContainer = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Shows one extra add cell while there are fewer than three photos. For example, 2 photos
         * give 3 cells, and 3 photos also give 3 cells with no add cell.
         */
        public int getCount() {
            if (bmp.size() < 3) {
                return bmp.size() + 1;
            }

            return bmp.size();
        }

        /**
         * Neither getItem nor getItemId is used for lookups. The click handlers work from the
         * position alone.
         */
        public Object getItem(int position) {
            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }


        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses the ViewHolder stored in the view's tag, so findViewById runs only when a new
         * cell is inflated.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_design_upload, null);
                viewHolder.image = (ImageView) convertView
                        .findViewById(R.id.img);
                viewHolder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                viewHolder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The trailing cell shows the camera icon and has no delete button.
            if (position == bmp.size()) {
                viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_photo));
                viewHolder.btDelaete.setVisibility(View.GONE);
                if (position == 3) {
                    viewHolder.image.setVisibility(View.GONE);

                }

            } else {

                // A photo cell shows the thumbnail and a delete button, and its re-upload button
                // is hidden.
                viewHolder.image.setImageBitmap(bmp.get(position));
                viewHolder.btDelaete.setVisibility(View.VISIBLE);
                viewHolder.btUpdloading.setVisibility(View.GONE);
                // Recycles the bitmap before dropping it. The entry at this position is then
                // removed from all four lists and the grid is rebuilt, which also refreshes the
                // positions captured by the other cells.
                viewHolder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bmp.get(position).recycle();
                        bmp.remove(position);
                        drr.remove(position);
                        mBase64.remove(position);
                        mImgNickName.remove(position);
                        gridviewInit();

                    }
                });
                // Sends the stored base64 for this photo to uploadingImg again.
                viewHolder.btUpdloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploadingImg(mBase64.get(position).toString());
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio button to the result code sent by the submit button. Any other id
        // leaves result unchanged.
        switch (checkedId) {
            case R.id.rb_inspection_normal:
                result = "0";
                break;
            case R.id.rb_inspection_malfunction:
                result = "1";
                break;
            case R.id.rb_inspection_half:
                result = "2";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            //隐藏软键盘
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The flag value 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
            }
            finish();
        } else if (v == mBtSubmit) {//提交巡检结果
            String explain = "";
            try {
                // The explanation is trimmed and then URL-encoded as UTF-8. If encoding fails,
                // explain stays empty and the check below shows the warning.
                explain = URLEncoder.encode(mEtExplan.getText().toString().trim(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String id = getIntent().getStringExtra("id");//巡检id
//            拼接图片名列表
            String medium = "";
            // Joins the uploaded names into a bracketed list with %22 as the quote, so the names a
            // and b become [%22a%22,%22b%22]. No uploaded name gives "[]".
            if (mImgNickName.isEmpty()) {
                imageList = "[]";
            } else {
                for (int i = 0; i < mImgNickName.size() - 1; i++) {
                    medium = medium + "%22" + mImgNickName.get(i) + "%22,";
                }
                if (mImgNickName.size() > 0) {
                    medium = medium + "%22" + mImgNickName.get(mImgNickName.size() - 1) + "%22";
                }
                imageList = "[" + medium + "]";
            }
            // Submitting needs both an explanation and at least one uploaded image. A name only
            // reaches mImgNickName after its upload succeeds, so a photo still uploading or one
            // that failed does not count.
            if (explain.equals("") || imageList.equals("[]")) {
                ToastUtil.showToast(this, "请填写巡检说明并拍摄现场照片");
            } else {
                // The result from the radio group and the user id from AppConstants go to the
                // presenter, which answers through submitSuccess or submitFailed.
                mInspectionProcessSubmitPresenter.submitInspection(id, result, explain, imageList, AppConstants.userId(this));
            }

        }
    }

    /**
     * 上传照片
     *
     * @param base64
     */
    public void uploadingImg(final String base64) {
        // Each upload shows its own loading dialog, and every success, failure and parse-error
        // path below dismisses it.
        final RequestLoadingDialog dialog = new RequestLoadingDialog(this);
        dialog.show();
        RequestQueue requestQueue = VolleySingleton
                .getVolleySingleton(this)
                .getRequestQueue();
        String url = "http://service.example:8083/file/upload/base64/1";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success, the server's result.nickName is added to mImgNickName. Names are
                    // stored in the order responses arrive, and they are what the submit button
                    // sends.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject object = jsonObject.getJSONObject("result");
                        ToastUtil.showToast(InspectionProcessSubmitActivity.this, object.getString("nickName"));
                        mImgNickName.add(object.getString("nickName"));
                        dialog.dismiss();
                        ToastUtil.showToast(InspectionProcessSubmitActivity.this, jsonObject.getString("message"));
                    } else {
                        dialog.dismiss();
                        ToastUtil.showToast(InspectionProcessSubmitActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();

                    ToastUtil.showToast(InspectionProcessSubmitActivity.this, "上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                dialog.dismiss();

                ToastUtil.showToast(InspectionProcessSubmitActivity.this, "上传失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("base64", base64);
                return map;
            }
        };
        // The request goes on the app-wide Volley queue, which runs it in the background and
        // delivers the callbacks on the main thread.
        VolleySingleton
                .getVolleySingleton(this)
                .addToRequestQueue(stringRequest);
    }

    @Override
    public void ShowInspectionFinishDetailFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void ShowInspectionFinishDetailSuccess() {
    }

    @Override
    public void showDetail(String project, String address, String deviceName, String deviceCode, String inspectionResults, String remark) {
        location = address;
        mTvProjectName.setText(project);
        mTvSpaceAddress.setText(address);
        mTvDeviceName.setText(deviceName);
        mTvDeviceCode.setText(deviceCode);
        mTvInspectionStandard.setText(remark);
    }

    @Override
    public void submitSuccess(String message) {
        ToastUtil.showToast(InspectionProcessSubmitActivity.this, message);
        AppConstants.getNotifyListener("InspectionProcessSubmitActivity")
                .getDate("success", null);
    }

    @Override
    public void submitFailed(String message) {
        ToastUtil.showToast(InspectionProcessSubmitActivity.this, message);
    }

    @Override
    public void reparisSuccess(String message) {
        ToastUtil.showToast(this, "巡检完成并提价报事报修成功");
        AppConstants.getNotifyListener("InspectionProcessSubmitActivity")
                .getDate("success", null);
        finish();
    }

    @Override
    public void reparisFailed(String message) {
        ToastUtil.showToast(this, message);
    }


    /**
     * 异常报修结果提交
     */
    @Override
    public void sbumitReparis() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String repairsTime = format.format(date);//报修时间
        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);

        mInspectionProcessSubmitPresenter.SubmitReparis("2", AppConstants.userId(this),
                mEtExplan.getText().toString(), sharedPreferences.getString("mobile", ""),
                location, repairsTime, imageList.replace("%22", ""));
    }
}
