/*
 * Holds one saved address: contact name, phone, the province/city/area split, street line, a
 * default flag and an id. All eight values can be given at once through the constructor and
 * changed later through setters.
 */
package com.belvovio.propro.community.bean;

public class MyAddressList {

    /**
     * Arguments are positional, and seven of the eight are String. Passing them in the wrong
     * order, for example city and area swapped, compiles without error. id comes first here even
     * though it is declared last.
     */
    public MyAddressList(String id, String contacts, String telephone, String province, String city, String area, String address, int is_default_address) {
        this.id = id;
        this.contacts = contacts;
        this.telephone = telephone;
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
        this.is_default_address = is_default_address;
    }
    private String contacts;
    private String telephone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Stored as an int rather than a boolean, and nothing here limits it to particular values.
     */
    private int is_default_address;
    private String id;

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default_address() {
        return is_default_address;
    }

    public void setIs_default_address(int is_default_address) {
        this.is_default_address = is_default_address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
