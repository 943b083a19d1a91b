/*
 * Tests two toast helpers on a Robolectric-built activity. SpToast shows its message in a banner
 * view inside the activity and hides that banner after the delay given to its constructor. The
 * tests move the main looper forward to look just before and after that point, including after a
 * second show() call. SpCustomToast's variants each show a platform Toast, which ShadowToast
 * records so that the count, text, colour and typeface of the latest one can be read.
 */
package tormelia.ir.splibrary.customGraphic;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import tormelia.ir.splibrary.R;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * freshly set-up activity.
     */
    private final KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();

    @Test
    public void bannerShowsTheTextThenHidesItself() {
        new SpToast(activity, 1000, Gravity.BOTTOM).show("ثبت شد");
        View banner = activity.findViewById(R.id.mbContainer4);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("ثبت شد", ((TextView) activity.findViewById(R.id.mbMessage)).getText().toString());
        // 900 ms is still inside the 1000 ms delay, so the banner must still show. After 2900 ms
        // in total it must be gone.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aSecondMessageStaysItsWholeDelay() {
        SpToast toast = new SpToast(activity, 2000, Gravity.BOTTOM);
        toast.show("یک");
        // The second message arrives 1000 ms into a 2000 ms delay. At 2800 ms in total, after the
        // first message's own delay would have ended, the banner must still show the second text.
        // It must be gone by 4000 ms.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        toast.show("دو");
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        View banner = activity.findViewById(R.id.mbContainer4);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("دو", ((TextView) activity.findViewById(R.id.mbMessage)).getText().toString());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void everyCustomToastShowsStyledText() {
        SpCustomToast toasts = new SpCustomToast(activity);
        toasts.greenToast("سبز");
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        toasts.redToast("قرمز");
        toasts.brownDarkToast("قهوه ای");
        toasts.customToast("سفارشی", R.color.colorRed, R.color.colorBlack);
        toasts.whiteToast("سفید");
        // Five calls give five recorded toasts. Only the last one, the white one, is checked in
        // detail: its message view holds the text, the brown colour resource and a typeface.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("سفید", ShadowToast.getTextOfLatestToast());
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("سفید", text.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.colorBrown), text.getCurrentTextColor());
        assertNotNull(text.getTypeface());
    }
}
