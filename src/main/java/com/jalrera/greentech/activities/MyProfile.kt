/*
 * Shows the signed-in user's profile by inflating the profile layout into SupportActivity's
 * container. It fills name, email and mobile from the SESSION_PREFERENCE_NAME preference file and
 * loads the profile picture asynchronously with Glide. Every shown value comes from that one file,
 * with "NA" used whenever a key is missing.
 */
package com.jalrera.greentech.activities

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jalrera.greentech.R
import com.jalrera.greentech.basicactivities.SupportActivity
import com.jalrera.greentech.utils.ServerConnectionUtils
import de.hdodenhof.circleimageview.CircleImageView

class MyProfile : SupportActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val parent = findViewById<RelativeLayout>(R.id.content_support)
        layoutInflater.inflate(R.layout.activity_my_profile,parent)


        // The !! assumes the base activity has set an action bar, and the up arrow below simply
        // triggers back.
        supportActionBar!!.title = "My Profile"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { view -> onBackPressed() }


        // Each getString falls back to "NA", so a missing session value is displayed as that text
        // rather than left blank.
        findViewById<AppCompatTextView>(R.id.activity_my_profile_user_name_id).text = getSharedPreferences("SESSION_PREFERENCE_NAME",
            MODE_PRIVATE).getString("SESSION_PREFERENCE_FULLNAME", "NA")

        findViewById<AppCompatTextView>(R.id.activity_my_profile_email_id).text = getSharedPreferences("SESSION_PREFERENCE_NAME",
            MODE_PRIVATE).getString("SESSION_PREFERENCE_EMAIL", "NA")

        findViewById<AppCompatTextView>(R.id.activity_my_profile_mobile_id).text = getSharedPreferences("SESSION_PREFERENCE_NAME",
            MODE_PRIVATE).getString("SESSION_PREFERENCE_MOBILE_NO", "NA")




        // The image URL is the stored picture name appended to a fixed base path and passed
        // through ServerConnectionUtils.apiUrl. When no name is stored, "NA" is appended instead.
        Glide.with(this)
            .asBitmap()
            .load(ServerConnectionUtils.apiUrl("http://www.fieldapp.example/overview/images/ProfileIcon/${getSharedPreferences("SESSION_PREFERENCE_NAME",
                MODE_PRIVATE).getString("SESSION_PREFERENCE_PROFILE_PIC", "NA")}"))
            .into(object : SimpleTarget<Bitmap>() {
                // Only the success callback is overridden. The view is looked up when Glide
                // delivers the bitmap, and the bitmap is then set directly on it.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val dr =  BitmapDrawable(resources,resource)
                    val imageView : CircleImageView = findViewById(R.id.activity_my_profile_floating_action_button_id)
                    imageView.setImageBitmap(resource)
                }
            })
    }

}
