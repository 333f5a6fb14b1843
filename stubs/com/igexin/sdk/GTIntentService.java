// Stand-in for the push SDK's event service (see PushManager): every event reaches the app's
// subclass as an Intent, and is handed to the callback that it names.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends Service {
    private static final String EXTRA_CALLBACK = "callback";
    private static final String EXTRA_VALUE = "value";

    /** Starts the app's GTIntentService subclass with value for the named callback. */
    public static void deliver(Context context, String callback, Serializable value) {
        context.startService(new Intent(context, PushManager.declaredService(context, GTIntentService.class))
                .putExtra(EXTRA_CALLBACK, callback).putExtra(EXTRA_VALUE, value));
    }

    /**
     * Each start runs one callback synchronously and then calls stopSelf with its own startId, so
     * a start that is still pending is not cut short. A callback name with no case is dropped
     * silently, and a missing one makes the switch throw NullPointerException.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Serializable value = intent.getSerializableExtra(EXTRA_VALUE);
        switch (intent.getStringExtra(EXTRA_CALLBACK)) {
            case "onReceiveServicePid":
                onReceiveServicePid(this, (Integer) value);
                break;
            case "onReceiveClientId":
                onReceiveClientId(this, (String) value);
                break;
            case "onReceiveOnlineState":
                onReceiveOnlineState(this, (Boolean) value);
                break;
            case "onReceiveMessageData":
                onReceiveMessageData(this, (GTTransmitMessage) value);
                break;
            case "onReceiveCommandResult":
                onReceiveCommandResult(this, (GTCmdMessage) value);
                break;
            case "onNotificationMessageArrived":
                onNotificationMessageArrived(this, (GTNotificationMessage) value);
                break;
            case "onNotificationMessageClicked":
                onNotificationMessageClicked(this, (GTNotificationMessage) value);
                break;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
