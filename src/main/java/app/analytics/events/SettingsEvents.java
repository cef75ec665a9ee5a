/*
 * Defines the Settings screen category and the event items for its entries, all built from one
 * static screen instance. The items cover updates, data and notification options, privacy and
 * legal notices, account entries, integrated-marketing details and the IP2Auto popup. Every id is
 * a numeric string except samsungAccountStatus.
 */
package app.analytics.events;

import java.io.Serializable;

import analytics.EventCategory;

public final class SettingsEvents extends EventCategory {

    /**
     * Must precede every item. A static item declared above it would be given a null screen,
     * because fields initialise in source order.
     */
    public static final SettingsEvents screen = new SettingsEvents("124", "Settings");
    public static final EventItem pageOpen = new EventItem(screen, "24001", "PageOpen");
    public static final EventItem navigateUp = new EventItem(screen, "2401", "NavigateUp");
    public static final EventItem updateRemove = new EventItem(screen, "2402", "UpdateRemove");
    public static final EventItem update = new EventItem(screen, "2403", "Update");
    public static final EventItem hideGames = new EventItem(screen, "2404", "HideGames");
    public static final EventItem saveMobileData = new EventItem(screen, "2405", "SaveMobileData");
    public static final EventItem appNotification = new EventItem(screen, "2406", "AppNotification");
    public static final EventItem marketingInformation = new EventItem(screen, "2407", "MarketingInformation");
    public static final EventItem about = new EventItem(screen, "2408", "About");
    public static final EventItem erasePersonalData = new EventItem(screen, "2413", "ErasePersonalData");
    public static final EventItem contactUs = new EventItem(screen, "2414", "ContactUs");
    public static final EventItem samsungAccount = new EventItem(screen, "2415", "SamsungAccount");
    /**
     * The account status logged on each settings resume; its code is not in the tree, so the id is
     * the member's name.
     */
    public static final EventItem samsungAccountStatus = new EventItem(screen, "samsungAccountStatus", "SamsungAccountStatus");
    public static final EventItem dataProcess = new EventItem(screen, "2416", "DataProcess");
    /**
     * The display name is "Continue" while the field is continueAction. The name passed in is what
     * reaches EventCategory, not the field name.
     */
    public static final EventItem continueAction = new EventItem(screen, "2417", "Continue");
    public static final EventItem adsPrivacySettings = new EventItem(screen, "2418", "AdsPrivacySettings");
    public static final EventItem adPrivacyNotice = new EventItem(screen, "2419", "AdPrivacyNotice");
    public static final EventItem privacyNotice = new EventItem(screen, "2421", "PrivacyNotice");
    public static final EventItem permissions = new EventItem(screen, "2422", "Permissions");
    /**
     * Declared before the detail items, although its id, 2427, is higher than theirs (2424 to
     * 2426).
     */
    public static final EventItem integratedMarketing = new EventItem(screen, "2427", "IntegratedMarketing");

    /**
     * The three detail items cover opening the integrated-marketing detail, leaving it, and
     * following a link inside it.
     */
    public static final EventItem integratedMarketingDetailOpen = new EventItem(screen, "2424", "IntegratedMarketingDetailOpen");
    public static final EventItem integratedMarketingDetailBack = new EventItem(screen, "2425", "IntegratedMarketingDetailBack");
    public static final EventItem integratedMarketingLinkClicked = new EventItem(screen, "2426", "IntegratedMarketingLinkClicked");

    /**
     * The hybrid toggle comes first, followed by the popup it opens and that popup's two buttons,
     * with ids 2429 to 2431.
     */
    public static final EventItem ip2AutoHybrid = new EventItem(screen, "2428", "IP2AutoHybrid");
    public static final EventItem ip2AutoPopupOpen = new EventItem(screen, "2429", "IP2AutoPopupOpen");
    public static final EventItem ip2AutoPopupCancelClicked = new EventItem(screen, "2430", "IP2AutoPopupCancelClicked");
    public static final EventItem ip2AutoPopupTurnOffClicked = new EventItem(screen, "2431", "IP2AutoPopupTurnOffClicked");

    /**
     * Public constructor: the id is untyped and goes to EventCategory with the name unchanged.
     */
    public SettingsEvents(Object id, Serializable name) {
        super(id, name);
    }
}
