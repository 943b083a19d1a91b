/*
 * Drives the registration screen in STATE 1 (women: class registration and cooperation pages) and
 * STATE 2 (Mahdaviat courses). Accepted submissions are read back from the request bodies the
 * server stored. A refused submission must show its toast, leave no progress dialog showing and
 * add nothing to any store. This is checked by comparing storedCounts before and after.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class Womans_MahdaviatActivityTest extends AppTestBase {
    /**
     * These are the three server calls whose stored requests storedCounts compares. No refused
     * button may grow any of them.
     */
    private static final String[] CALLS = {"registerWoman", "cooperationWoman", "registerMahdaviat"};

    @Test
    public void registrationsReachServerForLoggedInUser() throws Exception {
        // logInOnServer saves UserId and IsLogin in the preferences, so every request body below
        // must carry this id.
        String userId = logInOnServer();
        Womans_MahdaviatActivity women = open(1);
        assertEquals("بانوان", ((TextView) women.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.VISIBLE, women.findViewById(R.id.page_Main_Woman).getVisibility());
        women.findViewById(R.id.btn_W_RegisterStudent).performClick();
        assertEquals(View.VISIBLE, women.findViewById(R.id.page_Register_Woman).getVisibility());
        type(women, R.id.edt_W_Name_Register, "زهرا احمدی");
        // Ticking CH_ClassWoman2 and then CH_ConferanceWoman1 sends class ids "2" and "7", in that
        // order, in the Class array.
        women.findViewById(R.id.CH_ClassWoman2).performClick();
        women.findViewById(R.id.CH_ConferanceWoman1).performClick();
        JsonObject woman = submit(women, R.id.btn_W_Request_Register, "registerWoman");
        assertEquals(userId, woman.get("UserId").getAsString());
        assertEquals("زهرا احمدی", woman.get("NameLastName").getAsString());
        assertEquals("2", woman.getAsJsonArray("Class").get(0).getAsJsonObject().get("Id").getAsString());
        assertEquals("7", woman.getAsJsonArray("Class").get(1).getAsJsonObject().get("Id").getAsString());

        // Going back returns to the main page, where btn_W_Hamkari is clicked next to open the
        // cooperation form.
        women.onBackPressed();
        women.findViewById(R.id.btn_W_Hamkari).performClick();
        assertEquals(View.VISIBLE, women.findViewById(R.id.page_Hamkari_Woman).getVisibility());
        type(women, R.id.edt_W_Name_Hamkari, "مریم رضایی");
        type(women, R.id.edt_W_Skill_Hamkari, "خیاطی");
        type(women, R.id.edt_W_NumberPhone_Hamkari, "02112345678");
        JsonObject work = submit(women, R.id.btn_W_Request_Hamkari, "cooperationWoman");
        assertEquals(userId, work.get("UserId").getAsString());
        assertEquals("02112345678", work.get("PhoneNumber").getAsString());

        // A second instance opened with STATE 2 shows the Mahdaviat page. Picking RBtn_Mahdaviat3
        // is sent as CourceId "3".
        Womans_MahdaviatActivity mahdaviat = open(2);
        assertEquals(View.VISIBLE, mahdaviat.findViewById(R.id.page_Main_Mahdaviat).getVisibility());
        mahdaviat.findViewById(R.id.RBtn_Mahdaviat3).performClick();
        JsonObject course = submit(mahdaviat, R.id.btn_M_RequestRegister, "registerMahdaviat");
        assertEquals(userId, course.get("UserId").getAsString());
        assertEquals("3", course.get("CourceId").getAsString());
    }

    @Test
    public void loginRequired() {
        // The snapshot is taken before the screen opens, so any request from a refused click would
        // show up as a changed count at the end.
        int[] before = storedCounts();
        Womans_MahdaviatActivity screen = open(1);
        // With no login stored, each of the three submit buttons must give the same login message.
        // performClick fires even on buttons whose page is not shown, so all three can be tried on
        // one STATE 1 screen.
        for (int button : new int[]{R.id.btn_W_Request_Register, R.id.btn_W_Request_Hamkari, R.id.btn_M_RequestRegister}) {
            assertRefused(screen, button, "برای ثبت نام باید ابتدا وارد حساب کاربری خود شوید");
        }
        assertEquals(Arrays.toString(before), Arrays.toString(storedCounts()));
    }

    @Test
    public void fieldChecksRefuseWithoutCallingServer() {
        // A UserId of "1" with IsLogin set passes the login check without a server login. Every
        // check below must stop before a request is sent.
        prefs().edit().putString("UserId", "1").putBoolean("IsLogin", true).apply();
        int[] before = storedCounts();
        Womans_MahdaviatActivity screen = open(1);
        assertRefused(screen, R.id.btn_W_Request_Register, "نام و نام خانوادگی را وارد کنید");
        type(screen, R.id.edt_W_Name_Register, "زهرا");
        assertRefused(screen, R.id.btn_W_Request_Register, "حداقل یک کلاس را انتخاب کنید");

        assertRefused(screen, R.id.btn_W_Request_Hamkari, "نام و نام خانوادگی را وارد کنید");
        type(screen, R.id.edt_W_Name_Hamkari, "مریم");
        assertRefused(screen, R.id.btn_W_Request_Hamkari, "مهارت خود را وارد کنید");
        type(screen, R.id.edt_W_Skill_Hamkari, "خیاطی");
        assertRefused(screen, R.id.btn_W_Request_Hamkari, "شماره تلفن را وارد کنید");
        // Phone numbers are tried in order: empty, then 7 digits ("1234567", refused as lacking
        // the city code), then 12 digits ("021123456789", refused as wrong). The 11-digit
        // "02112345678" was accepted in the logged-in test.
        type(screen, R.id.edt_W_NumberPhone_Hamkari, "1234567");
        assertRefused(screen, R.id.btn_W_Request_Hamkari, "تلفن ثابت را با کد شهر وارد کنید");
        type(screen, R.id.edt_W_NumberPhone_Hamkari, "021123456789");
        assertRefused(screen, R.id.btn_W_Request_Hamkari, "شماره تلفن را درست وارد کنید");

        assertRefused(open(2), R.id.btn_M_RequestRegister, "حداقل یک دوره را انتخاب نمایید");
        assertEquals(Arrays.toString(before), Arrays.toString(storedCounts()));
    }

    /**
     * Records the store's size, clicks, and waits for the success toast. It then resets the toasts
     * so a later submit cannot match a stale one. Finally it returns the body stored at index
     * before, the one request this click added.
     */
    private static JsonObject submit(Womans_MahdaviatActivity screen, int button, String call) {
        int before = server.stored(call).size();
        screen.findViewById(button).performClick();
        waitUntil(call, () -> "باموفقیت انجام شد".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        assertEquals(before + 1, server.stored(call).size());
        return server.stored(call).get(before);
    }

    /**
     * The toast is read right after the click, without waiting, so each refusal must happen at
     * once. A latest dialog that is null or hidden means no progress dialog was left showing.
     */
    private static void assertRefused(Womans_MahdaviatActivity screen, int button, String message) {
        screen.findViewById(button).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
    }

    /**
     * STATE 1 gets the title "بانوان" and any other state gets "مهدویت", which the screen shows in
     * txtTitle.
     */
    private static Womans_MahdaviatActivity open(int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Womans_MahdaviatActivity.class);
        intent.putExtra("STATE", state).putExtra("TITLE", state == 1 ? "بانوان" : "مهدویت");
        return start(Womans_MahdaviatActivity.class, intent);
    }

    private static int[] storedCounts() {
        int[] counts = new int[CALLS.length];
        for (int i = 0; i < CALLS.length; i++) {
            counts[i] = server.stored(CALLS[i]).size();
        }
        return counts;
    }
}
