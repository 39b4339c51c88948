// Stand-in for the Weibo SDK's factory. The served SDK loads an Android-only native library and signs
// in to Weibo's servers, so it is not used: registration logs the app key and succeeds, a share is
// handed to the Weibo client as an activity Intent, and its answer, the extra "result" of the Intent
// that comes back ("complete", "cancel" or "error"), goes to the callback.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo, SdkListener listener) {
                Log.i("WBAPI", "registerApp " + authInfo.appKey);
                listener.onInitSuccess();
            }

            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setPackage("com.sina.weibo")
                        .putExtra(Intent.EXTRA_TEXT, message.textObject.text)
                        .putParcelableArrayListExtra(Intent.EXTRA_STREAM, message.multiImageObject.imageList);
                Log.i("WBAPI", "shareMessage " + message.textObject.text + " " + message.multiImageObject.imageList);
                activity.startActivity(intent);
            }

            @Override
            public void doResultIntent(Intent intent, WbShareCallback callback) {
                String result = intent == null ? null : intent.getStringExtra("result");
                Log.i("WBAPI", "doResultIntent " + result);
                if ("complete".equals(result)) {
                    callback.onComplete();
                } else if ("cancel".equals(result)) {
                    callback.onCancel();
                } else if ("error".equals(result)) {
                    callback.onError(new UiError(intent.getStringExtra("error")));
                }
            }
        };
    }
}
