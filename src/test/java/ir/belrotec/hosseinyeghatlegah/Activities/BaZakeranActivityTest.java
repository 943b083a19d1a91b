/*
 * Drives the photo screen end to end. It waits for the photo list, taps the image in its one row
 * to open the full-size overlay, and checks that the overlay loads that row's image. It then
 * closes the overlay and finally leaves the screen.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivityTest.glideModel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaZakeranActivityTest extends AppTestBase {

    @Test
    public void photosFullPhotoOverlayAndBack() {
        BaZakeranActivity a = start(BaZakeranActivity.class);
        RecyclerView recy = a.findViewById(R.id.recy);
        waitUntil("photos", () -> recy.getAdapter() != null);
        // Exactly one row is expected, so row 0 tapped below is the only row in the list.
        assertEquals(1, recy.getAdapter().getItemCount());
        assertFalse(shown(a, R.id.ImageDetail));

        row(recy, 0).findViewById(R.id.img_c3).performClick();
        assertTrue(shown(a, R.id.ImageDetail));
        assertTrue(glideModel(a.findViewById(R.id.ImageBig)).contains("/img/z3.png"));
        a.findViewById(R.id.btn_close_Image).performClick();
        // Closing the overlay must only hide it: the screen is still running until its own back
        // button is tapped.
        assertFalse(shown(a, R.id.ImageDetail));
        assertFalse(a.isFinishing());
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
