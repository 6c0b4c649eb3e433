/*
 * A date option holding year-month, day and weekday texts plus a selected flag. Each value is set
 * through its own setter, and the class has no getters.
 */
package com.torvolio.gqtteacher.model;

/**
 * 日期选择项：年月、日、星期及是否选中
 */
public class DateChose {

    private boolean hasSelected;
    private String yearMonth;
    private String day;
    private String weekDay;

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
