/*
 * Holds one ranking row: text id, name, logo and department, plus the balance as an int, all set
 * and read through plain accessors without checks.
 */
package com.belvovio.propro.propro.bean;

/**
 * One row of the points ranking.
 */
public class IntegralRankList {
    private String id;
    private String name;
    private String logo;
    /**
     * Unlike the text amounts held by the other beans here, the balance is an int, so it reads as
     * 0 when never set.
     */
    private int integral_balance;
    private String deptName;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIntegral_balance() {
        return integral_balance;
    }

    public void setIntegral_balance(int integral_balance) {
        this.integral_balance = integral_balance;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
