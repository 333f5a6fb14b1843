/*
 * Each test sends SDK callbacks the way the push server would, through GTIntentService.deliver,
 * and then checks the JSONObject events that JS receives. A delivery only queues a service start,
 * so StartedServices.run must come next; it drains the queue, including starts queued while it
 * runs, before any event exists. The data helper from ZhimiGeTuiModuleTest checks each event's
 * type and unwraps its data. commandText packs that cycle for one command result, so several
 * results can be checked in one test.
 */
package com.example.zhimigetui;

import static com.example.zhimigetui.ZhimiGeTuiModuleTest.data;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the push server: hands messages to the SDK, then lets Android run the started services. */
@RunWith(RobolectricTestRunner.class)
public class DemoIntentServiceTest {
    /**
     * Every value passed to JS, in order; JUnit makes a new test instance per method, so each test
     * starts with an empty list.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * The same application object that deliver and StartedServices use, so Intents queued through
     * it are the ones run() finds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void registerCallback() {
        // The callback lives in a static field (ZhimiGeTuiModuleTest clears it with a null
        // target), so a throwaway module instance still routes events from the service into this
        // list.
        new zhimiGeTuiModule().setEventCallback(events::add);
    }

    /**
     * Clears events first so earlier events in the same test do not count, then returns the
     * cmdMessage text of the single event; for example, SetTagCmdMessage("20003") gives "设置标签失败,
     * 标签重复".
     */
    private String commandText(GTCmdMessage result) throws Exception {
        events.clear();
        GTIntentService.deliver(app, "onReceiveCommandResult", result);
        StartedServices.run();
        // Requiring exactly one event makes a result that sends nothing fail here, rather than
        // further on with an index error.
        assertEquals(1, events.size());
        return data(events.get(0), "onReceiveCommandResult").getString("cmdMessage");
    }

    @Test
    public void passThroughMessageReachesJsAndItsFeedbackComesBack() throws Exception {
        // The stub creates the client id on first use and keeps it in shared preferences, so this
        // value equals the cid the feedback later carries.
        String cid = PushManager.getInstance().getClientid(app);
        byte[] payload = "hello".getBytes(UTF_8);
        GTIntentService.deliver(app, "onReceiveMessageData",
                new GTTransmitMessage("app-1", "task-1", "message-1", payload, "fq.ccfqkjyssh.com", cid));
        StartedServices.run();

        // Two events: the message, then the feedback it causes. The feedback comes from the stub
        // PushManager.sendFeedbackMessage, which delivers another onReceiveCommandResult that the
        // same run() call picks up.
        assertEquals(2, events.size());
        JSONObject message = data(events.get(0), "onReceiveMessageData");
        assertEquals("app-1", message.get("appid"));
        assertEquals("task-1", message.get("taskid"));
        assertEquals("message-1", message.get("messageid"));
        // The payload is a byte array, so it is compared by content, not by identity.
        assertArrayEquals(payload, (byte[]) message.get("payload"));
        assertEquals("fq.ccfqkjyssh.com", message.get("pkg"));
        assertEquals(cid, message.get("cid"));

        JSONObject feedback = data(events.get(1), "onReceiveCommandResult");
        // The stub takes appid from the manifest's GETUI_APPID meta-data, not from the message,
        // which is why it differs from "app-1".
        assertEquals("fqccfqkjyssh", feedback.get("appid"));
        assertEquals("task-1", feedback.get("taskid"));
        // The stub stores the action id as String.valueOf of the int, so the expected text is the
        // number the app passed.
        assertEquals("90001", feedback.get("actionid"));
        assertEquals(cid, feedback.get("cid"));
        // The timestamp comes from System.currentTimeMillis and cannot be predicted, so only its
        // boxed long type is checked.
        assertTrue(feedback.get("timestamp") instanceof Long);
        assertTrue(feedback.containsKey("result"));
    }

    @Test
    public void notificationReachesJsOnArrivalAndWhenClicked() throws Exception {
        GTNotificationMessage notification =
                new GTNotificationMessage("app-1", "task-2", "message-2", "fq.ccfqkjyssh.com", "cid-1", "Hi", "Body");
        GTIntentService.deliver(app, "onNotificationMessageArrived", notification);
        GTIntentService.deliver(app, "onNotificationMessageClicked", notification);
        // Both starts were queued before this single run, which handles them in queue order, so
        // arrival comes before click.
        StartedServices.run();

        assertEquals(2, events.size());
        JSONObject arrived = data(events.get(0), "onNotificationMessageArrived");
        assertEquals("task-2", arrived.get("taskid"));
        assertEquals("message-2", arrived.get("messageid"));
        assertEquals("cid-1", arrived.get("cid"));
        assertEquals("Hi", arrived.get("title"));
        assertEquals("Body", arrived.get("content"));
        // A click is expected to produce exactly the same data as an arrival of the same
        // notification.
        assertEquals(arrived, data(events.get(1), "onNotificationMessageClicked"));
    }

    @Test
    public void tagAndAliasResultsBecomeTheirTexts() throws Exception {
        // Codes are strings on the message: 20003 and 20007 come as set-tag results (action
        // 10009), 30002 as bind (10010), 30004 and "0" as unbind (10011).
        assertEquals("设置标签失败, 标签重复", commandText(new SetTagCmdMessage("20003")));
        assertEquals("设置标签失败，未知异常", commandText(new SetTagCmdMessage("20007")));
        assertEquals("绑定别名失败，参数错误", commandText(new BindAliasCmdMessage("30002")));
        assertEquals("取消绑定别名失败，未知异常", commandText(new UnBindAliasCmdMessage("30004")));
        assertEquals("取消绑定别名成功", commandText(new UnBindAliasCmdMessage("0")));
    }

    @Test
    public void otherActionsAndUnreadableCodesSendNothing() throws Exception {
        // Action 10001 is a plain command result with no code, and it is expected to reach JS as
        // nothing.
        GTIntentService.deliver(app, "onReceiveCommandResult", new GTCmdMessage(10001));
        StartedServices.run();
        assertTrue(events.isEmpty());

        GTIntentService.deliver(app, "onReceiveCommandResult", new SetTagCmdMessage("ok"));
        // A code that is not a number makes the handler throw NumberFormatException, which run()
        // lets through, and nothing reaches JS before that.
        assertThrows(NumberFormatException.class, StartedServices::run);
        assertTrue(events.isEmpty());
    }

    @Test
    public void stoppingThePushServiceSendsOnlineFalse() throws Exception {
        // The service is created and destroyed without ever being started; the stub
        // PushService.onDestroy delivers online false, and DemoPushService is the manifest's
        // PushService subclass.
        Robolectric.buildService(DemoPushService.class).create().destroy();
        StartedServices.run();

        assertEquals(1, events.size());
        // Online state reaches JS as the string "false", not a boolean.
        assertEquals("false", data(events.get(0), "onReceiveOnlineState").get("online"));
    }
}
