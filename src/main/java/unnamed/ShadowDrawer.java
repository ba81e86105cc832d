package unnamed;

import androidx.core.graphics.ColorUtils;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * Draws shadow edges and corners as gradients fading from shadowStartColor to transparent. The
 * static colour and stop arrays are shared and overwritten on each draw, so instances must not
 * draw concurrently.
 */
public class ShadowDrawer
{
    public static final float[] linearPositions = { 0.0f, 0.5f, 1.0f };
    public static final float[] radialPositions = { 0.0f, 0.0f, 0.5f, 1.0f };
    public static final int[] gradientColors3 = new int[3];
    public static final int[] radialColors = new int[4];
    public final Paint cornerPaint;
    public final Paint edgeShadowPaint;
    public final Paint shadowPaint;
    public final Path cornerPath;
    public Paint edgePaint;
    public int shadowEndColor;
    public int shadowMidColor;
    public int shadowStartColor;

    public ShadowDrawer() {
        // The default colour is opaque black, 0xFF000000.
        this(-16777216);
    }

    public ShadowDrawer(final int n) {
        this.cornerPath = new Path();
        this.edgePaint = new Paint();
        this.cornerPaint = new Paint();
        this.setShadowColor(n);
        this.edgePaint.setColor(0);
        (this.shadowPaint = new Paint(4)).setStyle(Paint.Style.FILL);
        this.edgeShadowPaint = new Paint(this.shadowPaint);
    }

    public void drawCorner(final Canvas canvas, final Matrix matrix, final RectF rectF, final int n, final float n2, final float n3) {
        // A negative sweep reverses the colour order and skips the path, inset and clip.
        final boolean b = n3 < 0.0f;
        final Path cornerPath = this.cornerPath;
        if (b) {
            final int[] radialColors = ShadowDrawer.radialColors;
            radialColors[0] = 0;
            radialColors[1] = this.shadowEndColor;
            radialColors[2] = this.shadowMidColor;
            radialColors[3] = this.shadowStartColor;
        }
        else {
            cornerPath.rewind();
            cornerPath.moveTo(rectF.centerX(), rectF.centerY());
            cornerPath.arcTo(rectF, n2, n3);
            cornerPath.close();
            final float n4 = -n;
            // Grows the rect outward by the shadow size n, so the gradient reaches past the arc.
            rectF.inset(n4, n4);
            final int[] radialColors2 = ShadowDrawer.radialColors;
            radialColors2[0] = 0;
            radialColors2[1] = this.shadowStartColor;
            radialColors2[2] = this.shadowMidColor;
            radialColors2[3] = this.shadowEndColor;
        }
        // The radius is half the rect width. A width of zero or less draws nothing.
        final float n5 = rectF.width() / 2.0f;
        if (n5 <= 0.0f) {
            return;
        }
        final float[] radialPositions = ShadowDrawer.radialPositions;
        // Radius 20 with n 5 gives stops 0, 0.75, 0.875 and 1, so the fade covers only the outer n
        // pixels.
        radialPositions[1] = 1.0f - n / n5;
        radialPositions[2] = (1.0f - radialPositions[1]) / 2.0f + radialPositions[1];
        this.shadowPaint.setShader((Shader)new RadialGradient(rectF.centerX(), rectF.centerY(), n5, ShadowDrawer.radialColors, ShadowDrawer.radialPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        if (!b) {
            // Clipping out the arc wedge keeps the shadow off the area the shape itself covers.
            canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);
            canvas.drawPath(cornerPath, this.edgePaint);
        }
        canvas.drawArc(rectF, n2, n3, true, this.shadowPaint);
        canvas.restore();
    }

    public void drawEdge(final Canvas canvas, final Matrix matrix, final RectF rectF, final int n) {
        // The band ends up spanning from n above the original top down to the original bottom.
        rectF.bottom += n;
        rectF.offset(0.0f, (float)(-n));
        final int[] gradientColors3 = ShadowDrawer.gradientColors3;
        gradientColors3[0] = this.shadowEndColor;
        gradientColors3[1] = this.shadowMidColor;
        gradientColors3[2] = this.shadowStartColor;
        // A vertical gradient from transparent at the top to shadowStartColor at the bottom.
        this.edgeShadowPaint.setShader((Shader)new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, ShadowDrawer.gradientColors3, ShadowDrawer.linearPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, this.edgeShadowPaint);
        canvas.restore();
    }

    public Paint getCornerPaint() {
        return this.cornerPaint;
    }

    public void setShadowColor(final int n) {
        // Alphas of 68, 20 and 0 out of 255 give the start, middle and end stops. The corner paint
        // uses the start colour.
        this.shadowStartColor = ColorUtils.setAlphaComponent(n, 68);
        this.shadowMidColor = ColorUtils.setAlphaComponent(n, 20);
        this.shadowEndColor = ColorUtils.setAlphaComponent(n, 0);
        this.cornerPaint.setColor(this.shadowStartColor);
    }
}
