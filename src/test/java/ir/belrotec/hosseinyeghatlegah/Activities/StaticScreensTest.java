/*
 * Opens the Khodam, Ziarat and Info screens and checks that each shows some visible text. On Info,
 * the map button must start an ACTION_VIEW intent to a Google Maps address, and the back button
 * must finish the screen.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StaticScreensTest extends AppTestBase {

    @Test
    public void khodamInfoAndZiaratShowTheirPagesAndInfoLinksTheMap() {
        assertFalse(shownText(start(KhodamActivity.class)).isEmpty());
        assertFalse(shownText(start(ZiaratActivity.class)).isEmpty());

        InfoActivity info = start(InfoActivity.class);
        assertFalse(shownText(info).isEmpty());
        info.findViewById(R.id.btn_Map).performClick();
        Intent map = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString().startsWith("https://www.google.com/maps/"));
        info.findViewById(R.id.btn_back).performClick();
        assertTrue(info.isFinishing());
    }

    private static String shownText(Activity a) {
        return shownText(a.findViewById(android.R.id.content));
    }

    /**
     * Gathers text depth-first from the view tree. isShown is false when the view or any ancestor
     * is not visible, so a hidden branch adds nothing. Views that are not TextViews add only their
     * children's text.
     */
    private static String shownText(View v) {
        if (!v.isShown()) {
            return "";
        }
        String s = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += shownText(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }
}
