/*
 * Runs one small deferred action chosen by an integer kind, casting the stored target and argument
 * to the types that branch expects. An instance holds its kind and two objects and does nothing
 * until run() is called, so the target and argument must still match that kind at that moment.
 * Kinds 0 through 28 each select their own branch, and every other value falls through to
 * notifying work listeners. A target or argument of the wrong type, or a null where a branch casts
 * without a question mark, throws at run time. Kind 23 is the only caller of connectionTypeCode.
 */
package app.dispatch2

import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t1_2
import androidx.room.b0_2
import audio.ViewUtils
import colors.ColorUtils
import com.google.android.gms.ads.internal.util.h0_2
import com.google.android.gms.internal.measurement.o2_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.m_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.applink.AppLinkWebActivity
import com.samsung.android.game.gamehome.app.bookmark.selectApp.BookmarkSelectAppFragment
import com.samsung.android.game.gamehome.app.main.MainFragment
import com.samsung.android.game.gamehome.app.profile.GamerProfileFragment
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.mas.ads.BannerAdLoader
import com.samsung.android.mas.ads.newsWeb.NativeImageAd11JsInterface
import com.samsung.android.mas.internal.mraid.IframeMraidBridge
import com.samsung.android.mas.internal.mraid.MraidBridge
import com.samsung.android.mas.internal.videocache.VideoCacheTask
import com.samsung.android.mas.utils.AdEventToast
import com.samsung.android.mas.utils.BackgroundTask
import com.samsung.android.mas.utils.DebugLogOverlay
import components.DeferredProvider
import components.PendingValueSet
import consumers.AdapterConsumer
import com.samsung.android.game.gamehome.databinding.ProfileFragmentBinding
import datasource.LocalDataSource
import events.ActionLogEvents
import functions.IndexedFunction
import app.player.YoutubeGridLayoutConfig
import app.ui2.WindowInsetUtils
import lambdas.CapturingFunction
import listener.WorkListener
import logging.AppLogger
import model.WorkId
import network.AppConfig
import network.NotificationViewModel
import network.ResultCallback
import player.PlayerComponent
import player.PlayerEvent
import providers.DeferredHandler
import providers.ValueSource
import queries.IdQueryFunction
import state.HybridSettingHolder
import sync.ReadySignal
import tasks.ResultEmitter
import vendor.AdapterCallback
import vendor.IabVendorAdapter
import java.util.LinkedList

/**
 * The kind decides how target and argument are read, so a caller must pair them by hand: kind 23,
 * for example, needs an h0_2 receiver as target and a Context as argument.
 */
class RoutedRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * Each branch runs synchronously on the calling thread and returns nothing; results leave only
     * through callbacks, emitters, views or shared state.
     */
    override fun run() {
        when (kind) {
            // Kind 0 unpacks the argument's first and second values and passes both to the
            // connection callback.
            0 -> {
                (target as ConnectionCallback).deliver(
                    (argument as ClearPrivateDataUseCase).first,
                    argument.second,
                )
            }
            1 -> {
                // The safe call skips the script when the activity no longer has a WebView.
                val scriptToGet = argument as String
                (target as AppLinkWebActivity).webView?.evaluateJavascript(scriptToGet, null)
            }
            2 -> {
                val fragment = target as MainFragment
                val currentRecyclerView = argument as RecyclerView
                // If the fragment's list has been replaced since this was posted, nothing happens.
                // canScrollVertically(-1) is true once the list has scrolled away from its top.
                if (fragment.recyclerView == currentRecyclerView) {
                    fragment.updateToolbarState(currentRecyclerView.canScrollVertically(-1), false)
                }
            }
            3 -> {
                val task = target as Runnable
                val executor = argument as b0_2
                // The finally block makes executor.a() run even when the task throws, and the
                // exception still propagates to the caller of run().
                try {
                    task.run()
                } finally {
                    executor.a()
                }
            }
            4 -> {
                val fragment = target as GamerProfileFragment
                val binding = argument as ProfileFragmentBinding
                // Insets are bound only if the fragment still holds the same binding, so a
                // recreated view is left alone.
                if (fragment.binding == binding) {
                    WindowInsetUtils.bindScrollableAppBar(binding.appBar, binding.recyclerview)
                }
            }
            5 -> {
                val messaging = target as FirebaseMessaging
                val taskCompletionSource = argument as ResultEmitter
                // Only Exception is caught and turned into a failed result; an Error escapes run()
                // and the emitter is never completed.
                try {
                    taskCompletionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            6 -> {
                val source = target as m_2
                val taskCompletionSource = argument as ResultEmitter
                try {
                    // This mirrors kind 5 but takes its value from b() on an m_2 source.
                    taskCompletionSource.setResult(source.b())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            7 -> {
                val jsInterface = target as NativeImageAd11JsInterface
                val bannerAdLoader = argument as BannerAdLoader
                NativeImageAd11JsInterface.startLoadFor(jsInterface, bannerAdLoader)
            }
            8 -> {
                val bridge = target as IframeMraidBridge
                val request = argument as String
                IframeMraidBridge.onOpenRequested(bridge, request)
            }
            9 -> {
                val js = argument as String
                MraidBridge.runJavascript(target as MraidBridge, js)
            }
            10 -> {
                val task = target as VideoCacheTask
                val value = argument as String
                VideoCacheTask.execute(task, value)
            }
            11 -> {
                BackgroundTask.deliverResultTo(target as BackgroundTask, argument)
            }
            12 -> {
                val text = argument as String
                DebugLogOverlay.showTextOn(target as DebugLogOverlay, text)
            }
            13 -> {
                val context = target as Context
                val message = argument as String
                AdEventToast.showMessage(context, message)
            }
            14 -> {
                val holder = target as o2_2
                val callback = argument as AdapterCallback
                // The adapter wraps the holder's view, is given to each queued consumer in list
                // order, and is given to the callback last, after all consumers.
                val adapter = IabVendorAdapter(holder.a as View)
                val iterator = (holder.b as LinkedList<*>).iterator()
                while (iterator.hasNext()) {
                    (iterator.next() as AdapterConsumer).accept(adapter)
                }
                callback.accept(adapter)
            }
            15 -> {
                val view = target as ImageView
                val pictureDrawable = argument as PictureDrawable
                // A software layer is set before the drawable is assigned, so the picture is drawn
                // through that layer.
                view.setLayerType(1, null)
                view.setImageDrawable(pictureDrawable)
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val readNoticeList = target as List<Notice>
                val dataSource = argument as LocalDataSource
                // For each notice, the stored row is looked up by id and its read or unread state
                // is copied onto the in-memory notice. A missing row, or one in neither state,
                // leaves that notice as it was.
                for (notice in readNoticeList) {
                    val noticeDao = dataSource.noticeDao
                    val id = notice.getId()
                    val readNotice = androidx.room.util.a_2.c(
                        noticeDao.database,
                        true,
                        false,
                        IdQueryFunction(id, 6),
                    ) as Notice?
                    if (readNotice?.isReadState() == true) {
                        notice.setStateAsRead()
                    } else if (readNotice?.isUnreadState() == true) {
                        notice.setStateAsUnread()
                    }
                }
                // Both writes run after the loop, so the list captured in the second one already
                // carries the merged states.
                androidx.room.util.a_2.c(dataSource.noticeDao.database, false, true, IndexedFunction(16))
                val noticeDao = dataSource.noticeDao
                androidx.room.util.a_2.c(noticeDao.database, false, true, CapturingFunction(21, noticeDao, readNoticeList))
            }
            17 -> {
                val context = target as Context
                val signal = argument as ReadySignal
                // The static field is assigned before the signal opens, so code waiting on the
                // signal sees it set; it can still be null if the service is missing.
                ViewUtils.audioManager = context.getSystemService("audio") as AudioManager?
                signal.open()
            }
            18 -> {
                val fragment = target as BookmarkSelectAppFragment
                val recyclerView = argument as RecyclerView
                // Saved scroll state is restored only when the view model kept one and the list
                // already has a layout manager; otherwise the branch does nothing.
                if (fragment.getViewModel().recyclerViewState != null) {
                    val layoutManager: t1_2? = recyclerView.layoutManager
                    if (layoutManager != null) {
                        layoutManager.s0(fragment.getViewModel().recyclerViewState)
                    }
                }
            }
            19 -> {
                val events = target as ActionLogEvents
                val task = argument as Runnable
                // As in kind 3, scheduleNext() runs even when the task throws.
                try {
                    task.run()
                } finally {
                    events.scheduleNext()
                }
            }
            20 -> {
                val config = target as YoutubeGridLayoutConfig
                val recyclerView = argument as RecyclerView
                // Example: 3 columns of width 100 plus spacing 20 give 320. A width of 1000 leaves
                // 680, so 340 is added on each side. A width of 300 gives -20, which is clamped to
                // 0, so no side padding is added. Top and bottom padding are kept as they were.
                val padding = config.columnCount * config.itemWidth + config.spacing
                val width = recyclerView.width - padding
                val halfWidth = (if (width >= 0) width else 0) / 2
                recyclerView.setPadding(halfWidth, recyclerView.paddingTop, halfWidth, recyclerView.paddingBottom)
            }
            21 -> {
                val holder = target as HybridSettingHolder
                val playWhenReady = argument
                val currentPlayWhenReady = holder.value
                // The old value is captured before the new one is stored, so the player is updated
                // only when the value actually changes; the argument must then be an Int.
                holder.value = playWhenReady
                if (currentPlayWhenReady != playWhenReady) {
                    val player = (holder.owner as PlayerComponent).core
                    val value = playWhenReady as Int
                    // The core is checked, two messages carry the value, and event 21 goes to the
                    // listeners, in that order.
                    player.checkState()
                    player.sendMessage(1, 10, value)
                    player.sendMessage(2, 10, value)
                    player.listeners.sendEvent(21, PlayerEvent(value, 1))
                }
            }
            22 -> {
                val observer = target as ResultCallback
                val context = argument as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // The new receiver wraps the observer with kind 4 and is registered only for the
                // connectivity-change broadcast.
                context.registerReceiver(h0_2(observer, 4), intentFilter)
            }
            23 -> {
                val receiver = target as h0_2
                val context = argument as Context
                val callback = receiver.b as ResultCallback
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val typeCode = connectionTypeCode(connectivityManager)
                // Below API 31, or for any code other than 5, the code is delivered straight away.
                if (AppConfig.sdkInt < 31 || typeCode != 5) {
                    callback.deliverResult(typeCode)
                } else {
                    try {
                        // Code 5 on API 31 and above instead registers a callback that wraps the
                        // result callback on its executor and then unregisters it. A
                        // RuntimeException from either call falls back to delivering 5.
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val phoneCallback = NotificationViewModel(callback)
                        telephonyManager.registerTelephonyCallback(callback.executor, phoneCallback)
                        telephonyManager.unregisterTelephonyCallback(phoneCallback)
                    } catch (e: RuntimeException) {
                        callback.deliverResult(5)
                    }
                }
            }
            24 -> {
                val editActivity = target as EditProfileActivity
                val errorString = argument as String?
                val textInputLayout = editActivity.getBinding().textInputLayout
                // A null error is only logged, and the field's error state is left untouched.
                if (errorString == null) {
                    AppLogger.error("errorString was null, when setErrorUsingServerResult")
                } else {
                    textInputLayout.setErrorEnabled(true)
                    textInputLayout.setError(errorString)
                }
                // The posted runnable and the collapse below run whether or not an error was
                // shown.
                editActivity.getBinding().container.post(
                    androidx.activity.d_2(editActivity, 19),
                )
                // An expanded view is collapsed and focus moves to the edit field.
                if (editActivity.getViewModel().isExpanded) {
                    editActivity.setExpandedAnimated(false)
                    editActivity.getBinding().editText.requestFocus()
                }
            }
            25 -> {
                val webView = target as WebView
                val webViewExtra = argument as WebView
                val context = webView.context
                // Apply the subtext color to every element of the page
                if (context != null) {
                    // String.format turns each %n into a line separator and puts the resolved
                    // color string in place of %s. The script sets that color on the body and on
                    // every element inside it.
                    webView.loadUrl(
                        String.format(
                            "javascript:(" +
                                    "%n\tfunction() {%n\t\tvar textColor = '%s';%n\t\t" +
                                    "document.body.style.setProperty('color',textColor); %n\t\t" +
                                    "var elems = document.body.getElementsByTagName('*'); %n\t\t" +
                                    "for(var i=0; i<elems.length; i++)  {%n\t\t\t" +
                                    "elems[i].style.color = textColor;%n\t\t\t" +
                                    "elems[i].style.wordWrap = 'break-word';%n\t\t" +
                                    "}%n\t" +
                                    "}%n" +
                                    ")()",
                            ColorUtils.getColorString(context, R.color.welcome_common_subtext_color)
                        )
                    )
                }
                // The second WebView gets 16px left and right body padding even when the first
                // view has no context.
                webViewExtra.loadUrl("javascript:(function(){ document.body.style.paddingLeft = '16px'})();javascript:(function(){ document.body.style.paddingRight = '16px'})();")
            }
            26 -> {
                val playerView = target as PlayerView
                val bitmap = argument as Bitmap
                PlayerView.a(playerView, bitmap)
            }
            27 -> {
                val deferred = target as DeferredProvider
                val provider = argument as ValueSource
                // The check happens before the lock, and a second call throws while delegate holds
                // any value other than UNSET.
                if (deferred.delegate != DeferredProvider.UNSET) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var handler: DeferredHandler? = null
                // The handler is swapped out and the delegate set under the lock, but onProvided
                // is called after the lock is released.
                synchronized(deferred) {
                    handler = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                }
                // A null handler here throws a NullPointerException after the delegate has already
                // been set.
                handler!!.onProvided(provider)
            }
            28 -> {
                val component = target as PendingValueSet
                val provider = argument as ValueSource
                synchronized(component) {
                    // While resolvedValues is null the source is queued unresolved; after that,
                    // each new source is resolved through get() at once, inside the lock.
                    if (component.resolvedValues == null) {
                        component.pendingSources.add(provider)
                    } else {
                        component.resolvedValues.add(provider.get())
                    }
                }
            }
            else -> {
                // Every kind not matched above, including negative values, ends here.
                val legacyScheduler = target as androidx.work.impl.a_2
                val execution = argument as WorkId
                // Listeners are iterated while holding the scheduler's k lock, each receiving the
                // work id with false.
                synchronized(legacyScheduler.k) {
                    @Suppress("UNCHECKED_CAST")
                    for (listener in legacyScheduler.j as ArrayList<WorkListener>) {
                        listener.onExecuted(execution, false)
                    }
                }
            }
        }
    }

    // Maps the active network to a connection type code; 0 when it cannot be determined
    private fun connectionTypeCode(system: ConnectivityManager?): Int {
        // Returns 0 when there is no manager or reading the network throws SecurityException, and
        // 1 when there is no network or it is not connected.
        if (system == null) return 0
        @Suppress("DEPRECATION")
        val defaultNetwork = try {
            system.activeNetworkInfo
        } catch (e: SecurityException) {
            return 0
        }
        if (defaultNetwork == null || !defaultNetwork.isConnected) return 1
        return when (defaultNetwork.type) {
            // Types 0, 4 and 5 are mapped by subtype. For example, subtype 13 gives 5, subtype 2
            // gives 3, subtype 20 gives 9 only when sdkInt is 29 or higher and 0 otherwise, and
            // any unlisted subtype gives 6.
            0, 4, 5 -> when (defaultNetwork.subtype) {
                1, 2 -> 3
                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                13 -> 5
                18 -> 2
                20 -> if (AppConfig.sdkInt >= 29) 9 else 0
                else -> 6
            }
            // Type 1 gives 2, type 6 gives 5, type 9 gives 7, and any other type gives 8.
            1 -> 2
            6 -> 5
            9 -> 7
            else -> 8
        }
    }
}
