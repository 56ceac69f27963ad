/*
 * Renders a group chat as a multi-type list. Each IMChatMessageList is classified by its message
 * type and by whether its sender id equals the current user's IM object id, and that pair picks
 * one of twelve view types, each registered to a sent or received layout. For every bound row,
 * convert fills in the avatar, the time-and-name header and the type-specific content. It then
 * sets progress and failure marks on the user's own messages and registers the child views whose
 * taps and long-presses the base adapter forwards to its item child listeners. Each step repeats
 * the sender check against AppConstants.imObjectId, so every item needs a non-null sender id.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.IMAudioMsgBody;
import com.belvovio.propro.propro.bean.IMChatMessageList;
import com.belvovio.propro.propro.bean.IMFileMsgBody;
import com.belvovio.propro.propro.bean.IMImageMsgBody;
import com.belvovio.propro.propro.bean.IMMsgBody;
import com.belvovio.propro.propro.bean.IMMsgSendStatus;
import com.belvovio.propro.propro.bean.IMMsgType;
import com.belvovio.propro.propro.bean.IMTextBackMsgBody;
import com.belvovio.propro.propro.bean.IMTextMsgBody;
import com.belvovio.propro.propro.bean.IMVideoMsgBody;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;

import java.util.List;

/**
 * 群聊消息展示适配器
 */
public class IMGroupChatMessageListAdapter extends BaseQuickAdapter<IMChatMessageList, BaseViewHolder> {
    /**
     * Used for Glide loads, resource colors and reading the current user's IM object id.
     */
    private Context context;

    /**
     * View-type keys come in pairs by message type: odd values are the user's own messages and
     * even values are other people's.
     */
    private  static final  int  TYPE_SEND_TEXT=1;
    private  static final  int  TYPE_RECEIVE_TEXT=2;
    private  static final  int  TYPE_SEND_IMAGE=3;
    private  static final  int  TYPE_RECEIVE_IMAGE=4;
    private  static final  int  TYPE_SEND_VIDEO=5;
    private  static final  int  TYPE_RECEIVE_VIDEO=6;
    private  static final  int  TYPE_SEND_FILE=7;
    private  static final  int  TYPE_RECEIVE_FILE=8;
    private  static final  int  TYPE_SEND_AUDIO=9;
    private  static final  int  TYPE_RECEIVE_AUDIO=10;

    private  static final  int  TYPE_SEND_TEXT_BACK=11;
    private  static final  int  TYPE_RECEIVE_TEXT_BACK=12;

    /**
     * Layout inflated for each view-type key once the keys are registered in the constructor.
     */
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;
    private static final int SEND_AUDIO = R.layout.item_audio_send;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;

    /**
     * BACKTEXT rows reuse the plain text layouts but keep their own view-type keys, so they are
     * pooled apart from plain text rows. setContent marks them only by a text color.
     */
    private static final int SEND_TEXT_BACK = R.layout.item_text_send;
    private static final int RECEIVE_TEXT_BACK = R.layout.item_text_receive;


    public IMGroupChatMessageListAdapter(Context context, List<IMChatMessageList> imChatMessageLists) {
        super(imChatMessageLists);
        this.context = context;

        // The delegate maps an item to its view-type key before a holder is created, so the key it
        // returns decides which layout the row gets.
        setMultiTypeDelegate(new MultiTypeDelegate<IMChatMessageList>() {
            @Override
            protected int getItemType(IMChatMessageList imChatMessageList) {

                // Equality against the current user's object id decides the side, so getFromId()
                // must not be null here.
                boolean isSend = imChatMessageList.getFromId().equals(AppConstants.imObjectId(context));
                if (IMMsgType.TEXT == imChatMessageList.getMsgType()) {
                    return isSend?TYPE_SEND_TEXT:TYPE_RECEIVE_TEXT;
                } else if (IMMsgType.IMAGE == imChatMessageList.getMsgType()) {
                    return isSend?TYPE_SEND_IMAGE:TYPE_RECEIVE_IMAGE;
                } else if (IMMsgType.VIDEO == imChatMessageList.getMsgType()) {
                    return isSend?TYPE_SEND_VIDEO:TYPE_RECEIVE_VIDEO;
                } else if (IMMsgType.FILE == imChatMessageList.getMsgType()) {
                    return isSend?TYPE_SEND_FILE:TYPE_RECEIVE_FILE;
                } else if (IMMsgType.AUDIO == imChatMessageList.getMsgType()) {
                    return isSend?TYPE_SEND_AUDIO:TYPE_RECEIVE_AUDIO;
                } else if (IMMsgType.BACKTEXT == imChatMessageList.getMsgType()) {
                    return isSend?TYPE_SEND_TEXT_BACK:TYPE_RECEIVE_TEXT_BACK;
                }
                // Message types outside the six checked above return 0.
                return 0;
            }
        });

        // Binds all twelve keys to their layouts; text and text-back on the same side share a
        // layout but not a key.
        getMultiTypeDelegate().registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                .registerItemType(TYPE_SEND_FILE, SEND_FILE)
                .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
                .registerItemType(TYPE_SEND_TEXT_BACK, SEND_TEXT_BACK)
                .registerItemType(TYPE_RECEIVE_TEXT_BACK, RECEIVE_TEXT_BACK);
    }

