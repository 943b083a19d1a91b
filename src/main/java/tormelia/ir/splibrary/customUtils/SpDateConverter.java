/*
 * Each conversion counts days from a fixed epoch day and stores the result in the year, month and
 * day fields that the getters return, so a conversion must run before they are read. Both
 * directions work in UTC day numbers, which keeps daylight saving from shifting a date.
 */
package tormelia.ir.splibrary.customUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts a date between the Persian (solar hijri) and Gregorian calendars; the result is read
 * with getYear, getMonth (1-12) and getDay. Persian years follow the 33-year arithmetic cycle, whose
 * years 0, 4, ..., 28 are leap years, counted from 1 Farvardin 979 = 20 March 1600.
 */
public class SpDateConverter {

    /**
     * One 33-year cycle is 12053 days: 33 common years plus its 8 leap days.
     */
    private static final int CYCLE_DAYS = 33 * 365 + 8;
    private static final long FARVARDIN_979 = gregorianToDayNumber(1600, 3, 20);

    private int year, month, day;

    public void PersianToGregorian(int persianYear, int persianMonth, int persianDay) {
        int k = persianYear - 979;
        // (k % 33 + 3) / 4 counts leap years before year k within its cycle; for k = 5 it gives 2
        // (years 0 and 4), so days = 1827. This counting holds for years from 979 on.
        long days = 365L * k + (k / 33) * 8 + (k % 33 + 3) / 4;
        // The first six months have 31 days and the rest 30, so month 7 starts 186 days into the
        // year.
        days += persianMonth <= 7 ? (persianMonth - 1) * 31 : 186 + (persianMonth - 7) * 30;
        days += persianDay - 1;
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis((FARVARDIN_979 + days) * 86400000L);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void GregorianToPersian(int gregorianYear, int gregorianMonth, int gregorianDay) {
        long days = gregorianToDayNumber(gregorianYear, gregorianMonth, gregorianDay) - FARVARDIN_979;
        year = 979 + 33 * (int) (days / CYCLE_DAYS);
        int rest = (int) (days % CYCLE_DAYS);
        // Steps through the years of the last partial cycle and always ends by k = 32, since rest
        // is below CYCLE_DAYS. Example: days 400 leaves rest 34 in year 980, giving month 2, day
        // 4.
        for (int k = 0; ; k++) {
            int length = (k % 4 == 0 && k < 32) ? 366 : 365;
            if (rest < length) {
                break;
            }
            rest -= length;
            year++;
        }
        if (rest < 186) {
            month = rest / 31 + 1;
            day = rest % 31 + 1;
        } else {
            month = (rest - 186) / 30 + 7;
            day = (rest - 186) % 30 + 1;
        }
    }

    private static long gregorianToDayNumber(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() sets the time to midnight UTC, so the millisecond count divides evenly into days
        // even before 1970.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 86400000L;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
