/*
 * Shows one cruise task's details and collects how it was disposed: a result choice, a remark, up
 * to 20 photos and, for task types other than 0 and 1, a finished device operation. Details come
 * from TaskDisposePresenter through showDetail; on submit the photo files are uploaded first, and
 * uploadSuccess then sends the returned URLs with the remark, result code, follower staff ID and
 * item list through taskDisposeSubmit. Photos live in parallel lists (bmp, drr, mAllImgPath,
 * mBase64) that the grid, its delete button and onActivityResult keep in step. The follow-person
 * choice arrives in onActivityResult, and the device operation result through getDate.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.TaskDisposeAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.TaskDisposeRecord;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.w_office.cruise.originating_task.FollowPersonActivity;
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
 * Serves as the presenter's view callbacks and as the single click listener, telling widgets apart
 * by identity in onClick.
 */
public class TaskDisposeActivity extends BaseActivity implements View.OnClickListener, TaskDisposeView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_dispose_location)
    TextView mTvDisposeLocation;
    @Bind(R.id.tv_dispose_matter)
    TextView mTvDisposeMatter;
    @Bind(R.id.tv_dispose_code)
    TextView mTvDisposeCode;
    @Bind(R.id.tv_dispose_status)
    TextView mTvDisposeStatus;
    @Bind(R.id.tv_dispose_time)
    TextView mTvDisposeTime;
    @Bind(R.id.tv_dispose_status_1)
    TextView mTvDisposeStatus1;
    @Bind(R.id.tv_dispose_status_2)
    TextView mTvDisposeStatus2;
    @Bind(R.id.tv_dispose_status_3)
    TextView mTvDisposeStatus3;
    @Bind(R.id.tv_dispose_status_4)
    TextView mTvDisposeStatus4;
    @Bind(R.id.et_dispose_remark)
    EditText mEtDisposeRemark;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.tv_dispose_staff)
    TextView mTvDisposeStaff;
    @Bind(R.id.xrclv)
    RecyclerView mXrclv;
    @Bind(R.id.rlay_record)
    RelativeLayout mRlayRecord;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.tv_matter_type)
    TextView mTvMatterType;
    @Bind(R.id.tv_operation_status)
    TextView mTvOperationStatus;
    @Bind(R.id.rlay_operation)
    RelativeLayout mRlayOperation;
    private TaskDisposePresenter mTaskDisposePresenter;
    private TaskDisposeAdapter mTaskDisposeAdapter;
    private RequestLoadingDialog dialog;
    /**
     * Follower staff ID sent with the submission; stays "0" unless the follow-person picker
     * returns someone.
     */
    private String staffId = "0";
    /**
     * Result code sent on submit, written only by disposeStatus: buttons 1 to 4 map to "1", "3",
     * "5" and "7".
     */
    private String mHandleResult = "1";
    /**
     * Task type from showDetail; "0" and "1" submit directly, any other value first needs a device
     * operation result in itemList.
     */
    private String mMtterType = "0";
    private String mTaskId = "";
    private String mObjectCode = "";
    /**
     * JSON text of the device operation result received in getDate; "[]" means none yet, which
     * blocks submission for types other than 0 and 1.
     */
    private String itemList = "[]";
    private String mTaskTitle="";
    /**
     * File URI the camera writes into; it is handed to the crop step when the camera returns.
     */
    private Uri photoUri;
    /**
     * drr and bmp hold one entry per shown photo in the same order; bmp holds the framed 480x480
     * thumbnails the grid draws, and drr's size is used as the photo count for the 20-photo limit.
     */
    public List<String> drr = new ArrayList<String>();
    public List<Bitmap> bmp = new ArrayList<Bitmap>();
    private GridAdapter gridAdapter;
    private ArrayList<String> mSelectPath;
    /**
     * Request codes matched in onActivityResult's switch.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    /**
     * Today's date as yyyy-MM-dd, used as the prefix of every photo's upload name, followed by an
     * underscore, eight random characters and .png.
     */
    private String date;
    /**
     * Set to 10 in initView; frames are drawn with (int)(10 * 1.6) = 16 pixels of padding.
     */
    private float framePadding;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    private final static int RESULT_CODE_STARTCAMERA = 1000;
    /**
     * One name/path pair per chosen photo; submit turns each value path into a File to upload, and
     * an empty list blocks submission.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();
    private int base64Index = 0;
    /**
     * Base64 text of each photo, kept index-aligned with bmp so a delete can remove the same
     * position.
     */
    private List<String> mBase64 = new ArrayList<>();
    /**
     * Path of the most recent camera target file.
     */
    private String path = "";
    private List<String> mUpImgKeyList = new ArrayList<>();
    private String imageList="[]";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskdispose_detail);
        ButterKnife.bind(this);
        // Back, the four result buttons, submit and the operation row all route to onClick; the
        // photo grid uses its own item listener.
        mIvBack.setOnClickListener(this);
        mTvDisposeStatus1.setOnClickListener(this);
        mTvDisposeStatus2.setOnClickListener(this);
        mTvDisposeStatus3.setOnClickListener(this);
        mTvDisposeStatus4.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mRlayOperation.setOnClickListener(this);
        // Registered under this name in AppConstants so other screens can look this activity up
        // and call getDate on it.
        AppConstants.setNotifyListener("TaskDisposeActivity", this);
        dialog = new RequestLoadingDialog(this);
        // The presenter receives this activity both as context and as the view it reports to;
        // initView must run after this line because it starts the detail request.
        mTaskDisposePresenter = new TaskDisposePresenter(this, this);
        initView();
        // The loading dialog cannot be dismissed by the user; the presenter callbacks below close
        // it.
        dialog.setCancelable(false);
    }

    private void initView() {
        // Requests the task detail for the detailId extra; the answer comes back through
        // showDetail or failed.
        mTaskDisposePresenter.getDispose(AppConstants.userToken(TaskDisposeActivity.this), getIntent().getStringExtra("detailId"));
        // Highlights the first result button so the screen matches mHandleResult's initial value
        // "1".
        disposeStatus(1);
        Date curDate = new Date(System.currentTimeMillis());
        // Computed once when the screen opens, so every photo picked here shares the same date
        // prefix.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        date = formatter.format(curDate);
        framePadding = 10;
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewInit();
    }

    /**
     * Builds a fresh adapter each time; called after every photo add or delete so the grid
     * reflects the current bmp list.
     */
    private void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        if (bmp.size() < 20) {
            int p = bmp.size();
            gridView.setEnabled(true);
        } else {
            int q = bmp.size();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        gridView.setNumColumns(3);//设置每行列数
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS
                );//隐藏软键盘

                // Only the trailing add cell reacts; photo cells are removed through their own
                // delete button. Without camera permission this only asks for it, and
                // onRequestPermissionsResult opens the source sheet if it is granted.
                if (position == bmp.size()) {//如果相等，则代表最后一项
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED))
                        if (ContextCompat.checkSelfPermission(TaskDisposeActivity.this, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] permissions = new String[]{Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(TaskDisposeActivity.this, permissions, RESULT_CODE_STARTCAMERA);
                        } else {
                            // Limits the picker to the free slots: with 5 entries in drr, at most
                            // 15 more can be chosen.
                            int selectCount = 20 - drr.size();
                            Intent intent = new Intent(TaskDisposeActivity.this, MultiImageSelectorActivity.class);
                            intent.putExtra("show_camera", false);
                            intent.putExtra("max_select_count", selectCount);
                            intent.putExtra("select_count_mode", 1);
                            startActivityForResult(intent, RESULT_LOAD_IMAGE);
                        }
                    else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Removes the temporary image folders and frees each thumbnail's pixel memory before the
        // lists are emptied.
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
     * Bottom sheet offering gallery pick or camera with the video option hidden; in this activity
     * it opens from onRequestPermissionsResult once camera permission is granted.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlayClose = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        takeVideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectCount = 20 - drr.size();
                Intent intent = new Intent(TaskDisposeActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("max_select_count", selectCount);
                intent.putExtra("select_count_mode", 1);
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
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Stretches the sheet to the full display width; with bottom gravity it docks along the
        // lower edge.
        lp.width = display.getWidth(); // 宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            String state = Environment.getExternalStorageState();
            String dirPath = Environment.getExternalStorageDirectory().getPath()
                    + "/tempImage/";
            File fileDir = null;
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                fileDir = new File(dirPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The name is the current time in milliseconds plus .JPEG, so each capture gets
                // its own file.
                fileDir = new File(dirPath + System.currentTimeMillis()
                        + ".JPEG");
            }
            if (fileDir != null) {
                path = fileDir.getPath();
                Log.i("pathaaaaaaaa", path);
                photoUri = Uri.fromFile(fileDir);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // When the camera returns, the TAKE_PICTURE case passes photoUri to
                // startPhotoZoom.
                startActivityForResult(openCameraIntent, TAKE_PICTURE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务处置结果选择
     *
     * @param status
     */
    private void disposeStatus(int status) {
        // All four buttons are reset first so at most one stays highlighted; a status outside 1 to
        // 4 leaves none highlighted and mHandleResult unchanged.
        mTvDisposeStatus1.setBackgroundResource(R.drawable.bg_task_bt_normal);
        mTvDisposeStatus2.setBackgroundResource(R.drawable.bg_task_bt_normal);
        mTvDisposeStatus3.setBackgroundResource(R.drawable.bg_task_bt_normal);
        mTvDisposeStatus4.setBackgroundResource(R.drawable.bg_task_bt_normal);
        if (status == 1) {
            mTvDisposeStatus1.setBackgroundResource(R.drawable.bg_task_bt_focused);
            mHandleResult = "1";
        } else if (status == 2) {
            mTvDisposeStatus2.setBackgroundResource(R.drawable.bg_task_bt_focused);
            mHandleResult = "3";
        } else if (status == 3) {
            mTvDisposeStatus3.setBackgroundResource(R.drawable.bg_task_bt_focused);
            mHandleResult = "5";
        } else if (status == 4) {
            mTvDisposeStatus4.setBackgroundResource(R.drawable.bg_task_bt_focused);
            mHandleResult = "7";

        }
    }


    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            this.finish();
        } else if (v == mRlayOperation) {
            //为2是跳设备巡检，为3时跳设备养护
            if (mMtterType.equals("2")) {
                // Only the inspection screen also receives the task title, which is the bare
                // location text stored by showDetail.
                Intent intent = new Intent(TaskDisposeActivity.this, OperationPatrolActivity.class);
                intent.putExtra("taskId", mTaskId);
                intent.putExtra("taskTitle", mTaskTitle);
                intent.putExtra("objectCode", mObjectCode);
                startActivity(intent);
            } else if (mMtterType.equals("3")) {
                Intent intent = new Intent(TaskDisposeActivity.this, OperationUpkeepActivity.class);
                intent.putExtra("taskId", mTaskId);
                intent.putExtra("objectCode", mObjectCode);
                startActivity(intent);
            }
        } else if (v == mTvDisposeStatus1) {
            disposeStatus(1);
            mTvDisposeStaff.setVisibility(View.GONE);
        } else if (v == mTvDisposeStatus2) {
            disposeStatus(2);
            mTvDisposeStaff.setVisibility(View.GONE);
        } else if (v == mTvDisposeStatus3) {
            disposeStatus(3);
            // Opens the follow-person picker with request code 1; its answer comes back with
            // result code 2 in onActivityResult, which shows the chosen name.
            startActivityForResult(new Intent(TaskDisposeActivity.this, FollowPersonActivity.class), 1);
        } else if (v == mTvDisposeStatus4) {
            disposeStatus(4);
            mTvDisposeStaff.setVisibility(View.GONE);
        } else if (v == mBtSubmit) {
            // Checks run in order: non-blank remark, at least one photo, then for types other than
            // 0 and 1 a received operation result. On success the dialog shows and every photo
            // path is uploaded; the actual submission waits for uploadSuccess.
            if (mEtDisposeRemark.getText().toString().trim().equals("")) {
                ToastUtil.showToast(TaskDisposeActivity.this, "请检查信息是否填写完整！");
            } else if (mAllImgPath.isEmpty()) {
                ToastUtil.showToast(TaskDisposeActivity.this, "请先选择图片");
            } else if (mMtterType.equals("0") || mMtterType.equals("1")) {
                dialog.show();
                // Types 0 and 1 always submit an empty item list, whatever getDate stored earlier.
                itemList = "[]";
                List<File> files = new ArrayList<>();
                for (int i = 0; i < mAllImgPath.size(); i++) {
                    files.add(new File(mAllImgPath.get(i).getValue()));
                }
                mTaskDisposePresenter.upload(AppConstants.userToken(TaskDisposeActivity.this), files);
            } else {
                if (itemList.equals("[]")) {
                    ToastUtil.showToast(TaskDisposeActivity.this, "请先完成设备操作！");
                } else {
                    dialog.show();
                    List<File> files = new ArrayList<>();
                    for (int i = 0; i < mAllImgPath.size(); i++) {
                        files.add(new File(mAllImgPath.get(i).getValue()));
                    }
                    mTaskDisposePresenter.upload(AppConstants.userToken(TaskDisposeActivity.this), files);
                }
            }
        }
    }

    /**
     * Draws one cell per bitmap in bmp plus a trailing add cell while fewer than 20 photos exist;
     * getItem and getItemId are not used for lookup.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater listContainer;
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

        @Override
        public int getCount() {
            // For example 3 photos give 4 cells, the fourth being the add cell; at 20 photos only
            // the photos are shown.
            if (bmp.size() < 20) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new cell caches its child views in a ViewHolder stored as the tag; a recycled cell
            // reads them back instead of searching again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_upload, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.img);
                holder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                holder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell at index bmp.size() shows the camera icon with no delete button.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.ic_photo));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 20) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
                holder.btDelaete.setVisibility(View.VISIBLE);
                holder.btUpdloading.setVisibility(View.GONE);
                // Delete removes the same index from all four parallel lists, so they must share
                // length and order for one whole photo to go; the bitmap is recycled first and the
                // rebuilt grid no longer draws it.
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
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
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            return convertView;
        }

        /**
         * Cached child views of one grid cell.
         */
        public class ViewHolder {
            public ImageView image;
            public Button btDelaete;
            public Button btUpdloading;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 for request 1 is the follow-person answer; choosing oneself switches the
        // result to the fourth choice and hides the name again.
        if (resultCode == 2 && requestCode == 1) {
            mTvDisposeStaff.setVisibility(View.VISIBLE);
            mTvDisposeStaff.setText(data.getStringExtra("staffName"));
            staffId = data.getStringExtra("staffId");
            if (staffId.equals(AppConstants.userId(TaskDisposeActivity.this))) {
                disposeStatus(4);
                mTvDisposeStaff.setVisibility(View.GONE);
            }
        }
        // This switch also runs for the follower result above. The RESULT_LOAD_IMAGE branch
        // requires RESULT_OK, so result code 2 never reaches it.
        switch (requestCode) {
            case TAKE_PICTURE:
                // Camera captures go on to cropping only while fewer than 20 photos are held.
                if (drr.size() < 20 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;
            case RESULT_LOAD_IMAGE:
                // Each picked path first gets a name/path entry, then is scaled, Base64-encoded
                // and framed into bmp; drr receives the same fixed entry for every gallery photo,
                // where it serves as a count.
                if (drr.size() < 20 && resultCode == RESULT_OK && data != null) {
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        // The key is the upload name (date, underscore, eight random characters,
                        // .png); the value is the picked file path that submit uploads.
                        BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        mAllImgPath.add(baseKeyValue);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath);
                    try {
                        for (String p : mSelectPath) {
                            Bitmap scaledBitmap = Bimp.revitionImageSize(p.toString());
                            String s = Bimp.bitmapToBase64(scaledBitmap);
                            mBase64.add(s);
                            // Thumbnails are 480 by 480 with 16 pixels of frame padding.
                            Bitmap bitmap = Bimp.createFramedPhoto(480, 480,
                                    scaledBitmap, (int) (framePadding * 1.6));
                            bmp.add(bitmap);
                            // The grid is rebuilt after each photo, so thumbnails appear as they
                            // are processed.
                            gridviewInit();
                            drr.add(SaveFileUtils.SDPATH + ".JPEG");
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.close();
                            byte[] buffer = bos.toByteArray();
                            String[] base64Array = new String[1048576];
                            base64Array[base64Index] = Base64.encodeToString(
                                    buffer, 0, buffer.length, Base64.DEFAULT);
                            base64Index++;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On an I/O error, name/path and Base64 entries beyond drr's size are
                        // trimmed so these lists again match the photos that finished.
                        while (mAllImgPath.size() > drr.size()) {
                            mAllImgPath.remove(mAllImgPath.size() - 1);
                        }
                        while (mBase64.size() > drr.size()) {
                            mBase64.remove(mBase64.size() - 1);
                        }
                    }
                }
                break;
            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // Reads the cropped image from the last drr entry, which startPhotoZoom added
                    // before launching the crop.
                    Bitmap pz = Bimp.getLoacalBitmap(drr.get(drr
                            .size() - 1));
                    String s = Bimp.bitmapToBase64(pz);
                    mBase64.add(s);
                    Bitmap bitmap = Bimp.createFramedPhoto(480, 480, pz,
                            (int) (framePadding * 1.6));
                    bmp.add(bitmap);
                    gridviewInit();
                    try {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.close();
                        byte[] buffer = bos.toByteArray();
                        String[] base64Array = new String[1048576];
                        base64Array[base64Index] = Base64.encodeToString(buffer,
                                0, buffer.length, Base64.NO_WRAP);
                        base64Index++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;
        }
    }

    /**
     * Records the crop output's paths in drr and mAllImgPath before launching the crop, named by
     * the current time to the second; the CUT_PHOTO_REQUEST_CODE result either completes or rolls
     * back these entries.
     */
    private void startPhotoZoom(Uri uri) {

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String name = simpleDateFormat.format(new java.util.Date());
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            drr.add(SaveFileUtils.SDPATH + name + ".JPEG");
            // The path of this URI is what mAllImgPath stores for upload, while drr gets a path
            // under SaveFileUtils.SDPATH built from the same name.
            Uri dataUri = Uri.parse("file:///sdcard/formats/" + name
                    + ".JPEG");
            Log.i("pathaaaaaaaawwww", dataUri.getPath());
            BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", dataUri.getPath());
            mAllImgPath.add(baseKeyValue);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // 是否进行剪裁
            intent.putExtra("crop", "false");
            // 设置宽高比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 设置裁剪图片宽高
            intent.putExtra("outputX", 480);
            intent.putExtra("outputY", 480);
            // 裁剪
            intent.putExtra("output", dataUri);
            // 返回格式
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", false);
            intent.putExtra("return-data", false);
            startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RESULT_CODE_STARTCAMERA:
                // Granting camera permission opens the photo source sheet; a denial only shows a
                // toast, and the next tap on the add cell asks again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDialog();
                } else {
                    // 用户拒绝了权限请求
                    ToastUtil.showToast(TaskDisposeActivity.this, "请开启应用拍照权限");
                }
                break;
        }

    }

    @Override
    public void getDate(String str, Object obj) {
        // Only the "operationSuccess" key is handled: the operation result is stored as text and
        // the status label shows it as done; other keys are ignored.
        if (str.equals("operationSuccess")) {
            itemList = obj.toString();
            mTvOperationStatus.setText("已完成");
        }
    }

    @Override
    public void submitSuccess() {
        dialog.dismiss();
        View view = getWindow().peekDecorView();//此处的activity为当前页面的activity
        InputMethodManager imm;
        if (view != null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Notifies the listeners registered under these two names of the success before this
        // screen closes.
        AppConstants.getNotifyListener("CruiseTaskActivity").getDate("success", null);
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success", null);
        finish();
    }

    @Override
    public void submitFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(TaskDisposeActivity.this, msg);
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void showDetail(String mTaskId, String mBuild, String mLocation, String mExcType, String mExcException, String mStatus, String mMtterType, String mObjectCode, List<TaskDisposeRecord> records) {
        // Fills the header; the stored task title is the location alone, without the building
        // prefix shown here.
        dialog.dismiss();
        mTvDisposeLocation.setText(mBuild + "/" + mLocation);
        mTvDisposeMatter.setText(mExcType);
        mTvDisposeCode.setText(mExcException);
        mTvMatterType.setText(mStatus);
        this.mMtterType = mMtterType;
        this.mTaskId = mTaskId;
        this.mObjectCode = mObjectCode;
        this.mTaskTitle=mLocation;
        // The device operation row appears only for types 2 and 3, the same two types onClick can
        // open a screen for.
        if (mMtterType.equals("2") || mMtterType.equals("3")) {
            mRlayOperation.setVisibility(View.VISIBLE);
        } else {
            mRlayOperation.setVisibility(View.GONE);
        }
        // With records present, the status and time shown are those of the last record in the
        // list.
        if (records.isEmpty()) {
            mRlayRecord.setVisibility(View.GONE);
        } else {
            mTvDisposeStatus.setText(records.get(records.size() - 1).getTask_state_text());
            mTvDisposeTime.setText(records.get(records.size() - 1).getCreate_time());
        }
        mTaskDisposeAdapter = new TaskDisposeAdapter(TaskDisposeActivity.this, TaskDisposeActivity.this, records);
        // The records list itself never scrolls vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(TaskDisposeActivity.this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mXrclv.addItemDecoration(new MyDecoration(TaskDisposeActivity.this, 0, 20, R.color.background));
        mXrclv.setLayoutManager(mLayoutManager);
        mXrclv.setAdapter(mTaskDisposeAdapter);
    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void uploadSuccess(List<String> mUrl) {
        // Upload URLs become a JSON array string, e.g. ["u1","u2"], sent as the image field with
        // the trimmed remark, result code, staffId and itemList; the loading dialog stays up until
        // submitSuccess or submitFailed.
        String s =  new JSONArray(mUrl).toString();
        mTaskDisposePresenter.taskDisposeSubmit(AppConstants.userToken(TaskDisposeActivity.this), getIntent().getStringExtra("detailId"),
                mEtDisposeRemark.getText().toString().trim(), s, mHandleResult, staffId, itemList);
    }

    @Override
    public void uploadFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(TaskDisposeActivity.this,msg);
    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(TaskDisposeActivity.this, msg);
        // An invalid token closes the dialog, shows the message and hands off to ExitUtil with
        // this activity.
        ExitUtil.exit(TaskDisposeActivity.this, this);
    }

}
