/*
 * Value holder for an indeterminate circular progress indicator: a draw spec plus a radius and a
 * dot radius, held as Dp floats. equals compares the draw spec with equals and the two radii with
 * Dp.equalsDp. hashCode and toString are built from the same three parts.
 */
package app.ui;

import unit.Dp;
import logging.StringUtils;

public final class IndeterminateCircularProgressProperties {
    public final IndeterminateCircularDrawSpec drawSpec;

    public final float dotRadius;

    public final float radius;

    public IndeterminateCircularProgressProperties(IndeterminateCircularDrawSpec drawSpec, float radius, float dotRadius) {
        this.drawSpec = drawSpec;
        this.radius = radius;
        this.dotRadius = dotRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once. A different type, or any part that differs, returns
        // false.
        if (this != obj) {
            if (obj instanceof IndeterminateCircularProgressProperties) {
                IndeterminateCircularProgressProperties indeterminateCircularProgressProperties = (IndeterminateCircularProgressProperties) obj;
                if (drawSpec.equals(indeterminateCircularProgressProperties.drawSpec) && Dp.equalsDp(radius, indeterminateCircularProgressProperties.radius) && Dp.equalsDp(dotRadius, indeterminateCircularProgressProperties.dotRadius)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the draw spec's dotSpecs. That value is multiplied by 31 and
        // combined with radius through hashCombine, and the float hash of dotRadius is then added.
        int result = drawSpec.dotSpecs.hashCode();
        int combined = StringUtils.hashCombine(radius, result * 31, 31);
        result = Float.hashCode(dotRadius);
        return combined + result;
    }

    @Override
    public final String toString() {
        // Both radii are formatted with Dp.toStringDp before being appended.
        String dp = Dp.toStringDp(radius);
        String dp2 = Dp.toStringDp(dotRadius);
        StringBuilder sb = new StringBuilder("SeslIndeterminateCircularProgressIndicatorProperties(drawSpec=");
        sb.append(drawSpec);
        sb.append(", radius=");
        sb.append(dp);
        sb.append(", dotRadius=");
        return StringUtils.appendValue(sb, dp2, ")");
    }
}
