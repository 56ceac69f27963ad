package com.belvovio.propro.propro.bean;

/**
 * Body of a video message (messageType 4).
 */
public class IMVideoMsgBody extends IMMsgBody {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
