/*
 * Declares the attendance contract a presenter uses: starting and stopping the periodic background
 * data sync, and checking in or out with the device's address, coordinates, battery, mock-location
 * and network readings. Each request reports back through its own listener, and failures carry a
 * message, an alert title and a retry flag. OnMvpStop is the lifecycle hook that cancels pending
 * requests.
 */
package com.jalrera.greentech.mvp.interactor;

import android.content.Context;

public interface BaseIntractor {

    void OnMvpStop();


    interface OnPeriodicSyncDataSetLisner {
        void OnPeriodicSyncDataSetSuccess();
        void OnPeriodicSyncDataSetFailed();
    }

    void reqToSetThePeriodicDataSync(OnPeriodicSyncDataSetLisner OnPeriodicSyncDataSetLisner, Context context);


    interface OnPeriodicDataSyncStopLisner {
        void OnPeriodicSyncDataStopSuccess();
        void OnPeriodicSyncDataStopFail();
    }

    void reqToStopThePeriodicDataSync(OnPeriodicDataSyncStopLisner onPeriodicSyncDataStopLisner, Context context);


    interface CheckInLisner {

        /**
         * In BaseIntractorImp, referenceId is the check-in timestamp, which is also used as the
         * stored check-in row id.
         */
        void OnCheckInSuccesLisner(String referenceId, String Message);

        void OnCheckInFailLisner(String errorMessage, String Title, boolean retry);

    }

    void reqToPerformCheckInFromServer(CheckInLisner checkInLisner, Context context, String address, String lat,
                                       String longitude, String battery, String isMock,
                                       String netWorkType, String signalStrength, int netWorkCount);

    interface CheckOutLisner {

        void OnCheckOutSuccessLisner(String msgToShow);

        void OnCheckOutFailLisner(String errorMessage, String Title, boolean retry);

    }

    void reqToPerformCheckOutFromServer(CheckOutLisner checkOutLisner, Context context, String address, String lat,
                                        String longitude, String battery, String isMock,
                                        String netWorkType, String signalStrength, int netWorkCount);

}
