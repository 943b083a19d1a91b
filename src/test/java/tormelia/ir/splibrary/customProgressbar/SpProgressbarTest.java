/*
 * Checks that SpProgressbar, a dialog set up through chained setters, shows rings at the sizes
 * those setters ask for. The first test sets a size, a stroke width, an outer ring and two
 * gradient colours, then shows the dialog. It reads back the bitmap widths and a layout width in
 * pixels, using the class's own dpToPx. The second test only checks that a gradient with a single
 * colour still shows.
 */
package tormelia.ir.splibrary.customProgressbar;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import tormelia.ir.splibrary.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SpProgressbarTest {

    @Test
    public void showsSpinningRingsSizedByItsSettings() {
        ShadowChoreographer.setPaused(true);
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        SpProgressbar progress = new SpProgressbar(activity).setSize(50).setStrokeWidth(4).setProgressbarOut(true)
                .setColorsGradient(new int[]{R.color.colorRed, R.color.colorPrimary});
        progress.show();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertSame(progress, ShadowDialog.getLatestDialog());
        assertTrue(progress.isShowing());
        // The outer ring is the inner size plus the stroke on both sides. With 50 dp and 4 dp that
        // is dpToPx(50) + 2 × dpToPx(4), which is 58 pixels at a density of 1.
        int size = SpProgressbar.dpToPx(50), ring = size + 2 * SpProgressbar.dpToPx(4);
        ImageView inner = progress.findViewById(R.id.progressbar), outer = progress.findViewById(R.id.progressbar2);
        assertEquals(size, ((BitmapDrawable) inner.getDrawable()).getBitmap().getWidth());
        assertEquals(ring, ((BitmapDrawable) outer.getDrawable()).getBitmap().getWidth());
        assertEquals(ring, progress.findViewById(R.id.layoutProgressbar2).getLayoutParams().width);
        assertNotNull(((ImageView) progress.findViewById(R.id.img)).getDrawable());
        // Both rings must have an animation attached once the 100 ms of looper time has passed.
        assertNotNull(inner.getAnimation());
        assertNotNull(outer.getAnimation());
    }

    @Test
    public void oneGradientColorIsTheRingsColor() {
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        SpProgressbar progress = new SpProgressbar(activity).setColorsGradient(new int[]{R.color.colorRed});
        progress.show();
        assertTrue(progress.isShowing());
    }
}
