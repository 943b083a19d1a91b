package ir.belrotec.hosseinyeghatlegah.Activities;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivityTest.assertIcon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exercises the audio screen with Robolectric's fake media player: list, detail panel, play,
 * pause, resume, replay after the end, and leaving. It closes by checking that no main-looper task
 * survives destroy.
 */
public class GolchinActivityTest extends AppTestBase {

    @Test
    public void audioListDetailPlayPause() {
        // MediaInfo(60000, 1000) makes the second item's sound last 60000 ms and take 1000 ms to
        // prepare, which is why the waits below idle 1 second and then 61 seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media-host.example/sound/g2.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 1000));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player the screen creates is collected, so the first one's state can still be
        // checked after a new player replaces it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<GolchinActivity> controller = Robolectric.buildActivity(GolchinActivity.class).setup();
        GolchinActivity a = controller.get();
        RecyclerView list = a.findViewById(R.id.recyListMusic);
        waitUntil("audio list", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("سلام ما به محرم", text(row(list, 1), R.id.txtSher));

        row(list, 1).performClick();
        assertTrue(shown(a, R.id.LayoutDetail));
        assertEquals("حاج علی احمدی", text(a.findViewById(R.id.LayoutDetail), R.id.txtZaker));
        ImageView play = a.findViewById(R.id.btnPlay);
        // Uptime is read before the tap and compared after it, so any preparation delay spent
        // inside the tap itself would show as a moved clock.
        long tapped = SystemClock.uptimeMillis();
        play.performClick();
        assertEquals("a slow sound is prepared off the UI thread", tapped, SystemClock.uptimeMillis());
        assertIcon(a, R.drawable.ic_pause_primary, play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.mPlayer.isPlaying());
        play.performClick();
        assertIcon(a, R.drawable.ic_play_primary, play);
        play.performClick();
        assertIcon(a, R.drawable.ic_pause_primary, play);

        // 61 seconds carries the sound past its 60-second end, so the next tap needs a new player
        // and the first must have reached END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        play.performClick();
        assertEquals("the finished sound's player is released for the new one",
                ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        a.findViewById(R.id.btn_back_detail).performClick();
        assertFalse(shown(a, R.id.LayoutDetail));
        assertIcon(a, R.drawable.ic_play_primary, play);
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the released player's own events run out
        controller.pause().stop().destroy();
        tick();
        // A zero next-task time means the main looper holds no scheduled work, so no timer or
        // callback of the screen outlived destroy.
        assertEquals("nothing of the screen is left running", Duration.ZERO,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
