/*
 * An immutable set of eleven slider colours held as longs, built by TokenFactory indexes 22 and
 * 23. equals, hashCode and toString all go through the fields in constructor order, thumb colours
 * first, then track, overlap and level colours, and tick last. So a new field must be added at the
 * same place in each of them. Colours are compared with ColorMath.equalsColor and printed through
 * ColorMath.colorToString under the text "SeslSliderTokens(".
 */
package ui.theme.values;

import logging.StringUtils;
import graphics.ColorMath;

public final class SliderTokens {
    public final long activateTrackColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTrackColor;
    public final long disabledThumbStrokeColor;
    public final long inactivateTrackColor;
    public final long levelTrackColor;
    public final long overlapActivateColor;
    public final long overlapInactiveColor;
    public final long thumbFillColor;
    public final long thumbStrokeColor;
    public final long tickColor;

    /**
     * All eleven parameters are longs taken by position. Swapping two arguments still compiles and
     * silently puts a colour in the wrong field. The two TokenFactory calls follow this exact
     * order: thumb fill, thumb stroke, disabled thumb stroke, active track, inactive track, the
     * two disabled tracks, the two overlaps, level track, and tick.
     */
    public SliderTokens(long thumbFillColor, long thumbStrokeColor, long disabledThumbStrokeColor, long activateTrackColor, long inactivateTrackColor, long disabledActiveTrackColor, long disabledInactiveTrackColor, long overlapActivateColor, long overlapInactiveColor, long levelTrackColor, long tickColor) {
        this.thumbFillColor = thumbFillColor;
        this.thumbStrokeColor = thumbStrokeColor;
        this.disabledThumbStrokeColor = disabledThumbStrokeColor;
        this.activateTrackColor = activateTrackColor;
        this.inactivateTrackColor = inactivateTrackColor;
        this.disabledActiveTrackColor = disabledActiveTrackColor;
        this.disabledInactiveTrackColor = disabledInactiveTrackColor;
        this.overlapActivateColor = overlapActivateColor;
        this.overlapInactiveColor = overlapInactiveColor;
        this.levelTrackColor = levelTrackColor;
        this.tickColor = tickColor;
    }

    /**
     * A same-reference check returns true first; null or another class fails instanceof and
     * returns false. After that, field checks stop at the first colour that differs.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderTokens)) {
            return false;
        }
        SliderTokens sliderTokens = (SliderTokens) obj;
        return ColorMath.equalsColor(this.thumbFillColor, sliderTokens.thumbFillColor) && ColorMath.equalsColor(this.thumbStrokeColor, sliderTokens.thumbStrokeColor) && ColorMath.equalsColor(this.disabledThumbStrokeColor, sliderTokens.disabledThumbStrokeColor) && ColorMath.equalsColor(this.activateTrackColor, sliderTokens.activateTrackColor) && ColorMath.equalsColor(this.inactivateTrackColor, sliderTokens.inactivateTrackColor) && ColorMath.equalsColor(this.disabledActiveTrackColor, sliderTokens.disabledActiveTrackColor) && ColorMath.equalsColor(this.disabledInactiveTrackColor, sliderTokens.disabledInactiveTrackColor) && ColorMath.equalsColor(this.overlapActivateColor, sliderTokens.overlapActivateColor) && ColorMath.equalsColor(this.overlapInactiveColor, sliderTokens.overlapInactiveColor) && ColorMath.equalsColor(this.levelTrackColor, sliderTokens.levelTrackColor) && ColorMath.equalsColor(this.tickColor, sliderTokens.tickColor);
    }

    /**
     * The seed is Long.hashCode(thumbFillColor) times 31. Nine StringUtils.hashLong calls then
     * fold in thumbStrokeColor through levelTrackColor with multiplier 31, working from the
     * innermost call outwards, and tickColor is added plainly at the end.
     */
    public final int hashCode() {
        return Long.hashCode(this.tickColor) + StringUtils.hashLong(this.levelTrackColor, StringUtils.hashLong(this.overlapInactiveColor, StringUtils.hashLong(this.overlapActivateColor, StringUtils.hashLong(this.disabledInactiveTrackColor, StringUtils.hashLong(this.disabledActiveTrackColor, StringUtils.hashLong(this.inactivateTrackColor, StringUtils.hashLong(this.activateTrackColor, StringUtils.hashLong(this.disabledThumbStrokeColor, StringUtils.hashLong(this.thumbStrokeColor, Long.hashCode(this.thumbFillColor) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Each appendParts call appends a value, a label, a value and the next label, so each
        // chunk leaves a label open. finishString then supplies tickColor's value and the closing
        // ")".
        StringBuilder sb = StringUtils.startBuilder("SeslSliderTokens(thumbFillColor=", ColorMath.colorToString(this.thumbFillColor), ", thumbStrokeColor=", ColorMath.colorToString(this.thumbStrokeColor), ", disabledThumbStrokeColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.disabledThumbStrokeColor), ", activateTrackColor=", ColorMath.colorToString(this.activateTrackColor), ", inactivateTrackColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.inactivateTrackColor), ", disabledActiveTrackColor=", ColorMath.colorToString(this.disabledActiveTrackColor), ", disabledInactiveTrackColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.disabledInactiveTrackColor), ", overlapActivateColor=", ColorMath.colorToString(this.overlapActivateColor), ", overlapInactiveColor=");
        StringUtils.appendParts(sb, ColorMath.colorToString(this.overlapInactiveColor), ", levelTrackColor=", ColorMath.colorToString(this.levelTrackColor), ", tickColor=");
        return StringUtils.finishString(sb, ColorMath.colorToString(this.tickColor), ")");
    }
}
