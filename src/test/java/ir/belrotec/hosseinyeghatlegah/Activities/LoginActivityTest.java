/*
 * Tests phone login end to end and the server rules behind it. loginThroughScreen starts home,
 * profile and login in that order, sends a mobile, and types the code the test server recorded for
 * it. It returns the Intent the login screen started once it finished: home for an ordinary
 * mobile, the admin screen for the admin one. Field checks must refuse with a toast and start no
 * progress dialog. Direct API calls show that a code works only once and that registration is
 * refused after logout.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ApiService;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ServiceGenerator;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.VerifyCodeResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Clas;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.LogOutRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterLoginRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterWomanRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.VerifyCodeRequest;
import ir.belrotec.hosseinyeghatlegah.R;
import stubserver.ApiServer;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void userGoesHomeAndAdminToAdminScreen() {
        String mobile = newMobile();
        assertEquals(HomeActivity.class.getName(), loginThroughScreen(mobile).getComponent().getClassName());
        assertTrue(prefs().getBoolean("IsLogin", false));
        assertFalse(prefs().getBoolean("IsAdmin", true));
        assertFalse(prefs().getString("UserId", "").isEmpty());

        assertEquals(AdminActivity.class.getName(),
                loginThroughScreen(server.adminMobile()).getComponent().getClassName());
        assertTrue(prefs().getBoolean("IsAdmin", false));
        // For the admin mobile, the stored UserId must be the server's fixed admin id.
        assertEquals(ApiServer.ADMIN_ID, prefs().getString("UserId", ""));
    }

    @Test
    public void fieldChecksRefuseWithoutCallingServerAndWrongCodeIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        assertRefused(login, R.id.btn_login, "شماره موبایل را وارد کنید");
        // A ten-digit mobile is refused on the device; lastCode staying null proves no request
        // reached the server.
        type(login, R.id.edt_mobile, "0912345678");
        assertRefused(login, R.id.btn_login, "شماره موبایل را درست وارد کنید");
        assertNull(server.lastCode("0912345678"));

        String mobile = newMobile();
        type(login, R.id.edt_mobile, mobile);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("code sent", () -> login.findViewById(R.id.layout_two).getVisibility() == View.VISIBLE);
        assertRefused(login, R.id.btn_verifyCode, "کد تایید را وارد کنید");
        // A three-digit code is refused on the device. 00000 passes that check but is the wrong
        // code, so the screen stays open and no UserId is stored.
        type(login, R.id.edt_code, "123");
        assertRefused(login, R.id.btn_verifyCode, "کد تایید را درست وارد کنید");

        type(login, R.id.edt_code, "00000");
        login.findViewById(R.id.btn_verifyCode).performClick();
        // The dialog hiding marks the server's answer to the wrong code.
        waitUntil("answer", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getString("UserId", ""));
        assertTrue(server.lastCode(mobile) != null);
    }

    @Test
    public void serverRefusesUsedCodeAndRegistrationAfterLogout() throws Exception {
        // The API client reaches the same test server whose lastCode is read below, so these calls
        // bypass the screens.
        ApiService api = ServiceGenerator.createService(ApiService.class);
        String mobile = newMobile();
        RegisterLoginRequest register = new RegisterLoginRequest();
        register.setMobile(mobile);
        api.registerLogin(register).execute();
        VerifyCodeRequest verify = new VerifyCodeRequest();
        verify.setMobile(mobile);
        verify.setCode(server.lastCode(mobile));
        String userId = api.verifyCode(verify).execute().body().getUserId();
        // Verifying the same code a second time gives ResultCode 1 and no UserId.
        VerifyCodeResult reused = api.verifyCode(verify).execute().body();
        assertEquals(1, (int) reused.getResultCode());
        assertNull(reused.getUserId());

        RegisterWomanRequest woman = new RegisterWomanRequest();
        woman.setUserId(userId);
        woman.setNameLastName("زهرا");
        woman.setClass_(Collections.singletonList(new Clas("1", "کلاس کامپیوتر")));
        assertEquals(0, (int) api.registerWoman(woman).execute().body().getResultCode());
        LogOutRequest logOut = new LogOutRequest();
        logOut.setUserId(userId);
        assertEquals(0, (int) api.logOut(logOut).execute().body().getResultCode());
        // After logout, registering gives ResultCode 1 and the stored count must stay the same, so
        // the refused request was not saved.
        int stored = server.stored("registerWoman").size();
        assertEquals(1, (int) api.registerWoman(woman).execute().body().getResultCode());
        assertEquals(stored, server.stored("registerWoman").size());
    }

    private static Intent loginThroughScreen(String mobile) {
        start(HomeActivity.class);
        start(ProfileActivity.class);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_mobile, mobile);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("code sent", () -> login.findViewById(R.id.layout_two).getVisibility() == View.VISIBLE);
        assertTrue(((TextView) login.findViewById(R.id.messageMobile)).getText().toString().contains(mobile));
        type(login, R.id.edt_code, server.lastCode(mobile));
        login.findViewById(R.id.btn_verifyCode).performClick();
        waitUntil("login", login::isFinishing);
        // Both screens started at the top of this method must be finishing after login, read
        // through their static activity fields.
        assertTrue(ProfileActivity.activity.isFinishing() && HomeActivity.activity.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }

    private static void assertRefused(LoginActivity login, int button, String message) {
        login.findViewById(button).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The progress dialog must be absent or hidden, showing that the refusal came before any
        // request started.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
    }

    private static String newMobile() {
        // With a non-negative nanoTime, for example 123456789, the remainder is 6456789, adding
        // 1000000 gives 7456789, and the mobile is 09117456789. The number comes from the clock,
        // so each call usually gets a fresh one.
        return "0911" + (1000000 + System.nanoTime() % 9000000);
    }
}
