/*
 * Runs the mobile-number login. The server is first asked whether the entered number belongs to a
 * known user, and on a positive answer Firebase phone authentication is started to send an OTP.
 * Once the code is sent, a VerifyOTPfrag fragment receives the verification id and the number; a
 * code that Firebase retrieves automatically is signed in here directly. After a successful
 * Firebase sign-in, a messaging token is ensured in preferences and a login request carrying
 * device, battery and root details is posted. Its reply is saved to preferences and decides
 * between the main screen and the end-of-subscription screen. One progress dialog is shared across
 * these asynchronous steps, and the lifecycle callbacks cancel pending calls and dismiss dialogs.
 */
package com.jalrera.greentech.uservalidating;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jalrera.greentech.R;
import com.jalrera.greentech.basicactivities.NavigationActivity;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;
import com.jalrera.greentech.utils.RootUtil;
import com.varshavikshith.utilsfunctions.SupportEmailForm;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReqForMobileNo extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both pending Retrofit calls are kept in fields so that onStop can cancel them; their
     * onFailure handlers return early when the call was cancelled, so no dialog opens on a stopped
     * screen.
     */
    private Call<ResponseBody> callCheckUserPresentOrNot = null;
    private Call<ResponseBody> callLoginAfterOtpHasVerified = null;
    /**
     * The one progress dialog that every step shows and hides. It is null whenever it has been
     * dismissed, so the next showProgressDialog builds a fresh one.
     */
    private Dialog dialogProgress = null;
    private AlertDialog.Builder autoStartBuilder;
    AlertDialog alertDialog;

    /**
     * Filled in by onCodeSent when Firebase reports that the SMS code has gone out.
     */
    public String mVerificationId = null;
    public PhoneAuthProvider.ForceResendingToken mResendToken = null;

    private PhoneAuthCredential credential = null;
    /**
     * Receives Firebase phone-verification events for the request started in trigerFireBaseOTP.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks onVerificationStateChangedCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            // The progress dialog shown by trigerFireBaseOTP is closed here, because from this
            // point the user has to type the code.
            dismissProgressDialog();
            mVerificationId = verificationId;
            mResendToken = token;

            // The verification id and the typed number travel to VerifyOTPfrag as fragment
            // arguments. The fragment replaces the screen content without a back-stack entry, so
            // Back does not return to the number form.
            final Bundle bundle = new Bundle();
            bundle.putString("mVerificationId",mVerificationId);
            bundle.putString("mobno",((AppCompatEditText)findViewById(R.id.activity_req_for_mobile_no_editext_id)).getText().toString());
            attachFragment(new VerifyOTPfrag(),false,"Verify OTP",bundle);
            Toast.makeText(ReqForMobileNo.this,"A verification code has been sent to your mobile no.",Toast.LENGTH_LONG).show();
        }

        // Called when Firebase verifies the number without the user typing anything. The progress
        // dialog stays up, because the sign-in and login steps close it on their failure or reply
        // paths.
        @Override
        public void onVerificationCompleted(PhoneAuthCredential cred) {
            final String theCode = cred.getSmsCode();
            signInWithPhoneAuthCredential(cred,"",theCode);
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // On failure the dialog is closed and the Firebase message is shown briefly, leaving
            // the user on the number form to try again.
            dismissProgressDialog();
            System.out.println("aaaaaaaaaaaaa----------"+e.getMessage());
            System.out.println("aaaaaaaaaaaaa----------"+e.getLocalizedMessage());
            Toast.makeText(ReqForMobileNo.this,""+e.getMessage(),Toast.LENGTH_SHORT)
                    .show();
        }
    };
    /**
     * Device details sent with the login request. They stay "NA" until getDeviceBatteryStatus
     * fills them in onCreate.
     */
    public  String tempBatteryTech ="NA";
    public  String tempBatteryHealth ="NA";
    public  String tempTotalBatteryCapacity ="NA";
    public  String tempIsDeviceRooted ="NA";



    /**
     * Swaps the given fragment into req_for_mobile_content_base, tagged with TAG. A null bundle
     * leaves the fragment's arguments as they are, and the transaction joins the back stack only
     * when isAddToBackStack is true.
     */
    private void attachFragment(Fragment fragmentClass, boolean isAddToBackStack, String TAG, Bundle forbundles){
        if(forbundles!=null){
            fragmentClass.setArguments(forbundles);
        }
        FragmentTransaction _frgTraction = getSupportFragmentManager().beginTransaction();
        _frgTraction.replace(R.id.req_for_mobile_content_base, fragmentClass,TAG);
        if(isAddToBackStack) {
            _frgTraction.addToBackStack(TAG);
        }
        _frgTraction.commit();
    }

    /**
     * Prompts the user to allow auto start. The built dialog is kept in alertDialog so that
     * onPause, onStop and onDestroy can dismiss it.
     */
    private void autoStartDialog(){

        autoStartBuilder =  new AlertDialog.Builder(this)
                .setTitle("Alert!!")
                .setMessage("Dear user, Please enable Autostart for "+getString(R.string.app_name)+" , Skip if already enabled.")
                .setCancelable(true)
                .setPositiveButton("enable", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        try {
                            // Opens the system app-details settings page for this package. If no
                            // activity can handle the intent, the exception is caught and the user
                            // is told to enable it by hand.
                            final Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package",ReqForMobileNo.this.getPackageName(), null));
                            startActivity(intent);
                        }catch (Exception ex){
                            Toast.makeText(ReqForMobileNo.this,"Unable to auto start...Goto App settings enable it.", Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton("skip", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        alertDialog =autoStartBuilder.create();
        alertDialog.show();
    }

    /**
     * Asks the server whether the typed number belongs to a registered user, sending the number
     * and the fixed "+91" code as separate values. The error suffixes tell the outcomes apart: 2
     * is an unreadable body, 3 is a non-success HTTP status and 4 is a network failure.
     */
    private void checkUserIsPresentOrNot(){
        showProgressDialog();
        final String CountaryCode ="+91";
        callCheckUserPresentOrNot = ApiUtils.getAPIService("https://accounts.example/api/employee/PostCheckValidUser/")
                .postReqToCheckUserIsPresentOrNot(
                        ((AppCompatEditText)findViewById(R.id.activity_req_for_mobile_no_editext_id)).getText().toString(),
                        CountaryCode
                );
        callCheckUserPresentOrNot.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        // A Success value of 1 moves straight on to the Firebase OTP. The progress
                        // dialog is left open, because showProgressDialog reuses it while it is
                        // still showing.
                        if(jsonObject.getInt("Success")==1){
                            trigerFireBaseOTP();
                        }else{
                            dismissProgressDialog();
                            // Any other Success value means the server refused the number, and its
                            // own Msg text is shown to the user.
                            CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.alert),jsonObject.getString("Msg"),false,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));
                        }
                    } catch (JSONException | IOException e) {
                        dismissProgressDialog();
                        CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.internalError),getString(R.string.justErrorCode)+" 2",false,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));
                    }
                }else{
                    dismissProgressDialog();
                    CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.internalError),getString(R.string.justErrorCode)+" 3",false,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) return;
                dismissProgressDialog();
                CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.noInternetAlert),getString(R.string.noInternetMessage)+" 4",true,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));

            }
        });
    }



    /**
     * Dismisses the dialog only if it is showing, then drops the reference. Repeated calls, such
     * as onPause followed by onStop, do nothing further.
     */
    public void dismissProgressDialog() {
        if (dialogProgress != null) {
            if (dialogProgress.isShowing()) {
                dialogProgress.dismiss();
            }
            dialogProgress = null;
        }
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver. This returns the last
     * ACTION_BATTERY_CHANGED intent without keeping a receiver registered.
     */
    public void getDeviceBatteryStatus() {


        Intent receiver = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        tempBatteryTech = receiver.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // When the intent has no health extra, -1 is passed on, and getHealthString maps it to
        // "Unknown".
        int health = receiver.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        tempBatteryHealth = getHealthString(health);
        tempTotalBatteryCapacity = CommonFunc.getTotalBatteryCapacity(ReqForMobileNo.this);
        tempIsDeviceRooted = RootUtil.isDeviceRooted() ? "Yes" : "No";

    }
    /**
     * Maps a BatteryManager health code to a label. Codes not listed here, for example -1 or the
     * cold and unknown constants, fall through to "Unknown".
     */
    private String getHealthString(int health) {

        String healthString = "Unknown";
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthString = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthString = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthString = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthString = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthString = "Failure";
                break;
            }
        return healthString;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_req_for_mobile_no);
        // Battery and root details are gathered before any login request can be built, since the
        // request reads the temp fields.
        getDeviceBatteryStatus();
        ((AppCompatButton)findViewById(R.id.activity_req_for_mobile_no_generate_otp_button_id)).setOnClickListener(this);
        findViewById(R.id.activity_req_for_mobile_no_screen_share_indicator).setOnClickListener(this);
        ((AppCompatEditText)findViewById(R.id.activity_req_for_country_code)).setText("+91");

        // The auto-start prompt appears on every creation of this activity. Any failure while
        // building or showing it is only logged, so the login form still loads.
        try{
            autoStartDialog();
        }catch (Exception ex){
            ex.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // The support button opens SupportEmailForm with a subject made of a fixed prefix and
            // a random number, plus a message body holding the app version name and version code.
            case R.id.activity_req_for_mobile_no_screen_share_indicator:
                Intent intentCalenderService = new Intent(this,SupportEmailForm.class);
                intentCalenderService.putExtra("SUBJECT", "TRV_RTMG_"+CommonFunc.generateRamdomNoForAlaram()+" ");
                intentCalenderService.putExtra("MESSAGE", "Fieldtrack Northwind App Not Login \n version Name:-"+CommonFunc.getTheCUrrentAppVersionOfTheDevice(this)+"\n App Version Code:-"+CommonFunc.getCurrentAppVersionCode(this)+"\n \n");
                startActivity(intentCalenderService);
                break;
            case  R.id.activity_req_for_mobile_no_generate_otp_button_id :
                    // The OTP button checks, in order, that Google Play services are available,
                    // that the number is not empty, that there is an internet connection and that
                    // a SIM card is present. The server check runs only when all four pass; an
                    // empty number puts an error on the field.
                    if(CommonFunc.isGooglePlayServicesAvailable(this)) {
                        if (((AppCompatEditText) findViewById(R.id.activity_req_for_mobile_no_editext_id)).getText().toString().isEmpty()) {
                            ((AppCompatEditText) findViewById(R.id.activity_req_for_mobile_no_editext_id)).setError("Please enter mobile no");
                        } else {
                            if (NetworkUtils.checkInternetAndOpenDialog(this, this, findViewById(R.id.req_for_mobile_content_base))) {
                                if(!CommonFunc.formTheSimInfoString(this).equals("NO_SIM_CARD")) {
                                    checkUserIsPresentOrNot();
                                }else{
                                    CommonFunc.commonDialog(this,getString(R.string.alert),"Without sim card you can not access Fieldtrack",false,this,findViewById(R.id.req_for_mobile_content_base));
                                }
                            }
                        }
                    }
                break;
        }
    }


    /**
     * Reuses the current dialog when one exists, so calls made mid-flow keep a single window. It
     * cannot be cancelled by the user, and only dismissProgressDialog closes it.
     */
    public void showProgressDialog() {
        if (dialogProgress == null) {
            dialogProgress = new Dialog(this);
        }
        dialogProgress.setCancelable(false);
        dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogProgress.setContentView(R.layout.loaging_layout);
        if (!dialogProgress.isShowing()) {
            dialogProgress.show();
        }
    }

    /**
     * Checks the network again before asking Firebase to send a code to "+91" plus the typed
     * number. The 30-second timeout bounds automatic SMS retrieval, and passing this activity ties
     * the callbacks to its lifecycle.
     */
    public void trigerFireBaseOTP(){
        if(NetworkUtils.checkInternetAndOpenDialog(this,this,findViewById(R.id.req_for_mobile_content_base))){
            showProgressDialog();
            PhoneAuthProvider.getInstance().verifyPhoneNumber("+91"+((AppCompatEditText)findViewById(R.id.activity_req_for_mobile_no_editext_id)).getText().toString(),30,TimeUnit.SECONDS,this,onVerificationStateChangedCallbacks);
        }
    }


    /**
     * Signs in to Firebase with the credential, then makes sure a messaging token is stored before
     * reqForLoginAfterOTPMatched runs. The login request reads that token back from preferences.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential,String _name,String theCode) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // An empty stored token means none has been saved yet, so one is fetched from
                    // FirebaseInstanceId. The login request goes out only if saving the token
                    // reports true.
                    if (PreferenceUtils.getFirebaseTokenFromTheSharedPreference(ReqForMobileNo.this).equals("")) {
                        FirebaseInstanceId.getInstance().getInstanceId()
                                .addOnSuccessListener(ReqForMobileNo.this, new OnSuccessListener<InstanceIdResult>() {
                                    @Override
                                    public void onSuccess(InstanceIdResult instanceIdResult) {
                                        String newToken = instanceIdResult.getToken();
                                        if (PreferenceUtils.addFirebaseTokenToSharedPreference(ReqForMobileNo.this, newToken)) {
                                            reqForLoginAfterOTPMatched();
                                        }
                                    }
                                })
                                .addOnFailureListener(ReqForMobileNo.this, new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        dismissProgressDialog();
                                        // Error suffix 120 marks a failure to fetch the messaging
                                        // token after sign-in succeeded.
                                        CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.internalError),getString(R.string.justErrorCode)+" 120",false,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));
                                    }
                                });
                    } else {
                        reqForLoginAfterOTPMatched();
                    }
                } else {
                    dismissProgressDialog();
                    // A rejected credential, for example a wrong code, shows the Firebase
                    // exception message.
                    CommonFunc.commonDialog(ReqForMobileNo.this, getString(R.string.alert), "" + task.getException().getLocalizedMessage(), false, ReqForMobileNo.this, findViewById(R.id.req_for_mobile_content_base));
                }
            }
        });
    }


    /**
     * Posts the final login request with the number, device make, model, SDK level, stored
     * messaging token, app version, RAM, battery details, root flag and a generated six-digit
     * value. The progress dialog is shown only if it is not already up, which avoids restarting
     * the shared dialog.
     */
    private void reqForLoginAfterOTPMatched(){

        if(dialogProgress==null || !dialogProgress.isShowing())
            showProgressDialog();


        final  String  Make =  Build.MANUFACTURER;
        final  String  Model =  Build.MODEL;
        final  String  SDKINT = String.valueOf(Build.VERSION.SDK_INT);
        String DeviceTotalRam  ="NA";

        // If the RAM size cannot be read, "NA" is sent instead and the login still goes ahead.
        try {
            DeviceTotalRam = String.valueOf(CommonFunc.totalRamMemorySize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        callLoginAfterOtpHasVerified = ApiUtils.getAPIService("https://accounts.example/api/employee/PostLogin/")
                .postToLoginAfterOtpHasVerified(
                        ((AppCompatEditText)findViewById(R.id.activity_req_for_mobile_no_editext_id)).getText().toString(),
                        Make,
                        Model,
                        SDKINT,
                        PreferenceUtils.getFirebaseTokenFromTheSharedPreference(ReqForMobileNo.this),
                        CommonFunc.getTheCUrrentAppVersionOfTheDevice(this),
                        "Android",
                        DeviceTotalRam,
                        tempBatteryHealth,
                        tempTotalBatteryCapacity,
                        tempBatteryTech,
                        tempIsDeviceRooted,
                        CommonFunc.generateSixDigitOtp(ReqForMobileNo.this)
                        );


        callLoginAfterOtpHasVerified.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before the reply is inspected, so every outcome below runs
                // without it.
                dismissProgressDialog();
                if(response.isSuccessful()){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        System.out.println("yyyyyyyyyyyy-Phone----------"+ jsonObject.getString("Mobile"));
                        // Saves the user profile, role, department, designation, subscription and
                        // session from the reply together with the SIM info string. Integer fields
                        // are turned into strings with "" + value.
                        PreferenceUtils.addUserPreferences(ReqForMobileNo.this,
                                jsonObject.getString("Mobile"),
                                jsonObject.getString("Email"),
                                jsonObject.getString("FullName"),
                                jsonObject.getString("ProfileIcon"),
                                ""+jsonObject.getInt("EmployeeID"),
                                jsonObject.getString("DaysLeft"),
                                ""+jsonObject.getInt("RoleID"),
                                jsonObject.getString("RoleName"),
                                ""+jsonObject.getInt("DepartmentID"),
                                jsonObject.getString("Department"),
                                ""+jsonObject.getInt("DesignationID"),
                                jsonObject.getString("Designation"),
                                jsonObject.getString("FirebaseToken"),
                                ""+jsonObject.getInt("SubscriptionID"),
                                CommonFunc.formTheSimInfoString(ReqForMobileNo.this),
                                false,
                                10,
                                jsonObject.getString("AppSession")
                        );
                       // DaysLeft picks the next screen: "5" opens NavigationActivity, while "0"
                       // opens EndOfSubscription.
                       if((Integer.parseInt(jsonObject.getString("DaysLeft")))!=0)
                            startActivity(new Intent(ReqForMobileNo.this, NavigationActivity.class));
                       else
                           startActivity(new Intent(ReqForMobileNo.this, EndOfSubscription.class));

                        // finishAffinity closes this activity and the others below it in the task,
                        // so Back from the next screen does not return to the login form.
                        finishAffinity();
                    } catch (JSONException | IOException e) {
                        System.out.println("aaaaaaaaaaa-------JSONException-----"+e.getMessage());
                        // Suffix 8 means the reply body could not be read or lacked an expected
                        // field; suffix 7 means a non-success HTTP status.
                        CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.internalError),getString(R.string.justErrorCode)+" 8",false,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));
                    }
                }else{
                    CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.internalError),getString(R.string.justErrorCode)+" 7",false,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) return;
                dismissProgressDialog();
                // Suffix 6 marks a network failure of the login call. Cancelled calls are skipped
                // first, because onStop cancels them on purpose.
                CommonFunc.commonDialog(ReqForMobileNo.this,getString(R.string.noInternetAlert),getString(R.string.noInternetMessage)+" 6",true,ReqForMobileNo.this,findViewById(R.id.req_for_mobile_content_base));

            }
        });

    }

    /**
     * Cancels both pending calls when the screen stops, so their callbacks do not open dialogs
     * afterwards, and closes both dialogs.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(callCheckUserPresentOrNot!=null){
            callCheckUserPresentOrNot.cancel();
        }
        if(callLoginAfterOtpHasVerified!=null){
            callLoginAfterOtpHasVerified.cancel();
        }
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
        dismissProgressDialog();
    }

    /**
     * Both dialogs are closed on pause as well, which also ends a progress dialog that was left
     * open while Firebase verification was still running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
        dismissProgressDialog();
    }

    /**
     * Closes any dialog still open when the activity is destroyed, so no dialog outlives its
     * window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(alertDialog!=null){
            alertDialog.dismiss();
        }
        dismissProgressDialog();
    }

}
