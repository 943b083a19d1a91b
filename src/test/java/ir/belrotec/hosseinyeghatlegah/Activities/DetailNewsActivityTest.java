/*
 * Checks the news detail screen from both of its entry points, a home banner and a news row on a
 * category screen, by the title, date, body and image card it shows. It also checks that pressing
 * back on the loading dialog finishes the screen, and that an answer arriving after destroy does
 * not crash. tapFirstBanner captures the Intent a banner tap starts, so the test can launch the
 * news screen itself with the same extras.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailNewsActivityTest extends AppTestBase {

    @Test
    public void homeBannerAndCategoryNewsRowOpenTheirNews() {
        DetailNewsActivity news = start(DetailNewsActivity.class, tapFirstBanner(start(HomeActivity.class)));
        // The title only turns visible once the news has loaded, so its visibility marks the end
        // of loading.
        waitUntil("news", () -> news.findViewById(R.id.txtTitle).getVisibility() == View.VISIBLE);
        assertEquals("ختم قرآن ماه رمضان", text(news, R.id.txtTitle));
        assertEquals("۱۴۰۳/۱۲/۱۰", text(news, R.id.txtTime));
        assertEquals("ختم جمعی قرآن کریم آغاز شد.", text(news, R.id.txtBody));
        assertEquals(View.VISIBLE, news.findViewById(R.id.cardimage).getVisibility());

        // Row 0 of the category opened from parts row 0 leads to a different news item, told apart
        // by its title.
        CategoryActivity category = CategoryActivityTest.openFromHome(start(HomeActivity.class), 0);
        row(category.findViewById(R.id.recy_news), 0).performClick();
        Intent next = shadowOf(category).getNextStartedActivity();
        assertEquals(DetailNewsActivity.class.getName(), next.getComponent().getClassName());
        DetailNewsActivity fromCategory = start(DetailNewsActivity.class, next);
        waitUntil("news", () -> fromCategory.findViewById(R.id.txtTitle).getVisibility() == View.VISIBLE);
        assertEquals("ثبت نام کلاس‌های بانوان", text(fromCategory, R.id.txtTitle));
    }

    @Test
    public void backDuringLoadingLeavesAndTheLateAnswerIsDropped() {
        // A controller is used instead of start() so the test can pause, stop and destroy the
        // screen itself while its request is still pending.
        ActivityController<DetailNewsActivity> controller = Robolectric.buildActivity(DetailNewsActivity.class,
                new Intent().putExtra("I_slug", "news-quran")).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Back goes to the loading dialog rather than the activity, because the dialog is what is
        // showing while the request runs.
        loading.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        settle(); // the answer reaches a destroyed screen: loading its image there would throw
    }

    private static Intent tapFirstBanner(Activity screen) {
        ViewPager slider = screen.findViewById(R.id.viewPager);
        waitUntil("banners", () -> slider.getAdapter() != null);
        ((View) slider.getAdapter().instantiateItem(slider, 0)).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailNewsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
