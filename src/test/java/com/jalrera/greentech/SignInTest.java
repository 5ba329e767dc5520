/*
 * Covers the mobile-number sign-in screen against the per-test server. A seeded number receives a
 * code, which the test reads from the first posted notification and enters in the "Verify OTP"
 * fragment. A wrong code, an empty field and an unregistered number are each rejected, and the
 * can't-log-in link opens the support mail form. TestSession.battery runs before the activity is
 * built in every test.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.jalrera.greentech.uservalidating.EndOfSubscription;
import com.jalrera.greentech.uservalidating.ReqForMobileNo;
import com.jalrera.greentech.utils.PreferenceUtils;
import com.varshavikshith.utilsfunctions.SupportEmailForm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ReqForMobileNo activity;

    @Before
    public void open() {
        TestSession.battery(app);
        activity = Robolectric.buildActivity(ReqForMobileNo.class).setup().get();
    }

    /**
     * Fills the number field and taps generate; the reply arrives on another thread, so callers
     * await its effects.
     */
    private void askForCode(String mobile) {
        ((AppCompatEditText) activity.findViewById(R.id.activity_req_for_mobile_no_editext_id)).setText(mobile);
        activity.findViewById(R.id.activity_req_for_mobile_no_generate_otp_button_id).performClick();
    }

    @Test
    public void seededMobileSignsInAndEndsOnSubscriptionEnded() {
        askForCode(TestSession.MOBILE);
        // The fragment is looked up by its tag and is only added after the server replies.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("Verify OTP") != null);
        Notification sms = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        // The first six characters of the notification text are taken as the code, so the test
        // depends on the message starting with it.
        String code = shadowOf(sms).getContentText().toString().substring(0, 6);
        View otp = activity.getSupportFragmentManager().findFragmentByTag("Verify OTP").requireView();
        ((AppCompatEditText) otp.findViewById(R.id.fragment_verify_otp_enter_otp_edittext_id)).setText(code);
        otp.findViewById(R.id.fragment_verify_otp_submit_button_id).performClick();
        // peek leaves the intent queued, so the next assertion can pop and check it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(EndOfSubscription.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // After sign-in the preferences hold the seeded user's name and "0" days left, matching
        // the subscription-ended screen that opened.
        assertEquals("Asha Rao", PreferenceUtils.getUserNameFromThePreference(app));
        assertEquals("0", PreferenceUtils.getDaysLeftFromThePreference(app));
    }

    @Test
    public void wrongCodeIsRefusedAndNothingIsStored() {
        askForCode(TestSession.MOBILE);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("Verify OTP") != null);
        Fragment verify = activity.getSupportFragmentManager().findFragmentByTag("Verify OTP");
        ((AppCompatEditText) verify.requireView().findViewById(R.id.fragment_verify_otp_enter_otp_edittext_id)).setText("12345x");
        verify.requireView().findViewById(R.id.fragment_verify_otp_submit_button_id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, PreferenceUtils.getDaysLeftFromThePreference(app));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void emptyNumberShowsTheFieldError() {
        // Empty input is caught locally and the error is set on the field at once, so no await is
        // needed.
        askForCode("");
        assertEquals("Please enter mobile no",
                ((AppCompatEditText) activity.findViewById(R.id.activity_req_for_mobile_no_editext_id)).getError().toString());
    }

    @Test
    public void unknownNumberShowsTheServerMessage() {
        askForCode("9999999999");
        // await retries until the latest alert dialog shows the server's message text.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "This mobile number is not registered".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void cantLogInOpensThePrefilledSupportMail() {
        activity.findViewById(R.id.activity_req_for_mobile_no_screen_share_indicator).performClick();
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportEmailForm.class.getName(), form.getComponent().getClassName());
        // Only the presence of the subject and message extras is checked, not their content.
        assertNotNull(form.getStringExtra("SUBJECT"));
        assertNotNull(form.getStringExtra("MESSAGE"));
    }
}
