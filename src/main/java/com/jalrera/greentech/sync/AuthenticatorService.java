package com.jalrera.greentech.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system the authenticator of the sync account.
 */
public class AuthenticatorService extends Service {
    private Authenticator authenticator = null;

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
