/*
 * Pins a home-screen shortcut for one instant game when run, but only if the launcher supports pin
 * requests. It loads the game's icon as a bitmap and makes an immutable copy. It then hands that
 * copy, together with a deep link tagged with the home-icon source, to ShortcutUtil. If the copy
 * fails, the failure is logged and no shortcut is requested.
 */
package com.samsung.android.game.gamehome.ui.instantplays

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutManagerCompat
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.network.gamelauncher.model.instant.InstantGame
import com.samsung.android.game.gamehome.util.DeepLinkUtil
import com.samsung.android.game.gamehome.utility.ShortcutUtil
import com.samsung.android.game.gamehome.utility.image.ImageLoader

internal class AddShortcutRunnable(
    private val appCompatActivity: AppCompatActivity,
    private val instantGame: InstantGame
) : Runnable {

    override fun run() {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(appCompatActivity)) {
            ImageLoader.loadImageFromUrlAsBitmap(appCompatActivity, instantGame.iconUrl) { bitmap ->
                val copyBitmap = bitmap.copy(bitmap.config, false)
                if (copyBitmap == null) {
                    GLog.e("Bitmap copy failed by system")
                } else {
                    val shortcutSource = InstantPlaysSource.OUI_HOME_ICON.value

                    ShortcutUtil.requestPinShortcut(
                        appCompatActivity,
                        instantGame.id,
                        instantGame.name,
                        DeepLinkUtil.getInstantGameDeepLinkUri(instantGame.id, shortcutSource),
                        copyBitmap
                    )
                }
            }
        }
    }
}
