/*
 * Shows one approval template: header, avatar, a form of fields and the approval flow, all loaded
 * through AddApplyPresenter and delivered to the AddApplyView callbacks. Images for the form come
 * from the gallery or from camera plus crop, and are kept in four lists that grow together, so the
 * adapter sees paths, framed bitmaps and base64 text for the same images. On submit, onClick
 * checks required fields and joins the chosen contact ids, then after a delay either uploads all
 * images first, with imgUploadSuccess writing their URLs into one field before submitting, or
 * submits the form directly. Every outcome callback dismisses the loading dialog and drops pending
 * handler tasks.
 */
package com.belvovio.propro.propro.w_office.approve.apply;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.adapter.ApproveAddApplyDetailFlowGroupAdapter;
import com.belvovio.propro.propro.adapter.ApproveAddApplyDetailInfoAdapter;
import com.belvovio.propro.propro.bean.ApproveAddApplyDetailFlowList;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 审批模板详情/申请
 */

public class AddApplyActivity extends BaseActivity implements View.OnClickListener,AddApplyView{
    /**
     * Request codes that onActivityResult switches on; the last one is instead the permission
     * request code checked in onRequestPermissionsResult.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int RESULT_CODE_STARTCAMERA = 1000;//相机动态权限
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_type_name)
    TextView mTvTypeName;
    @Bind(R.id.tv_text)
    TextView mTvText;
    @Bind(R.id.rclv_approve_info)
    RecyclerView mRclvApproveInfo;
    @Bind(R.id.rclv_approve_flow)
    RecyclerView mRclvApproveFlow;
    @Bind(R.id.tv_apply_submit)
    TextView mTvApplySubmit;
    private MyApplication mMyApplication;
    private AddApplyPresenter mAddApplyPresenter;
    //图片
    public List<String> drr = new ArrayList<>();
    public List<Bitmap> bmp = new ArrayList<>();
    private List<String> mSelectPath = new ArrayList<>();
    private Uri photoUri;
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();//所有的图片路径
    private List<String> mBase64 = new ArrayList<>();
    private ApproveAddApplyDetailInfoAdapter mApproveAddApplyDetailInfoAdapter;
    /**
     * Form row last reported by the adapter's listener; image results refresh this row, and
     * imgUploadSuccess writes the uploaded URLs into it.
     */
    private int mPosition;
    private List<ApproveDetailInfo> mApproveDetailInfos = new ArrayList<>();

    private String date;//图片名字用的日期
    private RequestLoadingDialog dialog;
    /**
     * Set by the checks in onClick and read later by the delayed Runnable to choose between
     * uploading images first or submitting directly.
     */
    private Boolean mRequest = true;
    private Boolean isImgs = false;//判断是否有图片，如果有就先上传图片获得地址，没有直接提交
    private Handler handler;
    /**
     * Comma-joined ids of the chosen contacts, rebuilt on each submit click and sent with both
     * submit paths, including the one in imgUploadSuccess.
     */
    private String ids="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_add_apply);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvApplySubmit.setOnClickListener(this);
        mMyApplication = (MyApplication) getApplication();
        mAddApplyPresenter = new AddApplyPresenter(this,this);
        dialog = new RequestLoadingDialog(this);
        // Loads the template by the "id" extra; the result arrives in success or failed. The form
        // adapter exists only after success, so image results and the submit button rely on it
        // having run.
        mAddApplyPresenter.showDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
        // Each setResult call replaces the previous one, so after these lines the result code in
        // effect is RESULT_CODE_STARTCAMERA.
        setResult(TAKE_PICTURE);//相机
        setResult(RESULT_LOAD_IMAGE);//相册
        setResult(CUT_PHOTO_REQUEST_CODE);
        setResult(RESULT_CODE_STARTCAMERA);
        //图片名字
        Date d = new Date();
        // Day prefix for upload names, fixed once when the screen is created and reused for every
        // image picked afterwards.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        date = sdf.format(d);


