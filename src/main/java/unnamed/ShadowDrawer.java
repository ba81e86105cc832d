/*
 * Draws soft shadow gradients under a given canvas matrix. drawEdge fills a band with a linear
 * gradient, and drawCorner fills a pie wedge with a radial one. The three shadow colours come from
 * one base colour at alpha 68, 20 and 0 in setShadowColor. The static colour and stop arrays are
 * shared by all instances and rewritten before each gradient is built. Both draw methods change
 * the caller's RectF in place.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowDrawer
{
    public static final float[] linearPositions = { 0.0f, 0.5f, 1.0f };
    /**
     * Entries 1 and 2 are overwritten by every drawCorner call from the radius and shadow size.
     */
    public static final float[] radialPositions = { 0.0f, 0.0f, 0.5f, 1.0f };
    public static final int[] linearColors = new int[3];
    public static final int[] radialColors = new int[4];
    public final Paint cornerPaint;
    public final Paint edgeShadowPaint;
    public final Paint shadowPaint;
    public final Path cornerPath;
    /**
     * Transparent, so the wedge drawn with it leaves no visible colour.
     */
    public Paint edgePaint;
    public int shadowEndColor;
    public int shadowMidColor;
    public int shadowStartColor;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(final int shadowColor) {
        this.cornerPath = new Path();
        this.edgePaint = new Paint();
        this.cornerPaint = new Paint();
        // Must come after cornerPaint is created, since setShadowColor sets its colour.
        this.setShadowColor(shadowColor);
        this.edgePaint.setColor(Color.TRANSPARENT);
        (this.shadowPaint = new Paint(Paint.DITHER_FLAG)).setStyle(Paint.Style.FILL);
        // A separate copy with the same dither flag and fill style, so the edge shader does not
        // replace the corner shader.
        this.edgeShadowPaint = new Paint(this.shadowPaint);
    }

    public void drawCorner(final Canvas canvas, final Matrix matrix, final RectF rectF, final int shadowSize, final float startAngle, final float sweepAngle) {
        // A negative sweep reverses the colour order and skips both the clip and the rect growth.
        final boolean reversed = sweepAngle < 0.0f;
        final Path cornerPath = this.cornerPath;
        if (reversed) {
            final int[] radialColors = ShadowDrawer.radialColors;
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.shadowEndColor;
            radialColors[2] = this.shadowMidColor;
            radialColors[3] = this.shadowStartColor;
        }
        else {
            // A closed wedge from the centre along the arc. It is later used to clip the inner
            // part out.
            cornerPath.rewind();
            cornerPath.moveTo(rectF.centerX(), rectF.centerY());
            cornerPath.arcTo(rectF, startAngle, sweepAngle);
            cornerPath.close();
            final float outset = -shadowSize;
            // Grows the rect outward by the shadow size, so the gradient reaches past the arc.
            rectF.inset(outset, outset);
            final int[] radialColors = ShadowDrawer.radialColors;
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.shadowStartColor;
            radialColors[2] = this.shadowMidColor;
            radialColors[3] = this.shadowEndColor;
        }
        final float radius = rectF.width() / 2.0f;
        // Also keeps the stop calculation below from dividing by zero.
        if (radius <= 0.0f) {
            return;
        }
        final float[] radialPositions = ShadowDrawer.radialPositions;
        // Radius 20 with shadowSize 5 gives stops 0, 0.75, 0.875 and 1, so the fade covers only the outer shadowSize
        // pixels.
        radialPositions[1] = 1.0f - shadowSize / radius;
        // Midway between the fade start and the rim. In the example that is 0.875.
        radialPositions[2] = (1.0f - radialPositions[1]) / 2.0f + radialPositions[1];
        this.shadowPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, ShadowDrawer.radialColors, ShadowDrawer.radialPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        if (!reversed) {
            // Cuts the original wedge out, so the drawArc below shows only the ring between the
            // old arc and the enlarged one.
            canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);
            canvas.drawPath(cornerPath, this.edgePaint);
        }
        canvas.drawArc(rectF, startAngle, sweepAngle, true, this.shadowPaint);
        canvas.restore();
    }

    /**
     * The gradient runs top to bottom from the alpha-0 colour to the alpha-68 colour. With top 10,
     * bottom 30 and shadowSize 5, the band covers 5 to 30.
     */
    public void drawEdge(final Canvas canvas, final Matrix matrix, final RectF rectF, final int shadowSize) {
        // The band ends up spanning from shadowSize above the original top down to the original bottom.
        rectF.bottom += shadowSize;
        rectF.offset(0.0f, -shadowSize);
        final int[] linearColors = ShadowDrawer.linearColors;
        linearColors[0] = this.shadowEndColor;
        linearColors[1] = this.shadowMidColor;
        linearColors[2] = this.shadowStartColor;
        this.edgeShadowPaint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, ShadowDrawer.linearColors, ShadowDrawer.linearPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, this.edgeShadowPaint);
        canvas.restore();
    }

    public Paint getCornerPaint() {
        return this.cornerPaint;
    }

    public void setShadowColor(final int color) {
        // Only the alpha changes and the RGB is kept, so Color.BLACK gives black at alpha 68, 20
        // and 0.
        this.shadowStartColor = ColorUtils.setAlphaComponent(color, 68);
        this.shadowMidColor = ColorUtils.setAlphaComponent(color, 20);
        this.shadowEndColor = ColorUtils.setAlphaComponent(color, 0);
        this.cornerPaint.setColor(this.shadowStartColor);
    }
}
