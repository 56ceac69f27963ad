/*
 * Runs a one-to-one chat screen through ChatMessagePresenter, whose results come back through the
 * ChatMessageView callbacks. Loading is a chain: onCreate asks for the session info,
 * chatWebInfoSuccess stores the session id and loads page 1, and success builds a new adapter and
 * attaches the item listeners. A successful send, a recall and a pushed message for this session
 * each reload page 1, while pull-to-refresh fetches the next page and puts it on top. Voice,
 * picture and video files are uploaded first, and uploadSuccess then sends the returned URL as a
 * message of the type remembered in mMessageType.
 */
package com.belvovio.propro.propro.w_im;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.IMChatMessageListAdapter;
import com.belvovio.propro.propro.bean.IMAudioMsgBody;
import com.belvovio.propro.propro.bean.IMChatMessageList;
import com.belvovio.propro.propro.dialog.ImgDialog;
import com.belvovio.propro.propro.view.chat.MediaManager;
import com.belvovio.propro.propro.view.chat.RecordButton;
import com.belvovio.propro.propro.view.chat.StateButton;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.chat.ChatUiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import static com.belvovio.propro.propro.w_im.group_chat.GroupChatMessageActivity.REQUEST_CODE_IMAGE;
import static com.belvovio.propro.propro.w_im.group_chat.GroupChatMessageActivity.REQUEST_CODE_VEDIO;

/**
 * 单聊: the one-to-one chat with a colleague ("contact" is the title, "targetId" the colleague's
 * IM id). The session is looked up first, then its messages are loaded; text, voice, a picture or
 * a video can be sent, and my own messages can be recalled by a long press.
 */
public class ChatMessageActivity extends BaseActivity implements ChatMessageView, SwipeRefreshLayout.OnRefreshListener, IDNotifyListener, View.OnClickListener {
    /**
     * Request code for the camera permission asked before recording video.
     * onRequestPermissionsResult matches on it to retry the recording.
     */
    private static final int RESULT_CODE_STARTCAMERA = 1000;
    private ImageView mIvBack;
    private RecyclerView mRvChat;
    private EditText mEtContent;
    private RelativeLayout mRlBottomLayout;
    private ImageView mIvAdd;
    private ImageView mIvEmo;
    private StateButton mBtnSend;
    private ImageView mIvAudio;
    private RecordButton mBtnAudio;
    private LinearLayout mLlEmotion;
    private LinearLayout mLlAdd;
    private SwipeRefreshLayout mSwipeRefresh;
    private TextView mTvContact;
    private LinearLayout mLlContent;

