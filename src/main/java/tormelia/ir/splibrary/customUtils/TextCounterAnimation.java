/*
 * Counts a TextView down from a given number to zero over a given number of milliseconds.
 */
package tormelia.ir.splibrary.customUtils;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class TextCounterAnimation {
    public TextCounterAnimation(final TextView counterTxt, int counter, int duration) {

        //region COUNTER ANIMATOR
        ValueAnimator counterAnim = new ValueAnimator();
        // Runs from counter down to 0. The constructor starts it at once, and each frame writes
        // the current value as text.
        counterAnim.setObjectValues(counter, 0);

        counterAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                counterTxt.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });

        counterAnim.setDuration(duration);
        counterAnim.start();
        //endregion
    }
}
