// Stand-in for the push SDK's service (see PushManager): started, it reports its process id, the
// client id and online true to the app's GTIntentService; destroyed, online false.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GTIntentService.deliver(this, "onReceiveServicePid", Process.myPid());
        GTIntentService.deliver(this, "onReceiveClientId", PushManager.getInstance().getClientid(this));
        GTIntentService.deliver(this, "onReceiveOnlineState", true);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        GTIntentService.deliver(this, "onReceiveOnlineState", false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
