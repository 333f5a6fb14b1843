/*
 * Receives callbacks from the Getui push SDK and forwards each one to JavaScript as a JSON event.
 * Each event has a "type" naming the callback and a "data" object holding that callback's fields.
 * Every handler builds these two objects and passes the event to sendMessage, which hands it to
 * zhimiGeTuiModule's static callback, so events arriving before JavaScript registers that callback
 * are lost. Command results are first dispatched by action code to one helper per command kind:
 * tag and alias results are reduced to a fixed text, while feedback results keep their raw fields.
 * Incoming transmitted messages are acknowledged back through PushManager after being forwarded.
 */
package com.example.zhimigetui;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

public class DemoIntentService extends GTIntentService {

    private static int cnt;

    private static final String TAG = "GetuiSdkDemo";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // The process id is wrapped in the same envelope every event here uses: {type:
        // "onReceiveServicePid", data: {pid}}.
        JSONObject data = new JSONObject();
        data.put("pid",pid);
        JSONObject event = new JSONObject();
        event.put("type","onReceiveServicePid");
        event.put("data",data);
        sendMessage(event);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The six fields of the transmitted message are copied into data under short lowercase
        // keys. The payload goes in as the raw byte array, and fastjson decides how it is
        // serialized.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        JSONObject data = new JSONObject();
        data.put("appid",appid );
        data.put("taskid",taskid);
        data.put("messageid",messageid);
        data.put("payload",payload);
        data.put("pkg",pkg);
        data.put("cid",cid);

        JSONObject event = new JSONObject();
        event.put("type","onReceiveMessageData");
        event.put("data",data);
        sendMessage(event);

        // The acknowledgement is sent only after the event has been dispatched, using this
        // message's task and message ids and the fixed action id 90001.
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        JSONObject data = new JSONObject();
        // Concatenating with an empty string sends the flag as the string "true" or "false", not
        // as a JSON boolean.
        data.put("online",online+"");
        JSONObject event = new JSONObject();
        event.put("type","onReceiveOnlineState");
        event.put("data",data);
        sendMessage(event);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

        // Each branch casts to the subclass that matches its action code, so the SDK has to
        // deliver that subclass for that code or a ClassCastException follows. Any other action
        // falls through all branches and sends no event.
        int action = cmdMessage.getAction();

        // 10009: set tag, 10010: bind alias, 10011: unbind alias, 10006: feedback
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Collects the same seven fields as onNotificationMessageClicked. Only the event type
        // differs, so JavaScript can tell an arrival from a click by type alone.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        String title = msg.getTitle();
        String content = msg.getContent();
        JSONObject data = new JSONObject();
        data.put("appid", appid);
        data.put("taskid", taskid);
        data.put("messageid", messageid);
        data.put("pkg", pkg);
        data.put("cid", cid);
        data.put("title", title);
        data.put("content", content);
        JSONObject event = new JSONObject();
        event.put("type", "onNotificationMessageArrived");
        event.put("data", data);
        sendMessage(event);
    }
/**
 * The client id handed over by the SDK is forwarded under the key "clientid", not "cid" as in the
 * other events.
 */
