/*
 * Mutable holder for one vote: id, title, image path, author, start and end time, and a voting
 * status, all kept as text with getter and setter pairs.
 */
package com.belvovio.propro.community.bean;

public class VoteList {
    private String id;
    private String title;
    private String img;
    private String author;
    private String startTime;
    private String endTime;
    /**
     * votingStatus is text, and this class gives its values no meaning; nothing links it to
     * startTime or endTime.
     */
    private String votingStatus;

    /**
     * The explicit no-argument constructor leaves every field null until its setter is called.
     */
    public VoteList() {
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getVotingStatus() {
        return votingStatus;
    }

    public void setVotingStatus(String votingStatus) {
        this.votingStatus = votingStatus;
    }
}
