/*
 * Callbacks that report code-sending and password-change outcomes as message strings.
 */
package com.belvovio.propro.login.login;

public interface ForcedPwdChangeView {
    void SendCodeSuccess(String json);

    void SendCodeFailed(String json);

    void success(String json);

    void failed(String json);
}
