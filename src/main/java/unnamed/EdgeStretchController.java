/*
 * Adjusts a stretch rectangle whose edges are static StretchState values, so every instance shares
 * them. After effects.prepare, the vertical span is resized to the value Interpolator.interpolate
 * gives for the left edge, the right edge and velocity. Each edge that isBeyond the bounds, and
 * that effects.canMove refuses, pushes its overflow onto the opposite edge, and then the state is
 * refreshed.
 */
package unnamed;

import android.graphics.Rect;

public class EdgeStretchController extends EdgeEffectBase {
    public StretchState effects;

    public EdgeStretchController(StretchState edges) {
        super(null, edges);
        this.effects = edges;
    }

    @Override
    public void applyEdgeLimits(float dx, float dy, float velocity, Rect cObj, float focalFactor) {
        effects.prepare(dx, dy, cObj, focalFactor, velocity);

        // Spread the height difference evenly over the top and bottom edges.
        float left = StretchState.LEFT.getValue();
        float top = StretchState.TOP.getValue();
        float right = StretchState.RIGHT.getValue();
        float bottom = StretchState.BOTTOM.getValue();
        // Target height minus the current height. With top 10, bottom 50 and a target of 60, the
        // difference is 20, so top becomes 0 and bottom becomes 60.
        float height = Interpolator.interpolate(left, right, velocity) - (bottom - top);
        height = height / 2;
        StretchState.TOP.setValue(top - height);
        StretchState.BOTTOM.setValue(bottom + height);

        // The top edge is checked before the bottom edge. A shift made here changes BOTTOM before
        // BOTTOM's own check runs.
        if (StretchState.TOP.isBeyond(cObj, focalFactor)) {
            // Shift the opposite edge by the overflow.
            if (!effects.canMove(StretchState.TOP, cObj, velocity)) {
                float va = StretchState.TOP.getOverflow(cObj);
                StretchState.BOTTOM.adjustValue(-va);
                effects.refresh(velocity);
            }
        }
        if (StretchState.BOTTOM.isBeyond(cObj, focalFactor)) {
            // Shift the opposite edge by the overflow.
            if (!effects.canMove(StretchState.BOTTOM, cObj, velocity)) {
                float va = StretchState.BOTTOM.getOverflow(cObj);
                StretchState.TOP.adjustValue(-va);
                effects.refresh(velocity);
            }
        }
    }
}
