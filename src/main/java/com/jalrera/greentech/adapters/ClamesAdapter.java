/*
 * Shows claims in a RecyclerView where null entries become header rows and ClaimDetails entries
 * become data rows with date, kilometres, status and rupee amounts. The view type is decided by a
 * null check on the entry, and onCreateViewHolder inflates the header or data layout to match.
 * Only data rows are filled in onBindViewHolder. Tapping a data row sends that claim to
 * ClamesFragment.onClickClaimList. The adapter keeps the caller's list by reference, so the caller
 * must notify it after changing the list.
 */
package com.jalrera.greentech.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrera.greentech.R;
import com.jalrera.greentech.fragments.ClamesFragment;
import com.jalrera.greentech.model.ClaimDetails;

import java.util.ArrayList;

public class ClamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context = null;

    private ArrayList<ClaimDetails> clamesModelArrayList = null;
    private ClamesFragment clamesFragment = null;
    private View viewTop = null;
    /**
     * Values returned by getItemViewType: 1 when the entry is null (header), 2 when it is a claim.
     */
    private int VIEW_TYPE_TITLE = 1;
    private int VIEW_TYPE_DATA = 2;

    public ClamesAdapter(Context context, ArrayList<ClaimDetails> clamesModelArrayList,
                         ClamesFragment clamesFragment, AppCompatActivity appCompatActivity, View viewTop) {
        this.context = context;
        this.clamesModelArrayList = clamesModelArrayList;
        this.viewTop = viewTop;
        this.clamesFragment = clamesFragment;
    }


    @Override
    public int getItemCount() {
        return clamesModelArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries act as section headers. A list such as [null, c1, null, c2] yields header,
        // data, header, data.
        if(clamesModelArrayList.get(position) == null){
            return VIEW_TYPE_TITLE;
        }
        return VIEW_TYPE_DATA;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows are skipped because their layout needs no data.
        if(holder instanceof HolderMeetingDataRow){
            HolderMeetingDataRow viewHolder = (HolderMeetingDataRow)holder;
            // Values come from the holder's adapter position, which is the same as position during
            // a normal bind.
            viewHolder.dateText.setText(""+clamesModelArrayList.get(holder.getAdapterPosition()).getClaimDate());
            viewHolder.kmText.setText(clamesModelArrayList.get(holder.getAdapterPosition()).getkMsTravelled()+" Kms");
            viewHolder.statusText.setText(""+clamesModelArrayList.get(holder.getAdapterPosition()).getStatus());
            // The rupee string resource goes before each amount; a claimed total of 1200 reads as
            // the rupee sign and 1200.
            viewHolder.approvedAmountText.setText(context.getString(R.string.rupee)+clamesModelArrayList.get(holder.getAdapterPosition()).getApprovedClaimAmount());
            viewHolder.claimedAmountText.setText(context.getString(R.string.rupee)+clamesModelArrayList.get(holder.getAdapterPosition()).getTotalClaimAmount());
            viewHolder.claimsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a tap on a row that has just been removed, when the position
                    // is NO_POSITION and cannot index the list.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    clamesFragment.onClickClaimList(clamesModelArrayList.get(holder.getAdapterPosition()))  ;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == VIEW_TYPE_TITLE){
            View view = LayoutInflater.from(context).inflate(R.layout.clames_list_top_row, parent, false);
            return new HolderMeetingTopRow(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.clames_list_data_row, parent, false);
        return new HolderMeetingDataRow(view);
    }

    /**
     * Header holder with no fields, since its content is never changed.
     */
    class HolderMeetingTopRow extends RecyclerView.ViewHolder{
        HolderMeetingTopRow(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches the text views and clickable layout of one claim row so binding does not search the
     * view tree again.
     */
    class HolderMeetingDataRow extends RecyclerView.ViewHolder{
        AppCompatTextView dateText = null;
        AppCompatTextView statusText = null;
        AppCompatTextView kmText = null;
        AppCompatTextView approvedAmountText = null;
        AppCompatTextView claimedAmountText = null;
        LinearLayoutCompat claimsLayout = null;

        public HolderMeetingDataRow(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.clames_list_data_row_date_id);
            kmText = itemView.findViewById(R.id.clames_list_data_row_km_id);
            statusText = itemView.findViewById(R.id.clames_list_data_row_claime_status_id);
            approvedAmountText = itemView.findViewById(R.id.clames_list_data_row_approved_amount_id);
            claimedAmountText = itemView.findViewById(R.id.clames_list_data_row_claimed_amount_id);
            claimsLayout = itemView.findViewById(R.id.clames_list_linear_layout);
        }
    }

}
