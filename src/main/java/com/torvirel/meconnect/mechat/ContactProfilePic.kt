/*
 * Shows a contact's profile picture full-size in a PhotoView and reloads it when the chat socket
 * reports that this contact's preferences changed. onMAMCreate registers the preference listener,
 * reads the contact from the "selectedUserData" extra and starts a Picasso load into an anonymous
 * Target. Both that Target and the one in the listener write the loaded bitmap into an ObjectRef
 * holder and then set it on the view. Failures are ignored, so the view keeps its previous image.
 * onMAMDestroy removes the listener from the shared socket.
 */
package com.torvirel.meconnect.mechat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.github.chrisbanes.photoview.PhotoView
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.mechat.models.response.conatctlist.ContactListRespObject
import org.json.JSONObject
import com.squareup.picasso.Target
import io.socket.emitter.Emitter
import com.squareup.picasso.Picasso
import kotlin.jvm.internal.Ref.ObjectRef
import unnamed.SharedPrefs
import io.socket.client.Socket

class ContactProfilePic : MAMAppCompatActivity() {

    internal var contact: ContactListRespObject? = null

    /*Socket Related*/
    internal var application: MyApplication? = null
    internal var socket: Socket? = null

    /*Socket responses*/
    internal val userPreferenceListener = Emitter.Listener { args ->
        try {
            val data = args[0] as JSONObject
            val userId = data.getString("ResponseObject")

            if (userId == getSelectedContact(this)!!.userId) {
                runOnUiThread {
                    //preload phira image display karva maate
                    Picasso.with(this@ContactProfilePic).invalidate(SharedPrefs.getString(MyApplication.appContext, "MeChat", "") + "/" + "images/" + "profilepic-" + getSelectedContact(this)!!.userId + ".png")
                    val bitmap: Bitmap? = null
                    // The ObjectRef gives the anonymous Target a mutable holder from the enclosing
                    // scope, starting with a null bitmap.
                    val newBitmap: ObjectRef<Bitmap?> = ObjectRef()
                    newBitmap.element = bitmap

                    Picasso.with(this@ContactProfilePic).
                            load(SharedPrefs.getString(MyApplication.appContext, "MeChat", "") + "/" + "images/" + "profilepic-" + getSelectedContact(this)!!.userId + ".png")
                            .into(object : Target{
                                override fun onBitmapFailed(errorDrawable: Drawable?) {
                                }

                                // On success the bitmap is stored and set on the PhotoView; with
                                // no error handling, a failed load leaves the old image.
                                override fun onBitmapLoaded(resource: Bitmap, transition: Picasso.LoadedFrom?) {
                                    newBitmap.element = resource
                                    findViewById<PhotoView>(R.id.contact_profile_pic).setImageBitmap(newBitmap.element)
                                }

                                override fun onPrepareLoad(placeholder: Drawable?) {
                                }

                            })


                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        setContentView(R.layout.activity_plain_img_viewer)
        var toolbar = findViewById<Toolbar>(R.id.contact_profile_pic_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        //socket Initialization
        application = getApplication() as MyApplication
        // The socket comes from the application, so this listener remains on it until onMAMDestroy
        // removes it.
        socket = application!!.chatClient
        //active socket listener
        socket!!.on("RESPONSE:updateuserpreference", userPreferenceListener)

        contact = intent.getParcelableExtra("selectedUserData")
        // contact!! throws if the intent lacks the "selectedUserData" extra.
        supportActionBar!!.title = contact!!.userName


        try{
            val bitmap: Bitmap? = null
            val newBitmap: ObjectRef<Bitmap?> = ObjectRef()
            newBitmap.element = bitmap

            // The target stores the bitmap in newBitmap and sets the view once it loads.
            Picasso.with(this).load(SharedPrefs.getString(MyApplication.appContext, "MeChat", "") + "/" + "images/" + "profilepic-" + contact!!.userId + ".png")
                    .into(object : Target{
                        override fun onBitmapFailed(errorDrawable: Drawable?) {
                        }

                        override fun onBitmapLoaded(resource: Bitmap, transition: Picasso.LoadedFrom?) {
                            newBitmap.element = resource
                            findViewById<PhotoView>(R.id.contact_profile_pic).setImageBitmap(newBitmap.element)
                        }

                        override fun onPrepareLoad(placeholder: Drawable?) {
                        }

                    })
            // This shows whatever the Target has stored so far, which is null unless
            // onBitmapLoaded has already run.
            findViewById<PhotoView>(R.id.contact_profile_pic).setImageBitmap(newBitmap.element)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMAMDestroy() {
        // The listener is removed before super, while the socket reference is still held.
        socket?.off("RESPONSE:updateuserpreference", userPreferenceListener)
        super.onMAMDestroy()
    }

    companion object {
        /**
         * Returns the activity's current contact, null until onMAMCreate reads it from the intent.
         */
        fun getSelectedContact(activity: ContactProfilePic): ContactListRespObject? {
            return activity.contact
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The Up button closes this screen.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
