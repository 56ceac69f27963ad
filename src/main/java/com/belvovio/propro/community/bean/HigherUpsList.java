/*
 * Holds one leaderboard row. A constructor fixes the values, and getters read them back; there are
 * no setters.
 */
package com.belvovio.propro.community.bean;

/**
 * One row of a neighbour leaderboard.
 */
public class HigherUpsList {
    private String nickName;
    private String logo;
    private String experienceValue;
    /**
     * Stays null when the three-argument constructor is used. Every value here is kept as an
     * unparsed string.
     */
    private String shareCount;

    public HigherUpsList(String nickName, String logo, String experienceValue) {
        this.nickName = nickName;
        this.logo = logo;
        this.experienceValue = experienceValue;
    }

    /**
     * shareCount is the third parameter, before experienceValue. All four parameters are String,
     * so swapping two arguments at a call site still compiles.
     */
    public HigherUpsList(String nickName, String logo, String shareCount, String experienceValue) {
        this.nickName = nickName;
        this.logo = logo;
        this.shareCount = shareCount;
        this.experienceValue = experienceValue;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getExperienceValue() {
        return experienceValue;
    }

    public String getShareCount() {
        return shareCount;
    }
}
