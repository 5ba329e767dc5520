/*
 * Feeds a RecyclerView list of visits, where a null entry becomes a header row and every other
 * entry a clickable data row showing name, distance and status. getItemViewType reads the list to
 * pick the row type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills only data holders and wires a click that passes the current visit to the
 * fragment's visitClick. The list is held by reference and read on every call, so changes to it
 * need the usual RecyclerView notify calls to keep rows in step.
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
import com.jalrera.greentech.fragments.VisitsFragment;
import com.jalrera.greentech.model.VisitsModel;

import java.util.ArrayList;

public class VisitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context = null;
    private ArrayList<VisitsModel> visitsModelArrayList = null;
    private VisitsFragment visitsFragment = null;
    private AppCompatActivity appCompatActivity = null;
    private View viewTop = null;
    /**
     * The two type values only need to differ; onCreateViewHolder compares the incoming type
     * against the title value alone.
     */
    private int VIEW_TYPE_TITLE = 1;
    private int VIEW_TYPE_DATA = 2;

    public VisitAdapter(Context context, ArrayList<VisitsModel> visitsModelArrayList, VisitsFragment visitsFragment, AppCompatActivity appCompatActivity, View viewTop) {
        this.context = context;
        this.visitsModelArrayList = visitsModelArrayList;
        this.visitsFragment = visitsFragment;
        this.appCompatActivity = appCompatActivity;
        this.viewTop = viewTop;
    }

    @Override
    public int getItemCount() {
        // The count includes the null title entries, so each header takes up one adapter position.
        return visitsModelArrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry in the list stands for the title row
        if (visitsModelArrayList.get(position) == null) {
            return VIEW_TYPE_TITLE;
        } else {
            return VIEW_TYPE_DATA;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Title holders get no binding here and keep whatever their inflated layout shows.
        if (holder instanceof HolderMeetingDataRow) {
            HolderMeetingDataRow holderMeetingDataRow = (HolderMeetingDataRow) holder;
            // Concatenating with an empty string turns a null name into the text "null" rather
            // than passing null to setText.
            holderMeetingDataRow.nameText.setText("" + visitsModelArrayList.get(holder.getAdapterPosition()).getName());
            // The unit is appended with no space, so a distance of 12 shows as "12Km".
            holderMeetingDataRow.kmText.setText(visitsModelArrayList.get(holder.getAdapterPosition()).getKm() + "Km");
            holderMeetingDataRow.statusText.setText("" + visitsModelArrayList.get(holder.getAdapterPosition()).getStatus());
            holderMeetingDataRow.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so the
                    // click reports the row the holder shows now; a row being removed has none.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    visitsFragment.visitClick(visitsModelArrayList.get(holder.getAdapterPosition()));
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the title value falls through to a data row.
        if (viewType == VIEW_TYPE_TITLE) {
            // Passing the parent with false gives the row the parent's layout parameters while
            // leaving the attaching to RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.meeting_list_top_row, parent, false);
            return new HolderMeetingTopRow(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.meeting_list_data_row, parent, false);
            return new HolderMeetingDataRow(view);
        }
    }



    /**
     * Looks up the row's views once per inflated row, so rebinding a recycled holder only sets
     * text and the listener.
     */
    class HolderMeetingDataRow extends RecyclerView.ViewHolder {
        AppCompatTextView nameText = null;
        AppCompatTextView statusText = null;
        AppCompatTextView kmText = null;
        LinearLayoutCompat rowLayout = null;

        public HolderMeetingDataRow(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.visit_list_data_row_name_id);
            statusText = itemView.findViewById(R.id.visit_list_data_row_status_id);
            kmText = itemView.findViewById(R.id.visit_list_data_row_km_id);
            rowLayout = itemView.findViewById(R.id.visit_list_linear_layout);
        }
    }


    /**
     * Holds only its view, since nothing in the header is bound per position.
     */
    class HolderMeetingTopRow extends RecyclerView.ViewHolder {

        HolderMeetingTopRow(@NonNull View itemView) {
            super(itemView);
        }
    }
}
