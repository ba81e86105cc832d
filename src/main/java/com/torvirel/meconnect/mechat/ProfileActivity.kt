/*
 * Lets the signed-in user view and change their chat profile: picture, status message, preferred
 * language and a locally stored chat wallpaper. Views are wired in setUpViews. Picture and
 * wallpaper edits go through a camera or gallery pick, then CropImage, and come back through
 * onMAMActivityResult. There the PreferencesStore flag "width" decides whether the crop becomes a
 * profile picture (scaled, Base64-encoded and uploaded) or a wallpaper (saved to app-private
 * storage). Status and language are sent together by updateStatus, which writes them to
 * PreferencesStore only after the server answers with ResponseStatus "1", and then emits an event
 * on the shared chat socket. While the screen is in the foreground, two socket listeners turn
 * incoming direct and group messages into notifications.
 */
package com.torvirel.meconnect.mechat

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.torvirel.meconnect.R
import com.torvirel.meconnect.base1.MyApplication
import com.torvirel.meconnect.constants.CustomData
import com.torvirel.meconnect.mechat.helpers.ApiService
import com.torvirel.meconnect.mechat.models.response.group.groupList.GroupListResponseObject
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import de.hdodenhof.circleimageview.CircleImageView
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ChatNotifier
import unnamed.AppConfig
import unnamed.LoadingDialog
import unnamed.NetworkUtils
import unnamed.PermissionHelper
import unnamed.PreferencesStore
import unnamed.RetrofitClient3
import unnamed.SharedPrefs
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date

class ProfileActivity : MAMAppCompatActivity() {

    /**
     * Chat socket taken from MyApplication.chatClient. This activity adds and removes its two
     * message listeners on it and emits profile-change events once the HTTP calls return.
     */
    private var socket: Socket? = null
    private var myApplication: MyApplication? = null

