/*
 * Starts MainActivity under Robolectric and checks what it does through the log lines that the SDK
 * stubs write, rather than through the SDKs themselves. Each test reads the messages for one tag
 * with logs(). Most tests call ShadowLog.clear() after setup(), so startup lines don't mix with
 * the calls under test. GCloudAppLifecycle and PermissionManager are reached through static
 * Instance fields, so their state is shared by the activities the tests build.
 */
package com.quasalin.empress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// MainActivity's plugins are handed over once, when its class is first initialized, so the start
// test, whose name sorts first, runs first.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainActivityTest {
    /**
     * Keeps only the message text for one tag, in the order it was logged, so tests can compare
     * plain string lists.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void activityStarts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<String> plugins = new ArrayList<>();
        // Each line reads like "loadLibrary PluginCrosCurl: loaded", which splits on space or
        // colon into loadLibrary, PluginCrosCurl, an empty string and loaded. Index 1 is the
        // library name whether it loaded or not.
        for (String message : logs("PluginUtils")) {
            plugins.add(message.split("[ :]")[1]);
        }
        // An exact list, so a load that is added, dropped or moved fails the test.
        assertEquals(Arrays.asList("PluginCrosCurl", "TDataMaster", "GPixUI", "CrashSightPlugin", "GPM",
                "HttpDnsPlugin", "MSDKPIXCore", "gcloud", "tersafe", "tgpa", "permission_manager"), plugins);
        // The three observer registrations must come first, in this order, before the onCreate
        // dispatch.
        List<String> lifecycle = logs("GCloudAppLifecycle");
        assertEquals("addObserverByName com.syrotro.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle", lifecycle.get(0));
        assertEquals("addObserverByName com.tencent.gcloud.GCloudAppLifecycleListener", lifecycle.get(1));
        assertEquals("addObserverByName com.tdatamaster.tdm.gcloud.lifecycle.PluginReportLifecycle", lifecycle.get(2));
        // The test uses startsWith because dispatch appends " -> " and the observer list to each
        // line.
        assertTrue(lifecycle.get(3).startsWith("onCreate com.quasalin.empress.MainActivity"));
        // Startup must not request any runtime permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("Init com.quasalin.empress.MainActivity"), logs("PermissionManager"));
        // Exactly one line, whichever branch AppExitInfoUtil takes for the API level and the exit
        // history.
        assertEquals(1, logs("AppExitInfo").size());
        assertEquals(Arrays.asList("registerApp YOUR_WEIBO_APP_KEY"), logs("WBAPI"));
    }

    @Test
    public void lifecycleReachesGCloud() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing here keeps the onCreate, onStart and onResume calls from setup() out of the
        // calls list.
        ShadowLog.clear();

        // Robolectric's restart() leads to onRestart, and then start() and resume() follow it,
        // which is why onRestart comes before onStart in the expected list.
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        // The activity is called directly with request code 7. The "result" extra is what the
        // Weibo stub's doResultIntent reads, so the WBAPI line shows that the result was forwarded
        // to Weibo.
        controller.get().onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("result", "complete"));
        controller.destroy();

        List<String> calls = new ArrayList<>();
        // Keeps only the call name: "onPause -> [...]" becomes "onPause".
        for (String message : logs("GCloudAppLifecycle")) {
            calls.add(message.split(" ")[0]);
        }
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult", "onDestroy"), calls);
        assertEquals(Arrays.asList("doResultIntent complete"), logs("WBAPI"));
    }

    @Test
    public void permissionResultsReachUnityForCode100Only() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        int[] grantResults = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        ShadowLog.clear();

        // Code 100 must give one Unity message per permission, in array order.
        activity.onRequestPermissionsResult(100, permissions, grantResults);
        assertEquals(Arrays.asList("UnitySendMessage PermissionManager.JniCallback(android.permission.CAMERA_1)",
                "UnitySendMessage PermissionManager.JniCallback(android.permission.RECORD_AUDIO_2)"), logs("UnityPlayer"));

        ShadowLog.clear();
        // With any other code, nothing reaches Unity. GCloud still gets one dispatch for the whole
        // array, and PermissionManager logs once per permission, which makes 2.
        activity.onRequestPermissionsResult(7, permissions, grantResults);
        assertTrue(logs("UnityPlayer").isEmpty());
        assertEquals(1, logs("GCloudAppLifecycle").size());
        assertEquals(2, logs("PermissionManager").size());
    }

    @Test
    public void weiboShareCarriesTextAndOneContentUri() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The file lies in the app's external files directory. doWeiboShare must turn this path
        // into a content Uri under the fileprovider authority, here files/shot.png.
        String imgPath = new File(activity.getExternalFilesDir(null), "shot.png").getPath();

        activity.doWeiboShare("some text", imgPath);

        // The Weibo stub's shareMessage calls startActivity, so the share Intent is the next
        // started activity.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sina.weibo", share.getPackage());
        assertEquals("some text", share.getStringExtra(Intent.EXTRA_TEXT));
        // The stream extra must hold exactly one Uri.
        assertEquals(Arrays.asList(Uri.parse("content://com.quasalin.empress.fileprovider/files/shot.png")),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void platformCheckFailsClosed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // There is no such ROM property on the test device, so the check must return false and the
        // lookup must return the empty string rather than null.
        assertFalse(activity.isTencentYYBRom());
        assertEquals("", activity.getTencentProp("sys.tencent.init"));
    }
}
