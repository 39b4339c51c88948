/*
 * Hosts the Unity player and connects it to native GCloud plugins, Android runtime permissions and
 * Weibo sharing. Native libraries load when the class initializes, before any Activity callback
 * runs. Each lifecycle callback calls super first and then forwards to GCloudAppLifecycle.
 * onCreate creates the Weibo API that doWeiboShare uses, and onActivityResult hands share results
 * back to it. Permission results go to GCloud and PermissionManager, and results for request code
 * 100 are also reported to Unity.
 */
package com.quasalin.empress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.gcloud.permissionmanager.PermissionManager;
import com.tencent.gcloud.plugin.GCloudAppLifecycle;
import com.tencent.timitbu.util.AppExitInfoUtil;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity implements WbShareCallback {
    /**
     * Looks up PluginUtils.loadLibrary by reflection so the class compiles without that
     * dependency. Any Exception, whether the class or method is missing or loadLibrary itself
     * throws (wrapped in an InvocationTargetException), falls back to System.loadLibrary with the
     * same name.
     */
    public static void loadPluginByReflection(String name) {
        try {
            Class<?> clazz = Class.forName("com.tencent.gcloud.plugin.PluginUtils");
            Method method = clazz.getDeclaredMethod("loadLibrary", String.class);
            method.invoke(clazz, name);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                System.loadLibrary(name);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    static {
        // Runs once, when the class is initialized and before onCreate, so these libraries are
        // loaded in the listed order before any GCloud or PermissionManager call below.
        loadPluginByReflection("PluginCrosCurl");
        loadPluginByReflection("TDataMaster");
        loadPluginByReflection("GPixUI");
        loadPluginByReflection("CrashSightPlugin");
        loadPluginByReflection("GPM");
        loadPluginByReflection("HttpDnsPlugin");
        loadPluginByReflection("MSDKPIXCore");
        loadPluginByReflection("gcloud");
        loadPluginByReflection("tersafe");
        loadPluginByReflection("tgpa");
        loadPluginByReflection("permission_manager");
    }



    /**
     * Assigned only in initWeiboSdk, so it is null until onCreate reaches that call.
     */
    private IWBAPI mWBAPI = null;
    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://game.example";
    private static final String SCOPE = "";
    /**
     * Requests only the permissions that are non-null and not yet granted. It returns silently on
     * a null activity or list. If nothing is left to request, requestPermissions is never called,
     * so no onRequestPermissionsResult arrives for requestCode.
     */
    private void RequestPermission(Activity activity, List<String> permissions, int requestCode) {
        if (activity == null || permissions == null) {
            return;
        }
        List<String> newPermissions = new ArrayList<>();
        for (int index = 0; index < permissions.size(); ++index) {
            String permission = permissions.get(index);
            if (null == permission) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                newPermissions.add(permission);
            }
        }
        if (newPermissions.size() > 0) {
            ActivityCompat.requestPermissions(activity, newPermissions.toArray(new String[newPermissions.size()]), requestCode);
        }
    }

    /**
     * 此处可以进行一些前置动态权限申请
     */
    private void GCloudSDKRequestDynamicPermissions() {
        List<String> permissions = new ArrayList<>();
        // 写在这里获取权限
        RequestPermission(this, permissions, PermissionRequestCode);
    }

    /**
     * Shared by GCloudSDKRequestDynamicPermissions and onRequestPermissionsResult, which uses it
     * to pick out the results that are sent to Unity.
     */
    private final int PermissionRequestCode = 100;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A failure here is only logged, so the GCloud and Weibo setup below still runs.
        try {
            AppExitInfoUtil.InitActivityProcessExitInfo(this);
        } catch (Exception e) {
            Log.e("AppExitInfo", "Error fetching exit info: " + e.getMessage());
        }

        // The observers are registered by class name before the GCloudAppLifecycle.onCreate
        // dispatch further down.
        GCloudAppLifecycle.Instance.addObserverByName("com.syrotro.gcloud.msdk.core.lifecycle.PluginMSDKLifecycle");
        GCloudAppLifecycle.Instance.addObserverByName("com.tencent.gcloud.GCloudAppLifecycleListener");
        GCloudAppLifecycle.Instance.addObserverByName("com.tdatamaster.tdm.gcloud.lifecycle.PluginReportLifecycle");
        GCloudSDKRequestDynamicPermissions();
        GCloudAppLifecycle.Instance.onCreate(this, bundle);

        PermissionManager.Instance.Init(MainActivity.this);

        // Called last, so mWBAPI is non-null once onCreate returns. doWeiboShare depends on this
        // because it does not check for null.
        initWeiboSdk();

    }
    @Override
    public void onStart() {
        // The remaining lifecycle overrides follow the same pattern: super first, then the
        // same-named GCloudAppLifecycle call.
        super.onStart();
        GCloudAppLifecycle.Instance.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        GCloudAppLifecycle.Instance.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        GCloudAppLifecycle.Instance.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
        GCloudAppLifecycle.Instance.onStop();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        GCloudAppLifecycle.Instance.onDestroy();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        GCloudAppLifecycle.Instance.onRestart();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GCloudAppLifecycle.Instance.onNewIntent(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        GCloudAppLifecycle.Instance.onActivityResult(requestCode, resultCode, intent);

        // mWBAPI stays null until initWeiboSdk has run in onCreate.
        if (mWBAPI != null) {
            mWBAPI.doResultIntent(intent,this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GCloudAppLifecycle.Instance.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.Instance.onRequestPermissionsResult(requestCode,permissions,grantResults);

        // Results for other request codes reach only GCloud and PermissionManager. For example,
        // permissions {"android.permission.CAMERA"} with grantResults {PERMISSION_DENIED} sends
        // "android.permission.CAMERA_2" to Unity.
        if (PermissionRequestCode ==requestCode){
            for (int i = 0; i < permissions.length; i++) {
                int state;
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    state = 1;
                } else {
                    state =2;
                }
                // 以"权限名_状态"格式回传给Unity：1 已授权，2 未授权
                UnityPlayer.UnitySendMessage("PermissionManager","JniCallback", permissions[i]+"_"+state);
            }
        }

    }


    private void initWeiboSdk() {
        // 创建微博 SDK 接口实例
        AuthInfo authInfo = new AuthInfo(this, APP_KEY, REDIRECT_URL, SCOPE);
        // Creates the API and registers the app using the class constants. Both listener callbacks
        // are empty, so the outcome of initialization is never acted on.
        mWBAPI = WBAPIFactory.createWBAPI(this);
        // 注册你的应用到微博客户端
        mWBAPI.registerApp(this, authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
            }
            @Override
            public void onInitFailure(Exception e) {

            }
        });

    }

    /**
     * Shares text and one image. The image goes into a MultiImageObject as a single-entry URI
     * list. The outcome comes back through onActivityResult, then doResultIntent, then this
     * activity's WbShareCallback methods.
     */
    public void doWeiboShare(String text, String imgPath) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = text;
        message.textObject = textObject;

        // 创建多图对象
        MultiImageObject multiImageObject = new MultiImageObject();
        ArrayList<Uri> imageUris = new ArrayList<>();

        File fileDir = MainActivity.this.getExternalFilesDir(null);
        File externalCacheDir = MainActivity.this.getExternalCacheDir();

        // Strips the external files directory prefix to get a relative path, so that new
        // File(fileDir, relativeImgPath) points back into that directory. For example,
        // "<filesDir>/shot.png" becomes "/shot.png". imgPath must lie under
        // getExternalFilesDir(null) for this to resolve to the same file.
        String relativeImgPath = imgPath.replace(fileDir.toString(),"");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d("weiboshare","go: >= Build.VERSION_CODES.N");

            imageUris.add(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider" ,new File(fileDir, relativeImgPath)));
        }else {
            Log.d("weiboshare","go: < Build.VERSION_CODES.N");
            imageUris.add(Uri.fromFile(new File(fileDir, relativeImgPath)));
        }

        Log.d("weiboshare","externalFilesDir: " + fileDir);
        Log.d("weiboshare","externalCacheDir: " + externalCacheDir);
        Log.d("weiboshare","imgPath: " + imgPath);
        Log.d("weiboshare","imgPath: " + relativeImgPath);
        // 设置图片 URI 列表
        multiImageObject.imageList = imageUris;
        // 将多图对象设置给微博消息
        message.multiImageObject = multiImageObject;
        // 发送微博消息
        mWBAPI.shareMessage(this, message, true);
    }

    /**
     * Returns true only when the class android.tencent.TencentCommon exists, sys.tencent.init is
     * exactly "1" and sys.tencent.model is exactly "Androws". A missing class is caught and
     * returns false. A failed property read yields "" and also returns false.
     */
    public boolean isTencentYYBRom() {
        boolean flag = false;
        try {
            //在缺少平台接口依赖包的情况下反射检查是否存在对应平台类
            Class.forName("android.tencent.TencentCommon");
            String tencentInit = this.getTencentProp("sys.tencent.init");
            String tencentModel = this.getTencentProp("sys.tencent.model");
            if ("1".equals(tencentInit) && "Androws".equals(tencentModel)) {
                flag = true;
            }
        } catch (ClassNotFoundException ee) {
            ee.printStackTrace();
        }
        return flag;
    }

    /**
     * Runs the getprop shell command and keeps only the first output line. For example, if getprop
     * prints "1", the result is "1". The result is "" when there is no output or when any
     * exception occurs. The finally block closes the reader and destroys the process on every
     * path.
     */
    public String getTencentProp(String propName) {
        String prop = "";
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + propName);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = bufferedReader.readLine();
            if (line != null) {
                prop = line;
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return prop;
    }

    /**
     * This method and onError and onCancel are the WbShareCallback invoked through doResultIntent
     * in onActivityResult. All three are empty, so share results are not passed on to Unity.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {

    }
}
