/*
 * Declares four view callbacks: two take a message string and two take nothing.
 */
package com.belvovio.propro.login.register;

public interface  RegisterView {
    void NickNameEmpty();
    void failed(String user);
    void success(String user);
    void psdError();
}
