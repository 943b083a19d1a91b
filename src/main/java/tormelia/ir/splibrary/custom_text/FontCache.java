/*
 * Loads asset fonts by file name and keeps each in a static map shared by every caller, so a font
 * file is read once per process. A failed load returns null without caching, so the next call
 * tries again.
 */
package tormelia.ir.splibrary.custom_text;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> fontCache=new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontname, Context context)
    {
        Typeface typeface = fontCache.get(fontname);

        if (typeface == null)
        {
            try
            {
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            }
            catch (Exception e)
            {
                return  null;
            }


            fontCache.put(fontname, typeface);
        }

        return typeface;

    }
}
