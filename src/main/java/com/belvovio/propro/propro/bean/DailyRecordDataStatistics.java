/*
 * Pairs a name and a count, both strings, with a list of DailyRecordList rows. The count is stored
 * on its own and is not derived from the list's size.
 */
package com.belvovio.propro.propro.bean;

import java.util.List;

/**
 * One group of the daily-log statistics (按时提交 / 迟交 / 未提交) with its count and logs.
 */
public class DailyRecordDataStatistics {

    private String name;
    private String num;
    /**
     * The setter keeps the given list reference itself, so later changes to that list show through
     * the getter; the field is null until set.
     */
    private List<DailyRecordList> dailyRecordLists;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<DailyRecordList> getDailyRecordLists() {
        return dailyRecordLists;
    }

    public void setDailyRecordLists(List<DailyRecordList> dailyRecordLists) {
        this.dailyRecordLists = dailyRecordLists;
    }
}
