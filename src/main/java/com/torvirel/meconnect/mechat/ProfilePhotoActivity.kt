/*
 * Shows the current user's profile picture at full size, with a toolbar whose up button closes the
 * screen. The image address is built from a stored prefix and the user id. Picasso loads it with
 * its memory cache bypassed, so a newly uploaded photo appears on each visit.
 */
package com.torvirel.meconnect.mechat

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import unnamed.SharedPrefs
import unnamed.PreferencesStore

class ProfilePhotoActivity : MAMAppCompatActivity() {

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.fragment_profilephoto)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Profile"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        try {
            val userId = PreferencesStore.getEncrypted("s_userIdKey").trim()
            val imageURLPrefix = SharedPrefs.getString(MyApplication.getAppContext(), "MeChat", "")

            // For example, a prefix P and user id 42 give P/images/profilepic-42.png; an empty
            // prefix leaves only the path part.
            val imageUrl = imageURLPrefix + "/images/profilepic-" + userId + ".png"
            Picasso.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.default_user_red)
                    .error(R.drawable.default_user_red)
                    .fit().centerCrop()
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(findViewById(R.id.profile_photo_large_image) as ImageView)
        } catch (e: Exception) {
            // Any failure while reading preferences is only logged, and the screen stays without a
            // loaded photo.
            e.printStackTrace()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home case finishes the activity but still falls through to super, whose result
            // is returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
