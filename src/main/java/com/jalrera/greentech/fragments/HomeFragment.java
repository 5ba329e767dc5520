/*
 * Shows one check-in/check-out button whose state comes from two stored preferences: whether the
 * user is checked in and whether a check-in/out service is running. A tap sets the running flag,
 * then starts PostCheckInServices or PostCheckOutServices, and the button is disabled with a
 * progress label. On resume the label is rebuilt from those preferences, so the state survives the
 * fragment being recreated. Outside callers can reset the button through performCheckOut or
 * setTheButtonTextDefaultText.
 */
package com.jalrera.greentech.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalrera.greentech.R;
import com.jalrera.greentech.services.apipostservices.DownloadDataService;
import com.jalrera.greentech.services.apipostservices.PostCheckInServices;
import com.jalrera.greentech.services.apipostservices.PostCheckOutServices;
import com.jalrera.greentech.utils.PermissionUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

/**
 * The Home tab: one button that checks in or out through the check-in and check-out services.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {
    private AppCompatButton button = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        button = view.findViewById(R.id.fragment_home_check_in_out_button_id);
        button.setOnClickListener(this);
        // Visit statuses and modes of travel, for the add-visit and claim screens.
        ContextCompat.startForegroundService(requireContext(), new Intent(requireContext(), DownloadDataService.class));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The running flag lives in the preferences, so a request in progress still shows as
        // running after the fragment returns.
        if (PreferenceUtils.isCheckInOutServiceRunning(requireContext())) {
            showRunning(PreferenceUtils.getIsUserCheckedIn(requireContext()));
        } else {
            setTheButtonTextDefaultText(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Without location permission the click only asks for it (request code 1) and starts
        // nothing.
        if (!PermissionUtils.checkLoactionPermission(requireContext())) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // Blocks a second service while one started earlier is still marked running.
        if (PreferenceUtils.isCheckInOutServiceRunning(requireContext())) {
            Toast.makeText(requireContext(), "Please wait, your request is in progress", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean checkedIn = PreferenceUtils.getIsUserCheckedIn(requireContext());
        // Marked running before the service starts. Checked in leads to "CHECK_OUT" and the
        // check-out service; otherwise "CHECK_IN" and the check-in service.
        PreferenceUtils.setCheckInOutServiceRunning(requireContext(), true, checkedIn ? "CHECK_OUT" : "CHECK_IN");
        ContextCompat.startForegroundService(requireContext(), new Intent(requireContext(),
                checkedIn ? PostCheckOutServices.class : PostCheckInServices.class));
        showRunning(checkedIn);
    }

    /**
     * True means a check-out is in progress; the button stays disabled until
     * setTheButtonTextDefaultText enables it.
     */
    private void showRunning(boolean checkingOut) {
        button.setEnabled(false);
        button.setText(checkingOut ? "Checking out..." : "Checking in...");
    }

    /** The push has already checked the user out: show the checked-out state. */
    public void performCheckOut() {
        setTheButtonTextDefaultText(true);
    }

    /** Leaves the running state; the label follows the stored check-in state. */
    public void setTheButtonTextDefaultText(boolean enabled) {
        // It can be called from outside before the view exists or after the fragment is detached;
        // then it does nothing.
        if (button == null || getContext() == null) {
            return;
        }
        button.setEnabled(enabled);
        button.setText(PreferenceUtils.getIsUserCheckedIn(getContext()) ? R.string.checkout_button_name
                : R.string.checkin_button_name);
    }
}
