/*
 * Shows one row per LeaveDataModel, all using the same layout. Binding shows either a single date
 * or a from/to range depending on days on leave, colours the status by its value, and shows a
 * cancel button only for requested leave. A confirmed cancel passes the leave's ID to the
 * LeaveInfo through OnCancelButtonClick. The adapter never edits the list itself, so the caller
 * must update the list and notify the adapter afterwards.
 */
package com.jalrera.greentech.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrera.greentech.R;
import com.jalrera.greentech.activities.LeaveInfo;
import com.jalrera.greentech.model.LeaveDataModel;

import java.util.ArrayList;

public class LeaveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context=null;
    private ArrayList<LeaveDataModel>leaveDataModels=null;
    /**
     * Receives cancel requests as a leave ID once the user confirms.
     */
    private LeaveInfo leaveFragment=null;

    public LeaveListAdapter(Context context, ArrayList<LeaveDataModel> leaveDataModels,LeaveInfo leaveFragment) {
        this.context = context;
        this.leaveDataModels = leaveDataModels;
        this.leaveFragment=leaveFragment;
    }

    @Override
    public int getItemCount() {
        // Every element is shown as a row, with no header entries.
        return leaveDataModels.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // More than one day shows the range layout. For example, 3 days shows from and to, while
        // 1, 0 or a negative count shows only getFromDate in the single-day layout. Both layouts
        // get an explicit visibility on every bind because a recycled view keeps whichever one the
        // previous row showed.
        if(leaveDataModels.get(holder.getAdapterPosition()).getDaysOnLeave()>1){
            ((LeaveListHolder)holder).singleDayLayout.setVisibility(View.GONE);
            ((LeaveListHolder)holder).moreDaysLayout.setVisibility(View.VISIBLE);
            ((LeaveListHolder)holder).fromDateText.setText(leaveDataModels.get(holder.getAdapterPosition()).getFromDate());
            ((LeaveListHolder)holder).toDateText.setText(leaveDataModels.get(holder.getAdapterPosition()).getToDate());
        }else {
            ((LeaveListHolder)holder).moreDaysLayout.setVisibility(View.GONE);
            ((LeaveListHolder)holder).singleDayLayout.setVisibility(View.VISIBLE);
            ((LeaveListHolder)holder).singleDayDateText.setText(leaveDataModels.get(holder.getAdapterPosition()).getFromDate());
        }

        ((LeaveListHolder)holder).leaveTypeText.setText(leaveDataModels.get(holder.getAdapterPosition()).getType());
        ((LeaveListHolder)holder).noOfDaysText.setText(""+leaveDataModels.get(holder.getAdapterPosition()).getDaysOnLeave());
        ((LeaveListHolder)holder).remarkText.setText(leaveDataModels.get(holder.getAdapterPosition()).getRemarks());

        // The status is trimmed only for matching, so " Approved " still matches while the
        // untrimmed text is displayed below. Status must be non-null or trim throws. A value
        // matching no case keeps the colour and button visibility the view already had.
        switch (leaveDataModels.get(holder.getAdapterPosition()).getStatus().trim()){
            case "Approved":
                // getColor(int, Theme) exists only from API 23, so older devices use the
                // one-argument form; both branches set the same visibility.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((LeaveListHolder)holder).statusText.setTextColor(context.getResources().getColor(R.color.logo_colour,null));
                    ((LeaveListHolder)holder).cancelButton.setVisibility(View.GONE);
                } else{
                    ((LeaveListHolder)holder).statusText.setTextColor(context.getResources().getColor(R.color.logo_colour));
                    ((LeaveListHolder)holder).cancelButton.setVisibility(View.GONE);
                }

                break;

            // Requested is the only status whose button is shown, so only pending leave can be
            // cancelled from the list.
            case "Requested":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((LeaveListHolder)holder).statusText.setTextColor(context.getResources().getColor(R.color.orangered,null));
                    ((LeaveListHolder)holder).cancelButton.setVisibility(View.VISIBLE);
                } else{
                    ((LeaveListHolder)holder).statusText.setTextColor(context.getResources().getColor(R.color.orangered));
                    ((LeaveListHolder)holder).cancelButton.setVisibility(View.VISIBLE);
                }
                break;

            // Cancelled falls through to share Rejected's colour and hidden button.
            case "Cancelled":
            case "Rejected":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((LeaveListHolder)holder).statusText.setTextColor(context.getResources().getColor(R.color.deadRead,null));
                    ((LeaveListHolder)holder).cancelButton.setVisibility(View.GONE);
                } else{
                    ((LeaveListHolder)holder).statusText.setTextColor(context.getResources().getColor(R.color.deadRead));
                    ((LeaveListHolder)holder).cancelButton.setVisibility(View.GONE);
                }
                break;
        }

        ((LeaveListHolder)holder).statusText.setText(leaveDataModels.get(holder.getAdapterPosition()).getStatus());

        ((LeaveListHolder)holder).cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) stops back-press or outside taps from closing the dialog,
                // so the user must answer YES or NO.
                new AlertDialog.Builder(context).setTitle("Alert!!").setMessage("Do you want to cancel the requested leave ?").setCancelable(false)
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The position is read when YES is pressed; if the row left the
                                // adapter while the dialog was open, nothing is sent.
                                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                                // Only the leave ID is passed on, so the receiver must find or
                                // cancel the leave by ID.
                                leaveFragment.OnCancelButtonClick(leaveDataModels.get(holder.getAdapterPosition()).getLeaveID());
                            }
                        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // viewType is ignored because every row shares one layout.
        final View view= LayoutInflater.from(context).inflate(R.layout.leave_fragment_row,parent,false);

        return new LeaveListHolder(view);
    }

    class LeaveListHolder extends RecyclerView.ViewHolder {

         LinearLayoutCompat moreDaysLayout=null;
         LinearLayoutCompat singleDayLayout=null;

         AppCompatTextView leaveTypeText=null;
         AppCompatTextView noOfDaysText=null;
         AppCompatTextView remarkText=null;
         AppCompatTextView statusText=null;
        AppCompatTextView fromDateText=null;
        AppCompatTextView toDateText=null;
         AppCompatTextView singleDayDateText=null;

         AppCompatButton cancelButton=null;


        /**
         * Both date layouts are looked up here, and onBindViewHolder toggles between them per row.
         */
        LeaveListHolder(@NonNull View itemView) {
            super(itemView);
            moreDaysLayout=itemView.findViewById(R.id.leave_fragment_row_more_days_layout);
            singleDayLayout=itemView.findViewById(R.id.leave_fragment_row_single_day_layout);

            leaveTypeText=itemView.findViewById(R.id.leave_fragment_row_leave_type_id);
            noOfDaysText=itemView.findViewById(R.id.leave_fragment_row_no_of_days_id);
            remarkText=itemView.findViewById(R.id.leave_fragment_row_remark_id);
            statusText=itemView.findViewById(R.id.leave_fragment_row_status_id);
            fromDateText=itemView.findViewById(R.id.leave_fragment_row_from_textview_id);
            toDateText=itemView.findViewById(R.id.leave_fragment_row_to_textview_id);
            singleDayDateText=itemView.findViewById(R.id.leave_fragment_row_single_day_date_textview_id);
            cancelButton=itemView.findViewById(R.id.leave_fragment_row_cancel_button_id);

        }
    }
}
