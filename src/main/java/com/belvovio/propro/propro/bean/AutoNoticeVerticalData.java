/*
 * Carries three strings that are fixed when the object is built: there are no setters, and the
 * constructor stores each argument as given, null included.
 */
package com.belvovio.propro.propro.bean;

/**
 * 首页公告滚动条的一条数据
 */
public class AutoNoticeVerticalData {

    private String title;
    private String id;
    private String url;

    public AutoNoticeVerticalData(String title, String id, String url) {
        this.title = title;
        this.id = id;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
