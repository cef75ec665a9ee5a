/*
 * Packs several unrelated roles into one class, chosen by constructor. Type 0 keeps log entries in
 * a SQLite store or a bounded in-memory queue. Type 1 forwards URI results from a zzap generator
 * to a zzbyv callback. Type 2 picks object constructors for Gson-style instance creation. The int
 * constructor holds two request sets. Every role reuses the slots first and second and the flag
 * persistToDatabase and reads them back through casts, so a method used on an instance built for
 * another role fails with ClassCastException.
 */
package app.logging2

import a6.m_2
import android.content.Context
import android.net.Uri
import android.os.RemoteException
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.f_2
import com.samsung.android.game.gamehome.databinding.CommonProgressBarViewBinding
import app.ui.binding2.SettingsAboutFragmentBinding
import app.ui.binding2.SettingsAboutLandscapeBinding
import app.util.LogEntry
import applog.logDebugOnly
import applog.logTagged
import applog.logWingWarning
import com.google.android.gms.ads.internal.client.q_2
import com.google.android.gms.ads.internal.util.l0_2
import com.google.android.gms.ads.nonagon.signalgeneration.zzap
import com.google.android.gms.internal.ads.zzbhv
import com.google.android.gms.internal.ads.zzbyv
import com.google.android.gms.internal.ads.zzhas
import com.google.firebase.messaging.j_2
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.g_2
import holder.ValueHolder
import logdb.LogDbHelper
import m5.ServiceConfig
import prefs.PrefUtils
import q0.HashCombiner
import runtime.RuntimeTask
import store.LogStore
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.LinkedBlockingQueue

class LogQueueManager : zzhas<Any?> {
    companion object {
        /**
         * Shared log manager, null until the first getInstance call creates it.
         */
        @JvmField
        var instance: LogQueueManager? = null

        /**
         * Interfaces are tested first because reflection also reports interfaces as abstract, so
         * they would otherwise get the abstract-class message. Null means neither case applies.
         */
        @JvmStatic
        fun checkInstantiable(type: Class<*>): String? {
            val modifiers = type.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                        type.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                        type.name + "\nSee " +
                        "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }

        /**
         * The read outside the lock skips locking once an instance exists. The second read inside
         * the lock stops two racing callers from both constructing one. Persistence is on only
         * when RuntimeTask.mode is 0 and the stored "lgt" preference equals "rtb". In that case
         * config must be non-null, because config!! throws before true is produced; in every other
         * case config is never read.
         */
        @JvmStatic
        fun getInstance(context: Context, config: ServiceConfig?) =
            instance ?: synchronized(LogQueueManager::class.java) {
                instance ?: if (RuntimeTask.mode == 0) LogQueueManager(
                    context,
                    if (PrefUtils.getPreferences(context).getString("lgt", "") == "rtb") config!!.let { true } else false
                ).apply { instance = this } else LogQueueManager(
                    context,
                    false
                ).apply { instance = this }
            }
    }

    // Selects which of the roles below this instance serves; only toString() branches on it.
    @JvmField
    val type: Int

    /**
     * Holds the LogStore for type 0 with persistence (otherwise null), the zzbyv callback for type
     * 1, the instance-creator map for type 2, or a weak-keyed request set from the int
     * constructor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the ValueHolder wrapping the log queue for type 0, the zzap generator for type 1, the
     * filter list for type 2, or a strongly held HashSet from the int constructor.
     */
    @JvmField
    var second: Any? = null

    /**
     * Means database logging for type 0, forced per-URI reporting for type 1, permission to use
     * JDK Unsafe for type 2, and the isPaused value for type 3. It also selects binding over
     * bindingLandscape.
     */
    @JvmField
    var persistToDatabase: Boolean = false

    constructor(signalGenerator: zzap, callback: zzbyv, persistToDatabase: Boolean) {
        type = 1
        first = callback
        this.persistToDatabase = persistToDatabase
        second = signalGenerator
    }

    /**
     * Type 4 leaves both slots null; any other value gets an empty weak-keyed set and an empty
     * HashSet.
     */
    constructor(type: Int) {
        this.type = type
        if (type != 4) {
            first = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())
            second = HashSet<Any?>()
        }
    }

