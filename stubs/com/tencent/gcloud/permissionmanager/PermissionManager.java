// Stand-in for GCloud's permission manager: logs the activity it is given and each permission result.
package com.tencent.gcloud.permissionmanager;

import android.app.Activity;
import android.util.Log;

public class PermissionManager {
    public static final PermissionManager Instance = new PermissionManager();

    public void Init(Activity activity) {
        Log.i("PermissionManager", "Init " + activity.getClass().getName());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Log.i("PermissionManager", "onRequestPermissionsResult " + requestCode + " " + permissions[i]
                    + " " + grantResults[i]);
        }
    }
}
