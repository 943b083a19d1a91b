/*
 * Checks DatePiker, a dialog built from a "year/month/day" string that shows as soon as it is
 * constructed. The test checks the title and the three date labels, the year and day number
 * pickers, and that confirming hands the chosen year, month and day to the listener and closes the
 * dialog. The default time zone is changed for the test, and restoreZone puts back the value
 * captured when the test instance was made.
 */
package tormelia.ir.splibrary.customDatePiker;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import tormelia.ir.splibrary.R;
import tormelia.ir.splibrary.numberPiker.NumberPicker;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DatePikerTest {
    /**
     * Read when the instance is made, which is before the test changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void startsOnTheGivenDateAndConfirmsIt() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:30"));
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        final int[] picked = new int[3];
        DatePiker piker = new DatePiker(activity, "1403/12/5").setTitle("تاریخ تولد")
                .setOnConfirmListener(new DatePiker.SpDatePikerConfirmkListener() {
                    @Override
                    public void onConfirm(DatePiker datePiker, int year, int month, int day) {
                        picked[0] = year;
                        picked[1] = month;
                        picked[2] = day;
                    }
                });

        assertTrue(piker.isShowing());
        assertEquals("تاریخ تولد", text(piker, R.id.txt_title));
        // The three labels are joined with nothing between them, so the slashes must be part of
        // their texts.
        assertEquals("1403/12/5", text(piker, R.id.txt_year) + text(piker, R.id.txt_month) + text(piker, R.id.txt_day));
        NumberPicker year = piker.findViewById(R.id.np_year);
        // The picker's raw value is passed through its formatter, and only the formatted text is
        // compared.
        assertEquals("1403", year.getFormatter().format(year.getValue()));
        NumberPicker day = piker.findViewById(R.id.np_day);
        // The picker gives month 12 of year 1403 thirty days, so 30 is a valid choice here.
        assertEquals(30, day.getMaxValue());
        day.setValue(30);
        piker.findViewById(R.id.btn_confirm).performClick();
        assertFalse(piker.isShowing());
        // The listener receives the picker values as ints, with the day changed to 30 before
        // confirming.
        assertArrayEquals(new int[]{1403, 12, 30}, picked);
    }

    private static String text(DatePiker piker, int id) {
        return ((TextView) piker.findViewById(id)).getText().toString();
    }
}
