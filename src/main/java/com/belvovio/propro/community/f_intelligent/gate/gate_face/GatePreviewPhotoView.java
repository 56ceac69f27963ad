/*
 * Callbacks for the two face flows: the first three report gateSubmitImg outcomes, the last three
 * submitImg outcomes.
 */
package com.belvovio.propro.community.f_intelligent.gate.gate_face;

public interface GatePreviewPhotoView {

    void submitSuccess();//录入

    void discern(String result);//录入

    void submitFailed(String result);//录入

    void subDoorSuccess();//上传验证

    void subDoorDiscern(String result);//上传验证

    void subDoorFailed(String result);//上传验证
}
