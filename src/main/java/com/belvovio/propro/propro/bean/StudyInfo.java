/*
 * Holds one article's title, creation time and content as text; StudyTypeList keeps these in its
 * studyInfos list, and the accessors store and return values unchanged.
 */
package com.belvovio.propro.propro.bean;

public class StudyInfo {
    private String title;
    private String create_time;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
