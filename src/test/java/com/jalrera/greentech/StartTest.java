/*
 * Checks where the splash screen sends the user. With no stored session it goes to sign-in, with
 * days left to the main screen, and with "0" days to the subscription-ended screen. It runs
 * without the server.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.uservalidating.EndOfSubscription;
import com.jalrera.greentech.uservalidating.ReqForMobileNo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Stores a session only when daysLeft is given, builds the splash, requires it to be
     * finishing, and returns the class name of the activity it started.
     */
    private String startedBy(String daysLeft) {
        if (daysLeft != null) {
            TestSession.store(RuntimeEnvironment.getApplication(), daysLeft);
        }
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutSessionOpensSignIn() {
        assertEquals(ReqForMobileNo.class.getName(), startedBy(null));
    }

    @Test
    public void sessionWithDaysLeftOpensMainScreen() {
        assertEquals(NavigationActivity.class.getName(), startedBy("30"));
    }

    @Test
    public void sessionWithNoDaysLeftOpensSubscriptionEnded() {
        assertEquals(EndOfSubscription.class.getName(), startedBy("0"));
        // Also sets up the subscription-ended screen, so the test fails if it throws on start with
        // this session.
        Robolectric.buildActivity(EndOfSubscription.class).setup();
    }
}
