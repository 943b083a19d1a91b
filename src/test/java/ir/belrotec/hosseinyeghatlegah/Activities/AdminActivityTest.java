/*
 * Drives the admin screen's message form against the shared replacement server, then checks the
 * result both on the server and on the messages screen. One test sends a message and finds it at
 * the top of MessagesActivity's list. The other checks that each missing field is refused with its
 * own toast, shows no progress dialog and adds no message.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ApiService;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ServiceGenerator;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdminActivityTest extends AppTestBase {

    @Test
    public void sentMessageShowsInMessages() {
        AdminActivity admin = start(AdminActivity.class);
        admin.findViewById(R.id.btn_sendMessage).performClick();
        assertEquals(View.VISIBLE, admin.findViewById(R.id.Layout_SendMessage).getVisibility());
        // The server is started once for every test and keeps its messages in memory, so the
        // nanoTime suffix keeps this title apart from any sent earlier.
        String title = "اطلاعیه " + System.nanoTime();
        type(admin, R.id.edt_titleMessage, title);
        type(admin, R.id.edt_Message, "جلسه فردا برگزار می‌شود");
        admin.findViewById(R.id.Request_SendMessage).performClick();
        waitUntil("sent", () -> "پیام با موفقیت ارسال شد".equals(ShadowToast.getTextOfLatestToast()));
        // An emptied title field shows the form was reset after the successful send.
        assertEquals("", ((EditText) admin.findViewById(R.id.edt_titleMessage)).getText().toString());

        MessagesActivity messages = start(MessagesActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyMessages);
        waitUntil("messages", () -> list.getAdapter() != null);
        // The server lists messages newest first, so the one just sent should be at position 0.
        // The row is created and bound by hand, without laying out the list.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(title, ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("جلسه فردا برگزار می‌شود", ((TextView) row.itemView.findViewById(R.id.body)).getText().toString());
    }

    @Test
    public void titleAndTextRequiredAndNothingSent() throws Exception {
        // Counted before the screen starts, because earlier tests may already have added messages
        // to the shared server.
        int before = messageCount();
        AdminActivity admin = start(AdminActivity.class);
        admin.findViewById(R.id.btn_sendMessage).performClick();
        type(admin, R.id.edt_Message, "متن");
        assertRefused(admin, "عنوان پیام را وارد کنید");
        type(admin, R.id.edt_titleMessage, "عنوان");
        // The title stays filled and the text is emptied, so the second refusal can only come from
        // the text check.
        type(admin, R.id.edt_Message, "");
        assertRefused(admin, "متن پیام را وارد کنید");
        assertEquals(before, messageCount());
    }

    private static void assertRefused(AdminActivity admin, String message) {
        admin.findViewById(R.id.Request_SendMessage).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A null or hidden dialog shows the send was refused before any request began.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
    }

    private static int messageCount() throws Exception {
        // Asks the server directly and synchronously, without going through any screen, using the
        // URL that AppTestBase set.
        return ServiceGenerator.createService(ApiService.class).getMessages().execute().body().getNotifyMessages().size();
    }
}
