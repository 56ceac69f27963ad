/*
 * Mutable record of one family member, with six string fields, each exposed through a plain getter
 * and setter with no validation or conversion.
 */
package com.belvovio.propro.community.bean;

public class MemberFamilyList {
    private String sex;
    private String real_name;
    private String identity_type;
    private String mobile;
    private String house_number;
    /**
     * id is a string like every other field. Nothing checks that any value is set, so a
     * default-constructed instance reports null for all six.
     */
    private String id;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHouse_number() {
        return house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
