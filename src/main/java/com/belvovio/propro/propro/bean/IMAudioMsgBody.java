package com.belvovio.propro.propro.bean;

/**
 * Body of a voice message (messageType 2): its URL and its length in seconds.
 */
public class IMAudioMsgBody extends IMMsgBody {
    private String audioUrl;
    private String duration;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
