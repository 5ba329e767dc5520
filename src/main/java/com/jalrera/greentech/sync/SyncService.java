package com.jalrera.greentech.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the sync adapter that uploads the offline rows for the account's provider.
 */
public class SyncService extends Service {
    private static SyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        synchronized (SyncService.class) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
