/*
 * Holds one chat message in two forms: the raw strings as received, such as messageType, text and
 * mediaUrl, and the typed values msgType, msgSendStatus and msgBody. The class converts nothing
 * between them, so whatever fills it must set both sides; setMessageType leaves msgType untouched
 * and setText leaves msgBody untouched. Details of the sender and the receiver sit in two small
 * nested objects.
 */
package com.belvovio.propro.propro.bean;

/**
 * One chat message as /api/im/chat/message/list returns it, with its local type, send status and
 * body.
 */
public class IMChatMessageList {
    private String sessionId;
    private String messageId;
    /**
     * The raw type as a string. It is independent of msgType, so changing one does not change the
     * other.
     */
    private String messageType;
    private String fromId;
    private String targetId;
    private String text;
    private String mediaUrl;
    private String createTime;
    private String mediaDuration;
    /**
     * Stored by reference through setFromObject, and null until set; a reader of getFromObject
     * must allow for that.
     */
    private FromObjectBean fromObject;
    private TargetObjectBean targetObject;
    private IMMsgType msgType;
    /**
     * The send status has no raw string counterpart; it holds only what a caller stores, and is
     * null until set.
     */
    private IMMsgSendStatus msgSendStatus;
    /**
     * Declared as the IMMsgBody base type, so a reader must check for or cast to the concrete body
     * class it expects; it is null until setMsgBody runs.
     */
    private IMMsgBody msgBody;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public FromObjectBean getFromObject() {
        return fromObject;
    }

    public void setFromObject(FromObjectBean fromObject) {
        this.fromObject = fromObject;
    }

    public void setTargetObject(TargetObjectBean targetObject) {
        this.targetObject = targetObject;
    }

    public IMMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(IMMsgType msgType) {
        this.msgType = msgType;
    }

    public IMMsgSendStatus getMsgSendStatus() {
        return msgSendStatus;
    }

    public void setMsgSendStatus(IMMsgSendStatus msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public IMMsgBody getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(IMMsgBody msgBody) {
        this.msgBody = msgBody;
    }

    /**
     * Name and portrait of one party, kept as two strings with plain accessors.
     */
    public static class FromObjectBean {
        private String objectName;
        private String portraitUri;

        public String getObjectName() {
            return objectName;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public void setPortraitUri(String portraitUri) {
            this.portraitUri = portraitUri;
        }
    }

    /**
     * Has the same two fields as FromObjectBean but is a separate class, so an instance of one
     * cannot be assigned to the other.
     */
    public static class TargetObjectBean {
        private String objectName;
        private String portraitUri;

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public void setPortraitUri(String portraitUri) {
            this.portraitUri = portraitUri;
        }
    }
}
