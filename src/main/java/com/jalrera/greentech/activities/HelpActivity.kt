/*
 * Builds the help screen inside the container that SupportActivity provides and wires each button
 * to a support action. One button restarts the app from the splash screen after a confirmation,
 * and another opens a store page in an external viewer. A third hands off to CommonFunc to email
 * data to the developer, and a fourth opens SupportEmailForm prefilled with account details read
 * through PreferenceUtils. The version text shown on screen and the one sent in the query both
 * come from CommonFunc.
 */
package com.jalrera.greentech.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.jalrera.greentech.R
import com.jalrera.greentech.SplashScreen
import com.jalrera.greentech.basicactivities.SupportActivity
import com.jalrera.greentech.utils.CommonFunc
import com.jalrera.greentech.utils.PreferenceUtils
import com.varshavikshith.utilsfunctions.SupportEmailForm
import androidx.appcompat.app.AlertDialog

class HelpActivity : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parent = findViewById<RelativeLayout>(R.id.content_support)
        // Inflates the help layout as a child of content_support, so the base activity's frame and
        // toolbar stay around it.
        layoutInflater.inflate(R.layout.activity_support2,parent)




        // The !! assumes the base activity has already installed an action bar; if it has not,
        // this line throws.
        supportActionBar!!.title = "Help"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The up arrow behaves exactly like the back key instead of navigating to a declared
        // parent activity.
        toolbar.setNavigationOnClickListener { view -> onBackPressed() }


        val activity_support_reset_button_id : View = findViewById(R.id.activity_support_reset_button_id)
        activity_support_reset_button_id.setOnClickListener {
            // The dialog is cancelable, so tapping outside it or pressing back acts like No and
            // nothing is reset.
            AlertDialog.Builder(this)
                .setTitle("Alert!!")
                .setMessage("Do you want reset "+getString(R.string.app_name)+" ?")
                .setCancelable(true)
                .setPositiveButton("yes") { di: DialogInterface, i: Int ->
                    di.dismiss()
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity. SplashScreen is then started, so the app comes back
                    // through its launch screen instead of simply exiting.
                    finishAffinity()
                    startActivity(Intent(this, SplashScreen::class.java))
                }
                .setNegativeButton("No") { di: DialogInterface, i: Int ->
                    di.dismiss()
                }
                .create()
                .show()
        }

        val activity_support_download_quick_support_button_id : View = findViewById(R.id.activity_support_download_quick_support_button_id)
        activity_support_download_quick_support_button_id.setOnClickListener {
            val intent : Intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.teamviewer.quicksupport.market&hl=en_IN")
            // FLAG_ACTIVITY_NEW_TASK lets the viewing app open in its own task, outside this app's
            // back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        val activity_support_send_data_button_id : AppCompatButton = findViewById(R.id.activity_support_send_data_button_id)
        activity_support_send_data_button_id.setOnClickListener {

            // Sending is delegated entirely to CommonFunc, with this activity as the context.
            CommonFunc.sendEmailToDeveloper(this)
        }



        val activity_support_app_version_id : AppCompatTextView = findViewById(R.id.activity_support_app_version_id)
        // The version name is read again on each creation of the screen, so it reflects the
        // installed build.
        activity_support_app_version_id.text="App Version~ "+ CommonFunc.getTheCUrrentAppVersionOfTheDevice(this)



        val activity_support_subbmit_query_id : View = findViewById(R.id.activity_support_subbmit_query_id)
        activity_support_subbmit_query_id.setOnClickListener {
            val intent  = Intent(this, SupportEmailForm::class.java)
            // The subject is the fixed prefix, then the number returned by
            // generateRamdomNoForAlaram, then a trailing space.
            intent.putExtra("SUBJECT","TRV_RTMG_${ CommonFunc.generateRamdomNoForAlaram()} ")
            // The body puts one labelled field per line: version name, version code, subscription
            // id, user id, name, phone and email. It ends with blank lines, and the empty string
            // pieces add nothing.
            intent.putExtra("MESSAGE","Fieldwork Suite" +
                    " \n" +
                    " version Name:-${CommonFunc.getTheCUrrentAppVersionOfTheDevice(this)}" +
                    "" +
                    "\n App Version Code:-${CommonFunc.getCurrentAppVersionCode(this)}" +
                    "" +
                    "\nSubscription Id:-${PreferenceUtils.getsubscriptionIdFromThePreference(this)}" +
                    "" +
                    "\nUser Id:-${ PreferenceUtils.getUserIdFromThePreference(this)}" +
                    "" +
                    "\nUser Name:-${PreferenceUtils.getUserNameFromThePreference(this)}" +
                    "" +
                    "\nUser Phone:-${PreferenceUtils.getUserMobileFromThePreference(this)}" +
                    "" +
                    "\nUser Email:-${PreferenceUtils.getUserEmailFromThePreference(this)}" +
                    "" +
                    "\n \n" +
                    "")
            startActivity(intent)
        }


    }

}
