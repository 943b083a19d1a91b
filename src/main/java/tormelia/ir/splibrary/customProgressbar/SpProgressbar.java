/*
 * Shows a title-less, transparent dialog holding an image inside a rotating ring arc, with an
 * optional second, larger ring. Callers chain the setters, which store pixel sizes (converted from
 * dp with the system density), resource ids and gradient colors in fields. Nothing is drawn until
 * onCreate runs at first showing: it turns the colors into sweep-gradient stops, sizes the three
 * layouts and paints both ring bitmaps in draw. show then starts rotations on both ring views, so
 * settings must be made before the dialog is created, except duration, which show reads each time.
 */
package tormelia.ir.splibrary.customProgressbar;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tormelia.ir.splibrary.R;
import tormelia.ir.splibrary.customGraphic.SpAnimationUtils;

public class SpProgressbar extends Dialog {


    SpAnimationUtils anim;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Resolved color values, appended by setColorsGradient and copied into colors by
     * setColorsAndPositions.
     */
    private List<Integer> colorsList = new ArrayList<Integer>();
    private List<Float> positionsList = new ArrayList<Float>();
    /**
     * Last percent passed to arcPercent; setColorsAndPositions divides it by 100 to spread the
     * gradient stops over the same fraction of the circle that the arc sweeps.
     */
    float progress;
    int duration = 1000;
    private RectF circleBounds , circleBounds2;
    /**
     * Stroke of both arcs in pixels; the default of 10 is raw pixels, while setStrokeWidth
     * converts its argument from dp.
     */
    private int strokeWidth = 10;
    /**
     * Pixel sizes; onCreate recomputes width2 and height2 from width, strokeWidth and margin, so
     * the 140 defaults are overwritten.
     */
    private int width = 120 , height = 120 , width2 = 140 , height2 = 140;
    private int drawableId = R.drawable.ic_play;
    /**
     * Color resource ids, resolved through the Resources when the paints are built, not color
     * values.
     */
    private int colorStroke = R.color.colorRed , colorCircale = R.color.colorWhite;
    private int[] colors;
    private float[] positions;
    private Context context;
    private Paint paintarc, paintcircale;
    private int padding = 10;
    /**
     * i is the loop counter of setColorsGradient; margin is extra pixels added to the outer ring's
     * bitmap size.
     */
    int i, margin = 0;
    private boolean dot = false, progressbarOut = false;
    private ImageView img, progressbar ,progressbar2 ;
    /**
     * arcAngleEnd runs arcPercent, so progress is the default arc of 30 percent unless
     * setArcPercent is called; the start angle of 5 percent leaves it alone.
     */
    private double arcAngleEnd = arcPercent(30);
    private float arcAngleStart = 3.6f * 5;
    private LinearLayout layoutProgressbar ,layoutProgressbar2 , layoutImage;

    public SpProgressbar(Context context) {
        super(context);
        this.context = context;
        // The title feature must be requested before setContentView; the transparent background
        // and wrap-content window leave only the drawn rings and image visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sp_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_progress);
        // Colors and stops are built before draw because paintArc reads the colors and positions
        // arrays.
        setColorsAndPositions();
        castComponent();

        ViewGroup.LayoutParams params = layoutImage.getLayoutParams();
        ViewGroup.LayoutParams params2 = layoutProgressbar.getLayoutParams();
        ViewGroup.LayoutParams params3 = layoutProgressbar2.getLayoutParams();

        params2.height = height;
        params2.width = width;
        // Leaves room for a stroke on each side plus the margin: width 120, stroke 10 and margin 0
        // give 140 px. Both sides use width, which equals height because setSize sets them
        // together.
        width2 = strokeWidth * 2 + width + margin;
        height2 = strokeWidth * 2 + width + margin;
        params.width = width;
        params.height = width;
        params3.height = height2;
        params3.width = width2;

        // Insets the image by stroke plus padding so it sits inside the inner ring; the defaults
        // give 20 px on each side of a 120 px box.
        layoutImage.setPadding(strokeWidth + padding, strokeWidth + padding, strokeWidth + padding, strokeWidth + padding);
        layoutImage.setLayoutParams(params);
        layoutProgressbar.setLayoutParams(params2);
        layoutProgressbar2.setLayoutParams(params3);



        draw();
    }

