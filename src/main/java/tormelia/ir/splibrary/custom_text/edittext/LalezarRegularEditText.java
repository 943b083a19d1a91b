/*
 * An AppCompatEditText that sets the asset font "Lalezar_Number.ttf" at the end of each
 * constructor. It runs after super has processed the XML attributes, so it replaces any typeface
 * the layout gave.
 */
package tormelia.ir.splibrary.custom_text.edittext;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import tormelia.ir.splibrary.custom_text.FontCache;

public class LalezarRegularEditText extends AppCompatEditText {

    public LalezarRegularEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public LalezarRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public LalezarRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }


    /**
     * FontCache reads the file for the first instance and reuses it afterwards; if loading fails,
     * null reaches setTypeface.
     */
    private void applyCustomFont(Context context) {
        Typeface customFont = FontCache.getTypeface("Lalezar_Number.ttf", context);
        setTypeface(customFont);
    }
}
