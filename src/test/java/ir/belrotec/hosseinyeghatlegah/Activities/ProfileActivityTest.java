/*
 * Drives the profile screen as a logged-in user, a guest and an admin. Logging out goes through a
 * confirmation dialog. After that, the stored UserId is emptied, the home screen started earlier
 * finishes and a new home screen is started. Which buttons are visible depends on the login and
 * IsAdmin values kept in the app's preferences.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ApiService;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ServiceGenerator;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.LogOutRequest;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileActivityTest extends AppTestBase {

    @Test
    public void logoutAsksCallsServerClearsUserAndRestartsHome() throws Exception {
        // The user is created on the test server and saved in the preferences. The profile screen
        // therefore opens in its logged-in state, and its logout request reaches a user the server
        // knows.
        String userId = logInOnServer();

        // Home is started before the profile so the test can prove that logging out also finishes
        // this earlier home instance, not only the profile screen.
        HomeActivity home = start(HomeActivity.class);
        ProfileActivity profile = start(ProfileActivity.class);
        assertEquals(View.GONE, profile.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btnLogOut).getVisibility());

        profile.findViewById(R.id.btnLogOut).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Pressing btn_right is what triggers the server call. The answer arrives later on the
        // main looper, which is why the test waits for the profile screen to finish.
        ask.findViewById(R.id.btn_right).performClick();
        waitUntil("logout", profile::isFinishing);

        assertEquals("", prefs().getString("UserId", ""));
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // The same logout is sent again for the same id, straight through the app's service. The
        // test expects ResultCode 1 once the screen's logout has already gone through.
        LogOutRequest again = new LogOutRequest();
        again.setUserId(userId);
        assertEquals(1, (int) ServiceGenerator.createService(ApiService.class).logOut(again).execute().body().getResultCode());
    }

    @Test
    public void guestSeesLoginAndAdminLosesHistoryAndComment() {
        ProfileActivity guest = start(ProfileActivity.class);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.btnLogOut).getVisibility());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.btnHistoryPair).getVisibility());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.btnComment).getVisibility());
        guest.findViewById(R.id.btnLogin).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // The preferences persist within the test, so the second instance reads IsAdmin true where
        // the guest instance read the default.
        prefs().edit().putBoolean("IsAdmin", true).apply();
        ProfileActivity admin = start(ProfileActivity.class);
        assertEquals(View.GONE, admin.findViewById(R.id.btnHistoryPair).getVisibility());
        assertEquals(View.GONE, admin.findViewById(R.id.btnComment).getVisibility());
    }
}
