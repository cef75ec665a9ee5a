/*
 * Packs several unrelated callbacks into one class; each callback casts the three untyped
 * constructor arguments to the types it expects, so a handler must be built with arguments that
 * match the callback that will be invoked on it. In apply, kind 8 writes one transport event, kind
 * 9 reads event rows back, and any other kind builds client statistics; in then, kind 4 activates
 * fetched config and any other kind opens a realtime connection. The storage path runs in order:
 * execute logs the event, runs a kind 8 handler inside store.inTransaction, and then schedules
 * work for the event's context. The remaining callbacks cover popup state changes, track option
 * lists, token storage, a help preference click and a library menu click.
 */
package app.common

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.work.DirectExecutor

import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.common.collect.ImmutableList
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.r_2
import com.google.firebase.messaging.s_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.mygames.MyGamesPage
import com.samsung.android.game.gamehome.app.mygames.SortMenuListener
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddActivity
import com.samsung.android.game.gamehome.app.setting.SettingsPrefFragment
import com.samsung.android.mas.ads.ConsentSettingActionListener

import async.FutureResolver

import configactivation.ActivationContinuation
import configactivation.ConfigActivator

import configdata.ConfigSnapshot
import configdata.RealtimeConnection

import diagnostics.Logging

import encoding.PayloadEncoding

import eventstore.EventStore
import eventstore.EventStoreConfig
import eventstore.PersistedEvent
import eventstore.StoreFunction

import app.analytics.events.LibraryEvents
import app.analytics.events.SettingsEvents

import flags.FlagTask

import guard.GuardedSection

import inflater.AppMenuInflater

import installations.InstallationToken

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import lifecycle.ViewHoldersDottedLineMiniType3

import logging.AppLog

import media.MediaTrackGroup

import menu.AnchoredPopupMenu
import app.support2.MenuItemClickListener

import menus.MenuDismissHandler

import metrics.ClientStats
import metrics.DroppedEvent
import metrics.GlobalStats
import metrics.MetricsWindow
import metrics.SourceMetrics
import metrics.StorageUsage

import androidx.preference.Preference.OnPreferenceClickListener as PreferenceClickHandler
import priority.PriorityMapping

import runnables.ActionRunnable

import scheduling.EventPersister

import strings.StringFormat

import support.HelpIntents

import tasks.BaseTask
import tasks.ResultTask
import tasks.TaskContinuation
import tasks.TaskSuccessContinuation

import taskutil.TaskFactory

import app.popup.PopupStateListener

import tracks.CollectionUtils
import tracks.TrackOption
import tracks.TrackParams

import transport.EventContext
import transport.PayloadData
import transport.TransportEvent
import transport.TransportEventBuilder

import ui.BindingDimens

import work.PendingWork

