package com.example.zhimigetui;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.app.Application;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: starts the module as the uni-app runtime would and prints each value that
 * JS gets, one a line. Surefire's default includes leave it out; run it with -Dtest=PushExample.
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // As the uni-app runtime: the module on the page's instance, then JS's two calls.
        zhimiGeTuiModule module = new zhimiGeTuiModule();
        module.mUniSDKInstance = new UniSDKInstance(app);
        module.setEventCallback(value -> System.out.println("JS gets: " + value));
        module.initPushManager();

        // As Android: the push service and the events it reported.
        StartedServices.run();

        // As the push server: a pass-through message, and a notification that is then tapped.
        String cid = PushManager.getInstance().getClientid(app);
        GTIntentService.deliver(app, "onReceiveMessageData", new GTTransmitMessage("fqccfqkjyssh", "task-1",
                "message-1", "{\"page\":\"home\"}".getBytes(UTF_8), app.getPackageName(), cid));
        GTNotificationMessage notification = new GTNotificationMessage("fqccfqkjyssh", "task-2", "message-2",
                app.getPackageName(), cid, "New order", "Order 1024 is on its way");
        GTIntentService.deliver(app, "onNotificationMessageArrived", notification);
        GTIntentService.deliver(app, "onNotificationMessageClicked", notification);
        StartedServices.run();
    }
}
