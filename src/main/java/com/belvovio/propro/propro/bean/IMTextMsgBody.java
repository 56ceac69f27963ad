package com.belvovio.propro.propro.bean;

/**
 * Body of a text message (messageType 1).
 */
public class IMTextMsgBody extends IMMsgBody {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
