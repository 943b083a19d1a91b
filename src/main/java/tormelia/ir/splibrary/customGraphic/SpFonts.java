package tormelia.ir.splibrary.customGraphic;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Names are paths inside the assets folder and must match the file names exactly. Each getter
 * returns null if the asset cannot be loaded.
 */
public class SpFonts {

    Context con;

    public SpFonts(Context c){
        this.con=c;
    }

    public Typeface iranSans(){
        // Loaded typefaces are shared through FontCache's static map, so every SpFonts instance
        // reuses them.
        Typeface iranSans = FontCache.getTypeface("IranSans.ttf",con);
        return iranSans;
    }

    public Typeface iranSansBold(){
        Typeface iranSans = FontCache.getTypeface("iranSansBold.ttf",con);
        return iranSans;
    }

    public Typeface yekanRegular(){
        Typeface yekanRegular = FontCache.getTypeface("yekanRegular.ttf",con);
        return yekanRegular;
    }

    public Typeface yekanNumber(){
        Typeface yekanNumber = FontCache.getTypeface("yekanNumber.ttf",con);
        return yekanNumber;
    }

    public Typeface yekanBold(){
        Typeface yekanBold = FontCache.getTypeface("yekanBold.ttf",con);
        return yekanBold;
    }
    public Typeface lalezar(){
        Typeface lalezar = FontCache.getTypeface("Lalezar_Number.ttf",con);
        return lalezar;
    }
}
