/*
 * Turns each signal-strength update from the telephony service into a coarse label and saves it in
 * preferences. On every callback it picks one raw reading: the GSM signal strength on GSM,
 * otherwise the EVDO signal-to-noise ratio when the CDMA dBm is at most zero, else the CDMA Ec/Io.
 * It keeps that reading in a field, maps it through fixed thresholds, and writes the label through
 * PreferenceUtils using the context given at construction.
 */
package com.jalrera.greentech.phonestate;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import com.jalrera.greentech.utils.PreferenceUtils;

import java.lang.reflect.Method;

public class CustomPhoneStateListener extends PhoneStateListener {

    Context context = null;
    /**
     * Starts at -1, which maps to "NA", and keeps the last reading between callbacks, so a reading
     * that throws leaves the earlier value in place.
     */
    private int signalPercentage = -1;

    public CustomPhoneStateListener(Context context){
        this.context = context;
    }

    /**
     * Bounds are tested in ascending order and the first match decides the label: 1 gives "NA", 30
     * gives "Weak", 35 gives "Fair", 60 gives "Good", 75 gives "Very Good" and 81 gives
     * "Excellent".
     */
    private String convertSignalPercentageToLevel(int signalPercentage) {
        if(signalPercentage < -1){
            //NA
            return "NA";
        }

        if(signalPercentage <= 0){
            //NA
            return "NA";
        }
        if(signalPercentage <= 1){
            //NA
            return "NA";
        }
        if(signalPercentage <= 30){
            //Weak
            return "Weak";
        }
        if(signalPercentage <= 40){
            //Fair
            return "Fair";
        }
        if(signalPercentage <= 60){
            //Good
            return "Good";
        }
        if(signalPercentage <= 80){
            //Very Good
            return "Very Good";
        }
        if(signalPercentage > 80){
            //Excellent
            return "Excellent";
        }
        return "Weak";
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

        // Whichever source is chosen, its raw number is used without scaling, so all three feed
        // the same thresholds.
        if(signalStrength.isGsm()){
            signalPercentage = signalStrength.getGsmSignalStrength();
        } else if(signalStrength.getCdmaDbm() <= 0){
            try {
                signalPercentage = signalStrength.getEvdoSnr();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            signalPercentage = signalStrength.getCdmaEcio();
        }
        // Looks for LTE signal getters; the result is not used
        try {
            Method[] methods = android.telephony.SignalStrength.class.getMethods();
            for (Method mthd : methods){
                if (mthd.getName().equals("getLteSignalStrength")
                        || mthd.getName().equals("getLteRsrp")
                        || mthd.getName().equals("getLteRsrq")
                        || mthd.getName().equals("getLteRssnr")
                        || mthd.getName().equals("getLteCqi")){
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Only the label is stored, and it is rewritten on every change.
        PreferenceUtils.addlatestSignalStatusToPref(context, convertSignalPercentageToLevel(signalPercentage));
    }
}