    /**
     * Called by the base adapter for each row it binds: first the content, then the send
     * indicators, then the click targets.
     */
    @Override
    protected void convert(BaseViewHolder helper, IMChatMessageList item) {
        setContent(helper, item);
        setStatus(helper, item);
        setOnClick(helper, item);
    }

    /**
     * Only the user's own messages get a spinner or failure mark; received rows are not touched. A
     * status other than SENDING, FAILED or SENT also leaves both views as they were.
     */
    private void setStatus(BaseViewHolder helper, IMChatMessageList item) {
        IMMsgBody msg = item.getMsgBody();

        // Text, audio, video and file bodies share one rule: show the spinner while SENDING, the
        // failure mark when FAILED, and neither when SENT.
        if (msg instanceof IMTextMsgBody||msg instanceof IMAudioMsgBody||msg instanceof IMVideoMsgBody||msg instanceof IMFileMsgBody) {


            IMMsgSendStatus status = item.getMsgSendStatus();
            //判断消息发送状态
            if (item.getFromId().equals(AppConstants.imObjectId(context))) {
                if (status == IMMsgSendStatus.SENDING) {
                    helper.setVisible(R.id.chat_item_progress, true)
                            .setVisible(R.id.chat_item_fail, false);
                } else if (status == IMMsgSendStatus.FAILED) {
                    helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true);
                } else if (status == IMMsgSendStatus.SENT) {
                    helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);
                }
            }
        } else if (msg instanceof IMImageMsgBody) {

            if (item.getFromId().equals(AppConstants.imObjectId(context))) {
                IMMsgSendStatus status = item.getMsgSendStatus();
                if (status == IMMsgSendStatus.SENDING) {
                    helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);
                } else if (status == IMMsgSendStatus.FAILED) {
                    helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true);
                } else if (status == IMMsgSendStatus.SENT) {
                    helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);
                }
            }
        }
    }

    /**
     * Fills the avatar and header for the six handled types, then casts the body to the class that
     * matches getMsgType(). A body whose class disagrees with its type throws ClassCastException,
     * and any other type gets only the avatar.
     */
    private void setContent(BaseViewHolder helper, IMChatMessageList item) {
        boolean isSend = item.getFromId().equals(AppConstants.imObjectId(context));
        // The sender's portrait is drawn as a circle through GlideCircleTransform, so every
        // registered layout needs a chat_item_header ImageView.
        Glide.with(context).load(item.getFromObject().getPortraitUri()).transform(new GlideCircleTransform(context)).into((ImageView) helper.getView(R.id.chat_item_header));

        if (item.getMsgType().equals(IMMsgType.TEXT)) {

            helper.setText(R.id.chat_item_content_text, ((IMTextMsgBody) item.getMsgBody()).getMessage());

            // Own messages put the relative time before the sender name, while others' put the
            // name first; for example, "<interval>  Name" versus "Name  <interval>", with two
            // spaces between.
            if (isSend){
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,  TimeIntervalUtil.getTimeInterval(item.getCreateTime())+"  "+item.getFromObject().getObjectName());
            }else {
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,item.getFromObject().getObjectName()+"  "+TimeIntervalUtil.getTimeInterval(item.getCreateTime()));

            }



        } else if (item.getMsgType().equals(IMMsgType.IMAGE)) {

            IMImageMsgBody imageMsgBody = (IMImageMsgBody) item.getMsgBody();
            // Image rows load the thumbnail URL, not the full image, center-cropped into bivPic.
            Glide.with(context).load(imageMsgBody.getThumbUrl()).centerCrop().crossFade().into((ImageView) helper.getView(R.id.bivPic));

            if (isSend){
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,  TimeIntervalUtil.getTimeInterval(item.getCreateTime())+"  "+item.getFromObject().getObjectName());
            }else {
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,item.getFromObject().getObjectName()+"  "+TimeIntervalUtil.getTimeInterval(item.getCreateTime()));

            }

        } else if (item.getMsgType().equals(IMMsgType.VIDEO)) {

            IMVideoMsgBody videoMsgBody = (IMVideoMsgBody) item.getMsgBody();
            // Video rows have no thumbnail field, so the preview is requested at the video URL
            // with ".png" appended; for example, ".../clip.mp4" becomes ".../clip.mp4.png".
            Glide.with(context).load(videoMsgBody.getVideoUrl() + ".png").centerCrop().crossFade().into((ImageView) helper.getView(R.id.bivPic));

            if (isSend){
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,  TimeIntervalUtil.getTimeInterval(item.getCreateTime())+"  "+item.getFromObject().getObjectName());
            }else {
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,item.getFromObject().getObjectName()+"  "+TimeIntervalUtil.getTimeInterval(item.getCreateTime()));

            }
        } else if (item.getMsgType().equals(IMMsgType.AUDIO)) {

            IMAudioMsgBody audioMsgBody = (IMAudioMsgBody) item.getMsgBody();
            // Duration is shown as its number followed by an apostrophe; for example, 12 becomes
            // "12'".
            helper.setText(R.id.tvDuration, String.valueOf(audioMsgBody.getDuration()) + "\'");

            if (isSend){
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,  TimeIntervalUtil.getTimeInterval(item.getCreateTime())+"  "+item.getFromObject().getObjectName());
            }else {
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,item.getFromObject().getObjectName()+"  "+TimeIntervalUtil.getTimeInterval(item.getCreateTime()));

            }

        } else if (item.getMsgType().equals(IMMsgType.BACKTEXT)) {
            helper.setText(R.id.chat_item_content_text, ((IMTextBackMsgBody) item.getMsgBody()).getMessage());
            // Text-back messages fill the same text view as plain text but are set to the title_12
            // color to tell them apart.
            helper.setTextColor(R.id.chat_item_content_text, context.getResources().getColor(R.color.title_12));

            if (isSend){
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,  TimeIntervalUtil.getTimeInterval(item.getCreateTime())+"  "+item.getFromObject().getObjectName());
            }else {
                helper.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_chat_group_name,item.getFromObject().getObjectName()+"  "+TimeIntervalUtil.getTimeInterval(item.getCreateTime()));

            }

        }

    }

    /**
     * Registers child view ids with the base adapter so its item child click and long-click
     * listeners receive them; each id must exist in the row's layout.
     */
    private void setOnClick(final BaseViewHolder helper, IMChatMessageList item) {
        IMMsgBody msg = item.getMsgBody();
        boolean isAudio=msg instanceof IMAudioMsgBody;

        // Tap targets are the audio bar, the image and the video play button; text and file bodies
        // get no tap target.
        if (isAudio) {
            helper.addOnClickListener(R.id.rlAudio);
        }else if (msg instanceof IMImageMsgBody) {
            helper.addOnClickListener(R.id.bivPic);
        } else if (msg instanceof IMVideoMsgBody) {
            helper.addOnClickListener(R.id.ivPlay);
        }

        //自己发送的消息长按内容，他人发送的消息长按头像
        if (item.getFromId().equals(AppConstants.imObjectId(context))) {
            // A file sent by the user matches none of these branches, so it gets no long-press
            // target at all.
            if (isAudio) {
                helper.addOnLongClickListener(R.id.rlAudio);
            }else if (msg instanceof IMImageMsgBody) {
                helper.addOnLongClickListener(R.id.bivPic);
            } else if (msg instanceof IMVideoMsgBody) {
                // Own videos take the long-press on the preview image bivPic, while taps go to the
                // separate ivPlay button.
                helper.addOnLongClickListener(R.id.bivPic);
            }else if (msg instanceof IMTextMsgBody) {
                helper.addOnLongClickListener(R.id.chat_item_content_text);
            }
        } else {
            // Every received message, whatever its body, exposes only the avatar for long-press.
            helper.addOnLongClickListener(R.id.chat_item_header);
        }
    }


}
