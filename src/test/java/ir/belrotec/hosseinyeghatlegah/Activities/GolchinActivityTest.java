package ir.belrotec.hosseinyeghatlegah.Activities;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.R;

import static ir.belrotec.hosseinyeghatlegah.Activities.ArchiveActivityTest.assertIcon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GolchinActivityTest extends AppTestBase {

    @Test
    public void audioListDetailPlayPause() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media-host.example/sound/g2.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        GolchinActivity a = start(GolchinActivity.class);
        RecyclerView list = a.findViewById(R.id.recyListMusic);
        waitUntil("audio list", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("سلام ما به محرم", text(row(list, 1), R.id.txtSher));

        row(list, 1).performClick();
        assertTrue(shown(a, R.id.LayoutDetail));
        assertEquals("حاج علی احمدی", text(a.findViewById(R.id.LayoutDetail), R.id.txtZaker));
        ImageView play = a.findViewById(R.id.btnPlay);
        play.performClick();
        assertIcon(a, R.drawable.ic_pause_primary, play);
        play.performClick();
        assertIcon(a, R.drawable.ic_play_primary, play);
        play.performClick();
        assertIcon(a, R.drawable.ic_pause_primary, play);

        a.findViewById(R.id.btn_back_detail).performClick();
        assertFalse(shown(a, R.id.LayoutDetail));
        assertIcon(a, R.drawable.ic_play_primary, play);
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
