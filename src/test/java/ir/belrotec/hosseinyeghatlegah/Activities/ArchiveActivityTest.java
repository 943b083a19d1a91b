package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArchiveActivityTest extends AppTestBase {

    @Test
    public void listDetailGalleryAndSoundsWithBackThroughEveryPanel() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/sound/a1-1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ArchiveActivity a = start(ArchiveActivity.class);
        RecyclerView list = a.findViewById(R.id.recyListArchive);
        waitUntil("archive list", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("مراسم شب قدر", text(first, R.id.txt));

        first.performClick();
        waitUntil("session detail", () -> shown(a, R.id.LayoutDetailArchive));
        assertEquals("مراسم شب قدر", text(a.getWindow().getDecorView(), R.id.txtTitleArchive));
        assertEquals("۱۴۰۳/۰۱/۱۵", text(a.getWindow().getDecorView(), R.id.txtDateArchive));
        assertTrue(shown(a, R.id.btn_Music) && !shown(a, R.id.btn_Videos));

        row(a.findViewById(R.id.recy_photo), 0).findViewById(R.id.img_c2).performClick();
        assertTrue(shown(a, R.id.ImageDetail) && !shown(a, R.id.ArchiveHome));
        assertTrue(glideModel(a.findViewById(R.id.ImageBig)).contains("/img/a1-2.png"));
        a.findViewById(R.id.btn_close_Image).performClick();
        assertTrue(shown(a, R.id.LayoutDetailArchive) && !shown(a, R.id.ImageDetail));

        a.findViewById(R.id.btn_Music).performClick();
        RecyclerView sounds = a.findViewById(R.id.recyListMusic);
        assertTrue(shown(a, R.id.LayoutListMusic));
        assertEquals(2, sounds.getAdapter().getItemCount());
        assertEquals("۱۴۰۳/۰۱/۱۵", text(row(sounds, 0), R.id.txtDate));
        row(sounds, 0).performClick();
        assertTrue(shown(a, R.id.LayoutDetailMusic));
        assertEquals("روضه حضرت علی (ع)", text(a.findViewById(R.id.LayoutDetailMusic), R.id.txtSher));

        ImageView play = a.findViewById(R.id.btnPlay);
        play.performClick();
        assertIcon(a, R.drawable.ic_pause_primary, play);
        tick();
        play.performClick();
        assertIcon(a, R.drawable.ic_play_primary, play);
        SeekBar seek = a.findViewById(R.id.mSeekBar);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
        tick();
        assertEquals(30000, seek.getProgress());
        assertEquals("00:00:30", text(a.getWindow().getDecorView(), R.id.timeRun));
        assertEquals("00:01:00", text(a.getWindow().getDecorView(), R.id.timeEnd));
        play.performClick();
        assertIcon(a, R.drawable.ic_pause_primary, play);

        a.findViewById(R.id.btn_download).performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://media.example/sound/a1-1.mp3", link.getDataString());

        a.findViewById(R.id.btn_back_detailMusic).performClick();
        assertTrue(shown(a, R.id.LayoutListMusic) && !shown(a, R.id.LayoutDetailMusic));
        assertIcon(a, R.drawable.ic_play_primary, play);
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(shown(a, R.id.LayoutDetailArchive) && !shown(a, R.id.LayoutListMusic));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(shown(a, R.id.recyListArchive) && !shown(a, R.id.LayoutDetailArchive));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensStraightOnOneSessionAndBacksOntoTheList() {
        Intent intent = new Intent().putExtra("STARTONHOME", true).putExtra("STARTSLUG", "ashura-1402");
        ArchiveActivity a = start(ArchiveActivity.class, intent);
        waitUntil("session detail", () -> shown(a, R.id.LayoutDetailArchive));
        RecyclerView list = a.findViewById(R.id.recyListArchive);
        waitUntil("archive list", () -> list.getAdapter() != null);
        assertEquals("مراسم عاشورا", text(a.getWindow().getDecorView(), R.id.txtTitleArchive));
        assertTrue(!shown(a, R.id.btn_Music) && shown(a, R.id.Layout_Gallery));
        a.onBackPressed();
        assertTrue(shown(a, R.id.recyListArchive) && !shown(a, R.id.LayoutDetailArchive) && !a.isFinishing());
    }

    static String glideModel(View v) {
        return String.valueOf(v.getTag(R.id.glide_custom_view_target_tag));
    }

    static void assertIcon(Activity a, int drawable, ImageView view) {
        assertEquals(a.getResources().getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }
}
