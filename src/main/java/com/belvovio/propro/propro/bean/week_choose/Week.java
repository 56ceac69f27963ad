package com.belvovio.propro.propro.bean.week_choose;

/**
 * One calendar week picked in WeekPickerDialog, Monday to Sunday.
 */
public class Week {

    private String weekBegin;   // yyyy/MM/dd
    private String weekEnd;     // yyyy/MM/dd

    public Week(String weekBegin, String weekEnd) {
        this.weekBegin = weekBegin;
        this.weekEnd = weekEnd;
    }

    /**
     * "yyyy/MM/dd-yyyy/MM/dd", the form of TimeNowUtil.getWeek().
     */
    public String getSelectWeekBeginAndEnd() {
        return weekBegin + "-" + weekEnd;
    }
}
