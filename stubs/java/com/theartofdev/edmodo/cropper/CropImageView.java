// Stand-in for android-image-cropper (not served): the crop options the app passes. The stand-in's
// crop has no screen, so guidelines and shape do not change its result.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    private CropImageView() {
    }
}
