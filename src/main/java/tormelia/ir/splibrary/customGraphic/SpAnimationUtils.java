/*
 * Runs short view animations after a delay, each posted through a new Handler tied to the calling
 * thread's Looper, so calls must come from a Looper thread such as the main one. Many methods skip
 * the work when SpUtils.getTotalRAM() is not above RAM, and on such devices they do nothing. Each
 * scale pulse is built from two CustomscaleView calls: an instant shrink followed 50 ms later by
 * an overshooting grow back to full size. The alpha combos chain a resource animation into one of
 * these pulses.
 */
package tormelia.ir.splibrary.customGraphic;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import tormelia.ir.splibrary.R;
import tormelia.ir.splibrary.customUtils.SpUtils;

public class SpAnimationUtils{

    /**
     * Threshold compared with SpUtils.getTotalRAM(), in whatever unit that returns; only values
     * strictly above it enable the gated animations.
     */
    private int  RAM=1400;
    private Context context;

    public SpAnimationUtils(Context context){
        this.context=context;
    }

    /**
     * Scales about the view's centre, and fill-after keeps the end scale applied until another
     * animation replaces it on the view, which is how the instant shrink holds until the grow
     * starts. The method checks RAM itself, so every caller is gated even when it skips its own
     * check.
     */
    private void CustomscaleView(final View v, final float startY, final float endY, final float startX, final float endX, final int dur, int delay){

        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation anim = new ScaleAnimation(
                            startX, endX, // Start and end values for the X axis scaling
                            startY, endY, // Start and end values for the Y axis scaling
                            Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                            Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
                    anim.setFillAfter(true); // Needed to keep the result of the animation
                    anim.setInterpolator(context, android.R.anim.overshoot_interpolator);

                    anim.setDuration(dur);
                    v.startAnimation(anim);
                }
            },delay);
        }
    }

    public void scaleViewSmall(final View v, final int dur, int delay)
    {
        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Example for scaleViewSmall(v, 300, 100): at 100 ms the view snaps to 70%
                    // over 1 ms, and at 150 ms it grows back from 70% to 100% over 300 ms with
                    // overshoot, ending near 450 ms.
                    CustomscaleView(v,1,0.7f,1,0.7f,1,0);
                    CustomscaleView(v,0.7f,1,0.7f,1,dur,50);
                }
            },delay);
        }
    }

    /**
     * Only the outer check is skipped; CustomscaleView still tests RAM, so on low-RAM devices
     * nothing animates here either.
     */
    public void scaleViewSmallWithOutCheckRam(final View v, final int dur, int delay)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CustomscaleView(v,1,0.7f,1,0.7f,1,0);
                CustomscaleView(v,0.7f,1,0.7f,1,dur,50);
            }
        },delay);

    }

    /**
     * Same pulse as scaleViewSmall, but the view dips to 50%.
     */
    public void scaleViewMediume(final View v, final int dur, int delay)
    {
        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomscaleView(v,1,0.5f,1,0.5f,1,0);
                    CustomscaleView(v,0.5f,1,0.5f,1,dur,50);
                }
            },delay);
        }
    }

    /**
     * Same pulse again, dipping to 30%, the deepest of the three.
     */
    public void scaleViewLarg(final View v, final int dur, int delay)
    {
        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomscaleView(v,1,0.3f,1,0.3f,1,0);
                    CustomscaleView(v,0.3f,1,0.3f,1,dur,50);
                }
            },delay);
        }
    }

    public void scaleSmallWithRotationView(final View v, final int dur, int delay)
    {
        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation scaleSmallWithRotation = AnimationUtils.loadAnimation(context, R.anim.scale_small_with_rotation);
                    // The given duration overrides the one defined in the resource.
                    scaleSmallWithRotation.setDuration(dur);
                    v.startAnimation(scaleSmallWithRotation);
                }
            },delay);

        }

    }

    /**
     * Unlike the small variant, this one is not RAM-gated.
     */
    public void scaleNormalWithRotationView(final View v, final int dur, int delay)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation scaleNormalWithRotation = AnimationUtils.loadAnimation(context, R.anim.scale_normal_with_rotation);
                scaleNormalWithRotation.setDuration(dur);
                v.startAnimation(scaleNormalWithRotation);
            }
        },delay);
    }

    public void animationY(final View view, final int dur, int delay, final float trY)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // view.animate() returns the view's single ViewPropertyAnimator. The zero-duration
                // call puts the view at -trY at once, so the second call slides it from there back
                // to its resting position. This runs regardless of RAM, as does animationX.
                view.animate().translationY(-trY).setDuration(0).setInterpolator(new AnticipateOvershootInterpolator()).start();
                view.animate().translationY(0).setDuration(dur).setInterpolator(new AnticipateOvershootInterpolator()).start();
            }
        },delay);
        if(SpUtils.getTotalRAM()>RAM){

        }
    }
    public void animationX(final View view, final int dur, int delay, final float trX)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.animate().translationX(-trX).setDuration(0).setInterpolator(new AnticipateOvershootInterpolator()).start();
                view.animate().translationX(0).setDuration(dur).setInterpolator(new AnticipateOvershootInterpolator()).start();
            }
        },delay);
        if(SpUtils.getTotalRAM()>RAM){

        }
    }
    public void translateY(final View view, final int dur, int delay, final float trY)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Animates to the absolute translation trY rather than by an offset, so repeating
                // the same call leaves the view where it is.
                view.animate().translationY(trY).setDuration(dur).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            }
        },delay);
    }
    public void translateX(final View view, final int dur, int delay, final float trX)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.animate().translationX(trX).setDuration(dur).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            }
        },delay);
    }

    public void rotateAnimation(final View view, final int duration, int delay, final int ripeatCount, final float rotate)
    {
        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationSet loading_Img_Animation = new AnimationSet(true);
                    // A set built with true shares its own interpolator with its children, so the
                    // rotation runs at constant speed.
                    loading_Img_Animation.setInterpolator(new LinearInterpolator());
                    loading_Img_Animation .setFillAfter(true);
                    // Turns from 0 to rotate degrees about the centre. ripeatCount is the number
                    // of extra runs, where Animation.INFINITE (-1) loops forever, and fill-after
                    // on the set keeps the last angle.
                    RotateAnimation loading_Img_RotateAnimation = new RotateAnimation(0.0f, rotate, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    loading_Img_RotateAnimation.setDuration(duration);
                    loading_Img_RotateAnimation.setRepeatCount(ripeatCount);
                    loading_Img_Animation.addAnimation(loading_Img_RotateAnimation);
                    view.startAnimation(loading_Img_Animation);
                }
            },delay);
        }
    }

    public void Scale_BigLarg_Alpha(final View view, int delay)
    {
        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation Scale_BigLarg_Alpha = AnimationUtils.loadAnimation(context, R.anim.scale_big_larg_alpha);
                    view.startAnimation(Scale_BigLarg_Alpha );
                    // 800 ms after the resource animation starts, the pulse's startAnimation
                    // replaces whatever is left of it on the view. For example, with delay 200 the
                    // resource animation starts at 200 ms, the view snaps to 70% at 1000 ms and
                    // regrows over 400 ms from 1050 ms.
                    scaleViewSmall(view,400,800);

                }
            },delay);
        }
    }
    public void Scale_Big_Alpha(final View view, int delay)
    {
        if(SpUtils.getTotalRAM()>RAM){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation Scale_Big_Alpha = AnimationUtils.loadAnimation(context, R.anim.scale_big_alpha);
                    view.startAnimation(Scale_Big_Alpha );
                    // Same chaining and timing as Scale_BigLarg_Alpha, using the scale_big_alpha
                    // resource.
                    scaleViewSmall(view,400,800);

                }
            },delay);
        }
    }

    public void scale_larg_fade_in_alpha(final View view, final int dur, int delay)
    {
        // This fade-in is RAM-gated while scale_small_fade_out_alpha below is not, so on low-RAM
        // devices a fade-out can run without a matching fade-in.
        if(SpUtils.getTotalRAM()>RAM){

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation scale_larg_fade_in_alpha = AnimationUtils.loadAnimation(context, R.anim.scale_larg_fade_in_alpha);
                    scale_larg_fade_in_alpha.setDuration(dur);
                    view.startAnimation(scale_larg_fade_in_alpha );
                }
            },delay);

        }
    }
    public void scale_small_fade_out_alpha(final View view, final int dur, int delay)
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation scale_small_fade_out_alpha = AnimationUtils.loadAnimation(context, R.anim.scale_small_fade_out_alpha);
                scale_small_fade_out_alpha.setDuration(dur);
                view.startAnimation(scale_small_fade_out_alpha );
            }
        },delay);
    }
}
