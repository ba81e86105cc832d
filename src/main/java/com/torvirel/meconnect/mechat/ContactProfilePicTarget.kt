package com.torvirel.meconnect.mechat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import unnamed.BitmapTarget
import unnamed.GlideRequestManager
import unnamed.ObjectRef

/**
 * Stores the loaded bitmap in the shared ref. Start and failure are ignored, so the ref keeps its
 * earlier value on failure.
 */
class ContactProfilePicTarget(private val bitmapRef: ObjectRef<Bitmap?>): BitmapTarget {
    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: GlideRequestManager.Transition?) {
        this.bitmapRef.element = resource;
    }
}
