package com.samsung.android.game.gamehome.app.oobe.usagedata;

import analytics.EventCategory;
import app.analytics.events.EventItem;

/**
 * The usage data permission dialog's events (a start popup step). The tree gives no screen or event
 * codes for them, so each code is the item's name; the dialog sends Status (ON: the keep dialog,
 * OFF: the enable dialog) and Page with each.
 */
public final class UsageDataPermissionEvents extends EventCategory {

    /** Must be initialised before the items, which receive it during static initialisation. */
    public static final UsageDataPermissionEvents screen = new UsageDataPermissionEvents("UsageDataPermission", "UsageDataPermission");

    public static final EventItem popupShown = new EventItem(screen, "PopupShown", "PopupShown");
    public static final EventItem permissionKeep = new EventItem(screen, "PermissionKeep", "PermissionKeep");
    public static final EventItem permissionSetting = new EventItem(screen, "PermissionSetting", "PermissionSetting");
    public static final EventItem permissionCancel = new EventItem(screen, "PermissionCancel", "PermissionCancel");

    private UsageDataPermissionEvents(String appId, String screenName) {
        super(appId, screenName);
    }
}
