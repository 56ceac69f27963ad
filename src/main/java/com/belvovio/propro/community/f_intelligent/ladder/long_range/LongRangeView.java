/*
 * Result callbacks from LongRangePresenter, each with a user-facing message.
 */
package com.belvovio.propro.community.f_intelligent.ladder.long_range;

public interface LongRangeView {
    void success(String msg);
    void failed(String msg);
}
