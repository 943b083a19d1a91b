/*
 * Checks SpAudioPlayer's playing, pausing, stopping, source changes, load errors and release,
 * using Robolectric's ShadowMediaPlayer. addMediaInfo registers a fake source with a length and a
 * preparation delay in milliseconds, for example 65000 and 100. The view is hosted in a
 * KhodamActivity, and ShadowLooper.idleMainLooper advances the main looper's clock so that
 * preparation and the player's progress updates run. keepPlayers collects each MediaPlayer the
 * view creates, so a test can inspect its state.
 */
package tormelia.ir.splibrary.audio_player;

import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import tormelia.ir.splibrary.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpAudioPlayerTest {

    @Test
    public void preparesPlaysAndPausesOnTaps() {
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/golchin.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 100));
        SpAudioPlayer audio = new SpAudioPlayer(activity);
        activity.setContentView(audio);
        final int[] playTaps = {0};
        audio.setCallback(new SpAudioCallback() {
            @Override
            public void onClickAudioFrame(SpAudioPlayer spAudioPlayer) {
            }

            @Override
            public void onPlayClicked(SpAudioPlayer spAudioPlayer) {
                playTaps[0]++;
            }
        });
        audio.setSource("/sdcard/golchin.mp3");
        TextView current = audio.findViewById(R.id.current), duration = audio.findViewById(R.id.duration);
        // Before any preparation, the sound button stays disabled.
        assertFalse(audio.findViewById(R.id.btn_sound).isEnabled());

        audio.findViewById(R.id.btn_play_puse).performClick();
        // Preparation isn't finished when the tap returns; only advancing the looper completes it.
        assertFalse(audio.isPerpared());
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertTrue(audio.isPerpared());
        assertEquals(1, playTaps[0]);
        assertTrue(audio.findViewById(R.id.btn_sound).isEnabled());
        // 65000 ms is 1 minute 5 seconds.
        assertEquals("00:01:05", duration.getText().toString());
        // After the 100 ms preparation, about 2.1 s of play remain in the 2200 ms, shown as
        // 00:00:02.
        assertEquals("00:00:02", current.getText().toString());

        audio.findViewById(R.id.btn_play_puse).performClick();
        // The second tap paused playback, so the 3000 ms that pass here don't move the shown
        // position.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        audio.findViewById(R.id.btn_play_puse).performClick();
        assertEquals("00:00:02", current.getText().toString());
        // Three taps give two play callbacks, so one of the taps is not reported as a play.
        assertEquals(2, playTaps[0]);
    }

    /**
     * Filled by the create listener; index 0 is the first player made after keepPlayers.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** Keeps the players made from now on, each putting itself in its error state on a call it can't take. */
    private void keepPlayers() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
    }

    @Test
    public void playAfterStopAndANewSourcePrepareTheSoundAgain() {
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/a.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/b.mp3"), new ShadowMediaPlayer.MediaInfo(30000, 100));
        keepPlayers();
        SpAudioPlayer audio = new SpAudioPlayer(activity);
        activity.setContentView(audio);
        audio.setSource("/sdcard/a.mp3");
        View play = audio.findViewById(R.id.btn_play_puse);
        play.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ShadowMediaPlayer player = shadowOf(players.get(0));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        audio.stop();
        play.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        audio.setSource("/sdcard/b.mp3");
        play.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The duration label now reflects b.mp3's 30000 ms.
        assertEquals("00:00:30", ((TextView) audio.findViewById(R.id.duration)).getText().toString());
    }

    @Test
    public void anUnreadableSourceOffersReloadAndTheNextOnePlays() {
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        // addException makes setting this path fail with the given IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/none.mp3"), new IOException("no such file"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/golchin.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 100));
        // The source is given as the view's source attribute, so loading and failing happen inside
        // the constructor.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.source, "/sdcard/none.mp3").build();
        SpAudioPlayer audio = new SpAudioPlayer(activity, attrs);
        activity.setContentView(audio);
        assertEquals(View.VISIBLE, audio.findViewById(R.id.btn_reload).getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.btn_play_puse).getVisibility());

        audio.setSource("/sdcard/golchin.mp3");
        // Reload uses the new source and brings back the play button that the failure had hidden.
        audio.findViewById(R.id.btn_reload).performClick();
        audio.findViewById(R.id.btn_play_puse).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(audio.isPerpared());
    }

    @Test
    public void theHostsEndReleasesThePlayer() {
        ActivityController<KhodamActivity> host = Robolectric.buildActivity(KhodamActivity.class).setup();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/golchin.mp3"), new ShadowMediaPlayer.MediaInfo(65000, 100));
        keepPlayers();
        SpAudioPlayer audio = new SpAudioPlayer(host.get());
        host.get().setContentView(audio);
        audio.setSource("/sdcard/golchin.mp3");
        audio.findViewById(R.id.btn_play_puse).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        host.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }
}
