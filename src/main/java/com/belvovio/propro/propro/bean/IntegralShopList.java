/*
 * Holds one shop item's id, picture, name and amount as text; each setter stores its argument as
 * given and each getter returns it, so an unset field reads as null.
 */
package com.belvovio.propro.propro.bean;

/**
 * One item of the points shop.
 */
public class IntegralShopList {
    private String id;
    private String shopPicture;
    private String shopName;
    /**
     * The amount is text, not a number, so any numeric comparison needs the caller to parse it
     * first.
     */
    private String integration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopPicture() {
        return shopPicture;
    }

    public void setShopPicture(String shopPicture) {
        this.shopPicture = shopPicture;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getIntegration() {
        return integration;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }
}
