/*
 * Holds six text values for one exchange record, each written by its setter and returned unchanged
 * by its getter, with no checks, defaults or derived values.
 */
package com.belvovio.propro.propro.bean;

/**
 * One exchange of points for a shop item.
 */
public class IntegralExchangeRecordList {
    private String shopPicture;
    private String shopName;
    /**
     * integral is kept as a String, so any arithmetic on it needs the caller to parse it and
     * handle text that is not a number.
     */
    private String integral;
    private String collectionTime;
    /**
     * status and code are stored as raw text; the class does not map them to any fixed set of
     * values.
     */
    private String status;
    private String code;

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

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
