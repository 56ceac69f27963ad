/*
 * Holds one comment's id, content, creation time, logo and staff name as text, each stored by its
 * setter and returned unchanged; StudyTypeList collects these in its comment list.
 */
package com.belvovio.propro.propro.bean;

public class StudyCommentList {
    private String id;
    private String content;
    private String create_time;
    /**
     * logo is kept as text; the class neither loads nor checks it.
     */
    private String logo;
    private String staff_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }
}
