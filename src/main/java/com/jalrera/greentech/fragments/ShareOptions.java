/*
 * Bottom sheet that offers to view, share or close a PDF whose content URI arrives as the string
 * argument "filePath", which ReimburseFragment sets. The URI is parsed in onCreateView, and the
 * view and share buttons each start an implicit intent carrying it.
 */
package com.jalrera.greentech.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalrera.greentech.R;

public class ShareOptions extends BottomSheetDialogFragment implements View.OnClickListener {
    View rootView = null;
    /**
     * Parsed from the arguments in onCreateView; both intents send it.
     */
    Uri pdfUri = null;


    /**
     * Opens the PDF in another app with ACTION_VIEW. If no app can handle it, the exception is
     * only logged.
     */
    private void viewOptions() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The read grant lets the receiving app open the FileProvider URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(pdfUri, "application/pdf");
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.e("Exception Viewer", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_share_options, container, false);
        // When the argument is missing, a toast asks the user to try again and the sheet closes.
        if (getArguments().getString("filePath") == null) {
            Toast.makeText(getActivity(), "Try Again", Toast.LENGTH_SHORT).show();
            this.onDestroyView();
            dismissAllowingStateLoss();
            return rootView;
        }
        pdfUri = Uri.parse(getArguments().getString("filePath"));
        rootView.findViewById(R.id.fragment_share_options_view_id).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_share_options_share_id).setOnClickListener(this);
        rootView.findViewById(R.id.fragment_share_options_close_id).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sends the PDF with ACTION_SEND and the URI as EXTRA_STREAM, starting the intent directly
     * rather than through a chooser; a failure is only logged.
     */
    public void sharePdf() {
        Intent emailIntent = new Intent();
        //set action to send
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.setType("application/pdf");
        //put uri to intent
        emailIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
        try {
            startActivity(emailIntent);
        } catch (Exception e) {
            Log.e("share exp", e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_share_options_view_id:
                viewOptions();
                break;
            case R.id.fragment_share_options_share_id:
                sharePdf();
                break;
            case R.id.fragment_share_options_close_id:
                // Close calls onDestroyView directly rather than dismiss().
                this.onDestroyView();
                break;
        }
    }
}
