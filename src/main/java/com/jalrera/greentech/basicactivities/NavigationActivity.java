/*
 * Runs the app's main screen: a bottom navigation bar drives a pager of four tab fragments that
 * cannot be swiped, and a toolbar menu opens the profile, sync, help and leave screens or logs
 * out. onCreate binds the views, fills the pager and registers three non-exported broadcast
 * receivers. These receivers trigger a Home check-out, store background check-in results, or start
 * a sync when the network returns. onResume registers the receivers again and syncs pending
 * offline records. onStop cancels any logout request, unregisters the receivers and syncs again.
 * Logout is sent only when the user is not manually checked in, is online and has no unsynced
 * records; on success app data is reset and the splash screen relaunched.
 */
package com.jalrera.greentech.basicactivities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.jalrera.greentech.R;
import com.jalrera.greentech.SplashScreen;
import com.jalrera.greentech.activities.HelpActivity;
import com.jalrera.greentech.activities.LeaveInfo;
import com.jalrera.greentech.activities.MyProfile;
import com.jalrera.greentech.activities.SyncActivity;
import com.jalrera.greentech.adapters.ViewpagerAdapter;
import com.jalrera.greentech.customwidgits.NoSwipePager;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.fragments.ClamesFragment;
import com.jalrera.greentech.fragments.HomeFragment;
import com.jalrera.greentech.fragments.ReimburseFragment;
import com.jalrera.greentech.fragments.VisitsFragment;
import com.jalrera.greentech.retrofitapi.ApiUtils;
import com.jalrera.greentech.utils.CommonFunc;
import com.jalrera.greentech.utils.NetworkUtils;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavigationActivity extends AppCompatActivity {

    /**
     * Public, as are adapter and toolbar; its selected item id decides which branch the auto
     * check-out receiver and onBackPressed take.
     */
    public BottomNavigationView navigation = null;
    private NoSwipePager viewPager = null;
    /**
     * Holds the four tab fragments; both check-in receivers cast index 0 to HomeFragment, so Home
     * must stay first in setupViewPager.
     */
    public ViewpagerAdapter adapter = null;
    public Toolbar toolbar = null;
    /**
     * Loading dialog shared by showProgressDialog and dismissProgressDialog; null means none is
     * built, or the last one was dismissed and dropped.
     */
    private Dialog dialog = null;
    /**
     * Kept so onStop can cancel a logout request that is still in flight.
     */
    private Call<ResponseBody> callpostToPerformLogout = null;
    /**
     * Tab listener: clears the title and the back arrow, pops any fragments pushed by
     * attachFragment, then moves the pager and resets all four icons so only the chosen tab shows
     * its selected drawable.
     */
    BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            if (getSupportFragmentManager().getBackStackEntryCount() > 0)

            {
                // A null name with POP_BACK_STACK_INCLUSIVE removes every back stack entry, so a
                // fragment attached over content_base_id does not stay on top of the new tab.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            }
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    getSupportActionBar().setTitle("Home");
                    // Pager indexes must match the adapter order in setupViewPager: 0 Home, 1
                    // Visits, 2 Claims, 3 Reimburse.
                    viewPager.setCurrentItem(0, true);
                    // findviewbyid cleared the bar's icon tint, so only these drawables show the
                    // selected state; each case must set all four icons or a stale highlight
                    // remains.
                    navigation.getMenu().findItem(R.id.navigation_home).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_home_sel));
                    navigation.getMenu().findItem(R.id.navigation_meeting).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_meeting));
                    navigation.getMenu().findItem(R.id.navigation_claims).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_clame));
                    navigation.getMenu().findItem(R.id.navigation_reimburse).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_refund));
                    return true;
                case R.id.navigation_meeting:
                    getSupportActionBar().setTitle("Visits");
                    viewPager.setCurrentItem(1, true);
                    navigation.getMenu().findItem(R.id.navigation_home).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_home));
                    navigation.getMenu().findItem(R.id.navigation_meeting).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_meetings_sel));
                    navigation.getMenu().findItem(R.id.navigation_claims).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_clame));
                    navigation.getMenu().findItem(R.id.navigation_reimburse).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_refund));
                    return true;
                case R.id.navigation_claims:
                    getSupportActionBar().setTitle("Claims");
                    viewPager.setCurrentItem(2, true);
                    navigation.getMenu().findItem(R.id.navigation_home).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_home));
                    navigation.getMenu().findItem(R.id.navigation_meeting).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_meeting));
                    navigation.getMenu().findItem(R.id.navigation_claims).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_clame_sel));
                    navigation.getMenu().findItem(R.id.navigation_reimburse).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_refund));
                    return true;
                case R.id.navigation_reimburse:
                    getSupportActionBar().setTitle("Reimburse");
                    viewPager.setCurrentItem(3, true);
                    navigation.getMenu().findItem(R.id.navigation_home).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_home));
                    navigation.getMenu().findItem(R.id.navigation_meeting).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_meeting));
                    navigation.getMenu().findItem(R.id.navigation_claims).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_clame));
                    navigation.getMenu().findItem(R.id.navigation_reimburse).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_refund_sel));

                    return true;
            }
            // An item id not listed above is still reported as selected.
            return true;
        }

    };
    /**
     * Lets unregisterTheBroadCast skip unregistering when registerTheBroadcast has not run since
     * the last unregister.
     */
    private boolean isBroadcastRegistred = false;
    /**
     * Handles AUTO_CHECKOUT_NOTIFICATION_INTENT_FILTER_NAME. The check-out runs only while the
     * Home tab is selected; on any other tab the broadcast is dropped.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(navigation.getSelectedItemId() == R.id.navigation_home){
            ((HomeFragment) adapter.getItem(0)).performCheckOut();
            }
        }
    };
    /**
     * Receives the result of a background check-in or check-out. A null "message" extra means
     * success: IS_CHECK_IN then decides whether ATTENDENCE_ID is stored as checked in or the user
     * is marked checked out. A non-null message shows a dialog instead, passing through
     * isInternetError.
     */
    private BroadcastReceiver broadcastReceiverForBackgroundCheckin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CHECK_IN_OUT_LISNER")) {
                // Cleared before the result is read, so the running flag drops on success and on
                // error alike.
                PreferenceUtils.setCheckInOutServiceRunning(NavigationActivity.this, false, null);
                if (intent.getStringExtra("message") == null) {
                    if (intent.getBooleanExtra("IS_CHECK_IN", false)) {
                        PreferenceUtils.setUserHasCheckedIn(NavigationActivity.this, intent.getStringExtra("ATTENDENCE_ID"));
                    } else {
                        PreferenceUtils.setUserHasCheckedOut(NavigationActivity.this);
                    }
                } else {
                    CommonFunc.commonDialog(NavigationActivity.this, intent.getStringExtra("dialogTitle"), intent.getStringExtra("message"), intent.getBooleanExtra("isInternetError", false), NavigationActivity.this, findViewById(R.id.content_base_id));
                }
                // Any exception while resetting the Home button text is only logged, so the
                // preference updates above still stand.
                try {
                    ((HomeFragment) adapter.getItem(0)).setTheButtonTextDefaultText(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * On a network-change broadcast, a sync starts if offline records exist, as in onResume; a
     * pending logout call and the fragments go on as they were.
     */
    private BroadcastReceiver broadcastReceiverForNetwork = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unlike onResume and onStop, this check counts check-ins, check-outs and visits but
            // not claims.
            Snackbar.make(findViewById(R.id.content_base_id), "Internet restored", Snackbar.LENGTH_SHORT).show();
            OfflineDatabase offlineDatabase = new OfflineDatabase(context);
            if (offlineDatabase.getCheckInCountFromDb() > 0 || offlineDatabase.getCheckOutCountFromDb() > 0 || offlineDatabase.getVisitsCountFromDb("1") > 0) {
                CommonFunc.performSync(context, null);
                CommonFunc.startWorkManager();
            }
        }
    };

    /**
     * Binds the pager and the bar, turns off swiping so pages change only through the bar, and
     * shows Home's selected icon as the starting state. It must run before setupViewPager, which
     * uses both views.
     */
    private void findviewbyid() {
        viewPager = findViewById(R.id.content_base_viewpager_id);
        navigation = findViewById(R.id.navigation);
        // A null tint list makes the bar draw each drawable in its own colours, which the selected
        // and unselected icon swap depends on.
        navigation.setItemIconTintList(null);


        if (viewPager != null) {
            // A limit of 5 covers all four pages, so no tab fragment is destroyed when the user
            // switches tabs.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setPagingEnabled(false);
        }
        navigation.getMenu().findItem(R.id.navigation_home).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_home_sel));
        navigation.getMenu().findItem(R.id.navigation_meeting).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_meeting));
        navigation.getMenu().findItem(R.id.navigation_claims).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_clame));
        navigation.getMenu().findItem(R.id.navigation_reimburse).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_refund));
    }

    /**
     * Sends the logout request with the user id, the app version and the current timestamp as a
     * string, and shows the loading dialog until a callback dismisses it. Success needs an HTTP
     * success code and "Success" equal to 1 in the JSON body. Even then, the splash screen,
     * Firebase sign-out and finish happen only if resetTheAppData returns true.
     */
    private void performLogout() {

        showProgressDialog();
        callpostToPerformLogout = ApiUtils.getAPIService("https://accounts.backend.example/api/Employee/PostLogout/").postToPerformLogout(PreferenceUtils.getUserIdFromThePreference(NavigationActivity.this), CommonFunc.getTheCUrrentAppVersionOfTheDevice(NavigationActivity.this), "" + CommonFunc.getCurrentSystemTimeStamp());
        callpostToPerformLogout.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // Dismissed before any branch, so every outcome below leaves no loading dialog up.
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.getInt("Success") == 1) {
                            if (CommonFunc.resetTheAppData(NavigationActivity.this)) {
                                startActivity(new Intent(NavigationActivity.this, SplashScreen.class));
                                FirebaseAuth.getInstance().signOut();
                                finish();
                            }
                        } else {
                            // A "Success" value other than 1 shows the server's "Msg" text; the
                            // suffixes 16, 17 and 18 below separate network failure, HTTP error
                            // and an unreadable body.
                            CommonFunc.commonDialog(NavigationActivity.this, getString(R.string.alert), jsonObject.getString("Msg"), false, NavigationActivity.this, findViewById(R.id.content_base_id));
                        }
                    } catch (JSONException | IOException e) {
                        CommonFunc.commonDialog(NavigationActivity.this, getString(R.string.internalError), getString(R.string.justErrorCode) + " 18", false, NavigationActivity.this, findViewById(R.id.content_base_id));
                    }
                } else {
                    CommonFunc.commonDialog(NavigationActivity.this, getString(R.string.internalError), getString(R.string.justErrorCode) + " 17", false, NavigationActivity.this, findViewById(R.id.content_base_id));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                dismissProgressDialog();
                CommonFunc.commonDialog(NavigationActivity.this, getString(R.string.noInternetAlert), getString(R.string.noInternetMessage) + " 16", true, NavigationActivity.this, findViewById(R.id.content_base_id));
            }
        });
    }

    /**
     * Registers all three receivers as not exported, so broadcasts from other apps do not reach
     * them, and then sets the flag.
     */
    private void registerTheBroadcast() {
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter("AUTO_CHECKOUT_NOTIFICATION_INTENT_FILTER_NAME"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, broadcastReceiverForBackgroundCheckin, new IntentFilter("CHECK_IN_OUT_LISNER"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, broadcastReceiverForNetwork, new IntentFilter("BROADCAST_ACTION_NAME_OF_NETWORK_CHANGE"), ContextCompat.RECEIVER_NOT_EXPORTED);
        isBroadcastRegistred = true;
    }

    /**
     * Unregisters all three receivers together. If unregisterReceiver throws, the exception is
     * logged and the flag stays true.
     */
    private void unregisterTheBroadCast() {
        if (isBroadcastRegistred) {
            try {
                unregisterReceiver(broadcastReceiver);
                unregisterReceiver(broadcastReceiverForBackgroundCheckin);
                unregisterReceiver(broadcastReceiverForNetwork);
                isBroadcastRegistred = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces whatever is in content_base_id with the fragment under fragmentName, and can record
     * it on the back stack so Back and tab selection can pop it. A null bundle leaves the
     * fragment's arguments as they were.
     */
    public void attachFragment(Fragment fragment, boolean addToBackStack, String fragmentName, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_base_id, fragment, fragmentName);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(fragmentName);
        // commit is asynchronous: the replace takes effect on a later main-thread pass, not on
        // return.
        fragmentTransaction.commit();
    }


    /**
     * Does nothing when no dialog exists; otherwise hides it if it is showing and drops the
     * reference, so the next showProgressDialog builds a fresh one.
     */
    public void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * A fragment attached with back stack is popped first. On Home, back asks for confirmation
     * before closing the app. On any other tab, back switches to Home instead.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Pops one entry per press, unlike the inclusive pop in the tab listener.
            getSupportFragmentManager().popBackStack();
        } else if (navigation.getSelectedItemId() == R.id.navigation_home) {
            new AlertDialog.Builder(NavigationActivity.this)
                    .setTitle("Alert!!")
                    .setMessage("Do you want to close " + getString(R.string.app_name) + " ?")
                    .setCancelable(true)
                    .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            navigation.setSelectedItemId(R.id.navigation_home);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        toolbar = findViewById(R.id.toolbar);
        // getSupportActionBar, both below and in the tab listener, returns this toolbar only after
        // this call.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Views must be bound here before setupViewPager and the listener use viewPager and
        // navigation.
        findviewbyid();
        setupViewPager();
        registerTheBroadcast();
        // Attached after setupViewPager, so its initial selection of Home does not run the
        // listener and the title stays empty on start.
        navigation.setOnNavigationItemSelectedListener(bottomNavigationItemListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        // These icons replace whatever base_menu declares for the same items.
        menu.findItem(R.id.base_menu_settings).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_more_vert_white));
        menu.findItem(R.id.base_menu_myprofile).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_profile_icon_logo_clr));
        menu.findItem(R.id.base_menu_leave).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_nav_leave));
        menu.findItem(R.id.base_menu_sync).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_refresh));
        menu.findItem(R.id.base_menu_support).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_support));
        menu.findItem(R.id.base_menu_logout).setIcon(ContextCompat.getDrawable(NavigationActivity.this, R.drawable.ic_logout));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        Intent intent;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.base_menu_myprofile:
                intent = new Intent(this, MyProfile.class);
                startActivity(intent);
                break;
            case R.id.base_menu_sync:
                intent = new Intent(this, SyncActivity.class);
                startActivity(intent);
                break;
            case R.id.base_menu_support:
                intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                break;

            case R.id.base_menu_leave:
                intent = new Intent(this, LeaveInfo.class);
                startActivity(intent);
                break;
            case R.id.base_menu_logout:
                // Logout checks run in order: a manual check-in blocks it with a dialog,
                // checkInternetAndOpenDialog must return true, and any unsynced check-in,
                // check-out or visit sends the user to SyncActivity through a snackbar. Only then
                // is the work manager cancelled and the request sent.
                if (!PreferenceUtils.getIsUserCheckedInManually(this, false, null, null, null, null)) {
                    if (NetworkUtils.checkInternetAndOpenDialog(NavigationActivity.this, NavigationActivity.this, findViewById(R.id.content_base_id))) {
                        OfflineDatabase offlineDatabase = new OfflineDatabase(this);
                        if (offlineDatabase.getCheckInCountFromDb() > 0 || offlineDatabase.getCheckOutCountFromDb() > 0 || offlineDatabase.getVisitsCountFromDb("1") > 0) {
                            CommonFunc.gotoScreenSnackBar(NavigationActivity.this, "Sync", "Please sync data before perform logout", findViewById(R.id.content_base_id), new Intent(this, SyncActivity.class));
                        } else {
                            CommonFunc.cancelWorkManager();
                            performLogout();
                        }
                    }
                } else {
                    CommonFunc.commonDialog(this, getString(R.string.alert), "Please check-out and perform logout", false, this, findViewById(R.id.content_base_id));
                }
                break;
            default:
                break;
        }

        // Every item, handled or not, still passes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onStop unregisters the receivers, so each resume registers them again before the
        // pending-record sync below.
        registerTheBroadcast();
        OfflineDatabase offlineDatabase = new OfflineDatabase(this);
        if (offlineDatabase.getCheckInCountFromDb() > 0 || offlineDatabase.getCheckOutCountFromDb() > 0 || offlineDatabase.getVisitsCountFromDb("1") > 0) {
            try {
                CommonFunc.performSync(this, null);
                CommonFunc.startWorkManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the logout call kept from performLogout; the field stays null until the first
        // logout attempt.
        if (callpostToPerformLogout != null) {
            callpostToPerformLogout.cancel();
        }
        unregisterTheBroadCast();
        OfflineDatabase offlineDatabase = new OfflineDatabase(this);
        // Unlike onResume, pending claims (getClaimCountFromDb("", "1")) also start the sync here;
        // exceptions from it are logged and swallowed.
        if (offlineDatabase.getCheckInCountFromDb() > 0 || offlineDatabase.getCheckOutCountFromDb() > 0 || offlineDatabase.getVisitsCountFromDb("1") > 0 || offlineDatabase.getClaimCountFromDb("", "1") > 0) {
            try {
                CommonFunc.performSync(this, null);
                CommonFunc.startWorkManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the adapter in the fixed order Home, Visits, Claims, Reimburse, which the listener's
     * page indexes and the receivers' getItem(0) cast rely on. It then selects Home, before
     * onCreate attaches the listener.
     */
    public void setupViewPager() {
        adapter = new ViewpagerAdapter(getSupportFragmentManager());
        HomeFragment homeFragment = new HomeFragment();
        adapter.addFrag(homeFragment, "Home");
        VisitsFragment visitsFragment = new VisitsFragment();
        adapter.addFrag(visitsFragment, "Visits");
        ClamesFragment clamesFragment = new ClamesFragment();
        adapter.addFrag(clamesFragment, "Clames");
        ReimburseFragment reimburseFragment = new ReimburseFragment();
        adapter.addFrag(reimburseFragment, "Reimburse");
        viewPager.setAdapter(adapter);
        navigation.setSelectedItemId(R.id.navigation_home);
    }

    /**
     * Builds the non-cancelable dialog with a transparent background only once and reuses it until
     * dismissProgressDialog clears it; a call while it is already showing does nothing.
     */
    public void showProgressDialog() {
        if (dialog == null) {
            dialog = new Dialog(NavigationActivity.this);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loaging_layout);
        }
        if (!dialog.isShowing())
            dialog.show();
    }

}
