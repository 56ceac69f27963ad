package com.belvovio.propro.propro.bean;

/**
 * One entry of an office grid: its grid (type), icon, name, id and whether it is shown.
 */
public class MainOfficeList {

    private String type;
    private int imgR;
    private String name;
    private String id;
    private boolean isShow;

    public MainOfficeList(String type, int imgR, String name, String id, boolean isShow) {
        this.type = type;
        this.imgR = imgR;
        this.name = name;
        this.id = id;
        this.isShow = isShow;
    }

    public String getType() {
        return type;
    }

    public int getImgR() {
        return imgR;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean getIsShow() {
        return isShow;
    }
}
