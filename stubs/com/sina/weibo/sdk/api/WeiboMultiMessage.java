// Stand-in for the Weibo SDK's share message (a sign-in service's SDK, not rebuilt).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public MultiImageObject multiImageObject;
}
