/*
 * Lets the user write, or only view, a daily, weekly or monthly work report; the type extra picks
 * the period and an isEdit extra of "0" makes the screen read-only. In edit mode it loads the
 * leader list and any saved draft through WriteWorkReportDetailPresenter, lets the user attach up
 * to nine images from the gallery or the camera with a crop step, and on submit either sends the
 * text directly or uploads the image files first and submits from uploadSuccess. In view mode it
 * loads the stored report and shows its photos, copy recipients and comments, and each added
 * comment or reply reloads the detail. The presenter answers through the WriteWorkReportDetailView
 * callbacks, and the chosen recipients live in the shared MyApplication contacts list. The delete
 * button removes the same position from drr, bmp, mAllImgPath and mBase64, so those lists rely on
 * holding one entry per attached image in the same order.
 */
package com.belvovio.propro.propro.w_office.work_report;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.community.view.DirectoryScrollGridView;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.DailyWorkReportRecordCommentAdapter;
import com.belvovio.propro.propro.adapter.WorkReportDetailImgAdapter;
import com.belvovio.propro.propro.adapter.WriteWorkReportMenbersAdapter;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;
import com.belvovio.propro.propro.dialog.DailyWorkDetailCommentPop;
import com.belvovio.propro.propro.dialog.DailyWorkDetailReplyPop;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.SaveFileUtils;
import com.belvovio.propro.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteWorkReportDetailActivity extends BaseActivity implements View.OnClickListener, WriteWorkReportDetailView, IDNotifyListener {
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE = 291;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_work_finished)
    TextView mTvWorkFinished;
    @Bind(R.id.et_work_finished)
    EditText mEtWorkFinished;
    @Bind(R.id.tv_work_unfinished)
    TextView mTvWorkUnfinished;
    @Bind(R.id.et_work_unfinished)
    EditText mEtWorkUnfinished;
    @Bind(R.id.tv_work_unfinished_reason)
    TextView mTvWorkUnfinishedReason;
    @Bind(R.id.et_work_unfinished_reason)
    EditText mEtWorkUnfinishedReason;
    @Bind(R.id.tv_work_summarize)
    TextView mTvWorkSummarize;
    @Bind(R.id.et_work_summarize)
    EditText mEtWorkSummarize;
    @Bind(R.id.tv_work_next_plan)
    TextView mTvWorkNextPlan;
    @Bind(R.id.et_work_next_plan)
    EditText mEtWorkNextPlan;
    @Bind(R.id.et_work_need_help)
    EditText mEtWorkNeedHelp;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.gridView)
    DirectoryScrollGridView gridView;
    @Bind(R.id.iv_add_members)
    ImageView mIvAddMembers;
    @Bind(R.id.rclv_members)
    RecyclerView mRclvMembers;
    @Bind(R.id.nineTestlayout)
    NineGridTestLayout mNineTestlayout;
    @Bind(R.id.rclv_imgs)
    RecyclerView mRclvImgs;
    @Bind(R.id.rlay_toSend)
    RelativeLayout mRlayToSend;
    @Bind(R.id.rclv_comment_reply)
    RecyclerView mRclvCommentReply;
    @Bind(R.id.llay_comment)
    LinearLayout mLlayComment;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.rlay_add_comment)
    RelativeLayout mRlayAddComment;
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.bt_save)
    Button mBtSave;
    @Bind(R.id.llay_bt)
    LinearLayout mLlayBt;
    /**
     * Holds one path string per attached image. Its size, not bmp's, caps how many more images the
     * gallery picker may return, through 9 - drr.size().
     */
    public List<String> drr = new ArrayList<>();
    /**
     * Framed 480x480 thumbnails shown by GridAdapter. The size of this list decides where the add
     * tile sits. Each bitmap is recycled on delete and in onDestroy.
     */
    public List<Bitmap> bmp = new ArrayList<>();
    /**
     * These codes route onActivityResult: camera capture is 0, gallery pick is 1 and crop is 2.
     * RESULT_CODE_STARTCAMERA is instead the permission request code checked in
     * onRequestPermissionsResult.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CUT_PHOTO_REQUEST_CODE = 2;
    private static final int RESULT_LOAD_IMAGE = 1;
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    /**
     * The path list from the latest gallery result, replaced on each pick.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Each entry pairs a generated name with a local file path; the name is the date, an
     * underscore, eight random characters and ".png". Only the path in getValue is turned into a
     * File for upload on submit.
     */
    private List<BaseKeyValue> mAllImgPath = new ArrayList<>();//所有图片地址的集合
    private int base64Index = 0;
    /**
     * Gets one base64 string per image when the image is added, and loses that position on delete.
     * Submit uploads files and does not read this list.
     */
    private List<String> mBase64 = new ArrayList<>();//所有图片base64数据的集合
    private Uri photoUri;
    /**
     * Set in photo() to the file the camera is told to write.
     */
    private String path = "";
    private String imageList = "[]";
    /**
     * Frame width passed to Bimp.createFramedPhoto as (int) dp. It is set only in initView's edit
     * branch and stays 0 otherwise.
     */
    private float dp;
    /**
     * A yyyy-MM-dd string of the moment the edit screen opened, used as the prefix of generated
     * image names. It stays null in view mode.
     */
    private String date;
    private GridAdapter gridAdapter;
    private MyApplication application;
    /**
     * ids is the comma-joined ids of the contacts chosen in MyApplication. idss is the full
     * recipient list for submit: leader ids first, then ids, each followed by a comma.
     */
    private String ids = "";
    private String idss = "";
    /**
     * Empty until showLeaderInfoSuccess replaces it. Submit checks this list to decide whether
     * leaders are added to the recipients.
     */
    private List<AZAddressBook> mLeaderList = new ArrayList<>();//直属领导
    private WriteWorkReportDetailPresenter mWriteWorkReportDetailPresenter;
    /**
     * Dismissed in the upload, submit, comment, reply and token-failure callbacks. It is shown
     * before comment and reply requests.
     */
    private RequestLoadingDialog requestLoadingDialog;
    private WriteWorkReportMenbersAdapter mWriteWorkReportMenbersAdapter;
    private String names = "";
    private DailyWorkDetailReplyPop mDailyWorkDetailReplyPop;//汇报回复页面
    private DailyWorkDetailCommentPop mDailyWorkDetailCommentPop;//汇报评论页面
    /**
     * Holds DAILY, WEEKLY or MONTHLY, derived from the type extra in initView. It is sent with the
     * draft fetch and with every draft save, and stays empty if type matches none of the three
     * cases.
     */
    private String mSavaType = "";
    /**
     * showDetailSuccess runs again after each added comment or reply. This flag keeps the divider
     * decoration from being added to the comment list more than once.
     */
    private boolean mDecorationAdded = false;

    /**
     * ButterKnife.bind has to follow setContentView, so that the fields exist before listeners are
     * set on them. The presenter is created before initView because initView issues requests
     * through it right away. The activity registers itself as the IDNotifyListener under its own
     * class-name key, and getDate later receives the member changes through that listener.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_write_work_report_detail);
        ButterKnife.bind(this);
        AppConstants.setNotifyListener("WriteWorkReportDetailActivity", this);
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mIvAddMembers.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        requestLoadingDialog = new RequestLoadingDialog(this);
        application = (MyApplication) getApplication();
        mWriteWorkReportDetailPresenter = new WriteWorkReportDetailPresenter(this, this);
        initView();
    }

    /**
     * Both the type and the isEdit extras must be present. A switch on a null string, or equals
     * called on a null isEdit, throws a NullPointerException.
     */
    private void initView() {
        application.clearList();//每次进入先清除保存的数据
        // Only daily, week and month set the labels, hints and mSavaType. Any other value keeps
        // the layout's default labels and leaves the save type empty.
        switch (getIntent().getStringExtra("type")) {
            case "daily":
                mSavaType = "DAILY";
                mTvWorkFinished.setText("今日完成工作");
                mTvWorkUnfinished.setText("今日未完成工作");
                mTvWorkUnfinishedReason.setText("今日未完成原因");
                mTvWorkSummarize.setText("今日工作总结");
                mTvWorkNextPlan.setText("明日工作计划");
                mBtSubmit.setText("提交日报");
                mEtWorkFinished.setHint("1.请输入今日完成工作\n \n" +
                        "2.");
                mEtWorkNextPlan.setHint("1.请输入明日工作计划\n \n" +
                        "2.");
                break;
            case "week":
                mSavaType = "WEEKLY";
                mTvWorkFinished.setText("本周完成工作");
                mTvWorkUnfinished.setText("本周未完成工作");
                mTvWorkUnfinishedReason.setText("本周未完成原因");
                mTvWorkSummarize.setText("本周工作总结");
                mTvWorkNextPlan.setText("下周工作计划");
                mBtSubmit.setText("提交周报");
                mEtWorkFinished.setHint("1.请输入本周完成工作\n \n" +
                        "2.");
                mEtWorkNextPlan.setHint("1.请输入下周工作计划\n \n" +
                        "2.");
                break;
            case "month":
                mSavaType = "MONTHLY";
                mTvWorkFinished.setText("本月完成工作");
                mTvWorkUnfinished.setText("本月未完成工作");
                mTvWorkUnfinishedReason.setText("本月未完成原因");
                mTvWorkSummarize.setText("本月工作总结");
                mTvWorkNextPlan.setText("下月工作计划");
                mBtSubmit.setText("提交月报");
                mEtWorkFinished.setHint("1.请输入本月完成工作\n \n" +
                        "2.");
                mEtWorkNextPlan.setHint("1.请输入下月工作计划\n \n" +
                        "2.");
                break;
        }
        // Read-only branch: the inputs are disabled and the image grid is hidden in favour of
        // mRclvImgs. The comment bar replaces the save and submit buttons, and the content arrives
        // later in showDetailSuccess.
        if (getIntent().getStringExtra("isEdit").equals("0")) {//是否可编辑 :0不可编辑  其他可编辑
            mNineTestlayout.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            mRclvImgs.setVisibility(View.VISIBLE);
            mEtWorkFinished.setEnabled(false);
            mEtWorkUnfinished.setEnabled(false);
            mEtWorkUnfinishedReason.setEnabled(false);
            mEtWorkSummarize.setEnabled(false);
            mEtWorkNextPlan.setEnabled(false);
            mEtWorkNeedHelp.setEnabled(false);
            mLlayBt.setVisibility(View.GONE);
            mIvAddMembers.setVisibility(View.GONE);
            mRlayToSend.setVisibility(View.GONE);
            mLlayComment.setVisibility(View.VISIBLE);
            mRlayAddComment.setVisibility(View.VISIBLE);
            //展示数据
            mWriteWorkReportDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
        } else {
            // Edit branch: both requests are issued without waiting for each other. Their results
            // arrive in showLeaderInfoSuccess and getSaveSuccess.
            mWriteWorkReportDetailPresenter.getLeaderInfo(AppConstants.userToken(this));
            mWriteWorkReportDetailPresenter.getSaveRecord(AppConstants.userToken(this), mSavaType);//获取缓存中的数据
            mNineTestlayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            mEtWorkFinished.setFocusable(true);
            mEtWorkFinished.setClickable(true);
            mEtWorkUnfinished.setFocusable(true);
            mEtWorkUnfinished.setClickable(true);
            mEtWorkUnfinishedReason.setFocusable(true);
            mEtWorkUnfinishedReason.setClickable(true);
            mEtWorkSummarize.setFocusable(true);
            mEtWorkSummarize.setClickable(true);
            mEtWorkNextPlan.setFocusable(true);
            mEtWorkNextPlan.setClickable(true);
            mEtWorkNeedHelp.setFocusable(true);
            mEtWorkNeedHelp.setClickable(true);
            mLlayBt.setVisibility(View.VISIBLE);
            mIvAddMembers.setVisibility(View.VISIBLE);
            mRlayToSend.setVisibility(View.VISIBLE);
            mLlayComment.setVisibility(View.GONE);
            mRlayAddComment.setVisibility(View.GONE);
            //添加图片
            Date dat = new Date();//取时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = format.format(dat);
            // 10 * 1.6f gives 16.0, so each thumbnail is framed with a width argument of 16.
            dp = 10 * 1.6f;
            // A transparent selector means tapping a tile shows no highlight.
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridviewInit();
        }
    }

    /**
     * Builds a new adapter and reattaches the click listener every time the image list changes;
     * this is how added or deleted images reach the grid. The grid always has three columns. With
     * two or fewer images it stacks from the bottom, and with three or more from the top.
     */
    private void gridviewInit() {
        gridAdapter = new GridAdapter(this);
        gridAdapter.setSelectedPosition(0);
        // Re-enables the grid while fewer than nine images are attached.
        if(bmp.size() < 9){
            bmp.size();
            gridView.setEnabled(true);
        }else{
            bmp.size();
        }
        if (bmp.size() <= 2) {
            gridView.setStackFromBottom(true);
        } else {
            gridView.setStackFromBottom(false);
        }
        ViewGroup.LayoutParams linearParams = gridView.getLayoutParams();
        gridView.setNumColumns(3);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Only the trailing add tile reacts, because GridAdapter places it at index
                // bmp.size(). With two images the add tile is position 2, and taps on image tiles
                // 0 and 1 do nothing here. With nine images getCount is 9, so no position equals
                // bmp.size() and nothing opens.
                if (position == bmp.size()) {
                    //判断sd卡是否存在
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        // The camera permission is checked even before a gallery pick. When it is
                        // missing, onRequestPermissionsResult opens the chooser once the
                        // permission is granted.
                        if (ContextCompat.checkSelfPermission(WriteWorkReportDetailActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            showDialog();
                        } else {
                            // 没有权限，申请权限。
                            String[] permissions = {Manifest.permission.CAMERA};
                            ActivityCompat.requestPermissions(WriteWorkReportDetailActivity.this, permissions, RESULT_CODE_STARTCAMERA);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Dispatches by comparing the clicked view with each of the five fields registered in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mIvAddMembers) {//添加抄送人
            // Passes the current leader list to the contacts screen. Because startActivity is used
            // rather than startActivityForResult, the chosen members come back through getDate.
            Bundle bundle = new Bundle();
            bundle.putSerializable("leaderList", (Serializable) mLeaderList);
            Intent intent = new Intent(this, ContactsChatActivity.class);
            intent.putExtra("pid", "0");
            intent.putExtra("tv1", "");
            intent.putExtra("tv2", "通讯录");
            intent.putExtra("type", "work_report_members");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (v == mBtSubmit) {//提交
            // The recipient strings are rebuilt from scratch on every tap, so repeated taps do not
            // append twice. Example with leader 7 and contacts 3 and 5: idss becomes "7,3,5,", and
            // the trailing comma is stripped when sending, which gives "7,3,5".
            idss = "";
            names = "";
            ids = "";
            String allNames;
            // With no leaders, idss is just the contact ids. If no contacts were chosen either, it
            // stays empty and the toast below blocks the submit.
            if (mLeaderList.isEmpty()) {//直属领导为空就只用选择的抄送人
                ids = "";
                idss = "";
                for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
                    ids += application.getmAZChooseContacts().get(i).getId() + ",";
                    names += application.getmAZChooseContacts().get(i).getName() + ",";
                }
                idss += ids;
                allNames = "" + names;
            } else {//直属领导不为空就加上直属领导和前面选择的
                allNames = "";
                for (int i = 0; i < mLeaderList.size(); i++) {
                    idss += mLeaderList.get(i).getId() + ",";
                    allNames += mLeaderList.get(i).getName() + ",";
                }
                for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
                    ids += application.getmAZChooseContacts().get(i).getId() + ",";
                    names += application.getmAZChooseContacts().get(i).getName() + ",";
                }
                idss += ids;
                allNames = allNames + names;
            }
            Log.e("dsdsdsdsd111111", idss + "||" + allNames);
            // Finished work, summary and next plan must be non-empty after trim; unfinished work,
            // reason and help may be empty. The unfinished reason is sent without trim.
            if (!mEtWorkFinished.getText().toString().trim().equals("") && !mEtWorkSummarize.getText().toString().trim().equals("") && !mEtWorkNextPlan.getText().toString().trim().equals("")) {
                // Checking for an empty idss before the substring below means idss.length() - 1 is
                // never -1 there.
                if (idss.equals("")) {
                    ToastUtil.showToast(this, "暂无直属领导，请选择抄送人");
                } else {
                    // With no images the report is submitted at once with an empty JSON array.
                    // Otherwise the files are uploaded first, and uploadSuccess submits with the
                    // file list the presenter returns.
                    if (mAllImgPath.isEmpty()) {//暂无图片，则提交空
                        mWriteWorkReportDetailPresenter.submitReport(AppConstants.userToken(this), getIntent().getStringExtra("type"), mEtWorkFinished.getText().toString().trim(), mEtWorkUnfinished.getText().toString().trim(),
                                mEtWorkUnfinishedReason.getText().toString(), mEtWorkSummarize.getText().toString().trim(), mEtWorkNextPlan.getText().toString().trim(), mEtWorkNeedHelp.getText().toString().trim(), "[]", idss.substring(0, idss.length() - 1));
                    } else {
                        //有图片
                        List<File> files = new ArrayList<>();
                        // Only the path in each BaseKeyValue is used; the generated name key is
                        // not sent here.
                        for (int i = 0; i < mAllImgPath.size(); i++) {
                            files.add(new File(mAllImgPath.get(i).getValue()));
                        }
                        mWriteWorkReportDetailPresenter.upload(AppConstants.userToken(this), files);
                    }
                    Log.e("dsdsdsdsd222222", idss + "||" + allNames);
                }
            } else {
                ToastUtil.showToast(this, "带星号为必填选项");
            }
        } else if (v == mTvComment) {//评论
            // A new popup is built on each tap and kept in the field, so that addCommentSuccess
            // and addCommentFailed can dismiss it.
            mDailyWorkDetailCommentPop = new DailyWorkDetailCommentPop(this);
            mDailyWorkDetailCommentPop.setOnItemClickListener(new DailyWorkDetailCommentPop.OnItemClickListener() {
                @Override
                public void setOnItemClick(View v, String content) {
                    // The popup reports clicks by view id. The back id closes it and hides the
                    // keyboard. tv_add sends the typed text as a comment on the report named by
                    // the id extra, or shows a toast if the text is empty.
                    switch (v.getId()) {
                        case R.id.iv_back_pop:
                            mDailyWorkDetailCommentPop.dismiss();
                            mIvBg.setVisibility(View.GONE);
                            View view = getWindow().peekDecorView();//隐藏键盘
                            if (view != null) {
                                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
                            }
                            break;
                        case R.id.tv_add:
                            if (content.equals("")) {
                                ToastUtil.showToast(WriteWorkReportDetailActivity.this, "请输入评论内容");
                            } else {
                                requestLoadingDialog.show();
                                mWriteWorkReportDetailPresenter.addComment(AppConstants.userToken(WriteWorkReportDetailActivity.this), getIntent().getStringExtra("id"), "1", content);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // mIvBg is shown behind the popup as a backdrop. The dismiss listener hides it again
            // however the popup closes.
            mDailyWorkDetailCommentPop.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            mIvBg.setVisibility(View.VISIBLE);
            mDailyWorkDetailCommentPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mIvBg.setVisibility(View.GONE);
                }
            });
        } else if (v == mBtSave) {//保存
            // A draft save sends only the chosen contacts, not the leaders: "3,5," is cut to
            // "3,5", and an empty selection sends an empty string. This call passes "[]" for the
            // images, so images are not stored with the draft.
            ids = "";
            names = "";
            if (application.getmAZChooseContacts().size() > 0) {
                for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
                    ids += application.getmAZChooseContacts().get(i).getId() + ",";
                    names += application.getmAZChooseContacts().get(i).getName() + ",";
                }
                Log.e("dsdsdsdsd111111", ids.substring(0, ids.length() - 1) + "||" + names);
                ids = ids.substring(0, ids.length() - 1);
            } else {
                ids = "";
            }
            mWriteWorkReportDetailPresenter.saveReport(AppConstants.userToken(this), mEtWorkFinished.getText().toString().trim(), mEtWorkUnfinished.getText().toString().trim(),
                    mEtWorkUnfinishedReason.getText().toString(), mEtWorkSummarize.getText().toString().trim(), mEtWorkNextPlan.getText().toString().trim(), mEtWorkNeedHelp.getText().toString().trim(), "[]", ids, mSavaType);
        }
    }

    /**
     * Deletes both SaveFileUtils directories, recycles every thumbnail bitmap and clears the path
     * lists. After super.onDestroy it clears the shared contacts list, so the next visit starts
     * without leftover recipients.
     */
    @Override
    protected void onDestroy() {
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH);
        SaveFileUtils.deleteDir(SaveFileUtils.SDPATH1);
        for (int i = 0; i < bmp.size(); i++) {
            bmp.get(i).recycle();
        }
        bmp.clear();
        drr.clear();
        super.onDestroy();
        application.clearList();
    }

    //加号对话框
    public void showDialog() {
        // Opens a bottom sheet with gallery and camera choices and hides the video choice. Each
        // remaining choice dismisses the dialog after it launches its activity.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_publish_choose, null);
        //初始化控件
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        TextView takevideo = (TextView) inflate.findViewById(R.id.takeVideo);
        RelativeLayout rlayClose = (RelativeLayout) inflate.findViewById(R.id.rlay_close);
        takevideo.setVisibility(View.GONE);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to the slots left; with three images already attached, num is
                // 6.
                int num = 9 - drr.size();
                Intent intent = new Intent(WriteWorkReportDetailActivity.this, MultiImageSelectorActivity.class);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);// 是否显示调用相机拍照
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, num);// 最大可选择图片数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI); // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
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

        rlayClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog window is set to the display width so the sheet spans the screen.
        lp.width = d.getWidth(); // 宽度为屏幕宽度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    //调用照相机拍照
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void photo() {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = null;
            String state = Environment.getExternalStorageState(); // 判断SD卡是否准备好
            String path11 = Environment.getExternalStorageDirectory().getPath() + "/" + "tempImage" + "/"; // 获取SD根目录
            if (Environment.MEDIA_MOUNTED.equals(state)) { // 已经准备好
                File temp = new File(path11); // 路径对应的File
                if (!temp.exists()) { // 判断目录是否存在
                    temp.mkdirs(); // 没有创建多级目录
                }
                // The capture file is named by the current milliseconds, so each photo gets its
                // own file. If storage is not mounted, file stays null and no camera is launched.
                file = new File(path11 + System.currentTimeMillis() + ".JPEG"); // 设置文件名，然后就可以处理了
            }

            if (file != null) {
                // path and photoUri are kept in fields because the capture result arrives later in
                // onActivityResult, which crops photoUri.
                path = (file.getPath());
                Log.i("pathaaaaaaaa", path);
                photoUri = Uri.fromFile(file);
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                WriteWorkReportDetailActivity.this.startActivityForResult(intentFromCapture, TAKE_PICTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击图片和拍照图片后回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera flow returns TAKE_PICTURE and then CUT_PHOTO_REQUEST_CODE, and the gallery
        // flow returns RESULT_LOAD_IMAGE. Each successful path ends by adding framed bitmaps to
        // bmp and rebuilding the grid.
        switch (requestCode) {
            case TAKE_PICTURE:
                // A capture goes on to cropping only while drr holds fewer than nine paths. A
                // cancelled capture ends the flow here.
                if (drr.size() < 9 && resultCode == RESULT_OK) {
                    startPhotoZoom(photoUri);
                }
                break;

            case CUT_PHOTO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // startPhotoZoom already appended the crop output path to drr, so the last
                    // entry is the file just cropped.
                    Bitmap selectedImage = Bimp.getLoacalBitmap(drr.get(drr.size() - 1));
                    String bitmapToBase64 = Bimp.bitmapToBase64(selectedImage);
                    mBase64.add(bitmapToBase64);
                    // Frames the image to 480x480 with a border of (int) dp.
                    Bitmap bm = Bimp.createFramedPhoto(480, 480, selectedImage, (int) (dp));
                    bmp.add(bm);
                    gridviewInit();
                    try {
                        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
                        bStream.close();
                        byte[] bytes = bStream.toByteArray();
                        String[] strBase64 = new String[1024 * 1024]; // 初始化字符串
                        strBase64[base64Index] = Base64.encodeToString(bytes, 0, bytes.length, Base64.NO_WRAP);
                        base64Index++;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } else if (drr.size() > bmp.size() && mAllImgPath.size() > bmp.size()) {
                    drr.remove(drr.size() - 1);
                    mAllImgPath.remove(mAllImgPath.size() - 1);
                }
                break;

            case RESULT_LOAD_IMAGE:
                // The cap check uses drr's size before anything is added; the per-pick limit
                // passed to the picker in showDialog keeps the total at nine.
                if (drr.size() < 9 && resultCode == RESULT_OK && null != data) {
                    mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    // Every selected path is queued for upload first; the loop below then builds
                    // one thumbnail per path.
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", mSelectPath.get(i));
                        mAllImgPath.add(baseKeyValue);
                    }
                    Log.e("6666mSelectPath", ":" + mSelectPath);
                    try {
                        for (String str : mSelectPath) {
                            // Each selected path is loaded through Bimp, encoded, framed and added
                            // to bmp. gridviewInit runs after every image, so the grid grows one
                            // tile at a time.
                            Bitmap selectedImage = Bimp.revitionImageSize(str.toString());
                            String bitmapToBase64 = Bimp.bitmapToBase64(selectedImage);
                            mBase64.add(bitmapToBase64);
                            Bitmap bm = Bimp.createFramedPhoto(480, 480, selectedImage, (int) (dp));// 加边框
                            bmp.add(bm);
                            gridviewInit();
                            // drr gets the same fixed string for every gallery image. Here it
                            // serves only for counting and for index alignment; the upload reads
                            // mAllImgPath instead.
                            drr.add(SaveFileUtils.SDPATH + ".JPEG");
                            ByteArrayOutputStream bStream = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
                            bStream.close();
                            byte[] bytes = bStream.toByteArray();
                            String[] strBase64 = new String[1024 * 1024]; // 初始化字符串
                            strBase64[base64Index] = Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT);
                            base64Index++;
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                break;

        }
    }

    //裁剪图片
    private void startPhotoZoom(Uri uri) {
        // Adds the crop output path to drr and an upload entry to mAllImgPath before the crop
        // runs, because the crop app writes straight to that file. onActivityResult removes both
        // entries again if the crop is cancelled.
        String url;
        try {
            // yyyyMMddHHmmss gives a 14-digit name, so two crops within the same second would
            // share one file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date now = new Date();
            String saveName = sdf.format(now);
            if (!SaveFileUtils.isFileExist("")) {
                SaveFileUtils.createSDDir("");//创建文件夹
            }

            url = SaveFileUtils.SDPATH + saveName + ".JPEG";
            drr.add(url);
            // drr records a path under SaveFileUtils.SDPATH, while the crop output and the upload
            // path use the fixed /sdcard/formats/ folder. The two name the same file only if
            // SDPATH is that folder.
            Uri parse = Uri.parse("file:///sdcard/formats/" + saveName + ".JPEG");
            Log.i("pathaaaaaaaawwww", parse.getPath());
            BaseKeyValue baseKeyValue = new BaseKeyValue(date + "_" + RodamString.getRandomString(8) + ".png", parse.getPath());
            mAllImgPath.add(baseKeyValue);
            // Crop request: 1:1 aspect ratio, 480x480 output written to parse in JPEG, and no
            // bitmap returned in the result data.
            Intent intent1 = new Intent("com.android.camera.action.CROP");
            intent1.setDataAndType(uri, "image/*");
            intent1.putExtra("crop", "false");
            intent1.putExtra("aspectX", 1);
            intent1.putExtra("aspectY", 1);
            intent1.putExtra("outputX", 480);
            intent1.putExtra("outputY", 480);
            intent1.putExtra("output", parse);
            intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 返回格式
            intent1.putExtra("noFaceDetection", false); // face detection
            intent1.putExtra("return-data", false);
            startActivityForResult(intent1, CUT_PHOTO_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //gridview适配器
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater listContainer;           //视图容器
        /**
         * gridviewInit sets this to 0, but getView does not read it.
         */
        private int selectedPosition = -1;// 选中的位置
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
            // Adds one tile for adding while fewer than nine images are attached: four images give
            // five tiles, nine give nine and the add tile disappears.
            if (bmp.size() < 9) {
                return bmp.size() + 1;
            } else {
                return bmp.size();
            }
        }

        /**
         * getView reads bmp directly, so items are never looked up through getItem or getItemId.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * ListView Item设置
         */
        public View getView(final int position, View view, ViewGroup parent) {
            // When the grid recycles a tile, the ViewHolder stored in the view's tag is reused, so
            // findViewById runs only for newly inflated tiles.
            ViewHolder holder = null;
            if (view == null) {
                // 获取list_item布局文件的视图
                holder = new ViewHolder();
                view = listContainer.inflate(R.layout.item_work_report_img_upload, null);
                // 获取控件对象
                holder.image = (ImageView) view
                        .findViewById(R.id.img);
                holder.btDelaete = (Button) view.findViewById(R.id.bt_delete);
                holder.btUpdloading = (Button) view.findViewById(R.id.bt_uploading);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The tile at index bmp.size() is the add tile: it shows the plus drawable and has no
            // delete button.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.report_add_img));
                holder.btDelaete.setVisibility(View.GONE);
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
                // Image tiles show a delete button only when the report is editable.
                if (getIntent().getStringExtra("isEdit").equals("0")) {//是否可编辑 :0不可编辑  其他可编辑
                    holder.btDelaete.setVisibility(View.GONE);
                } else {
                    holder.btDelaete.setVisibility(View.VISIBLE);
                }
                holder.btUpdloading.setVisibility(View.GONE);
                holder.btDelaete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recycles the bitmap and then removes the same index from all four lists,
                        // so they stay aligned. position is captured when the tile is drawn, and
                        // gridviewInit builds a new adapter, so every tile is redrawn with its new
                        // index.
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

            return view;
        }

        /**
         * Caches a tile's image and two buttons. On image tiles the upload button is hidden and
         * its listener does nothing.
         */
        public class ViewHolder {
            public ImageView image;
            public Button btDelaete, btUpdloading;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request code from the grid click is handled; results for other codes are
        // ignored.
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            // Only when the first permission was granted does the
            // chooser open.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                showDialog();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    //上传图片、文件
    @Override
    public void uploadSuccess(List<String> files) {
        // Wraps the file strings returned by the presenter in a JSON array; two files "a" and "b"
        // become ["a","b"]. It then submits with idss minus its trailing comma; idss was filled by
        // the submit tap that started the upload.
        String file = new JSONArray(files).toString();
        mWriteWorkReportDetailPresenter.submitReport(AppConstants.userToken(this), getIntent().getStringExtra("type"), mEtWorkFinished.getText().toString().trim(), mEtWorkUnfinished.getText().toString().trim(),
                mEtWorkUnfinishedReason.getText().toString(), mEtWorkSummarize.getText().toString().trim(), mEtWorkNextPlan.getText().toString().trim(), mEtWorkNeedHelp.getText().toString().trim(), file, idss.substring(0, idss.length() - 1));
    }

    @Override
    public void uploadFailed(String message) {
        ToastUtil.showToast(this, message);
        requestLoadingDialog.dismiss();
    }

    //提交汇报
    @Override
    public void submitSuccess() {
        // After a successful submit, the draft for this type is overwritten with empty text and
        // "[]" images while keeping the chosen contacts. The contacts are also stored as JSON
        // under workReportMembers in the user preferences.
        requestLoadingDialog.dismiss();
        //清除缓存的草稿内容，只保留抄送人

        ids = "";
        names = "";
        if (application.getmAZChooseContacts().size() > 0) {
            for (int i = 0; i < application.getmAZChooseContacts().size(); i++) {
                ids += application.getmAZChooseContacts().get(i).getId() + ",";
                names += application.getmAZChooseContacts().get(i).getName() + ",";
            }
            Log.e("dsdsdsdsd111111", ids.substring(0, ids.length() - 1) + "||" + names);
            ids = ids.substring(0, ids.length() - 1);
        } else {
            ids = "";
        }
        mWriteWorkReportDetailPresenter.saveReport(AppConstants.userToken(this), "", "",
                "", "", "", "", "[]", ids, mSavaType);
        //保存抄送人
        List<AZAddressBook> menberList = application.getmAZChooseContacts();
        // TypeToken gives Gson the generic List<AZAddressBook> type to serialise.
        Type typeL = new TypeToken<List<AZAddressBook>>() {
        }.getType();
        String menberStr = new GsonBuilder().create().toJson(menberList, typeL);
        Log.e("workreport2", menberStr + "//" + menberList.size());
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("workReportMembers", menberStr);
        edit.apply();
        //刷新列表
        AppConstants.getNotifyListener("WriteReportInletActivity").getDate(getIntent().getStringExtra("type"), null);
        finish();
    }

    @Override
    public void submitFailed(String message) {
        ToastUtil.showToast(this, message);
        requestLoadingDialog.dismiss();
    }

    //汇报详情展示
    @Override
    public void showDetailSuccess(String userId, String finishedwork, String unfinishedwork, String unfinishedreason, String summary, String tomorrow, String needhelp, List<String> photos, List<AZAddressBook> ccUser, List<String> ccUserId, List<DailyWorkReportRecordCommentReplyList> reportReplyList) {
        // Fills the read-only screen. It runs again after each added comment or reply, so each
        // list gets a new adapter and layout manager every time.
        mEtWorkFinished.setText(finishedwork);
        mEtWorkUnfinished.setText(unfinishedwork);
        mEtWorkUnfinishedReason.setText(unfinishedreason);
        mEtWorkSummarize.setText(summary);
        mEtWorkNextPlan.setText(tomorrow);
        mEtWorkNeedHelp.setText(needhelp);
        // isUserId becomes "1" when the report's user id matches the logged-in user. It is passed
        // to the comment adapter.
        String isUserId = "0";//0是不是 1是
        if (userId.equals(AppConstants.userId(this))) {
            isUserId = "1";
        }
        //照片列表
        WorkReportDetailImgAdapter workReportDetailImgAdapter = new WorkReportDetailImgAdapter(this, photos);
        //判断大小
        int spanCount = 3;
        if (photos.size() == 0) {
            spanCount = 1;
        } else if (photos.size() > 0 && photos.size() <= 2) {
            spanCount = photos.size();
        }
        // Vertical scrolling is turned off for this list and for the member and comment lists
        // below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRclvImgs.setLayoutManager(gridLayoutManager);
        mRclvImgs.setAdapter(workReportDetailImgAdapter);
        //抄送人列表
        mWriteWorkReportMenbersAdapter = new WriteWorkReportMenbersAdapter(this, application, ccUser, "0", ccUserId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclvMembers.setLayoutManager(layoutManager);
        mRclvMembers.setAdapter(mWriteWorkReportMenbersAdapter);
        //点评列表
        DailyWorkReportRecordCommentAdapter dailyWorkReportRecordCommentAdapter = new DailyWorkReportRecordCommentAdapter(this, reportReplyList, isUserId);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        if (!mDecorationAdded) {
            mRclvCommentReply.addItemDecoration(new MyDecoration(this, 0, 1, R.color.background));
            mDecorationAdded = true;
        }
        mRclvCommentReply.setLayoutManager(layoutManager2);
        mRclvCommentReply.setAdapter(dailyWorkReportRecordCommentAdapter);
        dailyWorkReportRecordCommentAdapter.setOnItemBtClickListener(new DailyWorkReportRecordCommentAdapter.OnItemBtClickListener() {
            @Override
            public void onItemClick(int position, String id, String userName, String commentContent) {
                // Builds a reply popup that shows the tapped comment's author and text. The id
                // from that comment row is the one sent with the reply.
                mDailyWorkDetailReplyPop = new DailyWorkDetailReplyPop(WriteWorkReportDetailActivity.this, userName, commentContent);
                //给条目中的控件绑定点击事件
                mDailyWorkDetailReplyPop.setOnItemClickListener(new DailyWorkDetailReplyPop.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v, String content) {
                        switch (v.getId()) {
                            case R.id.iv_back_pop:
                                mDailyWorkDetailReplyPop.dismiss();
                                mIvBg.setVisibility(View.GONE);
                                View view = getWindow().peekDecorView();//隐藏键盘
                                if (view != null) {
                                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
                                }
                                break;
                            case R.id.tv_add:
                                if (content.equals("")) {
                                    ToastUtil.showToast(WriteWorkReportDetailActivity.this, "请输入回复内容");
                                } else {
                                    requestLoadingDialog.show();
                                    mWriteWorkReportDetailPresenter.addReply(AppConstants.userToken(WriteWorkReportDetailActivity.this), id, content);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                // The same backdrop pattern as the comment popup: mIvBg shows while the popup is
                // open and the dismiss listener hides it.
                mDailyWorkDetailReplyPop.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                mIvBg.setVisibility(View.VISIBLE);
                mDailyWorkDetailReplyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mIvBg.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    @Override
    public void showDetailFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    //领导信息展示
    @Override
    public void showLeaderInfoSuccess(List<AZAddressBook> leaderList) {
        // Keeps the presenter's list itself rather than a copy. Until this callback arrives the
        // list is empty, and submit uses only the chosen contacts.
        this.mLeaderList = leaderList;
    }

    @Override
    public void showLeaderInfoFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    //保存到缓存成功
    @Override
    public void saveSuccess(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void saveFailed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void getSaveSuccess(String todaywork, String untodaywork, String untodayreason, String summary, String tomorrowplan, String help, List<AZAddressBook> cus) {
        // Restores a saved draft into the inputs. It adds the draft's recipients to the shared
        // MyApplication list, which both submit and save read.
        mEtWorkFinished.setText(todaywork);
        mEtWorkUnfinished.setText(untodaywork);
        mEtWorkUnfinishedReason.setText(untodayreason);
        mEtWorkSummarize.setText(summary);
        mEtWorkNextPlan.setText(tomorrowplan);
        mEtWorkNeedHelp.setText(help);
        //抄送人
        application.addAllData(cus);
        mWriteWorkReportMenbersAdapter = new WriteWorkReportMenbersAdapter(this, application, cus, "1");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclvMembers.setLayoutManager(layoutManager);
        mRclvMembers.setAdapter(mWriteWorkReportMenbersAdapter);
    }

    /**
     * When no draft can be fetched, the form keeps its empty inputs and no message is shown.
     */
    @Override
    public void getSaveFailed(String message) {
    }

    //添加评论
    @Override
    public void addCommentSuccess(String message) {
        // Closes the popup and reloads the detail, which rebuilds the comment list with the new
        // entry.
        ToastUtil.showToast(this, message);
        requestLoadingDialog.dismiss();
        mDailyWorkDetailCommentPop.dismiss();
        mIvBg.setVisibility(View.GONE);
        mWriteWorkReportDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void addCommentFailed(String message) {
        // On failure the popup and backdrop close as well, so the typed comment is not kept.
        ToastUtil.showToast(this, message);
        requestLoadingDialog.dismiss();
        mDailyWorkDetailCommentPop.dismiss();
        mIvBg.setVisibility(View.GONE);
    }

    //回复评论
    @Override
    public void addReplySuccess(String message) {
        ToastUtil.showToast(this, message);
        requestLoadingDialog.dismiss();
        mDailyWorkDetailReplyPop.dismiss();
        mIvBg.setVisibility(View.GONE);
        mWriteWorkReportDetailPresenter.showDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void addReplyFailed(String message) {
        ToastUtil.showToast(this, message);
        requestLoadingDialog.dismiss();
        mDailyWorkDetailReplyPop.dismiss();
        mIvBg.setVisibility(View.GONE);
    }

    @Override
    public void failureToken(String message) {
        // An invalid token dismisses the loading dialog, shows the message and passes control to
        // ExitUtil.exit.
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    //修改抄送人后 从通讯录返回的数据
    @Override
    public void getDate(String type, Object date) {
        // Only the workReportMembers key is handled, and date must be a JSON array string of
        // objects with name, id and logo. A missing key or bad JSON is caught and printed, and the
        // member list stays as it was.
        if (type.equals("workReportMembers")) {
            List<AZAddressBook> azChooseContacts = new ArrayList<>();
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(date.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    // Only name, id and logo are filled; the other AZAddressBook arguments are
                    // empty strings.
                    azChooseContacts.add(new AZAddressBook(jsonObject.getString("name"), jsonObject.getString("id"), "", "", jsonObject.getString("logo"), "", ""));
                }

                mWriteWorkReportMenbersAdapter = new WriteWorkReportMenbersAdapter(this, application, azChooseContacts, "1");
                LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRclvMembers.setLayoutManager(layoutManager);
                mRclvMembers.setAdapter(mWriteWorkReportMenbersAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
