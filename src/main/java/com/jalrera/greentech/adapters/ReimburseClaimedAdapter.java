/*
 * Shows reimbursement claims in a RecyclerView where a null list entry becomes a header row and
 * every other entry becomes a data row of applied and approved amounts plus totals. The first
 * column depends on the entry's flag: entries flagged "PendingList" show their claim date, and all
 * others show their reimbursement ID. Binding is display only, with no click handling on rows. The
 * list reference is kept as passed, so the caller must notify the adapter after changing it.
 */
package com.jalrera.greentech.adapters;

import android.annotation.SuppressLint;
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
import com.jalrera.greentech.model.ReimbursmentList;

import java.util.ArrayList;

public class ReimburseClaimedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context=null;
    private ArrayList<ReimbursmentList>clamesModelList=null;
    private AppCompatActivity appCompatActivity=null;
    private View viewTop=null;

    private int VIEW_TYPE_TITLE=1;
    private int VIEW_TYPE_DATA=2;

    public ReimburseClaimedAdapter(Context context, ArrayList<ReimbursmentList> clamesModelList, AppCompatActivity appCompatActivity, View viewTop) {
        this.context = context;
        this.clamesModelList = clamesModelList;
        this.appCompatActivity=appCompatActivity;
        this.viewTop=viewTop;
    }

    @Override
    public int getItemCount() {
        // Header entries count as rows; for example, one null plus two claims gives three.
        return clamesModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element selects the header layout and never reaches the data binding, which would
        // otherwise fail on getFlag.
        if(clamesModelList.get(position)==null){
            return VIEW_TYPE_TITLE;
        }else {
            return VIEW_TYPE_DATA;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped because their layout has no fields to fill.
        if(holder instanceof HolderClaimedDataRow){
            // The flag must be non-null, and the comparison is exact and case-sensitive:
            // "PendingList" shows the claim date, while "pendinglist" or any other value shows the
            // reimbursement ID.
            if(clamesModelList.get(holder.getAdapterPosition()).getFlag().equals("PendingList")){
                ((HolderClaimedDataRow) holder).reimbursementNoText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getClaimDate());
            }else {
                ((HolderClaimedDataRow) holder).reimbursementNoText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getReimbursementID());
            }

            ((HolderClaimedDataRow) holder).localConveyanceAppliedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getLocalConveyanceApplied());
            ((HolderClaimedDataRow) holder).travellingAppliedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getTravellingApplied());
            ((HolderClaimedDataRow) holder).foodAppliedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getFoodApplied());
            ((HolderClaimedDataRow) holder).hotelStayAppliedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getHotelStayApplied());

            ((HolderClaimedDataRow) holder).localConveyanceApprovedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getLocalConveyanceApproved());
            ((HolderClaimedDataRow) holder).travellingApprovedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getTravellingApproved());
            ((HolderClaimedDataRow) holder).foodApprovedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getFoodApproved());
            ((HolderClaimedDataRow) holder).hotelStayApprovedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getHotelStayApproved());

            ((HolderClaimedDataRow) holder).totalClaimAppliedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getTotalClaimApplied());
            ((HolderClaimedDataRow) holder).totalClaimApprovedText.setText(""+clamesModelList.get(holder.getAdapterPosition()).getTotalClaimApproved());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the title value picks the header layout; any other type inflates the data row.
        if(viewType==VIEW_TYPE_TITLE){
            View view= LayoutInflater.from(context).inflate(R.layout.reimbures_clamed_list_top_row,parent,false);
            return new HolderClaimedTopRow(view);
        }else {
            View view= LayoutInflater.from(context).inflate(R.layout.reimbures_clamed_list_data_row,parent,false);
            return new HolderClaimedDataRow(view);
        }
    }

    /**
     * Caches the row's text views once per inflated layout so recycled rows bind without searching
     * the view tree.
     */
    class HolderClaimedDataRow extends RecyclerView.ViewHolder {

         AppCompatTextView reimbursementNoText=null;
         AppCompatTextView localConveyanceAppliedText=null;
         AppCompatTextView travellingAppliedText=null;
         AppCompatTextView foodAppliedText=null;
        AppCompatTextView hotelStayAppliedText=null;
         AppCompatTextView localConveyanceApprovedText=null;
         AppCompatTextView travellingApprovedText=null;
         AppCompatTextView foodApprovedText=null;
        AppCompatTextView hotelStayApprovedText=null;
         AppCompatTextView totalClaimAppliedText=null;
         AppCompatTextView totalClaimApprovedText=null;

         LinearLayoutCompat rowLayout=null;


        public HolderClaimedDataRow(@NonNull View itemView) {
            super(itemView);
            reimbursementNoText=itemView.findViewById(R.id.reimbures_clamed_list_reimbursement_no_id);
            localConveyanceAppliedText=itemView.findViewById(R.id.reimbures_local_claimed_entered_id);
            travellingAppliedText=itemView.findViewById(R.id.reimbures_travelling_claimed_entered_id);
            foodAppliedText=itemView.findViewById(R.id.reimbures_food_claimed_entered_id);
            hotelStayAppliedText=itemView.findViewById(R.id.reimbures_hotel_claimed_entered_id);
            localConveyanceApprovedText=itemView.findViewById(R.id.reimbures_local_claimed_approved_id);
            travellingApprovedText=itemView.findViewById(R.id.reimbures_travelling_claimed_approved_id);
            foodApprovedText=itemView.findViewById(R.id.reimbures_food_claimed_approved_id);
            hotelStayApprovedText=itemView.findViewById(R.id.reimbures_hotel_claimed_approved_id);
            totalClaimAppliedText=itemView.findViewById(R.id.reimbures_total_claimed_entered_id);
            totalClaimApprovedText=itemView.findViewById(R.id.reimbures_total_claimed_approved_id);
            rowLayout=itemView.findViewById(R.id.reimbures_clames_list_linear_layout);

        }
    }

    /**
     * Needs no fields because the header layout is never written to.
     */
    class HolderClaimedTopRow extends RecyclerView.ViewHolder {

        public HolderClaimedTopRow(@NonNull View itemView) {
            super(itemView);
        }
    }
}
