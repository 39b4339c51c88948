// Stand-in for the Weibo SDK's error report, handed to WbShareCallback.onError.
package com.sina.weibo.sdk.common;

public class UiError {
    public final String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
