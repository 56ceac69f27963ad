/*
 * Callbacks the paged loader uses to report loading, results, emptiness and errors.
 */
package com.belvovio.propro.propro.w_office.approve.my;

public interface MyApproveChildTomeView {

    void start();

    void success();

    void empty();

    void failed(String m);

    void failureToken(String m);
}