// kind selects which of the implemented callbacks this instance serves
class ActionHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : PopupStateListener,
    TaskSuccessContinuation,
    com.samsung.android.mas.internal.configuration.external.b_2,
    MenuItemClickListener,
    TaskContinuation,
    FutureResolver,
    GuardedSection,
    StoreFunction,
    CollectionUtils,
    PreferenceClickHandler {

    /**
     * Passes the three constructor arguments, cast to an activity, a consent listener and an e_2,
     * together with the flag, to a static call and does nothing else.
     */
    override fun a(flag: Boolean) {
        com.samsung.android.mas.internal.cmpui.i.b(
            first as FragmentActivity,
            second as ConsentSettingActionListener,
            third as com.samsung.android.mas.internal.cmp.e_2,
            flag
        )
    }

    /**
     * Builds one TrackOption per track, for indices 0 up to trackGroup.length - 1; a group of 3
     * tracks yields options for indices 0, 1 and 2. The support array must have at least
     * trackGroup.length entries, or the support[trackIndex] read throws.
     */
    override fun buildLoadRequests(rendererIndex: Int, trackGroup: MediaTrackGroup, support: IntArray): MutableList<*> {
        val params = first as TrackParams
        val firstLanguage = second as String
        val secondLanguage = third as String
        val builder = ImmutableList.p()
        var trackIndex = 0
        while (trackIndex < trackGroup.length) {
            builder.add(TrackOption(rendererIndex, trackGroup, trackIndex, params, support[trackIndex], firstLanguage, secondLanguage))
            trackIndex++
        }
        return builder.build()
    }

    override fun apply(obj: Any?): Any? {
        when (kind) {
            // Kind 8 runs inside store.inTransaction, which passes the database in as obj. It
            // returns the new events row id, or -1 when the event is dropped because storage is
            // full.
            8 -> {
                val store = first as EventStore
                val event = second as TransportEvent
                val payload = event.payload
                val transportName = event.transportName
                val eventContext = third as EventContext
                val database = obj as SQLiteDatabase
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                // Storage in use is page_size times page_count; for example, 100 pages of 4096
                // bytes gives 409600 bytes. Any size at or above maxStorageSizeInBytes records one
                // CACHE_FULL drop for this transport name and inserts nothing.
                val storageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val result: Long
                if (storageSize >= config.maxStorageSizeInBytes) {
                    store.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, transportName)
                    result = -1L
                } else {
                    // Reuses the transport_contexts row that matches the context, or inserts a new
                    // one with next_request_ms set to 0. Extras are Base64-encoded and stored only
                    // when they are present.
                    val existingId: Long? = EventStore.getTransportContextId(database, eventContext)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val contentValues = ContentValues()
                        contentValues.put("backend_name", eventContext.backendName)
                        contentValues.put("priority", PriorityMapping.toInt(eventContext.priority))
                        contentValues.put("next_request_ms", 0)
                        val extras = eventContext.extras
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, contentValues)
                    }
                    val maxBlobSize = config.maxBlobByteSizePerRow
                    val payloadBytes = payload.bytes
                    // A payload is stored inline only when it fits in a single row blob, that is,
                    // when its size is at most maxBlobByteSizePerRow.
                    val isInline: Boolean = payloadBytes.size <= maxBlobSize
                    val eventValues = ContentValues()
                    eventValues.put("context_id", contextId)
                    eventValues.put("transport_name", transportName)
                    eventValues.put("timestamp_ms", event.eventMillis)
                    eventValues.put("uptime_ms", event.uptimeMillis)
                    eventValues.put("payload_encoding", payload.encoding.name)
                    eventValues.put("code", event.code)
                    eventValues.put("num_attempts", 0)
                    eventValues.put("inline", isInline)
                    // Non-inline events keep an empty payload in the events row; their bytes are
                    // written to event_payloads below, keyed by the new event id.
                    eventValues.put("payload", if (isInline) payloadBytes else ByteArray(0))
                    eventValues.put("product_id", event.productId)
                    val eventId: Long = database.insert("events", null, eventValues)
                    if (!isInline) {
                        // For example, a 2500-byte payload with a 1000-byte limit gives ceil(2.5)
                        // = 3 chunks, covering ranges 0-1000, 1000-2000 and 2000-2500. The last
                        // chunk is cut at the payload size.
                        val chunkCount = Math.ceil(payloadBytes.size.toDouble() / maxBlobSize).toInt()
                        // Sequence numbers start at 1, and the kind 9 read orders chunks by
                        // sequence_num to put them back together. Changing this numbering would
                        // scramble reassembled payloads.
                        for (sequence in 1..chunkCount) {
                            val payloadChunk =
                                Arrays.copyOfRange(
                                    payloadBytes,
                                    (sequence - 1) * maxBlobSize,
                                    Math.min(sequence * maxBlobSize, payloadBytes.size)
                                )
                            val eventPayloadValues = ContentValues()
                            eventPayloadValues.put("event_id", eventId)
                            eventPayloadValues.put("sequence_num", sequence)
                            eventPayloadValues.put("bytes", payloadChunk)
                            database.insert("event_payloads", null, eventPayloadValues)
                        }
                    }
                    // Writes one event_metadata row per metadata entry. Keys and values are cast
                    // to String, so a non-String entry throws and aborts the insert.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val eventMetadataValues = ContentValues()
                        eventMetadataValues.put("event_id", eventId)
                        eventMetadataValues.put("name", entry.key as String)
                        eventMetadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, eventMetadataValues)
                    }
                    result = eventId
                }
                return result
            }
            // Kind 9 turns each cursor row into a PersistedEvent for the given context and appends
            // it to the list passed as second; it returns null. Columns are read as: 0 id, 1
            // transport name, 2 event time, 3 uptime, 4 encoding name, 5 inline payload, 6 code, 7
            // inline flag, 8 product id.
            9 -> {
                val store = first as EventStore
                val events = second as ArrayList<Any?>
                val eventContext = third as EventContext
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val isInline = cursor.getInt(7) != 0
                    val builder = TransportEventBuilder(0)
                    builder.metadata = HashMap<String, String>()
                    val transportName =
                        cursor.getString(1) ?: throw NullPointerException("Null transportName")
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (isInline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding name falls back to EventStore.DEFAULT_ENCODING; the same
                        // rule is applied to chunked payloads below.
                        val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.payload = PayloadData(encoding, blob)
                    } else {
                        val encodingName = cursor.getString(4)
                        val encoding = if (encodingName == null) EventStore.DEFAULT_ENCODING else PayloadEncoding(encodingName)
                        // Fetches this event's chunks in sequence_num order, so that concatenating
                        // them restores the bytes that kind 8 wrote.
                        val chunkCursor = store.getDatabase().query(
                            "event_payloads", arrayOf("bytes"), "event_id = ?",
                            arrayOf(id.toString()), null, null, "sequence_num"
                        )
                        // Assembles the payload in two passes, first summing the chunk sizes and
                        // then copying each chunk at a running offset; chunks of 1000, 1000 and
                        // 500 bytes fill a 2500-byte array at offsets 0, 1000 and 2000. The
                        // finally block closes the chunk cursor even when a read fails.
                        val payloadBytes = try {
                            val chunks = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (chunkCursor.moveToNext()) {
                                val blob = chunkCursor.getBlob(0)
                                chunks.add(blob)
                                totalSize += blob.size
                            }
                            val assembled = ByteArray(totalSize)
                            var offset = 0
                            for (index in 0 until chunks.size) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, assembled, offset, chunk.size)
                                offset += chunk.size
                            }
                            assembled
                        } finally {
                            chunkCursor.close()
                        }
                        builder.payload = PayloadData(encoding, payloadBytes)
                    }
                    // When the code or product_id column is null, the builder field is left unset
                    // instead of being given a value.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8)
                    }
                    val event = builder.build()
                    events.add(PersistedEvent(id, eventContext, event))
                }
                return null
            }
            else -> {
                // The remaining kind groups drop counts by source from the cursor, then fills the
                // statistics builder with the metrics window, the source metrics, global storage
                // usage and the namespace, and returns them as a ClientStats.
                val store = first as EventStore
                val droppedBySource = second as HashMap<Any?, Any?>
                val statsBuilder = third as r_2
                val sourceMetricsList = statsBuilder.d as ArrayList<Any?>
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val source = cursor.getString(0)
                    val reasonCode = cursor.getInt(1)
                    // Reason code 0 maps to REASON_UNKNOWN, and codes 1 through 6 map to specific
                    // reasons. Any other code is logged as a warning and also treated as
                    // REASON_UNKNOWN.
                    var reason = LogEventDropped.Reason.REASON_UNKNOWN
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = LogEventDropped.Reason.MESSAGE_TOO_OLD
                        } else if (reasonCode == 2) {
                            reason = LogEventDropped.Reason.CACHE_FULL
                        } else if (reasonCode == 3) {
                            reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG
                        } else if (reasonCode == 4) {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED
                        } else if (reasonCode == 5) {
                            reason = LogEventDropped.Reason.INVALID_PAYLOD
                        } else if (reasonCode == 6) {
                            reason = LogEventDropped.Reason.SERVER_ERROR
                        } else {
                            Logging.warn(
                                "SQLiteEventStore",
                                "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                reasonCode
                            )
                        }
                    }
                    val droppedCount = cursor.getLong(2)
                    // Several rows for the same source are appended to that source's single list,
                    // so each source ends up with one DroppedEvent per row.
                    if (!droppedBySource.containsKey(source)) {
                        droppedBySource[source] = ArrayList<Any?>()
                    }
                    (droppedBySource[source] as MutableList<Any?>).add(DroppedEvent(droppedCount, reason))
                }
                // Adds one SourceMetrics per source. The order follows HashMap iteration, which is
                // not defined.
                for (entry in droppedBySource.entries) {
                    val capacity = SourceMetrics.CAPACITY
                    ArrayList<Any?>()
                    val source = entry.key as String
                    val dropped = Collections.unmodifiableList(entry.value as List<*>)
                    sourceMetricsList.add(SourceMetrics(source, dropped))
                }
                val now = store.clock.getTime()
                val database: SQLiteDatabase = store.getDatabase()
                // Reads the last upload time inside a transaction. The resulting window runs from
                // that stored time up to the clock's current time.
                database.beginTransaction()
                val metricsWindow =
                    try {
                        val stateCursor: Cursor =
                            database.rawQuery(
                                "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                                arrayOf<String>()
                            )
                        val window = try {
                            stateCursor.moveToNext()
                            val lastUpload = stateCursor.getLong(0)
                            MetricsWindow(lastUpload, now)
                        } finally {
                            stateCursor.close()
                        }
                        database.setTransactionSuccessful()
                        window
                    } finally {
                        // endTransaction runs in finally, so the transaction is closed even when
                        // the query throws; it is committed only when setTransactionSuccessful was
                        // reached.
                        database.endTransaction()
                    }
                statsBuilder.c = metricsWindow
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val storageSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                // Current size is computed the same way as in kind 8, but the reported limit is
                // taken from EventStoreConfig.DEFAULT.
                val maxStorageSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes
                val storageUsage = StorageUsage(storageSize, maxStorageSize)
                statsBuilder.e = GlobalStats(storageUsage)
                statsBuilder.b = store.namespaceProvider.get() as String
                return ClientStats(
                    statsBuilder.c as MetricsWindow, Collections.unmodifiableList(sourceMetricsList),
                    statsBuilder.e as GlobalStats, statsBuilder.b as String
                )
            }
        }
    }

    /**
     * Shares one AtomicBoolean between a FlagTask and an ActionRunnable. When completer.c is
     * non-null, the FlagTask is added to it as a listener with a direct executor, so it runs on
     * whichever thread completes it. The runnable is then submitted to the given executor, and the
     * tag is returned.
     */
    override fun attachCompleter(completer: androidx.concurrent.futures.b_2): Any? {
        val executor = first as Executor
        val tag = second as String
        val pendingWork = third as PendingWork
        val cancelled = AtomicBoolean(false)
        val flagTask = FlagTask(cancelled, 0)
        val cancellationFuture = completer.c
        if (cancellationFuture != null) {
            cancellationFuture.addListener(flagTask, DirectExecutor.INSTANCE)
        }
        executor.execute(ActionRunnable(cancelled, completer, pendingWork, 12))
        return tag
    }

    /**
     * Installed by OwnerTipPopup.showOnOwner as the popup's state listener, using kind 0. Every
     * state is forwarded to the popup's callback first, so that callback also sees the final state
     * 0.
     */
    override fun setPopupState(state: Int) {
        val tipPopup = first as OwnerTipPopup
        val owner = second as ViewHoldersDottedLineMiniType3
        val observer = third as PopupDismissObserver
        AppLog.debug(StringFormat.build(state, "SemTipPopupExt: state = ", " "))
        tipPopup.listener?.onStateChanged(state)
        // On state 0, removes the lifecycle observer and clears both listeners. The popup then no
        // longer references the observer, the callback or this handler.
        if (state == 0) {
            owner.lifecycle.removeObserver(observer)
            tipPopup.listener = null
            tipPopup.stateListener = null
        }
    }

    /**
     * Stores the event through a kind 8 handler inside one store transaction, so the context,
     * event, chunk and metadata inserts succeed or fail together. Work for the context is then
     * scheduled, including when the insert returned -1 because the cache was full.
     */
    override fun execute(): Any? {
        val persister = first as EventPersister
        val eventContext = second as EventContext
        val event = third as TransportEvent
        val store = persister.eventStore as EventStore
        val priority: Priority = eventContext.priority
        val eventName = event.transportName
        val backendName = eventContext.backendName
        val tag = "TRuntime." + "SQLiteEventStore"
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + eventName + " for destination " + backendName)
        }
        store.inTransaction(ActionHandler(store, event, eventContext, 8)) as Long
        persister.workScheduler.schedule(eventContext, 1, false)
        return null
    }

    /**
     * Saves the received token under a key built from the app subtype and the scope, then notifies
     * listeners when the token is new, and returns a task already completed with the token.
     */
    override fun onTokenReceived(obj: Any?): ResultTask {
        val firebaseMessaging = first as FirebaseMessaging
        val scope = second as String
        val cachedToken = third as s_2?
        val token = obj as String?
        val tokenStore = FirebaseMessaging.d(firebaseMessaging.b)
        val app = firebaseMessaging.a
        app.ensureActive()
        val subtype: String
        // The default app uses an empty subtype; with scope S, its key becomes |T|S|*. Any other
        // app puts its persistence key in front.
        if ("[DEFAULT]" == app.name) {
            subtype = ""
        } else {
            subtype = app.persistenceKey()
        }
        val appVersion = firebaseMessaging.i.b()
        // Writes under a lock on the token store and uses commit, so the value is written before
        // the lock is released. Nothing is written when s_2.a returns null.
        synchronized(tokenStore) {
            val serialized = s_2.a(token, System.currentTimeMillis(), appVersion)
            if (serialized != null) {
                val editor: SharedPreferences.Editor = tokenStore.a.edit()
                editor.putString("$subtype|T|$scope|*", serialized)
                editor.commit()
            }
        }
        // A NEW_TOKEN intent is sent only for the default app, and only when no token was cached
        // or the new token differs from the cached one.
        if (cachedToken == null || !token!!.equals(cachedToken.a)) {
            val defaultApp = firebaseMessaging.a
            defaultApp.ensureActive()
            if ("[DEFAULT]" == defaultApp.name) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.ensureActive()
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.name)
                }
                val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
                intent.putExtra("token", token)
                com.google.firebase.messaging.i(firebaseMessaging.b).b(intent)
            }
        }
        return TaskFactory.forResult(token)
    }

    /**
     * Starts the help intent only when some activity resolves it; any exception is logged and not
     * rethrown. The click is then logged as ContactUs or Help depending on canContactUs, and true
     * is always returned so the click counts as handled.
     */
    override fun onContactPreferenceClick(preference: Preference): Boolean {
        val activity = first as FragmentActivity
        val contactPreference = second as Preference
        val settingsPrefFragment = third as SettingsPrefFragment
        try {
            val intent = HelpIntents.createIntent(activity)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent.addFlags(268435456))
            }
        } catch (e: Exception) {
            AppLog.error(e)
        }
        val cache = HelpIntents.cache
        val context: Context = contactPreference.a
        val canContactUs = HelpIntents.canContactUs(context)
        val logger = settingsPrefFragment.getBigData().logger
        logger.sendEvent(SettingsEvents.helpClick, if (canContactUs) "ContactUs" else "Help", false)
        return true
    }

    /**
     * Dismisses the options popup before acting. Only add_apps and sort_games are handled; any
     * other item returns false.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val optionMenu = first as AnchoredPopupMenu
        val page = second as MyGamesPage
        val anchorView = third as View
        val popupHelper = optionMenu.helper
        if (popupHelper.isShowing()) {
            popupHelper.popup.dismiss()
        }
        val itemId = menuItem.itemId
        if (itemId != R.id.add_apps) {
            if (itemId != R.id.sort_games) {
                return false
            }
            val context = anchorView.context
            // gravity: top | end
            val sortMenu = AnchoredPopupMenu(context, anchorView, 8388661)
            AppMenuInflater(context).inflate(R.menu.menu_library_sorting, sortMenu.menu)
            sortMenu.clickListener = SortMenuListener(sortMenu, page)
            // The sort popup is placed from the anchor's center: half its width plus its end
            // margin minus the dimen margin. For example, width 48, margin end 8 and end margin 16
            // give offsetX 16, and height 48 gives offsetY -24.
            val endMargin = BindingDimens.pixelSize(page.binding, R.dimen.main_my_games_popup_menu_end_margin)
            val halfWidth = anchorView.width / 2
            val layoutParams = anchorView.layoutParams
            val offsetX = halfWidth + (if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams.marginEnd else 0) - endMargin
            val offsetY = -(anchorView.height / 2)
            // When the anchor's layout direction is 1, the horizontal offset is negated, so 16
            // becomes -16.
            if (anchorView.layoutDirection == 1) {
                sortMenu.offsetX = -offsetX
            } else {
                sortMenu.offsetX = offsetX
            }
            sortMenu.offsetY = offsetY
            sortMenu.dismissListener = MenuDismissHandler(page, 2)
            sortMenu.show()
            val logger = page.bigData.logger
            logger.sendEvent(LibraryEvents.menuClick, "SortGames", false)
            return true
        }
        // Logs the click before launching LibraryAddActivity through the page's activity result
        // launcher.
        val logger = page.bigData.logger
        logger.sendEvent(LibraryEvents.menuClick, "AddApps", false)
        val context = page.binding.root.context
        val intent = Intent(context, LibraryAddActivity::class.java)
        page.addAppsLauncher.launch(intent)
        return true
    }

    override fun then(task: BaseTask): Any? {
        when (kind) {
            // Kind 4 completes with false when the fetched task failed or returned null, or when
            // the active snapshot has the same timestamp as the fetched one, since there is
            // nothing new to activate.
            4 -> {
                val activator = first as ConfigActivator
                val fetchedTask = second as BaseTask
                val activeTask = third as BaseTask
                val result: ResultTask
                if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                    val fetched = fetchedTask.getResult() as ConfigSnapshot
                    if (activeTask.isSuccessful()) {
                        val active = activeTask.getResult() as ConfigSnapshot?
                        if (active != null && fetched.timestamp.equals(active.timestamp)) {
                            return TaskFactory.forResult(java.lang.Boolean.FALSE)
                        }
                    }
                    val configCache = activator.configStorage
                    val executor = configCache.executor
                    // Chains three steps: a call on the config cache executor, a success task on
                    // the same executor, and finally ActivationContinuation on the activator's
                    // executor.
                    result = TaskFactory.call(com.google.firebase.messaging.h_2(1, configCache, fetched), executor)
                        .onSuccessTask(executor, com.google.firebase.messaging.f_2(8, configCache, fetched))
                        .continueWith(activator.executor, ActivationContinuation(activator))
                } else {
                    result = TaskFactory.forResult(java.lang.Boolean.FALSE)
                }
                return result
            }
            else -> {
                // The other kind opens the realtime connection only if both the installation token
                // task and the installation ID task succeeded. The token is checked first, so its
                // failure is the one reported when both tasks fail.
                val realtime = first as RealtimeConnection
                val tokenTask = second as BaseTask
                val idTask = third as BaseTask
                val result: ResultTask
                if (!tokenTask.isSuccessful()) {
                    result = TaskFactory.forException(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation auth token for config update listener connection.",
                            tokenTask.getException()
                        )
                    )
                } else if (!idTask.isSuccessful()) {
                    result = TaskFactory.forException(
                        FirebaseRemoteConfigClientException(
                            "Firebase Installations failed to get installation ID for config update listener connection.",
                            idTask.getException()
                        )
                    )
                } else {
                    // An IOException while opening the connection or setting its headers is
                    // returned as a failed task wrapped in FirebaseRemoteConfigClientException.
                    // When no exception occurs, the connection is returned as the task result.
                    val connection = try {
                        var url: URL?
                        try {
                            url = URL(realtime.buildUrl(realtime.namespace))
                        } catch (e: MalformedURLException) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed")
                            url = null
                        }
                        val httpConnection = url!!.openConnection() as HttpURLConnection
                        val authToken = (tokenTask.getResult() as InstallationToken).token
                        realtime.setRequestHeaders(httpConnection, idTask.getResult() as String, authToken)
                        httpConnection
                    } catch (e: IOException) {
                        return TaskFactory.forException(
                            FirebaseRemoteConfigClientException(
                                "Failed to open HTTP stream connection",
                                e
                            )
                        )
                    }
                    result = TaskFactory.forResult(connection)
                }
                return result
            }
        }
    }
}
