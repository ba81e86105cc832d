/*
 * Draws a corner as a circular arc, scaled by interpolation.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class CircularEdgeTreatment extends CornerTreatment {

  public float arcOffset = -1;

  @Override
  public void getCornerPath(
      ShapePath shapePath, float angle, float interpolation, float radius) {
    shapePath.reset(
        0, radius * interpolation, 180, 180 - angle);
    // Radius 8 and interpolation 0.5 give an 8-wide arc box; the path starts at (0, 4), the
    // circle's leftmost point.
    float diameter = radius * 2 * interpolation;
    shapePath.addArc(0, 0, diameter, diameter, 180, angle);
  }

}
