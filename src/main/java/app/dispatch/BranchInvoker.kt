/*
 * Runs one of three jobs, fixed by kind at construction, casting payload and each argument to the
 * types that job needs, so a mismatch throws ClassCastException. Kind 0 loads a typeface from the
 * view model's font source, kind 1 reports a query to an observer and then builds a cursor, and
 * any other kind opens fullscreen video.
 */
package app.dispatch

import android.content.Intent
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import kotlin.jvm.functions.Function4 as FourArgBlock
import com.samsung.android.game.gamehome.app.instantdetail.FullscreenVideoActivity
import details.ButtonProperties
import app.consent3.ConsentHandler
import fonts.Config
import fonts.FontLoaded
import fonts.FontSource
import fonts.Options
import fonts.Request
import fonts.Session
import observers.QueryObserver
import queries.QueryHolder

/**
 * Four-argument callback whose work is picked by [kind]: 0 resolves a typeface,
 * 1 creates an SQLite cursor, anything else opens the fullscreen video player.
 */
class BranchInvoker(
    private val payload: Any,
    private val kind: Int,
) : FourArgBlock<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            val viewModel = payload as DetailViewModel
            // A result other than FontLoaded is wrapped with the previous cachedFont in a
            // ConsentHandler, which becomes the new cachedFont before its tertiary is returned.
            when (val loaded = (viewModel.source as FontSource).load(p0 as Session?, (p1 as Request), (p2 as Options).weight, (p3 as Config).style)) {
                is FontLoaded -> loaded.value as Typeface
                else -> (ConsentHandler(loaded, viewModel.cachedFont)).also { viewModel.cachedFont = it }.tertiary as Typeface
            }
        }
        1 -> {
            val observer = payload as QueryObserver
            p3 as SQLiteQuery
            // The observer sees the query before the cursor exists, and p0 goes unused here.
            observer.observe(QueryHolder(p3))
            SQLiteCursor(p1 as SQLiteCursorDriver?, p2 as String?, p3)
        }
        else -> {
            val event = payload as ButtonProperties
            // These casts smart-cast p0 to p3 so each putExtra below picks its String, Long,
            // Boolean or Float overload, and a bad argument throws before any player state
            // changes.
            p0 as String
            p1 as Long
            p2 as Boolean
            p3 as Float
            val intent = Intent(event.fragment.requireContext(), FullscreenVideoActivity::class.java).apply {
                putExtra("extra_video_url", p0)
                putExtra("extra_current_position", p1)
                putExtra("extra_is_playing", p2)
                putExtra("extra_volume", p3)
            }
            // With no holder, the intent is launched without stopping anything.
            event.holder?.let { holder ->
                holder.positionTicker?.let { holder.positionHandler?.removeCallbacks(it) }
                holder.volumeTicker?.let { holder.volumeHandler?.removeCallbacks(it) }
                holder.engine?.run {
                    stop()
                    setPlaybackState(1, false)
                }
            }
            event.launcher.launch(intent)
        }
    }
}
