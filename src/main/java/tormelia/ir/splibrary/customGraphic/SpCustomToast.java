/*
 * Shows Toasts styled with a drawable background, 16sp text in a bundled font from SpFonts and a
 * fixed text colour. Each variant builds a Toast and gets its view through toastView, so the
 * styling works whether or not the platform supplied a view. It then finds the message TextView by
 * android.R.id.message and shows the toast. customToast adds a caller-chosen background and text
 * colour.
 */
package tormelia.ir.splibrary.customGraphic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import tormelia.ir.splibrary.R;

@SuppressWarnings("ALL")
public class SpCustomToast {


    /**
     * Used for the Toast, the fallback TextView, resource lookups and the fonts.
     */
    private Context context;
    private SpFonts spFonts;

    public SpCustomToast(Context context)
    {
        this.context=context;
        spFonts=new SpFonts(context);
    }

    /**
     * Text toasts of apps that target API 30 or later have no view of their own; such a toast gets
     * a TextView with the message id, which the variants below style.
     */
    private View toastView(Toast toast, String message) {
        if (toast.getView() == null) {
            TextView textView = new TextView(context);
            textView.setId(android.R.id.message);
            textView.setText(message);
            toast.setView(textView);
        }
        return toast.getView();
    }

    public void greenToast(String message)
    {
        // The only variant with LENGTH_SHORT; all the others use LENGTH_LONG.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        View view = toastView(toast, message);
        view.setBackgroundResource(R.drawable.toast_succes_background);
        // The lookup relies on the message view carrying android.R.id.message, which holds for the
        // platform view and for the fallback TextView.
        TextView text = view.findViewById(android.R.id.message);
        text.setTextSize(16);
        text.setTypeface(spFonts.iranSans());
        text.setTextColor(context.getResources().getColor(R.color.colorWhite));
        toast.show();
    }

    public void redToast(String message)
    {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        View view = toastView(toast, message);
        view.setBackgroundResource(R.drawable.red_toast_background);
        TextView text = view.findViewById(android.R.id.message);
        text.setTextSize(16);
        text.setTypeface(spFonts.iranSans());
        text.setTextColor(context.getResources().getColor(R.color.colorWhite));
        toast.show();
    }
    public void brownDarkToast(String message)
    {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        View view = toastView(toast, message);
        view.setBackgroundResource(R.drawable.brown_toast_background);
        TextView textView = view.findViewById(android.R.id.message);
        textView.setTextSize(16);
        // brownDarkToast and whiteToast use the Lalezar font, while the green and red toasts use
        // IranSans.
        textView.setTypeface(spFonts.lalezar());
        textView.setTextColor(context.getResources().getColor(R.color.colorWhite));
        toast.show();
    }

    public void whiteToast(String message)
    {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        View view = toastView(toast, message);
        view.setBackgroundResource(R.drawable.white_toast_background);
        TextView textView = view.findViewById(android.R.id.message);
        textView.setTextSize(16);
        textView.setTypeface(spFonts.lalezar());
        textView.setTextColor(context.getResources().getColor(R.color.colorBrown));
        toast.show();
    }

    /**
     * Both int arguments are colour resource ids, not colour values: colorResourceId tints the
     * background and colorTextColor is resolved for the text.
     */
    public void customToast(String message,int colorResourceId,int colorTextColor){
        try{
            // The Toast is built with the constructor rather than makeText, so toastView supplies
            // the view whenever the platform gives none. Any exception in this block is swallowed,
            // and then no toast appears.
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setText(message);
            View view = toastView(toast, message);

            // The brown drawable only provides the shape to recolour; its own colour is replaced
            // below.
            view.setBackgroundResource(R.drawable.brown_toast_background);
            TextView textView = view.findViewById(android.R.id.message);
            textView.setTextSize(16);
            textView.setTypeface(spFonts.iranSans());
            textView.setTextColor(context.getResources().getColor(colorTextColor));

            Drawable background = view.getBackground();
            // The XML shape of the brown background inflates to a GradientDrawable, which is
            // mutated first so that the colour stays off the other toasts' shared background.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable)background).getPaint().setColor(ContextCompat.getColor(context, colorResourceId));
            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(ContextCompat.getColor(context, colorResourceId));
            }
            toast.show();
        }
        catch (Exception e){

        }
    }
}
