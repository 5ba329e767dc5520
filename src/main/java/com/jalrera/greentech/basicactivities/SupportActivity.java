/*
 * Shows the support layout with its toolbar as the action bar. On every resume and stop it starts
 * a sync and the work manager if the offline database holds pending check-ins, check-outs, visits
 * or claims, logging any exception.
 */
package com.jalrera.greentech.basicactivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrera.greentech.R;
import com.jalrera.greentech.database.OfflineDatabase;
import com.jalrera.greentech.utils.CommonFunc;

public class SupportActivity extends AppCompatActivity {

    /**
     * Protected so subclasses can reach the toolbar set up in onCreate.
     */
    protected Toolbar toolbar = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        OfflineDatabase offlineDatabase = new OfflineDatabase(this);
        if (offlineDatabase.getCheckInCountFromDb() > 0 || offlineDatabase.getCheckOutCountFromDb() > 0 || offlineDatabase.getVisitsCountFromDb("1") > 0 || offlineDatabase.getClaimCountFromDb("", "1") > 0) {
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
        // Same four counts as onResume, so leaving the screen also pushes pending records.
        OfflineDatabase offlineDatabase = new OfflineDatabase(this);
        if (offlineDatabase.getCheckInCountFromDb() > 0 || offlineDatabase.getCheckOutCountFromDb() > 0 || offlineDatabase.getVisitsCountFromDb("1") > 0 || offlineDatabase.getClaimCountFromDb("", "1") > 0) {
            try {
                CommonFunc.performSync(this, null);
                CommonFunc.startWorkManager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
