/*
 * Read-only holder: the constructor takes all five values, and afterwards only getters expose
 * them.
 */
package com.belvovio.propro.community.bean;

/**
 * 物业公告
 */
public class NoticeList {
    private String id;
    private String title;
    private String content;
    private String notice_range;
    private String release_time;

    /**
     * Argument order is id, title, content, notice_range, release_time. All are String, so a
     * misordered call still compiles.
     */
    public NoticeList(String id, String title, String content, String notice_range, String release_time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.notice_range = notice_range;
        this.release_time = release_time;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNotice_range() {
        return notice_range;
    }

    public String getRelease_time() {
        return release_time;
    }
}
