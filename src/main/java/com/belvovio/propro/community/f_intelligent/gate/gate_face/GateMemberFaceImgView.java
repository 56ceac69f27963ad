/*
 * Loading, empty, filled and failed states that a list request reports.
 */
package com.belvovio.propro.community.f_intelligent.gate.gate_face;

public interface GateMemberFaceImgView {
    //正在请求数据
    void start();
    //无数据
    void empty();
    //正确返回数据
    void success();
    //返回错误
    void failed(String errormsg);
}
