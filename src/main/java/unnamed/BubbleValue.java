/*
 * Holds one bubble of a bubble chart: a 3D position plus color, label color, label characters and
 * shape. Animation works from three vectors. setPosition puts position and origin on the same
 * point and zeroes velocity. interpolate moves position from origin along velocity by a fraction,
 * and applyVelocity makes origin plus velocity the new resting point. Velocity only becomes
 * nonzero through direct writes to its public fields, so it must be set after setPosition, which
 * clears it.
 */
package unnamed;

import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;
import java.util.Arrays;

/**
 * Values and attributes for single bubble on bubble chart.
 */
public class BubbleValue {
    /**
     * Start point of an animation; interpolate measures from here, not from the current position.
     */
    public float originX;
    public float originY;
    public float originZ;
    public float positionX;
    public float positionY;
    public float positionZ;
    /**
     * Displacement added to origin, scaled by interpolate's fraction.
     */
    public float velocityX;
    public float velocityY;
    public float velocityZ;
    public int color = ChartUtils.DEFAULT_COLOR;
    public int labelColor = ChartUtils.DEFAULT_DARKEN_COLOR;
    public char[] label;
    public ValueShape shape = ValueShape.CIRCLE;

    public BubbleValue() {
        setPosition(0.0f, 0.0f, 0.0f);
    }

    public BubbleValue(float positionX, float positionY, float positionZ) {
        setPosition(positionX, positionY, positionZ);
    }

    /**
     * Jumps to origin plus velocity, and through setPosition makes that the new origin with zero
     * velocity; e.g. origin 2 and velocity 3 end at position 5, origin 5, velocity 0.
     */
    public void applyVelocity() {
        setPosition(this.originX + this.velocityX, this.originY + this.velocityY, this.originZ + this.velocityZ);
    }

    public int getColor() {
        return this.color;
    }

    public int getLabelColor() {
        return this.labelColor;
    }

    public char[] getLabel() {
        return this.label;
    }

    public ValueShape getShape() {
        return this.shape;
    }

    public float getPositionX() {
        return this.positionX;
    }

    public float getPositionY() {
        return this.positionY;
    }

    public float getPositionZ() {
        return this.positionZ;
    }

    @Override
    public int hashCode() {
        // A -0.0f field compares equal to 0.0f here, so both hash to 0. equals separates them
        // through Float.compare, which only makes equality stricter, so equal values still share a
        // hash.
        int result = this.positionX != 0.0f ? Float.floatToIntBits(this.positionX) : 0;
        result = result * 31 + (this.positionY != 0.0f ? Float.floatToIntBits(this.positionY) : 0);
        result = result * 31 + (this.positionZ != 0.0f ? Float.floatToIntBits(this.positionZ) : 0);
        result = result * 31 + (this.originX != 0.0f ? Float.floatToIntBits(this.originX) : 0);
        result = result * 31 + (this.originY != 0.0f ? Float.floatToIntBits(this.originY) : 0);
        result = result * 31 + (this.originZ != 0.0f ? Float.floatToIntBits(this.originZ) : 0);
        result = result * 31 + (this.velocityX != 0.0f ? Float.floatToIntBits(this.velocityX) : 0);
        result = result * 31 + (this.velocityY != 0.0f ? Float.floatToIntBits(this.velocityY) : 0);
        result = result * 31 + (this.velocityZ != 0.0f ? Float.floatToIntBits(this.velocityZ) : 0);
        result = result * 31 + this.color;
        result = result * 31 + this.labelColor;
        result = result * 31 + (this.shape != null ? this.shape.hashCode() : 0);
        result = result * 31 + (this.label != null ? Arrays.hashCode(this.label) : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Needs an exact class match, so a subclass instance is never equal to a BubbleValue.
        if (obj == null || BubbleValue.class != obj.getClass()) {
            return false;
        }
        BubbleValue other = (BubbleValue) obj;
        // Shape is compared by reference and the label by array contents, which matches how
        // hashCode folds them in.
        if (this.color != other.color || this.labelColor != other.labelColor || Float.compare(other.velocityX, this.velocityX) != 0 || Float.compare(other.velocityY, this.velocityY) != 0 || Float.compare(other.velocityZ, this.velocityZ) != 0 || Float.compare(other.originX, this.originX) != 0 || Float.compare(other.originY, this.originY) != 0 || Float.compare(other.originZ, this.originZ) != 0 || Float.compare(other.positionX, this.positionX) != 0 || Float.compare(other.positionY, this.positionY) != 0 || Float.compare(other.positionZ, this.positionZ) != 0 || !Arrays.equals(this.label, other.label) || this.shape != other.shape) {
            return false;
        }
        return true;
    }

    /**
     * Returns this so calls can be chained; any pending animation is discarded.
     */
    public BubbleValue setPosition(float positionX, float positionY, float positionZ) {
        this.positionX = positionX;
        this.positionY = positionY;
        this.positionZ = positionZ;
        this.originX = positionX;
        this.originY = positionY;
        this.originZ = positionZ;
        this.velocityX = 0.0f;
        this.velocityY = 0.0f;
        this.velocityZ = 0.0f;
        return this;
    }

    /**
     * Fraction 0 gives origin and fraction 1 gives origin plus velocity; e.g. origin 10, velocity
     * -4 and fraction 0.25 give 9. Origin itself is not changed.
     */
    public void interpolate(float fraction) {
        this.positionX = this.originX + (this.velocityX * fraction);
        this.positionY = this.originY + (this.velocityY * fraction);
        this.positionZ = this.originZ + (this.velocityZ * fraction);
    }

    @Override
    public String toString() {
        // Leaves out origin, velocity and styling.
        return "BubbleValue [x=" + this.positionX + ", y=" + this.positionY + ", z=" + this.positionZ + "]";
    }
}
