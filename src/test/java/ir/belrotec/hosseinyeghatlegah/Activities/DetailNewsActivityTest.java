package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DetailNewsActivityTest extends AppTestBase {

    /** The progress dialog spins forever: frames run only when a wait lets the clock on. */
    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static void await(String what, BooleanSupplier done) {
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    @Test
    public void bannersOfHomeAndCategoryOpenTheirNews() {
        DetailNewsActivity news = start(DetailNewsActivity.class, tapFirstBanner(start(HomeActivity.class)));
        await("news", () -> news.findViewById(R.id.txtTitle).getVisibility() == View.VISIBLE);
        assertEquals("ختم قرآن ماه رمضان", text(news, R.id.txtTitle));
        assertEquals("۱۴۰۳/۱۲/۱۰", text(news, R.id.txtTime));
        assertEquals("ختم جمعی قرآن کریم آغاز شد.", text(news, R.id.txtBody));
        assertEquals(View.VISIBLE, news.findViewById(R.id.cardimage).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
        intent.putExtra("I_category_slug", "v_banoovan");
        DetailNewsActivity fromCategory = start(DetailNewsActivity.class, tapFirstBanner(start(CategoryActivity.class, intent)));
        await("news", () -> fromCategory.findViewById(R.id.txtTitle).getVisibility() == View.VISIBLE);
        assertEquals("ثبت نام کلاس‌های بانوان", text(fromCategory, R.id.txtTitle));
    }

    private static Intent tapFirstBanner(Activity screen) {
        ViewPager slider = screen.findViewById(R.id.viewPager);
        await("banners", () -> slider.getAdapter() != null);
        ((View) slider.getAdapter().instantiateItem(slider, 0)).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailNewsActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
