/*
 * Immutable axis-aligned rectangle that precomputes its center and tests whether a point lies
 * inside it, edges included.
 */
package app.geometry;

public final class BoundingBox {
    public final double left;
    public final double top;
    public final double right;
    public final double bottom;
    public final double centerX;
    public final double centerY;

    /**
     * Arguments run left, right, top, bottom, unlike the field order; for example (0, 10, 0, 20)
     * gives a center of (5, 10).
     */
    public BoundingBox(double left, double right, double top, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.centerX = (left + right) / 2;
        this.centerY = (top + bottom) / 2;
    }

    public final boolean contains(double x, double y) {
        // Containment assumes top is not greater than bottom; if it is, no point is ever
        // contained.
        return left <= x && x <= right && top <= y && y <= bottom;
    }
}
