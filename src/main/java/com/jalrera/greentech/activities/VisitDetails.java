/*
 * Shows one recorded visit that the launching intent passes as a parcelable under the key
 * VISIT_MODEL_INTENT, and fills text fields in a layout inflated into the support activity's
 * content area. When the visit has attachments, the comma-separated file names are stored in
 * attachmentUrls. A horizontal RecyclerView then gets a VisitImageAdapter, whose rows load each
 * image over the network with Glide. A row shows a refresh icon when the device is offline or a
 * load fails, and tapping it retries after a connectivity check. Tapping either address field
 * shows its full text in a toast.
 */
package com.jalrera.greentech.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.ServerConnectionUtils;

public class VisitDetails extends SupportActivity implements View.OnClickListener{

    /**
     * Set only when the intent carries the parcelable; otherwise it stays null and no detail field
     * is filled.
     */
    VisitsModel visitModel = null;
    /**
     * Starts empty so getItemCount reports zero until the attachments are split into it. Rows
     * index this array by their adapter position.
     */
    String[] attachmentUrls = new String[0];
    /**
     * Created only when attachments exist; without them the RecyclerView never gets an adapter.
     */
    private VisitImageAdapter travelImageAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout becomes a child of the content container that SupportActivity
        // provides, so super.onCreate must run first for that container and the toolbar to exist.
        RelativeLayout mainView = findViewById(R.id.content_support);
        LayoutInflater layoutInflater = getLayoutInflater();
        layoutInflater.inflate(R.layout.activity_visit_details, mainView);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's up arrow behaves like the back key and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both address views are routed to this activity's onClick, which repeats the address in a
        // toast so a long address can be read in full.
        findViewById(R.id.activity_visit_details_from_loc_address_id).setOnClickListener(this);
        findViewById(R.id.activity_visit_details_visit_loc_address_id).setOnClickListener(this);
        // Without the extra, only the not-found message is shown and every detail field keeps its
        // layout default.
        if(getIntent().getParcelableExtra("VISIT_MODEL_INTENT") != null){
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_not_found_id)).setVisibility(View.GONE);
            visitModel = getIntent().getParcelableExtra("VISIT_MODEL_INTENT");
            getSupportActionBar().setTitle(visitModel.getName()+"'s details");
            // The empty-string prefix turns each value into text, so a null field appears as the
            // word null instead of throwing.
            getSupportActionBar().setSubtitle(""+visitModel.getDate());
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_from_loc_address_id)).setText(""+visitModel.getLstAddress());
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_visit_loc_address_id)).setText(""+visitModel.getCurAddress());
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_customer_name_id)).setText(""+visitModel.getName());
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_complaint_no_id)).setText(""+visitModel.getComplaintNo());
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_travelled_kms_id)).setText(""+visitModel.getKm()+" Kms");
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_result_id)).setText(""+visitModel.getResult());
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_status_id)).setText(""+visitModel.getStatus());
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_remarks_id)).setText(""+visitModel.getRemarks());
            // A null or empty attachment string shows the no-attachments label and leaves the
            // image list without an adapter.
            if(visitModel.getAttachments() != null && !visitModel.getAttachments().isEmpty()){
                ((AppCompatTextView)findViewById(R.id.activity_visit_details_atachment_text_id)).setText("Attachments");
                // Attachments arrive as one comma-separated string, and each piece is a file name
                // appended to the image base URL. For example, "a.jpg,b.jpg" gives two rows, and
                // trailing commas add no rows.
                attachmentUrls = visitModel.getAttachments().split(",");
                setTheInitialPlaceholderImage();
            }else{
                ((AppCompatTextView)findViewById(R.id.activity_visit_details_atachment_text_id)).setText("No Attachments Found");
            }
        }else{
            ((AppCompatTextView)findViewById(R.id.activity_visit_details_not_found_id)).setVisibility(View.VISIBLE);
        }
    }

    private void setTheInitialPlaceholderImage() {
        // The adapter reads attachmentUrls directly, so the split must happen before this call, as
        // it does in onCreate.
        travelImageAdapter = new VisitImageAdapter();
        ((RecyclerView)findViewById(R.id.activity_visit_details_add_image_recycleview)).setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        ((RecyclerView)findViewById(R.id.activity_visit_details_add_image_recycleview)).setAdapter(travelImageAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the two address views register this listener; any other id falls through with no
        // action.
        switch (v.getId()){
            case R.id.activity_visit_details_from_loc_address_id:
                Toast.makeText(this, "From Location: "+((AppCompatTextView)findViewById(R.id.activity_visit_details_from_loc_address_id)).getText(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.activity_visit_details_visit_loc_address_id:
                Toast.makeText(this, "Visit Location: "+((AppCompatTextView)findViewById(R.id.activity_visit_details_visit_loc_address_id)).getText(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Binds one image row per entry in the enclosing activity's attachmentUrls and loads each
     * image from the attachment folder on the server.
     */
    class VisitImageAdapter extends RecyclerView.Adapter<VisitImageAdapter.TravelImageHolder>{

        @NonNull
        @Override
        public TravelImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(VisitDetails.this).inflate(R.layout.fragment_travel_image_row, parent, false);
            return new TravelImageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final TravelImageHolder holder, int position) {
            // The row layout includes a delete icon, which this read-only screen always hides.
            holder.deleteImageView.setVisibility(View.GONE);
            // When the device is offline no request is made: the spinner is hidden and the refresh
            // icon is offered at once.
            if (NetworkUtils.isConnected(VisitDetails.this)) {
                // The file name is taken at the holder's current adapter position, appended to the
                // attachment base address and passed through ServerConnectionUtils.apiUrl. For
                // position 1 with attachments "a.jpg,b.jpg", the requested address ends in b.jpg.
                Glide.with(VisitDetails.this).asBitmap()
                        .load(ServerConnectionUtils.apiUrl("https://accounts.visits.example/images/VisitAttachments/"+attachmentUrls[holder.getAdapterPosition()])).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.imageView.setImageBitmap(resource);
                    }

                    // On failure the refresh icon replaces the spinner so the user can retry that
                    // row.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.refreshImageView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.refreshImageView.setVisibility(View.VISIBLE);
            }
            // The retry listener is set on every bind and replaces any listener left by an earlier
            // row that used this holder.
            holder.refreshImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check is given the clicked view. A false result leaves the row as it is
                    // and sends no request.
                    if (NetworkUtils.checkInternetAndOpenDialog(VisitDetails.this, VisitDetails.this, v)) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        // The retry loads a Drawable rather than a Bitmap and hides the refresh
                        // icon only once the image arrives.
                        Glide.with(VisitDetails.this)
                                .load(ServerConnectionUtils.apiUrl("https://accounts.visits.example/images/VisitAttachments/"+attachmentUrls[holder.getAdapterPosition()])).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.refreshImageView.setVisibility(View.GONE);
                                holder.imageView.setImageDrawable(resource);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return attachmentUrls.length;
        }

        /**
         * Holds a row's image, delete and refresh icons and its progress bar, looked up once when
         * the row is inflated.
         */
        class TravelImageHolder extends RecyclerView.ViewHolder{
            AppCompatImageView imageView = null;
            AppCompatImageView deleteImageView = null;
            AppCompatImageView refreshImageView = null;
            ProgressBar progressBar = null;

            TravelImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.fragment_travel_image_row_imageview_id);
                deleteImageView = itemView.findViewById(R.id.fragment_travel_image_row_delete_imageview);
                progressBar = itemView.findViewById(R.id.fragment_travel_image_row_progressbar_id);
                refreshImageView = itemView.findViewById(R.id.fragment_travel_image_row_refresh_image_id);
            }
        }
    }

}