    private ChatMessagePresenter mChatMessagePresenter;
    private IMChatMessageListAdapter mImChatMessageListAdapter;
    /** 会话 ID */
    private String mSessionId = "";
    /**
     * The page last requested. It is reset to 1 on every full reload and raised by one on each
     * pull-to-refresh; it and pageSize go to the presenter as strings, together with mSessionId,
     * which stays empty until chatWebInfoSuccess stores it.
     */
    private int page = 1;
    private String pageSize = "15";
    /** 消息类型 */
    private String mMessageType = "1";
    /**
     * The icon of the voice message now playing, or null when nothing plays. mAudioIsSend records
     * whether that message is mine, so the icon is reset to the static frame facing the correct
     * side.
     */
    private ImageView ivAudio;
    private boolean mAudioIsSend;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_massage);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRvChat = (RecyclerView) findViewById(R.id.rv_chat_list);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mRlBottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        mIvAdd = (ImageView) findViewById(R.id.ivAdd);
        mIvEmo = (ImageView) findViewById(R.id.ivEmo);
        mBtnSend = (StateButton) findViewById(R.id.btn_send);
        mIvAudio = (ImageView) findViewById(R.id.ivAudio);
        mBtnAudio = (RecordButton) findViewById(R.id.btnAudio);
        mLlEmotion = (LinearLayout) findViewById(R.id.rlEmotion);
        mLlAdd = (LinearLayout) findViewById(R.id.llAdd);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_chat);
        mTvContact = (TextView) findViewById(R.id.tv_contact);
        mLlContent = (LinearLayout) findViewById(R.id.llContent);
        // Registers this screen for pushed events under this key. onDestroy clears the entry, so
        // getDate is only called while the screen exists.
        AppConstants.setNotifyListener("ChatMessageActivity", this);
        mTvContact.setText(getIntent().getStringExtra("contact"));
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing, and only if the window's decor view
                // already exists.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });
        mChatMessagePresenter = new ChatMessagePresenter(this, this);
        // This call only fetches the session. The messages are loaded by chatWebInfoSuccess once
        // the session id is known.
        mChatMessagePresenter.getWebInfo(AppConstants.imToken(this), AppConstants.imObjectId(this), getIntent().getStringExtra("targetId"));
        findViewById(R.id.rlPhoto).setOnClickListener(this);
        findViewById(R.id.rlVideo).setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        initChatUi();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initChatUi() {
        // Binds the helper to the input bar's views. The helper is final because the list's touch
        // listener below also uses it.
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
        mRvChat.setLayoutManager(new LinearLayoutManager(this));
        mSwipeRefresh.setOnRefreshListener(this);
        // Touching the list closes the emoji and add panels and the keyboard and resets the emoji
        // icon. Returning false lets the list still handle the touch and scroll.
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
        mBtnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                // Only a recording whose file exists is uploaded, as message type 2; otherwise
                // nothing is sent.
                if (new File(audioPath).exists()) {
                    upload("2", audioPath);
                }
            }
        });
    }

    /**
     * Every successful load creates a new adapter, so success calls this each time to attach the
     * click and long-click listeners to it.
     */
    private void initContent() {
        mImChatMessageListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IMChatMessageList item = mImChatMessageListAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ivPlay://播放视频
                        Intent intent = new Intent(ChatMessageActivity.this, JCVideoPlayActivity.class);
                        intent.putExtra("videoUrl", item.getMediaUrl());
                        startActivity(intent);
                        break;
                    case R.id.bivPic://显示大图
                        new ImgDialog(ChatMessageActivity.this, item.getMediaUrl()).show();
                        break;
                    case R.id.rlAudio://播放声音
                        // A message is mine when its sender id equals my IM id. That choice
                        // selects the right-facing or left-facing animation.
                        final boolean isSend = item.getFromId().equals(AppConstants.imObjectId(ChatMessageActivity.this));
                        ImageView tapped = (ImageView) view.findViewById(R.id.ivAudio);
                        // A voice message that is already playing is stopped first: its icon gets
                        // the static frame and the player is released. Tapping the same message
                        // again therefore only stops it. For example, tapping A plays A, tapping A
                        // again stops it, and tapping B while A plays stops A and starts B.
                        if (ivAudio != null) {
                            ivAudio.setBackgroundResource(mAudioIsSend ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
                            MediaManager.release();
                            boolean sameItem = ivAudio == tapped;
                            ivAudio = null;
                            if (sameItem) {
                                break;
                            }
                        }
                        if (ivAudio == null) {
                            ivAudio = tapped;
                            mAudioIsSend = isSend;
                            // The animated drawable becomes the background and is started.
                            // playSound then plays the message body's audio URL.
                            ivAudio.setBackgroundResource(isSend ? R.drawable.audio_animation_right_list : R.drawable.audio_animation_left_list);
                            ((AnimationDrawable) ivAudio.getBackground()).start();
                            MediaManager.playSound(ChatMessageActivity.this, ((IMAudioMsgBody) item.getMsgBody()).getAudioUrl(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // ivAudio may already be null when a tap stopped the playback.
                                    // The player is released either way.
                                    if (ivAudio != null) {
                                        ivAudio.setBackgroundResource(isSend ? R.mipmap.audio_animation_list_right_3 : R.mipmap.audio_animation_list_left_3);
                                        ivAudio = null;
                                    }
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
        mImChatMessageListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The message id is read when the long press happens and captured for the menu
                // callback.
                final String messageId = mImChatMessageListAdapter.getData().get(position).getMessageId();
                PopupMenu popup = new PopupMenu(ChatMessageActivity.this, view);
                popup.getMenuInflater().inflate(R.menu.menu_im_long_click, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Recall is matched by the menu item's title text. Any other item does
                        // nothing, but the click is still consumed.
                        if (item.getTitle().toString().equals("撤回")) {
                            mChatMessagePresenter.messageWithdraw(AppConstants.imToken(ChatMessageActivity.this), messageId);
                        }
                        return true;
                    }
                });
                popup.show();
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send://发送文字消息
                final String textType = "1";
                // Sends the field's text as type 1 with an empty media URL, then clears the field
                // without waiting for the result. sendSuccess reloads the list.
                mChatMessagePresenter.sendMessage(AppConstants.imToken(this), mSessionId, textType, mEtContent.getText().toString(), "");
                mEtContent.setText("");
                break;
            case R.id.rlPhoto:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                // At most one picture can be chosen. onActivityResult uploads the first selected
                // path as type 3.
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                startActivityForResult(intent, REQUEST_CODE_IMAGE);
                break;
            case R.id.rlVideo:
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // Recording is limited to 20 seconds, and a quality of 1 asks for high
                        // quality.
                        video.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 20);
                        video.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(video, REQUEST_CODE_VEDIO);
                    } else {
                        // Without camera permission it is requested. onRequestPermissionsResult
                        // repeats this click once the permission is granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "sdcard已拔出，不能选择照片", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_CODE_STARTCAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Calls onClick with the video view again so recording starts. A denial does nothing,
            // with no message.
            onClick(findViewById(R.id.rlVideo));
        }
    }

    /**
     * Uploads one voice, picture or video file; its URL is then sent as a message of that type.
     */
    private void upload(String messageType, String path) {
        // The type is stored because uploadSuccess receives only URLs; it is "2" for voice, "3"
        // for a picture and "4" for a video, while text sends pass "1" directly. The file upload
        // uses the user token, whereas the message calls use the IM token.
        mMessageType = messageType;
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        mChatMessagePresenter.upload(AppConstants.userToken(this), files);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera, or one that returns no data, sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_IMAGE) {
            upload("3", data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(0));
        } else if (requestCode == REQUEST_CODE_VEDIO) {
            Uri uri = data.getData();
            ContentResolver cr = getContentResolver();
            // The recorded video's content URI is resolved to a file path through its DATA column.
            // Only the first row is used, and a null cursor means nothing is uploaded.
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    upload("4", path);
                }
                cursor.close();
            }
        }
    }

    @Override//加载更多
    public void onRefresh() {
        // Pull-to-refresh asks for the next page, so after the first load it requests page 2 of
        // 15. successLoadMore puts that page above the messages already shown.
        page += 1;
        mChatMessagePresenter.loadMoreIMChatList(AppConstants.imToken(this), mSessionId, page + "", pageSize);
    }

    @Override
    protected void onDestroy() {
        // Stops any voice playback first. After that, this screen unregisters and the listener
        // under MainIMFragment is told to refresh.
        MediaManager.release();
        super.onDestroy();
        AppConstants.setNotifyListener("ChatMessageActivity", null);
        AppConstants.getNotifyListener("MainIMFragment").getDate("refresh", null);
    }

    @Override
    public void success(List<IMChatMessageList> list) {
        // Replaces the whole list with a new adapter and scrolls to the last message.
        mImChatMessageListAdapter = new IMChatMessageListAdapter(this, list);
        mRvChat.setAdapter(mImChatMessageListAdapter);
        mRvChat.scrollToPosition(mImChatMessageListAdapter.getItemCount() - 1);
        initContent();
    }

    @Override
    public void successLoadMore(List<IMChatMessageList> list) {
        // Inserts the page at the top so the already loaded messages stay below, and stops the
        // refresh spinner.
        mImChatMessageListAdapter.addData(0, list);
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void sendSuccess() {
        // After a send the list reloads from page 1. Because success replaces the adapter, pages
        // added by pull-to-refresh are dropped.
        page = 1;
        mChatMessagePresenter.getIMChatList(AppConstants.imToken(this), mSessionId, page + "", pageSize);
    }

    @Override
    public void failed(String msg) {
        // Stops the refresh spinner in case it is running, then shows the message.
        mSwipeRefresh.setRefreshing(false);
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void sendFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        // On a token failure the message is shown, then ExitUtil ends the session.
        ExitUtil.exit(this, this);
    }

    @Override
    public void chatWebInfoSuccess(String sessionId) {
        // The session id is stored first because every later list, send and recall call, and the
        // check in getDate, depends on it.
        mSessionId = sessionId;
        page = 1;
        mChatMessagePresenter.getIMChatList(AppConstants.imToken(this), sessionId, page + "", pageSize);
    }

    @Override
    public void chatWebInfoFailed(String msg) {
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
    public void uploadSuccess(List<String> list) {
        // Sends the first returned URL, with empty text, as a message of the remembered type. For
        // example, after a picture upload it sends type 3 with the picture's URL.
        mChatMessagePresenter.sendMessage(AppConstants.imToken(this), mSessionId, mMessageType, "", list.get(0));
    }

    @Override
    public void uploadFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * A pushed message of this conversation reloads it.
     */
    @Override
    public void getDate(String type, Object data) {
        // Only "success" events are handled. The data is parsed as JSON, and the list reloads from
        // page 1 only when its sessionId matches this chat, so other chats' messages are ignored.
        // Malformed data is only logged.
        if (type.equals("success")) {
            try {
                if (new JSONObject(data.toString()).getString("sessionId").equals(mSessionId)) {
                    page = 1;
                    mChatMessagePresenter.getIMChatList(AppConstants.imToken(this), mSessionId, page + "", pageSize);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
