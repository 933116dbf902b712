/*
 * A started service that does nothing: binding returns null, and START_NOT_STICKY means the system
 * does not restart it after killing it.
 */
package com.torvanex.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateVersionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
