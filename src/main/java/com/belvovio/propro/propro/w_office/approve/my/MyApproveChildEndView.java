package com.belvovio.propro.propro.w_office.approve.my;

public interface MyApproveChildEndView {
    void start();//正在进行

    void empty();//为空

    void success();//成功

    void failed(String message);//失败

    void failureToken(String message);//token
}
