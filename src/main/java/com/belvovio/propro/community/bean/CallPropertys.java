/*
 * Read-only contact record filled once by its constructor; id is stored but has no getter, so
 * callers can read back only name, phone and contactor.
 */
package com.belvovio.propro.community.bean;

public class CallPropertys {
    private String id;
    private String name;
    private String phone;
    private String contactor;

    public CallPropertys(String id, String name, String phone, String contactor) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.contactor = contactor;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getContactor() {
        return contactor;
    }
}
