/*
 * Checks SpCashe, which serializes objects to app files under a base name, optionally with a
 * second name appended. A new instance with the same base name reads what an earlier one wrote, so
 * entries live on disk, not in memory. Empty or null names are refused, missing entries read as
 * null, and a write that can't serialize returns false. Clearing removes the base entry while a
 * named entry survives, and an entry that can't be read back is deleted without touching the base
 * entry.
 */
package tormelia.ir.splibrary.customCash;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SpCasheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsObjectsForANewInstance() {
        SpCashe<ArrayList<String>> cache = new SpCashe<>(context, "list");
        assertTrue(cache.serializeObject(new ArrayList<>(Arrays.asList("a", "b"))));
        assertTrue(cache.serializeObject(new ArrayList<>(Arrays.asList("c")), "page2"));

        SpCashe<ArrayList<String>> again = new SpCashe<>(context, "list");
        assertEquals(Arrays.asList("a", "b"), again.deserializeObject());
        assertEquals(Arrays.asList("c"), again.deserializeObject("page2"));
    }

    @Test
    public void clearMissingFilesAndBadNames() {
        SpCashe<String> cache = new SpCashe<>(context, "text");
        assertNull(cache.deserializeObject());
        assertNull(cache.deserializeObject("none"));
        // An empty or null name makes the write fail instead of falling back to the base entry.
        assertFalse(cache.serializeObject("v", ""));
        assertFalse(cache.serializeObject("v", null));
        assertNull(cache.deserializeObject(""));

        cache.serializeObject("old");
        // A second write to the same entry replaces the first.
        cache.serializeObject("new");
        cache.serializeObject("named", "n");
        assertEquals("new", cache.deserializeObject());
        // As the next two assertions expect, only the base entry goes; entry "n" remains.
        cache.clearAllCashe();
        assertNull(cache.deserializeObject());
        assertEquals("named", cache.deserializeObject("n"));

        // Object is not Serializable, so the write reports false.
        assertFalse(new SpCashe<Object>(context, "plain").serializeObject(new Object()));
    }

    @Test
    public void aMissingOrTruncatedNamedEntryLeavesTheBaseEntry() throws IOException {
        SpCashe<String> cache = new SpCashe<>(context, "kept");
        cache.serializeObject("base");
        assertNull(cache.deserializeObject("never"));
        // "kept_cut" is the file name for base "kept" and name "cut"; it gets two bytes that can't
        // be read back as a whole object.
        try (FileOutputStream out = context.openFileOutput("kept_cut", Context.MODE_PRIVATE)) {
            out.write(new byte[]{(byte) 0xAC, (byte) 0xED});
        }
        assertNull(cache.deserializeObject("cut"));
        // A failed read deletes the file it couldn't read.
        assertFalse(new File(context.getFilesDir(), "kept_cut").exists());
        assertEquals("base", cache.deserializeObject());
    }
}
