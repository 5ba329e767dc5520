/*
 * Turns a list of ReimbursmentList entries into RecyclerView rows: a null entry becomes a header
 * row, and every other entry becomes a data row. A data row shows the reimbursement ID, from, to
 * and generated dates, the applied and approved amounts per category, and both totals.
 * getItemViewType picks the row kind from whether the entry is null, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills only data rows. The adapter keeps the caller's
 * list reference rather than a copy, so the caller must notify the adapter after changing it.
 * Tapping a data row hands that row's entry to the ReimburseReport through rowClickReport.
 */
package com.jalrera.greentech.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrera.greentech.R;
import com.jalrera.greentech.activities.ReimburseReport;
import com.jalrera.greentech.model.ReimbursmentList;

import java.util.ArrayList;

public class GeneratedReimburseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context=null;
    private ArrayList<ReimbursmentList>reimbursmentListArrayList=null;
    /**
     * Receives row taps; it is called with the tapped entry itself, not an index or ID.
     */
    private ReimburseReport reimburseReport=null;
    /**
     * The two view-type values only need to differ and to agree between getItemViewType and
     * onCreateViewHolder.
     */
    private int VIEW_TYPE_TITLE=1;
    private int VIEW_TYPE_DATA=2;

    public GeneratedReimburseAdapter(Context context, ArrayList<ReimbursmentList> reimbursmentListArrayList,ReimburseReport reimburseReport) {
        this.context = context;
        this.reimbursmentListArrayList = reimbursmentListArrayList;
        this.reimburseReport=reimburseReport;
    }

    @Override
    public int getItemCount() {
        // The count includes the null header entries, so a list of one null and three claims
        // yields four rows.
        return reimbursmentListArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null element marks a header row. For example, the list [null, a, b] gives the types 1,
        // 2, 2: one header followed by two data rows.
        if(reimbursmentListArrayList.get(position)==null){
            return VIEW_TYPE_TITLE;
        }else {
            return VIEW_TYPE_DATA;
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Header holders fall through untouched because their layout is static. Values are read at
        // getAdapterPosition(), and the "" + prefix turns numbers or a null getter result into
        // text, so a null result shows as "null".
        if(holder instanceof HolderClaimedDataRow){
            ((HolderClaimedDataRow) holder).reimbursementNoText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getReimbursementID());
            ((HolderClaimedDataRow) holder).fromDateText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getFromDate());
            ((HolderClaimedDataRow) holder).toDateText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getToDate());
            ((HolderClaimedDataRow) holder).generatedDateText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getGeneratedDate());

            ((HolderClaimedDataRow) holder).localConveyanceAppliedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getLocalConveyanceApplied());
            ((HolderClaimedDataRow) holder).travellingAppliedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getTravellingApplied());
            ((HolderClaimedDataRow) holder).foodAppliedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getFoodApplied());
            ((HolderClaimedDataRow) holder).hotelStayAppliedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getHotelStayApplied());

            ((HolderClaimedDataRow) holder).localConveyanceApprovedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getLocalConveyanceApproved());
            ((HolderClaimedDataRow) holder).travellingApprovedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getTravellingApproved());
            ((HolderClaimedDataRow) holder).foodApprovedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getFoodApproved());
            ((HolderClaimedDataRow) holder).hotelStayApprovedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getHotelStayApproved());

            ((HolderClaimedDataRow) holder).totalClaimAppliedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getTotalClaimApplied());
            ((HolderClaimedDataRow) holder).totalClaimApprovedText.setText(""+reimbursmentListArrayList.get(holder.getAdapterPosition()).getTotalClaimApproved());

            ((HolderClaimedDataRow) holder).rowLayout.setOnClickListener(new View.OnClickListener() {
                // A new listener replaces the old one on every bind because the view is recycled.
                // It reads the adapter position at click time, so the reported entry matches the
                // row's current place in the list.
                @Override
                public void onClick(View v) {
                   // A row being removed when clicked has no adapter position and reports nothing.
                   if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                   // Passes the list element at the row's current position, not a copy.
                   reimburseReport.rowClickReport(reimbursmentListArrayList.get(holder.getAdapterPosition()));
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the title value gets the data layout.
        if(viewType==VIEW_TYPE_TITLE){
            // Passing attachToRoot false lets the parent supply layout params while RecyclerView
            // does the attaching itself.
            View view= LayoutInflater.from(context).inflate(R.layout.reimbures_clamed_list_top_row,parent,false);
            return new HolderClaimedTopRow(view);
        }else {
            View view= LayoutInflater.from(context).inflate(R.layout.generated_reimbures_data_row,parent,false);
            return new HolderClaimedDataRow(view);
        }


    }

    /**
     * Looks up each text view once per inflated row, so binding a recycled row does not search the
     * view tree again.
     */
    class HolderClaimedDataRow extends RecyclerView.ViewHolder {

         AppCompatTextView fromDateText=null;
         AppCompatTextView toDateText=null;
        AppCompatTextView generatedDateText=null;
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
            reimbursementNoText=itemView.findViewById(R.id.generated_reimbures_clamed_list_reimbursement_no_id);
            fromDateText=itemView.findViewById(R.id.generated_reimbures_fromdate_id);
            toDateText=itemView.findViewById(R.id.generated_reimbures_todate_id);
            generatedDateText=itemView.findViewById(R.id.generated_reimbures_generated_date_id);
            localConveyanceAppliedText=itemView.findViewById(R.id.generated_reimbures_local_claimed_entered_id);
            travellingAppliedText=itemView.findViewById(R.id.generated_reimbures_travelling_claimed_entered_id);
            foodAppliedText=itemView.findViewById(R.id.generated_reimbures_food_claimed_entered_id);
            hotelStayAppliedText=itemView.findViewById(R.id.generated_reimbures_hotel_claimed_entered_id);
            localConveyanceApprovedText=itemView.findViewById(R.id.generated_reimbures_local_claimed_approved_id);
            travellingApprovedText=itemView.findViewById(R.id.generated_reimbures_travelling_claimed_approved_id);
            foodApprovedText=itemView.findViewById(R.id.generated_reimbures_food_claimed_approved_id);
            hotelStayApprovedText=itemView.findViewById(R.id.generated_reimbures_hotel_claimed_approved_id);
            totalClaimAppliedText=itemView.findViewById(R.id.generated_reimbures_total_claimed_entered_id);
            totalClaimApprovedText=itemView.findViewById(R.id.generated_reimbures_total_claimed_approved_id);
            rowLayout=itemView.findViewById(R.id.generated_reimbures_clames_list_linear_layout);

        }
    }

     /**
      * Needs no fields because onBindViewHolder never writes to header rows.
      */
     class HolderClaimedTopRow extends RecyclerView.ViewHolder {

        public HolderClaimedTopRow(@NonNull View itemView) {
            super(itemView);
        }
    }
}
