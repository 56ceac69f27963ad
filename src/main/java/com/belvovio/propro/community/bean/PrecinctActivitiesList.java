/*
 * Holds one community activity post. It has the shared post fields (id, title, content, counters,
 * coordinates, author, creation time, file type, file and praise flag) plus activity-specific
 * address, start and end times, enrolment count and state. Every field is a string, and nothing
 * derives one value from another.
 */
package com.belvovio.propro.community.bean;

/**
 * One community activity (postType 4); state 1 召集中, 2 进行中, 3 已结束.
 */
public class PrecinctActivitiesList {
    private String id;
    private String title;
    private String content;
    /**
     * Read, share, praise and comment counts are strings, not numbers. Incrementing one locally
     * means parsing it, adding, and writing the text back. A non-numeric value would make
     * Integer.parseInt throw NumberFormatException.
     */
    private String readCount;
    private String shareCount;
    private String praiseCount;
    private String commentCount;
    private String longitude;
    private String latitude;
    /**
     * createBy, createName and createLogo describe the author and are filled separately. Nothing
     * here keeps them consistent with one another.
     */
    private String createBy;
    private String createName;
    private String createLogo;
    private String createTime;
    private String fileType;
    private String file;
    /**
     * isPraise is a string flag rather than a boolean, so checks must compare its text with equals
     * instead of testing a boolean.
     */
    private String isPraise;
    private String address;
    /**
     * Start and end times are raw strings with no parsing, and nothing checks that endTime comes
     * after startTime.
     */
    private String startTime;
    private String endTime;
    private String enrollCount;
    /**
     * state is a String, so compare it with equals, e.g. "2".equals(getState()). Using == would
     * compare references and can fail even for equal text.
     */
    private String state;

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

    public void setContent(String content) {
        this.content = content;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateLogo() {
        return createLogo;
    }

    public void setCreateLogo(String createLogo) {
        this.createLogo = createLogo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(String enrollCount) {
        this.enrollCount = enrollCount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
