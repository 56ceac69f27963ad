/*
 * Callbacks for a tribe article list: start, success, empty, failure.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

public interface TribeListView {
    void  success();
    void start();
    void failed(String msg);
    void empty();
}
