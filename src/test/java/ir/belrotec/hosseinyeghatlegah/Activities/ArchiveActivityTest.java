/*
 * Walks ArchiveActivity through the replacement server's archive data: the session list, a
 * session's detail, its photo gallery, its sound list and player, and then back out through each
 * panel in turn. Other tests open one session straight from intent extras and give Robolectric's
 * ShadowMediaPlayer a slow-preparing sound and a failing one. The last test checks that a missing
 * or empty session still lets back close the screen, and that nothing stays scheduled on the main
 * looper afterwards.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArchiveActivityTest extends AppTestBase {

    @Test
    public void listDetailGalleryAndSoundsWithBackThroughEveryPanel() {
        // ShadowMediaPlayer needs media info for each data source it plays. This one lasts 60000
        // ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/sound/a1-1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ArchiveActivity a = start(ArchiveActivity.class);
        RecyclerView list = a.findViewById(R.id.recyListArchive);
        waitUntil("archive list", () -> list.getAdapter() != null);
        // Three is the number of sessions the test expects in the server's data file.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("مراسم شب قدر", text(first, R.id.txt));

        first.performClick();
        waitUntil("session detail", () -> shown(a, R.id.LayoutDetailArchive));
        assertEquals("مراسم شب قدر", text(a.getWindow().getDecorView(), R.id.txtTitleArchive));
        assertEquals("۱۴۰۳/۰۱/۱۵", text(a.getWindow().getDecorView(), R.id.txtDateArchive));
        // This session has sounds but no videos, so only the music button is shown.
        assertTrue(shown(a, R.id.btn_Music) && !shown(a, R.id.btn_Videos));

        // Tapping the second image of the first gallery row should open the full-size view over
        // the archive home.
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
        // Lets the player's timers run before it is paused again.
        tick();
        play.performClick();
        assertIcon(a, R.drawable.ic_play_primary, play);
        SeekBar seek = a.findViewById(R.id.mSeekBar);
        // Calls the listener directly as a user drag to 30000 ms. After a tick, the labels should
        // read 00:00:30 of the 60000 ms (00:01:00) registered above.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 30000, true);
        tick();
        assertEquals(30000, seek.getProgress());
        assertEquals("00:00:30", text(a.getWindow().getDecorView(), R.id.timeRun));
        assertEquals("00:01:00", text(a.getWindow().getDecorView(), R.id.timeEnd));
        play.performClick();
        assertIcon(a, R.drawable.ic_pause_primary, play);

        // Download hands the sound's URL to another app through an ACTION_VIEW intent, which
        // Robolectric records instead of starting.
        a.findViewById(R.id.btn_download).performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://media.example/sound/a1-1.mp3", link.getDataString());

        // Each back press should close one panel. Leaving the sound detail also resets the play
        // icon, and the last press on the list finishes the screen.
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
        // STARTONHOME and STARTSLUG make the screen open this session's detail at once, while the
        // archive list still loads behind it.
        ArchiveActivity a = start(ArchiveActivity.class, straightOn("ashura-1402"));
        waitUntil("session detail", () -> shown(a, R.id.LayoutDetailArchive));
        RecyclerView list = a.findViewById(R.id.recyListArchive);
        waitUntil("archive list", () -> list.getAdapter() != null);
        assertEquals("مراسم عاشورا", text(a.getWindow().getDecorView(), R.id.txtTitleArchive));
        assertTrue(!shown(a, R.id.btn_Music) && shown(a, R.id.Layout_Gallery));
        // Back from a session opened straight should land on the list instead of finishing.
        a.onBackPressed();
        assertTrue(shown(a, R.id.recyListArchive) && !shown(a, R.id.LayoutDetailArchive) && !a.isFinishing());
    }

    @Test
    public void aSlowSoundPlaysWithoutHoldingTheScreenAndAFailedOneIsNotStarted() {
        // A 2000 ms preparation delay for the first sound, and an IOException for the second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/sound/a1-1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 2000));
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.example/sound/a1-2.mp3"), new IOException("offline"));
        // EMULATE makes calls in a wrong player state move the shadow into an error state instead
        // of throwing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        ArchiveActivity a = start(ArchiveActivity.class, straightOn("shab-ghadr-1403"));
        waitUntil("session detail", () -> shown(a, R.id.LayoutDetailArchive));
        a.findViewById(R.id.btn_Music).performClick();
        RecyclerView sounds = a.findViewById(R.id.recyListMusic);
        row(sounds, 0).performClick();
        long tapped = SystemClock.uptimeMillis();
        a.findViewById(R.id.btnPlay).performClick();
        // The looper clock only advances when the test idles it. An unchanged uptime across the
        // click therefore shows the preparation delay was not spent on the main thread.
        assertEquals("a slow sound is prepared off the UI thread", tapped, SystemClock.uptimeMillis());
        // Idling the 2 seconds of preparation delay lets the prepared callback arrive, so the
        // player is expected to be playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(a.mPlayer.isPlaying());

        a.onBackPressed();
        row(sounds, 1).performClick();
        a.findViewById(R.id.btnPlay).performClick();
        tick();
        assertEquals("You might not set the URI correctly!", ShadowToast.getTextOfLatestToast());
        // The failed source should give the toast but not leave the shared player in ERROR.
        assertNotEquals(ShadowMediaPlayer.State.ERROR, shadowOf(a.mPlayer).getState());
    }

    @Test
    public void openedStraightOnAMissingOrEmptySessionBackStillLeaves() throws IOException {
        // The server finds no session with this slug and answers with a failure, so the test waits
        // for the toast the screen shows then.
        ActivityController<ArchiveActivity> missing = Robolectric.buildActivity(ArchiveActivity.class, straightOn("none")).setup();
        waitUntil("the failed detail", () -> ShadowToast.showedToast("1"));
        missing.get().onBackPressed();
        assertTrue(missing.get().isFinishing());
        missing.pause().stop().destroy();

        // A success with an empty ArchiveDetail array, which the replacement server never sends.
        // answering points the app at this canned server; the next test's @Before points it back.
        HttpServer canned = answering("getArchiveDetail", "{\"ResultCode\":0,\"ArchiveDetail\":[]}");
        try {
            ActivityController<ArchiveActivity> empty = Robolectric.buildActivity(ArchiveActivity.class, straightOn("shab-ghadr-1403")).setup();
            // No view changes to wait for here, so the looper is simply run for half a second.
            settle();
            empty.get().onBackPressed();
            assertTrue(empty.get().isFinishing());
            empty.pause().stop().destroy();
        } finally {
            // Stopped in finally, so a failed assertion still frees its port.
            canned.stop(0);
        }
        tick();
        // Duration.ZERO from getNextScheduledTaskTime means nothing is queued, so no timer of the
        // destroyed screens outlives them.
        assertEquals("nothing of the closed screens is left running", Duration.ZERO,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * Extras that make ArchiveActivity open the session with this slug directly.
     */
    private static Intent straightOn(String slug) {
        return new Intent().putExtra("STARTONHOME", true).putExtra("STARTSLUG", slug);
    }

    /**
     * Reads the string form of what Glide keeps under its custom view target tag; the callers
     * expect it to contain the image path. An absent tag gives the text "null", so contains simply
     * fails.
     */
    static String glideModel(View v) {
        return String.valueOf(v.getTag(R.id.glide_custom_view_target_tag));
    }

    static void assertIcon(Activity a, int drawable, ImageView view) {
        // Each getDrawable call returns a new Drawable, so the icons are compared by the
        // ConstantState that drawables loaded from the same resource share.
        assertEquals(a.getResources().getDrawable(drawable).getConstantState(), view.getDrawable().getConstantState());
    }
}