    @Override
    public void show() {
        // super.show creates the dialog on first use, running onCreate, so the views exist before
        // the animations are attached to them.
        super.show();
        anim = new SpAnimationUtils(context);
        // The two rings get opposite angle arguments, 360 and -360.
        anim.rotateAnimation(progressbar, duration, 0, Animation.INFINITE, 360);
        anim.rotateAnimation(progressbar2, duration, 0, Animation.INFINITE, -360);
    }

    public SpProgressbar setProgressbarOut(boolean progressbarOut) {
        this.progressbarOut = progressbarOut;
        return this;
    }

    public SpProgressbar setMarginPrgressbarOut (int margin2) {
        this.margin = dpToPx(margin2);
        return this;
    }

    public SpProgressbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SpProgressbar setSize (int size) {
        // Sets both sides in pixels: with a density of 2, setSize(60) gives 120, and the cast
        // drops any fraction.
        this.width = dpToPx(size);
        height = dpToPx(size);
        return this;
    }

    public SpProgressbar setPadingImage (int pading) {
        this.padding = dpToPx(pading);
        return this;
    }

    public SpProgressbar setColorsGradient(int[] colors) {
        // Each entry is a color resource id resolved to a color now; repeated calls append, so the
        // gradient grows rather than resets.
        for (i = 0; i < colors.length; i++) {
            colorsList.add(ContextCompat.getColor(context, colors[i]));
        }
        return this;
    }

    public SpProgressbar setColorBackground (int color) {
        // Takes a color resource id; 0 makes paintlayout skip the lookup.
        this.colorCircale = color;
        return this;
    }

    public SpProgressbar setCancelableDialog (boolean able) {
        setCancelable(able);
        return this;
    }

    public SpProgressbar setCanceledOnTouchOutsideDialog (boolean outSide) {
        setCanceledOnTouchOutside(outSide);
        return this;
    }

    public SpProgressbar setDot(boolean dot) {
        if (dot) {
            this.dot = true;
        } else {
            this.dot = false;
        }
        return this;
    }

    public SpProgressbar setImage(int drawable) {
        this.drawableId = drawable;
        return this;
    }

    public SpProgressbar setStrokeWidth(int strokeWidth) {
        this.strokeWidth = dpToPx(strokeWidth);
        return this;
    }

    public SpProgressbar setArcPercent(int arcPercentEnd) {
        // Also updates progress so the gradient stops follow the new sweep; for example 50 gives a
        // 180 degree arc.
        arcAngleEnd = arcPercent(arcPercentEnd);
        return this;
    }

    public SpProgressbar setColorStroke(int colorStroke) {
        this.colorStroke = colorStroke;
        return this;
    }

    /**
     * Converts a percent of the full circle to degrees at 3.6 per percent and records the percent
     * in progress as a side effect.
     */
    private float arcPercent(int percent) {
        this.progress = percent;
        return 3.6f * percent;
    }

    private void castComponent() {
        img = findViewById(R.id.img);
        // drawableId is a drawable resource id, set by setImage.
        img.setImageDrawable(context.getResources().getDrawable(drawableId));
        progressbar = findViewById(R.id.progressbar);
        progressbar2 = findViewById(R.id.progressbar2);
        layoutImage = findViewById(R.id.layoutImage);
        layoutProgressbar = findViewById(R.id.layoutProgressbar);
        layoutProgressbar2 = findViewById(R.id.layoutProgressbar2);
    }

