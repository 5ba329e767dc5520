/*
 * Declares a call that gets the MOT for a context, and a stop call.
 */
package com.jalrera.greentech.mvp.presenter;

import android.content.Context;

public interface ClaimMOTPresentor {
    public void getMOTFromPresenter(Context context);
    public void stopMvp();
}
