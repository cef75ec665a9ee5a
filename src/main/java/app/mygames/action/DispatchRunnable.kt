/*
 * Runnable that performs one of five jobs chosen by the action code. It reads its two untyped
 * inputs and the position integer differently for each job. The jobs are: refreshing a list item
 * when the list is idle, loading an SVG from a URL and posting the drawable to an image view,
 * notifying registered listener entries, forwarding a position to a handler, or enlarging
 * children's touch areas. The second constructor only swaps the argument order of position and
 * source.
 */
package app.mygames.action

import android.graphics.Rect
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.RoutedRunnable
import app.handler.PositionHandler
import app.listeners.ListenerEntry
import app.listeners.ListenerEvent
import app.util6.MultiTouchDelegate
import app.util6.TouchDelegateEntry
import com.caverock.androidsvg.SVG
import com.google.android.gms.ads.internal.overlay.r_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.samsung.android.game.gamehome.app.mygames.MyGamesViewBinder
import com.samsung.android.mas.internal.measurement.DeferredAction
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet

class DispatchRunnable(target: Any, position: Int, source: Any, action: Int) : Runnable {
    val target = target
    val action = action
    val position = position
    val source = source

    constructor(target: Any, source: Any, position: Int, action: Int) : this(target, position, source, action)

    override fun run() {
        when (action) {
            0 -> {
                val recyclerView = target as RecyclerView
                val callback = source as MyGamesViewBinder
                // Refresh the item only while the list is idle
                if (!recyclerView.g0() && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    callback.libraryAdapter.notifyItemChanged(position, 0)
                }
            }
            1 -> {
                val url = target as String
                val imageView = source as ImageView
                try {
                    // Opening the URL stream is a blocking network read, so this action has to run
                    // off the main thread; only the finished drawable is posted back to the view.
                    val svg = SVG.getFromInputStream(FirebasePerfUrlConnection.openStream(URL(url)))
                    val picture = svg.renderToPicture()
                    val drawable = PictureDrawable(picture)
                    imageView.post(RoutedRunnable(15, imageView, drawable))
                } catch (e: Exception) {
                    e.printStackTrace()
                    imageView.post(DeferredAction(position,2, imageView))
                }
            }
            2 -> {
                // Iterating a copy-on-write set walks a snapshot, so entries added or removed
                // during the loop do not disturb it.
                val requests = target as CopyOnWriteArraySet<ListenerEntry>
                val onAdded = source as ListenerEvent

                for (request in requests) {
                    // Removed entries are skipped. For the rest, a position of -1 records no flag;
                    // otherwise the position is added to the entry's flags before the entry is
                    // marked invoked and its listener is passed to the event.
                    if (!request.removed) {
                        if (position != -1) {
                            request.flags.add(position)
                        }

                        request.invoked = true
                        onAdded.invoke(request.listener)
                    }
                }
            }
            3 -> {
                val ad = (target as r_2).c
                (ad as PositionHandler).handle(position, source)
            }
            else -> {
                // Expands each child's touch area to at least `position` pixels
                val parent = target as View
                val children = source as Array<View>

                val delegate = MultiTouchDelegate(parent)
                for (child in children) {
                    val bounds = Rect()
                    // The hit rect is in the parent's coordinates, which is the space a parent's
                    // touch delegate works in.
                    child.getHitRect(bounds)

                    var extraWidth = 0
                    var extraHeight = 0
                    val width = bounds.width()
                    val height = bounds.height()
                    // In this action, position holds the minimum touch size in pixels.
                    val minSize = position

                    if (width < minSize) {
                        // Example: width 30 with minSize 48 gives 9 pixels per side, growing the
                        // area to 48. An odd difference such as 17 gives 8 per side, losing a
                        // pixel to integer division.
                        extraWidth = (minSize - width) / 2
                    }
                    if (height < minSize) {
                        extraHeight = (minSize - height) / 2
                    }

                    // Only children smaller than the minimum on some axis get an entry; the others
                    // keep their normal touch handling.
                    if (extraWidth != 0 || extraHeight != 0) {
                        bounds.inset(-extraWidth, -extraHeight)
                        delegate.delegates.add(TouchDelegateEntry(bounds, child))
                    }
                }
                // The new delegate replaces whatever touch delegate the parent had before.
                parent.touchDelegate = delegate
            }
        }
    }
}
