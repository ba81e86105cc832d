/*
 * Frames its children with a stroked rectangle and can fade that outline out as an Animatable.
 * start records the time and posts animationRunnable. The runnable recomputes outlineAlpha and
 * invalidates, so dispatchDraw repaints with that alpha. After 500 ms it zeroes the alpha and
 * calls stop.
 */
package com.torvirel.meconnect.jazzyviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import unnamed.AuthConstants;

public class OutlineContainer extends FrameLayout implements Animatable {
  public Paint paint;

  public boolean running = false;
  public long startTime;

  public float outlineAlpha = 1.0F;

  // Cubic ease-out
  public final Interpolator interpolator = new Interpolator() {
    public float getInterpolation(float input) {
      // Computes (x-1)^3+1. For 0.5, -0.5 cubed is -0.125, and adding 1 gives 0.875.
      --input;
      return input * input * input + 1.0F;
    }
  };

  // Fades the outline out over 500 ms, redrawing about every 16 ms
  public final Runnable animationRunnable = new Runnable() {
    public void run() {
      long duration = 500L;
      long currentTime = AnimationUtils.currentAnimationTimeMillis();
      long elapsedTime = currentTime - startTime;
      if (elapsedTime >= duration) {
        outlineAlpha = 0.0F;
        invalidate();
        stop();
      } else {
        float interpolatedTime = (float) elapsedTime / (float) duration;
        // Easing 1-t gives an alpha of 1-t^3, so the outline stays bright early and drops near the
        // end. At 250 ms the alpha is 0.875, drawn as 223 of 255.
        interpolatedTime = 1.0F - interpolatedTime;
        outlineAlpha = interpolator.getInterpolation(interpolatedTime);
        invalidate();
        postDelayed(this, 16L);
      }
    }
  };

  public OutlineContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initPaint();
  }

  public OutlineContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initPaint();
  }

  public OutlineContainer(Context context) {
    super(context);
    this.initPaint();
  }

  public void dispatchDraw(Canvas canvas) {
    // Children are drawn first, so the outline lands on top of them.
    super.dispatchDraw(canvas);
    // The rectangle is inset 5 dp from each edge, inside the 10 dp padding that initPaint sets.
    int xy = AuthConstants.dpToPx(this.getResources(), 5);
    int color = this.paint.getColor();
    // The colour is read from JazzyViewPager on every draw, so the initial blue lasts only until
    // the first draw.
    int showColor = JazzyViewPager.sOutlineColor;
    if (color != showColor) {
      this.paint.setColor(showColor);
    }

    int alpha = (int) (this.outlineAlpha * 255.0F);
    this.paint.setAlpha(alpha);
    canvas.drawRect(new Rect(xy, xy, this.getMeasuredWidth() - xy, this.getMeasuredHeight() - xy), this.paint);
  }

  public final void initPaint() {
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setStrokeWidth(AuthConstants.dpToPx(this.getResources(), 2));
    this.paint.setColor(Color.BLUE);
    this.paint.setStyle(Paint.Style.STROKE);
    int padding = AuthConstants.dpToPx(this.getResources(), 10);
    this.setPadding(padding, padding, padding, padding);
  }

  @Override
  public boolean isRunning() {
    return this.running;
  }

  @Override
  public void start() {
    // This guard stops a second start from posting another runnable during a fade.
    if (this.running) {
      return;
    }

    this.running = true;
    this.startTime = AnimationUtils.currentAnimationTimeMillis();
    post(this.animationRunnable);
  }

  @Override
  public void stop() {
    if(!this.running) {
      return;
    }

    this.running = false;
  }

  /**
   * Does not invalidate, so the new value appears at the next draw.
   */
  public void setOutlineAlpha(float outlineAlpha) {
    this.outlineAlpha = outlineAlpha;
  }
}
