/*
 * Describes one camera channel with its id, name, area, snapshot image and stream address. All are
 * strings, filled through setters after the no-argument constructor.
 */
package com.belvovio.propro.community.bean;

/**
 * A camera channel of the community (saasiot camera list).
 */
public class MonitorList {

    /**
     * Every field starts null until its setter runs.
     */
    private String id;
    private String channel_name;
    private String area_name;
    /**
     * The snapshot reference is a plain string, and its format is not checked.
     */
    private String capture_img;
    private String stream_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setCapture_img(String capture_img) {
        this.capture_img = capture_img;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }
}
