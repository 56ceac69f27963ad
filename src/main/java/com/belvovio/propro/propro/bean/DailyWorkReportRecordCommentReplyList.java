/*
 * Holds one comment as five strings plus a list of nested reply objects, so a thread is two levels
 * deep: comments, then their replies. All values pass through plain setters and getters with no
 * checks, and the reply list is null until set.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * A comment on a daily log or work report (CommentReply[]) with its replies.
 */
public class DailyWorkReportRecordCommentReplyList {

    private String id;
    private String commentLogo;
    private String commentName;
    private String createTime;
    private String comment;
    /**
     * setReplyEntities keeps the caller's list reference, so adding to or clearing that list
     * afterwards changes what getReplyEntities returns.
     */
    private List<ReplyEntitiesBean> replyEntities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommentLogo() {
        return commentLogo;
    }

    public void setCommentLogo(String commentLogo) {
        this.commentLogo = commentLogo;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<ReplyEntitiesBean> getReplyEntities() {
        return replyEntities;
    }

    public void setReplyEntities(List<ReplyEntitiesBean> replyEntities) {
        this.replyEntities = replyEntities;
    }

    /**
     * One reply under a comment.
     */
    public static class ReplyEntitiesBean {

        /**
         * Each reply holds only an author name, the text and a time; it is tied to its comment
         * only by sitting in that comment's list.
         */
        private String replyName;
        private String reply;
        /**
         * Kept as text, apart from the parent's createTime. Nothing sorts replies by it, so the
         * list keeps the order it was given in.
         */
        private String createTime;

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
