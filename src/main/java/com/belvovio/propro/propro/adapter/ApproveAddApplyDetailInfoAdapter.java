/*
 * Drives a dynamic form in a RecyclerView: each ApproveDetailInfo row is shown as a text field, a
 * select, a date picker or an image grid according to its tag. Each edit replaces that row in the
 * shared list with a rebuilt copy whose default value holds the new input, and resultValueArray
 * hands that list back to the caller. Tapping an image row's add cell opens a sheet offering the
 * gallery picker or the camera. Both start activities on the host activity and report the row
 * position through AddImgListener, and the host passes chosen images back through refresh. The
 * image lists drr, bmp, mBase64 and mAllImgPath are adapter-wide and indexed together, so
 * additions and deletions must keep them the same length and order.
 */
package com.belvovio.propro.propro.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.google.gson.Gson;
import com.belvovio.propro.R;
import com.belvovio.propro.community.view.DirectoryScrollGridView;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.AddApplySelectDialog;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class ApproveAddApplyDetailInfoAdapter extends RecyclerView.Adapter<ApproveAddApplyDetailInfoAdapter.MyHolder> {
    private Context context;
    private List<ApproveDetailInfo> mApproveDetailInfos;
    private Activity activity;
    private Uri photoUri;
    private CustomDatePicker customDatePickerStart;
    /**
     * Current time formatted as the date picker's initial selection.
     */
    private String timePickerStart;
    /**
     * Request code for the camera intent, started on the host activity.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Request code for the gallery picker, also started on the host activity.
     */
    private static final int RESULT_LOAD_IMAGE = 1;//图库
    /**
     * Request code for the camera permission request.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;//判断动态权限的标记
    /**
     * Holder from the most recent onBindViewHolder call; refresh redraws the image grid on this
     * holder.
     */
    private MyHolder mMyHolder = null;
    private AddImgListener mAddImgListener;
    /**
     * One entry per chosen image; its size decides how many more the gallery picker may return.
     */
    public List<String> drr = new ArrayList<>();
    /**
     * Its size sets the grid's cell count and which cell is the add tile.
     */
    public List<Bitmap> bmp = new ArrayList<>();//本地图片后加载的显示的bitmap
    /**
     * Each entry's value is joined into the row's default value by refresh.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();/*{"key":"","value":""}存放完整路径的用于调用base64的src*/
    private int index = 0;
    private List<String> mBase64 = new ArrayList<>();/*存放base64的集合获取bitmap*/
    /**
     * Full path of the last camera output file, set in photo.
     */
    private String path = "";

    /**
     * The list is kept by reference, so every edit below changes the caller's own list. The
     * activity is used for permission checks, starting activities and dialog sizing.
     */
    public ApproveAddApplyDetailInfoAdapter(Context context, Activity activity, List<ApproveDetailInfo> mApproveDetailInfos) {
        this.context = context;
        this.activity = activity;
        this.mApproveDetailInfos = mApproveDetailInfos;
    }

    /**
     * Must be set before an image row's add cell is tapped, because the sheet's actions call the
     * listener directly.
     */
    public void setAddImgListener(AddImgListener listener) {
        this.mAddImgListener = listener;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_approve_add_apply_detail_info, parent, false));
        // The watcher is attached once per holder and reads the row position from the EditText's
        // tag on each change, so a recycled holder writes into whichever row it is currently bound
        // to.
        holder.mEtEdit.addTextChangedListener(new TextSwitcher(holder));
        return holder;
    }

    /**
     * 进行数值和结构的返回
     */
    public List<ApproveDetailInfo> resultValueArray() {
        // Returns the adapter's working list itself, holding each row's latest default value.
        return mApproveDetailInfos;
    }

    /**
     * Replaces the four image lists with the caller's lists, which must share one index order, and
     * redraws the grid on mMyHolder. It then stores the joined path values as the row's default
     * value.
     */
    public void refresh(int position, List<String> direcotyRoute, List<Bitmap> bimtmap, List<String> base64Arr, List<BaseKeyValue> mPathList) {
        this.drr = direcotyRoute;
        this.bmp = bimtmap;
        this.mBase64 = base64Arr;
        this.mAllImgPath = mPathList;
        gridviewInit(mMyHolder, position);
        /*展示后处理存放完整路径的*/
        String resultPathStr = "";
        // Values "a.jpg" and "b.jpg" give "a.jpg,b.jpg," with a trailing comma; an empty list
        // gives "".
        for (int i = 0; i < mPathList.size(); i++) {
            resultPathStr += mPathList.get(i).getValue() + ",";
        }
        Log.e("approve___1", "选图刷新" + direcotyRoute.size() + "//" + bimtmap.size() + "//" + base64Arr.size() + "//" + mPathList.size());
        // The row is replaced by a new object that copies tag, label, placeholder, required flag
        // and options and changes only the default value. The select, date and text edits below
        // use the same pattern.
        ApproveDetailInfo detailInfo = new ApproveDetailInfo();
        detailInfo.setTag(mApproveDetailInfos.get(position).getTag());
        detailInfo.setDefaultValue(resultPathStr);
        detailInfo.setLabel(mApproveDetailInfos.get(position).getLabel());
        detailInfo.setPlaceholder(mApproveDetailInfos.get(position).getPlaceholder());
        detailInfo.setRequired((mApproveDetailInfos.get(position).isRequired()));
        detailInfo.setOptions(mApproveDetailInfos.get(position).getOptions());
        mApproveDetailInfos.set(position, detailInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Recorded so that refresh can redraw the grid of the row bound last.
        this.mMyHolder = holder;
        showValueView(holder, mApproveDetailInfos.get(position).isRequired(), mApproveDetailInfos.get(position).getTag(), position);
        // The tag must be non-null, since equals is called on it.
        if (mApproveDetailInfos.get(position).getTag().equals("el-input")) {
            // The tag holds this row's position; the watcher writes each change back into that row.
            holder.mEtEdit.setTag(position);
        } else if (mApproveDetailInfos.get(position).getTag().equals("el-select")) {
            // Shows the stored value, so a rebound select row keeps its earlier choice.
            holder.mTvText.setText(mApproveDetailInfos.get(position).getDefaultValue());
        } else if (mApproveDetailInfos.get(position).getTag().equals("el-date-picker")) {
            // 时间选择在点击时处理
        } else if (mApproveDetailInfos.get(position).getTag().equals("el-upload")) {
            /*gridView*/
            holder.gridView.setTag(position);
            // A transparent selector, so tapped grid cells show no highlight.
            holder.gridView.setSelector(new ColorDrawable(0));
            gridviewInit(holder, position);
        }
        /*点击*/
        holder.mTvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApproveDetailInfos.get(position).getTag().equals("el-select")) {
                    // The dialog lists the row's options; of the returned label and value, only
                    // the value is shown and stored.
                    new AddApplySelectDialog(context, mApproveDetailInfos.get(position).getOptions(), new AddApplySelectDialog.Listener() {
                        @Override
                        public void refreshUI(String label, String value) {
                            holder.mTvText.setText(value);
                            ApproveDetailInfo detailInfo = new ApproveDetailInfo();
                            detailInfo.setTag(mApproveDetailInfos.get(position).getTag());
                            detailInfo.setDefaultValue(value);
                            detailInfo.setLabel(mApproveDetailInfos.get(position).getLabel());
                            detailInfo.setPlaceholder(mApproveDetailInfos.get(position).getPlaceholder());
                            detailInfo.setRequired((mApproveDetailInfos.get(position).isRequired()));
                            detailInfo.setOptions(mApproveDetailInfos.get(position).getOptions());
                            mApproveDetailInfos.set(position, detailInfo);
                        }
                    }).show();
                } else if (mApproveDetailInfos.get(position).getTag().equals("el-date-picker")) {
                    /**选择时间开始时间**/
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    Date date = new Date();
                    // The picker opens on the current time.
                    timePickerStart = sdf.format(date);
                    // The start and end bounds use the same "yyyy-MM-dd HH:mm" pattern as the
                    // initial time.
                    customDatePickerStart = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
                        @Override
                        public void handle(String time) { // 回调接口，获得选中的时间
                            holder.mTvText.setText(time);
                            ApproveDetailInfo detailInfo = new ApproveDetailInfo();
                            detailInfo.setTag(mApproveDetailInfos.get(position).getTag());
                            detailInfo.setDefaultValue(time);
                            detailInfo.setLabel(mApproveDetailInfos.get(position).getLabel());
                            detailInfo.setPlaceholder(mApproveDetailInfos.get(position).getPlaceholder());
                            detailInfo.setRequired((mApproveDetailInfos.get(position).isRequired()));
                            detailInfo.setOptions(mApproveDetailInfos.get(position).getOptions());
                            mApproveDetailInfos.set(position, detailInfo);
                            // Logs the whole form as JSON after each date choice.
                            Log.e("addapplypicker", new Gson().toJson(mApproveDetailInfos));
                        }
                    }, "2018-01-01 00:00", "2049-12-31 23:59");
                    customDatePickerStart.showSpecificTime(true); // 显示时和分
                    customDatePickerStart.setIsLoop(false);
                    customDatePickerStart.show(timePickerStart);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One list entry gives one form row.
        return mApproveDetailInfos.size();
    }

    private void showValueView(@NonNull MyHolder holder, boolean isrequired, String tag, int position) {
        // All optional views are hidden first and then the one matching the tag is shown, because
        // a recycled holder may carry another row type's visibility. An unknown tag leaves only
        // the title.
        holder.mTvTitle.setText(mApproveDetailInfos.get(position).getLabel());
        holder.mEtEdit.setVisibility(View.GONE);
        holder.mTvText.setVisibility(View.GONE);
        holder.gridView.setVisibility(View.GONE);
        holder.mTvRequired.setVisibility(View.GONE);
        /*是否显示标记*/
        if (isrequired) {
            holder.mTvRequired.setVisibility(View.VISIBLE);
        }
        if (tag.equals("el-input")) {
            holder.mEtEdit.setVisibility(View.VISIBLE);
            holder.mEtEdit.setHint(mApproveDetailInfos.get(position).getPlaceholder());
        } else if (tag.equals("el-select")) {
            holder.mTvText.setVisibility(View.VISIBLE);
            holder.mTvText.setHint(mApproveDetailInfos.get(position).getPlaceholder());
        } else if (tag.equals("el-date-picker")) {
            holder.mTvText.setVisibility(View.VISIBLE);
            holder.mTvText.setHint(mApproveDetailInfos.get(position).getPlaceholder());
        } else if (tag.equals("el-upload")) {
            /*gridView*/
            holder.gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择图库
     */
    private void gridviewInit(MyHolder holder, final int position) {
        // Builds a fresh GridAdapter over the adapter-wide bmp list and installs it with the tap
        // handler. It runs on bind, on refresh and after each delete, so the grid is redrawn from
        // the current lists each time.
        Log.e("approve___2", "选图刷新");
        final GridAdapter gridAdapter = new GridAdapter(context, holder, position);//创建适配器
        gridAdapter.setSelectedPosition(0);
        gridAdapter.notifyDataSetChanged();
        // The grid stays enabled while fewer than nine images are held.
        if (bmp.size() < 9) {
            bmp.size();
            holder.gridView.setEnabled(true);
        } else {
            bmp.size();
        }
        // With two images plus the add tile there are three cells, exactly one row of three
        // columns; from three images on, the grid stacks from the top.
        if (bmp.size() <= 2) {
            holder.gridView.setStackFromBottom(true);//倒序加载
        } else {
            holder.gridView.setStackFromBottom(false);//顺序加载
        }
        holder.gridView.getLayoutParams();
        holder.gridView.setNumColumns(3);
        holder.gridView.setAdapter(gridAdapter);//设置图片适配器
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Hides the keyboard so it does not stay over the sheet about to open.
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = activity.getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);//收起键盘
                }
                //当数组内数据个数和点击对象为同一个的时候
                if (pos == bmp.size()) {//本section存放图片的bitmap数组的size
                    // External storage must be mounted before any picker or camera is offered.
                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.CAMERA);
                        // When camera permission is missing, it is requested with
                        // RESULT_CODE_STARTCAMERA and the sheet is not opened on this tap.
                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                            showDialog(position);
                        } else {
                            String[] meg = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(activity, meg, RESULT_CODE_STARTCAMERA);
                        }
                    } else {
                        Toast.makeText(context, "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 弹窗
     */
    public void showDialog(final int position) {
        // Bottom sheet offering the gallery picker or the camera.
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_publish_choose, null);
        TextView tvChoosePhoto = (TextView) view.findViewById(R.id.choosePhoto);
        TextView tvTakePhoto = (TextView) view.findViewById(R.id.takePhoto);
        TextView takeVideo = (TextView) view.findViewById(R.id.takeVideo);
        RelativeLayout rlayClose = (RelativeLayout) view.findViewById(R.id.rlay_close);
        // The video option is hidden for this form.
        takeVideo.setVisibility(View.GONE);
        tvChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 paths held, up to 6 more may be picked; with 9, the count is 0.
                int remnantPhotoNum = 9 - drr.size();
                Intent intent = new Intent(context, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra("show_camera", false);
                // 最大图片选择张数
                intent.putExtra("max_select_count", remnantPhotoNum);
                //多选模式
                intent.putExtra("select_count_mode", 1);
                // The result goes to the host activity under RESULT_LOAD_IMAGE, not to this
                // adapter.
                activity.startActivityForResult(intent, RESULT_LOAD_IMAGE);
                // Reported right after launch, so the host knows which row the coming result
                // belongs to.
                mAddImgListener.refreshPosition(position);
                dialog.dismiss();
            }
        });
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void onClick(View v) {
                photo(position);
                dialog.dismiss();
            }
        });
        rlayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the sheet at the bottom and widens it to the full screen width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = activity.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);
        dialog.show();
    }

    /**
     * 调用相机
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo(int position) {
        // Builds an image-capture intent whose output is a millisecond-timestamped .JPEG file in
        // tempImage under external storage.
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            //创建拍照的意图
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //获取sd卡状态
            String state = Environment.getExternalStorageState();
            //定义上一级路径
            File parentFile = Environment.getExternalStorageDirectory();
            //获取sd卡根目录的路径
            String path = parentFile.getPath() + "/tempImage/";
            // Stays null when storage is not mounted; then no intent is started and the listener
            // is not called.
            File file = null;
            //如果sd内存在
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                //存放图片的目录不存在时创建
                File imageCachePath = new File(path);
                if (!imageCachePath.exists()) {
                    imageCachePath.mkdirs();
                }
                //以当前时间命名图片文件
                file = new File(path + System.currentTimeMillis() + ".JPEG");
            }
            //表示sd卡内存存在
            if (file != null) {
                //获取sd路径
                this.path = file.getPath();
                Log.i("pathaaaaaaaa", this.path);
                photoUri = Uri.fromFile(file);
                // 设置拍照图片路径
                it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                activity.startActivityForResult(it, TAKE_PICTURE);
                // Passes the output Uri and row position right after launch, so the host can match
                // the photo to its row.
                mAddImgListener.refreshUI(photoUri, position);
            }
        } catch (Exception e) {
            // Any exception during setup or launch ends in a toast instead of a crash.
            e.printStackTrace();
            Toast.makeText(context, "相机打开失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 接口
     */
    public interface AddImgListener {
        /**
         * Receives the camera output Uri and the row it belongs to.
         */
        void refreshUI(Uri photoUri, int position);

        /**
         * Receives the row that a gallery pick belongs to.
         */
        void refreshPosition(int position);
    }

    /**
     * 选图适配器
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater listContainer;
        private boolean shape;
        /**
         * Holder whose grid this adapter fills; a delete rebuilds the grid on it.
         */
        private MyHolder mMyHolder;
        /**
         * Form row position, not a grid cell index.
         */
        private int position;
        private int selectedPosition = -1;

        public boolean isShape() {
            return shape;
        }

        public GridAdapter(Context context, MyHolder holder, int position) {
            listContainer = LayoutInflater.from(context);
            this.mMyHolder = holder;
            this.position = position;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public int getCount() {
            // Four images give five cells, the last being the add tile; nine images give nine
            // cells and no add tile.
            if (bmp.size() < 9) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * The grid's click handler works from the cell index, so no item object is needed.
         */
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.e("approve___3", "选图刷新");
            ViewHolder viewHolder;
            // Cell views are reused through the ViewHolder stored in their tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = listContainer.inflate(R.layout.item_work_report_img_upload, null);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.img);
                viewHolder.btDelaete = (Button) convertView.findViewById(R.id.bt_delete);
                viewHolder.btUpdloading = (Button) convertView.findViewById(R.id.bt_uploading);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The cell just past the last image is the add tile and has no delete button.
            if (position == bmp.size()) {
                viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.report_add_img));
                viewHolder.btDelaete.setVisibility(View.GONE);
                if (position == 9) {
                    viewHolder.image.setVisibility(View.GONE);
                }
            } else {
                viewHolder.image.setImageBitmap(bmp.get(position));
                viewHolder.btDelaete.setVisibility(View.VISIBLE);
                viewHolder.btUpdloading.setVisibility(View.GONE);
                viewHolder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recycles the bitmap, then removes the same index from all four lists to
                        // keep them aligned. Deleting index 1 of 3 leaves 2 images and 3 cells
                        // after the rebuild.
                        bmp.get(position).recycle();
                        bmp.remove(position);
                        drr.remove(position);
                        mAllImgPath.remove(position);
                        mBase64.remove(position);
                        // GridAdapter.this.position is the form row, because getView's parameter
                        // of the same name is the cell index.
                        gridviewInit(mMyHolder, GridAdapter.this.position);
                    }
                });
            }
            return convertView;
        }

        /**
         * 图片容器
         */
        public class ViewHolder {
            public ImageView image;
            public Button btDelaete;
            public Button btUpdloading;
        }
    }

    /**
     * 编辑的监听
     */
    class TextSwitcher implements TextWatcher {

        /**
         * Holder whose EditText this watcher serves.
         */
        private MyHolder mHolder;

        public TextSwitcher(MyHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(@NonNull Editable s) {
            // The tag must hold an Integer; onBindViewHolder sets it only for el-input rows.
            int position = (int) mHolder.mEtEdit.getTag();
            ApproveDetailInfo detailInfo = new ApproveDetailInfo();
            detailInfo.setTag(mApproveDetailInfos.get(position).getTag());
            // An emptied field stores "" as the row's value.
            detailInfo.setDefaultValue(s.toString());
            detailInfo.setLabel(mApproveDetailInfos.get(position).getLabel());
            detailInfo.setPlaceholder(mApproveDetailInfos.get(position).getPlaceholder());
            detailInfo.setRequired((mApproveDetailInfos.get(position).isRequired()));
            detailInfo.setOptions(mApproveDetailInfos.get(position).getOptions());
            mApproveDetailInfos.set(position, detailInfo);
        }
    }

    /**
     * 控件初始化
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are filled by the generated view binder when the constructor calls
         * ButterKnife.bind.
         */
        @Bind(R.id.tv_required)
        TextView mTvRequired;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_text)
        TextView mTvText;
        @Bind(R.id.et_edit)
        EditText mEtEdit;
        @Bind(R.id.gridView)
        DirectoryScrollGridView gridView;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
