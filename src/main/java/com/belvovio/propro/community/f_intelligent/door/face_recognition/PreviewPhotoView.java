/*
 * Callbacks through which the presenter reports face upload and gate sync outcomes to the screen.
 */
package com.belvovio.propro.community.f_intelligent.door.face_recognition;

public interface PreviewPhotoView {
    void submitSuccess();

    void submitFailed(String message);

    void discern(String message);

    void gateSubmitSuccess();

    void gateSubmitFailed(String message);

    void gateSubmitDiscern(String message);
}
