/*
 * Screen states the member presenter drives, plus handling of an expired token.
 */
package com.belvovio.propro.community.f_my.member;

public interface MemberFamilyView {
    void start();
    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);
}
