/*
 * Callbacks the list presenter drives: start when a request begins, then one outcome callback.
 */
package com.belvovio.propro.propro.w_loT;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface MainLoTView {
    void start();
    void success(List<BaseKeyValue> list);
    void failed(String error);
    void failureToken(String error);
}
