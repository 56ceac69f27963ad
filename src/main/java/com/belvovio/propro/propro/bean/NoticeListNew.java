/*
 * Holds one notice row's category, creation time, id, outer text and title as text, each stored
 * unchanged by its setter.
 */
package com.belvovio.propro.propro.bean;

/**
 * 公司公告列表的一项
 */
public class NoticeListNew {

    /**
     * category_name has a setter but no getter in this class, so it can be filled but not read
     * back through the accessors.
     */
    private String category_name;
    private String create_time;
    private String id;
    private String outer_text;
    private String title;

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOuter_text() {
        return outer_text;
    }

    public void setOuter_text(String outer_text) {
        this.outer_text = outer_text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
