/*
 * Bundles unrelated helpers in one class: a one-thread task queue, a database column list, event
 * timestamps kept in shared preferences, an HTTPS GET client, image type and bitmap decoding,
 * picking a stream extractor by sniffing, duration parsing, lifecycle event posting and a startup
 * runnable. Each constructor fixes kind and fills source, state and extra with the objects that
 * helper needs. Methods cast these fields straight to the types their helper expects, so a method
 * called on a Wrapper built for another helper fails with a ClassCastException or a null error.
 * Some methods also write a field back, such as extra in runNext, extract and dispatchEvent.
 */
package app.core

import agreements.AgreementCallback
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.recyclerview.widget.d3_2
import androidx.recyclerview.widget.k_2
import back.Api34BackHandler
import back.BackCallback
import back.LegacyBackHandler
import background.QueuedTask
import bitmaps.BufferInputStream
import bitmaps.Buffers
import bitmaps.NullChecks
import bitmaps.TrackedInputStream
import callbacks.StateCallback
import collections.CollectionChecks
import kotlin.collections.builders.ListBuilder
import collections.ReadOnlyIterator
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.h_2
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import common.Checks
import common.StringJoin
import db.ColumnDefinition
import diagnostics.DebugLog
import dispatch.EventDispatchTask
import drawing.CanvasScope
import extractor.ExtractorProvider
import extractor.StreamExtractor
import extractor.StreamInput
import functions.ValueMapper
import graphics.DrawCanvas
import headers.HeaderParser
import imaging.HeaderTypes
import androidx.lifecycle.LifecycleOwner as LifecycleSource
import lifecycle.LifecycleTracker
import logging.LogDispatcher
import logs.TraceLog
import observers.StateObserver
import org.joda.time.MutablePeriod
import org.joda.time.PeriodType
import period.DurationParser
import period.DurationPrinter
import period.ParseErrors
import pools.BytePool
import prefs.PrefNames
import senders.LogSender
import setup.SetupOptions
import startup.StartupHelper
import store.StateStore
import tasks.FlaggedRunnable
import text.ListJoiner
import tracking.CardEvents
import tracking.ClickEvents
import tracking.DefaultEvents
import tracking.SessionEvents
import tracking.TrackingEvent
import tracking.TrackingMapType
import tracking.ViewEvents
import transforms.ScopedTransform
import units.ScreenDensity
import upstream.ByteReader
import java.io.BufferedReader
import java.io.EOFException
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * Several small helpers in one class; [kind] selects the helper and decides
 * what [source], [state] and [extra] hold.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class Wrapper : FlaggedRunnable {
    /**
     * Set once by a constructor and never changed. decodeBitmap and getImageType branch on it (12,
     * 13, anything else); other methods just assume the matching helper.
     */
    public val kind: Int
    /**
     * What these three fields hold depends on the constructor. For example, kind 3 keeps the table
     * name in source, columns in state and column names in extra.
     */
    public var source: Any? = null
    public var state: Any? = null
    public var extra: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kind 11 only gets a LogDispatcher in extra. Every other kind passed here gets the task
        // queue and executor used by runNext.
        when (kind) {
            11 -> {
                extra = LogDispatcher()
            }
            else -> {
                // Pending tasks that runNext takes one at a time.
                state = ArrayDeque<QueuedTask>()
                extra = null
                val queue = LinkedBlockingQueue<Runnable>()
                // Core and maximum size are both 1, so tasks run one at a time on a single worker
                // thread. The LinkedBlockingQueue has no capacity limit, so submissions queue up
                // instead of being rejected.
                source = ThreadPoolExecutor(
                    1,
                    1,
                    1L,
                    TimeUnit.SECONDS,
                    queue
                )
            }
        }
    }

    /**
     * Raw constructor for any kind. The caller must pass objects of the types that kind's methods
     * cast to, e.g. for kind 12 a ByteBuffer source and a List<HeaderParser> state.
     */
    constructor(source: Any?, state: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.state = state
        this.extra = extra
    }

    constructor(tableName: String) {
        kind = 3
        source = tableName
        // LinkedHashMap keeps columns in the order addParam added them.
        state = LinkedHashMap<String, ColumnDefinition>()
    }

    constructor(context: Context) {
        kind = 10
        source = context
        // In-memory cache of each event's name-to-timestamp map, filled by loadTrackingMap. It is
        // concurrent so racing callers can use putIfAbsent.
        state = ConcurrentHashMap<TrackingEvent, MutableMap<String, Long>>()
        // Maps an event to the event whose record it updates.
        val map = LinkedHashMap<TrackingEvent, TrackingEvent>()
        extra = map
        // recordEvent with a key of this map writes into the mapped event's record. Events that
        // are not keys go to DefaultEvents.fallback.
        map[CardEvents.dycardClicked] = CardEvents.dycardInstalled
        map[ClickEvents.firstSource] = ClickEvents.firstTarget
        map[ClickEvents.secondSource] = ClickEvents.secondTarget
        map[ViewEvents.source] = ViewEvents.target
        map[SessionEvents.source] = SessionEvents.target
    }

    constructor(observer: StateObserver) {
        kind = 4
        source = AtomicInt(0)
        state = StateStore(7)
        extra = StateCallback(24, this, observer)
    }

    constructor(owner: LifecycleSource) {
        kind = 8
        // Tracker and handler used by dispatchEvent. Handler() binds to the calling thread's
        // Looper, so this must be built on a thread that has one.
        source = LifecycleTracker(owner, true)
        state = Handler()
    }

    constructor(url: String, params: HashMap<String, String?>) {
        kind = 1
        // Base URL and query parameters for fetch. extra collects request headers through
        // addHeader.
        source = url
        state = params
        extra = HashMap<String, String>()
    }

    constructor(callback: BackCallback, view: View) {
        kind = 9
        // The handler type is chosen by API level: 34 and above get Api34BackHandler.
        source = if (Build.VERSION.SDK_INT >= 34) {
            Api34BackHandler()
        } else {
            LegacyBackHandler()
        }
        state = callback
        extra = view
    }

    constructor(provider: ExtractorProvider) {
        kind = 0
        // state stays null until extract picks an extractor; after that extract skips selection.
        source = provider
    }

    constructor(scope: CanvasScope) {
        kind = 2
        // extra is set before ScopedTransform receives this.
        extra = scope
        source = ScopedTransform(this, 11)
    }

    constructor(printer: DurationPrinter?, parser: DurationParser?) {
        kind = 6
        // Either may be null. parsePeriod needs the parser and uses extra (null here) as the
        // PeriodType.
        source = printer
        state = parser
        extra = null
    }

    constructor(checker: k_2, options: SetupOptions, application: Application) {
        kind = 5
        extra = checker
        source = options
        state = application
    }

    constructor(stream: TrackedInputStream, parsers: ArrayList<*>?, pool: BytePool?) {
        kind = 13
        // Both checks run before any assignment, so a null pool or parser list throws before the
        // fields are filled.
        NullChecks.checkNotNull(pool, "Argument must not be null")
        state = pool
        NullChecks.checkNotNull(parsers, "Argument must not be null")
        extra = parsers
        source = h_2(stream, pool)
    }

    /**
     * The field layout differs from kind 13: pool in source, parsers in state, the h_2 in extra.
     * The fallback branches of decodeBitmap and getImageType read this layout.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, pool: BytePool?) {
        kind = 14
        NullChecks.checkNotNull(pool, "Argument must not be null")
        source = pool
        NullChecks.checkNotNull(parsers, "Argument must not be null")
        state = parsers
        extra = h_2(descriptor)
    }

    private fun cleanup() {
    }

    private fun release() {
    }

    /**
     * Starts at most one task per call; nothing here chains to the next, so the caller must call
     * again. extra records the task just started, or null when the queue was empty.
     */
    fun runNext() {
        val task = (state as ArrayDeque<QueuedTask>).poll()
        extra = task
        if (task != null) {
            task.executeOnExecutor(source as ThreadPoolExecutor)
        }
    }

    fun addInteger(name: String) {
        // 28 is 4|8|16: the column is nullable, not unique and has no default. Bit 0x20 is clear,
        // so the last ColumnDefinition flag is true.
        addParam(this, name, "INTEGER", false, false, null, 28)
    }

    override fun getFlags(): Int {
        return 0
    }

    /**
     * Null or empty names are ignored. The update and the save happen under the lock of the cached
     * map, so two records for the same target cannot interleave a write with another's save.
     */
    fun recordEvent(event: TrackingEvent, name: String?) {
        if (name != null && name.length != 0) {
            var target = (extra as LinkedHashMap<TrackingEvent, TrackingEvent>)[event]
            if (target == null) {
                target = DefaultEvents.fallback
            }
            val trackingMap: MutableMap<String, Long> = loadTrackingMap(target)
            synchronized(trackingMap) {
                trackingMap[name] = System.currentTimeMillis()
                saveTrackingMap(target, trackingMap)
            }
        }
    }

    /**
     * Kind 12 decodes the source buffer after Buffers.rewind. Kind 13 calls reset on the stream
     * taken from source first. Every other kind decodes the file descriptor from extra.
     * BitmapFactory returns null when it cannot decode.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            12 -> {
                val buffer = Buffers.rewind(source as ByteBuffer)
                return BitmapFactory.decodeStream(BufferInputStream(buffer), null, options)
            }
            13 -> {
                val resetInputStream = (source as h_2).b as com.bumptech.glide.load.resource.bitmap.a_2
                resetInputStream.reset()
                return BitmapFactory.decodeStream(resetInputStream, null, options)
            }
            else -> {
                val fd = (extra as h_2).e().fileDescriptor
                return BitmapFactory.decodeFileDescriptor(fd, null, options)
            }
        }
    }

    /**
     * Sends a GET with 10-second connect and read timeouts and the headers from extra. It reads
     * the whole body as UTF-8 in 8192-char chunks and returns the status code with the body. The
     * finally block closes the stream and disconnects even when reading throws.
     */
    @Throws(IOException::class)
    fun fetch(): d3_2 {
        var `is`: InputStream? = null
        var responseData: String? = null
        var connection: HttpsURLConnection? = null
        try {
            val urlString = appendQuery(source as String, state as HashMap<String, String?>)
            val message = "GET Request URL: $urlString"
            // The URL, parameters included, is logged only when verbose logging is on for this
            // tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection = URL(urlString).openConnection() as HttpsURLConnection
            connection.setReadTimeout(10000)
            connection.setConnectTimeout(10000)
            connection.setRequestMethod("GET")
            for (mapEntry in (extra as HashMap<String, String>).entries) {
                connection.addRequestProperty(mapEntry.key, mapEntry.value)
            }
            connection.connect()
            val code = connection.getResponseCode()
            `is` = connection.getInputStream()

            // responseData stays null if no stream was returned.
            if (`is` != null) {
                val `in`: Reader = BufferedReader(InputStreamReader(`is`, "UTF-8"))
                val cbuf = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val len = `in`.read(cbuf)
                    if (len == -1) {
                        break
                    }
                    builder.append(cbuf, 0, len)
                }
                responseData = builder.toString()
            }
            return d3_2(code, responseData)
        } finally {
            `is`?.close()
            connection?.disconnect()
        }
    }

    fun getCanvas(): DrawCanvas {
        // The canvas, density, layout direction and size accessors all act on the drawParams of
        // the CanvasScope kept in extra by the kind-2 constructor.
        return (extra as CanvasScope).drawParams.canvas
    }

    /**
     * Returns the cached map for the event if there is one. Otherwise it parses the JSON stored
     * under event.key, or starts an empty LinkedHashMap when nothing is stored.
     */
    fun loadTrackingMap(event: TrackingEvent): MutableMap<String, Long> {
        val cache = state as ConcurrentHashMap<TrackingEvent, MutableMap<String, Long>>
        var cached = cache[event]
        if (cached == null) {
            val key = event.key
            val context = source as Context
            var json: String? = null
            try {
                json = context.getSharedPreferences("USER_TRACKING_PREF", 0).getString(key, null)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
            val map: MutableMap<String, Long>
            if (json != null && json.length != 0) {
                val parsed = Gson().fromJson<MutableMap<String, Long>>(json, TrackingMapType().type)
                map = parsed!!
            } else {
                map = LinkedHashMap()
            }
            // If another thread cached a map first, that map is returned and this one is dropped.
            // All callers then share one instance, which recordEvent relies on when it
            // synchronizes on it.
            cached = cache.putIfAbsent(event, map)
            if (cached == null) {
                cached = map
            }
        }
        return cached
    }

    /**
     * Returns the position of the StreamInput that extract last stored, or -1 before extract has
     * run.
     */
    fun getLength(): Long {
        val input = extra as StreamInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    /**
     * Kinds 12 and 13 hand all parsers to HeaderTypes at once. Other kinds try each parser in list
     * order and return the first result that is not UNKNOWN; UNKNOWN comes back if every parser
     * fails or the list is empty.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            12 -> {
                return HeaderTypes.fromBuffer(state as List<HeaderParser>, Buffers.rewind(source as ByteBuffer))
            }
            13 -> {
                val mList = extra as List<HeaderParser>
                val streamInputStream = (source as h_2).b as com.bumptech.glide.load.resource.bitmap.a_2
                streamInputStream.reset()
                return HeaderTypes.fromStream(mList, streamInputStream, state as BytePool)
            }
        }

        val mList = state as List<HeaderParser>
        val rewinder = extra as h_2
        val pool = source as BytePool

        val size = mList.size

        for (i in 0 until size) {
            val imageHeaderParser = mList[i]

            var `is`: com.bumptech.glide.load.resource.bitmap.a_2? = null
            val result = try {
                // Each parser reads a new stream opened on the descriptor from rewinder.e().
                // rewinder.e() is called again in finally after that parser is done.
                `is` = com.bumptech.glide.load.resource.bitmap.a_2(FileInputStream(rewinder.e().fileDescriptor), pool)
                imageHeaderParser.getType(`is`)
            } finally {
                `is`?.d()
                rewinder.e()
            }
            if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                return result
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    fun getSize(): Long {
        return (extra as CanvasScope).drawParams.size
    }

    /**
     * A repeated name overwrites the earlier value. Headers are sent only by a later fetch.
     */
    fun addHeader(name: String, value: String) {
        (extra as HashMap<String, String>)[name] = value
    }

    /**
     * Each call stores a new StreamInput in extra. The extractor is chosen and initialized on the
     * first call only; later calls return early once state is set.
     */
    fun extract(reader: ByteReader, uri: Uri, headers: Map<String, List<String>>, position: Long, length: Long, output: StreamOutput) {
        val input = StreamInput(reader, position, length)
        extra = input
        if (state != null) {
            return
        }
        val extractors = (source as ExtractorProvider).createExtractors(uri, headers)
        val extractorCount = extractors.size
        val emptyIterator: ReadOnlyIterator = ImmutableList.b
        CollectionChecks.checkNonNegative(extractorCount, "expectedSize")
        val sniffFailures = ListBuilder(extractorCount)
        // A single extractor is used without sniffing. With none, the loop is skipped and the
        // exception below is thrown.
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    // The first extractor whose sniff succeeds wins. Failures of the others are
                    // collected, and an EOFException just moves on to the next one.
                    if (extractor.sniff(input)) {
                        state = extractor
                        break
                    }
                    sniffFailures.addAll(extractor.getSniffFailures())
                } catch (e: EOFException) {
                    // Too short for this extractor; try the next one.
                } finally {
                    // Unless an extractor was chosen, sniffing must have only peeked and left the
                    // read position at the start. The peek position is cleared before the next
                    // extractor tries.
                    Checks.checkState(state != null || input.position == position)
                    input.peekPosition = 0
                }
            }
            if (state == null) {
                val joiner = ListJoiner(", ", 1)
                val names = com.google.common.collect.u_2.b(ImmutableList.t(extractors), ValueMapper(7)).iterator()
                val builder = StringBuilder()
                joiner.appendTo(builder, names)
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val failures = sniffFailures.build()
                val exception = UnrecognizedInputFormatException(message, null, false, 1)
                ImmutableList.r(failures)
                throw exception
            }
        } else {
            state = extractors[0]
        }
        (state as StreamExtractor).init(output)
    }

    /**
     * Succeeds only if the parser consumed the whole text. Example with "PT5S" (length 4): a
     * result of 4 returns the period. A result of 2 reports an error at 2. A result of -4 (the
     * inverse of 3) reports an error at 3.
     */
    fun parsePeriod(text: String): MutablePeriod {
        val parser = state as DurationParser?
            ?: throw UnsupportedOperationException("Parsing not supported")
        val period = MutablePeriod(extra as PeriodType?)
        var position = parser.parseInto(period, text, 0)
        if (position >= 0) {
            if (position >= text.length) {
                return period
            }
        } else {
            // A negative result is the inverted position of the failure.
            position = position.inv()
        }
        throw IllegalArgumentException(ParseErrors.message(position, text))
    }

    /**
     * Does nothing unless k_2.b(checker) is true. The prepare and configure steps run only while
     * no "appVersionForInit" preference exists.
     */
    override fun run() {
        val options = source as SetupOptions
        val checker = extra as k_2
        val context = checker.e as Context
        if (k_2.b(checker)) {
            if (!StartupHelper.hasPreference(context, "appVersionForInit")) {
                StartupHelper.prepare(context, options)
                StartupHelper.configure(context, options)
            }
            val application = state as Application
            Trace.beginSection("RegisterLogSender sendLog")
            val sender = LogSender(application, options)
            // Each stored entry must be a Long or the cast throws. Every key and timestamp is
            // dispatched as a request whose AgreementCallback carries the sender.
            for (entry in application.getSharedPreferences(PrefNames.scoped("SATerms"), 0).all.entries) {
                val key = entry.key
                val timestamp = entry.value as Long
                TraceLog.info("Send previous agreement, timestamp : $timestamp")
                LogDispatcher.getInstance()
                val request = com.google.android.gms.measurement.internal.h0_2(
                    key,
                    timestamp,
                    AgreementCallback(sender, key, timestamp)
                )
                LogDispatcher.dispatch(request)
            }
            Trace.endSection()
        }
    }

    /**
     * The previous task is run directly before being replaced. The new task is posted at the front
     * of the handler's queue so it runs ahead of messages already pending.
     */
    fun dispatchEvent(event: Lifecycle.Event) {
        val previous = extra as EventDispatchTask?
        previous?.run()
        val task = EventDispatchTask(source as LifecycleTracker, event)
        extra = task
        (state as Handler).postAtFrontOfQueue(task)
    }

    /**
     * The whole map is rewritten under the event's key. apply() commits to memory at once and
     * writes to disk in the background.
     */
    fun saveTrackingMap(event: TrackingEvent, map: Map<String, Long>) {
        val key = event.key
        val json = Gson().toJson(map)
        val editor: SharedPreferences.Editor =
            (source as Context).getSharedPreferences("USER_TRACKING_PREF", 0).edit()
        editor.putString(key, json)
        editor.apply()
    }

    fun setCanvas(canvas: DrawCanvas) {
        (extra as CanvasScope).drawParams.canvas = canvas
    }

    fun setDensity(density: ScreenDensity) {
        (extra as CanvasScope).drawParams.density = density
    }

    fun setLayoutDirection(direction: LayoutDirection) {
        (extra as CanvasScope).drawParams.layoutDirection = direction
    }

    fun setColumnNames(columnNames: List<String>) {
        extra = columnNames
    }

    fun setSize(size: Long) {
        (extra as CanvasScope).drawParams.size = size
    }

    companion object {

        /**
         * Adds a column unless one with [name] exists. Each set bit of [defaults]
         * replaces the matching argument with its default value.
         */
        @JvmStatic
        fun addParam(
            wrapper: Wrapper,
            name: String,
            type: String,
            nullable: Boolean,
            unique: Boolean,
            defaultValue: String?,
            defaults: Int
        ) {
            // Bit 4 forces nullable, 8 forces not unique and 0x10 drops the default. 0x20 clears
            // the last flag, so callers passing 32 keep their own nullable, unique and default
            // values.
            val usedNullable = if ((defaults and 4) != 0) true else nullable
            val usedUnique = if ((defaults and 8) != 0) false else unique
            val usedDefault = if ((defaults and 0x10) != 0) null else defaultValue
            val column = ColumnDefinition(name, type, usedNullable, usedUnique, usedDefault, (defaults and 0x20) == 0)
            val columns = wrapper.state as LinkedHashMap<String, ColumnDefinition>
            // A duplicate name keeps the first definition and is only logged.
            if (!columns.containsKey(name)) {
                columns[name] = column
                return
            }
            DebugLog.debug("already included $name")
        }

        @JvmStatic
        fun addIntegerParam(wrapper: Wrapper, name: String, number: Number?, defaults: Int) {
            // These bit meanings differ from addParam's: 2 makes the column nullable, 4 turns
            // unique off and 8 drops the number. Example: defaults 0 with number 5 gives not
            // nullable, unique, default "5".
            val nullable = (defaults and 2) != 0
            val unique = (defaults and 4) == 0
            var defaultNumber = number
            if ((defaults and 8) != 0) {
                defaultNumber = null
            }
            // Only Int or Long defaults are accepted; any other Number throws.
            if (defaultNumber != null && defaultNumber !is Int && defaultNumber !is Long) {
                throw IllegalArgumentException("please check default value type")
            }
            addParam(wrapper, name, "INTEGER", nullable, unique, defaultNumber?.toString(), 32)
        }

        @JvmStatic
        fun addTextParam(wrapper: Wrapper, name: String, nullable: Boolean, defaultText: String?, defaults: Int) {
            // Same bit meanings as addIntegerParam. A non-null default is passed to c_2.k between
            // two single-quote strings before being stored.
            val usedNullable = if ((defaults and 2) != 0) true else nullable
            val unique = (defaults and 4) == 0
            var usedDefault = defaultText
            if ((defaults and 8) != 0) {
                usedDefault = null
            }
            addParam(
                wrapper,
                name,
                "TEXT",
                usedNullable,
                unique,
                if (usedDefault != null) com.google.android.gms.internal.ads.c_2.k("'", usedDefault, "'") else null,
                32
            )
        }

        /**
         * Builds key=value pairs joined by "&", with null values written as empty text. If the URL
         * already has "?", the query is appended after "&", or directly when the URL already ends
         * with "&"; otherwise "?" is inserted. Example: "x?a=1" with {b: null} gives the pieces
         * "x?a=1" and "&b=".
         */
        @JvmStatic
        fun appendQuery(urlString: String, data: HashMap<String, String?>): String {
            val sb = StringBuilder()
            val iterator = data.entries.iterator()
            val first = iterator.next()
            sb.append(StringBuilder().append(first.key).append("=").append(first.value ?: "").toString())
            while (iterator.hasNext()) {
                val mEntry = iterator.next()
                sb.append(StringBuilder("&").append(mEntry.key).append("=").append(mEntry.value ?: "").toString())
            }
            val query = sb.toString()
            if (query.isEmpty()) {
                return urlString
            }
            if (urlString.contains("?")) {
                return StringJoin.join(urlString, if (!urlString.endsWith("&")) "&$query" else query)
            }
            return StringJoin.joinThree(urlString, "?", query)
        }
    }
}
