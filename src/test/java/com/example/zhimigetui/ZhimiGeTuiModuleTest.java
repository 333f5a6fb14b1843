/*
 * Tests the module's side of the bridge. initPushManager sends two plain strings at once, and only
 * after StartedServices.run does the PushService stub report pid, client id and online true, each
 * as a typed JSON event. initPushManager is checked to start the push service even with no
 * callback set. The callback is shared by every module instance, so the last one set receives
 * every event. The data helper is shared with DemoIntentServiceTest.
 */
package com.example.zhimigetui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ZhimiGeTuiModuleTest {
    private final List<Object> events = new ArrayList<>();

    /** The data of event, after checking that JS gets it as the given type. */
    static JSONObject data(Object event, String type) {
        // The cast fails for non-JSON events such as the two plain strings that initPushManager
        // sends first.
        assertEquals(type, ((JSONObject) event).getString("type"));
        return ((JSONObject) event).getJSONObject("data");
    }

    @Test
    public void initPushManagerStartsThePushSdkAndForwardsItsStartEvents() throws Exception {
        zhimiGeTuiModule module = new zhimiGeTuiModule();
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        module.setEventCallback(events::add);
        // Robolectric returns this value from Process.myPid, which the PushService stub reports as
        // the pid.
        ShadowProcess.setPid(4321);

        module.initPushManager();
        // Both strings are present before any service has run, so they come from initPushManager
        // itself.
        assertEquals(List.of("从这里", "到这里"), events);

        StartedServices.run();
        // Five events: the two strings plus the stub's pid, client id and online state, in that
        // order.
        assertEquals(5, events.size());
        assertEquals(4321, data(events.get(2), "onReceiveServicePid").getIntValue("pid"));
        // The client id is a random UUID without dashes, so only its presence is checked.
        assertFalse(data(events.get(3), "onReceiveClientId").getString("clientid").isEmpty());
        assertEquals("true", data(events.get(4), "onReceiveOnlineState").get("online"));
    }

    @Test
    public void initPushManagerBeforeAnyCallbackStillStartsThePushSdk() throws Exception {
        Field callback = zhimiGeTuiModule.class.getDeclaredField("mEventCallback");
        callback.setAccessible(true);
        // The field is static, hence the null target.
        callback.set(null, null); // as in a process where JS has not called setEventCallback yet
        zhimiGeTuiModule module = new zhimiGeTuiModule();
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());

        module.initPushManager();
        // Peeks rather than takes, so the Intent stays queued for the run below.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals(DemoPushService.class.getName(), started.getComponent().getClassName());
        // Runs the push service with no callback set, so the test also fails if reporting an event
        // throws when there is nowhere to send it.
        StartedServices.run();
    }

    @Test
    public void aLaterCallbackReplacesTheFirstForEveryEvent() throws Exception {
        List<Object> first = new ArrayList<>();
        new zhimiGeTuiModule().setEventCallback(first::add);
        // A second, separate module instance; its callback replaces the first for every later
        // event.
        new zhimiGeTuiModule().setEventCallback(events::add);

        GTIntentService.deliver(RuntimeEnvironment.getApplication(), "onReceiveClientId", "cid-1");
        StartedServices.run();

        assertTrue(first.isEmpty());
        assertEquals("cid-1", data(events.get(0), "onReceiveClientId").get("clientid"));
    }
}
