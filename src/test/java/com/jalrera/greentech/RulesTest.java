/*
 * Checks shared helpers on their own, without the server. It covers CommonFunc's dd/MM/yyyy date
 * helpers, the sync request CommonFunc files through an account and the content resolver, the
 * app-data reset and LabelledSpinner's error line. Each test builds its own state on the
 * Robolectric application and asserts through the same helpers the app calls.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.os.Bundle;
import android.view.View;

import com.jalrera.greentech.customwidgits.LabelledSpinner;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.text.ParseException;

/** The shared rules the jobs rest on: dates, sync requests, the reset at logout, the spinner's error line. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void datesUseDayMonthYearAndCompareByDay() throws ParseException {
        // Today's date must be two-digit day, two-digit month and four-digit year, the format the
        // other helpers parse.
        assertTrue(CommonFunc.getTodayDate().matches("\\d{2}/\\d{2}/\\d{4}"));
        // True when the first argument is later than the second, here by one day across a year
        // end; equal dates and an earlier first argument both give false, so the comparison is
        // strict and by calendar day.
        assertTrue(CommonFunc.IsToDateIsLowThanFrom("02/01/2026", "31/12/2025"));
        assertFalse(CommonFunc.IsToDateIsLowThanFrom("02/01/2026", "02/01/2026"));
        assertFalse(CommonFunc.IsToDateIsLowThanFrom("31/12/2025", "02/01/2026"));
        // The first of one month to the first of the next, a 31-day month apart, gives 31.
        // Identical dates give 0, and "NA" gives 0 instead of throwing.
        assertEquals(31, CommonFunc.getDaysBetweenDates("01/12/2026", "01/01/2027"));
        assertEquals(0, CommonFunc.getDaysBetweenDates("18/12/2026", "18/12/2026"));
        assertEquals(0, CommonFunc.getDaysBetweenDates("NA", "18/12/2026"));
    }

    @Test(expected = ParseException.class)
    public void anUnreadableDateIsNotCompared() throws ParseException {
        // An empty date makes the comparison throw ParseException rather than return a result.
        CommonFunc.IsToDateIsLowThanFrom("", "18/12/2026");
    }

    @Test
    public void syncRequestCreatesTheAccountAndCarriesItsPurpose() {
        // No account of this type exists before the first request; performSync creates exactly
        // one, named Greentech.
        assertEquals(0, AccountManager.get(app).getAccountsByType("com.jalrera.greentech").length);
        CommonFunc.performSync(app, "SYNC_ADAPTER_FLAG_FOR_ADD_VISIT");
        Account[] accounts = AccountManager.get(app).getAccountsByType("com.jalrera.greentech");
        assertEquals(1, accounts.length);
        assertEquals("Greentech", accounts[0].name);
        // The extras of the last sync requested for this account and provider authority carry the
        // purpose string plus the manual and expedited flags.
        Bundle extras = ShadowContentResolver.getStatus(accounts[0], "com.jalrera.greentech.provider").syncExtras;
        assertEquals("SYNC_ADAPTER_FLAG_FOR_ADD_VISIT", extras.getString("SYNC_ADAPTER_PURPOSE_KEY"));
        assertTrue(extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        assertTrue(extras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED));

        // A second call with a null purpose reuses the existing account and files a request whose
        // extras carry no purpose string.
        CommonFunc.performSync(app, null);
        assertEquals(1, AccountManager.get(app).getAccountsByType("com.jalrera.greentech").length);
        assertNull(ShadowContentResolver.getStatus(accounts[0], "com.jalrera.greentech.provider").syncExtras
                .getString("SYNC_ADAPTER_PURPOSE_KEY"));
    }

    @Test
    public void resetEmptiesThePreferencesAndTheOfflineTables() {
        // Seeds a stored session with 30 days left, a checked-in flag and one row each in the
        // check-in and visit tables, so the reset has something to clear.
        TestSession.store(app, "30");
        PreferenceUtils.setUserHasCheckedIn(app, "1765000000000");
        OfflineDatabase database = new OfflineDatabase(app);
        database.addCheckInDetails("1765000000000", "12.9", "77.5", "Office", "No", "94%", "Good", "MOBILE", "1765000000000");
        database.addVisitDetails(SyncTest.visit("1765000500000", "NA"), "1");
        // The reset reports success; afterwards the user is neither logged in nor checked in, and
        // both tables count 0 through the same database object.
        assertTrue(CommonFunc.resetTheAppData(app));
        assertFalse(PreferenceUtils.checkUserisLogedin(app));
        assertFalse(PreferenceUtils.getIsUserCheckedIn(app));
        assertEquals(0, database.getCheckInCountFromDb());
        assertEquals(0, database.getVisitsCountFromDb("1"));
    }

    @Test
    public void spinnerErrorLineShowsAndHidesAtOnce() {
        // Built with no attribute set; child 1 is the error TextView, which starts hidden.
        LabelledSpinner spinner = new LabelledSpinner(app, null);
        spinner.setItemsArray(new String[]{"---Select---", "Bus"});
        spinner.setDefaultErrorText("Please select the Mode of transport");
        View error = spinner.getChildAt(1);
        assertEquals(View.GONE, error.getVisibility());
        spinner.setDefaultErrorEnabled(true);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Please select the Mode of transport", ((android.widget.TextView) error).getText().toString());
        spinner.setDefaultErrorEnabled(false);
        assertEquals(View.GONE, error.getVisibility());
        // Both items given, the placeholder included, are in the spinner.
        assertEquals(2, spinner.getSpinner().getCount());
    }
}
