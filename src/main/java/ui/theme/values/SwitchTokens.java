/*
 * Immutable set of four switch colours packed as longs, giving track and thumb colours for the on
 * and off states. equals, hashCode and toString all take the fields in the order track on, track
 * off, thumb on, thumb off.
 */
package ui.theme.values;

import graphics.ColorMath;
import logging.StringUtils;

public final class SwitchTokens {
    public final long trackOnColor;
    public final long trackOffColor;
    public final long thumbOnColor;
    public final long thumbOffColor;

    public SwitchTokens(long trackOnColor, long trackOffColor, long thumbOnColor, long thumbOffColor) {
        this.trackOnColor = trackOnColor;
        this.trackOffColor = trackOffColor;
        this.thumbOnColor = thumbOnColor;
        this.thumbOffColor = thumbOffColor;
    }

    /**
     * Returns false at the first colour that ColorMath.colorEquals rejects, or when the argument
     * is null or not a SwitchTokens.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof SwitchTokens;
        if (!sameType) {
            return false;
        }
        SwitchTokens switchTokens = (SwitchTokens) obj;
        if (!ColorMath.colorEquals(this.trackOnColor, switchTokens.trackOnColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.trackOffColor, switchTokens.trackOffColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.thumbOnColor, switchTokens.thumbOnColor)) {
            return false;
        }
        return ColorMath.colorEquals(this.thumbOffColor, switchTokens.thumbOffColor);
    }

    public final int hashCode() {
        // The shared color field is read, its value is not needed for the hash.
        int stability = ColorMath.stability;
        // The track-on hash times 31 seeds the innermost hashLong call, which takes the track-off
        // colour. The next call takes the thumb-on colour, and the thumb-off colour's
        // Long.hashCode is added last with no multiplier.
        return Long.hashCode(this.thumbOffColor) + StringUtils.hashLong(this.thumbOnColor, StringUtils.hashLong(this.trackOffColor, Long.hashCode(this.trackOnColor) * 31, 31), 31);
    }

    public final String toString() {
        String trackOnText = ColorMath.colorToString(this.trackOnColor);
        String trackOffText = ColorMath.colorToString(this.trackOffColor);
        String thumbOnText = ColorMath.colorToString(this.thumbOnColor);
        String thumbOffText = ColorMath.colorToString(this.thumbOffColor);
        // startBuilder is handed the first two values with their labels and ends on the thumb-on
        // label. appendPartsAndFinish then supplies the remaining two values, the label between
        // them and the closing parenthesis.
        StringBuilder builder = StringUtils.startBuilder("SeslSwitchTokens(trackOnColor=", trackOnText, ", trackOffColor=", trackOffText, ", thumbOnColor=");
        return StringUtils.appendPartsAndFinish(builder, thumbOnText, ", thumbOffColor=", thumbOffText, ")");
    }
}
