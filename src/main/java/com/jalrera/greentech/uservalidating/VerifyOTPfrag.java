/*
 * Verifies a one-time SMS code and turns a successful check into a logged-in session. A submit
 * click builds a Firebase phone credential from the typed code and the verification ID in the
 * fragment arguments. Once Firebase accepts it, the code makes sure a Firebase instance ID token
 * is stored, then posts the phone number, token and device details to the login endpoint. The JSON
 * reply is saved to preferences, and the user is sent to the main screen or the
 * end-of-subscription screen. A 30 second countdown gates the resend link, and onStop cancels the
 * pending login call and closes the shared progress dialog.
 */
package com.jalrera.greentech.uservalidating;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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
import com.jalrera.greentech.utils.PreferenceUtils;
import com.varshavikshith.utilsfunctions.SupportEmailForm;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class VerifyOTPfrag extends Fragment implements View.OnClickListener {

    /**
     * Set only in onCreateView; the timer callbacks, autoFill and the error dialogs all look views
     * up through it, so they need the view to have been created first.
     */
    private View viewFragment = null;

    /**
     * Milliseconds, so 30 seconds. It is declared above countDownTimer on purpose, since field
     * initializers run in order and the timer reads this value when it is constructed.
     */
    private long minOTPWaitTime = 30000;
    /**
     * Kept so onStop can cancel a login request that is still in flight.
     */
    private Call<ResponseBody> callLoginAfterOtpHasVerified=null;

    /**
     * Ticks once per second for the wait period, showing the seconds left in the resend text view,
     * then turns that view into the resend link.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(minOTPWaitTime,1000)
    {
        // Integer division drops the fraction, e.g. 29500 ms left shows as 29.
        @Override
        public void onTick(long millisUntilFinished)
        {
            ((AppCompatTextView)viewFragment.findViewById(R.id.fragment_verify_otp_resend_otp_textview_id)).setText("Max wait time : "+millisUntilFinished/1000);
        }

        // onClick compares the view's text with this exact string to decide whether a resend is
        // allowed, so both must change together.
        @SuppressLint("MissingPermission")
        @Override
        public void onFinish()
        {
            ((AppCompatTextView)viewFragment.findViewById(R.id.fragment_verify_otp_resend_otp_textview_id)).setText("Resend OTP?");
        }
    };




    /**
     * Fills in a code received from outside the screen and submits it. It goes through the same
     * onClick path as a manual tap, so the empty-code check and the credential building apply
     * unchanged.
     */
    public void autoFill(String code)
    {
        ((AppCompatEditText)viewFragment.findViewById(R.id.fragment_verify_otp_enter_otp_edittext_id)).setText(""+code);
        viewFragment.findViewById(R.id.fragment_verify_otp_submit_button_id).performClick();
    }

    private void reqForLoginAfterOTPMatched()
    {
        // The dialog stays up until one of the callbacks below dismisses it, or onStop does.
        showProgressDialog();

        String phoneManufacturer = Build.MANUFACTURER;
        String phoneModel = Build.MODEL;
        String phoneVersion= String.valueOf(android.os.Build.VERSION.SDK_INT);

        // Sent as "NA" when reading the RAM size throws.
        String ramTotal="NA";
        try
        {
            ramTotal=""+CommonFunc.totalRamMemorySize(getActivity());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The host activity must be a ReqForMobileNo, because its battery and root fields are read
        // through a cast. The arguments must carry "mobno".
        callLoginAfterOtpHasVerified=ApiUtils.getAPIService("https://api.example/api/employee/PostLogin/")
                .postToLoginAfterOtpHasVerified(getArguments().getString("mobno"),
                        phoneManufacturer,
                        phoneModel,
                        phoneVersion,
                        PreferenceUtils.getFirebaseTokenFromTheSharedPreference(getActivity()),
                        CommonFunc.getTheCUrrentAppVersionOfTheDevice(getActivity()),
                        "Android",
                        ramTotal,

                        /*DEVICE DETAILS HELD BY THE HOST ACTIVITY*/

                ((ReqForMobileNo)getActivity()).tempBatteryHealth,
                ((ReqForMobileNo)getActivity()).tempTotalBatteryCapacity,
                ((ReqForMobileNo)getActivity()).tempBatteryTech,
                ((ReqForMobileNo)getActivity()).tempIsDeviceRooted,
                CommonFunc.generateSixDigitOtp(getActivity())

                );


        callLoginAfterOtpHasVerified.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancel from onStop lands here. Returning early avoids touching a fragment that
                // is no longer on screen.
                if (call.isCanceled()) return;
                dismissProgressDialog();

                // The number added to each message (6, 7, 8, 120) tells apart the point where the
                // login flow failed.
                CommonFunc.commonDialog(getActivity(),getString(R.string.noInternetAlert),getString(R.string.noInternetMessage)+" 6",true, (AppCompatActivity)getActivity(),viewFragment.findViewById(R.id.fragment_verify_otp_top_view));

            }

            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {


                // Dismissed before the body is parsed, so a parse error still leaves the screen
                // usable.
                dismissProgressDialog();

                if(response.isSuccessful())
                {

                    try {
                        // A missing key or a read error on the body ends in the catch below (error
                        // 8). Integer fields are turned into strings with ""+ before they are
                        // stored.
                        JSONObject jsonObject = new JSONObject(response.body().string());

                        System.out.println("yyyyyyyyyyyy-Phone----------"+jsonObject.getString("Mobile"));


                        PreferenceUtils.addUserPreferences(getActivity(),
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
                                CommonFunc.formTheSimInfoString(getActivity()),
                                false,  /*LOCATION SHARE TO LEADS BY DEFAULT FALSE*/
                                10,  /*DEFAULT LOCATION SHARE FREQUENCY*/
                                jsonObject.getString("AppSession")
                        );



                        Intent intent=null;

                        // DaysLeft picks the screen. For example, "0" opens EndOfSubscription and
                        // "12" opens NavigationActivity. Any non-zero value, negative included,
                        // counts as still subscribed.
                        if(Integer.parseInt(jsonObject.getString("DaysLeft"))!=0)
                        {
                            intent =new Intent(getActivity(), NavigationActivity.class);
                        }
                        else
                        {
                            intent =new Intent(getActivity(), EndOfSubscription.class);
                        }

                        startActivity(intent);
                        // Closes this activity and those below it in the task, so Back cannot
                        // return to the login screens.
                        getActivity().finishAffinity();

                    }
                    catch (JSONException | IOException e)
                    {
                        System.out.println("aaaaaaaaaaa-------JSONException-----"+e.getMessage());
                        CommonFunc.commonDialog(getActivity(),getString(R.string.internalError),getString(R.string.justErrorCode)+" 8",false, (AppCompatActivity)getActivity(),viewFragment.findViewById(R.id.fragment_verify_otp_top_view));

                    }
                }
                else
                {
                    CommonFunc.commonDialog(getActivity(),getString(R.string.internalError),getString(R.string.justErrorCode)+" 7",false, (AppCompatActivity)getActivity(),viewFragment.findViewById(R.id.fragment_verify_otp_top_view));

                }

            }
        });

    }

    /**
     * Firebase checks the code. Only on success does the backend login run, at once if a token is
     * already saved, or after fetching and saving one first.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential)
    {
        // The listeners are tied to the activity, so Firebase drops them when the activity stops.
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
        @Override
        public void onComplete(@NonNull Task<AuthResult> task) {
            if (task.isSuccessful())
            {


                    /*FIREBASE OTP IS SUCCESSFUL, NOW CHECK=> IF THERE IS A FIREBASE TOKEN.
                IF YES=> PROCEED WITH LOGIN REQ
                ELSE=> FIRST ADD THE FIREBASE TOKEN TO SHARED PREFERENCE
              THEN=> PROCEED WITH LOGIN REQ*/

                if(PreferenceUtils.getFirebaseTokenFromTheSharedPreference(getActivity()).equals(""))
                {
                    // The login request goes out only if saving the new token reports true.
                    FirebaseInstanceId.getInstance().getInstanceId()

                            .addOnSuccessListener(getActivity(), new OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {

                                    String newToken = instanceIdResult.getToken();

                                    if(PreferenceUtils.addFirebaseTokenToSharedPreference(getActivity(),newToken))
                                    {
                                        reqForLoginAfterOTPMatched();
                                    }

                                }
                            }).addOnFailureListener(getActivity(), new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e)
                        {
                            // dismissProgressDialog accepts the case where no dialog was ever
                            // shown.
                            dismissProgressDialog();

                            CommonFunc.commonDialog(getActivity(),getString(R.string.internalError),getString(R.string.justErrorCode)+" 120",false, (AppCompatActivity)getActivity(),viewFragment.findViewById(R.id.fragment_verify_otp_top_view));
                        }
                    });
                }
                else
                {
                    reqForLoginAfterOTPMatched();
                }

            }
            else
            {
                // Every failed sign-in shows its reason, an invalid code or any other.
                Toast.makeText(getActivity(),""+task.getException().getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        }
            });
    }



    /**
     * Null whenever no dialog is held. Dismissing clears it, so the next show builds a fresh
     * Dialog.
     */
    private Dialog dialogProgress=null;

    public void dismissProgressDialog()
    {
        if(dialogProgress!=null)
        {
            if(dialogProgress.isShowing())
            {
                dialogProgress.dismiss();
            }
            dialogProgress=null;
        }
    }

    /**
     * Reuses a held dialog, and the isShowing check keeps a second call from showing it twice.
     * Because it is not cancelable, the Back key cannot close it; only dismissProgressDialog does.
     */
    public void showProgressDialog()
    {
        if(dialogProgress==null)
        {
            dialogProgress=new Dialog(getActivity());
        }

        dialogProgress.setCancelable(false);
        dialogProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogProgress.setContentView(R.layout.loaging_layout);
        if (!dialogProgress.isShowing())
        {
            dialogProgress.show();
        }
    }

    @Override
    public void onClick(View view)
    {
        // The fragment is the single click listener for all three views, so each view ID has to be
        // handled here.
        switch(view.getId())
        {
            case  R.id.fragment_verify_otp_resend_otp_textview_id:
                // While the countdown runs, the text is "Max wait time : …" and taps are ignored.
                // Only after onFinish does a tap ask the host activity to send a new code.
                if(((AppCompatTextView)viewFragment.findViewById(R.id.fragment_verify_otp_resend_otp_textview_id)).getText().toString().equals("Resend OTP?"))
                {
                    ((ReqForMobileNo)getActivity()).trigerFireBaseOTP();
                }
            break;


            case R.id.fragment_verify_otp_submit_button_id:
                // An empty code only shows a toast and never reaches Firebase.
                if(!( (AppCompatEditText)viewFragment.findViewById(R.id.fragment_verify_otp_enter_otp_edittext_id)).getText().toString().isEmpty())
                {
                    // Pairs the verification ID passed in the arguments with the typed code to
                    // build the credential Firebase checks.
                    signInWithPhoneAuthCredential(PhoneAuthProvider.getCredential(getArguments().getString("mVerificationId"),((AppCompatEditText)viewFragment.findViewById(R.id.fragment_verify_otp_enter_otp_edittext_id)).getText().toString()));
                }
                else
                {
                    Toast.makeText(getActivity(),"Please enter OTP",Toast.LENGTH_SHORT).show();
                }

                break;

            case   R.id.fragment_verify_otpfrag_screen_share_indicator:
                Intent intent = new Intent(getActivity(), SupportEmailForm.class);
                // A random number tags each support subject. The message carries the app version
                // name and code.
                intent.putExtra("SUBJECT", "TRV_RTMG_"+CommonFunc.generateRamdomNoForAlaram()+" ");
                intent.putExtra("MESSAGE", "Travelize Greentech App Not Login \n version Name:-"+ CommonFunc.getTheCUrrentAppVersionOfTheDevice(getActivity())+"\n App Version Code:-"+CommonFunc.getCurrentAppVersionCode(getActivity())+"\n \n");
                startActivity(intent);

                break;

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        viewFragment=inflater.inflate(R.layout.fragment_verify_otpfrag, container, false);

        // Starts the countdown each time the view is created, so a recreated view begins another
        // 30 second wait.
        countDownTimer.start();

        viewFragment.findViewById(R.id.fragment_verify_otp_submit_button_id).setOnClickListener(this);
        viewFragment.findViewById(R.id.fragment_verify_otp_resend_otp_textview_id).setOnClickListener(this);
        viewFragment.findViewById(R.id.fragment_verify_otpfrag_screen_share_indicator).setOnClickListener(this);


        return viewFragment;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (countDownTimer!=null)
        {
            // Stops the ticks so onTick and onFinish do not write into a view that has been torn
            // down.
            countDownTimer.cancel();
        }

    }

    @Override
    public void onStop()
    {
        super.onStop();

        if(callLoginAfterOtpHasVerified!=null)
        {
            // Cancelling sends the callback to onFailure with isCanceled true, and that branch
            // returns early.
            callLoginAfterOtpHasVerified.cancel();
        }

        // Also clears a dialog left open from the login request, so it does not outlive the
        // screen.
        dismissProgressDialog();

    }
}
