/*
 * Screen callbacks for loading, empty, loaded, failed and token-rejected request states.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

public interface MyVideoView {

    void start();

    void empty();

    void success();

    void failed(String message);

    void failureToken(String message);

}
