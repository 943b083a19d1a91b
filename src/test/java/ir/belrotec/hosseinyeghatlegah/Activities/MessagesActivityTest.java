/*
 * Checks that the messages screen lists messages newest first with their Persian-calendar dates,
 * and that opening it clears the stored isSeen flag. Numbering counts down from the top: with n
 * messages, row 0 reads " پیغام شماره n" and the last row reads number 1.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesActivityTest extends AppTestBase {

    @Test
    public void listsNumberedMessagesWithPersianDatesAndClearsUnseenFlag() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("godal_preferences", Context.MODE_PRIVATE);
        // The flag is set to true before the screen starts, so the final assertion can only pass
        // if the screen itself wrote false. A default value could not make it pass.
        prefs.edit().putBoolean("isSeen", true).apply();
        MessagesActivity a = start(MessagesActivity.class);
        RecyclerView list = a.findViewById(R.id.recyMessages);
        waitUntil("messages", () -> list.getAdapter() != null);
        int n = list.getAdapter().getItemCount();
        assertTrue(n >= 1);
        assertEquals(" پیغام شماره " + n, text(row(list, 0), R.id.txtnum));
        View oldest = row(list, n - 1);
        assertEquals(" پیغام شماره 1", text(oldest, R.id.txtnum));
        assertEquals("خوش آمدید", text(oldest, R.id.title));
        assertEquals("1402/12/19", text(oldest, R.id.time));
        assertFalse(prefs.getBoolean("isSeen", true));
    }
}