        // Used only for the delayed submit in onClick; each outcome callback and onDestroy clear
        // its pending tasks.
        handler = new Handler();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE://相机
                // The limit is checked against the count before this result is added, and only the
                // camera path goes on to add an image.
                if (drr.size() < 9) {//只能选择9张图片，有删改时需要判断
                    // A cancelled camera or crop does nothing.
                    if (resultCode == RESULT_OK) {
                        startPhotoZoom(photoUri);
                    }
                }
                break;

            case RESULT_LOAD_IMAGE://相册
                if (drr.size() < 9) {
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            // Paths chosen in the picker, returned in the "select_result" extra.
                            mSelectPath = data.getStringArrayListExtra("select_result");
                            for (int i = 0; i < mSelectPath.size(); i++) {
                                // Each image gets an upload name of the day prefix, an underscore,
                                // 8 random characters and ".png", paired with its local path.
                                BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                                mAllImgPath.add(baseKeyValue);
                            }
                            Log.e("6666mSelectPath",":"+mSelectPath);
                            try {
                                for (String path : mSelectPath) {
                                    Bitmap bitmap = Bimp.revitionImageSize(path);
                                    String base64 = Bimp.bitmapToBase64(bitmap);
                                    mBase64.add(base64);
                                    Bitmap framedBitmap = Bimp.createFramedPhoto(480, 480, bitmap, 16);//添加相框
                                    bmp.add(framedBitmap);
                                    // Every gallery image adds the same path text to drr, so here
                                    // drr serves as the count of accepted images.
                                    drr.add(SaveFileUtils.SDPATH + ".JPEG");
                                    // Refreshes after each image, so the adapter always gets drr,
                                    // bmp and mBase64 at equal length.
                                    mApproveAddApplyDetailInfoAdapter.refresh(mPosition,drr, bmp,mBase64,mAllImgPath);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Trims the lists back to the images that were fully added.
                                // Example: 2 images already held, 3 selected, the second fails to
                                // load, so mAllImgPath holds 5 and drr holds 3, and two entries
                                // are removed.
                                while (mAllImgPath.size() > drr.size()) {
                                    mAllImgPath.remove(mAllImgPath.size() - 1);
                                }
                                while (mBase64.size() > drr.size()) {
                                    mBase64.remove(mBase64.size() - 1);
                                }
                                ToastUtil.showToast(AddApplyActivity.this, "图片读取失败");
                            }
                        }
                    }
                }
                break;

            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The crop writes its result to a file and returns no data, so the bitmap is
                    // read from the path startPhotoZoom appended last to drr.
                    Bitmap bitmap = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String base64 = Bimp.bitmapToBase64(bitmap);
                    mBase64.add(base64);
                    Bitmap framedBitmap = Bimp.createFramedPhoto(480, 480, bitmap, 16);//添加相框
                    bmp.add(framedBitmap);
                    mApproveAddApplyDetailInfoAdapter.refresh(mPosition,drr, bmp,mBase64,mAllImgPath);
                    break;
                }
                // Crop cancelled or failed: removes the pending drr and mAllImgPath entries
                // startPhotoZoom added. drr being longer than bmp shows such an entry is still
                // waiting.
                if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
        }
    }

    /**
     * Second step of the camera path: appends the path for the cropped file and its upload entry,
     * then starts the system crop. The CUT_PHOTO_REQUEST_CODE result either completes or removes
     * these entries.
     */
    private void startPhotoZoom(Uri uri) {
        try {
            String fileName = "";
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            // File names come from the current time to the second, in the pattern yyyyMMddHHmmss.
            fileName = sDateFormat.format(new Date());
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");
            }
            drr.add(SaveFileUtils.SDPATH + fileName + ".JPEG");
            Uri imageUri = Uri.parse("file:///sdcard/formats/" + fileName + ".JPEG");
            Log.i("pathaaaaaaaawwww", imageUri.getPath());
            BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", imageUri.getPath());
            mAllImgPath.add(baseKeyValue);
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // Asks for a square 480 by 480 JPEG written to imageUri instead of returned in the
            // result Intent.
            intent.putExtra("crop", "false");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // An empty result array, which the platform delivers when the request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                ToastUtil.showToast(AddApplyActivity.this, "授权成功");
            } else {
                ToastUtil.showToast(AddApplyActivity.this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the image files on disk, then recycles each framed bitmap to free its pixel
        // memory before the lists are cleared.
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);//删除下载的图片
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);//删除cache图片

        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        bmp.clear();
        drr.clear();
        super.onDestroy();
        // Also calls clearList on the shared application object, where onClick reads the chosen
        // contacts from.
        mMyApplication.clearList();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void success(String img, String realName, String typeName, String applyConent, List<ApproveDetailInfo> mApproveDetailInfo, List<ApproveAddApplyDetailFlowList> approveAddApplyDetailFlowLists) {
        // Fills the header from the template, drawing the avatar through a circular transform.
        mTvTitle.setText(typeName+"申请");
        mTvName.setText(realName);
        mTvTypeName.setText(typeName + "类型");
        mTvText.setText(applyConent);
        Glide.with(this).load(img).transform(new GlideCircleTransform(AddApplyActivity.this)).into(mIvFace);

        mApproveAddApplyDetailInfoAdapter = new ApproveAddApplyDetailInfoAdapter(this, AddApplyActivity.this, mApproveDetailInfo);
        // Vertical scrolling is turned off in both lists, leaving scrolling to the page that
        // contains them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvApproveInfo.addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mRclvApproveInfo.setLayoutManager(linearLayoutManager);
        mRclvApproveInfo.setAdapter(mApproveAddApplyDetailInfoAdapter);
        // The adapter reports which row wants an image and, for the camera, the Uri it used; both
        // are needed in onActivityResult.
        mApproveAddApplyDetailInfoAdapter.setAddImgListener(new ApproveAddApplyDetailInfoAdapter.AddImgListener() {
            @Override
            public void refreshUI(Uri photoUri, int position) {
                Log.e("addapply1","执行");
                AddApplyActivity.this.photoUri = photoUri;
                mPosition = position;
            }

            @Override
            public void refreshPosition(int position) {
                AddApplyActivity.this.mPosition = position;
            }
        });

        ApproveAddApplyDetailFlowGroupAdapter mApproveAddApplyDetailFlowGroupAdapter = new ApproveAddApplyDetailFlowGroupAdapter(this, mMyApplication, approveAddApplyDetailFlowLists);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvApproveFlow.setLayoutManager(mLinearLayoutManager);
        mRclvApproveFlow.setAdapter(mApproveAddApplyDetailFlowGroupAdapter);
    }

    @Override
    public void failed(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void imgUploadSuccess(List<String> mUrl,int position) {
        // Joins the uploaded URLs with commas and then cuts the last comma, so ["a", "b"] becomes
        // "a,b".
        String mAllUrl = "";
        for (int i = 0; i < mUrl.size(); i++) {
            mAllUrl += (mUrl.get(i) + ",");
        }
        mApproveDetailInfos = mApproveAddApplyDetailInfoAdapter.resultValueArray();
        // Builds a copy of the row at position with only its default value replaced by the URL
        // list, then puts it back into the list that is submitted.
        ApproveDetailInfo mUrls = new ApproveDetailInfo();
        mUrls.setTag(mApproveDetailInfos.get(position).getTag());
        mUrls.setDefaultValue(mAllUrl.substring(0, mAllUrl.length() - 1));
        mUrls.setLabel(mApproveDetailInfos.get(position).getLabel());
        mUrls.setPlaceholder(mApproveDetailInfos.get(position).getPlaceholder());
        mUrls.setRequired(mApproveDetailInfos.get(position).isRequired());
        mUrls.setOptions(mApproveDetailInfos.get(position).getOptions());
        mApproveDetailInfos.set(position, mUrls);
        // Submits the whole form as JSON together with the contact ids; submitSuccess or
        // submitFailed ends the request.
        mAddApplyPresenter.submit(AppConstants.userToken(this), getIntent().getStringExtra("id"), new Gson().toJson(mApproveDetailInfos),ids);

        Log.e("addapplyimg", new Gson().toJson(mApproveDetailInfos));
    }

    @Override
    public void imgUploadFailed(String error) {
        // Each outcome closes the dialog and removes any delayed submit still waiting, such as one
        // from a second click.
        dialog.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ToastUtil.showToast(this, error);
    }

    @Override
    public void submitSuccess() {
        dialog.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    @Override
    public void submitFailed(String error) {
        dialog.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ToastUtil.showToast(this, error);
    }

    @Override
    public void failureToken(String error) {
        dialog.dismiss();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ToastUtil.showToast(this, error);
        // An expired token shows the message and then leaves through ExitUtil.
        ExitUtil.exit(this,this);
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mTvApplySubmit) {
            dialog.show();
            // Reset on every click so ids from an earlier attempt are not reused.
            ids = "";
            String names = "";

            if (mMyApplication.getmAZChooseContacts().size() > 0) {
                for (int i = 0; i < mMyApplication.getmAZChooseContacts().size(); i++) {
                    ids += (mMyApplication.getmAZChooseContacts().get(i).getId() + ",");
                    names += (mMyApplication.getmAZChooseContacts().get(i).getName() + ",");
                }
                // Cuts the trailing comma, so ids 3 and 7 give "3,7". Names are only logged.
                ids = ids.substring(0, ids.length() - 1);
            } else {
                ids = "";
            }
            Log.e("addapply",ids+"///"+names);

            //判断是否全部都符合必填规则，是则上传图片，否则不进行，无图片的直接提交所有数据
            List<ApproveDetailInfo> approveDetailInfos = mApproveAddApplyDetailInfoAdapter.resultValueArray();
            mRequest = true;
            isImgs = false;

            // Any required field with an empty value stops the submit with a message. An el-upload
            // field with a value marks the form as having images, which go up before the submit.
            for (int i = 0; i < approveDetailInfos.size(); i++) {
                if (approveDetailInfos.get(i).getTag().equals("el-upload")) {//图片需要上传的类型
                    if (approveDetailInfos.get(i).isRequired()) {
                        if (approveDetailInfos.get(i).getDefaultValue().equals("")) {
                            ToastUtil.showToast(AddApplyActivity.this, "图片为必填");
                            mRequest = false;
                            dialog.dismiss();
                            return;
                        } else {
                            isImgs = true;
                            mRequest = true;
                        }
                    } else {
                        mRequest = true;
                        if (!approveDetailInfos.get(i).getDefaultValue().equals("")) {//有上传的图片
                            isImgs = true;
                        }
                    }
                } else {//其他类型
                    if (approveDetailInfos.get(i).isRequired()) {
                        if (approveDetailInfos.get(i).getDefaultValue().equals("")) {
                            ToastUtil.showToast(AddApplyActivity.this, "带星号为必填项");
                            mRequest = false;
                            dialog.dismiss();
                            return;
                        }
                    } else {
                        mRequest = true;
                    }
                }
            }

            // The upload or submit starts 1.5 seconds after the click; any outcome callback clears
            // this task if it is still pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRequest&&isImgs) {
                        List<File> mImgFiles = new ArrayList<>();
                        // Every image in mAllImgPath goes up in one call, tagged with mPosition,
                        // the row the URLs are written back to.
                        for (int i = 0; i < mAllImgPath.size(); i++) {
                            Log.e("addapply222",mAllImgPath.get(i).getValue());
                            mImgFiles.add(new File(mAllImgPath.get(i).getValue()));
                        }
                        mAddApplyPresenter.uploadSignature(AppConstants.userToken(AddApplyActivity.this), mImgFiles,mPosition);

                    }else if(mRequest&&!isImgs){
                        mAddApplyPresenter.submit(AppConstants.userToken(AddApplyActivity.this),getIntent().getStringExtra("id"),new Gson().toJson(mApproveAddApplyDetailInfoAdapter.resultValueArray()),ids);
                    }else{
                        dialog.dismiss();
                    }
                }
            }, 1500);


        }
    }
}
