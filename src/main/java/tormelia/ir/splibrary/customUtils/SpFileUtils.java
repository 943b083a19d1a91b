/*
 * Helpers that turn a content URI into a Bitmap, a Base64 string, a file path or a MIME type, and
 * cut a file name from a path. Each opens what it needs from the context's ContentResolver per
 * call and closes it with try-with-resources; the Base64 methods hold the whole image in memory.
 */
package tormelia.ir.splibrary.customUtils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SpFileUtils {

    /**
     * Null when the URI can't be opened or decoded.
     */
    public static Bitmap imageUriToBitmap(Context context, Uri imageUri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException | RuntimeException e) {
            // Also reached on a runtime exception, such as a SecurityException for a URI without
            // read permission, so the caller only ever sees null.
            return null;
        }
    }

    /**
     * The image file's bytes as Base64.
     */
    public static String imageToString(Context context, Uri imageUri) throws IOException {
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Base64.DEFAULT wraps lines every 76 characters and ends with a newline.
            return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        }
    }

    /**
     * The image re-encoded as a JPEG of quality 50, as Base64.
     */
    public static String imageToStringWithCompressed(Context context, Uri imageUri) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The bitmap is decoded in full before re-encoding, so memory use follows the pixel count
        // rather than the file size, and JPEG drops any transparency.
        imageUriToBitmap(context, imageUri).compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1 and the whole path comes back; "a/b/c.jpg" gives
        // "c.jpg", and a trailing slash gives an empty string.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file path that the media store keeps for a content URI, or the URI's own path.
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
        }
        // Reached when the query gives no row or a null path, or throws, as getColumnIndexOrThrow
        // does when the provider has no DATA column.
        return contentUri.getPath();
    }

    public static String getMimeType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null) {
            // Without a type from the resolver, the extension of the URI text decides; it is
            // lowercased because MimeTypeMap's keys are lowercase, and with no extension the
            // result stays null.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
        }
        return type;
    }
}
