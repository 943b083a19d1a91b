// Stand-in for TedPermission of the outside library TedPermission (com.gun0912), which no registry
// here serves. Written from its caller, HomeActivity:
// with(context).setPermissionListener(..).setDeniedMessage(..).setPermissions(..).check().
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Map;

public class TedPermission {

    private Context context;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions = new String[0];
    private ActivityResultLauncher<String[]> request;

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Calls onPermissionGranted when every permission is granted. Otherwise asks the user for the
     * ones not granted, through the calling activity's result registry, and hands on the answer:
     * onPermissionGranted, or the denied message and onPermissionDenied with the refused ones.
     */
    public void check() {
        final ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            answer(missing);
            return;
        }
        // This stub needs the context to be a ComponentActivity and asks through that activity's
        // result registry. TedPermission itself starts its own activity for the request, so it
        // accepts any Context.
        request = ((ComponentActivity) context).getActivityResultRegistry().register("TedPermission",
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        request.unregister();
                        ArrayList<String> denied = new ArrayList<>();
                        for (String permission : missing) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        answer(denied);
                    }
                });
        request.launch(missing.toArray(new String[0]));
    }

    private void answer(ArrayList<String> denied) {
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
        } else {
            if (deniedMessage != null) {
                // Here the denied message is a long Toast. TedPermission shows it in a dialog,
                // which can also lead to the app's settings.
                Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
            }
            if (listener != null) {
                listener.onPermissionDenied(denied);
            }
        }
    }
}
