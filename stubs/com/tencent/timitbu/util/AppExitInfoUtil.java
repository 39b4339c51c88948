// Small working replacement for the exit-info helper: logs the app's most recent process-exit
// record, where the API has one (Android 11, API 30, and later).
package com.tencent.timitbu.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class AppExitInfoUtil {
    public static void InitActivityProcessExitInfo(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Log.i("AppExitInfo", "no exit info below API 30");
            return;
        }
        ActivityManager manager = activity.getSystemService(ActivityManager.class);
        List<ApplicationExitInfo> infos =
                manager.getHistoricalProcessExitReasons(activity.getPackageName(), 0, 1);
        if (infos.isEmpty()) {
            Log.i("AppExitInfo", "no earlier exit recorded");
        } else {
            Log.i("AppExitInfo", "last exit: reason " + infos.get(0).getReason() + ", "
                    + infos.get(0).getDescription());
        }
    }
}
