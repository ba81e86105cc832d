/*
 * Draws a six-character code for the user to copy back, taken from digits, letters or both
 * according to captchaType. Each character is tilted by a random angle. Setting the type draws a
 * new code at once, while setting the style only redraws the current code.
 */
package com.torvirel.meconnect.util.captcha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * Shows a random code for the user to type back. The type picks its characters (1 digits, 2
 * letters, 3 both) and the text style how they are drawn (100 filled, 101 outlined); regenerate
 * draws a new code.
 */
public class CaptchaImageView extends AppCompatImageView {

    private static final String DIGITS = "23456789";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";

    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int captchaType = 3;
    private String code = "";

    public CaptchaImageView(Context context) {
        this(context, null);
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2f);
        regenerate();
    }

    public void setCaptchaType(int type) {
        captchaType = type;
        regenerate();
    }

    public void setTextStyle(int style) {
        paint.setStyle(style == 101 ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    public void regenerate() {
        // Any type other than 1 or 2, the default 3 included, uses both sets.
        String characters = captchaType == 1 ? DIGITS : captchaType == 2 ? LETTERS : DIGITS + LETTERS;
        StringBuilder next = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            next.append(characters.charAt(random.nextInt(characters.length())));
        }
        code = next.toString();
        // The code is also the content description, so accessibility services read it out.
        setContentDescription(code);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(getHeight() * 0.6f);
        // Six characters split the width into seven steps. At width 350 the step is 50, so the
        // characters start at x = 30, 80, ... 280. Each one turns between -15 and 14 degrees
        // around x = 50, 100, ... 300.
        float step = getWidth() / (code.length() + 1f);
        for (int i = 0; i < code.length(); i++) {
            // save and restore keep each rotation to one character. New angles are picked on every
            // redraw.
            canvas.save();
            canvas.rotate(random.nextInt(30) - 15, step * (i + 1), getHeight() / 2f);
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.6f), getHeight() * 0.7f, paint);
            canvas.restore();
        }
    }
}
