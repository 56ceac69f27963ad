/*
 * Holds one step of an approval's flow as strings (title, name, img, autograph, opinion, state,
 * time) plus list, the people the step names, each a nested ListBean with its own name and img.
 * Every field is a plain getter/setter pair with no checks, so absent values stay null.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One step of an approval's flow, with the people it names.
 */
public class ApproveDetailFlow {

    private String autograph;
    private String img;
    private String name;
    private String opinion;
    private String state;
    /**
     * time is kept as a string, and nothing here parses it.
     */
    private String time;
    private String title;
    /**
     * Stored as passed, not copied, and null until setList is called.
     */
    private List<ListBean> list;

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** One person of the step. */
    public static class ListBean {

        /**
         * The person's name and img, both plain strings set as given.
         */
        private String name;
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
