/*
 * Plain data holder for a tribe news item: fifteen text fields, each with exactly one getter and
 * one setter. It has no other behaviour, so whatever a caller stores is returned unchanged, with
 * no checking or conversion.
 */
package com.belvovio.propro.community.bean;

/**
 * One tribe news article (postType 5); file is the cover image, isPraise "0"/"1".
 */
public class PrecinctTribeList {
    /**
     * There is no explicit constructor, so a new instance has every field null until its setter is
     * called; the getters never substitute defaults.
     */
    private String id;
    private String title;
    private String content;
    /**
     * The four counters are kept as strings, exactly as set, so any arithmetic on them needs
     * parsing first and the result stored back as text through the matching setter.
     */
    private String readCount;
    private String shareCount;
    private String praiseCount;
    private String commentCount;
    /**
     * The coordinates are also text; nothing here checks their range or format.
     */
    private String longitude;
    private String latitude;
    private String createBy;
    private String createName;
    private String createLogo;
    /**
     * createTime is a plain string, so ordering items by it depends entirely on the format the
     * caller supplies.
     */
    private String createTime;
    private String file;
    private String isPraise;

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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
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
}
