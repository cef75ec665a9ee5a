/*
 * Shows the long-press menu for one app icon in a three-column home grid and carries out the
 * option the user picks. show works out which options the item allows, lists them in a ListView
 * inside a PopupWindow, and places that window above or below the icon with an arrow pointing at
 * it. A row click runs the action, tells the optional listener and dismisses the popup. The
 * actions use the GameHomeAdapter and DraggableGridViewPager set on this object, so those setters
 * must be called before show. The bounce animation is held in a static field shared by every
 * instance and is stopped whenever the popup closes.
 */
package com.samsung.android.game.gamehome.holdmenu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameHomeAdapter;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.data.provider.GameHomeAppListProvider;
import com.samsung.android.game.gamehome.gametuner.AppListManager;
import com.samsung.android.game.gamehome.gametuner.Util;
import com.samsung.android.game.gamehome.ui.DraggableGridViewPager;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.samsung.android.game.gamehome.utility.Setting;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.samsung.android.game.gamehome.ui.animation.GameItemBounceAnimation;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.UserDataCollector;
import com.sec.game.gamecast.common.bigdata.stub.StubRemoveLogging;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds one popup at a time; each show call builds a new PopupWindow and overwrites the previous
 * reference.
 */
public class HoldPopupWindow {
    private final Resources mResources;
    private Context mContext;
    /**
     * Stays null until the first show, so isShowing and dismiss check for null.
     */
    private PopupWindow  mPopupWindow = null;
    /**
     * Static, so stopGameIconBounceAnimation on any instance stops the animation started by
     * whichever instance last ran startGameItemBounceAnimation.
     */
    private static GameItemBounceAnimation mBounceAnim = null;
    /**
     * Read in show (position lookup) and in the removal and category-change paths; it must be set
     * before show.
     */
    private GameHomeAdapter mAdapter;
    private DraggableGridViewPager mDraggableViewPager;
    private OnOptionItemClickListener mOnOptionItemClickListener;

    /**
     * Passed to OnOptionItemClickListener after a row is clicked; show only ever lists the first
     * six values, so SWITCH_ITEM_TYPE and NOTHING never come from this class.
     */
    public enum OPTION {
        SWITCH_TO_GAME,
        SWITCH_TO_NONGAME,
        REMOVE,
        UNINSTALL,
        APP_INFO,
        DETAIL_DISCOVERY,
        SWITCH_ITEM_TYPE,
        NOTHING
    }

    /**
     * The context must be an Activity, because show and the row adapter cast it to get a
     * LayoutInflater.
     */
    public HoldPopupWindow(Context context) {
        mContext = context;
        mResources = mContext.getResources();
    }

    public void setAdapter(GameHomeAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setDraggableViewPager(DraggableGridViewPager pager) {
        this.mDraggableViewPager = pager;
    }

    /**
     * Acts on the window made by the latest show, so it must be called after show; it replaces the
     * dismiss listener show installed, although dismiss() still stops the bounce animation.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mPopupWindow.setOnDismissListener(listener);
    }

    public void setOnOptionItemClickListener(OnOptionItemClickListener listener) {
        this.mOnOptionItemClickListener = listener;
    }

    public interface OnOptionItemClickListener {
        void onOptionItemClicked(OPTION option);
    }

    /**
     * A system app and a system-signed package each pass only if the package can be disabled;
     * special and promotion items never pass. For example, a user-installed, non-special,
     * non-promotion app returns true, while a system app that cannot be disabled returns false.
     */
    boolean checkEnableUninstall(GameItem gameItem) {
        return (!Setting.isSystemApp(mContext, gameItem.getPackageName()) || Setting.isDisableable(mContext, gameItem.getPackageName())) &&
                (!Setting.isSystemSignedPacakge(mContext, gameItem.getPackageName()) || Setting.isDisableable(mContext, gameItem.getPackageName())) &&
                !gameItem.isSpecial()
                && !gameItem.isPromotion();
    }

    /**
     * Returns false without showing anything for the add-apps icon, otherwise true. padding is the
     * extra room required above the anchor before the popup may open above it.
     */
    public boolean show(final GameItem gameItem, final View anchorView, final int position, final int padding) {
        // The add-apps icon gets no menu when it has a package name.
        if(gameItem.getPackageName() != null && gameItem.isAddAppsIcon()) {
            return false;
        }

        // isGame offers "list as non-game" and asGame offers "list as game", so at most one of the
        // two switch options appears, and special items get neither.
        boolean isGame = !gameItem.isSpecial() && gameItem.isGame();
        boolean asGame = !gameItem.isSpecial() && !gameItem.isGame();
        // Remove is offered for every item, so the option list is never empty and the height
        // formula below always counts at least one row.
        boolean removeToMainMenu = true;
        boolean unInstall = checkEnableUninstall(gameItem);
        boolean appInfo = !gameItem.isSpecial();
        boolean discovery = !gameItem.isSpecial() && gameItem.isGame() && !DeviceUtil.isChinaCountryIso();

        // An item without a package name keeps only the Remove option.
        if(gameItem.getPackageName() == null || gameItem.getPackageName().isEmpty() ) {
            SLog.e("blank Item");
            isGame = false;
            asGame = false;
            removeToMainMenu = true;
            unInstall = false;
            appInfo = false;
            discovery = false;
        }

        // Needs mContext to be an Activity.
        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
        final LinearLayout container = (LinearLayout) inflater.inflate(R.layout.holdpopup_container, null);
        LinearLayout body = (LinearLayout) container.findViewById(R.id.holdpopup_body);
        ListView listView = (ListView) container.findViewById(R.id.holdpopup_listview);
        ImageView arrowUp = (ImageView) container.findViewById(R.id.holdpopup_arrow_up);
        ImageView arrowDown = (ImageView) container.findViewById(R.id.holdpopup_arrow_down);

        // The window is focusable and sized to its content.
        mPopupWindow = new PopupWindow(container, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                stopGameIconBounceAnimation();
            }
        });

