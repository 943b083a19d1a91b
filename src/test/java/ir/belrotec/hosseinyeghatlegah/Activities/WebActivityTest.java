/*
 * WebActivity receives a URL, a title, a value and a JavaScript flag as extras. The test checks
 * that the URL is loaded, that the JavaScript setting follows the flag and that the toolbar shows
 * the title. It also checks that the register button works only for v_banoovan and v_monji,
 * opening Womans_MahdaviatActivity with STATE 1 or 2 and passing the title on.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTestBase {

    /**
     * Builds the intent with all four extras. The title is "عنوان " plus the value, so each opened
     * screen can be told apart by the title it forwards.
     */
    private static WebActivity open(String url, String value, boolean javaScript) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("URL_WEB", url);
        intent.putExtra("TITLE_WEB", "عنوان " + value);
        intent.putExtra("VALUE", value);
        intent.putExtra("SETTING_JAVASCRIPT", javaScript);
        return start(WebActivity.class, intent);
    }

    @Test
    public void showsPageWithTitleAndOffersRegistrationOnlyForWomenAndMahdaviat() {
        WebActivity page = open("https://vtour.amfm.ir/", "none", true);
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("https://vtour.amfm.ir/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("عنوان none", ((TextView) page.findViewById(R.id.txtTitleTolbar)).getText().toString());
        // For a value outside the two categories, such as "none", the register button stays GONE.
        assertEquals(View.GONE, page.findViewById(R.id.btn_register).getVisibility());
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());

        // The array order sets the expected STATE: v_banoovan gives 1 and v_monji gives 2,
        // matching i + 1.
        String[] values = {"v_banoovan", "v_monji"};
        for (int i = 0; i < values.length; i++) {
            WebActivity category = open(HomeActivity.BASE_URL_RAW + "/p/" + values[i] + "/1/", values[i], false);
            assertFalse(((WebView) category.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
            category.findViewById(R.id.btn_register).performClick();
            Intent register = shadowOf(category).getNextStartedActivity();
            assertEquals(Womans_MahdaviatActivity.class.getName(), register.getComponent().getClassName());
            assertEquals(i + 1, register.getIntExtra("STATE", 0));
            assertEquals("عنوان " + values[i], register.getStringExtra("TITLE"));
        }
    }
}
