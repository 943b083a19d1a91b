/*
 * Holds one instant as a millisecond timestamp and turns it into Gregorian and Persian calendar
 * fields and strings. It also offers static helpers for comparing date and time strings, and a
 * nested elapsed-time and countdown formatter. The getters rebuild their fields on demand: ymd_G
 * formats the timestamp at a fixed GMT+3:30 offset, and ymd_P runs those Gregorian fields through
 * SpDateConverter. Only the constructors and addDays write unixTimeStamp, so every getter reflects
 * the latest addDays call. Persian input goes through SpDateConverter first, because Calendar here
 * works only in Gregorian.
 */
package tormelia.ir.splibrary.customUtils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class SpDateTimeUtils {

    /**
     * Milliseconds since the epoch, not seconds; getUnixTime divides by 1000 to give seconds.
     */
    long unixTimeStamp;

    /**
     * Starts from the device's current instant.
     */
    public SpDateTimeUtils() {
        //region set current date
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        unixTimeStamp = calendar.getTimeInMillis();
        //endregion
    }

    public long getUnixTime() {
        // Integer division drops the milliseconds, so 1700000000999 ms gives 1700000000 s.
        return unixTimeStamp / 1000L;
    }

    public SpDateTimeUtils(double nn) {
        // The cast binds before the multiply, so the fraction is dropped first: 12.9 becomes 12
        // and then 12000 ms.
        unixTimeStamp = (long) nn * 1000L;
    }

    public SpDateTimeUtils(String dateStr, boolean isPersian) {
        // Expects "year/month/day" digits, read as Persian when isPersian is set. A non-numeric
        // part throws NumberFormatException, and fewer than three parts throw
        // ArrayIndexOutOfBoundsException. Calendar.set changes only the date, so the time of day
        // comes from the moment of construction.
        if (isPersian) {//from persian date
            //region persian date to unix
            String[] strings = dateStr.split("/");
            SpDateConverter dateConverter = new SpDateConverter();
            dateConverter.PersianToGregorian(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]));
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one on the converter's 1-based
            // month.
            calendar.set(dateConverter.getYear(), dateConverter.getMonth() - 1, dateConverter.getDay());
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            unixTimeStamp = calendar.getTimeInMillis();
            //endregion
        } else {//from gregorian Date
            //region gregorian date to unix
            String[] strings = dateStr.split("/");
            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]) - 1, Integer.parseInt(strings[2]));
            calendar.add(Calendar.DAY_OF_MONTH, 0);
            unixTimeStamp = calendar.getTimeInMillis();
            //endregion
        }
    }

    /**
     * Returns an unpadded "year/month/day", e.g. 1402/1/5. Each ymd_G() call formats the timestamp
     * afresh.
     */
    public String getPersianDate() {
        SpDateConverter dateConverter = new SpDateConverter();
        dateConverter.GregorianToPersian(ymd_G().getY(), ymd_G().getM(), ymd_G().getD());
        return dateConverter.getYear() + "/" + dateConverter.getMonth() + "/" + dateConverter.getDay();
    }

    public String getGregorianDate() {
        // Unlike getPersianDate, the order here is day/month/year, unpadded.
        return ymd_G().getD() + "/" + ymd_G().getM() + "/" + ymd_G().getY();
    }

    //region getters
    public int getPersianday() {
        return ymd_P().getD();
    }

    public int getPersianMonth() {
        return ymd_P().getM();
    }

    public int getPersianYear() {
        return ymd_P().getY();
    }

    public String getWeekDay() {
        // Persian name of the weekday, worked out in Y_M_D_PersianOfUnix.
        return ymd_P().getWeekDay();
    }

    public int getGregorianDay() {
        return ymd_G().getD();
    }

    public int getGregorianMonth() {
        return ymd_G().getM();
    }

    public int getGregorianYear() {
        return ymd_G().getY();
    }

    public String getHour() {
        // Two-digit hour at the GMT+3:30 offset, e.g. "07".
        return ymd_G().getH();
    }

    public String getMinute() {
        return ymd_G().getMin();
    }

    public Date SpTime() {
        // Gives the same calendar date as this instance but the current time of day, since
        // Calendar.set leaves hours and minutes as they are.
        Calendar calendar = Calendar.getInstance();
        calendar.set(getGregorianYear(), getGregorianMonth() - 1, getGregorianDay());
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        return calendar.getTime();
    }
    //endregion

    //region add days
    public String addDays(int days, boolean isPersian) {
        // Changes this instance. It rebuilds the calendar from the GMT+3:30 Gregorian fields with
        // the current time of day, then lets Calendar carry over month and year ends: 2024/1/30
        // plus 3 days gives 2024/2/2, and a negative count moves backwards. The new date is
        // formatted in the calendar that isPersian picks.
        Calendar calendar = Calendar.getInstance();
        calendar.set(getGregorianYear(), getGregorianMonth() - 1, getGregorianDay());
        calendar.add(Calendar.DAY_OF_MONTH, days);
        unixTimeStamp = calendar.getTimeInMillis();

        if (isPersian)
            return getPersianDate();
        else
            return getGregorianDate();
    }
    //endregion

    //region is equals persian date
    public static boolean equalsPersianDate(String currentDate, String compareDate) {
        // Converts both Persian "y/m/d" strings to Gregorian and parses them. Returns false only
        // when currentDate falls strictly after compareDate, so equal dates give true.
        String[] current = currentDate.split("/");
        String[] compare = compareDate.split("/");

        SpDateConverter dateConverter = new SpDateConverter();
        dateConverter.PersianToGregorian(Integer.parseInt(current[0]), Integer.parseInt(current[1]), Integer.parseInt(current[2]));
        currentDate = dateConverter.getYear() + "/" + dateConverter.getMonth() + "/" + dateConverter.getDay();

        dateConverter.PersianToGregorian(Integer.parseInt(compare[0]), Integer.parseInt(compare[1]), Integer.parseInt(compare[2]));
        compareDate = dateConverter.getYear() + "/" + dateConverter.getMonth() + "/" + dateConverter.getDay();

        // Locale.ENGLISH makes the parser read ASCII digits whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Date strDate = null;
        Date strDate2 = null;
        try {
            strDate = sdf.parse(currentDate);
            strDate2 = sdf.parse(compareDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (strDate.after(strDate2)) {
            return false;
        }
        return true;
    }
    //endregion

    //region is equals gregorian date
    public static boolean equalsGregorianDate(String currentDate, String compareDate) {
        // Returns true only when currentDate is strictly later than compareDate. Equal dates, or
        // either string failing to parse as yyyy/MM/dd, give false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        Date strDate = null;
        Date strDate2 = null;
        try {
            strDate = sdf.parse(currentDate);
            strDate2 = sdf.parse(compareDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        if (strDate.after(strDate2)) {
            return true;
        } else {
            return false;
        }
    }
    //endregion

    //region get days of month
    public int getDaysOfMonth(boolean isPersian) {
        // Persian month lengths are fixed except for month 12. The Gregorian branch asks Calendar
        // instead, so February 2024 gives 29.
        if (isPersian)
            switch (getPersianMonth()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    return 31;
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    return 30;
                case 12:
                    // 30 Esfand exists only in a Persian leap year; otherwise it converts to 1 Farvardin.
                    SpDateConverter esfand = new SpDateConverter();
                    esfand.PersianToGregorian(getPersianYear(), 12, 30);
                    esfand.GregorianToPersian(esfand.getYear(), esfand.getMonth(), esfand.getDay());
                    if (esfand.getMonth() == 12)
                        return 30;
                    else
                        return 29;
                // Reached only if the converter yields a month outside 1 to 12.
                default:
                    return 0;
            }
        else {
            Calendar instance = new GregorianCalendar(getGregorianYear(), getGregorianMonth() - 1, getGregorianDay());
            return instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

    }

    /**
     * Gregorian leap rule: 2024 gives true; 1900 is divisible by 100 but not 400, so false; 2000
     * is divisible by 400, so true.
     */
    public static boolean isLeapYear(int year) {
        if (year % 4 != 0) {
            return false;
        } else if (year % 400 == 0) {
            return true;
        } else
            return (year % 100 != 0);
    }
    //endregion

    //region time
    public static boolean EqualsTime(String from, String to) {
        // Compares "H:mm" strings and returns true only when to is strictly later than from. 9:00
        // to 12:03 gives true; 9:30 to 9:30 and 9:30 to 9:10 give false. Null input, a missing
        // colon or a non-numeric part all give false, through the early return or the catch.
        try {
            boolean result = false;
            if (from == null || to == null)
                return result;

            String[] from_split = from.split(":"); //{"9", "00"}
            String[] to_split = to.split(":"); //{"12", "03"}

            String fromHour = from_split[0]; //9
            String fromMinute = from_split[1];  //00

            String toHour = to_split[0];  //12
            String toMinute = to_split[1];  //03
            if (Integer.parseInt(toHour) >= Integer.parseInt(fromHour)) {
                if (Integer.parseInt(toHour) == Integer.parseInt(fromHour)) {
                    if (Integer.parseInt(toMinute) < Integer.parseInt(fromMinute)) {
                        return result;
                    }
                    if (Integer.parseInt(toMinute) == Integer.parseInt(fromMinute)) {

                        return result;
                    }
                }

                result = true;
            }

            return result;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Splits a count of seconds into units. Year, month and week are each total counts, not
     * remainders, while hours, minutes and seconds are remainders within the day, hour and minute.
     */
    public static class TimesAgo {

        long mainSecond;
        int year;
        int month;
        int week;
        int day;
        long hours;
        long minute;
        long second;

        public TimesAgo(long second) {
            this.mainSecond = second;
            // The constants are 336, 28 and 7 days. So 30 days (2592000 s) gives year 0, month 1
            // and week 4.
            year = (int) (second / 29030400); // 1 Year = 29030400 Seconds
            month = (int) (second / 2419200); // 1 Month = 2419200 Seconds
            week = (int) (second / 604800); // 1 Week = 604800 Seconds
            day = (int) TimeUnit.SECONDS.toDays(second);
            // Worked example: 90061 s gives day 1, hours 25-24=1, minute 1501-1500=1 and second
            // 90061-90060=1.
            hours = TimeUnit.SECONDS.toHours(second) - (day * 24);
            minute = TimeUnit.SECONDS.toMinutes(second) - (TimeUnit.SECONDS.toHours(second) * 60);
            this.second = TimeUnit.SECONDS.toSeconds(second) - (TimeUnit.SECONDS.toMinutes(second) * 60);
        }

        public String getYear() {
            return year + "";
        }

        public String getMonth() {
            return month + "";
        }

        public String getWeek() {
            return week + "";
        }

        public String getDay() {
            return day + "";
        }

        public String getHours() {
            // Zero-pads to two digits, so 0 reads "00", which getPastTime compares against.
            if (hours >= 0 && hours < 10)
                return "0" + hours;
            return hours + "";
        }

        public String getMinute() {
            if (minute >= 0 && minute < 10)
                return "0" + minute;
            return minute + "";
        }

        public String getSecond() {
            if (second >= 0 && second < 10)
                return "0" + second;
            return second + "";
        }

        public String getFullTime() {
            // Joins only the units from the largest non-zero one down. Padding applies only to
            // values 1 to 9, so zeros stay single digits: 3661 s gives "01:01:01", and 60 s gives
            // "01:0".
            String _day = "" + day;
            String _hours = "" + hours;
            String _minute = "" + minute;
            String _second = "" + second;

            if (hours > 0 && hours < 10)
                _hours = "0" + hours;
            if (minute > 0 && minute < 10)
                _minute = "0" + minute;
            if (second > 0 && second < 10)
                _second = "0" + second;


            if (day > 0)
                return _day + ":" + _hours + ":" + _minute + ":" + _second;
            else if (hours > 0)
                return _hours + ":" + _minute + ":" + _second;
            else if (minute > 0)
                return _minute + ":" + _second;
            else
                return _second;
        }

        public String getPastTime() {
            // Picks the largest non-zero unit and appends that unit's Persian label. Under a
            // minute it reports a count of 1 with the minute label, and zero seconds returns null.
            // The hour and minute branches strip the leading zero that the padded getters add.
            if (!getYear().equals("0"))
                return getYear() + " سال قبل";
            else if (!getMonth().equals("0"))
                return getMonth() + " ماه قبل";
            else if (!getWeek().equals("0"))
                return getWeek() + " هفته قبل";
            else if (!getDay().equals("0"))
                return getDay() + " روز قبل";
            else if (!getHours().equals("00")) {
                String hours = getHours();
                if (hours.startsWith("0"))
                    hours = hours.substring(1);
                return hours + " ساعت قبل";
            } else if (!getMinute().equals("00")) {
                String minute = getMinute();
                if (minute.startsWith("0"))
                    minute = minute.substring(1);
                return minute + " دقیقه قبل";
            } else if (!getSecond().equals("00")) {
                return "1 دقیقه قبل";
            } else
                return null;
        }

        public void setOnTimeChangeListener(onTimeChangeListener onTimeChangeListener) {
            // Counts down mainSecond seconds in one-second ticks. Each tick turns the remaining
            // milliseconds into whole seconds and passes them to calculatTime. onFinish reports
            // nothing to the listener.
            new CountDownTimer(mainSecond * 1000, 1000) {

                @Override
                public void onTick(long mainSecond) {
                    calculatTime(mainSecond / 1000, onTimeChangeListener);
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }

        private void calculatTime(long second, onTimeChangeListener listener) {

            // Builds a fresh TimesAgo for the remaining seconds, so the listener gets the same
            // strings as the getters, with hours to seconds zero-padded.
            TimesAgo timeObj = new TimesAgo(second);
            listener.onChange(timeObj.getYear(),
                    timeObj.getMonth(),
                    timeObj.getWeek(),
                    timeObj.getDay(),
                    timeObj.getHours(),
                    timeObj.getMinute(),
                    timeObj.getSecond());

        }

        public interface onTimeChangeListener {
            void onChange(String year, String month, String week, String day, String hours, String minute, String second);
        }

    }
    //endregion

    //region unix time stamp convert to normal date
    private Date gregorianOfUnix() {
        // Built from the field on each call, so it sees any change made by addDays.
        return new Date(unixTimeStamp);
    }

    private Y_M_D_GregorianOfUnix ymd_G() {
        // A new snapshot on each call, so callers that call it several times format the timestamp
        // each time.
        return new Y_M_D_GregorianOfUnix();
    }

    private Y_M_D_PersianOfUnix ymd_P() {
        return new Y_M_D_PersianOfUnix();
    }

    /**
     * Persian date fields and weekday name, all derived from the Gregorian fields of ymd_G.
     */
    private class Y_M_D_PersianOfUnix {

        int year;
        int month;
        int day;
        String weekDay;


        public Y_M_D_PersianOfUnix() {

            SpDateConverter dateConverter = new SpDateConverter();
            dateConverter.GregorianToPersian(ymd_G().getY(), ymd_G().getM(), ymd_G().getD());
            year = dateConverter.getYear();
            month = dateConverter.getMonth();
            day = dateConverter.getDay();

            Calendar calendar = Calendar.getInstance();
            calendar.set(ymd_G().getY(), ymd_G().getM() - 1, ymd_G().getD());
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each value maps to its
            // Persian weekday name.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (2 == dayOfWeek)
                weekDay = "دوشنبه";
            else if (3 == dayOfWeek)
                weekDay = "سه شنبه";
            else if (4 == dayOfWeek)
                weekDay = "چهارشنبه";
            else if (5 == dayOfWeek)
                weekDay = "پنج شنبه";
            else if (6 == dayOfWeek)
                weekDay = "جمعه";
            else if (7 == dayOfWeek)
                weekDay = "شنبه";
            else if (1 == dayOfWeek)
                weekDay = "یکشنبه";

        }

        public int getY() {
            return year;
        }

        public int getM() {
            return month;
        }

        public int getD() {
            return day;
        }

        public String getWeekDay() {
            return weekDay;
        }
    }

    /**
     * Date and time of unixTimeStamp as seen at a fixed GMT+3:30 offset, independent of the
     * device's time zone.
     */
    private class Y_M_D_GregorianOfUnix {

        int year;
        int month;
        int day;
        int hour;
        int minute;

        public Y_M_D_GregorianOfUnix() {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
            SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
            SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
            yearFormat.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
            monthFormat.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
            dayFormat.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
            hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
            minuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+3:30"));
            // Each format call wraps the current timestamp in a new Date, so all five fields read
            // the same instant.
            year = Integer.parseInt(yearFormat.format(gregorianOfUnix()));
            month = Integer.parseInt(monthFormat.format(gregorianOfUnix()));
            day = Integer.parseInt(dayFormat.format(gregorianOfUnix()));
            hour = Integer.parseInt(hourFormat.format(gregorianOfUnix()));
            minute = Integer.parseInt(minuteFormat.format(gregorianOfUnix()));
        }

        public int getY() {
            return year;
        }

        public int getM() {
            return month;
        }

        public int getD() {
            return day;
        }

        public String getH() {
            // Pads to two digits, e.g. 7 gives "07".
            String _hour = hour + "";
            if (hour >= 0 && hour < 10)
                _hour = "0" + _hour;

            return _hour;
        }

        public String getMin() {
            String _min = minute + "";
            if (minute >= 0 && minute < 10)
                _min = "0" + _min;

            return _min;
        }
    }
    //endregion

}
