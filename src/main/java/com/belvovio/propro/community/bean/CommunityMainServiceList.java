package com.belvovio.propro.community.bean;

/**
 * One tile of the community service grid; the fields are also read and written directly by
 * MainServiceDatabaseManager (the "service" table).
 */
public class CommunityMainServiceList {
    public String type;
    public String id;
    public int imgR;
    public String name;
    public String url;

    public CommunityMainServiceList() {
    }

    public CommunityMainServiceList(String type, int imgR, String name, String id) {
        this.type = type;
        this.imgR = imgR;
        this.name = name;
        this.id = id;
    }

    public CommunityMainServiceList(String type, int imgR, String name, String id, String url) {
        this(type, imgR, name, id);
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public int getImgR() {
        return imgR;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
