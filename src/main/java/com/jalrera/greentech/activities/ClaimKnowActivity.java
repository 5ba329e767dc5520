/*
 * Shows the travel claim for one visit and posts it to the claims API. The visit model comes from
 * the intent. Its distance times its base fare gives the starting amount and total, and typing
 * other expenses recomputes the total. One bill image can be picked from the gallery or camera;
 * Glide loads it, it is resized, turned into base64 and kept in travelImageModels, which
 * TravelImageAdapter displays. On save, PostClaimDataToServer reads the views and that list on the
 * UI thread, sends a form-encoded POST in the background and closes the screen when the server
 * reports success. The progress dialog is one shared field, opened by image results and posting
 * and closed when those finish or in onStop.
 */
package com.jalrera.greentech.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.SupportActivity;
import com.jalrera.greentech.model.ClaimTravelImageModel;
import com.jalrera.greentech.model.ClaimsVisitDetailsDataModel;
import com.jalrera.greentech.utils.ImageUtility;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PermissionUtils;
import com.jalrera.greentech.utils.PreferenceUtils;
import com.jalrera.greentech.utils.ServerConnectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's views are inflated into the container that SupportActivity provides, so the toolbar
 * and the content_support layout come from the superclass.
 */
public class ClaimKnowActivity extends SupportActivity {

    //Fields
    private LinkedList<ClaimTravelImageModel> travelImageModels = new LinkedList<>();
    /**
     * Created in setTheInitialPlaceholderImage, which onCreate always calls, so
     * addattachmentImageToLinkedList can notify it without a null check.
     */
    private TravelImageAdapter travelImageAdapter = null;
    /**
     * Request code that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private final int SELECT_FILE = 20;
    private final int REQUEST_CAMERA = 21;
    /**
     * Set by openCamera before the camera is launched; the camera writes the photo to this uri,
     * and onCaptureImageResult loads it from here rather than from the result intent.
     */
    private Uri uriCachedBuffer = null;
    /**
     * Supplied by the caller under the extra "ClaimsVisitDetailsDataModel"; the title, fare and
     * every posted location and travel field are read from it, so onCreate needs it to be present.
     */
    private ClaimsVisitDetailsDataModel claimsVisitDetailsDataModel=null;
    /**
     * Kept so onStop can cancel a post that is still pending or running.
     */
    private PostClaimDataToServer postClaimDataToServer=null;
    /**
     * The one loading dialog; null means none exists, and dismissProgressDialog resets it so the
     * next show builds a fresh dialog.
     */
    private Dialog dialog = null;


    //Overridden Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The claim layout is inflated into the superclass's content container instead of being
         // set with setContentView.
         RelativeLayout relativeLayout = findViewById(R.id.content_support);
        getLayoutInflater().inflate(R.layout.activity_claim_know, relativeLayout);
        // The toolbar title is whatever action string the launching intent carried.
        getSupportActionBar().setTitle(getIntent().getAction());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Getting Intent Data
        claimsVisitDetailsDataModel= getIntent().getParcelableExtra("ClaimsVisitDetailsDataModel");

        //Setting CompanyName

        if (claimsVisitDetailsDataModel.getCompanyName()!=null)
        {
            ((AppCompatTextView) findViewById(R.id.activity_claim_know_company_name_id)).setText("" + claimsVisitDetailsDataModel.getCompanyName());

        }else{
            ((AppCompatTextView) findViewById(R.id.activity_claim_know_company_name_id)).setText("Check out" );

        }

        //Setting Date
        System.out.println("jjjjjjjjjjjjjjj-----A------------"+new Gson().toJson(claimsVisitDetailsDataModel));
        System.out.println("jjjjjjjjjjjjjjj------B-----------"+getIntent().getStringExtra("date"));


        ((AppCompatTextView) findViewById(R.id.activity_claim_know_date_id)).setText(""+getIntent().getStringExtra("date"));


        //Setting Distance Travelled
        ((AppCompatTextView) findViewById(R.id.activity_claim_know_kms_id)).setText(""+claimsVisitDetailsDataModel.getDistanceTravelled() +" kms");


        //Setting Fare amount

        double fareKilometer =Double.valueOf(claimsVisitDetailsDataModel.getDistanceTravelled().trim());
        // Fare is distance in km times the base fare, rounded half up to one decimal; for example
        // "3.33" km at 7.0 gives 23.31, shown as 23.3. The distance string is trimmed before
        // parsing, so surrounding spaces are accepted. Both the amount and total fields start at
        // this value.
        BigDecimal baseFare =new BigDecimal(fareKilometer*claimsVisitDetailsDataModel.getBaseFare()).setScale(1, BigDecimal.ROUND_HALF_UP);
        ((AppCompatEditText) findViewById(R.id.activity_claim_know_amount_editetxt_id)).setText(String.valueOf(baseFare));
        ((AppCompatEditText) findViewById(R.id.activity_claim_know_total_editetxt_id)).setText(String.valueOf(baseFare));


