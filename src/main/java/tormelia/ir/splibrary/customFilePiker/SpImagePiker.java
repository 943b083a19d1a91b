/*
 * Runs a gallery image pick for a host Activity. The constructor checks the two storage
 * permissions and either requests them or opens the picker at once. The host must forward its
 * permission result to setOnPermissionResult and its activity result to setOnActivityResult,
 * because the system delivers both to the Activity. A picked image is previewed in a confirm
 * dialog. Only Accept passes the URI to the IOnImageSelected callback, along with a bitmap, two
 * string forms, the file name and the MIME type, all derived from the URI through SpFileUtils;
 * denials and errors show up as toasts.
 */
package tormelia.ir.splibrary.customFilePiker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import tormelia.ir.splibrary.R;
import tormelia.ir.splibrary.customGraphic.SpCustomToast;
import tormelia.ir.splibrary.customUtils.SpFileUtils;

public class SpImagePiker
{
    /**
     * getImageFromGallery starts the gallery with this request code, and setOnActivityResult only
     * handles results that carry it.
     */
    public static int SpImagePikerRequestCode = 1;
    /**
     * Hosts the dialog and receives both results; it must be the Activity that forwards them to
     * this object.
     */
    Activity  activity;
    /**
     * May be null, in which case Accept only closes the dialog.
     */
    IOnImageSelected iOnImageSelected;
    /**
     * Shows every denial and error message of the flow.
     */
    SpCustomToast spCustomToast;

    /**
     * Called at most once per accepted pick, from the Accept click handler on the UI thread.
     */
    public interface IOnImageSelected{
         void onLoadImage(Uri imageUri,
                                 Bitmap bitmap,
                                 String imageToString,
                                 String imageToStringWithCompressed,
                                 String imageName,
                                 String imageType);

    }
    /**
     * Construction starts the flow, so building an instance immediately shows either the
     * permission prompt or the gallery.
     */
    public SpImagePiker(Activity activity, final IOnImageSelected iOnImageSelected)
    {
        spCustomToast=new SpCustomToast(activity);
        this.activity=activity;
        this.iOnImageSelected=iOnImageSelected;
        checkPermission();
    }

    public void checkPermission()
    {
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0 only when
        // both are granted. Granted plus denied gives -1 and both denied gives -2, and either
        // result takes the request path.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)+
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            runTimePerssion();
        }
        else{
            getImageFromGallery();
        }
    }

    private void runTimePerssion() {
        // Request code 99 is the code setOnPermissionResult matches, so the two must change
        // together.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);

    }

    public void setOnPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the first entry, the read permission, decides whether the gallery opens. A
            // cancelled request leaves grantResults empty and falls through to the denial toast.
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImageFromGallery();
                } else {
                    spCustomToast.whiteToast("مجوز دسترسی به گالری تایید نشد");
                }
            }

        }
    }

    public void  setOnActivityResult(int requestCode, int resultCode, final Intent data)
    {
        try{
            // Results with another request code, cancelled picks and a missing intent are all
            // ignored without any message.
            if (requestCode == SpImagePikerRequestCode
                    && resultCode == Activity.RESULT_OK
                    && null != data) {
                final Uri imageUri = data.getData();
                // This decode is only for the preview. A null bitmap still shows the dialog with
                // an empty image view, but Accept then refuses it.
                final Bitmap bitmap = SpFileUtils.imageUriToBitmap(activity, imageUri);

                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_confirm_image_selected);
                // The window background and its decor view are both made transparent so only the
                // layout's own shapes show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                // Touching outside dismisses the dialog the same way Reject does, with no
                // callback.
                dialog.setCanceledOnTouchOutside(true);
                ImageView imageView=dialog.findViewById(R.id.imageView);
                RelativeLayout btnAccept=dialog.findViewById(R.id.btnAccept);
                RelativeLayout btnReject=dialog.findViewById(R.id.btnReject);
                if(bitmap!=null){
                    imageView.setImageBitmap(bitmap);
                }
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if(SpImagePiker.this.iOnImageSelected!=null){
                            try{
                                if(bitmap==null){
                                    spCustomToast.whiteToast("bitmap = null");
                                    return;
                                }
                                if(imageUri==null){
                                    spCustomToast.whiteToast("imageUri = null");
                                    return;
                                }
                                // Each argument is computed from the URI again, so the bitmap
                                // passed is a fresh decode rather than the preview one. An
                                // exception in any of these calls skips the callback entirely and
                                // shows the error toast.
                                SpImagePiker.this.iOnImageSelected.onLoadImage(imageUri,
                                        SpFileUtils.imageUriToBitmap(activity, imageUri),
                                        SpFileUtils.imageToString(activity, imageUri),
                                        SpFileUtils.imageToStringWithCompressed(activity, imageUri),
                                        SpFileUtils.getFileName( SpFileUtils.getRealPathFromURI(activity,imageUri)),
                                        SpFileUtils.getMimeType(activity,imageUri));
                            }
                            catch (Exception e){
                                spCustomToast.redToast("خطا در عملیات");
                            }
                        }
                    }
                });
                btnReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The listener returns true for every key, so all key events are consumed while
                // the dialog shows, and Back only dismisses without calling back.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            dialog.dismiss();
                        }
                        return true;
                    }
                });

            }
        }
        catch (Exception e){
            // Catches failures while decoding the preview or building the dialog, so a bad URI or
            // layout ends the flow with an error toast.
            spCustomToast.redToast("خطا در عملیات");
        }

    }

    private void getImageFromGallery() {
        // ACTION_PICK on the external images collection returns the chosen item's content URI in
        // the result intent's data, which setOnActivityResult reads.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, SpImagePikerRequestCode);
    }
}
