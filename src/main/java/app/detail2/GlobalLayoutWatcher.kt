/*
 * Logs a game-type event once a YouTubeViewHolder's content is actually on screen, by checking on
 * every global layout pass. Kind 0 waits for the root view to be visible. Any other kind waits for
 * the image view to be visible and to hold a drawable. After logging, the watcher removes itself
 * from that same view's tree observer, so each registration logs once.
 */
package app.detail2

import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.samsung.android.game.gamehome.databinding.DetailVideoScreenShotItemViewBinding

class GlobalLayoutWatcher(private val holder: YouTubeViewHolder, private val kind: Int)
    : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                (holder.binding as DetailVideoScreenShotItemViewBinding).run {
                    if (root.isVisible) {
                        holder.detailActions.fragment.run {
                            detailLogger.logGameTypeEvent(args.packageName, args.type.toString())
                        }
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutWatcher)
                    }

                }
            }

            else -> {
                (holder.binding as DetailVideoScreenShotItemViewBinding).run {
                    if (imageView.isVisible) {
                        imageView.let {
                            // A visible image with no drawable yet keeps the listener registered
                            // until a later layout pass after the image loads.
                            if (imageView.drawable != null) {
                                holder.detailActions.fragment.run {
                                    detailLogger.logGameTypeEvent(args.packageName, args.type.toString())
                                }
                                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this@GlobalLayoutWatcher)
                            }
                        }
                    }

                }
            }
        }

    }

}
