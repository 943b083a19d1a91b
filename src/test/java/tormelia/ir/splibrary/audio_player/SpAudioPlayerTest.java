package tormelia.ir.splibrary.audio_player;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import tormelia.ir.splibrary.R;

import static org.junit.Assert.*;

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
        assertFalse(audio.findViewById(R.id.btn_sound).isEnabled());

        audio.findViewById(R.id.btn_play_puse).performClick();
        assertFalse(audio.isPerpared());
        ShadowLooper.idleMainLooper(2200, TimeUnit.MILLISECONDS);
        assertTrue(audio.isPerpared());
        assertEquals(1, playTaps[0]);
        assertTrue(audio.findViewById(R.id.btn_sound).isEnabled());
        assertEquals("00:01:05", duration.getText().toString());
        assertEquals("00:00:02", current.getText().toString());

        audio.findViewById(R.id.btn_play_puse).performClick();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        audio.findViewById(R.id.btn_play_puse).performClick();
        assertEquals("00:00:02", current.getText().toString());
        assertEquals(2, playTaps[0]);
    }
}
