/*
 * Mutable guide entry with id, title, content and time, each a String that is null until set. time
 * is stored as the given text and not parsed, so any formatting or ordering by date happens
 * outside this class.
 */
package com.belvovio.propro.community.bean;

/**
 * An entry of the door-opening guide (gateLockHelp/list.do).
 */
public class DoorOpenHelpList {

    private String id;
    private String title;
    private String content;
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
