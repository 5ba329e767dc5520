/*
 * Robolectric tests for claims: listing claims over a date range on the Claims tab, refusing a
 * reversed range, and entering day and visit claims for yesterday. claimsTab opens
 * NavigationActivity and selects the claims item of the bottom navigation; pickDate sets a
 * DatePickerDialog and confirms it. yesterdaysMeetings seeds the fake backend with a visit stamped
 * yesterday, then follows the add button through LocalClaimsDates and a month-year picker to
 * ClaimsVisitDetailsAct. Each started Intent is replayed into a Robolectric activity along the
 * way. Submitted claims are read from server.backend.claims, which holds two entries before a test
 * adds one, so a new claim sits at index 2.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.jalrera.greentech.activities.ClaimKnowActivity;
import com.jalrera.greentech.activities.ClaimsVisitDetailsAct;
import com.jalrera.greentech.activities.LocalClaimsDates;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.customwidgits.LabelledSpinner;
import com.jalrera.greentech.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ClaimsTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Moved back one day in session(). JUnit creates a fresh instance for each test, so the shift
     * happens only once per test.
     */
    private final Calendar yesterday = Calendar.getInstance();
    private String yesterdayText;

    @Before
    public void session() {
        TestSession.signedIn(app);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Formatted as day/month/year with a fixed US locale, matching the ClaimDate the submitted
        // day claim must carry.
        yesterdayText = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(yesterday.getTime());
    }

    private NavigationActivity claimsTab() {
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_claims);
        return main;
    }

    /**
     * month is zero-based, like the Calendar constants passed in. The final idle lets the date
     * listener's follow-up work run.
     */
    private static void pickDate(android.app.Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void claimsOfARangeAreListedAndARowOpensItsSheet() {
        NavigationActivity main = claimsTab();
        TextView none = main.findViewById(R.id.fragment_claim_no_claim_found);
        // Before any range is picked, the empty-state text must become visible and start with "No
        // claims between".
        await(() -> none.getVisibility() == View.VISIBLE && none.getText().toString().startsWith("No claims between"));
        // Picking a from date reloads the list. The list must reach two rows, with the second
        // bound to a view holder, before it can be clicked.
        pickDate(main, R.id.fragment_claim_from_date_id, 2026, Calendar.NOVEMBER, 1);
        RecyclerView list = main.findViewById(R.id.fragment_claim_recycleview_id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The clicked row opens a DialogFragment sheet, found among the activity's fragments after
        // idling.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().get();
        assertEquals("05/11/2026", ((TextView) sheet.requireView().findViewById(R.id.fragment_one_claim_claim_date_id)).getText().toString());
        assertEquals("₹1290.0", ((TextView) sheet.requireView().findViewById(R.id.fragment_one_claim_total_applied_id)).getText().toString());
        // The sheet's back button must dismiss it, so it is no longer added.
        sheet.requireView().findViewById(R.id.fragment_one_claim_back_button_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void toDateBeforeFromDateIsRefused() {
        NavigationActivity main = claimsTab();
        // Only a to date is picked. The screen must judge it earlier than its from date and show
        // the refusal message.
        pickDate(main, R.id.fragment_claim_to_date_id, 2026, Calendar.NOVEMBER, 1);
        assertEquals("To Date is less than from date",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** From the Claims tab's add button through the month and the date to yesterday's meetings. */
    private ClaimsVisitDetailsAct yesterdaysMeetings() {
        // Seeds one visit whose two time fields both hold yesterday's millisecond stamp as a
        // decimal string.
        serverHasVisit("" + yesterday.getTimeInMillis(), "" + yesterday.getTimeInMillis());
        NavigationActivity main = claimsTab();
        main.findViewById(R.id.fragment_claim_add_claim).performClick();
        LocalClaimsDates dates = Robolectric.buildActivity(LocalClaimsDates.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        dates.findViewById(R.id.fragment_leave_month_and_year_cardview_id).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The month-year dialog's view is a LinearLayout. Its first NumberPicker takes Calendar's
        // zero-based month and its second takes the year.
        LinearLayout pickers = (LinearLayout) shadowOf(picker).getView();
        ((NumberPicker) pickers.getChildAt(0)).setValue(yesterday.get(Calendar.MONTH));
        ((NumberPicker) pickers.getChildAt(1)).setValue(yesterday.get(Calendar.YEAR));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView days = dates.findViewById(R.id.fragment_leave_recycleview_id);
        await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 2
                && days.findViewHolderForAdapterPosition(1) != null);
        // The second day row must show 12.40 in its km field. Clicking its layout starts
        // ClaimsVisitDetailsAct.
        assertEquals("12.40", ((TextView) days.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.apply_for_claim_kms)).getText().toString());
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.apply_for_clames_layout_id).performClick();
        ClaimsVisitDetailsAct meetings = Robolectric.buildActivity(ClaimsVisitDetailsAct.class,
                shadowOf(dates).getNextStartedActivity()).setup().get();
        RecyclerView rows = meetings.findViewById(R.id.fragment_leave_recycleview_id);
        LabelledSpinner travel = meetings.findViewById(R.id.activity_claims_travel_by_spinner_id);
        // Ready once the first meeting row is bound and the travel-mode spinner holds three
        // entries.
        await(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null
                && travel.getSpinner().getCount() == 3);
        return meetings;
    }

    @Test
    public void dayClaimIsStoredWithTheDownloadedModeOfTravel() {
        ClaimsVisitDetailsAct meetings = yesterdaysMeetings();
        LabelledSpinner travel = meetings.findViewById(R.id.activity_claims_travel_by_spinner_id);
        // Index 2 must be Train, and selecting it must produce OSMOTID 12 in the stored claim.
        assertEquals("Train", travel.getSpinner().getAdapter().getItem(2));
        travel.getSpinner().setSelection(2);
        ((AppCompatEditText) meetings.findViewById(R.id.fragment_clames_outstation_rate_id)).setText("250");
        ((AppCompatEditText) meetings.findViewById(R.id.fragment_clames_food_rate_id)).setText("150");
        meetings.findViewById(R.id.activity_claim_entry_button_id).performClick();
        await(() -> server.backend.claims.size() == 3);
        JsonObject claim = server.backend.claims.get(2);
        assertEquals(yesterdayText, claim.get("ClaimDate").getAsString());
        assertEquals("12", claim.get("OSMOTID").getAsString());
        assertEquals(150.0, claim.get("FoodClaimAmount").getAsDouble(), 0);
        assertEquals("Pending", claim.get("Status").getAsString());
    }

    @Test
    public void visitClaimMarksTheMeetingClaimedAndADistanceCanBeReAsked() {
        ClaimsVisitDetailsAct meetings = yesterdaysMeetings();
        RecyclerView rows = meetings.findViewById(R.id.fragment_leave_recycleview_id);
        // Editing the distance asks for the route again. The first row must then show 290.17 kms,
        // the same value as GetDistanceTest's road distance, while visit holds the backend's only
        // visit.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_distance_button).performClick();
        JsonObject visit = server.backend.visits.values().iterator().next();
        await(() -> rows.findViewHolderForAdapterPosition(0) != null && ((TextView) rows.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.claims_visit_details_distance_travelled)).getText().toString().equals("290.17 kms"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.claims_visit_details_row_claim_kn_button).performClick();
        Intent claimNow = shadowOf(meetings).getNextStartedActivity();
        PreferenceUtils.setUserHasCheckedIn(app, "1765000000000");
        ClaimKnowActivity claim = Robolectric.buildActivity(ClaimKnowActivity.class, claimNow).setup().get();
        // The amount is prefilled as 1015.6. Adding 50 under other gives the 1065.6
        // LocalClaimAmount checked after saving.
        assertEquals("1015.6", ((AppCompatEditText) claim.findViewById(R.id.activity_claim_know_amount_editetxt_id)).getText().toString());
        ((AppCompatEditText) claim.findViewById(R.id.activity_claim_know_other_editetxt_id)).setText("50");
        claim.findViewById(R.id.activity_claim_save_button_id).performClick();
        await(claim::isFinishing);
        assertEquals("Claimed", visit.get("ClaimFlag").getAsString());
        assertEquals(1065.6, server.backend.claims.get(2).get("LocalClaimAmount").getAsDouble(), 0.001);

        // Reopening with the same Intent and saving again must be refused. The progress dialog
        // closes, the activity stays open and the claim count stays 3.
        ClaimKnowActivity again = Robolectric.buildActivity(ClaimKnowActivity.class, claimNow).setup().get();
        again.findViewById(R.id.activity_claim_save_button_id).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        assertFalse(again.isFinishing());
        assertEquals(3, server.backend.claims.size());

        // With the server stopped, a save must end with the ServerNotresponding toast once its
        // progress dialog closes.
        server.stop();
        again.findViewById(R.id.activity_claim_save_button_id).performClick();
        android.app.Dialog unanswered = ShadowDialog.getLatestDialog();
        await(() -> !unanswered.isShowing());
        assertEquals(app.getString(R.string.ServerNotresponding), ShadowToast.getTextOfLatestToast());
    }
}