    private void draw() {
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        Bitmap bitmap2 = Bitmap.createBitmap(width2, width2, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);

        paintArc();
        paintlayout();
        int innerWidth = canvas.getWidth();
        int outerWidth = canvas2.getWidth();
        // d insets the arc bounds by half a stroke so the stroke stays inside the bitmap: with 120
        // px and stroke 10 the arc box spans 5 to 115, and the background circle has radius 55
        // about centre 60.
        int d = strokeWidth / 2;
        int radios = width / 2 - strokeWidth / 2;
        canvas.drawCircle(width / 2, width / 2, radios, paintcircale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circleBounds = new RectF(d, d, innerWidth - d, innerWidth - d);
            // Sweeps arcAngleEnd degrees from 18, by default 108, ending at 126; useCenter false
            // draws an open ring segment, not a wedge.
            canvas.drawArc(circleBounds, arcAngleStart, (float) arcAngleEnd, false, paintarc);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circleBounds2 = new RectF(d, d, outerWidth - d, outerWidth - d);
            // The outer ring's gradient turns about the centre of its own, larger bitmap.
            if (paintarc.getShader() != null) paintarc.setShader(new SweepGradient(outerWidth / 2, outerWidth / 2, colors, positions));
            canvas2.drawArc(circleBounds2, arcAngleStart, (float) arcAngleEnd, false, paintarc);
        }


        // The inner ring is always shown; the outer bitmap reaches its view only after
        // setProgressbarOut(true).
        progressbar.setImageBitmap(bitmap);
        if (progressbarOut) {
            progressbar2.setImageBitmap(bitmap2);
        }
        // Rotations start here and again in show after super.show.
        anim = new SpAnimationUtils(context);
        anim.rotateAnimation(progressbar, duration, 0, Animation.INFINITE, 360);
        anim.rotateAnimation(progressbar2, duration, 0, Animation.INFINITE, -360);
        }


    private void paintArc() {
        paintarc = new Paint();
        paintarc.setStrokeWidth(strokeWidth);
        paintarc.setStyle(Paint.Style.STROKE);
        paintarc.setStrokeCap(Paint.Cap.ROUND);
        paintarc.setStrokeJoin(Paint.Join.ROUND);
        // Base stroke color from the colorStroke resource, kept when no gradient colors were set.
        paintarc.setColor(context.getResources().getColor(colorStroke));

        // When gradient colors are set, the shader replaces the single stroke color; one color
        // alone, which a sweep gradient can't take, is the stroke color.
        if (colorsList.size() == 1) {
            paintarc.setColor(colorsList.get(0));
        } else if (colorsList.size() != 0) {
            // Gradient centred on the inner bitmap; draw swaps in one centred on the outer bitmap
            // before drawing the outer arc.
            paintarc.setShader(new SweepGradient(width / 2, width / 2, colors, positions));
        }

        paintarc.setAntiAlias(true);
    }


    private void paintlayout() {
        paintcircale = new Paint();
        paintcircale.setStrokeCap(Paint.Cap.ROUND);
        paintcircale.setStrokeWidth(strokeWidth);
        paintcircale.setStyle(Paint.Style.FILL_AND_STROKE);
        // A zero resource id skips the lookup, leaving the paint's default color.
        if (colorCircale != 0) {
            paintcircale.setColor(context.getResources().getColor(colorCircale));
        }
        paintcircale.setAntiAlias(true);
    }

    // Spreads the gradient colors evenly over the arc, starting at the arc's start angle
    public void setColorsAndPositions() {
        float pos;

        // positionsList is appended to, not cleared, so stops accumulate across calls.
        for (int i = 0; i < colorsList.size(); i++) {
            // Stops start at 18/360 = 0.05 and step by progress / ((n - 1) * 100): with three
            // colors and 30 percent they are 0.05, 0.20 and 0.35, so the last color lands at 126
            // degrees, the end of the default arc.
            pos = ((arcAngleStart / 360) + (i * (progress / ((colorsList.size() - 1) * 100))));
            positionsList.add(pos);
        }

        // With no colors both arrays are empty, and paintArc keeps the single stroke color.
        positions = new float[positionsList.size()];
        colors = new int[colorsList.size()];

        for (int i = 0; i < colorsList.size(); i++) {
            positions[i] = positionsList.get(i);
            colors[i] = colorsList.get(i);
        }
    }

    public static int pxToDp(int px) {
        // Divides by the system density and truncates toward zero.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not the dialog context's, and truncates toward zero.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
