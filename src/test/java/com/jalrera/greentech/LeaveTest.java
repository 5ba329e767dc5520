/*
 * Robolectric tests for leave: applying through ApplyForLeave and cancelling from LeaveInfo,
 * refusing a reversed range or a missing type, clearing half-day chips, date-picker focus
 * behaviour, and dropping leave-type results once the interactor is stopped. applyScreen waits for
 * the type spinner's four entries and selects a type. It then picks the from and to dates as day
 * offsets from today through pick, fills the notes and submits. Server-side effects are read from
 * server.backend.leaves.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import com.jalrera.greentech.activities.ApplyForLeave;
import com.jalrera.greentech.activities.LeaveInfo;
import com.jalrera.greentech.customwidgits.LabelledSpinner;
import com.jalrera.greentech.model.LeaveTypeDataModel;
import com.jalrera.greentech.mvp.interactor.LeaveApplyInteractor;
import com.jalrera.greentech.mvp.interactorImp.LeaveApplyInteractorImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void session() {
        TestSession.signedIn(app);
    }

    /** Picks the day that is daysAhead from today in the field's date picker. */
    private static void pick(ApplyForLeave screen, int field, int daysAhead) {
        // Clicking the field opens a DatePickerDialog.
        screen.findViewById(field).performClick();
        Calendar day = Calendar.getInstance();
        // The day is today plus daysAhead, so the tests hold whatever day they run on.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ApplyForLeave applyScreen(int type, int fromAhead, int toAhead) {
        ApplyForLeave screen = Robolectric.buildActivity(ApplyForLeave.class).setup().get();
        LabelledSpinner types = screen.findViewById(R.id.fragment_leave_type_spinner_id);
        // The spinner is filled asynchronously, so the test waits for all four entries before
        // selecting by index.
        await(() -> types.getSpinner().getCount() == 4);
        types.getSpinner().setSelection(type);
        pick(screen, R.id.fragment_leave_type_from_date_edittext, fromAhead);
        pick(screen, R.id.fragment_leave_type_to_date_edittext, toAhead);
        ((AppCompatEditText) screen.findViewById(R.id.fragment_leave_type_notes_id)).setText("Family function");
        screen.findViewById(R.id.fragment_leave_submit_button_id).performClick();
        return screen;
    }

    private String status(LeaveInfo list) {
        RecyclerView rows = list.findViewById(R.id.fragment_leave_recycleview_id);
        // Reads only the first row's status, which must already be bound to a view holder.
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.leave_fragment_row_status_id)).getText().toString();
    }

    @Test
    public void appliedLeaveIsListedAsRequestedAndCanBeCancelled() {
        // Type 1, from one day ahead to two days ahead. The screen finishes once the submission
        // succeeds.
        ApplyForLeave screen = applyScreen(1, 1, 2);
        await(screen::isFinishing);
        LeaveInfo list = Robolectric.buildActivity(LeaveInfo.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.fragment_leave_recycleview_id);
        await(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Requested", status(list));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.leave_fragment_row_cancel_button_id).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows.findViewHolderForAdapterPosition(0) != null && "Cancelled".equals(status(list)));
    }

    @Test
    public void leaveTypesRequestCancelledWhenTheScreenStopsReportsNothing() throws InterruptedException {
        List<String> reports = new ArrayList<>();
        LeaveApplyInteractorImp interactor = new LeaveApplyInteractorImp();
        interactor.reqToPostDownlodeLeaveTypesFromIntractor(app, new LeaveApplyInteractor.OnLeaveTypePostLisner() {
            @Override
            public void OnLeaveTypePostSuccess(ArrayList<LeaveTypeDataModel> types) {
                reports.add("success");
            }

            @Override
            public void OnLeaveTypePostFail(String error, String errorTitle, boolean isRetry) {
                reports.add(error);
            }
        });
        // The interactor is stopped right after the request starts. After a 300 ms real sleep and
        // a looper idle, neither callback may have reported anything.
        interactor.reqToMVPOnStop();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), reports);
    }

    @Test
    public void pickingADateInTheFocusedFieldOpensNoFurtherPicker() {
        ApplyForLeave screen = Robolectric.buildActivity(ApplyForLeave.class).setup().get();
        // Focusing the from-date field alone opens the picker. Confirming it must not open a
        // second picker, so the latest dialog stays the same one.
        screen.findViewById(R.id.fragment_leave_type_from_date_edittext).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(picker, ShadowDialog.getLatestDialog());
    }

    @Test
    public void halfDayChoicesAreClearedOnceTheyNoLongerApply() {
        ApplyForLeave screen = Robolectric.buildActivity(ApplyForLeave.class).setup().get();
        // The from and to dates are the same day.
        pick(screen, R.id.fragment_leave_type_from_date_edittext, 1);
        pick(screen, R.id.fragment_leave_type_to_date_edittext, 1);
        ChipGroup halfFull = screen.findViewById(R.id.fragment_leave_half_full_spinner_id);
        ChipGroup session = screen.findViewById(R.id.fragment_leave_halfday_session_spinner_id);
        halfFull.getChildAt(0).performClick();
        session.getChildAt(0).performClick();
        // Switching halfFull from chip 0 to chip 1 must clear the session choice.
        halfFull.getChildAt(1).performClick();
        assertEquals(View.NO_ID, session.getCheckedChipId());
        // Stretching the range to three days ahead must clear the halfFull choice as well.
        pick(screen, R.id.fragment_leave_type_to_date_edittext, 3);
        assertEquals(View.NO_ID, halfFull.getCheckedChipId());
    }

    private String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void toDateBeforeFromDateIsRefused() {
        // From three days ahead to one day ahead is reversed, so the screen must refuse it and
        // nothing may reach the backend.
        ApplyForLeave screen = applyScreen(1, 3, 1);
        assertEquals("To Date is less than from date", dialogMessage());
        assertEquals(0, server.backend.leaves.size());
    }

    @Test
    public void missingLeaveTypeIsRefused() {
        // Type index 0 counts as no type, so submitting with it must be refused and nothing may
        // reach the backend.
        applyScreen(0, 1, 2);
        assertEquals("Please select leave type", dialogMessage());
        assertEquals(0, server.backend.leaves.size());
    }
}
