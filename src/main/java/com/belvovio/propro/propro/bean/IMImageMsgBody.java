package com.belvovio.propro.propro.bean;

/**
 * Body of a picture message (messageType 3).
 */
public class IMImageMsgBody extends IMMsgBody {
    private String thumbUrl;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
