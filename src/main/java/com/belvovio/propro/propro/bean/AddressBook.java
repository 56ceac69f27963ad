/*
 * Groups a department id and name with its members, given either as a list of AddressBookSun
 * objects or as one string. The list defaults to empty, so the string constructor still leaves a
 * usable empty list.
 */
package com.belvovio.propro.propro.bean;

import java.util.ArrayList;

public class AddressBook {
    private String deptId;
    private String deptName;
    private ArrayList<AddressBookSun> addressBookSuns = new ArrayList<>();
    /**
     * Set only by the first constructor or its setter; the list constructor leaves it null.
     */
    private String addressBookSunArray;

    public AddressBook(String deptId, String deptName, String addressBookSunArray) {
        this.deptId = deptId;
        this.deptName = deptName;
        this.addressBookSunArray = addressBookSunArray;
    }

    public AddressBook(String deptId, String deptName, ArrayList<AddressBookSun> addressBookSuns) {
        this.deptId = deptId;
        this.deptName = deptName;
        // Stores the given list itself, so a null argument replaces the empty default with null.
        this.addressBookSuns = addressBookSuns;
    }

    public ArrayList<AddressBookSun> getAddressBookSuns() {
        return addressBookSuns;
    }

    public void setAddressBookSuns(ArrayList<AddressBookSun> addressBookSuns) {
        this.addressBookSuns = addressBookSuns;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getAddressBookSunArray() {
        return addressBookSunArray;
    }

    public void setAddressBookSunArray(String addressBookSunArray) {
        this.addressBookSunArray = addressBookSunArray;
    }
}
