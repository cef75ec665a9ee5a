/*
 * Shows a quick-option popup anchored to a view, either for a library game tile or for an ad. Each
 * show call builds the item list, binds it into the shared RecyclerView and measures the root view
 * with no limits. It then picks a horizontal anchor side and works out offsets, padding and a
 * background before opening a new PopupWindow. Measured sizes, offsets and the target height live
 * in fields that these steps write in turn and that show reads, so the steps must run in this
 * order. Tapping a row forwards its option to the click listener and dismisses the popup.
 */
package com.samsung.android.game.gamehome.ui.main.popup;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.db.entity.GameItem;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.CscUtil;
import com.samsung.android.game.gamehome.utility.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import evvevex.lib.recyclerview.ItemViewBinder;
import evvevex.lib.recyclerview.RecyclerViewBuilder;
import evvevex.lib.recyclerview.ViewHolder;

public class GameLauncherPopupMenu {

    /**
     * Number of rows the vertical space check allows for in a library popup, whatever the actual
     * list length.
     */
    private static final int LIBRARY_POPUP_ITEM_MAX_COUNT = 6;
    /**
     * Number of rows the vertical space check allows for in the ad popup.
     */
    private static final int AD_POPUP_ITEM_MAX_COUNT = 2;
    private RecyclerView mPopupRecyclerView;
    private OnOptionItemClickListener mOnOptionItemClickListener;
    private PopupWindow mPopupWindow;
    private View mRootView;
    /**
     * Horizontal and vertical offsets passed to showAsDropDown; both are recomputed on every show
     * call.
     */
    private int mPopupOffsetX;
    private int mPopupOffsetY;
    /**
     * Height given to the next PopupWindow. It is WRAP_CONTENT unless neither side has room and
     * the popup is capped above the anchor.
     */
    private int mTargetPopupHeight;
    /**
     * Stored here and attached to each new PopupWindow in show, so a listener set while a popup is
     * open only takes effect on the next one.
     */
    private OnDismissListener mOnDismissListener;

