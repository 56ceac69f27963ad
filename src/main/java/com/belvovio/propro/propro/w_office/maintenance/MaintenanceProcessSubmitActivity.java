/*
 * Shows one maintenance task's details and collects a written explanation plus up to three site
 * photos before the task is submitted. A presenter loads the details for the intent's id and
 * performs the submit, and this activity implements the view callbacks that fill the screen or
 * report the result. Photos come either from the camera, through a crop step, or from a
 * multi-image picker. Each photo is Base64-encoded, posted to an upload endpoint, and kept in
 * lists shared with the inner grid adapter: drr holds paths, bmp thumbnails, mBase64 encoded data
 * and mImgNickName the names the server returns. Submit builds an array from those returned names
 * and proceeds only when both the text and at least one name exist.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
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

public class MaintenanceProcessSubmitActivity extends Activity implements View.OnClickListener, MaintenanceProcessSubmitView {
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
    @Bind(R.id.tv_maintenance_time)
    TextView mTvMaintenanceTime;
    @Bind(R.id.tv_maintenance_standard)
    TextView mTvMaintenanceStandard;
    @Bind(R.id.tv_maintenance_method)
    TextView mTvMaintenanceMethod;
    @Bind(R.id.et_maintenance_explain)
    EditText mEtMaintenanceExplain;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.bt_maintenance_finish)
    Button mBtMaintenanceFinish;
    /**
     * Created in onCreate with this activity passed as both arguments; it fetches the task details
     * and performs the submit.
     */
    private MaintenanceProcessSubmitPresenter mMaintenanceProcessSubmitPresenter;
    private GridAdapter gridAdapter;
    /**
     * Margin base for framed thumbnails; initView sets it to 10, so (int)(dp * 1.6F) passes 16 to
     * createFramedPhoto.
     */
    private float dp;
    /* 用来标识请求照相功能的activity */
    private static final int TAKE_PICTURE = 0;
    /* 用来标识请求gallery的activity */
    private static final int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the crop activity that follows a camera shot; only its result actually adds
     * the photo.
     */
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    /**
     * File URI of the pending camera shot, set in photo() and handed to the crop step when the
     * camera returns.
     */
    private Uri photoUri;
    /**
     * One entry per photo or pending crop; its size, not bmp's, decides how many more images the
     * picker may return and whether new results are accepted (limit 3).
     */
    public List<String> drr = new ArrayList<>();
    private ArrayList<String> mSelectPath;
    /**
     * Framed thumbnails shown by the grid; index i is grid cell i, and one extra trailing cell
     * appears while fewer than 3 exist.
     */
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    private int base64Index = 0;
    /**
     * Base64 of each photo, kept so a photo cell can resend its upload by position.
     */
    private List<String> mBase64 = new ArrayList<>();
    private String path = "";
    /**
     * Names returned by the server for successful uploads; these, not the images, are what submit
     * sends.
     */
    private List<String> mImgNickName = new ArrayList<>();

    /**
     * ButterKnife.bind must run before the listeners are set and before initView, because the
     * annotated fields stay null until it does.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_process_submit);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtMaintenanceFinish.setOnClickListener(this);
        mMaintenanceProcessSubmitPresenter = new MaintenanceProcessSubmitPresenter(this, this);
        // Detail loading starts before the grid is built; the texts are filled later through
        // showDetail.
        mMaintenanceProcessSubmitPresenter.showDetail(getIntent().getStringExtra("id"));
        initView();
    }

    private void initView() {
        dp = 10;
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();
    }

    /**
     * Rebuilds the adapter from scratch and reattaches it, which is how every add or delete
     * refreshes the grid; a new item listener is also set on each call. The cell at position
     * bmp.size() is the add cell: with 2 photos the grid shows 3 cells, and tapping the third
     * opens the chooser.
     */
    public void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 3) {
            int size = bmp.size() ;
            gridView.setEnabled(true);
        } else {
            int size = bmp.size() ;
        }
        ViewGroup.LayoutParams param = gridView.getLayoutParams();
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((InputMethodManager) MaintenanceProcessSubmitActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(MaintenanceProcessSubmitActivity.this.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Only the trailing add cell reacts here, since photo cells are handled by their
                // own buttons; the keyboard is hidden first so it does not cover the chooser.
                if (position == bmp.size()) {
                    // Picking requires mounted external storage, because camera shots and temp
                    // files are written there; otherwise a short toast is shown instead.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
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
        // Removes both temporary photo folders, then recycles each thumbnail before clearing the
        // lists; super.onDestroy runs only once the loop has passed the end of bmp.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        int i = 0;
        while (true) {
            if (i >= bmp.size()) {
                bmp.clear();
                drr.clear();
                super.onDestroy();
                return;
            } else {
                bmp.get(i).recycle();
                i++;
            }
        }
    }

    /**
     * Shows a bottom-anchored, full-width chooser dialog with camera, gallery and cancel buttons,
     * and each choice dismisses it; the llay_photo row is hidden.
     */
    private void pictureSelect() {
        View outerView = getLayoutInflater().inflate(R.layout.popwindows_choose_picture, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(outerView);
        dialog.show();
        Button takePhoto = (Button) outerView.findViewById(R.id.item_popupwindows_camera);
        LinearLayout llPhoto = (LinearLayout) outerView.findViewById(R.id.llay_photo);
        Button mutiPhoto = (Button) outerView.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) outerView.findViewById(R.id.item_popupwindows_cancel);
        llPhoto.setVisibility(View.GONE);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View view) {
                photo();
                dialog.dismiss();
            }
        });
        mutiPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Asks the picker only for the remaining slots: with one entry already in drr,
                // maxNum is 3 - 1 = 2.
                int maxNum = 3;
                maxNum = maxNum - drr.size();
                Intent intent = new Intent(MaintenanceProcessSubmitActivity.this, MultiImageSelectorActivity.class);
                // whether show camera
                intent.putExtra("show_camera", false);
                // max select image amount
                intent.putExtra("max_select_count", maxNum);
                // select mode: multi
                intent.putExtra("select_count_mode", 1);
                startActivityForResult(intent, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window attributes are changed after show(), with padding removed, so the dialog
        // spans the full width at the bottom of the screen.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // 隐士调用相机拍照
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = null;
            String state = Environment.getExternalStorageState();
            String path = Environment.getExternalStorageDirectory().getPath() + "/tempImage/";
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File dirFile = new File(path);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                file = new File(path + System.currentTimeMillis() + ".JPEG");
            }
            if (file != null) {
                this.path = file.getPath();
                photoUri = Uri.fromFile(file);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // 启动Activity
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the three request codes; results for any other code are ignored.
        switch (requestCode) {
            case TAKE_PICTURE:
                //通过照相保存图片的不能立即加载 去裁剪
                if (drr.size() < 3 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE:
                // Each selected path is handled in turn: it is scaled, encoded, uploaded, framed
                // to 480x480 and added to the grid, and a placeholder path is appended to drr so
                // drr grows along with bmp.
                if (resultCode == RESULT_OK && drr.size() < 3) {
                    if (data != null) {
                        // Get the result list of select image paths
                        mSelectPath = data.getStringArrayListExtra("select_result");
                        Log.e("6666", ":" + mSelectPath);
                        try {
                            for (String s : mSelectPath) {
                                Bitmap bitmap = Bimp.revitionImageSize(s.toString());
                                String s1 = Bimp.bitmapToBase64(bitmap);
                                // The upload is asynchronous, so its returned name reaches
                                // mImgNickName only when a successful response arrives, and submit
                                // can use it only after that.
                                uploadingImg(s1);
                                mBase64.add(s1);
                                // Framing happens after encoding, so the uploaded data is the
                                // scaled image, not the framed thumbnail.
                                bitmap = Bimp.createFramedPhoto(480, 480, bitmap, (int) (dp * 1.6F));
                                bmp.add(bitmap);
                                gridviewInit();
                                String filename = SaveFileUtils.SDPATH + ".JPEG";
                                drr.add(filename);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                baos.close();
                                byte[] photoBytes = baos.toByteArray();
                                String photoStr = "";
                                String[] imgData = new String[1024 * 1024];
                                photoStr = Base64.encodeToString(photoBytes, 0, photoBytes.length, Base64.DEFAULT);
                                imgData[base64Index] = photoStr;
                                base64Index++;//加一下base64计数
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the cropped photo from the last drr entry, which startPhotoZoom
                    // appended before launching the crop.
                    Bitmap tBitmap = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String s = Bimp.bitmapToBase64(tBitmap);
                    uploadingImg(s);
                    mBase64.add(s);
                    tBitmap = Bimp.createFramedPhoto(480, 480, tBitmap, (int) (dp * 1.6F));
                    bmp.add(tBitmap);
                    gridviewInit();
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        tBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.close();
                        byte[] photoBytes = baos.toByteArray();
                        String photoStr = "";
                        String[] imgData = new String[1024 * 1024];
                        photoStr = Base64.encodeToString(photoBytes, 0, photoBytes.length, Base64.NO_WRAP);
                        imgData[base64Index] = photoStr;
                        base64Index++;
                    } catch (IOException E) {
                        E.printStackTrace();
                    }
                } else if (drr.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Names the photo after the current time to the second and records its path in drr before the
     * crop starts. It then asks the system crop activity for a square 480x480 JPEG written to a
     * file URI rather than returned in the intent, and the result comes back under
     * CUT_PHOTO_REQUEST_CODE.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            String picName = name;
            // Creates the base save folder if it is absent.
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            drr.add(SaveFileUtils.SDPATH + picName + ".JPEG");
            Uri imageUri = Uri.parse("file:///sdcard/formats/" + picName + ".JPEG");
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // crop为true是设置在开启的intent中设置显示的view可以剪裁
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX,outputY 是剪裁图片的宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            intent.putExtra("output", imageUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Back hides the keyboard, only when the window's decor view exists, and then finishes the
        // activity.
        if (v == mIvBack) {
            View decorView = getWindow().peekDecorView();
            if (null != decorView) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            MaintenanceProcessSubmitActivity.this.finish();
        } else if (v == mBtMaintenanceFinish) {
            String explain = "";
            try {
                // The trimmed explanation is URL-encoded as UTF-8; if encoding fails it stays
                // empty and submit is refused.
                explain = URLEncoder.encode(mEtMaintenanceExplain.getText().toString().trim(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String id = getIntent().getStringExtra("id");
            String data = "";
            // Builds a bracketed list of the returned names wrapped in URL-encoded double quotes
            // (%22). For names a and b the loop adds every name but the last with a trailing
            // comma, then the last without one, giving [%22a%22,%22b%22]; with no names the result
            // is [].
            if (mImgNickName.isEmpty()) {
                data = "[]";
            } else {
                for (int i = 0; i < mImgNickName.size()-1; i++) {
                    data = data + "%22" + mImgNickName.get(i) + "%22,";
                }
                if (mImgNickName.size() > 0) {
                    data = data + "%22" + mImgNickName.get(mImgNickName.size() - 1)+"%22";
                }
                data = "["+data+"]";
            }
            // Submit needs both a non-empty explanation and at least one uploaded name; otherwise
            // a toast asks for both.
            if (!explain.equals("") && !data.equals("[]")) {
                mMaintenanceProcessSubmitPresenter.submitMaintenance(id, explain, data, AppConstants.userId(this));
            } else {
                ToastUtil.showToast(this, "请填写维保说明并拍摄现场照片");
            }
        }
    }

    /**
     * Posts one Base64 image as the form field base64 and shows a loading dialog until a response
     * or error arrives. Volley delivers both callbacks on the main thread, so they may touch views
     * and mImgNickName directly. When the response's success flag is true, the result's nickName
     * is recorded; in each branch the dialog is dismissed and a toast shows the server message or
     * a failure text.
     */
    public void uploadingImg(final String base64) {
        final RequestLoadingDialog dialog = new RequestLoadingDialog(this);
        dialog.show();
        VolleySingleton.getVolleySingleton(this).getRequestQueue();
        String url = "http://api.example:8083/file/upload/base64/1";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response that is not JSON or lacks the expected keys lands in the catch
                    // and counts as a failed upload.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        ToastUtil.showToast(MaintenanceProcessSubmitActivity.this, jsonObject1.getString("nickName"));
                        mImgNickName.add(jsonObject1.getString("nickName"));
                        dialog.dismiss();
                        ToastUtil.showToast(MaintenanceProcessSubmitActivity.this, jsonObject.getString("message"));
                    } else {
                        dialog.dismiss();
                        ToastUtil.showToast(MaintenanceProcessSubmitActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    ToastUtil.showToast(MaintenanceProcessSubmitActivity.this, "上传失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                dialog.dismiss();
                ToastUtil.showToast(MaintenanceProcessSubmitActivity.this,"上传失败");
            }

        }) {
            // Volley sends this map as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("base64", base64);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

    @Override
    public void ShowMiantenanceFinishDetailSuccess() {

    }

    @Override
    public void ShowMiantenanceFinishDetailFailed(String message) {
        ToastUtil.showToast(this,message);
    }

    @Override
    public void showDetail(String projectName, String spaceLocation, String deviceName, String deviceCode, String maintenanceTime, String maintenanceStandard, String maintenanceMethod) {
        mTvProjectName.setText(projectName);
        mTvSpaceAddress.setText(spaceLocation);
        mTvDeviceName.setText(deviceName);
        mTvDeviceCode.setText(deviceCode);
        mTvMaintenanceTime.setText(maintenanceTime);
        mTvMaintenanceStandard.setText(maintenanceStandard);
        mTvMaintenanceMethod.setText(maintenanceMethod);
    }

    @Override
    public void submitSuccess(String message) {
        ToastUtil.showToast(this,message);
        AppConstants.getNotifyListener("MaintenanceProcessSubmitActivity").getDate("success",null);
        finish();
    }

    @Override
    public void submitFailed(String message) {
        ToastUtil.showToast(this,message);
    }


    /**
     * Draws the thumbnails from the outer bmp list plus, while there are fewer than 3, one
     * trailing add cell; the listeners on each photo cell change the outer lists by position.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedPosition = -1;
        private boolean shape;
        private LayoutInflater listContainer;           //视图容器

        public GridAdapter(Context context) { //创建视图容器并设置上下文
            this.listContainer = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        @Override
        public int getCount() {
            // With 0 to 2 photos the count is one more than bmp because of the add cell; at 3
            // there is no add cell, which is what stops further picking from the grid.
            if (bmp.size() < 3) {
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

        /**
         * GridView Item设置
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled cells through the ViewHolder tag; the listeners are set again on
            // every call so they capture the current position.
            final GridAdapter.ViewHolder holder;
            if (convertView == null) {
                holder = new GridAdapter.ViewHolder();
                convertView = listContainer.inflate(R.layout.item_design_upload, null);
                holder.image = (ImageView) convertView.findViewById(R.id.img);
                holder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                holder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);
                convertView.setTag(holder);
            } else {
                holder = (GridAdapter.ViewHolder) convertView.getTag();
            }
            // The add cell shows the camera icon and hides the delete button.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 3) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recycles the bitmap, removes this position from bmp, drr, mBase64 and
                        // mImgNickName, then rebuilds the grid; it assumes each list holds this
                        // photo's entry at the same index.
                        bmp.get(position).recycle();
                        bmp.remove(position);
                        drr.remove(position);
                        mBase64.remove(position);
                        mImgNickName.remove(position);
                        gridviewInit();
                    }
                });
                holder.btUpdloading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resends this photo's stored Base64, and a successful response appends
                        // another name to mImgNickName.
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
}
