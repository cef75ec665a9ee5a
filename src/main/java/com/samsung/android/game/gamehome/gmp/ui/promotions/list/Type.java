/*
 * Tags each row of the promotions list with a type and a code. Each kind of item has a plain
 * variant and a Text variant that share one code, so the code tells kinds apart but not variants.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list;

public enum Type {
    SmpNotification("Noti"),
    SmpNotificationText("Noti"),
    /**
     * Unlike BigDataType.GmpNotification, which carries "Event", this row type carries "Noti", the
     * same code as the SMP rows.
     */
    GmpNotification("Noti"),
    GmpNotificationText("Noti"),
    DynamicCard("DyCard"),
    DynamicCardText("DyCard"),
    GmpEvent("Event"),
    GmpEventText("Event");

    public final String code;

    Type(String code) {
        this.code = code;
    }

    public static final Type[] getAll() {
        return new Type[]{
                SmpNotification,
                SmpNotificationText,
                GmpNotification,
                GmpNotificationText,
                DynamicCard,
                DynamicCardText,
                GmpEvent,
                GmpEventText
        };
    }

    public final String getCode() {
        return code;
    }
}