    public void setOnOptionItemClickListener(OnOptionItemClickListener listener) {
        mOnOptionItemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    /**
     * Inflates the popup layout once, without a parent. The same root view and RecyclerView are
     * reused for every popup this instance shows.
     */
    public GameLauncherPopupMenu(Context context) {
        LayoutInflater inflator = LayoutInflater.from(context);
        mRootView = inflator.inflate(R.layout.container_game_launcher_popup_menu, null);
        mPopupRecyclerView = mRootView.findViewById(R.id.popup_list);
    }

    /**
     * Builds the items for the game and returns without showing anything when the list is empty.
     * The popup is anchored by the tile's column: the first column aligns to the tile's start
     * edge, the last column to its end edge, and any other column to the centre.
     */
    public void showLibraryPopup(
            View anchorView, GameItem item, int itemPosition, int columnCount,
            boolean firstPositionAlreadyPinnedGroup, boolean popupItemHasUninstall) {

        Context context = anchorView.getContext();

        List<PopupItem> itemList = getGamePopupItemList(context, item, itemPosition,
                firstPositionAlreadyPinnedGroup, popupItemHasUninstall);
        if (itemList.isEmpty()) {
            return;
        }

        createRecyclerViewBuilder(itemList);
        // Measuring must come before any layout math, because the offset and background steps read
        // the measured widths and heights set here.
        initPopupViewMeasure();

        boolean isRtl = ViewUtil.isRtl(context);
        AnchorPosition anchorPosition = getLibraryPopupAnchorPosition(itemPosition, columnCount, isRtl);

        setupQuickPopup(anchorView, anchorPosition,
                itemList.size(), LIBRARY_POPUP_ITEM_MAX_COUNT, isRtl);

        show(anchorView);
    }

    /**
     * Shows the ad options. The third option is added only when isKrHomeAd is true, so the list
     * holds two or three items.
     */
    public void showAdPopup(View anchorView, boolean isKrHomeAd) {
        Context context = anchorView.getContext();

        List<PopupItem> itemList = new ArrayList<>();
        itemList.add(new AdPopupItem(context, PopupItem.Option.ABOUT_ADS));
        itemList.add(new AdPopupItem(context, PopupItem.Option.HIDE_THIS_ADS));
        if (isKrHomeAd) {
            itemList.add(new AdPopupItem(context, PopupItem.Option.DO_NOT_SELL_MY_INFO));
        }

        createRecyclerViewBuilder(itemList);
        initPopupViewMeasure();

        boolean isRtl = ViewUtil.isRtl(context);
        // Reads the root view's measured width, so it must run after initPopupViewMeasure.
        AnchorPosition anchorPosition = getAdPopupAnchorPosition(anchorView, isRtl);

        setupQuickPopup(anchorView, anchorPosition,
                itemList.size(), AD_POPUP_ITEM_MAX_COUNT, isRtl);

        show(anchorView);
    }

    /**
     * Item order is fixed: detail, move to first, pin or unpin, select, remove, uninstall, app
     * info. Pin or unpin, select and remove are always added, so the list holds three to seven
     * items.
     */
    private List<PopupItem> getGamePopupItemList(
            Context context, GameItem item, int itemPosition,
            boolean firstPositionAlreadyPinnedGroup, boolean popupItemHasUninstall) {

        List<PopupItem> itemList = new ArrayList<>();

        // Game detail needs a game or URL item and is left out when the country check reports
        // China.
        boolean hasGameDetail = (item.isGame() || item.isUrlType()) && !CscUtil.isChinaCountryIso();
        // Move to first is offered only for items not already at position 0, and only when
        // position 0 is not already a pinned group.
        boolean hasMoveToFirst = itemPosition != 0 && !firstPositionAlreadyPinnedGroup;
        boolean hasUninstall = popupItemHasUninstall;
        // App info is left out for URL items.
        boolean hasIconInfo = !item.isUrlType();

        if (hasGameDetail) {
            itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.GAME_DETAIL));
        }
        if (hasMoveToFirst) {
            itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.MOVE_TO_FIRST));
        }
        if (item.isPinned()) {
            itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.UNPIN));
        } else {
            itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.PIN));
        }

        itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.SELECT_ITEMS));
        itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.REMOVE));

        if (hasUninstall) {
            itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.UNINSTALL));
        }
        if (hasIconInfo) {
            itemList.add(new LibraryPopupItem(context, item, PopupItem.Option.APP_INFO));
        }

        return itemList;
    }

    /**
     * Computes the horizontal offset from the anchor side first. It then chooses top or bottom
     * placement, padding, background and vertical offset against the display height.
     */
    private void setupQuickPopup(
            @NonNull View anchorView, AnchorPosition anchorPosition,
            int itemListSize, int maxItemSize, boolean isRtl) {

        Point windowSize = getWindowSize(anchorView.getContext());
        calculatePopupOffsetX(anchorView, anchorPosition, isRtl);
        applyQuickPopupBackground(
                anchorView, itemListSize, maxItemSize, windowSize.y, anchorPosition);

    }

    /**
     * Reads the default display's size in pixels through the window manager.
     */
    private Point getWindowSize(@NonNull Context context) {
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Point windowSize = new Point();
        windowManager.getDefaultDisplay().getSize(windowSize);

        return windowSize;
    }

    /**
     * Example with four columns, left to right: position 4 gives column 0, so LEFT; position 7
     * gives column 3, which becomes 4 after the increment, so RIGHT; position 5 gives column 1, so
     * CENTER. RTL swaps LEFT and RIGHT. With one column every item takes the first branch.
     * columnCount must be nonzero or the modulo throws.
     */
    private AnchorPosition getLibraryPopupAnchorPosition(
            int itemPosition, int columnCount, boolean isRtl) {

        int columnIndex = itemPosition % columnCount;

        if (columnIndex == 0) {
            return isRtl ? AnchorPosition.RIGHT : AnchorPosition.LEFT;
        } else if (++columnIndex == columnCount) {
            return isRtl ? AnchorPosition.LEFT : AnchorPosition.RIGHT;
        } else {
            return AnchorPosition.CENTER;
        }
    }

    /**
     * Aligns right when a popup centred on the anchor would spill past the window's right edge.
     * Otherwise it aligns left when the popup is wider than the anchor's right edge x, and
     * otherwise centres; RTL mirrors the choice.
     */
    private AnchorPosition getAdPopupAnchorPosition(View anchorView, boolean isRtl) {
        int popupWidth = mRootView.getMeasuredWidth();
        float anchorX = anchorView.getX();
        int anchorWidth = anchorView.getWidth();
        Point windowSize = getWindowSize(anchorView.getContext());

        if (canAnchorPositionRight(popupWidth, windowSize.x, anchorX, anchorWidth)) {
            return isRtl ? AnchorPosition.LEFT : AnchorPosition.RIGHT;
        } else if (canAnchorPositionLeft(popupWidth, anchorX, anchorWidth)){
            return isRtl ? AnchorPosition.RIGHT : AnchorPosition.LEFT;
        } else {
            return AnchorPosition.CENTER;
        }
    }

    /**
     * Offsets are relative to the anchor. Example, left to right, with a 100 px anchor and a 300
     * px popup: RIGHT gives 100 - 300 = -200, lining up the right edges; LEFT gives 0; CENTER
     * gives (100 - 300) / 2 = -100. In RTL the anchor width changes sign, so CENTER gives (-100 -
     * 300) / 2 = -200.
     */
    private void calculatePopupOffsetX(View anchorView, AnchorPosition anchorPosition,
                                       boolean isRtl) {

        int popupWidth = mRootView.getMeasuredWidth();
        int anchorViewWidth = anchorView.getWidth();

        switch (anchorPosition) {
            case RIGHT:
                mPopupOffsetX = isRtl ? -popupWidth : anchorViewWidth - popupWidth;
                break;

            case LEFT:
                mPopupOffsetX = isRtl ? -anchorViewWidth : 0;
                break;

            case CENTER:
            default:
                int rtl = isRtl ? -1 : 1;
                mPopupOffsetX = (rtl * anchorViewWidth - popupWidth) / 2;
        }
    }

    /**
     * Tries below the anchor first, then above, and otherwise opens toward the side with more
     * room. The fit checks use an allowed height rather than the measured one: the height of one
     * row times the maximum row count.
     */
    private void applyQuickPopupBackground(
            @NonNull View anchorView, int itemListSize, int maxItemSize, int windowHeight,
            AnchorPosition anchorPosition) {

        // Reset on every call so that a cap set for an earlier popup does not carry over.
        mTargetPopupHeight = LayoutParams.WRAP_CONTENT;

        int recyclerViewHeight = mPopupRecyclerView.getMeasuredHeight();
        // Example: seven rows measured at 420 px give 60 px per row, so a library popup allows 60
        // * 6 = 360 px. The divisor is the item count, which is at least two on both paths.
        int maxRecyclerViewHeight =
                (mPopupRecyclerView.getMeasuredHeight() / itemListSize) * maxItemSize;

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int anchorViewHeight = anchorView.getHeight();
        // Uses window coordinates so the anchor's y can be compared with the display height.
        int anchorViewY = location[1];

        // showAsDropDown places the popup below the anchor, so shifting it up by its own height
        // plus the anchor's height puts it directly above the anchor.
        int offsetY = -(recyclerViewHeight + anchorViewHeight);
        int normalPadding =
                ResourceUtil.getDimension(mPopupRecyclerView, R.dimen.basic_quick_option_recycler_view_padding);
        // The larger padding goes on the side facing the anchor: setBottomPopup puts it at the top
        // and setTopPopup at the bottom.
        int triangleCoveringPadding =
                ResourceUtil.getDimension(mPopupRecyclerView, R.dimen.basic_quick_option_recycler_view_top_bottom_padding);

        // Below fits when the anchor's bottom edge plus the allowed height stays under the window
        // height, e.g. 1500 + 360 < 2000.
        if (isBottomPopupAvailable(
                windowHeight, anchorViewY + anchorViewHeight + maxRecyclerViewHeight)) {

            setBottomPopup(anchorPosition, normalPadding, triangleCoveringPadding);

        } else if (isTopPopupAvailable(maxRecyclerViewHeight, anchorViewY)) {

            setTopPopup(anchorPosition, normalPadding,
                    triangleCoveringPadding, offsetY);

        } else {
            // Neither side fits: open toward the larger half, capped at half the window height above
            int anchorYCenter = anchorViewY + anchorViewHeight / 2;
            int windowCenter = windowHeight / 2;

            // Opens above when the anchor's centre is in the lower half. The popup is lifted by
            // the anchor height plus half the window height and capped at that half, so a longer
            // list scrolls. In the upper half it opens below at its natural height.
            if (anchorYCenter > windowCenter) {
                setTopPopup(anchorPosition, normalPadding,
                        triangleCoveringPadding, -(anchorViewHeight + windowCenter));

                mTargetPopupHeight = windowCenter;
            } else {
                setBottomPopup(anchorPosition, normalPadding,
                        triangleCoveringPadding);
            }

        }
    }

    /**
     * A vertical offset of zero keeps showAsDropDown's default placement just under the anchor.
     */
    private void setBottomPopup(AnchorPosition anchorPosition, int normalPadding,
                                int triangleCoveringPadding) {

        mPopupOffsetY = 0;
        mPopupRecyclerView.setPaddingRelative(normalPadding, triangleCoveringPadding, normalPadding,
                normalPadding);
        mPopupRecyclerView.setBackground(ResourceUtil.getDrawable(mPopupRecyclerView,
                getBottomPopupRes(anchorPosition)));
    }

    private void setTopPopup(AnchorPosition anchorPosition, int normalPadding,
                                    int triangleCoveringPadding, int offsetY) {

        mPopupOffsetY = offsetY;
        mPopupRecyclerView.setPaddingRelative(normalPadding, normalPadding, normalPadding,
                triangleCoveringPadding);
        mPopupRecyclerView.setBackground(ResourceUtil.getDrawable(mPopupRecyclerView,
                getTopPopupRes(anchorPosition)));
    }

    /**
     * Maps the anchor side to the drawable used when the popup sits above the anchor. RIGHT, and
     * anything that is not LEFT or CENTER, falls to the last return.
     */
    private int getTopPopupRes(AnchorPosition anchorPosition) {
        if (anchorPosition == AnchorPosition.LEFT) {
            return R.drawable.gamelauncher_library_popup_bg_bottom_right;
        } else if (anchorPosition == AnchorPosition.CENTER) {
            return R.drawable.gamelauncher_library_popup_bg_bottom_center;
        }
       return R.drawable.gamelauncher_library_popup_bg_bottom_left;
    }

    /**
     * Same mapping, for a popup placed below the anchor.
     */
    private int getBottomPopupRes(AnchorPosition anchorPosition) {
        if (anchorPosition == AnchorPosition.LEFT) {
            return R.drawable.gamelauncher_library_popup_bg_top_right;
        } else if (anchorPosition == AnchorPosition.CENTER) {
            return R.drawable.gamelauncher_library_popup_bg_top_center;
        }
        return R.drawable.gamelauncher_library_popup_bg_top_left;
    }

    /**
     * Rebuilds the list with both binders, so one RecyclerView can show either item type. A fresh
     * decoration is created on every call.
     */
    private void createRecyclerViewBuilder(List<PopupItem> itemList) {
        GameLauncherPopupMenuDecoration decoration = new GameLauncherPopupMenuDecoration(mPopupRecyclerView);

        new RecyclerViewBuilder(mPopupRecyclerView)
                .addViewBinder(new LibraryPopupBinder())
                .addViewBinder(new AdPopupBinder())
                .addItemDecoration(decoration)
                .build(itemList);
    }

    private void initPopupViewMeasure() {
        // UNSPECIFIED lets the views report their natural size, which the anchor and offset math
        // then reads.
        mRootView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mPopupRecyclerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    /**
     * Returns false without showing when the anchor is detached or a popup from this instance is
     * still open. Each successful call creates a new focusable PopupWindow with the offsets and
     * target height computed beforehand.
     */
    public boolean show(View anchorView) {
        if (!anchorView.isAttachedToWindow()) {
            return false;
        }
        if (isShowing()) {
            return false;
        }

        // Resets the list to its first row in case a capped popup was scrolled earlier.
        mPopupRecyclerView.scrollToPosition(0);

        mPopupWindow = new PopupWindow(mRootView, LayoutParams.WRAP_CONTENT,
                mTargetPopupHeight, true);
        mPopupWindow.setOnDismissListener(mOnDismissListener);
        mPopupWindow.showAsDropDown(
                anchorView, mPopupOffsetX, mPopupOffsetY, Gravity.START);

        return true;
    }

    /**
     * Clearing the reference makes isShowing return false, so show can open a new window
     * afterwards.
     */
    public void dismiss() {
        if (mPopupWindow == null) {
            return;
        }

        mPopupWindow.dismiss();
        mPopupWindow = null;
    }

    public boolean isShowing() {
        if (mPopupWindow == null) {
            return false;
        }

        return mPopupWindow.isShowing();
    }

    /**
     * Binds library rows. A tap reports the option and its game item to the listener, if one is
     * set, and then dismisses the popup.
     */
    class LibraryPopupBinder extends ItemViewBinder<LibraryPopupItem> {

        LibraryPopupBinder() {
            super(R.layout.container_game_launcher_popup_menu_item);
        }

        @Override
        public void bind(ViewHolder holder, final LibraryPopupItem item) {
            ImageView menuIcon = holder.get(R.id.menu_icon);
            menuIcon.setImageResource(item.getIconRes());

            TextView menuTitle = holder.get(R.id.menu_title);
            menuTitle.setText(item.getTitle());

            holder.getRoot().setOnClickListener(v -> {
                if (mOnOptionItemClickListener != null) {
                    mOnOptionItemClickListener.onOptionItemClicked(item.getOption(),
                            item.getGameItem());
                }
                dismiss();
            });
        }
    }

    /**
     * Binds ad rows the same way but reports a null game item, since ad items carry none.
     */
    class AdPopupBinder extends ItemViewBinder<AdPopupItem> {

        AdPopupBinder() {
            super(R.layout.container_game_launcher_popup_menu_item);
        }

        @Override
        public void bind(ViewHolder holder, final AdPopupItem item) {
            ImageView menuIcon = holder.get(R.id.menu_icon);
            menuIcon.setImageResource(item.getIconRes());

            TextView menuTitle = holder.get(R.id.menu_title);
            menuTitle.setText(item.getTitle());

            holder.getRoot().setOnClickListener(v -> {
                if (mOnOptionItemClickListener != null) {
                    mOnOptionItemClickListener.onOptionItemClicked(item.getOption(), null);
                }
                dismiss();
            });
        }
    }

    /**
     * True when the popup width exceeds the anchor's right edge x. anchorX comes from getX, which
     * is relative to the anchor's parent.
     */
    private boolean canAnchorPositionLeft(int popupWidth, float anchorX, int anchorWidth) {
        return popupWidth > anchorX + anchorWidth;
    }

    /**
     * True when half the popup is wider than the space from the anchor's centre to the window's
     * right edge. Example: a 1080 px window and an anchor at 900 with width 100 leave 1080 - 950 =
     * 130; a 400 px popup needs 200, so this returns true.
     */
    private boolean canAnchorPositionRight(int popupWidth, int windowWidth, float anchorX,
                                           int anchorWidth) {

        return popupWidth / 2f > windowWidth - (anchorX + anchorWidth / 2f);
    }

    /**
     * Strict comparison: a popup ending exactly at the window height counts as not fitting.
     */
    private boolean isBottomPopupAvailable(int windowHeight, int popupBottomY) {
        return windowHeight > popupBottomY;
    }

    /**
     * Fits above only when the allowed height is strictly less than the anchor's top y in the
     * window.
     */
    private boolean isTopPopupAvailable(int popupHeight, int anchorViewY) {
        return popupHeight < anchorViewY;
    }

    /**
     * Receives the tapped option; the game item is null for ad options.
     */
    public interface OnOptionItemClickListener {
        void onOptionItemClicked(PopupItem.Option option, GameItem gameItem);
    }

    /**
     * The anchor edge the popup lines up with; callers swap LEFT and RIGHT when choosing one for
     * RTL layouts.
     */
    private enum AnchorPosition {
        LEFT,
        RIGHT,
        CENTER
    }
}
