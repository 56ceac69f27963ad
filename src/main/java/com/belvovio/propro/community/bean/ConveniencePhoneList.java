/*
 * Mutable phone-directory entry filled through setters, with every field null until set; contact
 * has a setter but no getter, so a value written there cannot be read back through this class.
 */
package com.belvovio.propro.community.bean;

/**
 * 便民电话
 */
public class ConveniencePhoneList {
    private String name;
    private String phone;
    private String address;
    private String contact;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
