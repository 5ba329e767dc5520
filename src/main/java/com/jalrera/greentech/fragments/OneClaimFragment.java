/*
 * Bottom sheet for a single claim, read from its arguments as a Parcelable under
 * "ONE_CLAIM_LIST_DETAILS". It fills text views with the claim date, visit count, kilometres,
 * status, remarks, the local and travel modes, and applied against approved amounts for five
 * expense heads plus totals prefixed by the rupee string. Each head has an attachment button that
 * is shown only when its link is not "NA" and contains "http". Tapping a shown button opens that
 * link through an ACTION_VIEW intent, and the back button dismisses the sheet.
 */
package com.jalrera.greentech.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.model.ClaimDetails;

public class OneClaimFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Inflated layout; every view below is looked up through it.
     */
    private View viewFragment = null;
    /**
     * Set in onCreateView and read again in onClick to pick the link for the tapped attachment
     * button.
     */
    private ClaimDetails claimDetails = null;

    /**
     * Parses the link as a Uri and lets the system choose an app for ACTION_VIEW; startActivity
     * throws ActivityNotFoundException when no app can handle it.
     */
    private void showAttachment(String attachment) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment));
        startActivity(browserIntent);
    }

    @Override
    public void onClick(View view) {
        // Each attachment button maps to the getter of its own expense head; travel uses the
        // getoSClaimAttachment link.
        switch (view.getId()) {
            case R.id.fragment_one_claim_back_button_id:
                dismiss();
                break;
            case R.id.fragment_one_claim_local_attachment_id:
                showAttachment(claimDetails.getLocalClaimAttachment());
                break;
            case R.id.fragment_one_claim_travel_attachment_id:
                showAttachment(claimDetails.getoSClaimAttachment());
                break;
            case R.id.fragment_one_claim_food_attachment_id:
                showAttachment(claimDetails.getFoodClaimAttachment());
                break;
            case R.id.fragment_one_claim_hotel_attachment_id:
                showAttachment(claimDetails.getHotelClaimAttachment());
                break;
            case R.id.fragment_one_claim_others_attachment_id:
                showAttachment(claimDetails.getOthersClaimAttachment());
                break;
        }
    }

    /**
     * Adds nothing to the default bottom-sheet setup; all work happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        viewFragment = inflater.inflate(R.layout.fragment_one_claim, container, false);

        // Cast to Object so the generic parcelable is serialized rather than cast to JsonElement
        System.out.println("----ooooooooo---" + new Gson().toJson((Object) getArguments().
                getParcelable("ONE_CLAIM_LIST_DETAILS")));
        // Same key that ClamesFragment.onClickClaimList writes when it opens this sheet.
        claimDetails = getArguments().getParcelable("ONE_CLAIM_LIST_DETAILS");
        if (claimDetails == null)
            onDestroyView();
        // The back button shares this fragment's onClick, which dismisses the sheet for it.
        viewFragment.findViewById(R.id.
                fragment_one_claim_back_button_id).setOnClickListener(this);

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_claim_date_id)).setText("" + claimDetails.getClaimDate());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_visits_id)).setText("" + claimDetails.getVisitCount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_visit_kms_travelled_id)).setText(claimDetails.getkMsTravelled()
                + " Kms");

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_status_id)).setText(claimDetails.getStatus());

        ((AppCompatTextView) viewFragment.findViewById(R.id.fragment_one_claim_remarks_id)).
                setText(claimDetails.getRemarks());

        // Only the mode value is wrapped in black bold HTML; TextUtils.concat joins it to the
        // plain "Local - " label and keeps the styling spans from Html.fromHtml.
        String mode = "<font color='#000000'><b>" + claimDetails.getLocalMOT() + "</b></font>";

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_local_mode_type_id)).setText(TextUtils.concat("Local - ", Html.fromHtml(mode)));

        // The same variable is reused to build the styled travel mode value.
        mode = "<font color='#000000'><b>" + claimDetails.getoSMOT() + "</b></font>";

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_travel_mode_type_id)).setText(TextUtils.concat("Travel - ", Html.fromHtml(mode)));

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_local_applied_id)).setText(
                "" + claimDetails.getLocalClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_local_approved_id)).setText(
                "" + claimDetails.getApprovedLocalClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_travel_applied_id)).setText(
                "" + claimDetails.getoSClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_travel_approved_id)).setText(
                "" + claimDetails.getApprovedOSClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_food_applied_id)).setText(
                "" + claimDetails.getFoodClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_food_approved_id)).setText(
                "" + claimDetails.getApprovedFoodClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_hotel_applied_id)).setText(
                "" + claimDetails.getHotelClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_hotel_approved_id)).setText(
                "" + claimDetails.getApprovedHotelClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_others_applied_id)).setText(
                "" + claimDetails.getOthersClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_others_approved_id)).setText(
                "" + claimDetails.getApprovedOthersClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_total_applied_id)).setText(
                getString(R.string.rupee) + claimDetails.getTotalClaimAmount());

        ((AppCompatTextView) viewFragment.findViewById(R.id.
                fragment_one_claim_total_approved_id)).setText(
                getString(R.string.rupee) + claimDetails.getApprovedClaimAmount());


        // All five attachment buttons share this fragment's onClick; the visibility checks below
        // decide which of them can be tapped.
        viewFragment.findViewById(R.id.
                fragment_one_claim_local_attachment_id).setOnClickListener(this);
        viewFragment.findViewById(R.id.
                fragment_one_claim_travel_attachment_id).setOnClickListener(this);
        viewFragment.findViewById(R.id.
                fragment_one_claim_food_attachment_id).setOnClickListener(this);
        viewFragment.findViewById(R.id.
                fragment_one_claim_hotel_attachment_id).setOnClickListener(this);
        viewFragment.findViewById(R.id.
                fragment_one_claim_others_attachment_id).setOnClickListener(this);

        // Shown only when the link differs from "NA" and contains "http" anywhere, so "NA" or an
        // empty string hides the button while any value with "http" in it shows it.
        if (!claimDetails.getLocalClaimAttachment().equals("NA") &&
                claimDetails.getLocalClaimAttachment().contains("http")) {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_local_attachment_id).setVisibility(View.VISIBLE);
        } else {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_local_attachment_id).setVisibility(View.GONE);
        }
        // Travel uses the same rule applied to getoSClaimAttachment, matching the link onClick
        // opens for this button.
        if (!claimDetails.getoSClaimAttachment().equals("NA") &&
                claimDetails.getoSClaimAttachment().contains("http")) {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_travel_attachment_id).setVisibility(View.VISIBLE);
        } else {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_travel_attachment_id).setVisibility(View.GONE);
        }
        // Food link checked by the same rule.
        if (!claimDetails.getFoodClaimAttachment().equals("NA") &&
                claimDetails.getFoodClaimAttachment().contains("http")) {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_food_attachment_id).setVisibility(View.VISIBLE);
        } else {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_food_attachment_id).setVisibility(View.GONE);
        }
        // Hotel link checked by the same rule.
        if (!claimDetails.getHotelClaimAttachment().equals("NA") &&
                claimDetails.getHotelClaimAttachment().contains("http")) {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_hotel_attachment_id).setVisibility(View.VISIBLE);
        } else {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_hotel_attachment_id).setVisibility(View.GONE);
        }
        // Others link checked by the same rule, the last of the five heads.
        if (!claimDetails.getOthersClaimAttachment().equals("NA") &&
                claimDetails.getOthersClaimAttachment().contains("http")) {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_others_attachment_id).setVisibility(View.VISIBLE);
        } else {
            viewFragment.findViewById(R.id.
                    fragment_one_claim_others_attachment_id).setVisibility(View.GONE);
        }

        // The returned view becomes the bottom sheet's content.
        return viewFragment;
    }

    /**
     * Only calls the superclass; onCreateView also calls it when no claim was passed in the
     * arguments.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
