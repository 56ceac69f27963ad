/*
 * Callbacks for the result of a comment submission, each receiving a message.
 */
package com.belvovio.propro.community.f_neighbourhood.add_comment;

public interface AddCommentView {
    void success(String message);

    void failed(String message);
}
