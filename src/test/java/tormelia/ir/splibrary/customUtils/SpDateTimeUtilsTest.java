/*
 * Tests SpDateTimeUtils: reading a Unix time, converting between Persian and Gregorian dates,
 * adding days and giving month lengths. It also tests TextCounterAnimation and TimesAgo, which
 * splits a count of seconds. Input dates are written year/month/day in both calendars, but
 * getGregorianDate returns day/month/year. The default time zone is fixed to GMT+03:30 around
 * every test, so the timestamp gives a known local time.
 */
package tormelia.ir.splibrary.customUtils;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import tormelia.ir.splibrary.customUtils.SpDateTimeUtils.TimesAgo;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SpDateTimeUtilsTest {
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * A fixed offset rather than a named zone, so no daylight-saving rule can move the expected
     * hour.
     */
    @Before
    public void tehranZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:30"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void showsAUnixTimeAsPersianDateAndCountsTextDown() {
        // 1742470200 seconds is 11:30 UTC on 20 March 2025, which is 15:00 at +03:30. That
        // Thursday is the last day of Persian year 1403.
        SpDateTimeUtils time = new SpDateTimeUtils(1742470200L);
        assertEquals("1403/12/30", time.getPersianDate());
        assertEquals("20/3/2025", time.getGregorianDate());
        assertEquals("پنج شنبه", time.getWeekDay());
        assertEquals("15:00", time.getHour() + ":" + time.getMinute());

        TextView counter = new TextView(RuntimeEnvironment.getApplication());
        new TextCounterAnimation(counter, 10, 500);
        assertEquals("10", counter.getText().toString());
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("0", counter.getText().toString());
    }

    @Test
    public void convertsBetweenPersianAndGregorian() {
        assertEquals("20/3/2025", new SpDateTimeUtils("1403/12/30", true).getGregorianDate());
        assertEquals("21/3/2025", new SpDateTimeUtils("1404/1/1", true).getGregorianDate());
        assertEquals("1402/12/29", new SpDateTimeUtils("2024/3/19", false).getPersianDate());
        assertEquals("1403/1/1", new SpDateTimeUtils("2024/3/20", false).getPersianDate());
        assertEquals("1403/7/1", new SpDateTimeUtils("2024/9/22", false).getPersianDate());

        SpDateTimeUtils date = new SpDateTimeUtils("1403/12/29", true);
        // addDays changes the object it is called on. The second call starts from 1403/12/30 and
        // crosses into 1404. The Gregorian call then adds 10 days to 21/3/2025.
        assertEquals("1403/12/30", date.addDays(1, true));
        assertEquals("1404/1/1", date.addDays(1, true));
        assertEquals("31/3/2025", date.addDays(10, false));

        // These three cases show that the check is true when the second date is the same as or
        // later than the first, not only when the dates are equal.
        assertTrue(SpDateTimeUtils.equalsPersianDate("1403/12/30", "1404/1/1"));
        assertTrue(SpDateTimeUtils.equalsPersianDate("1404/1/1", "1404/1/1"));
        assertFalse(SpDateTimeUtils.equalsPersianDate("1404/1/1", "1403/12/30"));
    }

    @Test
    public void monthLengthsOfBothCalendars() {
        // Month 12 has 30 days only in a leap Persian year: 1403 and 1399 are leap years, 1404 and
        // 1400 are not. Month 6 has 31 days and month 7 has 30.
        String[] persian = {"1403/6/1", "1403/7/1", "1403/12/1", "1404/12/1", "1400/12/1", "1399/12/1"};
        int[] persianDays = {31, 30, 30, 29, 29, 30};
        for (int i = 0; i < persian.length; i++) {
            assertEquals(persian[i], persianDays[i], new SpDateTimeUtils(persian[i], true).getDaysOfMonth(true));
        }
        String[] gregorian = {"2024/2/1", "2025/2/1", "1900/2/1", "2025/4/1", "2025/12/1"};
        int[] gregorianDays = {29, 28, 28, 30, 31};
        for (int i = 0; i < gregorian.length; i++) {
            assertEquals(gregorian[i], gregorianDays[i], new SpDateTimeUtils(gregorian[i], false).getDaysOfMonth(false));
        }
    }

    @Test
    public void timesAgoSplitsSecondsAndNamesTheLargestUnit() {
        // 90061 seconds is 1 day, 1 hour, 1 minute and 1 second. 307 seconds is 5 minutes and 7
        // seconds, shown without day or hour fields.
        TimesAgo dayAndMore = new TimesAgo(90061);
        assertEquals("1:01:01:01", dayAndMore.getFullTime());
        assertEquals("1 روز قبل", dayAndMore.getPastTime());
        assertEquals("1:0:0:0", new TimesAgo(86400).getFullTime());
        assertEquals("05:07", new TimesAgo(307).getFullTime());
        // These cases imply a 29030400-second year (48 weeks) and a 2419200-second month (28
        // days). 30 seconds still counts as one minute, and 0 gives null.
        assertEquals("2 سال قبل", new TimesAgo(2 * 29030400L).getPastTime());
        assertEquals("1 ماه قبل", new TimesAgo(2419200).getPastTime());
        assertEquals("2 هفته قبل", new TimesAgo(2 * 604800).getPastTime());
        assertEquals("3 ساعت قبل", new TimesAgo(3 * 3600 + 5).getPastTime());
        assertEquals("2 دقیقه قبل", new TimesAgo(125).getPastTime());
        assertEquals("1 دقیقه قبل", new TimesAgo(30).getPastTime());
        assertNull(new TimesAgo(0).getPastTime());
    }
}
