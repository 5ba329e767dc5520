/*
 * Lists SyncModel entries, each showing its name and either a "Synced" label or a "Sync" button
 * depending on isStatus. Pressing the button first runs NetworkUtils.checkInternetAndOpenDialog
 * with the context, activity and top view. Only if that returns true does it call OnSyncData on
 * the context with the entry's flag. The context is cast to SyncActivity, so any other context
 * makes a button press throw ClassCastException.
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

public class SyncDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<SyncModel> configurationModels=null;
    private Context context=null;
    private AppCompatActivity appCompatActivity=null;
    private View viewTopView=null;

    public SyncDataAdapter(ArrayList<SyncModel> configurationModels, Context context,AppCompatActivity appCompatActivity,View viewTopView) {
        this.configurationModels = configurationModels;
        this.context = context;
        this.appCompatActivity=appCompatActivity;
        this.viewTopView=viewTopView;
    }

    @Override
    public int getItemCount() {
        return configurationModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof ConfigHolder){

            // The entry is captured when the row is bound, and the click listener uses this
            // captured entry rather than rereading the position at click time.
            final SyncModel syncModel=configurationModels.get(holder.getAdapterPosition());
            ((ConfigHolder) holder).nameText.setText(""+syncModel.get_name());

            // Both views get an explicit visibility in each branch because a recycled row may
            // still show the opposite state.
            if(syncModel.isStatus()){

                ((ConfigHolder) holder).syncButton.setVisibility(View.GONE);
                ((ConfigHolder) holder).syncedText.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).syncedText.setText("Synced");



            }else {

                ((ConfigHolder) holder).syncedText.setVisibility(View.GONE);
                ((ConfigHolder) holder).syncButton.setVisibility(View.VISIBLE);
                ((ConfigHolder) holder).syncButton.setText("Sync");

            }

            ((ConfigHolder) holder).syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The sync request goes out only when the connectivity check returns true;
                    // otherwise the click does nothing further here.
                    if(NetworkUtils.checkInternetAndOpenDialog(context,appCompatActivity,viewTopView)) {
                        ((SyncActivity) context).OnSyncData(syncModel.getFlag());
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every entry uses the same row layout, so viewType is ignored.
        final View view= LayoutInflater.from(context).inflate(R.layout.sync_row,parent,false);
        return new ConfigHolder(view);
    }

    class ConfigHolder extends RecyclerView.ViewHolder {

         AppCompatTextView nameText=null;
         AppCompatTextView syncedText=null;

         AppCompatButton syncButton=null;

        /**
         * Private, but still reachable from onCreateViewHolder because the holder is an inner
         * class of this adapter.
         */
        private ConfigHolder(@NonNull View itemView) {
            super(itemView);

            nameText=itemView.findViewById(R.id.configuration_row_textview_id);
            syncButton=itemView.findViewById(R.id.configuration_row_button_id);
            syncedText=itemView.findViewById(R.id.configuration_row_fixed_text_id);

        }
    }
}
