package com.belvovio.propro.propro.bean;

/**
 * One colleague of a department in the old address book.
 */
public class AddressBookSun {
    private String name;
    private String mobile;
    private String id;

    public AddressBookSun(String name, String mobile, String id) {
        this.name = name;
        this.mobile = mobile;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId() {
        return id;
    }
}