    /**
     * The 25-entry queue is created even when the database is used; getLogs and addLog then ignore
     * it.
     */
    constructor(context: Context, persistentEnabled: Boolean) {
        type = 0
        if (persistentEnabled) {
            first = LogStore(context, 14)
        }
        val queueHolder = ValueHolder(18, false)
        queueHolder.value = LinkedBlockingQueue<Any?>(25)
        second = queueHolder
        persistToDatabase = persistentEnabled
    }

    constructor(instanceCreators: Map<*, *>, useJdkUnsafe: Boolean, reflectionFilters: List<*>) {
        type = 2
        first = instanceCreators
        persistToDatabase = useJdkUnsafe
        second = reflectionFilters
    }

    private val binding: SettingsAboutFragmentBinding
        get() = first as SettingsAboutFragmentBinding?
            ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")

    private val bindingLandscape: SettingsAboutLandscapeBinding
        get() = second as SettingsAboutLandscapeBinding?
            ?: throw UninitializedPropertyAccessException("lateinit property bindingLandscape has not been initialized")

    /**
     * Both removals run before their results are combined, so the request leaves both sets. It is
     * cleared only if either set held it, and a null request counts as removed.
     */
    fun removeItem(request: ib.c_2?): Boolean {
        request ?: return true
        val removeFlag1 = (first as MutableSet<Any?>).remove(request)
        val removeFlag2 = (second as HashSet<Any?>).remove(request)

        if (removeFlag1 or removeFlag2) {
            request.clear()
        }

        return removeFlag1 or removeFlag2
    }

