/*
 * TextureView that sizes itself to the largest box of a set aspect ratio that fits the space its
 * parent offers. setAspectRatio stores the ratio and requests a new layout pass.
 */
package com.torvirel.meconnect.customcamera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */

public final class AutoFitTextureView extends TextureView {
    public AutoFitTextureView(Context context) {
        this(context, null);
    }
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int _width = View.MeasureSpec.getSize(widthMeasureSpec);
        int _height = View.MeasureSpec.getSize(heightMeasureSpec);
        // A zero ratio side means no ratio is set, so the offered sizes are used as they are.
        if ((this.aspectWidth == 0) || (this.aspectHeight == 0)) {
            setMeasuredDimension(_width, _height);
        } else {
            // Keeps the full width when width is the tighter side, else the full height, using
            // integer division; for example, ratio 3:4 in 1080x1920 gives 1080 < 1440, so the view
            // measures 1080x1440.
            if (_width < ((_height * this.aspectWidth) / this.aspectHeight))
                setMeasuredDimension(_width, ((_width * this.aspectHeight) / this.aspectWidth));
            else {
                setMeasuredDimension(((_height * this.aspectWidth) / this.aspectHeight), _height);
            }
        }
    }

    // aspect ratio
    public int aspectWidth;
    public int aspectHeight;

    /**
     * Negative sizes throw; zero is accepted and turns fitting off.
     */
    public final void setAspectRatio(int width,int height){
        if(width <0 || height<0){
            throw new IllegalArgumentException("Size cannot be negative.");
        }else{
            this.aspectWidth = width;
            this.aspectHeight = height;
            requestLayout();
        }
    }

}
