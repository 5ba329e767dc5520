package com.jalrera.greentech;

import android.content.Context;

import com.jalrera.greentech.utils.PreferenceUtils;

/** A stored session of the stand-in server's first seeded employee, as sign-in stores it. */
public final class TestSession {
    public static final String USER_ID = "1";
    public static final String MOBILE = "9876543210";

    public static void store(Context context, String daysLeft) {
        PreferenceUtils.addUserPreferences(context, MOBILE, "asha@fieldstaff.example", "Asha Rao", "asha.png", USER_ID,
                daysLeft, "2", "Field Engineer", "3", "Service", "4", "Engineer", "token", "5", "SIM", false, 10, "session");
    }
}
