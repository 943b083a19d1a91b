/*
 * Checks that the comment screen sends typed text to the server and clears the field afterwards.
 * It also checks that an empty comment is refused on the device with a toast, with no progress
 * dialog and no new stored request.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommentActivityTest extends AppTestBase {

    @Test
    public void commentReachesServer() {
        CommentActivity comment = start(CommentActivity.class);
        // The nanosecond suffix makes the text unique to this run, so the stored request can be
        // told apart from earlier ones.
        String text = "برنامه خوبی بود " + System.nanoTime();
        EditText field = comment.findViewById(R.id.edt_comment);
        field.setText(text);
        comment.findViewById(R.id.btn_comment).performClick();
        waitUntil("sent", () -> "نظر شما باموفقیت ثبت شد".equals(ShadowToast.getTextOfLatestToast()));
        // Only the newest stored comment is compared, because the stored list may already hold
        // comments from other tests.
        int count = server.stored("sendComments").size();
        assertEquals(text, server.stored("sendComments").get(count - 1).get("Text").getAsString());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void emptyCommentRefused() {
        // The count is taken before the screen starts, so any request the empty tap sent would
        // raise it.
        int before = server.stored("sendComments").size();
        CommentActivity comment = start(CommentActivity.class);
        comment.findViewById(R.id.btn_comment).performClick();
        assertEquals("نظر خود را وارد کنید", ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
        // The always-true wait only lets queued work run before the count is compared, so a
        // request that was sent late would still be counted.
        waitUntil("idle", () -> true);
        assertEquals(before, server.stored("sendComments").size());
    }
}
