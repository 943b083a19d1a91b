/*
 * Shows a message banner inside the current Activity's content view instead of a system Toast. The
 * constructor inflates the banner layout into android.R.id.content and keeps it hidden. show sets
 * the text, makes the banner visible and plays the in animation; then a Handler posts the out
 * animation, whose end listener hides the banner again.
 */
package tormelia.ir.splibrary.customGraphic;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import tormelia.ir.splibrary.R;

public class SpToast {

    private View mContainer;
    private TextView mTextView;
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private Handler mHandler;
    /**
     * Milliseconds from show to the start of the out animation. The constructor always overwrites
     * this default, as it does gravity.
     */
    private int HIDE_DELAY = 5000;

    private int gravity = Gravity.CENTER;

    private static final int ANIMATION_DURATION = 600;

    Context c;
    public SpToast(Context context,int HIDE_DELAY,int gravity ) {
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException.
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        c=context;
        // Inflating with a root attaches the layout to the content view and returns that root, so
        // each instance adds another copy of the banner.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.toast_layout, root);
        this.HIDE_DELAY=HIDE_DELAY;
        this.gravity=gravity;
        init(view);
    }




    private void init(View view) {

        mContainer = view.findViewById(R.id.mbContainer4);
        ((FrameLayout.LayoutParams) mContainer.getLayoutParams()).gravity = gravity;
        mContainer.setVisibility(View.GONE);
        mTextView =  view.findViewById(R.id.mbMessage);

        mInAnimation = AnimationUtils.loadAnimation( c, R.anim.toast_in_anim );
        mOutAnimation = AnimationUtils.loadAnimation(  c, R.anim.toast_out_anim );

        mInAnimation.setInterpolator(new FastOutSlowInInterpolator());
        mOutAnimation.setInterpolator(new LinearOutSlowInInterpolator());

        mOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                 // Hiding only when the out animation ends keeps the banner visible while it
                 // animates away.
                 mContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The Handler is created on the constructing thread, so the hide runs on that thread's
        // Looper.
        mHandler = new Handler();
    }

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mContainer.startAnimation(mOutAnimation);
        }
    };

    public void show( final String text) {
        // A second call while the banner is visible replaces the text and restarts the in
        // animation.
        mContainer.setVisibility(View.VISIBLE);
        mTextView.setText(text);
        mContainer.startAnimation(mInAnimation);

        // The hide runnable starts the out animation HIDE_DELAY milliseconds after the in
        // animation begins; a hide still pending from an earlier message is dropped.
        mHandler.removeCallbacks(mHideRunnable);
        mHandler.postDelayed(mHideRunnable, HIDE_DELAY);
    }
}
