/*
 * Runs the group chat screen: it shows the conversation's messages, sends text, voice, image and
 * video messages, and offers recall, @mentions and group management. Startup is a chain of
 * presenter calls: getWebInfo resolves the session id, chatWebInfoSuccess loads page 1, and
 * success builds a new adapter and wires its item listeners. Text goes straight to sendMessage.
 * Media is first uploaded with mMessageType set, and uploadSuccess then sends the first returned
 * URL. After a send, a recall or a matching "success" event from getDate, page 1 is reloaded,
 * while pull-to-refresh prepends older pages.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.IMGroupChatMessageListAdapter;
import com.belvovio.propro.propro.bean.IMAudioMsgBody;
import com.belvovio.propro.propro.bean.IMChatMessageList;
import com.belvovio.propro.propro.dialog.ChatMoreDialog;
import com.belvovio.propro.propro.dialog.ImgDialog;
import com.belvovio.propro.propro.view.chat.MediaManager;
import com.belvovio.propro.propro.view.chat.RecordButton;
import com.belvovio.propro.propro.view.chat.StateButton;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.chat.ChatUiHelper;
import com.belvovio.propro.util.chat.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatMessageActivity extends BaseActivity implements View.OnClickListener, GroupChatMessageView, SwipeRefreshLayout.OnRefreshListener, IDNotifyListener {
    /**
     * 请求相机
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private List<IMChatMessageList> mImChatMessageLists;
    /** 会话 ID */
    private String mSessionId = "";
    /** 页码 */
    private int page = 1;
    /** 每页数据大小 */
    private String pageSize = "15";
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rv_chat_list)
    RecyclerView mRvChat;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.bottom_layout)
    RelativeLayout mRlBottomLayout;
    @Bind(R.id.ivAdd)
    ImageView mIvAdd;
    @Bind(R.id.ivEmo)
    ImageView mIvEmo;
    @Bind(R.id.btn_send)
    StateButton mBtnSend;
    @Bind(R.id.ivAudio)
    ImageView mIvAudio;
    @Bind(R.id.btnAudio)
    RecordButton mBtnAudio;
    @Bind(R.id.rlEmotion)
    LinearLayout mLlEmotion;
    @Bind(R.id.llAdd)
    LinearLayout mLlAdd;
    @Bind(R.id.swipe_chat)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.tv_contact)
    TextView mTvContact;
    @Bind(R.id.llContent)
    LinearLayout mLlContent;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    /** 消息类型 */
    private String mMessageType = "1";
    /**
     * Created in onCreate with this activity as both context and view, and every result comes back
     * through the GroupChatMessageView callbacks below.
     */
    private GroupChatMessagePresenter mChatMessagePresenter;
    private IMGroupChatMessageListAdapter mImGroupChatMessageListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_massage);
        ButterKnife.bind(this);
        // Registered under this key so that events sent to "GroupChatMessageActivity" reach
        // getDate, which handles new-message and @member events.
        AppConstants.setNotifyListener("GroupChatMessageActivity", this);
        mIvBack.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mChatMessagePresenter = new GroupChatMessagePresenter(this, this);
        // The targetId extra identifies the conversation, and the answer arrives in
        // chatWebInfoSuccess or chatWebInfoFailed, which starts the first page load.
        mChatMessagePresenter.getWebInfo(AppConstants.imToken(this), AppConstants.imObjectId(this), getIntent().getStringExtra("targetId"));
        initChatUi();
    }

    private String date;

    /**
     * Called from success each time a new adapter is built, because the listeners belong to the
     * adapter and would be lost when it is replaced.
     */
    private void initContent() {
        mImGroupChatMessageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivPlay://播放视频
                        Intent intent = new Intent(GroupChatMessageActivity.this, JCVideoPlayActivity.class);
                        intent.putExtra("videoUrl", mImGroupChatMessageListAdapter.getItem(position).getMediaUrl());
                        startActivity(intent);
                        break;
                    case R.id.bivPic://显示大图
                        new ImgDialog(GroupChatMessageActivity.this, mImGroupChatMessageListAdapter.getItem(position).getMediaUrl()).show();
                        break;
                    case R.id.rlAudio://播放声音
                        // A message counts as sent by this user when its fromId equals this user's
                        // IM object id, and that choice selects the right-hand or left-hand
                        // animation.
                        final boolean isSend = mImGroupChatMessageListAdapter.getItem(position).getFromId().equals(AppConstants.imObjectId(GroupChatMessageActivity.this));
                        // A non-null ivAudio means some clip icon is animating. A tap on any audio
                        // item while one is set stops the playing clip, resets that icon to its still
                        // frame and clears the field; no new clip starts.
                        if (ivAudio != null) {//停止播放
                            MediaManager.release();
                            if (mAudioIsSend) {
                                ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                            } else {
                                ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                            }
                            ivAudio = null;
                        } else {
                            // The icon is looked up inside the tapped rlAudio view and kept in the
                            // field, so the stop branch and the completion callback can both reset
                            // it.
                            ivAudio = (ImageView) view.findViewById(R.id.ivAudio);
                            // Saved so that a later tap, which goes through the stop branch, picks
                            // the still frame for the correct side.
                            mAudioIsSend = isSend;
                            if (isSend) {
                                ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
                            } else {
                                ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                            }
                            // The cast only works because both backgrounds set just above are
                            // animation lists.
                            final AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                            animationDrawable.start();
                            // An rlAudio item's body must be an IMAudioMsgBody for this cast to
                            // succeed, and its audio URL is what gets played.
                            MediaManager.playSound(GroupChatMessageActivity.this, ((IMAudioMsgBody) mImGroupChatMessageListAdapter.getData().get(position).getMsgBody()).getAudioUrl(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    //播放Audio完成后修改图片
                                    if (ivAudio != null) {
                                        if (isSend) {
                                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                                        } else {
                                            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                                        }
                                    }
                                    ivAudio = null;
                                    MediaManager.release();
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Returns true for every child id, including ones with no case, so a long press is always
        // consumed.
        mImGroupChatMessageListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.chat_item_header://头像
                        Log.e("immmmmm", "长按头像@");
                        // Appends "@name " at the end, so "hi" becomes "hi@Li " for the name "Li".
                        // The trimmed text then ends in the name rather than "@", so the
                        // TextWatcher does not open the member picker.
                        mEtContent.setText(mEtContent.getText().toString()+"@"+mImGroupChatMessageListAdapter.getItem(position).getFromObject().getObjectName()+" ");
                        mEtContent.setSelection(mEtContent.getText().toString().length());
                        break;
                    case R.id.chat_item_content_text:
                        Log.e("immmmmm", "长按消息" + mImGroupChatMessageListAdapter.getItem(position).getMessageId());
                        myPopupMenu(view, mImGroupChatMessageListAdapter.getItem(position).getMessageId());
                        break;
                    case R.id.bivPic:
                        Log.e("immmmmm", "长按图片视频");
                        myPopupMenu(view, mImGroupChatMessageListAdapter.getItem(position).getMessageId());
                        break;
                    case R.id.rlAudio:
                        Log.e("immmmmm", "长按音频");
                        myPopupMenu(view, mImGroupChatMessageListAdapter.getItem(position).getMessageId());
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Shows the long-press menu for one message. Only the item titled "撤回" does anything: it asks
     * the presenter to withdraw messageId, and messageWithdrawSuccess then reloads page 1.
     */
    private void myPopupMenu(View view, final String messageId) {
        // 构造PopupMenu对象，第二个参数为PopupMenu依附的View，一般是点击的按钮
        PopupMenu popup = new PopupMenu(this, view);
        // 调用该方法通过菜单的ID把菜单资源加载到PopupMenu中
        popup.getMenuInflater().inflate(R.menu.menu_im_long_click, popup.getMenu());
        // 为PopupMenu设置菜单项点击监听
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Matches on the visible title, not the item id, so this string must stay
                // identical to the title in menu_im_long_click.
                if (item.getTitle().toString().equals("撤回")) {
                    mChatMessagePresenter.messageWithdraw(AppConstants.imToken(GroupChatMessageActivity.this), messageId);

                }
                return true;
            }
        });
        // 调用PopupMenu的show方法显示PopupMenu
        popup.show();
    }

    /**
     * Shared by the tap handler and the playback completion callback, and null means no clip icon
     * is animating.
     */
    private ImageView ivAudio;//Audio播放图标
    /** Whether the clip whose icon is in ivAudio was sent by this user. */
    private boolean mAudioIsSend;

    @SuppressLint("ClickableViewAccessibility")
    private void initChatUi() {
        mIvMore.setVisibility(View.VISIBLE);
        mTvContact.setText(getIntent().getStringExtra("contact"));
        // The group's object id, used for the member picker, the group-info check, and dissolving
        // or quitting the group.
        mGroupObjectId = getIntent().getStringExtra("objectId");
        Date today = new Date();
        date = new SimpleDateFormat("yyyy-MM-dd").format(today);
        // The helper is given every input-area view so it can toggle the emoji, add and audio
        // panels and the keyboard, and the touch listener below uses it to collapse them.
        final ChatUiHelper mUiHelper = ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(mLlContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mIvEmo)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio)
                .bindEmojiData();
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //列表底部上移（如软键盘弹出）时滚动到最新消息
                if (bottom < oldBottom) {
                    // Posted so the scroll runs after the new layout is done, and the check inside
                    // is needed because the adapter only exists once the first page has arrived.
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mImGroupChatMessageListAdapter != null && mImGroupChatMessageListAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mImGroupChatMessageListAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

        // Any touch on the list closes the panels, the keyboard and the input focus and resets the
        // emoji icon. Returning false lets the list still scroll.
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mEtContent.clearFocus();
                mIvEmo.setImageResource(R.mipmap.ic_emoji);
                return false;
            }
        });

        // Sends the recording only if its file exists on disk.
        mBtnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

            @Override
            public void onFinishedRecord(String audioPath, int time) {
                LogUtil.d("录音结束回调");
                File file = new File(audioPath);
                if (file.exists()) {
                    sendAudioMessage(audioPath, time);
                }
            }
        });

        // Sends the recording only if its file exists on disk.
        mBtnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

            @Override
            public void onFinishedRecord(String audioPath, int time) {
                LogUtil.d("录音结束回调");
                File file = new File(audioPath);
                if (file.exists()) {
                    sendAudioMessage(audioPath, time);
                }
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Opens the member picker whenever the trimmed text ends in "@", and the chosen
                // member comes back through getDate as "@member". For example, deleting the
                // trailing space from "hi @ " leaves "hi @", which opens the picker again.
                String trim = mEtContent.getText().toString().trim();
                if (trim.length() > 0) {
                    if (trim.substring(trim.length() - 1).equals("@")) {
                        Intent intent = new Intent(GroupChatMessageActivity.this, GroupMemberActivity.class);
                        intent.putExtra("objectId", mGroupObjectId);
                        intent.putExtra("type", "@");
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Stops any voice clip before the activity is torn down.
        MediaManager.release();
        super.onDestroy();
        // Asks the listener registered as "MainIMFragment" to refresh when the chat closes.
        AppConstants.getNotifyListener("MainIMFragment").getDate("refresh", null);
    }

    /** 群聊Id */
    private String mGroupObjectId = "";

    @Override
    public void onClick(View v) {
        // Handles only the back and more icons, which onCreate registers directly. The
        // ButterKnife-bound views go to onViewClicked.
        if (v == mIvBack) {
            //隐藏软键盘
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }
        if (v == mIvMore) {
            new ChatMoreDialog(this, new ChatMoreDialog.DialogListener() {
                @Override
                public void refreshUI(String text, String type) {
                    // "1" opens the member screen in addManage mode. "2" asks for the group info,
                    // and checkGroupInfoSuccess then either dissolves the group or quits it.
                    if (text.equals("1")) {
                        Intent intent = new Intent(GroupChatMessageActivity.this, GroupMemberActivity.class);
                        intent.putExtra("objectId", mGroupObjectId);
                        intent.putExtra("type", "addManage");
                        startActivity(intent);
                    } else if (text.equals("2")) {
                        mChatMessagePresenter.checkGroupInfo(AppConstants.imToken(GroupChatMessageActivity.this), mGroupObjectId);
                    }
                }
            }).show();
        }

    }

    @OnClick({R.id.btn_send, R.id.rlPhoto, R.id.rlVideo, R.id.rlLocation, R.id.rlFile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send://发送文字消息
                // The text is sent as typed, untrimmed, and the field is cleared right after the
                // request is issued rather than on sendSuccess.
                sendTextMsg(mEtContent.getText().toString());
                mEtContent.setText("");
                break;
            case R.id.rlPhoto:
                // Allows at most one image minus those already in drr, so the value is 1 when drr
                // is empty.
                int maxSelectCount = 1 - drr.size();
                Intent intent = new Intent(GroupChatMessageActivity.this, MultiImageSelectorActivity.class);
                // 是否显示调用相机拍照
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // 最大图片选择数量
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxSelectCount);
                // 设置模式 (支持 单选/MultiImageSelectorActivity.MODE_SINGLE 或者 多选/MultiImageSelectorActivity.MODE_MULTI)
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                break;
            case R.id.rlVideo:
                // Video capture needs mounted external storage and the camera permission. If the
                // permission is missing it is requested, and onRequestPermissionsResult resumes
                // with video().
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        video();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                                RESULT_CODE_STARTCAMERA);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                }
                break;
            // Location and file taps have no action.
            case R.id.rlLocation:
                break;
            case R.id.rlFile:
                break;
        }

    }

    /**
     * onActivityResult switches on these codes to tell image picks from video captures.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VEDIO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;
    private String mMediaUrl = "";
    private String mText = "";
    private String mAudioPath = "";
    private String mAudioUrl = "";
    /**
     * Entries already chosen. Its size caps the picker's count and gates the image result.
     */
    public List<String> drr = new ArrayList<>();
    private String imgPath = "";
    private String imgUrl = "";

    /**
     * Records at most 20 seconds at quality 1, the higher of the two qualities, and the result is
     * handled under REQUEST_CODE_VEDIO.
     */
    private void video() {
        //调用系统相机录像
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //限制时长
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
        //限制视频清晰度（0.低，1.高）
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, REQUEST_CODE_VEDIO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts recording only if the first result for the camera request is a grant, and
        // otherwise does nothing.
        if (requestCode == RESULT_CODE_STARTCAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            video();
        }
    }

    @Override//加载更多
    public void onRefresh() {
        // The page number is raised before the request, so the first pull after the initial load
        // asks for page 2, and successLoadMore prepends the result.
        page += 1;
        mChatMessagePresenter.loadMoreIMChatList(AppConstants.imToken(this), mSessionId, page + "", pageSize);

    }

    /**
     * 发送文字消息
     */
    private void sendTextMsg(String text) {
        // Text uses its own type "1" and leaves mMessageType untouched, because it needs no
        // upload.
        String messageType = "1";
        mChatMessagePresenter.sendMessage(AppConstants.imToken(this), mSessionId, messageType, text, "");
    }

    /** 视频媒体服务器地址 */
    private String mVideoUrl = "";
    /** 视频媒体本地路径 */
    private String mVideoPath = "";

    /**
     * 发送音频消息
     */
    private void sendAudioMessage(String audioPath, int time) {
        // mMessageType must keep this value until uploadSuccess reads it. Another audio, image or
        // video send started before then would overwrite it. The loop runs once and builds a
        // one-file list.
        mMessageType = "2";
        mAudioPath = audioPath;
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            File f = new File(mAudioPath);
            files.add(f);
        }
        // Uploads are authorised with the user token, while messaging calls use the IM token.
        mChatMessagePresenter.upload(AppConstants.userToken(this), files);

    }

    /**
     * Reads the field imgPath rather than the parameter. onActivityResult sets the field just
     * before calling, so both hold the same path. The type is "3".
     */
    private void sendImageMessage(String imgPath) {
        mMessageType = "3";
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            File f = new File(this.imgPath);
            files.add(f);
        }
        mChatMessagePresenter.upload(AppConstants.userToken(this), files);

    }

    /**
     * Marks the pending upload as type "4" and uploads the single file at the given path.
     */
    private void sendVideoMessage(String mVideoPath) {
        mMessageType = "4";
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            File f = new File(mVideoPath);
            files.add(f);
        }
        mChatMessagePresenter.upload(AppConstants.userToken(this), files);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE:
                //选择照片的返回
                if ((resultCode == RESULT_OK)) {
                    // Only the first selected path is used, and only while drr is still below one
                    // entry and the result carries data.
                    if (drr.size() < 1 && data != null) {
                        // 获取返回的图片列表
                        imgPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(0);
                        sendImageMessage(imgPath);
                    }
                }
                break;
            case REQUEST_CODE_VEDIO:
                if (resultCode == RESULT_OK) {
                    // The capture result is a content Uri. Its DATA column in the first row gives
                    // the file path to upload.
                    Uri uri = data.getData();
                    Log.e("videoo111", "onActivityResult: " + uri.toString());
                    Log.e("videoo222", uri.getPath());
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        /**拿到路径  */
                        if (cursor.moveToNext()) {
                            mVideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                            sendVideoMessage(mVideoPath);
                        }
                        cursor.close();
                    }
                }
                break;
        }
    }

    @Override//上传文件成功
    public void uploadSuccess(List<String> urlList) {
        // Sends the first uploaded URL with empty text and the type stored before the upload.
        mChatMessagePresenter.sendMessage(AppConstants.imToken(this), mSessionId, mMessageType, "", urlList.get(0));
    }

    @Override//文件上传失败
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void success(List<IMChatMessageList> imChatMessageListList) {
        // Each call builds a fresh adapter and scrolls to its last item, for example position 14
        // for a page of 15. Sends, recalls and incoming messages therefore all rebuild the list
        // from page 1.
        mImChatMessageLists = imChatMessageListList;
        Log.e("im", imChatMessageListList.size() + "");

        mImGroupChatMessageListAdapter = new IMGroupChatMessageListAdapter(this, imChatMessageListList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(linearLayoutManager);
        mRvChat.setAdapter(mImGroupChatMessageListAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mRvChat.scrollToPosition(mImGroupChatMessageListAdapter.getItemCount() - 1);
        initContent();
    }

    @Override
    public void successLoadMore(List<IMChatMessageList> imChatMessageListList) {
        // Older messages are inserted at position 0, above those already shown, and the refresh
        // spinner is stopped.
        mImGroupChatMessageListAdapter.addData(0, imChatMessageListList);
        mSwipeRefresh.setRefreshing(false);
    }


    @Override
    public void sendSuccess() {
        // Resetting the page to 1 and reloading shows the new message, and success rebuilds the
        // list.
        page = 1;
        mChatMessagePresenter.getIMChatList(AppConstants.imToken(this), mSessionId, page + "", pageSize);
    }

    @Override
    public void sendFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void checkGroupInfoSuccess(String MemberOwnerId) {
        String imObjectId = AppConstants.imObjectId(this);
        // The group owner dissolves the group, and any other member quits it.
        if (MemberOwnerId.equals(imObjectId)) {
            mChatMessagePresenter.dissolveGroup(AppConstants.imToken(this), mGroupObjectId);
        } else {
            mChatMessagePresenter.quitGroup(AppConstants.imToken(this), mGroupObjectId);
        }
    }

    @Override
    public void checkGroupInfoFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void dissolveSuccess() {
        // The main IM list is refreshed before this screen closes.
        AppConstants.getNotifyListener("MainIMFragment").getDate("refresh", null);
        finish();
    }

    @Override
    public void dissolveFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void chatWebInfoSuccess(String id) {
        // The session id must be stored before the first page is requested, because later sends
        // and refreshes reuse it.
        mSessionId = id;
        page = 1;
        mChatMessagePresenter.getIMChatList(AppConstants.imToken(this), id, page + "", pageSize);
    }

    @Override
    public void chatWebInfoFailed(String msg) {
        ToastUtil.showToast(this, msg);

    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void messageWithdrawSuccess() {
        page = 1;
        mChatMessagePresenter.getIMChatList(AppConstants.imToken(this), mSessionId, page + "", pageSize);
    }

    @Override
    public void messageWithdrawFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        // An invalid token shows its message and then hands off to ExitUtil.exit.
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String date, Object data) {
        // A "success" event carries a JSON string. The list reloads only when its targetId is this
        // group's.
        if (date.equals("success")) {
            // data must be non-null here, because toString is called before parsing.
            Log.e("imchatGroup", data.toString());
            try {
                JSONObject object = new JSONObject(data.toString());
                Log.e("imchatGroup222", object.getString("targetId") + "///" + getIntent().getStringExtra("targetId"));
                if (object.getString("targetId").equals(getIntent().getStringExtra("targetId"))) {
                    page = 1;
                    mChatMessagePresenter.getIMChatList(AppConstants.imToken(this), mSessionId, page + "", pageSize);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (date.equals("@member")) {
            // The member text is appended with a trailing space, and the cursor is moved to the
            // end.
            mEtContent.setText(mEtContent.getText().toString() + data.toString() + " ");
            mEtContent.setSelection(mEtContent.getText().toString().length());
        }
    }
}
