/*
 * Loads Typefaces from the app's assets and keeps them in a static map keyed by asset path, so
 * each font file is read once per process. A failed load returns null and is not cached, so the
 * next call tries again.
 */
package tormelia.ir.splibrary.customGraphic;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> fontCache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontname,Context context) {
        Typeface typeface = fontCache.get(fontname);
        if(typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            }
            catch(Exception e) {
                return null;
            }
            fontCache.put(fontname, typeface);
        }
        return typeface;
    }
}
