// Stand-in for the Weibo SDK's share result callback.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError e);

    void onCancel();
}