    /**
     * Display names kept in the same order as the entries of languages, so one list position in
     * the language dialog indexes both.
     */
    private var languageNames: ArrayList<String>? = null
    /**
     * Last langCode confirmed with OK in the language dialog.
     */
    private var selectedLanguageCode: String? = null
    /**
     * Parsed from the PreferencesStore value "languages"; each entry is read as an object with
     * langName and langCode.
     */
    private var languages: JSONArray? = null
    private var prefs: SharedPreferences? = null
    /**
     * Position of savedLanguage in languages, used as the preselected row of the language dialog;
     * it keeps its previous value when no entry matches.
     */
    private var selectedLanguageIndex: Int = 0
    private var permissionHelper: PermissionHelper? = null
    /**
     * Dialog offering the image sources; openCamera, openGallery and removeProfilePicture each
     * clear its state first.
     */
    private val imageSourceDialog = LoadingDialog()
    /**
     * Content URI the camera writes its full-size photo to; it is read back in the
     * REQUEST_IMAGE_CAMERA branch of onMAMActivityResult.
     */
    private var photoUri: Uri? = null
    /**
     * These request codes and pickImageRequest must stay distinct from each other and from
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, because onMAMActivityResult picks its branch by
     * comparing requestCode against each in turn.
     */
    private var REQUEST_IMAGE_CAMERA = 101
    private var REQUEST_IMAGE_FILE = 102
    private var pickImageRequest = 1234
    /**
     * Language currently chosen in the UI and sent by updateStatus; it can differ from
     * savedLanguage until the server accepts it.
     */
    private var preferredLanguage: String? = "en"
    /**
     * Language treated as the saved one. showLanguageDialog sets it before sending, and
     * updateStatus resets it from PreferencesStore key "en" when the response or failure arrives,
     * then to the sent value on success.
     */
    private var savedLanguage: String = "en"
    /**
     * Strong reference to the Picasso target built in setWallpaperFromUri. Picasso holds targets
     * only weakly, so without this field the target could be collected before the bitmap is
     * delivered.
     */
    private var wallpaperTarget: Target? = null

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setSupportActionBar(findViewById(R.id.app_bar))
        supportActionBar!!.title = "Profile"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // Key "en" holds the saved language code (written by updateStatus); the field keeps its
        // "en" default when nothing is stored.
        if (PreferencesStore.getEncrypted("en") != null) {
            savedLanguage = PreferencesStore.getEncrypted("en")
        }
        // Any exception escaping setUpViews is only printed, leaving the screen partly wired.
        try {
            setUpViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * load profile picture
     */
    private fun loadProfilePicture() {
        val progressbar = findViewById<ProgressBar>(R.id.img_progress_bar)
        progressbar.visibility = View.VISIBLE
        val UserImageURL = PreferencesStore.getEncrypted("s_userIdKey").trim()
        // The URL is the base stored under "MeChat" plus /images/profilepic-<trimmed user id>.png;
        // for example, user id "42" gives <base>/images/profilepic-42.png. NO_CACHE and NO_STORE
        // make Picasso skip its memory cache in both directions, so a newly uploaded picture is
        // fetched again rather than served from memory.
        Picasso.with(this).load(SharedPrefs.getString(MyApplication.appContext, "MeChat", "") + "/images/profilepic-" + "$UserImageURL" + ".png")
            .placeholder(R.drawable.default_user)
            .error(R.drawable.default_user).noFade().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(findViewById<CircleImageView>(R.id.profile_image))
        val progressBar = findViewById<ProgressBar>(R.id.img_progress_bar)
        progressBar.visibility = View.GONE
    }

    /**
     * initialize the views
     */
    private fun setUpViews() {
        try {
            // The cast requires the application object to be MyApplication; a failure lands in the
            // catch at the end of this block.
            myApplication = application as MyApplication
            socket = myApplication!!.chatClient

            // Registered once here; onMAMResume adds them again only after onMAMPause removed
            // them, so this class does not attach them twice.
            socket?.on("RESPONSE:add-message", addMessageListener)
            socket?.on("RESPONSE:NewMessageInGroup", newGroupMessageListener)

            socket?.connect()
            permissionHelper = PermissionHelper(this)
            prefs = getSharedPreferences("MeChat", Context.MODE_PRIVATE)

            prefs!!.edit()
            // The stored status message lives under the key "Hey There!"; when it is absent, the
            // status field keeps the layout's text.
            if (PreferencesStore.getEncrypted("Hey There!") != null) {
                val statusEditText = findViewById<TextView>(R.id.status_edTxt)
                statusEditText.text = PreferencesStore.getEncrypted("Hey There!")
                // justificationMode 1 is inter-word justification, which exists only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) statusEditText.justificationMode = 1
            }

            val preferenceLanguages = PreferencesStore.getEncrypted("languages")
            // Throws if the stored string is missing or is not a JSON array. That ends this try
            // block before the status and wallpaper handlers below are set and leaves
            // languageNames null, while the handlers after the block are still attached.
            languages = JSONArray(preferenceLanguages)

            // From API 26 the focusable flag is set directly; otherwise only touch-mode focus is
            // switched off. Either way the status field can only be changed through the edit
            // dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                findViewById<TextView>(R.id.status_edTxt).setFocusable(View.NOT_FOCUSABLE)
            } else {
                findViewById<TextView>(R.id.status_edTxt).isFocusableInTouchMode = false
            }

            languageNames = ArrayList()
            /*status edit icon*/

            findViewById<ImageView>(R.id.status_edit_icon).setOnClickListener {
                showStatusDialog()
            }

            // Setting "width" to true marks the coming crop result as a wallpaper;
            // startProfileCrop sets it back to false.
            findViewById<ImageView>(R.id.wallpaper_edit_icon).setOnClickListener {
                PreferencesStore.putBoolean2("width", true)
                checkStoragePermissionAndPick()
            }


            // Starts with no pending change, so the update button sees the language as unchanged.
            preferredLanguage = savedLanguage
            // Builds languageNames in the same order as languages and preselects the entry whose
            // langCode equals savedLanguage, showing its name in the language field. With no
            // match, the field keeps the layout's text.
            for (i in 0 until languages!!.length()) {
                val `object`: JSONObject = JSONObject(languages!![i].toString())
                languageNames!!.add(`object`.getString("langName"))

                if (savedLanguage == `object`.getString("langCode")) {
                    selectedLanguageIndex = i
                    findViewById<TextInputEditText>(R.id.selected_language_edTxt).setText(`object`.getString("langName"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Camera and storage must both be granted before the source dialog opens. Otherwise a
        // request is made, and branch 5 of onRequestPermissionsResult opens the dialog once camera
        // is granted.
        findViewById<ImageView>(R.id.profile_image_edit_icon).setOnClickListener {
            if (!permissionHelper!!.hasCameraAndStoragePermission()) {
                permissionHelper!!.requestCameraAndStoragePermission()
            } else {
                imageSourceDialog.show(supportFragmentManager, imageSourceDialog.tag)
            }
        }

        // Tapping the picture opens ProfilePhotoActivity with no extras.
        findViewById<CircleImageView>(R.id.profile_image).setOnClickListener {
            val intent = Intent(this@ProfileActivity, ProfilePhotoActivity::class.java)
            startActivity(intent)
        }

        findViewById<ImageView>(R.id.select_language_edit_icon).setOnClickListener {
            showLanguageDialog()
        }

        // Sends only when something differs from PreferencesStore. For example, an unchanged
        // status with preferredLanguage "fr" against a stored "en" is sent. When nothing is stored
        // under "en", equals returns false for the non-null preferredLanguage, so the request is
        // sent too.
        findViewById<Button>(R.id.update_data_btn).setOnClickListener {
            if (NetworkUtils.isConnected(this)) {
                val statusEditText = findViewById<TextView>(R.id.status_edTxt)
                if (statusEditText.text.toString() == PreferencesStore.getEncrypted("Hey There!") && preferredLanguage.equals(PreferencesStore.getEncrypted("en"))) {
                    CustomData.showToast(this, "Please make some changes")
                } else {
                    updateStatus()
                }
            } else {
                runOnUiThread {
                    CustomData.showToast(this, this.getString(R.string.internet_is_not_connected))
                }
            }
        }

        // The picture is requested only when a network is reported; otherwise only the toast
        // appears.
        if (NetworkUtils.isConnected(this)) {
            loadProfilePicture()
        } else {
            runOnUiThread {
                CustomData.showToast(this, this.getString(R.string.internet_is_not_connected))
            }
        }
    }

    /**
     * Starts the crop image library for the profile picture
     */
    private fun startProfileCrop(uri: Uri) {
        // Clearing "width" routes the crop result to the profile branch of onMAMActivityResult,
        // even after an earlier wallpaper crop was cancelled.
        PreferencesStore.putBoolean2("width", false)
        // Square 1:1 crop; CropImage delivers the result under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(this)
    }

    /**
     * To crop image for wallpaper
     */
    private fun startWallpaperCrop(uri: Uri) {
        // Aspect ratio 1:2 gives a rectangle twice as tall as it is wide. "width" is left true so
        // the result is treated as a wallpaper.
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 2)
            .setCropShape(CropImageView.CropShape.RECTANGLE)
            .start(this)
    }

    /**
     * opens camera to capture image
     */
    fun openCamera() {

        imageSourceDialog.clearState()
        val values = ContentValues()

        values.put(MediaStore.Images.Media.TITLE, "My Picture")

        values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera")

        // Inserting an empty MediaStore entry first gives the camera a content URI to write the
        // full-size photo into, instead of returning only a thumbnail in the result intent.
        photoUri = this.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        )

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)

        // onMAMActivityResult reads the photo back from photoUri, not from the result intent.
        startActivityForResult(cameraIntent, REQUEST_IMAGE_CAMERA)
    }

    /**
     * opens gallery to select image
     */
    fun openGallery() {
        imageSourceDialog.clearState()
        // The chosen image URI comes back as the result data and goes to the square profile crop.
        val MyIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(MyIntent, REQUEST_IMAGE_FILE)
    }

    /**
     * for language selection
     */
    private fun showLanguageDialog() {
        if (savedLanguage == null) savedLanguage = "en"
        // Without a parsed language list there is nothing to offer, so no dialog is shown.
        if (languages == null) return
        // Recomputed on every opening because savedLanguage changes after each accepted or
        // rolled-back update.
        for (i in 0 until languages!!.length()) {
            val jo = JSONObject(languages!![i].toString())
            if (savedLanguage == jo.getString("langCode")) {
                selectedLanguageIndex = i
            }
        }

        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Choose any language")
        // Clicks on rows go to NoOpClickListener; the checked row is read only when OK is pressed.
        builder.setSingleChoiceItems(languageNames!!.toTypedArray(), selectedLanguageIndex, NoOpClickListener)
        builder.setPositiveButton("OK") { dialog, which ->
            val selectedPosition: Int = (dialog as AlertDialog).listView.checkedItemPosition
            val languageObject: JSONObject = JSONObject(languages!!.get(selectedPosition).toString());
            selectedLanguageCode = languageObject.getString("langCode");
            findViewById<TextInputEditText>(R.id.selected_language_edTxt).setText(languageObject.getString("langName"));
            // preferredLanguage takes the choice even when nothing is sent, so a later tap on the
            // update button can still submit it.
            preferredLanguage = selectedLanguageCode
            if (NetworkUtils.isConnected(this)) {
                // savedLanguage is switched before the request so that reopening the dialog
                // preselects the new choice. For example, with saved "en", picking "de" sets "de";
                // if the answer is not status "1", updateStatus puts back "en" from
                // PreferencesStore.
                if (savedLanguage != selectedLanguageCode) {
                    savedLanguage = selectedLanguageCode as String
                    updateStatus()
                } else {
                    CustomData.showToast(this, "Please choose a new Language first.")

                }
            } else {
                runOnUiThread {
                    CustomData.showToast(this, this.getString(R.string.internet_is_not_connected))
                }
            }
        }
        // Cancel leaves preferredLanguage and savedLanguage untouched and shows the failure toast.
        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
            CustomData.showToast(this, "Could not save preferences. Please try again")
        }

        val mSelectLangDialog: Dialog = builder.create()
        mSelectLangDialog.show()
    }

    /**
     * to check if storage permission is allowed
     */
    private fun checkStoragePermissionAndPick() {
        try {
            // When storage is already granted, the picker opens directly. After a request, branch
            // 1 of onRequestPermissionsResult opens it on grant.
            if (!permissionHelper!!.hasStoragePermission()) {
                permissionHelper!!.requestStoragePermission()
            } else {
                openGalleryIntent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * opens the local gallery to select images
     */
    private fun openGalleryIntent() {
        val intent_upload = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent_upload.type = "image/*";
        val mimeTypes = arrayOf("image/jpeg", "image/png", "image/jpg");
        intent_upload.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent_upload.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Results for pickImageRequest go only to startWallpaperCrop.
        startActivityForResult(intent_upload, pickImageRequest)
    }

    /**
     * to remove the selected profile picture
     */
    fun removeProfilePicture() {
        imageSourceDialog.clearState()
        var message = "Please set profile image first"
        val imageView = findViewById<View>(R.id.profile_image) as CircleImageView
        val drawable = imageView.drawable
        // A constant state shared with the default_user drawable means the placeholder is showing,
        // so there is no picture to remove.
        if (drawable.constantState == ContextCompat.getDrawable(this, R.drawable.default_user)!!.constantState) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            return
        } else {
            val progressbar1 = findViewById<ProgressBar>(R.id.img_progress_bar)
            // A visible progress bar means an upload is still in progress (uploadProfilePicture
            // shows it until its response), so removal waits.
            if (progressbar1.visibility == View.VISIBLE) {
                message = "Please wait"
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                return
            } else {
                if (NetworkUtils.isConnected(this)) {
                    val JSON = "application/json".toMediaTypeOrNull()
                    val UserID = PreferencesStore.getEncrypted("s_userIdKey").trim()
                    // The body is {"userId": "<id>"}, built with a string template.
                    val jsonArrayBreakdown = "{ \"userId\": \"$UserID\"}"
                    val body: RequestBody = RequestBody.create(JSON, jsonArrayBreakdown)
                    val mApiService = RetrofitClient3.getRetrofit()!!.create(ApiService::class.java)
                    mApiService.removeProfilePic(body).enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try {
                            val mResponse = response.body()!!.string()
                            val result = JSONObject(mResponse)
                            Log.d("Response", "" + result)
                            // Only status "1" changes the screen: the bitmap is cleared,
                            // default_user becomes the background and the server's ResponseString
                            // is shown. Other statuses and transport failures leave the picture as
                            // it is.
                            if (result.getString("ResponseStatus") == "1") {
                                findViewById<CircleImageView>(R.id.profile_image).setImageBitmap(null)
                                findViewById<CircleImageView>(R.id.profile_image).setBackgroundResource(R.drawable.default_user)
                                Toast.makeText(this@ProfileActivity, result.getString("ResponseString"), Toast.LENGTH_LONG).show()
                            }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                            Log.d("Response", "" + throwable.message)
                        }
                    })


                } else {
                    runOnUiThread {
                        CustomData.showToast(this, this.getString(R.string.internet_is_not_connected))
                    }
                }
            }
        }
    }

    /**
     * Shrinks the bitmap to fit a maxSize square while keeping its aspect ratio, and never
     * enlarges it. For example, 1000x800 with maxSize 250 gives ratios 0.25 and 0.3125; the
     * smaller wins and the result is 250x200. A 200x100 image gives ratio 1.25 and is returned
     * unchanged.
     */
    private fun scaleBitmap(bm: Bitmap, maxSize: Float, filter: Boolean): Bitmap? {
        var bitmap = bm
        val ratioBitmap = maxSize / bm.width
        val ratioBitmap2 = maxSize / bm.height
        val ratio = ratioBitmap.coerceAtMost(ratioBitmap2)
        val finalWidth = Math.round(ratio * bm.width)
        val finalHeight = Math.round(ratio * bm.height)
        // A ratio of 1 or more means both sides already fit, so the original bitmap object is
        // returned.
        if (ratio >= 1) return bitmap
        bitmap = Bitmap.createScaledBitmap(bm, finalWidth, finalHeight, filter)
        return bitmap
    }

    /**
     * to chnage user profile picture
     */
    private fun uploadProfilePicture(base64: String) {
        // Visible while the upload runs; removeProfilePicture refuses to act while it is shown.
        val progressbar1 = findViewById<ProgressBar>(R.id.img_progress_bar)
        progressbar1.visibility = View.VISIBLE
        val JSON = "application/json".toMediaTypeOrNull()
        val UserID = PreferencesStore.getEncrypted("s_userIdKey").trim()
        // The picture is sent as a data URI inside a hand-built JSON string. NO_WRAP Base64
        // contains no line breaks or quotes, so it needs no escaping there.
        val jsonArrayBreakdown = "{\n" +
                "    \"userId\": \"$UserID\",\n" +
                "    \"profilePic\": \"data:image/png;base64,$base64\"\n" +
                "}"
        val body: RequestBody = RequestBody.create(JSON, jsonArrayBreakdown)

        val mApiService = RetrofitClient3.getRetrofit()!!.create(ApiService::class.java)
        mApiService.uploadProfilePic(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Hidden on every response before the body is parsed, so a parse error does not
                // leave it visible.
                findViewById<ProgressBar>(R.id.img_progress_bar).visibility = View.GONE
                try {
                    val mResponse = response.body()!!.string()
                    val result = JSONObject(mResponse)
                    Log.d("Response", "" + response)
                    // The success toast is shown only on status "1".
                    if (result.getString("ResponseStatus") == "1") {
                        Toast.makeText(this@ProfileActivity, "Profile Picture updated successfully.", Toast.LENGTH_LONG).show()
                        val progressbar = findViewById<ProgressBar>(R.id.img_progress_bar)
                        progressbar.visibility = View.GONE
                    }
                    // emit socket update user preferences
                    val UserID = PreferencesStore.getEncrypted("s_userIdKey").trim()
                    val jsonArray: JSONObject = JSONObject();
                    jsonArray.put("userId", UserID);
                    socket?.emit("updateuserpreference", jsonArray);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                Log.d("Response", "" + throwable.message)
                // On a transport failure the bar is hidden and the failure toast shown; the
                // cropped picture already set on screen stays.
                findViewById<ProgressBar>(R.id.img_progress_bar).visibility = View.GONE
                Toast.makeText(this@ProfileActivity, "Could not save Profile Picture. Please try again later.", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * update status and preferred language to server
     */
    private fun updateStatus() {
        val statusEditText = findViewById<TextView>(R.id.status_edTxt)
        // Text and language are captured now, so the callback stores exactly what was sent even if
        // the fields change in the meantime.
        val text = statusEditText.text.toString()
        val selectedLanguage = preferredLanguage
        val JSON = "application/json".toMediaTypeOrNull()
        val UserID = PreferencesStore.getEncrypted("s_userIdKey").trim()
        // The status goes through JSONObject.quote, which adds the surrounding quotes and escapes
        // quotes, backslashes and control characters; language and user id are placed inside plain
        // quotes. For example, the status Hi "all" becomes "statusMessage":"Hi \"all\"".
        val jsonArrayBreakdown = "{" +
                "\"statusMessage\":" + JSONObject.quote(text) + "," + "\"preferredLanguage\":" + "\"$selectedLanguage\"," +
                "\"userId\":" + "\"$UserID\"" + "} "
        val body: RequestBody = RequestBody.create(JSON, jsonArrayBreakdown)

        val mApiService = RetrofitClient3.getRetrofit()!!.create(ApiService::class.java)
        mApiService.updateUserPreferences(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Rolls back any early change made in showLanguageDialog; only status "1" below
                // replaces it with the sent language.
                savedLanguage = PreferencesStore.getEncrypted("en") ?: "en"
                try {
                    val mResponse = response.body()!!.string()
                    val result = JSONObject(mResponse)
                    Log.d("Response", "" + result)
                    if (result.getString("ResponseStatus") == "1") {
                        CustomData.showToast(this@ProfileActivity, "Preferences updated successfully")
                        preferredLanguage = selectedLanguage
                        // PreferencesStore is written only on success, so the update button's
                        // unchanged check compares against what the server accepted.
                        PreferencesStore.putEncrypted("Hey There!", text) //save new status message
                        PreferencesStore.putEncrypted("en", selectedLanguage) // save newly selected language
                        savedLanguage = selectedLanguage!!
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val statusEditText = findViewById<TextView>(R.id.status_edTxt)
                            statusEditText.setFocusable(View.NOT_FOCUSABLE)
                            statusEditText.isFocusableInTouchMode = false
                        } else {
                            findViewById<TextView>(R.id.status_edTxt).isFocusableInTouchMode = false
                        }
                    }
                    // emit socket update user status
                    val UserID = PreferencesStore.getEncrypted("s_userIdKey").trim()
                    val jsonArray: JSONObject = JSONObject();
                    jsonArray.put("userId", UserID);
                    jsonArray.put("userStatus", text);
                    socket?.emit("updateuserstatus", jsonArray);
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                Log.d("Response", "" + throwable.message)
                // Same rollback as in onResponse; PreferencesStore is not touched.
                savedLanguage = PreferencesStore.getEncrypted("en") ?: "en"
                CustomData.showToast(this@ProfileActivity, "Could not save Preferences. Please try again later.")
            }
        })
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        var imagePath: Uri? = null

        if (requestCode == REQUEST_IMAGE_CAMERA) {
            if (resultCode == RESULT_OK) {
                // Reads the full photo the camera wrote to photoUri and saves a copy through
                // insertImage; the URI of that copy is what gets cropped.
                val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, photoUri)
                val path = MediaStore.Images.Media.insertImage(this.contentResolver, bitmap, "Title", null)
                imagePath = Uri.parse(path)
                startProfileCrop(imagePath)
            }
        } else if (requestCode == REQUEST_IMAGE_FILE) {
            if (resultCode == RESULT_OK) {
                imagePath = data!!.data
                startProfileCrop(imagePath!!)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is read before resultCode is checked. On cancel nothing else happens
            // and "width" keeps its value.
            val result = CropImage.getActivityResult(data)

            if (resultCode == RESULT_OK) {
                val resultUri = result.uri
                // "width" is false when the crop was started by startProfileCrop.
                if (!PreferencesStore.getBoolean2("width")) {
                    if (null == resultUri) return

                    val croppedBitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
                    // 250 caps both sides (see scaleBitmap); the scaled bitmap is both shown and
                    // uploaded.
                    val desiredWidth = 250f
                    val bitmap = scaleBitmap(croppedBitmap, desiredWidth, true)
                    findViewById<CircleImageView>(R.id.profile_image).setImageBitmap(bitmap)
                    val stream = ByteArrayOutputStream()
                    // PNG ignores the quality argument; NO_WRAP keeps the Base64 on one line for
                    // the JSON body.
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray: ByteArray = stream.toByteArray()
                    val imageAsBase64 = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                    uploadProfilePicture(imageAsBase64)
                    Log.d("Response", "" + imageAsBase64)
                } else {
                    // The flag is cleared after a successful crop or when a profile crop starts, so
                    // a cancelled wallpaper crop does not turn the next profile crop into a wallpaper.
                    setWallpaperFromUri(resultUri)
                    PreferencesStore.putBoolean2("width", false)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            val result = CropImage.getActivityResult(data)
            val error = result.error
            Log.d("Response", "" + error)
        } else if (requestCode == pickImageRequest) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // A null data intent or URI is ignored without a message; only a result
                        // other than OK shows the toast below.
                        startWallpaperCrop(uri)
                    }
                }
            } else {
                Toast.makeText(this, "Image selection error: Couldn't select that image from memory.", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * to set wallpaper after cropping
     */
    private fun setWallpaperFromUri(resultUri: Uri) {
        val context = this
        // The bitmap arrives later in onBitmapLoaded; onBitmapFailed does nothing, so no message
        // appears when loading fails.
        val target = object : Target {
            override fun onPrepareLoad(placeholder: Drawable?) {}
            override fun onBitmapFailed(errorDrawable: Drawable?) {}
            override fun onBitmapLoaded(resource: Bitmap?, from: Picasso.LoadedFrom?) {
                try {
                    val cw = ContextWrapper(context.applicationContext)
                    // getDir returns a private app directory and creates it if needed; mkdirs
                    // covers the case where it is still missing.
                    var directory = cw.getDir("MeChatWallpaper", Context.MODE_PRIVATE)

                    // Create imageDir
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }

                    // Files are named by time of day, for example 143005.png at 14:30:05, so names
                    // repeat from one day to the next.
                    val timeStamp = SimpleDateFormat("HHmmss").format(Date())
                    directory = File(directory, "$timeStamp.png")
                    // wallpaperFlag becomes true after the first saved wallpaper. From then on
                    // wallpaperChangeFlag is set and the file recorded under "Directory" is
                    // deleted before the new one is written. On the very first save nothing is
                    // deleted.
                    if (PreferencesStore.getBoolean2("wallpaperFlag")) {
                        PreferencesStore.putBoolean2("wallpaperChangeFlag", true)
                    }
                    if (PreferencesStore.getBoolean2("wallpaperChangeFlag")) {
                        val oldFile = File(PreferencesStore.getEncrypted("Directory"))
                        oldFile.delete()
                    }
                    // The new path is recorded under "Directory" before the file itself is
                    // written.
                    PreferencesStore.putEncrypted("Directory", directory.toString())
                    PreferencesStore.putEncrypted("Directory", directory.toString())
                    PreferencesStore.putBoolean2("wallpaperFlag", true)
                    val fos = FileOutputStream(directory)

                    // Use the compress method on the BitMap object to write image to the OutputStream
                    resource!!.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    Toast.makeText(context, "Wallpaper has been set Successfully.", Toast.LENGTH_SHORT).show()
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        wallpaperTarget = target
        Picasso.with(context).load(resultUri).into(target)
    }

    /**
     * The up arrow closes the activity; the event is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMAMResume() {
        super.onMAMResume()
        // Both listeners are added and removed together, so checking one event shows whether they
        // are attached. Right after onMAMCreate registered them, this finds them present and adds
        // nothing.
        val isListening = socket?.hasListeners("RESPONSE:add-message")
        if (!isListening!!) {
            socket?.on("RESPONSE:add-message", addMessageListener)
            socket?.on("RESPONSE:NewMessageInGroup", newGroupMessageListener)
        }
    }

    override fun onMAMPause() {
        super.onMAMPause()
        // Removed on pause, so this screen raises notifications only while it is in the
        // foreground.
        socket?.off("RESPONSE:add-message", addMessageListener)
        socket?.off("RESPONSE:NewMessageInGroup", newGroupMessageListener)
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        socket?.off("RESPONSE:add-message", addMessageListener)
        socket?.off("RESPONSE:NewMessageInGroup", newGroupMessageListener)
    }

    private val addMessageListener = Emitter.Listener { args ->
        val data = args[0] as JSONObject
        Log.d("Response", data.toString())
        Log.d("Response", "onAddMessageEvent")
        val resObj = data.getJSONObject("ResponseObject")
        val fromUserName = resObj.getString("fromUserName")
        val text = resObj.getString("text")
        val fromId = resObj.getString("fromId")
        // A direct message carries an empty group object and type "1".
        val groupListResponseObject = GroupListResponseObject("", "", "", null, "", null, null)
        ChatNotifier.showNotification(this, fromUserName, text, fromId, "1", groupListResponseObject)
    }

    private val newGroupMessageListener = Emitter.Listener { args ->
        val data = args[0] as JSONObject
        val resObj = data.getJSONObject("ResponseObject")

        // Group messages for the room stored under AppConfig.currentRoomKey() are skipped; the
        // others are notified with type "2".
        if (PreferencesStore.getEncrypted(AppConfig.currentRoomKey()) != resObj.getString("roomToJoin")) {
            val fromId = resObj.getString("fromId")
            val groupName = resObj.getString("groupName")
            val roomToJoin = resObj.getString("roomToJoin")
            // Group text is URL-decoded as UTF-8, so Hello%20there becomes Hello there;
            // direct-message text is passed as received.
            val message = URLDecoder.decode(resObj.getString("text"), "UTF-8")
            val groupListResponseObject = GroupListResponseObject("", groupName, roomToJoin, null, "", null, null)
            // fromId goes where direct messages pass the sender name, and the sender id argument
            // is left empty.
            ChatNotifier.showNotification(this@ProfileActivity, fromId, message, "", "2", groupListResponseObject)
        }
    }

    /**
     * shows alert dialog for status
     */
    private fun showStatusDialog() {
        val mAddStatusDialog: Dialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = this.layoutInflater
        val dialogView: View = inflater.inflate(R.layout.mechat_status_dialog, null)
        builder.setTitle("Status")
        builder.setView(dialogView)
        val statusEditText: EditText = dialogView.findViewById(R.id.meChat_Status_Input)
        // Prefills the current status and places the cursor at its end.
        statusEditText.setText(findViewById<TextView>(R.id.status_edTxt).text.toString())
        statusEditText.setSelection(findViewById<TextView>(R.id.status_edTxt).text.toString().length)
        builder.setPositiveButton("Confirm") { dialog, which ->
            try {
                // Empty input is rejected with a toast, and the activity's status field stays as
                // it was.
                if (statusEditText.text.toString().length > 0) {
                    if (NetworkUtils.isConnected(applicationContext)) {
                        // Only changed text is copied to the status field and sent; equal text
                        // gives a toast instead.
                        if (findViewById<TextView>(R.id.status_edTxt).text != statusEditText.text.toString()) {
                            findViewById<TextView>(R.id.status_edTxt).text = statusEditText.text.toString()
                            findViewById<TextView>(R.id.status_edTxt).justificationMode = 1
                            updateStatus()
                        } else {
                            CustomData.showToast(this, "Please change your status first.")
                        }
                    } else {
                        CustomData.showToast(this@ProfileActivity, this.getString(R.string.internet_is_not_connected))
                    }
                    dialog.dismiss()
                } else {
                    CustomData.showToast(this@ProfileActivity, "Status can't be empty")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
            CustomData.showToast(this@ProfileActivity, "Could not save preferences. Please try again")
        }
        mAddStatusDialog = builder.create()
        mAddStatusDialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            // Only the first result, camera, is checked. If it is denied and a rationale applies,
            // the alert requests camera and storage again under code 5, which leads back to this
            // branch.
            5 -> {
                if (grantResults.isNotEmpty()) {
                    val camera_req = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    if (camera_req) {
                        imageSourceDialog.show(supportFragmentManager, imageSourceDialog.tag)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                permissionHelper!!.showAlert("Please allow Camera and Storage permission", DialogInterface.OnClickListener { _, _ ->
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 5)
                                })
                            }
                        }
                    }
                }
            }
            // A storage grant opens the wallpaper picker. On denial, the alert appears only when
            // both the write and read storage rationales apply, and it requests them again under
            // code 1.
            1 -> if (grantResults.isNotEmpty()) {
                val storage_req = grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (storage_req) {
                    openGalleryIntent()
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            permissionHelper!!.showAlert(
                                "To Use this Feature. " +
                                        "Please allow us to access Storage"
                            ) { dialog, which ->
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 1)
                            }
                            return
                        }
                    }
                }
            }
        }
    }
}
