/*
 * Renders a conversation as a BaseQuickAdapter list with twelve item types. Each of six message
 * kinds (text, image, video, file, audio, back-text) has one type for messages whose fromId equals
 * AppConstants.imObjectId(context) and one for all others, and each type maps to a send or receive
 * layout. On every bind, convert first fills the content (avatar, text, thumbnail or duration, and
 * the relative time) and then registers child ids for clicks and long clicks. The base adapter
 * routes those child events to whatever item-child listeners the caller sets. The same sender
 * comparison is repeated in the type delegate and in each helper, so they all classify a message
 * the same way.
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

public class IMChatMessageListAdapter extends BaseQuickAdapter<IMChatMessageList, BaseViewHolder> {
    private Context context;
    /**
     * The delegate below returns these same numbers as literals. Odd codes 1 to 11 are outgoing,
     * even codes 2 to 12 are incoming, in the same kind order as the layout constants that follow.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;
    private static final int TYPE_SEND_TEXT_BACK = 11;
    private static final int TYPE_RECEIVE_TEXT_BACK = 12;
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
     * Back-text rows reuse the plain text send and receive layouts. setContent sets them apart
     * only by recoloring the text.
     */
    private static final int SEND_TEXT_BACK = R.layout.item_text_send;
    private static final int RECEIVE_TEXT_BACK = R.layout.item_text_receive;

    public IMChatMessageListAdapter(Context context, List<IMChatMessageList> list) {
        super(list);
        this.context = context;
        // The type delegate is installed and its layouts registered in the constructor, so each
        // returned type has a layout before any row is created.
        setMultiTypeDelegate(new MultiTypeDelegate<IMChatMessageList>() {
            // Odd types are messages sent by the current user, even types are received ones
            @Override
            protected int getItemType(IMChatMessageList iMChatMessageList) {
                // Example: a TEXT message whose fromId matches the local id yields 1 and uses
                // item_text_send, while the same message from anyone else yields 2. Message kinds
                // are compared with ==, so getMsgType must return the IMMsgType constants
                // themselves.
                boolean equals = iMChatMessageList.getFromId().equals(AppConstants.imObjectId(context));
                if (IMMsgType.TEXT == iMChatMessageList.getMsgType()) {
                    return equals ? 1 : 2;
                } else if (IMMsgType.IMAGE == iMChatMessageList.getMsgType()) {
                    return equals ? 3 : 4;
                } else if (IMMsgType.VIDEO == iMChatMessageList.getMsgType()) {
                    return equals ? 5 : 6;
                } else if (IMMsgType.FILE == iMChatMessageList.getMsgType()) {
                    return equals ? 7 : 8;
                } else if (IMMsgType.AUDIO == iMChatMessageList.getMsgType()) {
                    return equals ? 9 : 10;
                } else if (IMMsgType.BACKTEXT == iMChatMessageList.getMsgType()) {
                    return equals ? 11 : 12;
                } else {
                    // Any other message type returns 0, which is not among the registered types.
                    return 0;
                }
            }
        });
        // Pairs each type code with its layout. These codes must stay in step with the values
        // getItemType returns.
        getMultiTypeDelegate().registerItemType(1, SEND_TEXT).registerItemType(2, RECEIVE_TEXT).registerItemType(3, SEND_IMAGE).registerItemType(4, RECEIVE_IMAGE).registerItemType(5, SEND_VIDEO).registerItemType(6, RECEIVE_VIDEO).registerItemType(7, SEND_FILE).registerItemType(8, RECEIVE_FILE).registerItemType(9, SEND_AUDIO).registerItemType(10, RECEIVE_AUDIO).registerItemType(11, SEND_TEXT_BACK).registerItemType(12, RECEIVE_TEXT_BACK);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IMChatMessageList iMChatMessageList) {
        // Content is filled first, then the child ids that report clicks are marked. Because the
        // base adapter recycles holders, both steps run on every bind.
        setContent(baseViewHolder, iMChatMessageList);
        setOnClick(baseViewHolder, iMChatMessageList);
    }

    /**
     * For outgoing messages, sets the progress and failure views from the send status. SENDING
     * shows progress, FAILED shows the fail mark, SENT hides both, and any other status leaves
     * both views unchanged. Incoming messages return without touching either view. For image
     * bodies, SENDING hides the progress view as well, so only FAILED shows anything. Bodies of
     * any other class change nothing.
     */
    private void setStatus(BaseViewHolder baseViewHolder, IMChatMessageList iMChatMessageList) {
        IMMsgBody msgBody = iMChatMessageList.getMsgBody();
        if (msgBody instanceof IMTextMsgBody) {
            IMMsgSendStatus msgSendStatus = iMChatMessageList.getMsgSendStatus();
            if (!iMChatMessageList.getFromId().equals(AppConstants.imObjectId(this.context))) {
                return;
            }
            if (msgSendStatus == IMMsgSendStatus.SENDING) {
                baseViewHolder.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false);
            } else if (msgSendStatus == IMMsgSendStatus.FAILED) {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
            } else if (msgSendStatus != IMMsgSendStatus.SENT) {
            } else {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
            }
        } else if (msgBody instanceof IMAudioMsgBody) {
            IMMsgSendStatus msgSendStatus2 = iMChatMessageList.getMsgSendStatus();
            if (!iMChatMessageList.getFromId().equals(AppConstants.imObjectId(this.context))) {
                return;
            }
            if (msgSendStatus2 == IMMsgSendStatus.SENDING) {
                baseViewHolder.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false);
            } else if (msgSendStatus2 == IMMsgSendStatus.FAILED) {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
            } else if (msgSendStatus2 != IMMsgSendStatus.SENT) {
            } else {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
            }
        } else if (msgBody instanceof IMVideoMsgBody) {
            IMMsgSendStatus msgSendStatus3 = iMChatMessageList.getMsgSendStatus();
            if (!iMChatMessageList.getFromId().equals(AppConstants.imObjectId(this.context))) {
                return;
            }
            if (msgSendStatus3 == IMMsgSendStatus.SENDING) {
                baseViewHolder.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false);
            } else if (msgSendStatus3 == IMMsgSendStatus.FAILED) {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
            } else if (msgSendStatus3 != IMMsgSendStatus.SENT) {
            } else {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
            }
        } else if (msgBody instanceof IMFileMsgBody) {
            IMMsgSendStatus msgSendStatus4 = iMChatMessageList.getMsgSendStatus();
            if (!iMChatMessageList.getFromId().equals(AppConstants.imObjectId(this.context))) {
                return;
            }
            if (msgSendStatus4 == IMMsgSendStatus.SENDING) {
                baseViewHolder.setVisible(R.id.chat_item_progress, true).setVisible(R.id.chat_item_fail, false);
            } else if (msgSendStatus4 == IMMsgSendStatus.FAILED) {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
            } else if (msgSendStatus4 != IMMsgSendStatus.SENT) {
            } else {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
            }
        } else if (!(msgBody instanceof IMImageMsgBody) || !iMChatMessageList.getFromId().equals(AppConstants.imObjectId(this.context))) {
        } else {
            IMMsgSendStatus msgSendStatus5 = iMChatMessageList.getMsgSendStatus();
            if (msgSendStatus5 == IMMsgSendStatus.SENDING) {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
            } else if (msgSendStatus5 == IMMsgSendStatus.FAILED) {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, true);
            } else if (msgSendStatus5 != IMMsgSendStatus.SENT) {
            } else {
                baseViewHolder.setVisible(R.id.chat_item_progress, false).setVisible(R.id.chat_item_fail, false);
            }
        }
    }

    private void setContent(BaseViewHolder baseViewHolder, IMChatMessageList iMChatMessageList) {
        // Outgoing flag. For every kind below, both branches of this flag show the relative
        // creation time in tv_chat_group_name.
        boolean equals = iMChatMessageList.getFromId().equals(AppConstants.imObjectId(this.context));
        // The avatar is the sender object's portrait URI cropped to a circle, set for every kind.
        // Each registered layout therefore needs a chat_item_header view.
        Glide.with(this.context).load(iMChatMessageList.getFromObject().getPortraitUri()).transform(new GlideCircleTransform(this.context)).into((ImageView) baseViewHolder.getView(R.id.chat_item_header));
        // Kinds are matched with equals here, not with == as in the delegate. Each cast assumes
        // the body class fits the kind: a TEXT message must carry an IMTextMsgBody, or a
        // ClassCastException is thrown.
        if (iMChatMessageList.getMsgType().equals(IMMsgType.TEXT)) {
            baseViewHolder.setText(R.id.chat_item_content_text, ((IMTextMsgBody) iMChatMessageList.getMsgBody()).getMessage());
            if (equals) {
                // This view shows the relative time of the message. It is made VISIBLE on
                // every bind, whatever the direction.
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            } else {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            }
        } else if (iMChatMessageList.getMsgType().equals(IMMsgType.IMAGE)) {
            // Images show the thumbnail URL, center-cropped with a cross-fade, not the full image.
            Glide.with(this.context).load(((IMImageMsgBody) iMChatMessageList.getMsgBody()).getThumbUrl()).centerCrop().crossFade().into((ImageView) baseViewHolder.getView(R.id.bivPic));
            if (equals) {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            } else {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            }
        } else if (iMChatMessageList.getMsgType().equals(IMMsgType.VIDEO)) {
            // The preview URL is the video URL with ".png" appended. For example, a video at
            // .../clip.mp4 loads .../clip.mp4.png.
            Glide.with(this.context).load(((IMVideoMsgBody) iMChatMessageList.getMsgBody()).getVideoUrl() + ".png").centerCrop().crossFade().into((ImageView) baseViewHolder.getView(R.id.bivPic));
            if (equals) {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            } else {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            }
        } else if (iMChatMessageList.getMsgType().equals(IMMsgType.AUDIO)) {
            // Shows the duration followed by an apostrophe; a duration of 12 is shown as 12'.
            baseViewHolder.setText(R.id.tvDuration, ((IMAudioMsgBody) iMChatMessageList.getMsgBody()).getDuration() + "'");
            if (equals) {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            } else {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            }
        } else if (iMChatMessageList.getMsgType().equals(IMMsgType.BACKTEXT)) {
            baseViewHolder.setText(R.id.chat_item_content_text, ((IMTextBackMsgBody) iMChatMessageList.getMsgBody()).getMessage());
            // Back-text shares the text layout, so the title_12 color is what distinguishes it
            // visually from a plain text bubble.
            baseViewHolder.setTextColor(R.id.chat_item_content_text, this.context.getResources().getColor(R.color.title_12));
            if (equals) {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            } else {
                baseViewHolder.getView(R.id.tv_chat_group_name).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_chat_group_name, TimeIntervalUtil.getTimeInterval(iMChatMessageList.getCreateTime()));
            }
        }
    }

    /**
     * Registers child view ids with the base adapter so that taps reach its item-child click
     * listener: rlAudio for audio, bivPic for images and ivPlay for videos. Other body classes get
     * no click target.
     */
    private void setOnClick(BaseViewHolder baseViewHolder, IMChatMessageList iMChatMessageList) {
        IMMsgBody msgBody = iMChatMessageList.getMsgBody();
        boolean isAudio = msgBody instanceof IMAudioMsgBody;
        if (isAudio) {
            baseViewHolder.addOnClickListener(R.id.rlAudio);
        } else if (msgBody instanceof IMImageMsgBody) {
            baseViewHolder.addOnClickListener(R.id.bivPic);
        } else if (msgBody instanceof IMVideoMsgBody) {
            baseViewHolder.addOnClickListener(R.id.ivPlay);
        }
        // Long presses are registered only for outgoing messages. They go on rlAudio for audio, on
        // bivPic for both images and videos (not on ivPlay), and on the text view for
        // IMTextMsgBody. Incoming bubbles get click targets but no long-press target.
        if (iMChatMessageList.getFromId().equals(AppConstants.imObjectId(this.context))) {
            if (isAudio) {
                baseViewHolder.addOnLongClickListener(R.id.rlAudio);
            } else if (msgBody instanceof IMImageMsgBody) {
                baseViewHolder.addOnLongClickListener(R.id.bivPic);
            } else if (msgBody instanceof IMVideoMsgBody) {
                baseViewHolder.addOnLongClickListener(R.id.bivPic);
            } else if (!(msgBody instanceof IMTextMsgBody)) {
            } else {
                baseViewHolder.addOnLongClickListener(R.id.chat_item_content_text);
            }
        }
    }
}
