/*
 * Read-only category record whose id, name and log are fixed by the constructor and exposed only
 * through getters.
 */
package com.belvovio.propro.community.bean;

/**
 * 便民电话分类
 */
public class ConveniencePhoneType {
    private String id;
    private String name;
    private String log;

    public ConveniencePhoneType(String id, String name, String log) {
        this.id = id;
        this.name = name;
        this.log = log;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLog() {
        return log;
    }
}
