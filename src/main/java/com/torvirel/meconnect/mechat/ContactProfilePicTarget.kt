/*
 * Picasso target that records a loaded bitmap into the supplied ObjectRef and ignores the prepare
 * and failure callbacks.
 */
package com.torvirel.meconnect.mechat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Target
import com.squareup.picasso.Picasso
import kotlin.jvm.internal.Ref.ObjectRef

class ContactProfilePicTarget(private val bitmapRef: ObjectRef<Bitmap?>): Target {
    override fun onPrepareLoad(placeholder: Drawable?) {
    }

    override fun onBitmapFailed(errorDrawable: Drawable?) {
    }

    override fun onBitmapLoaded(resource: Bitmap, transition: Picasso.LoadedFrom?) {
        // On failure, element keeps whatever value it held before.
        this.bitmapRef.element = resource;
    }
}
