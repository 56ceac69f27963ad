/*
 * Holds nine strings describing one conversation entry, each set and read through plain accessors
 * that neither validate nor convert, so every value is null until set.
 */
package com.belvovio.propro.propro.bean;

/**
 * One IM conversation; chatName and portraitUri are those of the other side.
 */
public class IMChatList {
    private String sessionId;
    private String chatType;
    /**
     * fromId and targetId are independent and nothing keeps them consistent with sessionId, so
     * code that builds an entry must set all three.
     */
    private String fromId;
    private String targetId;
    /**
     * An unread count kept as text; a badge that tests for zero must parse it first and handle
     * null and non-numeric values itself.
     */
    private String noReadNum;
    private String chatName;
    private String portraitUri;
    private String lastMsg;
    /**
     * Raw time text; sorting conversations by it as strings only works if every value uses the
     * same fixed-width format.
     */
    private String lastMsgTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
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

    public String getNoReadNum() {
        return noReadNum;
    }

    public void setNoReadNum(String noReadNum) {
        this.noReadNum = noReadNum;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }
}
