package app.analytics.events;

import analytics.EventCategory;

import java.io.Serializable;

/**
 * category must stay the first initializer, because EventItem's constructor dereferences it and a
 * null category would fail class initialization. Reading any one field initializes the whole class
 * and builds every item below. pageOpen has code 96001, and all other items use four-digit codes
 * starting with 96. Field order is not code order. timeToImageADImp (9664), quickAccessDetail
 * (9665) and curatedGameDetail (9666) sit beside related items, not at the end. Several numbers
 * between 9601 and 9666 are not used, for example 9614, 9623 and 9625. So check the whole class
 * before choosing a code for a new item. The names CuratedGameClicked, CuratedGameDetail,
 * CuratedVideoClicked and IPCategoryClicked also appear in GH8CurationEvents with different codes.
 * The category prefix in eventName, together with the code, keeps the two apart, so taking the
 * item from the wrong class changes both values that get logged.
 */
public final class GH8MainEvents extends EventCategory {

    /**
     * This object belongs to the {@link GH8MainEvents#category} category. It is essential
     * that this initializer is located before all others, since they will be attached to it.
     */
    public static final GH8MainEvents category = new GH8MainEvents("196", "GH8Main");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem pageOpen = new EventItem(category, "96001", "PageOpen");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem timeToNextAction = new EventItem(category, "9601", "TimeToNextAction");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem timeToVideoADImp = new EventItem(category, "9602", "TimeToVideoADImp");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem timeToImageADImp = new EventItem(category, "9664", "TimeToImageADImp");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem profile = new EventItem(category, "9603", "Profile");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem events = new EventItem(category, "9604", "Events");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem moreMenu = new EventItem(category, "9605", "MoreMenu");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem bookmarks = new EventItem(category, "9606", "Bookmarks");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem gameBooster = new EventItem(category, "9607", "GameBooster");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem gamePlugin = new EventItem(category, "9608", "GamePlugin");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem gameNotification = new EventItem(category, "9609", "GameNotification");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem notice = new EventItem(category, "9610", "Notice");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem community = new EventItem(category, "9611", "Community");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem settings = new EventItem(category, "9612", "Settings");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem myGames = new EventItem(category, "9613", "MyGames");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem textPromotionShown  = new EventItem(category, "9615", "TextPromotionShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem textPromotionClicked  = new EventItem(category, "9616", "TextPromotionClicked");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem textPromotionDismissed  = new EventItem(category, "9617", "TextPromotionDismissed");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem scroll  = new EventItem(category, "9618", "Scroll");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem scrollToEnd  = new EventItem(category, "9619", "ScrollToEnd");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem quickAccessSwiped  = new EventItem(category, "9620", "QuickAccessSwiped");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem quickAccessClicked  = new EventItem(category, "9621", "QuickAccessClicked");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem quickAccessDetail  = new EventItem(category, "9665", "QuickAccessDetail");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem qipShown  = new EventItem(category, "9622", "QIPShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem qipInstallDone  = new EventItem(category, "9624", "QIPInstallDone");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem myGamesGameRun  = new EventItem(category, "9626", "MyGamesGameRun");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem myGamesDetails  = new EventItem(category, "9627", "MyGamesDetails");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem myGamesOpen  = new EventItem(category, "9631", "MyGamesOpen");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem myGamesMore  = new EventItem(category, "9632", "MyGamesMore");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem tutorialShown  = new EventItem(category, "9633", "TutorialShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem tutorialTry  = new EventItem(category, "9634", "TutorialTry");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem tutorialNotnow  = new EventItem(category, "9635", "TutorialNotnow");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem agePopupPlay  = new EventItem(category, "9638", "AgePopupPlay");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem agePopupCancel  = new EventItem(category, "9639", "AgePopupCancel");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem updatePopupCancel  = new EventItem(category, "9640", "UpdatePopupCancel");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem updatePopupOk  = new EventItem(category, "9641", "UpdatePopupOK");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem overlayPopupCancel  = new EventItem(category, "9642", "OverlayPopupCancel");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem overlayPopupOk  = new EventItem(category, "9643", "OverlayPopupOK");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem legalUpdateShown  = new EventItem(category, "9644", "LegalUpdateShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem legalUpdateAgree  = new EventItem(category, "9645", "LegalUpdateAgree");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem gcfPopupShown  = new EventItem(category, "9646", "GCFPopupShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem gcfPopupDismissed  = new EventItem(category, "9647", "GCFPopupDismissed");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem criticalUpdateShown  = new EventItem(category, "9648", "CriticalUpdateShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem criticalUpdateCancel  = new EventItem(category, "9649", "CriticalUpdateCancel");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem criticalUpdateOk  = new EventItem(category, "9650", "CriticalUpdateOK");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem notiPermissionPopupAgree  = new EventItem(category, "9651", "NotiPermissionPopupAgree");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem notiPermissionPopupCancel  = new EventItem(category, "9652", "NotiPermissionPopupCancel");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem noNetworkShown  = new EventItem(category, "9653", "NoNetworkShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem noNetworkRetry  = new EventItem(category, "9654", "NoNetworkRetry");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem serverErrorShown  = new EventItem(category, "9655", "ServerErrorShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem serverErrorRetry  = new EventItem(category, "9656", "ServerErrorRetry");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem saConsentShown  = new EventItem(category, "9657", "SAConsentShown");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem curatedGameClicked  = new EventItem(category, "9658", "CuratedGameClicked");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem curatedGameMore  = new EventItem(category, "9659", "CuratedGameMore");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem curatedGameDetail  = new EventItem(category, "9666", "CuratedGameDetail");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem curatedVideoClicked  = new EventItem(category, "9660", "CuratedVideoClicked");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem curatedVideoMore  = new EventItem(category, "9661", "CuratedVideoMore");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem ipCategoryClicked  = new EventItem(category, "9662", "IPCategoryClicked");

    /**
     * This object belongs to the {@link GH8MainEvents#category} category.
     */
    public static final EventItem ipCategoryMore  = new EventItem(category, "9663", "IPCategoryMore");

    /**
     * An object created here is a distinct category with no items. Every item above holds a
     * reference to the static category only, so a new instance neither owns nor shares any of
     * them.
     */
    public GH8MainEvents(Object obj, Serializable serializable) {
        super(obj, serializable);
    }

}
