/*
 * Checks SpImagePiker, which runs from a storage permission request through a gallery pick and a
 * confirm dialog to the image callback. The constructor asks for storage permission with request
 * code 99, or opens the gallery picker straight away when permission is already granted. The host
 * forwards permission and activity results through setOnPermissionResult and setOnActivityResult.
 * An accepted pick hands onLoadImage the bitmap, its Base64 text in plain and compressed forms,
 * the file name and the MIME type, which loaded records.
 */
package tormelia.ir.splibrary.customFilePiker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import ir.belrotec.hosseinyeghatlegah.Activities.KhodamActivity;
import tormelia.ir.splibrary.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpImagePikerTest {
    private final KhodamActivity activity = Robolectric.buildActivity(KhodamActivity.class).setup().get();
    /**
     * Holds the last callback's bitmap, plain Base64, compressed Base64, name and type; the Uri is
     * not kept.
     */
    private final Object[] loaded = new Object[5];

    private SpImagePiker piker() {
        return new SpImagePiker(activity, new SpImagePiker.IOnImageSelected() {
            @Override
            public void onLoadImage(Uri imageUri, Bitmap bitmap, String imageToString, String imageToStringWithCompressed, String imageName, String imageType) {
                loaded[0] = bitmap;
                loaded[1] = imageToString;
                loaded[2] = imageToStringWithCompressed;
                loaded[3] = imageName;
                loaded[4] = imageType;
            }
        });
    }

    @Test
    public void asksForStorageThenPicksConfirmsAndHandsOnTheImage() throws Exception {
        SpImagePiker piker = piker();
        // With no permission granted, the constructor asks for it with code 99.
        assertEquals(99, shadowOf(activity).getLastRequestedPermission().requestCode);
        piker.setOnPermissionResult(99, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(SpImagePiker.SpImagePikerRequestCode, pick.requestCode);

        File file = new File(activity.getCacheDir(), "photo.png");
        // A real 4 by 3 PNG is written with ImageIO, so Android can decode it and the width can be
        // checked.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        // Maps the png extension to image/png, so the type given to the callback can be checked.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        piker.setOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAccept).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(4, ((Bitmap) loaded[0]).getWidth());
        // The plain string is the file's exact bytes encoded with Base64.DEFAULT.
        assertEquals(Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.DEFAULT), loaded[1]);
        assertNotNull(loaded[2]);
        assertEquals("photo.png", loaded[3]);
        assertEquals("image/png", loaded[4]);
    }

    @Test
    public void deniedIgnoredUndecodableAndUnreadablePicksGiveNoImage() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SpImagePiker piker = piker();
        // With permission granted in advance, the constructor goes straight to the gallery picker.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        piker.setOnPermissionResult(99, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("مجوز دسترسی به گالری تایید نشد", ShadowToast.getTextOfLatestToast());

        Intent data = new Intent().setData(Uri.parse("file:///none.png"));
        // A canceled result and a result for another request code are both ignored, so neither
        // opens a dialog.
        piker.setOnActivityResult(1, Activity.RESULT_CANCELED, data);
        piker.setOnActivityResult(2, Activity.RESULT_OK, data);
        assertNull(ShadowDialog.getLatestDialog());
        // Request code 1 with RESULT_OK opens the confirm dialog, even though the file does not
        // exist.
        piker.setOnActivityResult(1, Activity.RESULT_OK, data);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAccept).performClick();
        // The missing file decodes to no bitmap, which is reported by toast without calling
        // onLoadImage.
        assertEquals("bitmap = null", ShadowToast.getTextOfLatestToast());
        assertNull(loaded[0]);

        File file = new File(activity.getCacheDir(), "gone.png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        piker.setOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The file disappears between the pick and the accept, so reading it at accept fails, a
        // toast reports the error, and there is still no callback.
        assertTrue(file.delete());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAccept).performClick();
        assertEquals("خطا در عملیات", ShadowToast.getTextOfLatestToast());
        assertNull(loaded[0]);
    }
}
