/*
 * Callback that receives a type label with an untyped data payload.
 */
package com.belvovio.propro.listener;

/**
 * ID通知
 */
public interface IDNotifyListener {
    void getDate(String type, Object data);
}