        //Setting total Amount
        ((AppCompatEditText) findViewById(R.id.activity_claim_know_other_editetxt_id)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field or a lone "." cannot be parsed as a number, so both fall back to
                // showing the base fare as the total.
                if(!s.toString().isEmpty()) {
                    if (!s.toString().equals("") && !s.toString().equals(".")) {
                        // The field is read again instead of using s, but both hold the same text;
                        // for example "50" with a base fare of 100.0 shows 150.0.
                        Double other = Double.parseDouble(((AppCompatEditText) findViewById(R.id.activity_claim_know_other_editetxt_id)).getText().toString());
                        Double base = Double.parseDouble(baseFare.toString());
                        Double total = other + base;

                        ((AppCompatEditText) findViewById(R.id.activity_claim_know_total_editetxt_id)).setText(String.valueOf(total));
                    } else {
                        ((AppCompatEditText) findViewById(R.id.activity_claim_know_total_editetxt_id)).setText("" +String.valueOf(baseFare));

                    }
                }else{
                    ((AppCompatEditText) findViewById(R.id.activity_claim_know_total_editetxt_id)).setText("" +String.valueOf(baseFare));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //Setting Save button
        findViewById(R.id.activity_claim_save_button_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Posting happens only when the check-in helper and then the connectivity helper
                // both return true; otherwise nothing is sent.
                if (PreferenceUtils.getIsUserCheckedInManually(ClaimKnowActivity.this, true, ClaimKnowActivity.this, findViewById(R.id.activity_claim_know_scrool_view_id), getString(R.string.please_check_in), getString(R.string.checkin_button_name))) {


                    //Checking for the internet connectivity
                    if (NetworkUtils.checkInternetAndOpenDialog(ClaimKnowActivity.this, ClaimKnowActivity.this, findViewById(R.id.activity_claim_know_scrool_view_id))) {
                        // A new task is built on every click, because an AsyncTask instance can be
                        // executed only once.
                        postClaimDataToServer = new PostClaimDataToServer();
                        postClaimDataToServer.execute();

                    }
                }
            }
        });
        // Seeds the image strip with its add-image tile.
        setTheInitialPlaceholderImage();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return nothing and leave no dialog behind. For accepted ones the dialog
        // stays up until Glide delivers the bitmap and addattachmentImageToLinkedList dismisses
        // it.
        if (resultCode == RESULT_OK) {
            showProgressDialog();
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);

