/*
 * Takes SpHlsPlayer, a view holding an ExoPlayer PlayerView, through its life on an activity
 * started by AppTestBase. It loads a file that is not a real video and waits for the failed load
 * to hide the loading spinner. It then toggles sound and full screen with the player's own
 * buttons. Finally it stops the player and waits for the playback thread to end.
 */
package tormelia.ir.splibrary.customVideoPlayer;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import tormelia.ir.splibrary.R;

import static org.junit.Assert.*;

public class SpHlsPlayerTest extends AppTestBase {

    @Test
    public void loadsMutesTurnsAndStops() throws Exception {
        KhodamActivity activity = start(KhodamActivity.class);
        SpHlsPlayer player = new SpHlsPlayer(activity);
        activity.setContentView(player);
        // Attaching the player to the activity is enough to request portrait orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // The player's load fails on this text file, and that failure is what the wait below
        // relies on to hide the spinner.
        File video = new File(activity.getCacheDir(), "broken.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("not a video".getBytes());
        }
        player.setUrl(Uri.fromFile(video).toString(), 0);
        View spinner = player.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        player.onStart();
        PlayerView view = player.findViewById(R.id.video_view);
        SimpleExoPlayer exo = (SimpleExoPlayer) view.getPlayer();
        assertNotNull(exo);
        // The failure arrives from the player's own thread, so the condition moves the main looper
        // forward in 10 ms steps until the spinner is no longer visible.
        waitUntil("the failed load to hide the spinner", () -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return spinner.getVisibility() != View.VISIBLE;
        });

        player.findViewById(R.id.btn_sound).performClick();
        assertEquals(0f, exo.getVolume(), 0f);
        player.findViewById(R.id.btn_sound).performClick();
        assertEquals(1f, exo.getVolume(), 0f);
        player.findViewById(R.id.btn_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // onStop detaches the player from the view at once; its playback thread ends some time
        // later.
        player.onStop();
        assertNull(view.getPlayer());
        waitUntil("the stopped player to be released", () -> !exo.getPlaybackLooper().getThread().isAlive());
    }
}
