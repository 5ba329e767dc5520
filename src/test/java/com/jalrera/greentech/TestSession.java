package com.jalrera.greentech;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.jalrera.greentech.utils.PreferenceUtils;

/** The phone the tests run on: a battery, and a stored session of the backend stand-in's first employee. */
public final class TestSession {
    public static final String USER_ID = "1";
    public static final String MOBILE = "9876543210";

    /** The battery's sticky broadcast, which a real phone always has. */
    public static void battery(Context context) {
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 47).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
    }

    /** A phone with a battery and a session with days left. */
    public static void signedIn(Context context) {
        battery(context);
        store(context, "30");
    }

    public static void store(Context context, String daysLeft) {
        PreferenceUtils.addUserPreferences(context, MOBILE, "asha@fieldstaff.example", "Asha Rao", "asha.png", USER_ID,
                daysLeft, "2", "Field Engineer", "3", "Service", "4", "Engineer", "token", "5", "SIM", false, 10, "session");
    }
}