            // The camera result intent is ignored; the photo is read from the uri prepared in
            // openCamera.
            if (requestCode == REQUEST_CAMERA)
            {
               onCaptureImageResult(data);
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (postClaimDataToServer!=null) {
            // A cancelled AsyncTask does not call onPostExecute, so a stopped screen is not
            // finished or toasted by a late server reply.
            if (postClaimDataToServer.getStatus() == AsyncTask.Status.RUNNING || postClaimDataToServer.getStatus() == AsyncTask.Status.PENDING) {
                postClaimDataToServer.cancel(true);
            }

        }
        // Also clears the dialog field, so a later show creates a new dialog.
        dismissProgressDialog();


    }
    // Methods
    private void selectUploadImage() {
        // A two-button chooser: the positive button opens the gallery and the negative button
        // opens the camera, each only after its permission check passes.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Upload bills");
        dialogBuilder.setMessage("Select source");
        dialogBuilder.setPositiveButton("Gallary", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Gallery access needs storage permission alone; the camera path checks camera and
                // storage together.
                if (PermissionUtils.checkStoragePermission(ClaimKnowActivity.this))
                    openGalary();
                else
                    PermissionUtils.openPermissionDialog(ClaimKnowActivity.this, "Please grant storage permission");
            }
        });
        dialogBuilder.setNegativeButton("Camera", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (PermissionUtils.checkCameraPermissionAndStoragePermission(ClaimKnowActivity.this))
                    openCamera();
                else
                    PermissionUtils.openPermissionDialog(ClaimKnowActivity.this, "Please grant storage permission");
            }
        });
        dialogBuilder.create().show();
    }

    private void setTheInitialPlaceholderImage() {
        // The list always ends with one entry flagged as the add-image tile, with no base64 or
        // bitmap; real images are inserted before it.
        travelImageModels.clear();
        travelImageModels.add(new ClaimTravelImageModel(null, null, true));
        // Laid out as a horizontal strip.
        travelImageAdapter = new TravelImageAdapter();
        ((RecyclerView) findViewById(R.id.activity_claim_know_recycleview_id)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewById(R.id.activity_claim_know_recycleview_id)).setAdapter(travelImageAdapter);
    }

    private void loadImageFromUri(Uri uri) {
        // Glide decodes asynchronously and calls back on the main thread, so the list and adapter
        // are changed on the UI thread.
        Glide.with(this).asBitmap().load(uri).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    // The bitmap is shrunk by ImageUtility.getResizedBitmap with 400 before it is
                    // encoded and stored.
                    resource =ImageUtility.getResizedBitmap(resource,400);

                    addattachmentImageToLinkedList(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                dismissProgressDialog();
            }
        });
    }

    private void onCaptureImageResult(Intent data) {

        loadImageFromUri(uriCachedBuffer);
    }

    private void onSelectFromGalleryResult(Intent data) {
        // The gallery returns the chosen image's uri in the result intent's data.
        Uri uri = data.getData();
        loadImageFromUri(uri);
    }

    private void addattachmentImageToLinkedList(Bitmap bitmap) {
        // Encoded once when the image is added, so posting only joins strings that are already
        // stored.
        final String imageBase64String = ImageUtility.convertImageToBase64(bitmap, this);
        // addFirst keeps the add-image tile last; with one photo the list is [photo, tile].
        travelImageModels.addFirst(new ClaimTravelImageModel(imageBase64String, bitmap, false));
        travelImageAdapter.notifyDataSetChanged();
        // Closes the dialog that onActivityResult opened for this image.
        dismissProgressDialog();
    }

    private void openCamera() {
        uriCachedBuffer = null;
        // The current time in whole seconds names the cache file the camera will write to.
        long timeStamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        uriCachedBuffer = ImageUtility.saveImageInCachaFolder("" + timeStamp, this);
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The grant flags let the camera app write to and read the cache uri passed as
        // EXTRA_OUTPUT.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriCachedBuffer);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    private void openGalary() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select file"), SELECT_FILE);
    }

    /**
     * Creates the non-cancelable dialog with a transparent background on first use and reuses it
     * after that; a second call while it is showing does nothing.
     */
    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loaging_layout);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * Nulling the field after dismissal means the next showProgressDialog builds a new dialog.
     */
    public void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }


    /**
     * onPreExecute copies everything from the views and the image list into these fields on the UI
     * thread. doInBackground only reads those fields and the visit model to build the request, and
     * onPostExecute handles the reply back on the UI thread.
     */
    class PostClaimDataToServer extends AsyncTask {
    String userId =null;
    String  meetingId =null;
    String  attachment ="";
    String  otherExpenses =null;
    String amount =null;
    String remarks ="";



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
            userId = PreferenceUtils.getUserIdFromThePreference(ClaimKnowActivity.this);
            meetingId = claimsVisitDetailsDataModel.getMeetingID();

            // More than one entry means at least one real image besides the add-image tile. With
            // only the tile, attachment stays "".
            if (travelImageModels.size() > 1) {
                ArrayList<ClaimTravelImageModel> imageModels = new ArrayList<>();
                for (int i = 0; i < travelImageModels.size(); i++) {
                    if (!travelImageModels.get(i).isAddImageButton())
                        imageModels.add(travelImageModels.get(i));
                }

                for (int i = 0; i < imageModels.size(); i++) {
                    // The base64 strings are joined with commas, the first one starting the
                    // string; images "A" and "B" give "A,B".
                    if (imageModels.size() == 1 || attachment.isEmpty()) {
                        attachment =imageModels.get(i).get_b64String();

                    } else {
                        attachment =attachment + "," + imageModels.get(i).get_b64String();
                    }
                }
            }

            otherExpenses= ((AppCompatEditText) findViewById(R.id.activity_claim_know_other_editetxt_id)).getText().toString();
            amount= ((AppCompatEditText) findViewById(R.id.activity_claim_know_total_editetxt_id)).getText().toString();

            // Remarks stay "" when the field is blank.
            if (!((AppCompatEditText) findViewById(R.id.activity_claim_know_remark_editetxt_id)).getText().toString().isEmpty())
            {
                remarks=((AppCompatEditText) findViewById(R.id.activity_claim_know_remark_editetxt_id)).getText().toString();
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // The map keys are the form field names sent to the claims API.
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("UserId",userId);
            hashMap.put("MeetingID",meetingId);
            hashMap.put("Attachment",attachment);
            hashMap.put("OtherExpenses",otherExpenses);
            hashMap.put("Amount",amount);
            hashMap.put("Remarks",remarks);
            hashMap.put("StartLatitude",claimsVisitDetailsDataModel.getStartLatitude());
            hashMap.put("StartLongitude",claimsVisitDetailsDataModel.getStartLongitude());
            hashMap.put("EndLatitude",claimsVisitDetailsDataModel.getEndLatitude());
            hashMap.put("EndLongitude",claimsVisitDetailsDataModel.getEndLongitude());
            hashMap.put("StartLocation",claimsVisitDetailsDataModel.getStartLocation());
            hashMap.put("EndLocation",claimsVisitDetailsDataModel.getEndLocation());
            hashMap.put("DistanceTravelled",claimsVisitDetailsDataModel.getDistanceTravelled());
            hashMap.put("OnDate",claimsVisitDetailsDataModel.getOnDate());
            hashMap.put("ModeOfTravel",claimsVisitDetailsDataModel.getModeOfTravel());
            // Numeric model values are sent as their String.valueOf text.
            hashMap.put("MotID",String.valueOf(claimsVisitDetailsDataModel.getMotID()));
            hashMap.put("MotBaseFare",String.valueOf(claimsVisitDetailsDataModel.getBaseFare()));

            System.out.println("yyyyyyyyyyyyy-------PostClaimDataToServer--doInBackground---------"+hashMap.toString());

            // The result is the response body, or "" on any failure, and is passed to
            // onPostExecute.
            return ServerConnectionUtils.performPostCall("https://accounts.claims.example/api/PostAddClaims/",hashMap);

                }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            dismissProgressDialog();
            System.out.println("yyyyyyyyyyyyy-------PostClaimDataToServer-----------"+o);

            JSONObject resultJson=null;
            try {
                // An empty or non-JSON reply throws JSONException, which is caught and shown as
                // the server not responding. Only "Success" equal to 1 shows the server's "Msg"
                // and finishes; any other value leaves the screen as it is.
                resultJson=new JSONObject(String.valueOf(o));
                if (resultJson.getInt("Success") == 1) {
                    Toast.makeText(ClaimKnowActivity.this, ""+resultJson.getString("Msg"), Toast.LENGTH_SHORT).show();
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ClaimKnowActivity.this, getString(R.string.ServerNotresponding), Toast.LENGTH_SHORT).show();
            }

        }
    }
    //Inner Classes
    class TravelImageAdapter extends RecyclerView.Adapter<TravelImageAdapter.TravelImageHolder> {


        @Override
        public TravelImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(ClaimKnowActivity.this).inflate(R.layout.fragment_meetst_image_row, parent, false);
            return new TravelImageHolder(row);
        }

        @Override
        public void onBindViewHolder(final TravelImageHolder holder, int position) {
            // The holder's current adapter position is used to look up the model, both here and in
            // the click handlers.
            if (travelImageModels.get(holder.getAdapterPosition()).isAddImageButton())
            {
                // The add-image tile shows the add icon and has no delete control, so it can never
                // be removed.
                holder.deleteImageView.setVisibility(View.GONE);
                holder.imageView.setImageDrawable(ContextCompat.getDrawable(ClaimKnowActivity.this,R.drawable.ic_add_image));

            }
            else
            {
                holder.deleteImageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageBitmap(travelImageModels.get(holder.getAdapterPosition()).getBitmap());
            }


            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (travelImageModels.get(holder.getAdapterPosition()).isAddImageButton()) {
                        // A list size below 2 means only the tile is present, which limits a claim
                        // to one attached image.
                        if (travelImageModels.size() < 2) {
                            selectUploadImage();

                        } else {
                            Toast.makeText(ClaimKnowActivity.this, "Max image upload is 1", Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            });

            holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Removes the image at the holder's current position and redraws the whole strip,
                // leaving only the tile.
                travelImageModels.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                }
            });

            // Captions in the shared row layout are never used here.
            holder.captionView.setVisibility(View.GONE);



        }

        @Override
        public int getItemCount() {
            // The count includes the add-image tile.
            return travelImageModels.size();
        }

        class TravelImageHolder extends RecyclerView.ViewHolder {
            AppCompatImageView imageView = null;
            AppCompatImageView deleteImageView = null;
            AppCompatTextView captionView = null;

            /**
             * Looks up the row's image, delete and caption views once, so binding does not search
             * the row again.
             */
            TravelImageHolder(final View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.fragment_travel_image_row_imageview_id);
                deleteImageView = itemView.findViewById(R.id.fragment_travel_image_row_delete_imageview);
                captionView = itemView.findViewById(R.id.fragment_travel_image_row_image_caption_id);
            }
        }
    }
}
