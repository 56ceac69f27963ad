/*
 * Callbacks the presenter uses to switch the screen's loading state and to report the outcome of
 * the guid lookup.
 */
package com.belvovio.propro.community.f_intelligent.door.face_recognition;

public interface FaceRecognitionView {

    void start();
    void empty();
    void success();
    void failed(String failed);

    void getMyGuidSuccess();
    void getMyGuidFailed(String failed);
}
