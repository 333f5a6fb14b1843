// Stand-in for the push SDK, which no registry serves: a small working replacement with the members
// that the app calls. The push server is not rebuilt; whoever plays it hands messages to
// GTIntentService.deliver.
package com.igexin.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.igexin.sdk.message.FeedbackCmdMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean areNotificationsEnabled(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }

    /** Starts the app's PushService subclass, as its manifest declares it. */
    public void initialize(Context context) {
        context.startService(new Intent(context, declaredService(context, PushService.class)));
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        GTIntentService.deliver(context, "onReceiveCommandResult", new FeedbackCmdMessage(appId(context), taskid,
                String.valueOf(actionid), "success", System.currentTimeMillis(), getClientid(context)));
        return true;
    }

    /** The client id of this install, made on first use and kept. */
    public String getClientid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", clientId).apply();
        }
        return clientId;
    }

    static String appId(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("GETUI_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The service of the app's manifest that extends base. */
    static Class<?> declaredService(Context context, Class<?> base) {
        try {
            for (ServiceInfo service : context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                Class<?> type = Class.forName(service.name);
                if (base.isAssignableFrom(type)) {
                    return type;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no " + base.getSimpleName() + " in the manifest");
    }
}
