package unnamed;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import androidx.core.graphics.ColorUtils;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * A class that enable elevation overlays on Material components.
 *
 * Elevation overlays styles the background of a {@code View} when the theme background color is
 * {@code colorSurface} and the {@code colorSurface} color was blended with
 * {@code elevationOverlayColor} to represent elevation.
 */
public class ElevationOverlayProvider {

  /**
   * With elevation in dp, alpha = (2 + 4.5 * ln(1 + dp)) / 100, capped at 1. For example, 4dp
   * gives (2 + 4.5 * 1.609) / 100 ≈ 0.092.
   */
  private static final float OVERLAY_ACCENT_FRACTION = 4.5f;
  private static final float FORMULA_MULTIPLIER = 100f;
  private static final float FORMULA_OFFSET = 2f;

  public final boolean overlayEnabled;

  public final float density;

  @ColorInt public final int overlayColor;

  @ColorInt public final int surfaceColor;

  /** Creates a new instance of the provider. */
  public ElevationOverlayProvider(@NonNull Context context) {
    this.overlayEnabled =
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor =
        MaterialColors.getColor(
            context, R.attr.elevationOverlayColor, 0);
    this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
    // Converts elevation in pixels to dp in overlayAlphaFor.
    this.density = context.getResources().getDisplayMetrics().density;
  }

  /** Returns true if overlays are enabled. */
  public boolean isOverlayEnabled() {
    return overlayEnabled;
  }

  /** Calculates the overlay alpha that style the surface to represent elevation. */
  public float overlayAlphaFor(float elevation) {
    // A zero or negative elevation means no overlay, and this check also avoids dividing by a zero
    // density.
    if (density <= 0 || elevation <= 0) {
      return 0f;
    }

    float elevationDp = elevation / density;
    return Math.min(
            (FORMULA_OFFSET + OVERLAY_ACCENT_FRACTION * (float) Math.log1p(elevationDp))
                / FORMULA_MULTIPLIER,
            1f);
  }

  /**
   * Blends the overlay color into the opaque version of the given color with the alpha for the
   * elevation, keeping the original alpha of the color.
   */
  @ColorInt
  public int blendOverlay(@ColorInt int originalColor, float elevation) {
    float overlayAlpha = overlayAlphaFor(elevation);
    // Captured before blending so the result keeps the caller's alpha.
    int alpha = Color.alpha(originalColor);
    return ColorUtils.setAlphaComponent(
        MaterialColors.layer(ColorUtils.setAlphaComponent(originalColor, 255), overlayColor, overlayAlpha), alpha);
  }

  /**
   * Determines if the provided color is the surface color, and if so, replaces it with a surface
   * color overlay.
   */
  @ColorInt
  public int applyOverlay(@ColorInt int originalColor, float elevation) {
    // Colors other than the surface color, and all colors when overlays are disabled, are returned
    // unchanged.
    if (!overlayEnabled || !isSurfaceColor(originalColor)) {
      return originalColor;
    }

    return blendOverlay(originalColor, elevation);
  }

  /** Returns true if color is the surface color, ignoring any non-opaque alpha bits. */
  public final boolean isSurfaceColor(@ColorInt int color) {
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }
}
