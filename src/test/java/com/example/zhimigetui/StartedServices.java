package com.example.zhimigetui;

import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** Plays Android's part, which Robolectric only records: runs each started service in turn until none is left. */
final class StartedServices {
    private StartedServices() {
    }

    static void run() throws ClassNotFoundException {
        ShadowApplication application = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent; (intent = application.getNextStartedService()) != null; ) {
            Class<? extends Service> service =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, intent).create().startCommand(0, 1);
        }
    }
}
