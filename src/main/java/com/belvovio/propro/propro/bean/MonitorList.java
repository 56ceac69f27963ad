/*
 * Holds one channel's id, name and capture image as text; capture_img can be set but has no getter
 * here, so readers get only id and name.
 */
package com.belvovio.propro.propro.bean;

/**
 * One camera channel of an area.
 */
public class MonitorList {
    private String id;
    private String channel_name;
    private String capture_img;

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

    public void setCapture_img(String capture_img) {
        this.capture_img = capture_img;
    }
}
