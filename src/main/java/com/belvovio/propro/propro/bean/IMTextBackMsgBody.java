package com.belvovio.propro.propro.bean;

/**
 * Body of a recalled message (messageType 5): the text says it was recalled.
 */
public class IMTextBackMsgBody extends IMMsgBody {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
