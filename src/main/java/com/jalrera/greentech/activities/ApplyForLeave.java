/*
 * Collects a leave request: the user picks a leave type from a spinner the presenter fills, picks
 * from and to dates through date dialogs and, when both dates give a difference of zero, chooses
 * half or full day and, for half day, a session. onResume asks the presenter for leave types,
 * which come back through afterLeaveTypesDownlodeSuccess. The submit button hands every field to
 * the presenter for validation, and only after it calls afterLeaveApplyValidationSuccess does the
 * activity check remarks and post the request. Presenter failures show the common dialog, and the
 * presenter drives one shared progress dialog that onStop dismisses.
 */
package com.jalrera.greentech.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.customwidgits.LabelledSpinner;
import com.jalrera.greentech.model.LeaveTypeDataModel;
import com.jalrera.greentech.mvp.presenter.LeaveApplyPresentor;
import com.jalrera.greentech.mvp.presenterImp.LeaveApplyPresentorImp;
import com.jalrera.greentech.mvp.views.LeaveApplyView;
import com.jalrera.greentech.utils.CommonFunc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Acts as the click listener for the submit button, the checked-change listener for both chip
 * groups and the view the presenter calls back.
 */
public class ApplyForLeave extends SupportActivity implements View.OnClickListener, ChipGroup.OnCheckedChangeListener, LeaveApplyView {
    /**
     * Single progress dialog, built lazily by showProgressDialog and set back to null by
     * dismissProgressDialog so the next show builds a fresh one.
     */
    private Dialog dialog = null;

    private LeaveApplyPresentor leaveApplyPresentor = null;

    /**
     * Holds a placeholder at index 0 followed by the downloaded types, so an index here matches
     * the spinner position read when posting.
     */
    private ArrayList<LeaveTypeDataModel> leaveTypeDataModels = new ArrayList<>();

    /**
     * Chip labels are sent to the presenter as their text; onCheckedChanged compares against
     * halfFullOptions[0] to decide whether sessions are shown.
     */
    String[] halfFullOptions = new String[]{"Half day", "Full day"};
    String[] sessionOptions = new String[]{"First half", "Second half"};
    ChipGroup halfFullChipGroup, sessionChipGroup;
    /**
     * Keys choose the target group in addStatusChip; any other value adds the chip to no group.
     */
    final int halfFullGroupKey = 1;
    final int sessionGroupKey = 2;
    /**
     * Last difference computed by checkDays, passed to validation; it stays 0 until both dates
     * have been picked once.
     */
    int dayCount = 0;


    /**
     * halfFullChipGroup and sessionChipGroup must already be assigned, as onCreate does before
     * calling this, or adding the chip fails on a null group.
     */
    private void addStatusChip(String label, int groupKey) {
        Chip chip = new Chip(this);
        chip.setText(label);
        chip.setCheckable(true);
        chip.setGravity(Gravity.CENTER);
        if (groupKey == halfFullGroupKey)
            halfFullChipGroup.addView(chip);
        else if (groupKey == sessionGroupKey)
            sessionChipGroup.addView(chip);
    }

