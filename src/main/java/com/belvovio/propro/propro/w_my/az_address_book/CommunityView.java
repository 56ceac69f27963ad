/*
 * Presenter callbacks for the list screen: start, empty, success with a ready adapter, failed, or
 * failureToken on a 403 reply.
 */
package com.belvovio.propro.propro.w_my.az_address_book;

import com.belvovio.propro.propro.adapter.CommunityAdapter;

public interface CommunityView {
    void start();

    void empty();

    void success(CommunityAdapter adapter);

    void failed(String message);

    void failureToken(String message);
}
