package com.torvolio.gqtteacher;

import com.torvolio.gqtteacher.utils.DateUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class DateUtilTest extends AppTestBase {

    /** changeDate turns the server's "yyyy-MM-dd HH:mm weekday" into the row text; anything else gives "". */
    @Test
    public void changeDateShowsMonthDayWeekdayAndTime() {
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        for (int i = 0; i < 7; i++) {
            assertEquals("12月0" + (i + 1) + "日 " + weekdays[i] + " 18:30",
                    DateUtil.changeDate("2030-12-0" + (i + 1) + " 18:30 " + i));
        }
        assertEquals("", DateUtil.changeDate("2030-06-01 09:00 7"));
        assertEquals("", DateUtil.changeDate("2030-06-01 09:00"));
        assertEquals("", DateUtil.changeDate(""));
        assertEquals("", DateUtil.changeDate(null));
    }

    /** getTime writes the date in the format it is given. */
    @Test
    public void getTimeUsesGivenFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("1970/01/02", DateUtil.getTime(new Date(86400000L), format));
    }
}
