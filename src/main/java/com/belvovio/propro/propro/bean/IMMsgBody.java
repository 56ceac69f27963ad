/*
 * Serializable message body whose only state is its local message type, which stays null until
 * set.
 */
package com.belvovio.propro.propro.bean;

import java.io.Serializable;

public class IMMsgBody implements Serializable {
    private IMMsgType localMsgType;
    public IMMsgType getLocalMsgType() {
        return localMsgType;
    }
    public void setLocalMsgType(IMMsgType localMsgType) {
        this.localMsgType = localMsgType;
    }


}
