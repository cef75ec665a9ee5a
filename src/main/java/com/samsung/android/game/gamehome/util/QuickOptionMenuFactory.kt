package com.samsung.android.game.gamehome.util

import android.view.View
import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.app.mygames.quickoption.Option
import com.samsung.android.game.gamehome.app.mygames.quickoption.QuickOptionMenu
import com.samsung.android.game.gamehome.app.mygames.util.GridColumnCalculator
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.MyGamesItemInfo

/**
 * Factory class for creating and configuring QuickOptionMenu instances.
 */
object QuickOptionMenuFactory {

    /**
     * Creates a configured QuickOptionMenu instance with all option handlers.
     * 
     * @param anchorView The view that anchors the menu
     * @param homeMyGameInfo HomeMyGameInfo; takes precedence when set
     * @param myGamesItemInfo MyGamesItemInfo, used when homeMyGameInfo is null
     * @param position The position of the item
     * @param isCompact Flag passed on to the menu
     * @param isSelectable Flag passed on to the menu for HomeMyGameInfo items
     * @param onGameDetail Callback for Option.GAME_DETAIL
     * @param onAppInfo Callback for Option.APP_INFO
     * @param onMoveToFirst Callback for Option.MOVE_TO_FIRST
     * @param onPin Callback for Option.PIN
     * @param onUnpin Callback for Option.UNPIN
     * @param onRemove Callback for Option.REMOVE
     * @param onSelectItems Callback for Option.SELECT_ITEMS
     * @param onUninstall Callback for Option.UNINSTALL
     * @param onDismiss Callback when menu is dismissed
     * @return Configured QuickOptionMenu instance
     */
    fun createQuickOptionMenu(
        anchorView: View,
        homeMyGameInfo: HomeMyGameInfo? = null,
        myGamesItemInfo: MyGamesItemInfo? = null,
        position: Int,
        isCompact: Boolean,
        isSelectable: Boolean = false,
        onGameDetail: (() -> Unit)? = null,
        onAppInfo: (() -> Unit)? = null,
        onMoveToFirst: (() -> Unit)? = null,
        onPin: (() -> Unit)? = null,
        onUnpin: (() -> Unit)? = null,
        onRemove: (() -> Unit)? = null,
        onSelectItems: (() -> Unit)? = null,
        onUninstall: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ): QuickOptionMenu {
        // The menu is built from the anchor's context; the column count below is read from that
        // same context.
        val quickOptionMenu = QuickOptionMenu(anchorView.context)
        
        // Create the option handler that delegates to the provided callbacks
        val optionHandler = MenuOptionHandler(
            onGameDetail = onGameDetail,
            onAppInfo = onAppInfo,
            onMoveToFirst = onMoveToFirst,
            onPin = onPin,
            onUnpin = onUnpin,
            onRemove = onRemove,
            onSelectItems = onSelectItems,
            onUninstall = onUninstall
        )
        
        // Both listeners are attached before either show call, so the menu never appears without
        // them.
        quickOptionMenu.setOnOptionSelectedListener(optionHandler)
        
        // Set dismiss listener
        quickOptionMenu.setOnDismissListener {
            // A null onDismiss makes dismissal a no-op; the listener itself is always set.
            onDismiss?.invoke()
        }
        
        // Show the appropriate menu based on data type
        when {
            // homeMyGameInfo wins when both items are given, and isSelectable reaches the menu
            // only on this branch.
            homeMyGameInfo != null -> {
                // The column count is recomputed on every call from the anchor's current context.
                quickOptionMenu.showHomeMyGameMenu(
                    anchorView,
                    homeMyGameInfo,
                    position,
                    GridColumnCalculator.calculateColumnCount(anchorView.context),
                    isCompact,
                    isSelectable
                )
            }
            // With neither item set, nothing is shown, yet the unshown menu is still returned.
            myGamesItemInfo != null -> {
                quickOptionMenu.showMyGamesItemMenu(
                    anchorView,
                    myGamesItemInfo,
                    position,
                    GridColumnCalculator.calculateColumnCount(anchorView.context),
                    isCompact
                )
            }
        }
        
        return quickOptionMenu
    }
    
    // region Internal Handler
    
    /**
     * Internal option handler that delegates to provided callbacks.
     */
    private class MenuOptionHandler(
        private val onGameDetail: (() -> Unit)?,
        private val onAppInfo: (() -> Unit)?,
        private val onMoveToFirst: (() -> Unit)?,
        private val onPin: (() -> Unit)?,
        private val onUnpin: (() -> Unit)?,
        private val onRemove: (() -> Unit)?,
        private val onSelectItems: (() -> Unit)?,
        private val onUninstall: (() -> Unit)?
    ) : QuickOptionMenu.OnOptionSelectedListener {
        
        /**
         * packageName is not passed on, so each callback must already know which item it acts on.
         * A null callback turns its option into a no-op.
         */
        override fun onOptionSelected(option: Option, packageName: String) {
            when (option) {
                Option.GAME_DETAIL -> onGameDetail?.invoke()
                Option.MOVE_TO_FIRST -> onMoveToFirst?.invoke()
                Option.PIN -> onPin?.invoke()
                Option.UNPIN -> onUnpin?.invoke()
                Option.REMOVE -> onRemove?.invoke()
                Option.SELECT_ITEMS -> onSelectItems?.invoke()
                Option.UNINSTALL -> onUninstall?.invoke()
                Option.APP_INFO -> onAppInfo?.invoke()
            }
        }
    }
    
    // endregion
}
