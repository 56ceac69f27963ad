/*
 * Send states of a message; ordinal() follows declaration order, so SENT is 3.
 */
package com.belvovio.propro.propro.bean;

public enum IMMsgSendStatus {
    DEFAULT, SENDING, FAILED, SENT
}
