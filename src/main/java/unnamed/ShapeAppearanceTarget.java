package unnamed;

/**
 * Implemented by anything that accepts a replacement dw2 shape appearance model.
 */
public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(dw2 shapeAppearanceModel);
}
