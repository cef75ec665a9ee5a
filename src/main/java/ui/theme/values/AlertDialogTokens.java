/*
 * Immutable holder of four colours packed as longs, for dialog title, message, button and list
 * text. equals, hashCode and toString each cover the four fields in declaration order. equals
 * compares them through ColorMath.colorEquals, while hashCode reads the raw longs.
 */
package ui.theme.values;

import graphics.ColorMath;
import logging.StringUtils;

public final class AlertDialogTokens {
    public final long titleTextColor;
    public final long messageTextColor;
    public final long buttonTextColor;
    public final long listTextColor;

    public AlertDialogTokens(long titleTextColor, long messageTextColor, long buttonTextColor, long listTextColor) {
        this.titleTextColor = titleTextColor;
        this.messageTextColor = messageTextColor;
        this.buttonTextColor = buttonTextColor;
        this.listTextColor = listTextColor;
    }

    /**
     * Checks title, message, button and list in turn and stops at the first field that differs. A
     * null or other-typed argument fails the instanceof test and returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof AlertDialogTokens;
        if (!sameType) {
            return false;
        }
        AlertDialogTokens alertDialogTokens = (AlertDialogTokens) obj;
        if (!ColorMath.colorEquals(this.titleTextColor, alertDialogTokens.titleTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.messageTextColor, alertDialogTokens.messageTextColor)) {
            return false;
        }
        if (!ColorMath.colorEquals(this.buttonTextColor, alertDialogTokens.buttonTextColor)) {
            return false;
        }
        return ColorMath.colorEquals(this.listTextColor, alertDialogTokens.listTextColor);
    }

    public final int hashCode() {
        // The shared color field is read, its value is not needed for the hash.
        int stability = ColorMath.stability;
        // Read from the inside out: the title hash times 31 seeds the innermost hashLong call,
        // which takes the message colour. The next call takes the button colour, and the list
        // colour's Long.hashCode is added last without a multiplier.
        return Long.hashCode(this.listTextColor) + StringUtils.hashLong(this.buttonTextColor, StringUtils.hashLong(this.messageTextColor, Long.hashCode(this.titleTextColor) * 31, 31), 31);
    }

    public final String toString() {
        String titleText = ColorMath.colorToString(this.titleTextColor);
        String messageText = ColorMath.colorToString(this.messageTextColor);
        String buttonText = ColorMath.colorToString(this.buttonTextColor);
        String listText = ColorMath.colorToString(this.listTextColor);
        // The label comes from the string literal rather than from the class, so renaming the
        // class leaves the printed text unchanged.
        StringBuilder builder = StringUtils.startBuilder("SeslAlertDialogTokens(titleTextColor=", titleText, ", messageTextColor=", messageText, ", buttonTextColor=");
        return StringUtils.appendPartsAndFinish(builder, buttonText, ", listTextColor=", listText, ")");
    }
}