        // Actions use the adapter's item at position, not the gameItem argument, so position must
        // index the adapter.
        final GameItem curGameItem = mAdapter.getItem(position);

        // The insertion order below sets the row order: details, switch category, remove,
        // uninstall, app info.
        final ArrayList<OptionItem> optionItems = new ArrayList<OptionItem>();

        if(discovery) {
            OptionItem gameDetailsItem = new OptionItem(mResources.getString(R.string.DREAM_GH_OPT_GAME_DETAILS_ABB), mContext.getDrawable(R.drawable.quick_ic_gamedetails));
            gameDetailsItem.mOption = OPTION.DETAIL_DISCOVERY;
            optionItems.add(gameDetailsItem);
        }
        if (isGame) {
            OptionItem asNongame = new OptionItem(mResources.getString(R.string.MIDS_GH_BUTTON_LIST_AS_NON_GAME_APP), mContext.getDrawable(R.drawable.quick_ic_addtonongame));
            asNongame.mOption = OPTION.SWITCH_TO_NONGAME;
            optionItems.add(asNongame);
        }

        if (asGame) {
            OptionItem asGameItem = new OptionItem(mResources.getString(R.string.MIDS_GH_BUTTON_LIST_AS_GAME_APP), mContext.getDrawable(R.drawable.quick_ic_addtogame));
            asGameItem.mOption = OPTION.SWITCH_TO_GAME;
            optionItems.add(asGameItem);
        }

        if (removeToMainMenu) {
            OptionItem removeToMainMenuItem = new OptionItem(mResources.getString(R.string.MIDS_GH_OPT_REMOVE_ABB2), mContext.getDrawable(R.drawable.quick_ic_remove));
            removeToMainMenuItem.mOption = OPTION.REMOVE;
            optionItems.add(removeToMainMenuItem);
        }

        if (unInstall) {
            OptionItem unInstallItem = new OptionItem(mResources.getString(R.string.MIDS_GH_OPT_UNINSTALL_M_INSTALL), mContext.getDrawable(R.drawable.quick_ic_uninstall));
            unInstallItem.mOption = OPTION.UNINSTALL;
            optionItems.add(unInstallItem);
        }

        if (appInfo) {
            OptionItem appInfoItem = new OptionItem(mResources.getString(R.string.MIDS_GH_OPT_APP_INFO_ABB2), mContext.getDrawable(R.drawable.quick_ic_appinfo));
            appInfoItem.mOption = OPTION.APP_INFO;
            optionItems.add(appInfoItem);
        }

