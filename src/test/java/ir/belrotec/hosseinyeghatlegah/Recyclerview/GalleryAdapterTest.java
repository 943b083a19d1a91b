/*
 * Checks that GalleryAdapter and BaZakeranAdapter lay out photos alike: six photos per row, even
 * rows in layout A, odd rows in B, and a short last row in C with only its filled cells visible.
 * For each photo count, the test builds matching lists for both adapters and hands them to
 * check(). check() binds one reused holder to every row, starting from the last. Photo paths end
 * in "/p<i>.png", so each visible cell can be traced to its source index through the tag Glide
 * leaves on the view.
 */
package ir.belrotec.hosseinyeghatlegah.Recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivity;
import ir.belrotec.hosseinyeghatlegah.Activities.BaZakeranActivity;
import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.BaZakeran;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.ImageArchive;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GalleryAdapterTest extends AppTestBase {

    @Test
    public void rowsOfSixEvenOddLayoutsAndAShortLastRowInBothTwins() {
        ArchiveActivity archive = start(ArchiveActivity.class);
        BaZakeranActivity zakeran = start(BaZakeranActivity.class);
        // Counts cover empty, a short single row (1, 5), exactly full rows (6, 12), and full rows
        // followed by a short one (7, 14, 17).
        for (int n : new int[]{0, 1, 5, 6, 7, 12, 14, 17}) {
            List<ImageArchive> images = new ArrayList<>();
            List<BaZakeran> photos = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                ImageArchive image = new ImageArchive();
                image.setImage("/p" + i + ".png");
                images.add(image);
                BaZakeran photo = new BaZakeran();
                photo.setImageUrl("http://z.example/p" + i + ".png");
                photos.add(photo);
            }
            check(new GalleryAdapter(archive, images), n, archive);
            check(new BaZakeranAdapter(zakeran, photos), n, zakeran);
        }
    }

    /** Binds one holder to every row, last row first, as a recycling list may. */
    private static <H extends RecyclerView.ViewHolder> void check(RecyclerView.Adapter<H> adapter, int n, Context c) {
        int rows = adapter.getItemCount();
        // (n + 5) / 6 rounds up; for example, 14 photos give 19 / 6 = 3 rows.
        assertEquals("rows for " + n, (n + 5) / 6, rows);
        // A single holder serves every row, so each bind must reset the visibility left by the
        // previous row; it stays null when there are no rows, and the loop below then never runs.
        H holder = rows == 0 ? null : adapter.onCreateViewHolder(new FrameLayout(c), 0);
        for (int row = rows - 1; row >= 0; row--) {
            adapter.onBindViewHolder(holder, row);
            String at = n + " photos, row " + row;
            // With 14 photos, rows 0 and 1 are full (A, then B), and row 2 is short with 14 % 6 =
            // 2 cells in C.
            boolean isShort = n % 6 != 0 && row == rows - 1;
            String layout = isShort ? "c" : row % 2 == 0 ? "a" : "b";
            for (String l : new String[]{"a", "b", "c"}) {
                assertEquals(at, l.equals(layout), view(holder, c, "layout" + l.toUpperCase()).getVisibility() == View.VISIBLE);
            }
            int cells = isShort ? n % 6 : 6;
            for (int cell = 1; cell <= 6; cell++) {
                View img = view(holder, c, "img_" + layout + cell);
                assertEquals(at + ", cell " + cell, cell <= cells, img.getVisibility() == View.VISIBLE);
                if (cell <= cells) {
                    // The text of Glide's view tag must contain the expected photo path; for
                    // example, row 2, cell 2 maps to index 2*6+2-1 = 13, so "/p13.png".
                    String model = String.valueOf(img.getTag(R.id.glide_custom_view_target_tag));
                    assertTrue(at + ", cell " + cell + ": " + model, model.contains("/p" + (row * 6 + cell - 1) + ".png"));
                }
            }
        }
    }

    /**
     * IDs are looked up by resource name at run time, because names such as "img_b4" are built
     * from strings.
     */
    private static View view(RecyclerView.ViewHolder holder, Context c, String name) {
        return holder.itemView.findViewById(c.getResources().getIdentifier(name, "id", c.getPackageName()));
    }
}
