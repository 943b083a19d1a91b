/*
 * Tests the home screen against the test API server. It covers the loaded content and the buttons
 * that open other screens, device registration and the update dialog, and an answer with no index
 * data. It also covers timer cleanup on destroy, the persisted zekr counter, category web pages,
 * and outside links, including the call-permission flow. loadedHome takes the visible next-meeting
 * card as the sign that home info arrived. click taps a view and returns the Intent that
 * Robolectric recorded for that tap.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetHomeInfoResult;
import ir.belrotec.hosseinyeghatlegah.R;
import stubserver.ApiServer;
import tormelia.ir.splibrary.customCash.SpCashe;

import java.util.TimerTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    private static HomeActivity loadedHome() {
        HomeActivity home = start(HomeActivity.class);
        waitUntil("home info", () -> home.findViewById(R.id.cardNextJalase).getVisibility() == View.VISIBLE);
        return home;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Each call consumes the recorded Intent, so it returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsServerContentBubbleAndOpensScreens() {
        prefs().edit().putBoolean("isSeen", true).apply();
        HomeActivity home = loadedHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.bubbleUnSeen).getVisibility());
        assertEquals("مراسم شب قدر", text(home, R.id.txtTitleNextJalaseSmall));
        home.findViewById(R.id.btn_detailMeeting).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.LayoutNextMeeting).getVisibility());
        assertEquals("حجت الاسلام رضایی", text(home, R.id.tvSpekear));
        home.findViewById(R.id.btn_back_NextMeeting).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.LayoutNextMeeting).getVisibility());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());

        RecyclerView last = home.findViewById(R.id.recy_last_jalasat);
        assertEquals(3, last.getAdapter().getItemCount());
        // Tapping the first past-meeting row opens the archive on that meeting, with its slug in
        // STARTSLUG and STARTONHOME set to true.
        row(last, 0).performClick();
        Intent archive = shadowOf(home).getNextStartedActivity();
        assertEquals(ArchiveActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals("shab-ghadr-1403", archive.getStringExtra("STARTSLUG"));
        assertTrue(archive.getBooleanExtra("STARTONHOME", false));

        // The two arrays are parallel: buttons[i] must open screens[i], so a button added here
        // needs its screen at the same index.
        int[] buttons = {R.id.btn_User, R.id.btn_messages, R.id.btn_ziarat, R.id.btn_Videos, R.id.btn_Golchin,
                R.id.btn_quran, R.id.btn_archive, R.id.btn_khademin, R.id.btn_Info, R.id.BaZakeran};
        Class<?>[] screens = {ProfileActivity.class, MessagesActivity.class, ZiaratActivity.class, VideoActivity.class,
                GolchinActivity.class, QuranActivity.class, ArchiveActivity.class, KhodamActivity.class,
                InfoActivity.class, BaZakeranActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i].getName(), click(home, buttons[i]).getComponent().getClassName());
        }
    }

    @Test
    public void startRegistersDeviceKeepsPublicIdAndAsksForUpdateWhenVersionDiffers() throws Exception {
        start(HomeActivity.class);
        // isUUID turning true means the device has an id; that id is then used to read what the
        // server stored for this device.
        waitUntil("public id", () -> prefs().getBoolean("isUUID", false));
        String id = prefs().getString("UUID", "");
        JsonObject device = server.device(id);
        // The stored device is checked field by field: the token text, the app version, and an
        // IsRnu of 1 after this first start.
        assertEquals("null", device.get("FcmToken").getAsString());
        assertEquals("V0.2", device.get("AppVersion").getAsString());
        assertEquals(1, device.get("IsRnu").getAsInt());
        // No dialog yet, because this server reports the same version as the app, so no update is
        // offered.
        assertNull(ShadowDialog.getLatestDialog());

        start(HomeActivity.class);
        // The second start must register the same id again: the server's IsRnu for it changes, and
        // the stored UUID stays the same.
        waitUntil("second registration", () -> server.device(id).get("IsRnu").getAsInt() == 5);
        assertEquals(id, prefs().getString("UUID", ""));

        // A second server on a free port (port 0) reports a newer version. The property is cleared
        // right after it starts, and hosseinye.api.url points the app at that server until finally
        // stops it.
        System.setProperty("stubserver.version", "V0.3");
        ApiServer newer = ApiServer.start(0);
        System.clearProperty("stubserver.version");
        System.setProperty("hosseinye.api.url", newer.getApiUrl());
        try {
            HomeActivity home = start(HomeActivity.class);
            waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(R.id.btn_right).performClick();
            Intent download = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertTrue(download.getDataString().endsWith(".apk"));
            assertEquals("https", download.getData().getScheme());
        } finally {
            newer.stop();
        }
    }

    @Test
    public void homeInfoWithoutIndexInfoLeavesTheCardsHidden() throws Exception {
        // The cached home answer is cleared first, so the only home info the screen can show is
        // the canned answer below.
        SpCashe<GetHomeInfoResult> cache = new SpCashe<>(RuntimeEnvironment.getApplication(), "GetHomeInfoResult");
        cache.clearAllCashe();
        // answering serves getHomeInfo as a bare ResultCode 0 with no index data, until the server
        // is stopped in finally.
        HttpServer canned = answering("getHomeInfo", "{\"ResultCode\":0}");
        try {
            HomeActivity home = start(HomeActivity.class);
            // A filled cache shows the answer arrived; the extra tick lets the screen apply it
            // before the cards are checked.
            waitUntil("home info", () -> cache.deserializeObject() != null);
            tick();
            assertEquals(View.GONE, home.findViewById(R.id.cardNextJalase).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.recy_parts).getVisibility());
        } finally {
            canned.stop(0);
        }
    }

    @Test
    public void closingHomeCancelsTheBannerTimer() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        controller.pause().stop().destroy();
        // java.util.Timer throws IllegalStateException when scheduled after cancel, so this proves
        // destroy cancelled bannerTimer.
        assertThrows(IllegalStateException.class, () -> home.bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void zekrCounterAddsResetsAndKeepsCountAcrossRestarts() {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.btn_ZekrShomar).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.LayoutZekrShomar).getVisibility());
        home.findViewById(R.id.AddZekr).performClick();
        home.findViewById(R.id.AddZekr).performClick();
        assertEquals("2", text(home, R.id.numZekr));
        home.findViewById(R.id.GrayZekr).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.LayoutZekrShomar).getVisibility());

        // A fresh HomeActivity still reading 2 shows the count is persisted, not kept in the view;
        // the reset to 0 must likewise survive another start.
        HomeActivity again = start(HomeActivity.class);
        assertEquals("2", text(again, R.id.numZekr));
        again.findViewById(R.id.btn_zero_zekr).performClick();
        assertEquals("0", text(again, R.id.numZekr));
        assertEquals("0", text(start(HomeActivity.class), R.id.numZekr));
    }

    @Test
    public void categoryOpensItsWebPageWithRegistrationValue() {
        HomeActivity home = loadedHome();
        RecyclerView parts = home.findViewById(R.id.recy_parts);
        // Parallel arrays: each category's slug must appear in its page path, and VALUE carries
        // the slug except for v_news, which gets none.
        String[] slugs = {"v_banoovan", "v_monji", "v_news"};
        String[] values = {"v_banoovan", "v_monji", "none"};
        assertEquals(slugs.length, parts.getAdapter().getItemCount());
        for (int i = 0; i < slugs.length; i++) {
            View category = row(parts, i);
            category.performClick();
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("URL_WEB").endsWith("/p/" + slugs[i] + "/1/"));
            assertEquals(((TextView) category.findViewById(R.id.txtPart)).getText().toString(), web.getStringExtra("TITLE_WEB"));
            assertEquals(values[i], web.getStringExtra("VALUE"));
        }
    }

    @Test
    public void linksOpenPagesSocialAppsAndCallAfterPermission() {
        HomeActivity home = start(HomeActivity.class);
        // The tour and the site both open in WebActivity, but only the tour turns JavaScript on,
        // so the site is checked with a true default to catch a missing false.
        Intent pilgrimage = click(home, R.id.btn_online_najaf);
        assertEquals(WebActivity.class.getName(), pilgrimage.getComponent().getClassName());
        assertEquals("https://www.imamali.net/vtour/", pilgrimage.getStringExtra("URL_WEB"));
        assertTrue(pilgrimage.getBooleanExtra("SETTING_JAVASCRIPT", false));
        Intent site = click(home, R.id.btn_banner_web);
        assertEquals(HomeActivity.BASE_URL_RAW + "/", site.getStringExtra("URL_WEB"));
        assertFalse(site.getBooleanExtra("SETTING_JAVASCRIPT", true));
        Intent instagram = click(home, R.id.btn_instagram);
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("www.instagram.com", instagram.getData().getHost());

        // The first request is denied: a toast explains it and no call starts. The second is
        // granted, and the call starts straight from that answer without another tap.
        answerPermissionRequest(home, click(home, R.id.btn_allo_karbala), PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("If you reject permission"));
        assertNull(shadowOf(home).getNextStartedActivity());
        answerPermissionRequest(home, click(home, R.id.btn_allo_karbala), PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1640", call.getDataString());
    }

    /** Answers the app's request for the call permission as the user would: allow or deny. */
    private static void answerPermissionRequest(HomeActivity home, Intent request, int answer) {
        // Robolectric records a permission request as a started Intent with this action, which is
        // why click returns it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] asked = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked);
        // The answer goes back through receiveResult with the same names and a one-element results
        // array, which is the form the screen reads a permission answer in.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
    }
}
