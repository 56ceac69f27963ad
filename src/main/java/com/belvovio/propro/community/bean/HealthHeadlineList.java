/*
 * Headline record whose constructor fixes id, title, read_num and head_img but not release_time,
 * which stays null until setRelease_time is called. read_num is a String, so any counting or
 * sorting by reads needs a conversion by the caller.
 */
package com.belvovio.propro.community.bean;

public class HealthHeadlineList {
    private String id;
    private String title;
    private String read_num;
    private String head_img;
    private String release_time;

    public HealthHeadlineList(String id, String title, String read_num, String head_img) {
        this.id = id;
        this.title = title;
        this.read_num = read_num;
        this.head_img = head_img;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }
}
