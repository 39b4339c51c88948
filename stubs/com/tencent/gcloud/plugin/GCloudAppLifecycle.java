// Stand-in for GCloud's lifecycle dispatcher. The observer classes registered by name belong to SDKs
// that can't be had, so it keeps their names in order and logs each call with the observers it is
// dispatched to.
package com.tencent.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GCloudAppLifecycle {
    public static final GCloudAppLifecycle Instance = new GCloudAppLifecycle();

    private final List<String> observers = new ArrayList<>();

    public void addObserverByName(String name) {
        if (!observers.contains(name)) {
            observers.add(name);
        }
        Log.i("GCloudAppLifecycle", "addObserverByName " + name);
    }

    private void dispatch(String call) {
        Log.i("GCloudAppLifecycle", call + " -> " + observers);
    }

    public void onCreate(Activity activity, Bundle bundle) {
        dispatch("onCreate " + activity.getClass().getName());
    }

    public void onStart() {
        dispatch("onStart");
    }

    public void onResume() {
        dispatch("onResume");
    }

    public void onPause() {
        dispatch("onPause");
    }

    public void onStop() {
        dispatch("onStop");
    }

    public void onDestroy() {
        dispatch("onDestroy");
    }

    public void onRestart() {
        dispatch("onRestart");
    }

    public void onNewIntent(Intent intent) {
        dispatch("onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        dispatch("onActivityResult " + requestCode + " " + resultCode + " " + intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        dispatch("onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }
}
