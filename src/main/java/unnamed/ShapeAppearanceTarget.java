package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Implemented by anything that accepts a replacement ShapeAppearanceModel shape appearance model.
 */
public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
