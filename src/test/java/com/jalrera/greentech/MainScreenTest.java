/*
 * Drives the signed-in main screen against the server that ServerTest starts for each test. It
 * checks tab paging, back navigation, the network-change broadcast and the overflow menu.
 * TestSession stores a signed-in session first, and then each test gets a freshly set-up
 * NavigationActivity, so the screen opens for a user.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalrera.greentech.activities.LeaveInfo;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.customwidgits.NoSwipePager;
import com.jalrera.greentech.fragments.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {
    /**
     * The Robolectric application, the context TestSession writes the session into before the
     * activity is built.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NavigationActivity activity;

    @Before
    public void open() {
        // Must run before buildActivity, so setup() creates the activity with the session already
        // stored.
        TestSession.signedIn(app);
        activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
    }

    @Test
    public void tabsPageThePagerWhichDoesNotSwipe() {
        NoSwipePager pager = activity.findViewById(R.id.content_base_viewpager_id);
        // The pager's adapter holds four pages; selecting the claims item is expected to move it
        // to index 2 and retitle the action bar.
        assertEquals(4, pager.getAdapter().getCount());
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_claims);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Claims", activity.getSupportActionBar().getTitle());
        long now = SystemClock.uptimeMillis();
        // A synthetic ACTION_DOWN at (10,10); onTouchEvent returning false shows the pager does
        // not consume touches, so pages change only through the navigation bar.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void backOnATabReturnsHomeAndOnHomeAsksToClose() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_reimburse);
        // The first back from a non-home tab reselects home rather than leaving. The second back,
        // on home, shows a confirmation dialog while the activity keeps running.
        activity.onBackPressed();
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        activity.onBackPressed();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("Do you want to close"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void networkChangeLeavesTheTabsRunning() {
        // setPackage makes the broadcast explicit for the app's own package; idle() then delivers
        // it on the main looper before the check.
        activity.sendBroadcast(new Intent("BROADCAST_ACTION_NAME_OF_NETWORK_CHANGE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 of the activity's adapter is the home fragment, which must still be resumed after
        // the broadcast.
        assertTrue(((HomeFragment) activity.adapter.getItem(0)).isResumed());
    }

    @Test
    public void overflowMenuOpensLeave() {
        shadowOf(activity).clickMenuItem(R.id.base_menu_leave);
        // Robolectric only records the intent, so the component of the next started activity tells
        // which screen the menu item launches.
        assertEquals(LeaveInfo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