    private void checkDays() {
        // Both fields hold text in the day/month/year shape that myDatePicker writes, which is
        // what getDaysBetweenDates receives.
        long days = CommonFunc.getDaysBetweenDates(((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).getText().toString(), ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).getText().toString());
        System.out.println("aaaaaaaaaaaaaaa--------getDaysBetweenDates-----" + days);
        // Narrowed to int because validation takes the day count as an int.
        dayCount = (int) days;
        // A difference of zero means the leave starts and ends on the same day. Only then can the
        // half or full day choice be shown; hidden, it keeps no choice.
        if (days == 0) {
            findViewById(R.id.activity_apply_leave_one_day_diff_lay_id).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.activity_apply_leave_one_day_diff_lay_id).setVisibility(View.GONE);
            halfFullChipGroup.clearCheck();
            sessionChipGroup.clearCheck();
        }
    }

    /**
     * fromDate picks which field receives the result; the dialog opens on today, and checkDays
     * runs only once the other field also has text.
     */
    private void myDatePicker(final boolean fromDate) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");
        Date currentDateTime = new Date();
        format.format(currentDateTime);
        Calendar mcurrentTime = Calendar.getInstance();
        mcurrentTime.setTime(currentDateTime);

        // These three values set the date the dialog first shows.
        int mYear = mcurrentTime.get(Calendar.YEAR);
        int mMonth = mcurrentTime.get(Calendar.MONTH);
        int mDay = mcurrentTime.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, final int selectedYear, final int selectedMonth, final int selectedDay) {
                // DatePicker months are zero-based and single digits are padded, so day 5 with
                // selectedMonth 2 becomes 05/03/ followed by the year.
                String selectedDayString = String.valueOf(selectedDay), selectedMonthString = String.valueOf(selectedMonth + 1);
                if (selectedDay < 10) selectedDayString = "0" + selectedDay;
                if (selectedMonth + 1 < 10) {
                    selectedMonthString = "0" + (selectedMonth + 1);
                    Log.e("month ", " " + (selectedMonth + 1));
                }
                if (fromDate) {
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).setText(selectedDayString + "/" + selectedMonthString + "/" + selectedYear);
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).clearFocus();
                    // getDaysBetweenDates needs both strings, so the difference is only computed
                    // once the to field is filled.
                    if (!((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).getText().toString().isEmpty()) {
                        ApplyForLeave.this.checkDays();
                    }
                } else {
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).setText(selectedDayString + "/" + selectedMonthString + "/" + selectedYear);
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).clearFocus();
                    // Mirror of the from branch: the difference waits until the from field has
                    // text.
                    if (!((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).getText().toString().isEmpty()) {
                        ApplyForLeave.this.checkDays();
                    }
                }

            }
        }, mYear, mMonth, mDay);

        // Clearing focus on cancel lets the field gain focus again later, so the focus listener
        // can reopen the picker.
        mDatePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (fromDate) {
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).clearFocus();
                } else {
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).clearFocus();
                }
            }
        });
        mDatePicker.show();
        // Days before the current moment cannot be picked once the minimum is set.
        mDatePicker.getDatePicker().setMinDate(mcurrentTime.getTimeInMillis());
    }

    @Override
    public void afterLeaveApplyFail(String error, String errorTitle, boolean isRetry) {
        // Shows the presenter's error and title in the common dialog on the top view; isRetry is
        // passed through unchanged.
        CommonFunc.commonDialog(this, errorTitle, error, isRetry, this, findViewById(R.id.fragment_leave_top_view_id));
    }

    @Override
    public void afterLeaveApplySuccess(String msg, String title, boolean canSync) {
        // The toast is built after finish() using the message as its text; finish() does not end
        // this method, so the toast still shows.
        finish();
        // The message is prefixed with an empty string so a null message shows as text instead of
        // failing.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void afterLeaveApplyValidationSuccess() {
        // Remarks are checked only after presenter validation passes, so empty notes stop the post
        // with an alert.
        if (((AppCompatEditText) findViewById(R.id.fragment_leave_type_notes_id)).getText().toString().isEmpty()) {
            CommonFunc.commonDialog(this, getString(R.string.alert), "Please enter remarks", false, this, findViewById(R.id.fragment_leave_top_view_id));
        } else {
            // The spinner position indexes leaveTypeDataModels, which lines up because that list
            // mirrors the spinner items; with no chip checked, getCheckedChipId gives View.NO_ID,
            // findViewById returns null and "NA" is sent, whereas validation received null.
            leaveApplyPresentor.reqToPostLeaveDataFromPresentor(this,
                    String.valueOf(leaveTypeDataModels.get(((LabelledSpinner) findViewById(R.id.fragment_leave_type_spinner_id)).getSpinner().getSelectedItemPosition()).getLeaveTypeId()),
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).getText().toString(),
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).getText().toString(),
                    ((Chip) findViewById(halfFullChipGroup.getCheckedChipId())) == null ? "NA" : ((Chip) findViewById(halfFullChipGroup.getCheckedChipId())).getText().toString(),
                    ((Chip) findViewById(sessionChipGroup.getCheckedChipId())) == null ? "NA" : ((Chip) findViewById(sessionChipGroup.getCheckedChipId())).getText().toString(),
                    ((AppCompatEditText) findViewById(R.id.fragment_leave_type_notes_id)).getText().toString(),
                    this, findViewById(R.id.fragment_leave_top_view_id));
        }
    }

    @Override
    public void afterLeaveTypeDownlodeFail(String error, String errorTitle, boolean isRetry) {
        CommonFunc.commonDialog(this, errorTitle, error, isRetry, this, findViewById(R.id.fragment_leave_top_view_id));
    }

    @Override
    public void afterLeaveTypesDownlodeSuccess(ArrayList<LeaveTypeDataModel> leaveTypeDataModels) {
        // Types are re-requested on every resume, so clearing first keeps the list from gaining
        // duplicates.
        this.leaveTypeDataModels.clear();
        // Placeholder with id 0 occupies spinner position 0.
        this.leaveTypeDataModels.add(new LeaveTypeDataModel(0, "Please select leave type"));

        for (int i = 0; i < leaveTypeDataModels.size(); i++) {
            this.leaveTypeDataModels.add(leaveTypeDataModels.get(i));
        }

        // Names are built in the same order as the list so spinner positions and list indexes stay
        // paired.
        String[] leaveTypeNames = new String[this.leaveTypeDataModels.size()];
        for (int i = 0; i < this.leaveTypeDataModels.size(); i++) {
            leaveTypeNames[i] = this.leaveTypeDataModels.get(i).getLeaveType();
        }
        ((LabelledSpinner) findViewById(R.id.fragment_leave_type_spinner_id)).setItemsArray(leaveTypeNames);
        ((LabelledSpinner) findViewById(R.id.fragment_leave_type_spinner_id)).setDefaultErrorEnabled(false);
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists; after dismissing, the field is nulled so
        // showProgressDialog builds a new one.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    public void onCheckedChanged(@NonNull ChipGroup chipGroup, int i) {
        // Both groups report here, but only the half/full group changes layout; session changes
        // are read at submit time.
        if (chipGroup.getId() == R.id.fragment_leave_half_full_spinner_id) {
            Chip chip = ((Chip) findViewById(chipGroup.getCheckedChipId()));
            if (chip != null) {
                // Half day shows the session choice; full day hides it and clears any session so
                // none is sent. When the chip is unchecked the layout is left as it was.
                if (chip.getText().toString().equals(halfFullOptions[0])) {
                    findViewById(R.id.fragment_leave_halfday_session_layout_id).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.fragment_leave_halfday_session_layout_id).setVisibility(View.GONE);
                    sessionChipGroup.clearCheck();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is routed to this listener.
        if (view.getId() == R.id.fragment_leave_submit_button_id) {
            try {
                ViewGroup viewGroup = findViewById(android.R.id.content);
                // Unchecked chip groups are sent as null here, and dayCount is the value from the
                // last checkDays.
                leaveApplyPresentor.reqToValidateLeaveApplyInPresentorOnly(this, viewGroup, ((LabelledSpinner) findViewById(R.id.fragment_leave_type_spinner_id)).getSpinner().getSelectedItemPosition(), ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).getText().toString(),
                        ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).getText().toString(),
                        dayCount,
                        ((Chip) findViewById(halfFullChipGroup.getCheckedChipId())) == null ? null : ((Chip) findViewById(halfFullChipGroup.getCheckedChipId())).getText().toString(),
                        ((Chip) findViewById(sessionChipGroup.getCheckedChipId())) == null ? null : ((Chip) findViewById(sessionChipGroup.getCheckedChipId())).getText().toString(),
                        ((AppCompatEditText) findViewById(R.id.fragment_leave_type_notes_id)).getText().toString(),
                        this,
                        findViewById(R.id.fragment_leave_top_view_id));
            } catch (ParseException e) {
                // The presenter's validation can throw ParseException; it is reported as an
                // internal error with code 23 appended to the title.
                CommonFunc.commonDialog(this, getString(R.string.justErrorCode) + " 23", getString(R.string.internalError), false, this, findViewById(R.id.fragment_leave_top_view_id));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The leave layout is inflated into the content_support container, which only exists once
        // super.onCreate has set the parent layout.
        super.onCreate(savedInstanceState);
        RelativeLayout container = findViewById(R.id.content_support);
        getLayoutInflater().inflate(R.layout.activity_apply_for_leave, container);

        getSupportActionBar().setTitle("Apply leaves");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        findViewById(R.id.fragment_leave_submit_button_id).setOnClickListener(this);

        {
            // Date fields are picked from a dialog only, so typing is disabled
            assert ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)) != null;
            ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).getKeyListener();
            ((AppCompatEditText) findViewById(R.id.fragment_leave_type_from_date_edittext)).setKeyListener(null);

            assert ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)) != null;
            ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).getKeyListener();
            ((AppCompatEditText) findViewById(R.id.fragment_leave_type_to_date_edittext)).setKeyListener(null);
        }


        // Created here so the presenter exists before onResume requests the leave types.
        leaveApplyPresentor = new LeaveApplyPresentorImp(this);


        findViewById(R.id.fragment_leave_type_from_date_edittext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDatePicker(true);
            }
        });
        // Opens the from-date picker when the field gains focus; losing it after a pick opens
        // none.
        findViewById(R.id.fragment_leave_type_from_date_edittext).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) myDatePicker(true);
            }
        });


        findViewById(R.id.fragment_leave_type_to_date_edittext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDatePicker(false);
            }
        });
        // Same as the from field: gaining focus opens the to-date picker.
        findViewById(R.id.fragment_leave_type_to_date_edittext).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) myDatePicker(false);
            }
        });

        {
            // Groups are assigned before the loops below call addStatusChip, which adds into them.
            halfFullChipGroup = findViewById(R.id.fragment_leave_half_full_spinner_id);
            sessionChipGroup = findViewById(R.id.fragment_leave_halfday_session_spinner_id);

            // Same listener for both groups; onCheckedChanged filters by the group's id.
            halfFullChipGroup.setOnCheckedChangeListener(this);
            sessionChipGroup.setOnCheckedChangeListener(this);

            for (String option : halfFullOptions) {
                addStatusChip(option, halfFullGroupKey);
            }

            for (String option : sessionOptions) {
                addStatusChip(option, sessionGroupKey);
            }

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches the leave types on every resume; the results reset the spinner through
        // afterLeaveTypesDownlodeSuccess.
        leaveApplyPresentor.reqToPostLeaveType(this, this, findViewById(R.id.fragment_leave_top_view_id));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (leaveApplyPresentor != null) {
            // Lets the presenter stop its work when the activity leaves the screen, then any
            // progress dialog is dismissed.
            leaveApplyPresentor.reqToApplyLeaveOnStop();
        }
        dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        // Reuses an existing dialog; it cannot be cancelled by the user, and the transparent
        // background leaves only the loading layout visible.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loaging_layout);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

}
