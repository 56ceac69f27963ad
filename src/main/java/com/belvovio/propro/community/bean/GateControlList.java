/*
 * Mutable device record in which only name has a getter. id, userGuid, deviceKey, state and status
 * can be set but not read back through this class, so everything except the name is write-only
 * from outside.
 */
package com.belvovio.propro.community.bean;

/**
 * A gate device the user may pass (uni-ubi person devices).
 */
public class GateControlList {

    private String id;
    private String userGuid;
    private String deviceKey;
    private String name;
    private String state;
    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
