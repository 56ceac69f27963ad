/*
 * Holds one talk post: the common post fields plus a media kind in fileType, a raw file string, a
 * boolean praise flag, an image list and a video cover string. Which media field is meaningful
 * depends on fileType, but nothing here enforces that. imageList and videoImg can both be set, or
 * both left null, regardless of fileType.
 */
package com.belvovio.propro.community.bean;

import java.util.List;

/**
 * One talk post (postType 1) of the neighbourhood list; fileType 0 text, 1 images (imageList), 2 video (videoImg).
 */
public class PrecinctExchangeList {
    private String id;
    private String title;
    private String content;
    /**
     * Counts are strings. Adjust them locally by parsing, adding and writing the text back;
     * non-numeric text makes Integer.parseInt throw NumberFormatException.
     */
    private String readCount;
    private String shareCount;
    private String praiseCount;
    private String commentCount;
    private String longitude;
    private String latitude;
    private String createBy;
    private String createName;
    private String createLogo;
    private String createTime;
    /**
     * fileType is a String, so branch with equals, for example "1".equals(getFileType()). Using ==
     * compares references.
     */
    private String fileType;
    private String file;
    /**
     * praise here is a primitive boolean, unlike the String isPraise of the sibling post records.
     * It defaults to false, cannot be null, and follows the bean pattern
     * isPraise()/setPraise(boolean).
     */
    private boolean praise;
    /**
     * Null until setImageList runs. The getter returns the stored list itself, so adding to it
     * changes this post.
     */
    private List<String> imageList;
    /**
     * videoImg is a single string kept separately from file, so setting one does not change the
     * other.
     */
    private String videoImg;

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

    public String getFileType() {
        return fileType;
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

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }
}
