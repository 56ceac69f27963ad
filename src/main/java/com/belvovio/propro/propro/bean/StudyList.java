/*
 * Holds one list row's id, title, outer text, creation time and is_study value as text, a list of
 * image strings and a boolean is_play, all behind plain accessors.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

public class StudyList {
    private String id;
    private String title;
    private String outer_text;
    private String create_time;
    /**
     * is_study is a String, not a boolean, so callers compare its text rather than test it.
     */
    private String is_study;
    private List<String> imgs;
    /**
     * is_play reads as false until set and has a setter but no getter here.
     */
    private boolean is_play;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOuter_text() {
        return outer_text;
    }

    public void setOuter_text(String outer_text) {
        this.outer_text = outer_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_study() {
        return is_study;
    }

    public void setIs_study(String is_study) {
        this.is_study = is_study;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setIs_play(boolean is_play) {
        this.is_play = is_play;
    }
}
