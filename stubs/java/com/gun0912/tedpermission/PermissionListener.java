// Stand-in for PermissionListener of the outside library TedPermission (com.gun0912), which no
// registry here serves. Written from its caller, HomeActivity.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
