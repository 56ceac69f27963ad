/*
 * An immutable cell: all four text values are fixed by the constructor and can only be read
 * afterwards, since the class has no setters.
 */
package com.belvovio.propro.propro.bean;

/**
 * 旧版首页九宫格的一格：左上、右上文字，单位和数量
 */
public class MainNineBox {

    private String left;
    private String right;
    private String unit;
    private String num;

    /**
     * Arguments are stored in the order left, right, unit, num, with no null checks.
     */
    public MainNineBox(String left, String right, String unit, String num) {
        this.left = left;
        this.right = right;
        this.unit = unit;
        this.num = num;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getUnit() {
        return unit;
    }

    public String getNum() {
        return num;
    }
}
