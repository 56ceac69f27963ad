/*
 * Mutable key/value holder with an optional second value. The two-argument constructor fills only
 * key and value, so value2 stays null until setValue2 is called; the empty constructor leaves all
 * three null.
 */
package com.belvovio.propro.community.bean;

public class BaseKY {
    private String key;
    private String value;
    private String value2;

    public BaseKY() {
    }

    public BaseKY(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
