/*
 * Callbacks MyHousePresenter uses to switch the house list screen between loading, content, empty
 * and error states.
 */
package com.belvovio.propro.community.f_my.my_house;

public interface MyHouseView {
    void start();
    void empty();
    void isOwner(String message);
    void success();
    void failed(String message);
    void failureToken(String message);
}
