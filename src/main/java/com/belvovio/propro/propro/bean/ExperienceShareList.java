/*
 * Holds ten strings for one list item, set and read through getters and setters that do no
 * validation or conversion, so every field starts as null.
 */
package com.belvovio.propro.propro.bean;

/**
 * One experience or video share (shareClass 1 or 2) of the doclib share lists.
 */
public class ExperienceShareList {
    private String id;
    private String title;
    private String content;
    private String staff_name;
    private String create_time;
    private String logo;
    /**
     * img and video_url are separate fields and either may be null; nothing here chooses between
     * them, so a caller that shows media decides which one to use.
     */
    private String img;
    /**
     * A count held as text: incrementing it or comparing counts requires a parse, and the caller
     * must handle a null or non-numeric value.
     */
    private String view_num;
    /**
     * A state code stored as a string, with no set of allowed values enforced.
     */
    private String state;
    private String video_url;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