@Override
public void onReceiveClientId(Context context, String clientId) {
    JSONObject data = new JSONObject();
    data.put("clientid",clientId);

    JSONObject event = new JSONObject();
    event.put("type","onReceiveClientId");
    event.put("data",data);
    sendMessage(event);

}

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // Mirrors onNotificationMessageArrived field for field, including title and content, under
        // the type onNotificationMessageClicked.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        String title = msg.getTitle();
        String content = msg.getContent();
        JSONObject data = new JSONObject();
        data.put("appid",appid );
        data.put("taskid",taskid);
        data.put("messageid",messageid);
        data.put("pkg",pkg);
        data.put("cid",cid);
        data.put("title",title);
        data.put("content",content);
        JSONObject event = new JSONObject();
        event.put("type","onNotificationMessageClicked");
        event.put("data",data);
        sendMessage(event);

    }

    /**
     * Only the readable text reaches JS. The numeric code is dropped.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String code = setTagCmdMsg.getCode();
        String text;

        // Integer.valueOf throws NumberFormatException for a null or non-numeric code, and then no
        // event is sent. Code 20007 and any unlisted code fall to default, which gives the same
        // text as 20005. For example, a code of "20007" sends the 20005 text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "接口调用成功";
                break;

            case 20001:
                text = "接口调用失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败，超出频次限制";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败，未知异常";
                break;

            case 20006:
                text = "接口调用失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            case 20011:
                text = "TAG不合法，请检查！";
                break;

            default:
                text = "设置标签失败，未知异常";
                break;
        }
        // Tag, alias and feedback results all use the type onReceiveCommandResult. Only the keys
        // inside data, cmdMessage here, tell them apart.
        JSONObject data = new JSONObject();
        data.put("cmdMessage",text);
        JSONObject event = new JSONObject();
        event.put("type","onReceiveCommandResult");
        event.put("data",data);
        sendMessage(event);
    }

    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String code = bindAliasCmdMessage.getCode();

        String text;
        // As in setTagResult, a non-numeric code throws before any event is built. Codes 0 and
        // 30001 to 30008 each have their own case, and any other code takes the default text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "绑定别名成功";
                break;
            case 30001:
                text = "绑定别名失败，请求频次超限";
                break;
            case 30002:
                text = "绑定别名失败，参数错误";
                break;
            case 30003:
                text = "绑定别名失败，请求被过滤";
                break;
            case 30004:
                text = "取消绑定别名失败，未知异常";
                break;
            case 30005:
                text = "取消绑定别名失败，未获取到cid";
                break;
            case 30006:
                text = "绑定别名失败，网络错误";
                break;
            case 30007:
                text = "绑定别名失败，别名无效";
                break;
            case 30008:
                text = "绑定别名失败，sn无效";
                break;
            default:
                text = "绑定别名失败，未知异常";
                break;
        }
        JSONObject data = new JSONObject();
        data.put("cmdMessage",text);
        JSONObject event = new JSONObject();
        event.put("type","onReceiveCommandResult");
        event.put("data",data);
        sendMessage(event);
    }

    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String code = unBindAliasCmdMessage.getCode();

        String text;
        // Unlike bindAliasResult, there is no 30004 case, so that code falls to default. The
        // success and default texts differ from the bind versions, while the remaining cases reuse
        // the bind texts unchanged.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "取消绑定别名成功";
                break;
            case 30001:
                text = "绑定别名失败，请求频次超限";
                break;
            case 30002:
                text = "绑定别名失败，参数错误";
                break;
            case 30003:
                text = "绑定别名失败，请求被过滤";
                break;
            case 30005:
                text = "取消绑定别名失败，未获取到cid";
                break;
            case 30006:
                text = "绑定别名失败，网络错误";
                break;
            case 30007:
                text = "绑定别名失败，别名无效";
                break;
            case 30008:
                text = "绑定别名失败，sn无效";
                break;
            default:
                text = "取消绑定别名失败，未知异常";
                break;
        }
        JSONObject data = new JSONObject();
        data.put("cmdMessage",text);
        JSONObject event = new JSONObject();
        event.put("type","onReceiveCommandResult");
        event.put("data",data);
        sendMessage(event);
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        // The timestamp goes in as a long number and the other fields as strings. This data has no
        // cmdMessage key, unlike the tag and alias results under the same type.
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();
        JSONObject data = new JSONObject();
        data.put("appid",appid);
        data.put("taskid",taskid );
        data.put("actionid",actionid);
        data.put("result",result);
        data.put("timestamp",timestamp);
        data.put("cid",cid);
        JSONObject event = new JSONObject();
        event.put("type","onReceiveCommandResult");
        event.put("data",data);
        sendMessage(event);
    }

    /**
     * Single exit point for every event. It calls the module's static method, so this service
     * needs no reference to a module instance.
     */
    private void sendMessage(JSONObject message){
        zhimiGeTuiModule.sendMessage(message);
    }



}
