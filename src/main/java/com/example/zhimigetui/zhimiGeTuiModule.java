/*
 * Bridges the Getui SDK to uni-app JavaScript. JavaScript registers one callback, kept in a static
 * field shared by all module instances, and DemoIntentService pushes each event into it through
 * sendMessage.
 */
package com.example.zhimigetui;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;
import com.taobao.weex.common.WXModule;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class zhimiGeTuiModule extends WXModule {
    private static UniJSCallback mEventCallback;

/**
 * Drops the message when setEventCallback has not run yet.
 */
public static void sendMessage(JSONObject message){
    // Each message is logged at info level, even when no callback is there to receive it.
    Log.i("到这里",""+message);
    if (mEventCallback != null) mEventCallback.invokeAndKeepAlive(message);

}
    @UniJSMethod
    public void  initPushManager() {
        PushManager.getInstance().areNotificationsEnabled(mUniSDKInstance.getContext());
        // Two plain strings, not JSON events, reach the callback before and after initialize.
        if (mEventCallback != null) mEventCallback.invokeAndKeepAlive("从这里");
        PushManager.getInstance().initialize(mUniSDKInstance.getContext());
        if (mEventCallback != null) mEventCallback.invokeAndKeepAlive("到这里");


    }


            @UniJSMethod
            public void setEventCallback(UniJSCallback JSCallback) {
                mEventCallback = JSCallback;

    }
}
