/*
 * Keeps one shared registry of guide bubbles for tablet screens. Each bubble key maps to text,
 * gravity and arrow settings fixed in the constructor, plus an anchor view that callers attach
 * later. show builds a GuidePopupWindow from those settings and the anchor, and each popup whose
 * show succeeds is recorded by key so that isShownGuide, expire and hide can find it. The swipe
 * guide uses its own layout and offset instead of the settings table but is recorded the same way.
 * expire dismisses the popup and also calls BubbleController.expire, and release drops the anchors
 * before hiding.
 */
package com.samsung.android.game.gamehome.dex.popup.guide;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.event.bubble.BubbleController;
import com.samsung.android.game.gamehome.event.bubble.BubbleController.BubbleEventKey;

import java.util.HashMap;
import java.util.Map;

public class TabletBubbleHelper {
    private static final String TAG = "TabletBubbleHelper";
    /**
     * Created eagerly when the class loads; all callers share the settings and the shown popups
     * through getInstance.
     */
    private static TabletBubbleHelper mInstance = new TabletBubbleHelper();

    /**
     * Attribute map per key; a key absent here can neither take an anchor nor be displayed by
     * show.
     */
    private final Map<BubbleEventKey, HashMap<PopupAttributes, Object>> mPopupParams = new HashMap<>();
    /**
     * Popups whose show(anchor) returned true, keyed by event. Entries stay until expire or hide
     * runs, even if the window has been dismissed some other way.
     */
    private final Map<BubbleEventKey, GuidePopupWindow> mShowedPopups = new HashMap<>();

    private TabletBubbleHelper() {
        // here you have to define attributes for bubble. Be careful with number of attributes
        HashMap<PopupAttributes, Object> axMode = new HashMap<>();
        // Each configured key sets text, gravity and arrow, because show unboxes all three with
        // casts that would throw on a missing value.
        axMode.put(PopupAttributes.TEXT_RES_ID, R.string.main_bubble_help_performance);
        axMode.put(PopupAttributes.POPUP_GRAVITY, PopupGravity.CENTER_HORIZONTAL);
        axMode.put(PopupAttributes.WITH_ARROW, true);
        mPopupParams.put(BubbleEventKey.KEY_BUBBLE_HIGH_PERFORMANCE, axMode);

        HashMap<PopupAttributes, Object> savePower = new HashMap<>();
        savePower.put(PopupAttributes.TEXT_RES_ID, R.string.main_bubble_help_save_power);
        savePower.put(PopupAttributes.POPUP_GRAVITY, PopupGravity.CENTER_HORIZONTAL);
        savePower.put(PopupAttributes.WITH_ARROW, true);
        mPopupParams.put(BubbleEventKey.KEY_BUBBLE_SAVE_POWER, savePower);

        HashMap<PopupAttributes, Object> gameDetails = new HashMap<>();
        gameDetails.put(PopupAttributes.TEXT_RES_ID, R.string.main_bubble_help_game_details);
        gameDetails.put(PopupAttributes.POPUP_GRAVITY, PopupGravity.CENTER_HORIZONTAL);
        gameDetails.put(PopupAttributes.WITH_ARROW, false);
        mPopupParams.put(BubbleEventKey.KEY_BUBBLE_GAME_DETAILS, gameDetails);

        HashMap<PopupAttributes, Object> myGames = new HashMap<>();
        myGames.put(PopupAttributes.TEXT_RES_ID, R.string.main_bubble_help_my_games);
        // Only the my-games bubble uses END, and game details is the only bubble without an arrow.
        myGames.put(PopupAttributes.POPUP_GRAVITY, PopupGravity.END);
        myGames.put(PopupAttributes.WITH_ARROW, true);
        mPopupParams.put(BubbleEventKey.KEY_BUBBLE_MY_GAMES, myGames);
    }

    public static TabletBubbleHelper getInstance() {
        return mInstance;
    }

    /**
     * The anchor is stored inside the shared singleton and kept until release. A null anchor is
     * stored as well, which makes a later show log an error and return.
     */
    public void putAnchorForEvent(BubbleEventKey key, @Nullable View anchor) {
        if (mPopupParams.get(key) == null) {
            Log.e(TAG, "putAnchorForEvent: for this event(" + key
                    + ") not have params. Please, add params in constructor and set anchor again", new IllegalAccessException());
            return;
        }

        // Overwrites any earlier anchor for the key.
        mPopupParams.get(key).put(PopupAttributes.ANCHOR, anchor);
    }