        OptionItemAdapter adapter = new OptionItemAdapter(mContext, R.layout.holdpopup_item_row, optionItems);
        listView.setAdapter(adapter);
        // Runs the chosen action, then tells the listener, then closes the popup, for every
        // option.
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                OptionItem item = optionItems.get(index);
                switch (item.mOption) {
                    case UNINSTALL:
                        // Each option sends its own analytics value; REMOVE logs inside
                        // removeGameItemAndRefreshData, where special items are logged
                        // differently.
                        BigData.sendSALog("101", "1102", 6L);
                        uninstallAppWithUI(curGameItem.getPackageName());
                        break;
                    case SWITCH_TO_GAME:
                        BigData.sendSALog("101", "1102", 2L);
                        showDialogAboutChangingCategoryIfNeeded(anchorView, position, curGameItem, true);
                        break;
                    case SWITCH_TO_NONGAME:
                        BigData.sendSALog("101", "1102", 3L);
                        showDialogAboutChangingCategoryIfNeeded(anchorView, position, curGameItem, false);
                        break;
                    case APP_INFO:
                        BigData.sendSALog("101", "1102", 7L);
                        showInstalledAppDetails(mContext, curGameItem.getPackageName());
                        break;
                    case REMOVE:
                        removeGameItemAndRefreshData(curGameItem.getPackageName(), position);
                        break;
                    case DETAIL_DISCOVERY:
                        BigData.sendSALog("101", "1102", 8L);
                        // Opens the in-app discovery details screen through a view intent whose
                        // URI ends with the item's package name.
                        Intent detailIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("gamelauncher://com.samsung.android.game.gamehome/discoverydetails/" + curGameItem.getPackageName()));
                        mContext.startActivity(detailIntent);
                        break;
                }

                if(mOnOptionItemClickListener != null) {
                    mOnOptionItemClickListener.onOptionItemClicked(item.mOption);
                }

                dismiss();
            }
        });

        // Every view is measured unconstrained so the measured sizes reflect content, which the
        // size and offset maths below relies on.
        container.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        listView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        arrowUp.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        arrowDown.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        body.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        int popWnWidth = container.getMeasuredWidth();
        // The list's unconstrained measured height is used as one row's height. Example: 48px
        // rows, 4 options, 1px divider, 8px padding and a 10px arrow give 48*4 + 1*3 + 8*2 + 10 =
        // 221px.
        int popWndHeight = listView.getMeasuredHeight() * optionItems.size() + listView.getDividerHeight() * (optionItems.size() - 1)
                + mResources.getDimensionPixelSize(R.dimen.holdpopup_padding_horizontal) * 2
                + arrowUp.getMeasuredHeight();
        int popWndPosX = 0;
        // showAsDropDown places the window below the anchor, so shifting it up by its own height
        // plus the anchor height puts it above the icon.
        int popWndPosY = -popWndHeight - anchorView.getHeight();
        int arrowPosX = 0;
        int horizMargin = CommonUiUtil.getDpToPix(mContext, 12.0);
        // The grid is assumed to have three columns: position % 3 == 0 anchors LEFT and a
        // remainder of 2 anchors RIGHT. For example, position 5 gives 5 % 3 + 1 = 3, so RIGHT, and
        // position 4 gives CENTER.
        final int MAX_CELL = 3;
        AnchorPosition anchorPosition = AnchorPosition.CENTER;
        if(position % MAX_CELL == 0) {
            anchorPosition = AnchorPosition.LEFT;
        } else if((position % MAX_CELL + 1) == MAX_CELL) {
            anchorPosition = AnchorPosition.RIGHT;
        }

        boolean isTopArrow = false;
        boolean isTopPopup = false;
        // When the icon's top is closer to its parent's top than the popup height plus padding,
        // the popup opens below the icon with an up arrow.
        if(anchorView.getTop() < popWndHeight + padding) {
            isTopPopup = true;
            popWndPosY = 0;
            isTopArrow = true;
        }

        boolean isRtl = CommonUiUtil.isGameLauncherRTL(mContext);
        // The sign flips the arrow's horizontal offset in right-to-left layouts.
        int rtl = isRtl ? -1 : 1;

        // calculate window position and animation
        switch(anchorPosition) {
            // A left-column popup is pulled in by horizMargin, and the arrow is shifted toward the
            // icon's centre. Example for LTR with a 200px icon, 20px arrow and 36px margin:
            // arrowPosX = -36 + (100 - 10) = 54.
            case LEFT :
                if(isRtl) {
                    popWndPosX = anchorView.getWidth() - popWnWidth - (anchorView.getWidth() - anchorView.getWidth()) / 2 - horizMargin;
                    arrowPosX = horizMargin + (anchorView.getWidth() / 2 - arrowUp.getMeasuredWidth() / 2) * rtl;
                } else {
                    popWndPosX = 0 + horizMargin;
                    arrowPosX = -horizMargin + (anchorView.getWidth() / 2 - arrowUp.getMeasuredWidth() / 2) * rtl;
                }

                // The animation style is chosen to match the arrow's side and corner so the popup
                // grows from the icon.
                if (isTopArrow) {
                    arrowUp.setTranslationX(arrowPosX);
                    mPopupWindow.setAnimationStyle(R.style.HoldPopupAnimation_Top_Left);
                } else {
                    arrowDown.setTranslationX(arrowPosX);
                    mPopupWindow.setAnimationStyle(R.style.HoldPopupAnimation_Bottom_Left);
                }
                break;
            case RIGHT :
                // This mirrors the left column: in LTR the popup's right edge sits horizMargin
                // inside the icon's right edge, and the arrow is placed near the popup's right end
                // above the icon's centre.
                if(isRtl) {
                    popWndPosX = 0 + horizMargin;
                    arrowPosX = -horizMargin + rtl * (popWnWidth - arrowUp.getMeasuredWidth() / 2 - anchorView.getWidth() / 2);
                } else {
                    popWndPosX = anchorView.getWidth() - popWnWidth - (anchorView.getWidth() - anchorView.getWidth()) / 2  - horizMargin;
                    arrowPosX = horizMargin + rtl * (popWnWidth - arrowUp.getMeasuredWidth() / 2 - anchorView.getWidth() / 2);
                }

                if (isTopArrow) {
                    arrowUp.setTranslationX(arrowPosX);
                    mPopupWindow.setAnimationStyle(R.style.HoldPopupAnimation_Top_Right);
                } else {
                    arrowDown.setTranslationX(arrowPosX);
                    mPopupWindow.setAnimationStyle(R.style.HoldPopupAnimation_Bottom_Right);
                }
                break;
            case CENTER :
                // Centres the popup on the icon. For example, a 200px icon and a 300px popup give
                // an x offset of (200 - 300) / 2 = -50.
                popWndPosX = (anchorView.getWidth() - popWnWidth) / 2;
                arrowPosX = rtl * (popWnWidth / 2 - arrowUp.getMeasuredWidth() / 2);

                if (isTopArrow) {
                    arrowUp.setTranslationX(arrowPosX);
                    mPopupWindow.setAnimationStyle(R.style.HoldPopupAnimation_Top_Center);
                } else {
                    arrowDown.setTranslationX(arrowPosX);
                    mPopupWindow.setAnimationStyle(R.style.HoldPopupAnimation_Bottom_Center);
                }
                break;
            default:

        }

        // Only one arrow is visible, on the side that faces the icon.
        if(isTopPopup) {
            arrowUp.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
        } else {
            arrowDown.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.GONE);
        }

        mPopupWindow.setOutsideTouchable(true);
        // The offsets computed above are applied relative to the anchor.
        mPopupWindow.showAsDropDown(anchorView, popWndPosX, popWndPosY, Gravity.CENTER);

        return true;
    }

    /**
     * Does nothing before the first show; otherwise it stops the bounce before closing.
     */
    public void dismiss() {
        if(mPopupWindow != null) {
            stopGameIconBounceAnimation();
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    /**
     * mOption is set after construction and decides what a row click does.
     */
    static private class OptionItem {
        private String title = null;
        private Drawable icon = null;
        private OPTION mOption;

        private OptionItem(String title, Drawable icon) {
            super();
            this.title = title;
            this.icon = icon;
        }
    }

    /**
     * Reuses convertView when given one and fills the icon and title from the OptionItem at that
     * index.
     */
    private class OptionItemAdapter extends ArrayAdapter<OptionItem> {

        private List<OptionItem> items;

        private OptionItemAdapter(Context context, int textViewResourceId, List<OptionItem> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) ((Activity)mContext).getLayoutInflater();
                v = vi.inflate(R.layout.holdpopup_item_row, null);
            }
            OptionItem item = items.get(position);
            if (item != null) {
                ImageView image = (ImageView) v.findViewById(R.id.quick_options_icon);
                TextView tvRowItem = (TextView) v.findViewById(R.id.quick_options_text);
                image.setImageDrawable(item.icon);
                tvRowItem.setText(item.title);
                tvRowItem.setSelected(true);
            }
            return v;
        }
    }

    /**
     * Records the package in UserHistory and then opens the system uninstall screen. Any exception
     * from starting the activity is printed and not thrown, so the popup still closes.
     */
    private void uninstallAppWithUI(String packageName) {
        uninstallAppWithPackageManagerActivity(packageName);
    }

    private void uninstallAppWithPackageManagerActivity(String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        try {
            UserHistory.setLastUninstallStubPkg(packageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            uninstallIntent.setData(Uri.parse("package:"+ packageName));
            // NEW_TASK lets the uninstall screen start in its own task, and EXCLUDE_FROM_RECENTS
            // keeps it out of recent apps.
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            mContext.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the adapter's data list is null, it only logs and leaves the grid unchanged. Otherwise it
     * handles every matching item, removes the last match from the list, and then updates the
     * pager, page indicator and provider observers.
     */
    private void removeGameItemAndRefreshData(String packageName, int pos) {

        SLog.e("removeGameItemAndRefreshData pos " + pos);
        String recomId = null;
        String storetype = null;
        if (mAdapter.getData() == null) {
            SLog.e("mData is null");
        } else {
            Iterator<GameItem> itr = mAdapter.getData().iterator();
            GameItem removeApp = null;
            while (itr.hasNext()) {
                GameItem g = itr.next();
                // A null package name matches only the very item object at pos, and a non-null one
                // matches by name.
                if (packageName == null ? g == mAdapter.getItem(pos) : packageName.equals(g.getPackageName())) {
                    if(g.isSpecial()) {
                        BigData.sendSALog("101", "1103", packageName);
                    } else {
                        BigData.sendSALog("101", "1102", 4L);
                    }
                    removeApp = g;
                    // A promotion removal is stored as removal history and broadcast with the
                    // recommendation id and store type. A built-in item is only removed from
                    // GameItem, and any other app gets full volume and is force-excluded from the
                    // list.
                    if (g.isPromotion()) {
                        recomId = g.getRecomId();
                        storetype = g.getStoreType();
                        GameItem.remove(packageName);
                        GameItem.addRemoveStubHistory(mContext, packageName);
                        UserDataCollector.sendBroadIntent(mContext, "GLSTRM", new StubRemoveLogging(recomId, packageName, storetype));
                    } else if(g.isBuiltIn()) {
                        GameItem.remove(packageName);
                    } else {
                        VolumeController.setApplicationVolume(mContext, packageName, 100);
                        GameItem.setForceExclusiveFromList(g.getPackageName());
                    }
                }
            }
            // The list is changed after the loop ends, because removing from it while the iterator
            // is walking it would throw ConcurrentModificationException.
            if(removeApp != null) {
                removeGameItemfromList(mAdapter.getData(), removeApp);
            }
            refreshDatawithoutAnimation();
            // This assumes the pager child index equals the adapter position.
            mDraggableViewPager.removeViewAt(pos);
            mDraggableViewPager.upDateEditViewPager();
            mDraggableViewPager.getCircleIndicator().refreshPageCountByDraggableViewPagerItemCount();
            GameHomeAppListProvider.notifyObservers(mContext);
        }
    }

    /**
     * A null list is ignored, and only the first element equal to gameItem is removed.
     */
    public static void removeGameItemfromList(List<GameItem> gameItemList, GameItem gameItem) {
        if(gameItemList != null) {
            gameItemList.remove(gameItem);
        }
    }

    public void refreshDatawithoutAnimation() {
    }

    /**
     * On API 9 and later it opens the settings app-details screen with a package: URI. Older
     * builds target the Settings component directly, and the extra's key differs on API 8.
     */
    public void showInstalledAppDetails(Context context, String packageName) {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", packageName, null);
            intent.setData(uri);
        } else {
            final String appPkgName = (apiLevel == 8 ? "pkg" : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(appPkgName, packageName);
        }
        context.startActivity(intent);
    }

    /**
     * When the app is running, a dialog asks before closing it; Apply ends the app first and then
     * changes its category, while Cancel or back does nothing. updateGameDB gets !isGame, so
     * switching to non-game sets the exclusion flag to true.
     */
    private void showDialogAboutChangingCategoryIfNeeded(final View anchorView, final int position, final GameItem curGameItem, final boolean isGame) {
        if(CommonUtil.isThisAppRunning(mContext, curGameItem.getPackageName())) {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setMessage(R.string.MIDS_GH_POP_TO_CHANGE_CATEGORIES_IT_WILL_CLOSE)
                    .setPositiveButton(R.string.MIDS_GH_BUTTON_APPLY_ABB2, new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SLog.d(">>>> Apply");
                            Util.terminateApps(java.util.Collections.singletonList(curGameItem.getPackageName()), mContext);
                            updateGameCategory(anchorView, position, curGameItem, isGame);
                            updateGameDB(curGameItem, !isGame);
                        }
                    })
                    .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SLog.d(">>>> Cancel");
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            SLog.d(">>>> Cancel");
                        }
                    })
                    .create();
            dialog.show();
        } else {
            updateGameCategory(anchorView, position, curGameItem, isGame);
            updateGameDB(curGameItem, !isGame);
        }
    }

    /**
     * Saves the new category, sets item type 0 for game and 1 for non-game, and sets the app's
     * volume. A game gets 0 when game mute is on and 100 otherwise, and a non-game gets 100. It
     * then rebinds the icon view and shows a toast.
     */
    private void updateGameCategory(final View anchorView, final int position, final GameItem gameItem, final boolean isGame) {

        SLog.d(gameItem.getPackageName() + " Set to " + (isGame ? "Game" : "Non Game"));
        AppListManager.getInstance(mContext).setPkgCategoryToGame(gameItem.getPackageName(), isGame);

        if(isGame) {
            gameItem.setItemType(0);
            VolumeController.setApplicationVolume(mContext, gameItem.getPackageName(), SettingData.isGameMuteOn(mContext) ? 0 : 100);
        } else {
            gameItem.setItemType(1);
            VolumeController.setApplicationVolume(mContext, gameItem.getPackageName(), 100);
        }

        gameItem.save();

        // The adapter may rebind currentChild in place; the pager child is swapped only when it
        // returns a different view.
        View currentChild = mDraggableViewPager.getChildAt(position);
        View newChild = mAdapter.getView(position, currentChild, (ViewGroup)anchorView.getParent());
        if(newChild != currentChild) {
            mDraggableViewPager.removeViewAt(position);
            mDraggableViewPager.addView(newChild, position);
        }

        showToastAfterChangingCategory(isGame, gameItem);

        // when target game launcher version is lower 7.5
        if(AppListManager.getInstance(mContext).getApiVersion() < 7.5f) {
            SLog.d("mode apiversion : " + AppListManager.getInstance(mContext).getApiVersion());
            AppListManager.getInstance(mContext).forceUpdate();
        }
    }

    /**
     * An existing record for the package gets the exclusion flag; if none exists, a new record is
     * built for the package. Either one is then saved.
     */
    private void updateGameDB(GameItem curGameItem, boolean switchToNonGame) {
        GameInfoDatabase gameInfoDatabase = GameInfoDatabase.getGameInfoByPackageName(curGameItem.getPackageName());
        if(gameInfoDatabase == null) {
            gameInfoDatabase = new GameInfoDatabase(curGameItem.getPackageName(), mContext);
        } else {
            gameInfoDatabase.setForceExclusion(switchToNonGame);
        }
        gameInfoDatabase.save();
    }

    /**
     * The message is formatted with the app's label and the number 5.
     */
    private void showToastAfterChangingCategory(boolean asGame, GameItem gameItem) {
        Toast.makeText(mContext, mResources.getString(
                (asGame ? R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARE_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES
                        : R.string.DREAM_GH_TPOP_GAME_LAUNCHER_FEATURES_ARENT_AVAILABLE_FOR_PS_IT_CAN_TAKE_UP_TO_5_SECONDS_TO_APPLY_CHANGES)
                , HGHPackageManager.getApplicationLabel(mContext, gameItem.getPackageName())
                , 5
        ), Toast.LENGTH_LONG).show();
    }

    /**
     * Column of the anchor icon within the three-column grid, used to align the popup and arrow.
     */
    private enum AnchorPosition {
        LEFT,
        RIGHT,
        CENTER
    }

    /**
     * Clears the static reference after stopping, so repeated calls and calls from other instances
     * do nothing.
     */
    public void stopGameIconBounceAnimation() {
        if(mBounceAnim != null) {
            mBounceAnim.stop();
            mBounceAnim = null;
        }
    }

    /**
     * Stores the animation in the static field, replacing any earlier reference; show's dismiss
     * listener and dismiss() stop it later.
     */
    public void startGameItemBounceAnimation(View anchorView) {
        if(anchorView != null) {
            mBounceAnim = new GameItemBounceAnimation(anchorView);
            if(mBounceAnim != null) {
                mBounceAnim.animate();
            }
        }
    }
}