    /**
     * Tries options in a fixed order: the EnumSet and EnumMap creators, the class's own
     * no-argument constructor, a default Collection or Map implementation, and finally JDK Unsafe.
     * Failures are not thrown but returned as a j_2 built from a message.
     */
    fun getObjectConstructor(typeToken: mi.a_2<*>, allowUnsafe: Boolean): g_2<*> {
        val type = typeToken.type
        val rawType = typeToken.rawType
        val instanceCreators = first as Map<Any?, Any?>
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        val enumConstructor = when {
            EnumSet::class.java.isAssignableFrom(rawType) -> com.google.gson.internal.a_2(0, type)
            rawType == EnumMap::class.java -> com.google.gson.internal.a_2(1, type)
            else -> null
        }
        if (enumConstructor != null) {
            return enumConstructor
        }
        com.google.gson.internal.b_2.g(second as List<*>)
        // Abstract classes and classes without a no-argument constructor give null here and fall
        // through. If making the constructor accessible throws, its message is returned at once as
        // a j_2.
        val defaultConstructor: g_2<*>? = run {
            if (Modifier.isAbstract(rawType.modifiers)) {
                return@run null
            }
            val declaredConstructor = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                return@run null
            }
            li.c_2.a
            val failure = try {
                declaredConstructor.isAccessible = true
                null
            } catch (e: Exception) {
                "Failed making constructor '" + li.c_2.b(declaredConstructor) +
                        "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                        e.message + li.c_2.e(e)
            }
            if (failure != null) j_2(failure, 3) else f_2(declaredConstructor, 7)
        }
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        var collectionConstructor: m_2? = null
        // Each isAssignableFrom asks whether rawType is a supertype of the candidate, and the
        // first fit wins. Collection and List get ArrayList, Set gets LinkedHashSet, SortedSet
        // gets TreeSet, and Queue or Deque get ArrayDeque.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList::class.java)) {
                collectionConstructor = m_2(19)
            } else if (rawType.isAssignableFrom(LinkedHashSet::class.java)) {
                collectionConstructor = m_2(20)
            } else if (rawType.isAssignableFrom(TreeSet::class.java)) {
                collectionConstructor = m_2(21)
            } else if (rawType.isAssignableFrom(ArrayDeque::class.java)) {
                collectionConstructor = m_2(22)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // A LinkedTreeMap is only used when the key type is String or unknown.
            val useLinkedTreeMap = rawType.isAssignableFrom(LinkedTreeMap::class.java) &&
                    (type !is ParameterizedType || type.actualTypeArguments.let {
                        it.isNotEmpty() && com.google.gson.internal.b_2.i(it[0]) == String::class.java
                    })
            // For example, Map<String, Int> or a raw Map takes the LinkedTreeMap branch and
            // Map<Int, String> falls to LinkedHashMap. SortedMap reaches TreeMap, ConcurrentMap
            // reaches ConcurrentHashMap, and ConcurrentNavigableMap reaches ConcurrentSkipListMap.
            if (useLinkedTreeMap) {
                collectionConstructor = m_2(14)
            } else if (rawType.isAssignableFrom(LinkedHashMap::class.java)) {
                collectionConstructor = m_2(15)
            } else if (rawType.isAssignableFrom(TreeMap::class.java)) {
                collectionConstructor = m_2(16)
            } else if (rawType.isAssignableFrom(ConcurrentHashMap::class.java)) {
                collectionConstructor = m_2(17)
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap::class.java)) {
                collectionConstructor = m_2(18)
            }
        }
        if (collectionConstructor != null) {
            return collectionConstructor
        }
        val message = checkInstantiable(rawType)
        if (message != null) {
            return j_2(message, 2)
        }
        if (!allowUnsafe) {
            return j_2(
                "Unable to create instance of $rawType; Register an InstanceCreator or a TypeAdapter for this type.",
                4
            )
        }
        // In this role persistToDatabase carries useJdkUnsafe. When it is false, the message gains
        // an R8 hint only if the class declares no constructors at all.
        return if (persistToDatabase) {
            f_2(rawType, 8)
        } else {
            val unsafeMessage = "Unable to create instance of $rawType" +
                    "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
            j_2(
                if (rawType.declaredConstructors.isEmpty()) i5.c_2.h(
                    unsafeMessage,
                    " Or adjust your R8 configuration to keep the no-args constructor of the class."
                ) else unsafeMessage,
                5
            )
        }
    }

    /**
     * With persistence, it first deletes rows by a clause built from "timestamp <= " and the
     * cutoff now minus 5 days (432,000,000 ms). It then reads at most logCount rows, or every row
     * when logCount is zero or negative. Without persistence it returns the queue held in second
     * and leaves its entries in place.
     */
    fun getLogs(logCount: Int): LinkedBlockingQueue<*> {
        val logs: LinkedBlockingQueue<*> = when {
            persistToDatabase -> {
                val store = first as LogStore
                (store.helper as LogDbHelper).writableDatabase.delete(
                    "logs_v2",
                    HashCombiner.combine(System.currentTimeMillis() - 5 * 86400000L, "timestamp <= "),
                    null
                )

                if (logCount <= 0) {
                    store.queryLogs("select * from logs_v2")
                } else {
                    store.queryLogs("select * from logs_v2 LIMIT $logCount")
                }
            }

            else -> (second as ValueHolder).value as LinkedBlockingQueue<*>
        }
        if (logs.isNotEmpty()) logDebugOnly("get log from ${if (persistToDatabase) "Database " else "Queue "}(${logs.size})")
        return logs
    }

    /**
     * Each view getter reads binding when persistToDatabase is true and bindingLandscape
     * otherwise. titleView maps to toolbar in the first and collapsingToolbar in the second.
     */
    val sendButton: Button
        get() = if (persistToDatabase) binding.btnUpdate else bindingLandscape.btnUpdate
    val contentLayout: LinearLayout
        get() = if (persistToDatabase) binding.buttons else bindingLandscape.buttons
    val titleView: Toolbar
        get() = if (persistToDatabase) binding.toolbar else bindingLandscape.collapsingToolbar
    val headerBinding: CommonProgressBarViewBinding
        get() = if (persistToDatabase) binding.progressUpdate else bindingLandscape.progressUpdate
    val rootLayout: FrameLayout
        get() = if (persistToDatabase) binding.root else bindingLandscape.root
    val constraintContainer: ConstraintLayout
        get() = if (persistToDatabase) binding.settingsAboutContentContainer else bindingLandscape.settingsAboutContentContainer
    val tvAppTitle: TextView
        get() = if (persistToDatabase) binding.tvAppTitle else bindingLandscape.tvAppTitle
    val tvVersionInfo2: TextView
        get() = if (persistToDatabase) binding.tvVersionInfo2 else bindingLandscape.tvVersionInfo2

    /**
     * When offer fails on the full 25-entry queue, the oldest entry is polled and the new one
     * offered again. So a 26th log drops the first and the size stays 25.
     */
    fun addLog(logEntry: LogEntry) {
        when {
            persistToDatabase -> (first as LogStore).insertLog(logEntry)
            else -> {
                val queue = (second as ValueHolder).value as LinkedBlockingQueue<Any?>
                if (!queue.offer(logEntry)) {
                    logTagged("QueueManager", "queue size over. remove oldest log")
                    queue.poll()
                    queue.offer(logEntry)
                }
            }
        }
    }

    /**
     * Does nothing for an empty list or without persistence. Ids are deleted in chunks of at most
     * 900 placeholders inside one transaction: 2,000 ids run as 900, 900 and 200, and a chunk of 3
     * gives "_id IN(?,?,?)". The list is emptied and the transaction marked successful only after
     * every chunk succeeds. On any exception the error is logged, the transaction ends unmarked so
     * its deletes roll back, and the ids stay in the list.
     */
    fun deleteLogs(logIds: ArrayList<*>) {
        if (!logIds.isEmpty() && persistToDatabase) {
            val db = ((first as LogStore).helper as LogDbHelper).writableDatabase
            db.beginTransaction()

            try {
                var offset = 0
                var listSize = logIds.size
                while (listSize > 0) {
                    val chunkSize = if (listSize < 900) listSize else 900
                    val newOffset = offset + chunkSize
                    val chunk = logIds.subList(offset, newOffset)
                    val whereClause = "_id IN(" + "?,".repeat(chunk.size - 1) + "?)"

                    db.delete("logs_v2", whereClause, (chunk as List<String>).toTypedArray())

                    listSize -= chunkSize
                    offset = newOffset
                }

                logIds.clear()
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logWingWarning("failed to delete" + e.message)
            } finally {
                db.endTransaction()
            }
        }
    }

    /**
     * Type 3 reports the size of the first set as numRequests and the flag as isPaused.
     */
    override fun toString(): String {
        return when (type) {
            2 -> (first as Map<*, *>).toString()
            3 -> com.google.android.gms.internal.ads.c_2.m(
                StringBuilder().append(super.toString()).append("{numRequests=")
                    .append((first as Set<*>).size).append(", isPaused="),
                persistToDatabase,
                "}"
            )

            else -> super.toString()
        }
    }

    /**
     * Sends the failure text to the callback in first; a RemoteException from that call is logged
     * and swallowed.
     */
    override fun zza(throwable: Throwable) {
        try {
            (first as zzbyv).zzf("Internal error: ${throwable.message}")
        } catch (e: RemoteException) {
            l0_2.b
            zc.j_2.d("", e)
        }
    }

    /**
     * The unchanged URI list goes first to zzw on the generator, then to zze on the callback.
     * Per-URI reporting runs only when zzD() is true or persistToDatabase is set. A URI for which
     * zzd is true is rebuilt by zzap.zzP with zzM() and "1" before zzB().zzb. Any other URI is
     * sent as-is only when the zzbhv.zziw lookup yields true. A RemoteException stops the loop and
     * is logged.
     */
    override fun zzb(result: Any?) {
        val data = result as List<Uri>
        try {
            val signalGenerator = second as zzap
            signalGenerator.zzw(data)
            (first as zzbyv).zze(data)

            if (signalGenerator.zzD() || persistToDatabase) {
                val iterator = data.iterator()

                while (iterator.hasNext()) {
                    val uri = iterator.next()
                    if (signalGenerator.zzd(uri)) {
                        val uriString = zzap.zzP(uri, signalGenerator.zzM(), "1").toString()
                        signalGenerator.zzB().zzb(uriString, null, null, null)
                    } else if (q_2.e.c.zzd(zzbhv.zziw) as Boolean) {
                        signalGenerator.zzB().zzb(uri.toString(), null, null, null)
                    }
                }
            }
        } catch (e: RemoteException) {
            l0_2.b
            zc.j_2.d("", e)
        }
    }
}
