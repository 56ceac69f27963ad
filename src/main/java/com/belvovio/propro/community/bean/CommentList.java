package com.belvovio.propro.community.bean;

/**
 * One comment on a neighbourhood post.
 */
public class CommentList {
    private String id;
    private String postType;
    private String postId;
    private String content;
    private String commentBy;
    private String commentName;
    private String commentLogo;
    private String commentTime;

    public CommentList(String id, String postType, String postId, String content, String commentBy, String commentName, String commentLogo, String commentTime) {
        this.id = id;
        this.postType = postType;
        this.postId = postId;
        this.content = content;
        this.commentBy = commentBy;
        this.commentName = commentName;
        this.commentLogo = commentLogo;
        this.commentTime = commentTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentBy() {
        return commentBy;
    }

    public void setCommentBy(String commentBy) {
        this.commentBy = commentBy;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public void setCommentLogo(String commentLogo) {
        this.commentLogo = commentLogo;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
