/*
 * Gives named access to the fonts bundled in assets. Each method passes a fixed asset file name
 * and the stored context to FontCache, so repeat calls return the cached Typeface and a missing
 * file yields null.
 */
package tormelia.ir.splibrary.customGraphic;

import android.content.Context;
import android.graphics.Typeface;

public class SpFonts {

    Context con;

    public SpFonts(Context c){
        this.con=c;
    }

    public Typeface iranSans(){
        return FontCache.getTypeface("IranSans.ttf",con);
    }

    public Typeface iranSansBold(){
        return FontCache.getTypeface("iranSansBold.ttf",con);
    }

    public Typeface yekanRegular(){
        return FontCache.getTypeface("yekanRegular.ttf",con);
    }

    public Typeface yekanNumber(){
        return FontCache.getTypeface("yekanNumber.ttf",con);
    }

    public Typeface yekanBold(){
        return FontCache.getTypeface("yekanBold.ttf",con);
    }
    public Typeface lalezar(){
        return FontCache.getTypeface("Lalezar_Number.ttf",con);
    }
}
