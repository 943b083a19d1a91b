/*
 * Checks that each custom EditText subclass gets its font from the assets through custom_text's
 * FontCache, and that SpFonts returns a typeface for every one of its fonts. Index i of the two
 * arrays pairs an edit text with its font file name. Two FontCache classes exist, one in
 * custom_text and one in customGraphic, and both return null for a font file that is not in the
 * assets.
 */
package tormelia.ir.splibrary.custom_text;

import android.graphics.Typeface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import tormelia.ir.splibrary.customGraphic.SpFonts;
import tormelia.ir.splibrary.custom_text.edittext.IranSansBoldEditText;
import tormelia.ir.splibrary.custom_text.edittext.IranSansEditText;
import tormelia.ir.splibrary.custom_text.edittext.LalezarRegularEditText;
import tormelia.ir.splibrary.custom_text.edittext.NumberEditText;
import tormelia.ir.splibrary.custom_text.edittext.ShabnamRegularEditText;
import tormelia.ir.splibrary.custom_text.edittext.YekanBoldEditText;
import tormelia.ir.splibrary.custom_text.edittext.YekanRegularEditText;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {

    @Test
    public void editTextsAndSpFontsUseTheirAssetFonts() {
        KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
        EditText[] edits = {new IranSansEditText(activity), new IranSansBoldEditText(activity),
                new LalezarRegularEditText(activity), new NumberEditText(activity), new ShabnamRegularEditText(activity),
                new YekanBoldEditText(activity), new YekanRegularEditText(activity)};
        String[] fonts = {"IranSans.ttf", "iranSansBlod.ttf", "Lalezar_Number.ttf", "yekanNumber.ttf",
                "shabnamRegular.ttf", "yekanBold.ttf", "yekanRegular.ttf"};
        for (int i = 0; i < edits.length; i++) {
            assertNotNull(fonts[i], edits[i].getTypeface());
            // The view's typeface must be the very object cached for that file, not just an equal
            // one; the file name is the assertion's message.
            assertSame(fonts[i], FontCache.getTypeface(fonts[i], activity), edits[i].getTypeface());
        }

        SpFonts spFonts = new SpFonts(activity);
        Typeface[] typefaces = {spFonts.iranSans(), spFonts.iranSansBold(), spFonts.yekanRegular(),
                spFonts.yekanNumber(), spFonts.yekanBold(), spFonts.lalezar()};
        for (Typeface typeface : typefaces) {
            assertNotNull(typeface);
        }
        // A second SpFonts returns the same IranSans object, so its typefaces are shared between
        // instances.
        assertSame(spFonts.iranSans(), new SpFonts(activity).iranSans());
        assertNull(FontCache.getTypeface("missing.ttf", activity));
        assertNull(tormelia.ir.splibrary.customGraphic.FontCache.getTypeface("missing.ttf", activity));
    }
}