    public void show(@NonNull Context context, @NonNull final BubbleEventKey event) {
        HashMap<PopupAttributes, Object> popParams = mPopupParams.get(event);
        if (popParams == null) {
            Log.e(TAG, "show: for this event(" + event
                            + ") not have params. Please, add params in constructor", new IllegalAccessException());
            return;
        }

        // Anchors only exist in maps for configured keys, so this check can only follow the key
        // check.
        View anchor = (View) popParams.get(PopupAttributes.ANCHOR);
        if (anchor == null) {
            Log.e(TAG, "show: not have anchor for this event (" + event + ")", new IllegalAccessException());
            return;
        }
        Log.i(TAG, "show: show bubble event -> " + event);

        final int messageRes = (int) popParams.get(PopupAttributes.TEXT_RES_ID);
        final PopupGravity popupGravity = (PopupGravity)popParams.get(PopupAttributes.POPUP_GRAVITY);
        final boolean directArrow = (boolean) popParams.get(PopupAttributes.WITH_ARROW);

        GuidePopupWindow popupWindow = new GuidePopupWindow(context)
                .setCloseBtn(true)
                .setDirectArrow(directArrow)
                .setGravity(popupGravity)
                .setMessageRes(messageRes)
                .setOnCloseButtonEvent(new GuidePopupWindow.IOnCloseButtonEvent() {
                    @Override
                    public void onCloseButtonCLick(View arrow) {
                        // The view's context supplies the application context passed to expire,
                        // which dismisses this popup and calls BubbleController.expire for the
                        // key.
                        Context c = arrow.getContext();
                        TabletBubbleHelper.this.expire(c.getApplicationContext(), event);
                    }
                });
        // The game-details message width comes from a dimension resource only in desktop mode;
        // otherwise the window keeps its default width.
        if (event == BubbleEventKey.KEY_BUBBLE_GAME_DETAILS && DeviceUtil.isDesktopMode(context)) {
            popupWindow.setCustomMessageViewWidth(context.getResources().getDimensionPixelOffset(R.dimen.dex_popup_guide_game_details_message_with));
        }
        showPopup(event, popupWindow, anchor);
    }

    private void showPopup(BubbleEventKey key, GuidePopupWindow popup, View anchor) {
        Log.d(TAG, "showPopup interal: " + key);
        // Only a successful show is recorded, so a failed show leaves isShownGuide false. A second
        // show for the same key replaces the stored window reference.
        if (popup.show(anchor)) {
            mShowedPopups.put(key, popup);
        }
    }

    public void showSwipeGuide(View anchor, PopupWindow.OnDismissListener listener) {
        Log.d(TAG, "showSwipeGuide: " + anchor.getContext());
        LayoutInflater inf = LayoutInflater.from(anchor.getContext());
        final View content = inf.inflate(R.layout.dex_guide_swipe, null, false);
        // Measuring with UNSPECIFIED gives the content's natural size before it is attached, which
        // the offset calculation needs.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // In right-to-left layouts the horizontal shift is the anchor's measured width; otherwise
        // it is the content's own width.
        final int hiddenXPart = anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ? anchor.getMeasuredWidth() : content.getMeasuredWidth();
        // Example: content of 300x120 on a 40 px high anchor in a left-to-right layout gives
        // hidden parts 300 and 60+20=80, so the offset is (-300,-80).
        final int hiddenYPart = (content.getMeasuredHeight() / 2) + (anchor.getHeight() / 2);
        final Point offset = new Point(-hiddenXPart, -hiddenYPart);
        final GuidePopupWindow popupWindow = new GuidePopupWindow(anchor.getContext())
                .setCustomView(content)
                .setCustomOffset(offset)
                .setOnDismissListener(listener);
        // The close button dismisses the window, which fires the given dismiss listener. The map
        // entry stays until expire or hide runs.
        content.findViewById(R.id.guidePopupCloseBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Recorded under the swipe key, which has no settings entry, so show cannot display this
        // guide.
        showPopup(BubbleEventKey.KEY_BUBBLE_SWIPE_IN_TABLET, popupWindow, anchor);
    }

    /**
     * True means a show succeeded and no expire or hide has run since, not that the window is
     * still visible.
     */
    public boolean isShownGuide(BubbleEventKey key) {
        return mShowedPopups.containsKey(key);
    }

    public boolean isShownSwipeGuide() {
        return isShownGuide(BubbleEventKey.KEY_BUBBLE_SWIPE_IN_TABLET);
    }

    public void expire(Context context, BubbleEventKey key) {
        // Because the entry is removed first, a repeated expire dismisses the window only once,
        // while BubbleController.expire still runs each time.
        GuidePopupWindow popupWindow = mShowedPopups.remove(key);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        BubbleController.expire(context, key);
    }

    public void release() {
        // Dropping the anchors stops the singleton from holding views. Bubbles cannot be shown
        // again until putAnchorForEvent is called anew.
        for (HashMap<PopupAttributes, Object> params : mPopupParams.values()) {
            params.remove(PopupAttributes.ANCHOR);
        }
        hide();
    }

    public void hide() {
        if (!mShowedPopups.isEmpty()) {
            // Windows that are no longer showing are skipped here but are still cleared from the
            // map below.
            for (GuidePopupWindow window : mShowedPopups.values()) {
                if (window.isShowing()) {
                    // Do not fire OnDismiss. Just dismiss
                    window.setOnDismissListener(null);
                    window.dismiss();
                }
            }
            mShowedPopups.clear();
        }
    }

    /**
     * Keys of the per-event attribute maps. Their values are a View, an Integer resource id, a
     * PopupGravity and a Boolean, cast accordingly in show.
     */
    private enum PopupAttributes {
        ANCHOR, TEXT_RES_ID, POPUP_GRAVITY, WITH_ARROW
    }
}
