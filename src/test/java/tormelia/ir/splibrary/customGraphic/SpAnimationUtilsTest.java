/*
 * Checks that SpAnimationUtils leaves each view untouched until the 200 passed to every call has
 * run out. Three views in one layout get a translation, a rotation and a scale with rotation. The
 * test then moves the main looper clock forward in steps and asserts at 100 ms, 300 ms and 1100 ms
 * in total.
 */
package tormelia.ir.splibrary.customGraphic;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SpAnimationUtilsTest {

    @Test
    public void movesAndAnimatesViewsAfterTheirDelay() {
        // Paused frames run only as the looper clock is moved forward, so each animation gets only
        // as far as the idleMainLooper calls below allow.
        ShadowChoreographer.setPaused(true);
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        View moved = new View(activity), turned = new View(activity), popped = new View(activity);
        root.addView(moved);
        root.addView(turned);
        root.addView(popped);
        activity.setContentView(root);
        SpAnimationUtils anim = new SpAnimationUtils(activity);

        anim.translateY(moved, 300, 200, 40f);
        anim.rotateAnimation(turned, 1000, 200, 2, 360);
        anim.scaleNormalWithRotationView(popped, 300, 200);
        // At 100 ms no call has acted yet: the translation is still zero and neither animation is
        // attached.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0f, moved.getTranslationY(), 0f);
        assertNull(turned.getAnimation());
        assertNull(popped.getAnimation());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNotNull(popped.getAnimation());
        // The rotation call attaches an AnimationSet whose first member is the RotateAnimation;
        // its repeat count of 2 is the fourth argument passed above.
        RotateAnimation rotation = (RotateAnimation) ((AnimationSet) turned.getAnimation()).getAnimations().get(0);
        assertEquals(2, rotation.getRepeatCount());
        // By 1100 ms in total the translation has reached its 40-pixel target; the 0.01 tolerance
        // allows for float rounding.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        assertEquals(40f, moved.getTranslationY(), 0.01f);
    }
}
