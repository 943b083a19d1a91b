/*
 * Loads two videos from the server into the list. Tapping a row opens the detail panel, where an
 * ExoPlayer plays that row's URL until it reaches READY. Closing the panel removes the player
 * while the screen stays open. An empty URL shows a toast instead of opening the panel, and back
 * finishes the screen.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VideoActivityTest extends AppTestBase {

    @Test
    public void listPlayerPanelEmptyUrlToastAndBackStopsPlayer() {
        VideoActivity a = start(VideoActivity.class);
        RecyclerView list = a.findViewById(R.id.recyListVideo);
        waitUntil("videos", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("سخنرانی شب قدر", text(row(list, 0), R.id.txtTitle));
        PlayerView player = a.findViewById(tormelia.ir.splibrary.R.id.video_view);

        row(list, 0).findViewById(R.id.body).performClick();
        assertTrue(shown(a, R.id.VideosDetail));
        assertNotNull(player.getPlayer());
        assertTrue(player.getPlayer().getPlayWhenReady());
        assertTrue(player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("/video/v1.wav"));
        // The 3 s tone plays through at once under Robolectric: READY is seen by a listener.
        boolean[] ready = {false};
        // A one-element array lets the anonymous listener set a flag that the wait's lambda reads.
        // The |= keeps the flag true once READY is seen, even if the state moves on to ENDED.
        player.getPlayer().addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                ready[0] |= state == Player.STATE_READY;
            }
        });
        waitUntil("player ready", () -> ready[0]);

        a.findViewById(R.id.btn_close).performClick();
        assertFalse(shown(a, R.id.VideosDetail));
        // Closing detaches the player from the view, so getPlayer returns null, while the activity
        // stays open.
        assertNull(player.getPlayer());
        assertFalse(a.isFinishing());

        // videoClicked is called directly because no row has an empty URL. The panel must stay
        // closed after the toast.
        a.videoClicked("");
        assertEquals("مشکل در پخش ویدیو", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(a, R.id.VideosDetail));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
