/*
 * Callbacks for a tribe type screen: start, success, empty, failure.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

public interface TribeView {
    void  success();
    void start();
    void failed(String msg);
    void empty();
}
