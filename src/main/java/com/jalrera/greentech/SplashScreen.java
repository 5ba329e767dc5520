package com.jalrera.greentech;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.uservalidating.EndOfSubscription;
import com.jalrera.greentech.uservalidating.ReqForMobileNo;
import com.jalrera.greentech.utils.PreferenceUtils;

/**
 * The launcher: opens sign-in without a session, the subscription-ended screen when the stored session has
 * no days left, else the main screen.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next;
        String daysLeft = PreferenceUtils.getDaysLeftFromThePreference(this);
        if (!PreferenceUtils.checkUserisLogedin(this)) {
            next = ReqForMobileNo.class;
        } else if (daysLeft == null || daysLeft.equals("0")) {
            next = EndOfSubscription.class;
        } else {
            next = NavigationActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
