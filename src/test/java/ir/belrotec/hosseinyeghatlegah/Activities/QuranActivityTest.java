/*
 * Exercises the Quran reading screen together with the server's addQuran and getQuranInfo calls.
 * Each test gets a new ApiServer, and the app's URL property is pointed at it, so every count
 * starts at zero. Screen tests click the page or joze button and wait for LayoutMy to appear.
 * Server tests post raw JSON with HttpURLConnection and parse the answer with Gson into the app's
 * result models. They check which page or joze is handed out, when a whole reading is complete and
 * the percent of pages taken.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.AddQuranResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetQuranInfoResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.QuranResult;
import ir.belrotec.hosseinyeghatlegah.R;
import stubserver.ApiServer;

import static ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivityTest.glideModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Each test has a server of its own, so the reading starts empty. */
public class QuranActivityTest extends AppTestBase {
    private ApiServer own;

    @Before
    public void ownServer() throws IOException {
        // Port 0 lets the system pick a free port, so servers from different tests never clash.
        own = ApiServer.start(0);
        System.setProperty("hosseinye.api.url", own.getApiUrl());
    }

    @After
    public void stopOwnServer() {
        // After this, the next test's base @Before points the property back at the shared server.
        own.stop();
    }

    @Test
    public void totalsThenTakeAPageAndAJoze() {
        QuranActivity a = start(QuranActivity.class);
        View root = a.getWindow().getDecorView();
        // LatoutMain appears once the totals arrive. On a new server txtNumAll reads "0" and
        // nothing is assigned yet, so LayoutMy stays hidden.
        waitUntil("totals", () -> shown(a, R.id.LatoutMain));
        assertEquals("0", text(root, R.id.txtNumAll));
        assertFalse(shown(a, R.id.LayoutMy));

        a.findViewById(R.id.btnPage).performClick();
        waitUntil("page", () -> shown(a, R.id.LayoutMy));
        assertEquals(" قرائت صفحه 1 قرآن کریم ", text(root, R.id.txtMyPart));
        assertEquals("1", text(root, R.id.txtNumAll));
        // A page assignment shows that page's image. For page 1, the image request must end with
        // /quran/1.png.
        assertTrue(shown(a, R.id.imgPage) && glideModel(a.findViewById(R.id.imgPage)).contains("/quran/1.png"));

        a.findViewById(R.id.btnJoze).performClick();
        waitUntil("joze", () -> shown(a, R.id.LayoutMy));
        // Joze 1 is no longer whole once page 1 is taken, so the first whole joze is 2. The
        // percent becomes 3.48 (one page plus a joze, 21 pages in all), and the progress bar shows
        // 3.
        assertEquals(" قرائت جزء 2 قرآن کریم ", text(root, R.id.txtMyPart));
        assertEquals("2", text(root, R.id.txtNumAll));
        assertEquals(3, ((ProgressBar) a.findViewById(R.id.ProgressQuran)).getProgress());
        // A joze assignment has no single page, so the page image is hidden again.
        assertFalse(shown(a, R.id.imgPage));
    }

    @Test
    public void successWithAnEmptyResultOrNoUserKeepsTheScreenUp() throws IOException {
        // These are answers the ApiServer never gives: first an empty QuranResult and QuranUser,
        // then a result with no QuranUser at all. The screen must still show LayoutMy, and in the
        // second case txtNumAll comes from QuranReading 7.
        takePageAnswered("{\"ResultCode\":0,\"QuranResult\":[],\"QuranUser\":[]}");
        QuranActivity a = takePageAnswered("{\"ResultCode\":0,\"QuranResult\":[{\"QuranReading\":7,\"Percent\":1.5}]}");
        assertEquals("7", text(a.getWindow().getDecorView(), R.id.txtNumAll));
    }

    /**
     * Each answer gets its own canned server. The server is stopped in finally, so it is shut down
     * even when the wait times out.
     */
    private static QuranActivity takePageAnswered(String answer) throws IOException {
        HttpServer canned = answering("addQuran", answer);
        try {
            QuranActivity a = start(QuranActivity.class);
            a.findViewById(R.id.btnPage).performClick();
            waitUntil("the answer", () -> a.findViewById(R.id.LayoutMy).getVisibility() == View.VISIBLE);
            return a;
        } finally {
            canned.stop(0);
        }
    }

    @Test
    public void serverHandsOutFirstFreePageAndFirstWholeJozeUntilTheReadingIsDone() throws IOException {
        // Order matters here: taking page 1 first breaks joze 1, so JOZE yields 2. The next PAGE
        // then yields 2, the first free page.
        assertEquals("1", add("PAGE").getQuranUser().get(0).getNumberPage());
        assertEquals("2", add("JOZE").getQuranUser().get(0).getJoze());
        assertEquals("2", add("PAGE").getQuranUser().get(0).getNumberPage());
        for (int joze = 3; joze <= 30; joze++) {
            assertEquals(String.valueOf(joze), add("JOZE").getQuranUser().get(0).getJoze());
        }
        // Once jozes 2 through 30 are all taken, no whole joze is left and JOZE answers a nonzero
        // ResultCode.
        assertNotEquals(0, (int) add("JOZE").getResultCode());
        AddQuranResult last = null;
        // Pages 3 to 21 fill joze 1, and QuranNumber stays 0 until the last of them. Page 21
        // completes the reading: percent 100 and QuranNumber 1. The next PAGE starts again at 1
        // and gives 0.17 percent of the new reading.
        for (int page = 3; page <= 21; page++) {
            assertEquals(0, (int) info().getQuranNumber());
            last = add("PAGE");
            assertEquals(String.valueOf(page), last.getQuranUser().get(0).getNumberPage());
        }
        assertEquals(100.0, last.getQuranResult().get(0).getPercent(), 0);
        assertEquals(1, (int) last.getQuranResult().get(0).getQuranNumber());
        assertEquals("1", add("PAGE").getQuranUser().get(0).getNumberPage());
        assertEquals(0.17, info().getPercent(), 0);
    }

    @Test
    public void serverCountsReadingsAndPercentOfPagesTaken() throws IOException {
        // QuranReading counts assignments: 2 after one page and one joze. The percent rises from
        // 0.17 to 3.48. A SURA type is refused with a nonzero code and changes neither value.
        assertEquals(0, (int) info().getQuranReading());
        assertEquals(0.0, info().getPercent(), 0);
        assertEquals(0.17, add("PAGE").getQuranResult().get(0).getPercent(), 0);
        QuranResult joze = add("JOZE").getQuranResult().get(0);
        assertEquals(2, (int) joze.getQuranReading());
        assertEquals(3.48, joze.getPercent(), 0);
        assertNotEquals(0, (int) add("SURA").getResultCode());
        assertEquals(2, (int) info().getQuranReading());
        assertEquals(3.48, info().getPercent(), 0);
    }

    private AddQuranResult add(String type) throws IOException {
        return post("addQuran", "{\"Type\":\"" + type + "\"}", AddQuranResult.class);
    }

    private QuranResult info() throws IOException {
        return post("getQuranInfo", "", GetQuranInfoResult.class).getQuranResult();
    }

    /**
     * Writes the JSON body and reads the reply as UTF-8 into the given model. getQuranInfo is sent
     * with an empty body, and an HTTP error surfaces as an IOException from getInputStream.
     */
    private <T> T post(String call, String json, Class<T> type) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(own.getApiUrl() + call).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, type);
        }
    }
}
