/*
 * Read-only comment record filled once by the eight-argument constructor and never changed
 * afterwards. Only content, commentName, commentLogo and commentTime have getters; id, postType,
 * postId and commentBy are kept but cannot be read back through this class. commentTime is held as
 * the given text and is not parsed.
 */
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

    public String getContent() {
        return content;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
