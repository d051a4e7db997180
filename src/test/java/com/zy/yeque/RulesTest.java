/*
 * Checks two formatting rules with plain JUnit and no Android runtime: TimeUtil's relative time
 * label and StringUtil's two-decimal money text. ago formats a moment the given number of
 * milliseconds in the past and passes it to TimeUtil.
 */
package com.zy.yeque;

import static org.junit.Assert.assertEquals;

import com.zy.yeque.util.StringUtil;
import com.zy.yeque.util.TimeUtil;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RulesTest {
    private static String ago(long millis) {
        // The formatted text drops milliseconds, so the elapsed time TimeUtil computes can be up
        // to a second shorter than the argument.
        return TimeUtil.getTimeFormatText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - millis)));
    }

    @Test
    public void timeIsShownAsTheLargestWholeUnitSinceThen() {
        long minute = 60_000L;
        long day = 24 * 60 * minute;
        assertEquals("刚刚", ago(30_000));
        // The extra 5,000 ms keeps each case above its unit boundary despite that truncation and
        // the time the call takes.
        assertEquals("5分钟前", ago(5 * minute + 5_000));
        assertEquals("3小时前", ago(3 * 60 * minute + 5_000));
        assertEquals("2天前", ago(2 * day + 5_000));
        // 65 days gives 2 months and 400 days gives 1 year, so the label uses whole units rounded
        // down.
        assertEquals("2个月前", ago(65 * day));
        assertEquals("1年前", ago(400 * day));
        // Text that does not parse as a date comes back unchanged.
        assertEquals("昨天", TimeUtil.getTimeFormatText("昨天"));
    }

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        assertEquals("12.50", StringUtil.getFormatValue2("12.5"));
        // Rounding is half up: 0.125 becomes 0.13, not the half-even 0.12.
        assertEquals("0.13", StringUtil.getFormatValue2("0.125"));
        assertEquals("300.00", StringUtil.getFormatValue2("300"));
        // An empty amount is shown as zero, not rejected.
        assertEquals("0.00", StringUtil.getFormatValue2(""));
    }
}
