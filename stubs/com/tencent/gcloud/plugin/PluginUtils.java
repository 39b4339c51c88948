// Stand-in for GCloud's native loader. It loads a library when present; GCloud's and Unity's native
// libraries are absent here, so it logs that and returns without throwing.
package com.tencent.gcloud.plugin;

import android.util.Log;

public class PluginUtils {
    public static void loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            Log.i("PluginUtils", "loadLibrary " + name + ": loaded");
        } catch (UnsatisfiedLinkError e) {
            Log.i("PluginUtils", "loadLibrary " + name + ": not present");
        }
    }
}
