/*
 * Shows one row per SyncModel with its name and either a Download button or a Downloaded label,
 * chosen by the model's status flag. Pressing Download checks connectivity, which shows a dialog
 * against the given top view when offline. It then asks the hosting SyncActivity to download the
 * data identified by the model's flag. The list is held by reference, and every row uses a single
 * layout.
 */
package com.jalrera.greentech.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrera.greentech.R;
import com.jalrera.greentech.activities.SyncActivity;
import com.jalrera.greentech.model.SyncModel;
import com.jalrera.greentech.utils.NetworkUtils;

import java.util.ArrayList;

public class DownloadDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SyncModel> configurationModels = null;
    private Context context = null;
    private AppCompatActivity appCompatActivity = null;
    private View viewTopView = null;

    /**
     * context must be a SyncActivity, because the button casts it to that type to start a
     * download.
     */
    public DownloadDataAdapter(ArrayList<SyncModel> configurationModels, Context context, AppCompatActivity appCompatActivity, View viewTopView) {
        this.configurationModels = configurationModels;
        this.context = context;
        this.appCompatActivity = appCompatActivity;
        this.viewTopView = viewTopView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ConfigHolder){
            // Captured as final so that the click listener downloads for the model this row was
            // bound with.
            final SyncModel syncModel = configurationModels.get(holder.getAdapterPosition());
            ConfigHolder configHolder = (ConfigHolder)holder;
            configHolder.nameText.setText(""+syncModel.get_name());
            // A true status means the data is already present: the button is hidden and a fixed
            // Downloaded label is shown, and false reverses this. Both branches set visibility, so
            // a recycled row never keeps the other state.
            if(syncModel.isStatus()){
                configHolder.downloadButton.setVisibility(View.GONE);
                configHolder.fixedText.setVisibility(View.VISIBLE);
                configHolder.fixedText.setText("Downloaded");
            }else{
                configHolder.fixedText.setVisibility(View.GONE);
                configHolder.downloadButton.setVisibility(View.VISIBLE);
                configHolder.downloadButton.setText("Download");

            }

            // Set on every bind. While the button is hidden it cannot be pressed, so only rows not
            // yet downloaded can start a download.
            configHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the connectivity check returns false, no download request is sent.
                    if (NetworkUtils.checkInternetAndOpenDialog(context, appCompatActivity, viewTopView)) {
                        ((SyncActivity) context).OnDataDownload(syncModel.getFlag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return configurationModels.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates sync_row, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.sync_row, parent, false);
        return new ConfigHolder(view);
    }

    /**
     * Caches the name text, status label and download button of one sync_row.
     */
    class ConfigHolder extends RecyclerView.ViewHolder {

        AppCompatTextView nameText = null;
        AppCompatTextView fixedText = null;
        AppCompatButton downloadButton = null;

        private ConfigHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.configuration_row_textview_id);
            downloadButton = itemView.findViewById(R.id.configuration_row_button_id);

            fixedText = itemView.findViewById(R.id.configuration_row_fixed_text_id);
        }
    }

}
