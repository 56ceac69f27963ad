/*
 * Callbacks a screen implements to show the list's loading states.
 */
package com.belvovio.propro.community.f_home_page.vote;

public interface VoteListView {
    void start();

    void success();

    void empty();

    void failed(String msg);

    void failureToken(String msg);


}
