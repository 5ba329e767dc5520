/*
 * Shows the end-of-subscription screen by inflating its layout into the content_support container
 * that SupportActivity's layout supplies, then setting the action bar title to the app name.
 */
package com.jalrera.greentech.uservalidating;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.SupportActivity;

public class EndOfSubscription extends SupportActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout baseContent = findViewById(R.id.content_support);
        getLayoutInflater().inflate(R.layout.activity_end_of_subscription, baseContent);
        getSupportActionBar().setTitle(getString(R.string.app_name));
    }
}
