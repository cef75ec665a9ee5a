/*
 * Immutable set of four interaction alphas with value equality; Zero is the all-zero instance that
 * FeedbackStateLambda treats as unset.
 */
package app.feedback;

public final class SeslFeedbackAlpha {
    public static final SeslFeedbackAlpha Zero = new SeslFeedbackAlpha(0.0f, 0.0f, 0.0f, 0.0f);
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    /**
     * The argument order is dragged, focused, hovered, pressed.
     */
    public SeslFeedbackAlpha(float f, float f2, float f3, float f4) {
        this.draggedAlpha = f;
        this.focusedAlpha = f2;
        this.hoveredAlpha = f3;
        this.pressedAlpha = f4;
    }

    /**
     * Float.compare makes NaN equal NaN and makes 0.0 differ from -0.0. This matches
     * Float.hashCode, so equal values always hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeslFeedbackAlpha)) {
            return false;
        }
        SeslFeedbackAlpha seslFeedbackAlpha = (SeslFeedbackAlpha) obj;
        if (Float.compare(this.draggedAlpha, seslFeedbackAlpha.draggedAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.focusedAlpha, seslFeedbackAlpha.focusedAlpha) != 0) {
            return false;
        }
        if (Float.compare(this.hoveredAlpha, seslFeedbackAlpha.hoveredAlpha) != 0) {
            return false;
        }
        return Float.compare(this.pressedAlpha, seslFeedbackAlpha.pressedAlpha) == 0;
    }

    public final int hashCode() {
        // Expands to ((d*31 + f)*31 + h)*31 + p over the Float hashes of dragged, focused, hovered
        // and pressed.
        return Float.hashCode(this.pressedAlpha) + ((Float.hashCode(this.draggedAlpha) * 31 + Float.hashCode(this.focusedAlpha)) * 31 + Float.hashCode(this.hoveredAlpha)) * 31;
    }

    public final String toString() {
        return "SeslFeedbackAlpha(draggedAlpha=" + this.draggedAlpha + ", focusedAlpha=" + this.focusedAlpha + ", hoveredAlpha=" + this.hoveredAlpha + ", pressedAlpha=" + this.pressedAlpha + ")";
    }
}
