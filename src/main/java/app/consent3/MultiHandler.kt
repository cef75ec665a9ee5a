/*
 * Bundles many unrelated helpers behind one class, and the constructor used decides which
 * behaviour an instance has. Each constructor sets flags and fills the two untyped slots item1 and
 * item2, and each method casts those slots back to the types its constructor stored. The helpers
 * include consent-log sending built from shared preferences, a SQLite log table, closed-caption
 * track setup, a WebVTT parser with its CSS style blocks, HTTP callback forwarding, a cached
 * content-provider string lookup, a file lock and a per-key set trimmer. Calling a method on an
 * instance built by a different constructor fails at its first cast.
 */
package app.consent3

import analyticsdb.AnalyticsDatabaseHelper
import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.media3.common.ParserException
import androidx.recyclerview.widget.b3_2
import androidx.recyclerview.widget.r1_2
import androidx.work.impl.WorkDatabase_Impl
import app.consent.OneTrustDataAdapter
import app.dispatch2.TaskRunnable
import app.util.LogEntry
import ccpa.CcpaManager
import com.google.android.gms.internal.measurement.i2_2
import com.google.android.gms.internal.measurement.j2_2
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.gms.internal.measurement.o2_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.w2_2
import com.google.android.gms.internal.measurement.zzbl
import com.google.common.collect.ImmutableList
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.samsung.context.sdk.samsunganalytics.internal.sender.LogType
import consentutil.ConsentUtils
import crash.ReportSenderRef
import flows.FlowAdapter
import flowutil.StateFlows
import groups.GroupConsentStore
import http.CallbackCall
import http.HttpCall
import http.HttpResponse
import http.RequestCallback
import logutil.StringUtils
import media.common.FormatBuilder
import media.common.MediaFormat
import media.common.MimeTypeUtils
import media.extractor.CaptionSeiReader
import media.extractor.OutputSink
import media.extractor.TrackSink
import media.output.FormatEmitter
import media.subtitle.SubtitleEmitter
import media.text.ParseOptions
import media.text.TextSubtitleParser
import media.ts.IabVendorAdapter
import media.util.AppConfig
import media.util.Checks
import media.util.ColorParser
import media.util.ParsableBytes
import media.util.ValueConsumer
import media.webvtt.CssStyle
import media.webvtt.CssStyleParser
import media.webvtt.CueBlockParser
import media.webvtt.CueInfo
import media.webvtt.WebvttHeaderValidator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ott.OttDataHolder
import prefs.UserPreferences
import registration.RegistrationCallback
import service.ServiceConfig
import service.VendorDisclosureCallback
import settings.AppSettings
import tasks.ContinuationStep
import tasks.PendingTask
import sg.AppUtils
import ui.snapshot.ObservedSet
import ui.snapshot.ObservedSetPolicy
import ui.state.KeySelector
import util.scatter.CountMaps
import util.scatter.MutableCountMap
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue

/**
 * Implements four callback interfaces at once. onResponse and onFailure branch on flags. trim,
 * areEquivalent, parse and then instead rely on the slot contents stored by one particular
 * constructor.
 */
class MultiHandler : RequestCallback, TextSubtitleParser, ObservedSetPolicy, ContinuationStep {
    /**
     * Set once by every constructor. Only onResponse and onFailure read it: 12 selects the
     * vendor-disclosure handling, and any other value forwards to a delegate on an executor.
     */
    @JvmField
    val flags: Int

    /**
     * First untyped slot. Depending on the constructor it holds a Context, a database helper, a
     * lock path, a format list, a KeySelector, a flow or an operation map.
     */
    @JvmField
    var item1: Any? = null

    /**
     * Second untyped slot, usually the companion of item1: preferences for a context, a log queue
     * for the helper, a sink array for the formats. volleyCacheDir, unmodifiableMap and lockFile
     * fill their slot lazily, so null there means not computed yet.
     */
    @JvmField
    var item2: Any? = null

    /**
     * General form that stores both values as given. The flags 12 handler needs item1 to be an
     * array of JSONObject and item2 to be the callback. then needs an Executor in item1.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        flags = type
        item1 = first
        item2 = second
    }

    /**
     * Same as the three-argument form, but item2 comes before item1 in the parameter list; marker
     * is never read.
     */
    constructor(type: Int, second: Any?, first: Any?, marker: Boolean) {
        flags = type
        item2 = second
        item1 = first
    }

    /**
     * Leaves both slots null; marker is never read.
     */
    constructor(type: Int, marker: Boolean) {
        flags = type
    }

    constructor(context: Context, type: Int) {
        flags = type
        when (type) {
            // Stores only the context. Leaving item1 null lets volleyCacheDir create the directory
            // File on its first read.
            6 -> {
                item2 = context
                item1 = null
            }
            14 -> {
                // Opens the log database helper. insertLog and queryLogs later reach the database
                // only through this helper in item1.
                val helper: SQLiteOpenHelper = AnalyticsDatabaseHelper(context, "SamsungAnalytics.db", null, 1, 0)
                // queryLogs clears and refills this one queue on every call rather than creating a
                // new one.
                item2 = LinkedBlockingQueue<LogEntry>()
                item1 = helper
                // Creating the table here means insertLog and queryLogs can assume it exists. IF
                // NOT EXISTS makes repeated construction harmless.
                helper.writableDatabase
                    .execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)")
                // Runs on every construction and removes the rows whose timestamp column is at
                // most 5.
                helper.writableDatabase.delete("logs_v2", "timestamp <= 5", null)
            }
            else -> {
                // Every other type stores the context plus the default-user preference file.
                // logConsent writes back to and addConsentPurposes reads from a preference file of
                // this same name.
                item1 = context
                item2 = context.getSharedPreferences(
                    StringBuilder("com.lansano.otpublishers.headless.preference")
                        .append("OTT_DEFAULT_USER").toString(), 0
                )
            }
        }
    }

    @Throws(RemoteException::class)
    constructor(iBinder: IBinder) {
        // The binder's descriptor decides which slot gets filled. Exactly one slot ends up
        // non-null, which tells later code which wrapper it holds.
        flags = 7
        // Reading the descriptor can raise RemoteException, which this constructor declares.
        val descriptor = iBinder.interfaceDescriptor

        if ("android.os.IMessenger" == descriptor) {
            this.item1 = Messenger(iBinder)
            this.item2 = null
        } else {
            // Any descriptor other than the two accepted ones is logged and then rejected with
            // RemoteException, so no instance is produced.
            if ("com.google.android.gms.iid.IMessengerCompat" != descriptor) {
                val valueOf = descriptor.toString()
                // When the text is empty, only the prefix is logged.
                Log.w(
                    "MessengerIpcClient",
                    if (valueOf.length != 0) "Invalid interface descriptor: ".plus(valueOf) else "Invalid interface descriptor: "
                )
                throw RemoteException()
            }

            // The compat descriptor stores the binder wrapped by e_2 in item2 and clears item1.
            this.item2 = com.google.android.gms.cloudmessaging.e_2(iBinder)
            this.item1 = null
        }
    }

    /**
     * Stores the backup store, registers a RegistrationCallback bound to this instance on the
     * adapter's source, and only then creates the empty HashSet in item1.
     */
    constructor(oneTrustDataAdapter: OneTrustDataAdapter, attributionDataStore: BackupStore) {
        flags = 19
        this.item2 = attributionDataStore
        val callback = RegistrationCallback(this, 0)
        (oneTrustDataAdapter.source as o0_2).a(callback)
        this.item1 = HashSet<Any?>()
    }

    /**
     * Keeps the database together with a WorkStatementAdapter built over it, passing kind 3.
     */
    constructor(database: WorkDatabase_Impl) {
        flags = 0
        this.item1 = database
        this.item2 = WorkStatementAdapter(database, 3)
    }

    /**
     * Stores the application and its service config.
     */
    constructor(application: Application, serviceConfig: ServiceConfig) {
        flags = 17
        this.item1 = application
        this.item2 = serviceConfig
        val options = serviceConfig.options
    }

    /**
     * The lock path is the given name plus ".lck", so "cache" becomes "cache.lck". item2 stays
     * null until lockFile opens the channel.
     */
    constructor(s: String) {
        flags = 21
        item1 = s + ".lck"
    }

    /**
     * One sink slot per format, filled in the same index order by createCaptionTracks. Until that
     * runs, the array holds only nulls, and those nulls are what parseEmsgSample would hand on.
     */
    constructor(formats: List<*>) {
        flags = 18
        item1 = formats
        item2 = arrayOfNulls<TrackSink>(formats.size)
    }

    /**
     * The map is wrapped as synchronized, so individual calls on it are serialized across threads.
     */
    constructor(cCPAManager: CcpaManager) {
        this.flags = 15
        this.item2 = Collections.synchronizedMap(HashMap<Any?, Any?>())
        this.item1 = cCPAManager
    }

    constructor(type: Int) {
        this.flags = type
        when (type) {
            // item1 maps operation keys to the t_2 instance that lists them. item2 is a t_2 built
            // with 6, which evaluateOperation uses for any name absent from the map.
            9 -> {
                item1 = HashMap<String, Any?>()
                item2 = t_2(6)
                // Each t_2 here is built with its own number (0 to 5 and 7), has its a list filled
                // with zzbl constants, and is then handed to registerOperations.
                val bitwise = t_2(0)
                val bitwiseOps = bitwise.a as ArrayList<zzbl>
                bitwiseOps.add(zzbl.BITWISE_AND)
                bitwiseOps.add(zzbl.BITWISE_LEFT_SHIFT)
                bitwiseOps.add(zzbl.BITWISE_NOT)
                bitwiseOps.add(zzbl.BITWISE_OR)
                bitwiseOps.add(zzbl.BITWISE_RIGHT_SHIFT)
                bitwiseOps.add(zzbl.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOps.add(zzbl.BITWISE_XOR)
                // Registration must come after the list is filled, because registerOperations
                // reads the list only at call time; constants added later would not be mapped.
                registerOperations(bitwise)
                val comparison = t_2(1)
                val comparisonOps = comparison.a as ArrayList<zzbl>
                comparisonOps.add(zzbl.EQUALS)
                comparisonOps.add(zzbl.GREATER_THAN)
                comparisonOps.add(zzbl.GREATER_THAN_EQUALS)
                comparisonOps.add(zzbl.IDENTITY_EQUALS)
                comparisonOps.add(zzbl.IDENTITY_NOT_EQUALS)
                comparisonOps.add(zzbl.LESS_THAN)
                comparisonOps.add(zzbl.LESS_THAN_EQUALS)
                comparisonOps.add(zzbl.NOT_EQUALS)
                registerOperations(comparison)
                val control = t_2(2)
                val controlOps = control.a as ArrayList<zzbl>
                controlOps.add(zzbl.APPLY)
                controlOps.add(zzbl.BLOCK)
                controlOps.add(zzbl.BREAK)
                controlOps.add(zzbl.CASE)
                controlOps.add(zzbl.DEFAULT)
                controlOps.add(zzbl.CONTINUE)
                controlOps.add(zzbl.DEFINE_FUNCTION)
                controlOps.add(zzbl.FN)
                controlOps.add(zzbl.IF)
                controlOps.add(zzbl.QUOTE)
                controlOps.add(zzbl.RETURN)
                controlOps.add(zzbl.SWITCH)
                controlOps.add(zzbl.TERNARY)
                registerOperations(control)
                val logical = t_2(3)
                val logicalOps = logical.a as ArrayList<zzbl>
                logicalOps.add(zzbl.AND)
                logicalOps.add(zzbl.NOT)
                logicalOps.add(zzbl.OR)
                registerOperations(logical)
                val loops = t_2(4)
                val loopOps = loops.a as ArrayList<zzbl>
                loopOps.add(zzbl.FOR_IN)
                loopOps.add(zzbl.FOR_IN_CONST)
                loopOps.add(zzbl.FOR_IN_LET)
                loopOps.add(zzbl.FOR_LET)
                loopOps.add(zzbl.FOR_OF)
                loopOps.add(zzbl.FOR_OF_CONST)
                loopOps.add(zzbl.FOR_OF_LET)
                loopOps.add(zzbl.WHILE)
                registerOperations(loops)
                val math = t_2(5)
                val mathOps = math.a as ArrayList<zzbl>
                mathOps.add(zzbl.ADD)
                mathOps.add(zzbl.DIVIDE)
                mathOps.add(zzbl.MODULUS)
                mathOps.add(zzbl.MULTIPLY)
                mathOps.add(zzbl.NEGATE)
                mathOps.add(zzbl.POST_DECREMENT)
                mathOps.add(zzbl.POST_INCREMENT)
                mathOps.add(zzbl.PRE_DECREMENT)
                mathOps.add(zzbl.PRE_INCREMENT)
                mathOps.add(zzbl.SUBTRACT)
                registerOperations(math)
                val variables = t_2(7)
                val variableOps = variables.a as ArrayList<zzbl>
                variableOps.add(zzbl.ASSIGN)
                variableOps.add(zzbl.CONST)
                variableOps.add(zzbl.CREATE_ARRAY)
                variableOps.add(zzbl.CREATE_OBJECT)
                variableOps.add(zzbl.EXPRESSION_LIST)
                variableOps.add(zzbl.GET)
                variableOps.add(zzbl.GET_INDEX)
                variableOps.add(zzbl.GET_PROPERTY)
                variableOps.add(zzbl.NULL)
                variableOps.add(zzbl.SET_PROPERTY)
                variableOps.add(zzbl.TYPEOF)
                variableOps.add(zzbl.UNDEFINED)
                variableOps.add(zzbl.VAR)
                registerOperations(variables)
            }
            // Parse state for the WebVTT reader. parse resets this shared buffer on every call, so
            // one instance must not parse two inputs at once.
            16 -> {
                item1 = ParsableBytes()
                item2 = CssStyleParser()
            }
            // unmodifiableMap snapshots this map on its first read.
            22 -> {
                item1 = HashMap<Any?, Any?>()
            }
            // The DataOutputStream writes into the byte stream, which starts with a 512-byte
            // capacity.
            24 -> {
                val stream = ByteArrayOutputStream(512)
                item1 = stream
                item2 = DataOutputStream(stream)
            }
            // The flow starts at (Int.MIN_VALUE, null). updateValue raises the first number by one
            // per call, so the first update yields (Int.MIN_VALUE + 1, value).
            28 -> {
                val created = StateFlows.create(Pair<Int, Any?>(Int.MIN_VALUE, null))
                item1 = created
                val flow = created as kotlinx.coroutines.flow.m_2
                item2 = FlowAdapter(flow, 8)
            }
            else -> {
                // Any type not listed above gets two empty lists.
                item1 = ArrayList<Any?>()
                item2 = ArrayList<Any?>()
            }
        }
    }

    /**
     * The b3_2 instance starts with a = 0. findViewInRange and checkViewVisibility overwrite all
     * its fields before each test, so nothing carries over between calls.
     */
    constructor(b3Var: r1_2) {
        flags = 2
        this.item1 = b3Var
        val b3Var2 = b3_2()
        b3Var2.a = 0
        this.item2 = b3Var2
    }

    /**
     * The KeySelector and the count map serve trim and areEquivalent. The count map is cleared at
     * the start of each trim.
     */
    constructor(selector: KeySelector) {
        this.flags = 23
        this.item1 = selector
        val empty = CountMaps.EMPTY
        item2 = MutableCountMap()
    }

    /**
     * Stores the list as returned by ImmutableList.r, together with the given int array.
     */
    constructor(list: List<*>, iArr: IntArray) {
        flags = 20
        item1 = ImmutableList.r(list)
        item2 = iArr
    }

    // Keeps at most seven elements per key, removing any further ones from the set.
    override fun trim(observedSet: ObservedSet) {
        // Clearing first means the counts reflect only the current pass over the set.
        val counts = this.item2 as MutableCountMap
        counts.clear()
        // Walks the set's own linked order through its element and link arrays, starting at index
        // e.
        val scatterSet: androidx.collection.d_2 = observedSet.elements
        val elements = scatterSet.b
        val links = scatterSet.c
        var index = scatterSet.e
        // Int.MAX_VALUE marks the end of the chain.
        while (index != Int.MAX_VALUE) {
            // The next index is bits 31 and up of the link entry, masked to 31 bits. It is read
            // before the current element may be removed.
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = elements[index]
            val key = (this.item1 as KeySelector).keyOf(element)
            val slot = counts.findIndex(key)
            var count = if (slot >= 0) counts.values[slot] else 0
            // With seven elements of one key already counted, the eighth and any later ones are
            // removed and the count stays at 7.
            if (count == 7) {
                observedSet.remove(element)
            } else {
                // The map takes the new count first and the key second.
                count++
                counts.put(count, key)
            }
            index = next
        }
    }

    /**
     * Two elements are equivalent when the selector gives them equal keys, compared with equals.
     * Two null keys also count as equal.
     */
    override fun areEquivalent(first: Any?, second: Any?): Boolean {
        val selector = this.item1 as KeySelector
        return selector.keyOf(first) == selector.keyOf(second)
    }

    /**
     * Sends one consent log entry. It uses the stored default payload when asked to and when the
     * banner should show; otherwise it fills the stored template from the current choices. Both
     * branches need a stored template first.
     */
    fun logConsent(consentChoices: JSONObject?, useDefaultPayload: Boolean) {
        val context = item1 as Context
        val sharedPreferences: SharedPreferences = item2 as SharedPreferences
        // Keys that are missing read as empty strings.
        val consentLogData: String? = sharedPreferences.getString("OTT_CONSENT_LOG_DATA", "")
        val defaultPayload: String? = sharedPreferences.getString("OT_CL_DEFAULT_PAYLOAD", "")

        // Without a stored template, neither mode sends anything.
        if (ConsentUtils.isEmpty(consentLogData)) {
            OTLogger.e(5, "ConsentLogging", "consentLogging not initialized.")
            return
        }
        // When useDefaultPayload is true but the banner should not show, control falls through to
        // the template path below, with useDefaultPayload still true.
        if (useDefaultPayload && OTPublishersHeadlessSDK(context).shouldShowBanner()) {
            try {
                if (!ConsentUtils.isEmpty(defaultPayload)) {
                    // The stored default must be JSON holding consentApi and consentPayload. A
                    // missing key raises JSONException, which the catch below logs before
                    // returning.
                    val defaultConsent = JSONObject(defaultPayload)
                    OTLogger.e(4, "ConsentLogging", "payloadObj default" + defaultConsent.getJSONObject("consentPayload"))
                    OTLogger.e(4, "ConsentLogging", "consent obj default" + defaultConsent)

                    OttDataHolder(context, 4).send(
                        defaultConsent.getString("consentApi"),
                        defaultConsent.getJSONObject("consentPayload").toString()
                    )
                    // After sending the default payload, the method returns; the template path is
                    // not run as well.
                    return
                }
                // An empty default payload is logged and ends the call, with no fallback to the
                // template.
                OTLogger.e(5, "ConsentLogging", "consentLogging not initialized.")
                return
            } catch (e: JSONException) {
                OTLogger.e(
                    5,
                    "ConsentLogging",
                    "Error while logging consent for default values." + e.message
                )
                return
            }
        }
        try {
            val consentTemplate = JSONObject(consentLogData)
            // addConsentPurposes edits the template in place. Only a true result leads to saving
            // and sending; false means nothing is saved or sent.
            if (addConsentPurposes(consentTemplate, consentChoices, useDefaultPayload)) {
                // Saving the edited template means the next call starts from the TransactionType
                // values set now.
                context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
                    .edit().putString("OTT_CONSENT_LOG_DATA", consentTemplate.toString()).apply()

                val consentApi = consentTemplate.getString("consentApi")
                val payload: String = consentTemplate.getJSONObject("consentPayload").toString()

                OTLogger.e(4, "ConsentLogging", "payloadObj" + payload)
                OTLogger.e(4, "ConsentLogging", "consent obj" + consentTemplate)

                OttDataHolder(context, 4).send(consentApi, payload)
                return
            }
        } catch (e: JSONException) {
            // JSON errors in the template, the group map or the purposes are logged here, and
            // nothing is sent.
            StringUtils.logErrorMessage(e, StringBuilder("error in reading old consent data. error - "), "ConsentLogging")
        }
    }

    /**
     * Marks each purpose in the template with a TransactionType taken from the choices or from
     * stored group consent. It returns false only when the payload or its purposes text is empty.
     */
    @Throws(JSONException::class)
    fun addConsentPurposes(consentTemplate: JSONObject, consentChoices: JSONObject?, useDefaultPayload: Boolean): Boolean {
        val context = item1 as Context
        // optString gives an empty string for a missing key, and the JSON text of a nested object.
        // That is why a template saved after an earlier call still parses here.
        val payloadString: String = consentTemplate.optString("consentPayload")
        if (ConsentUtils.isEmpty(payloadString)) {
            OTLogger.e(4, "ConsentLogging", "Created consent logging template contains no payload")
            return false
        }

        val payload = JSONObject(payloadString)
        val purposesString = payload.optString("purposes")
        if (ConsentUtils.isEmpty(purposesString)) {
            OTLogger.e(4, "ConsentLogging", "Created consent logging template contains no purpose")
            return false
        }

        // The map links purpose ids to group ids. An empty stored map makes the JSONObject
        // constructor throw JSONException, which propagates to the caller.
        val purposeGroupMap = (this.item2 as SharedPreferences).getString("OTT_INTERNAL_PURPOSE_GROUP_MAP", "")
        val groupMap = JSONObject(purposeGroupMap)

        val purposes = JSONArray(purposesString)
        for (i1 in 0 until purposes.length()) {
            // A purpose with no mapped group yields an empty id and is left unchanged.
            val groupId: String = groupMap.optString(purposes.getJSONObject(i1).getString("Id"))

            // In default-payload mode the loop changes nothing, and the purposes are written back
            // as they were.
            if (!useDefaultPayload) {
                if (!ConsentUtils.isEmpty(groupId)) {
                    // consentChoices must be non-null here whenever some purpose maps to a group.
                    val hasChoice = consentChoices!!.has(groupId)
                    var transactionType = "CONFIRMED"
                    if (hasChoice) {
                        val purpose = purposes.getJSONObject(i1)
                        // A choice of 0 gives OPT_OUT and any other number keeps CONFIRMED. For
                        // example {"G1":0} yields OPT_OUT for group G1.
                        if (consentChoices.getInt(groupId) == 0) {
                            transactionType = "OPT_OUT"
                        }
                        purpose.put("TransactionType", transactionType)
                    } else {
                        JSONObject()
                        JSONObject()

                        val sharedPref = context.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                            0
                        )
                        UserPreferences(context, "OTT_DEFAULT_USER")
                        val alwaysActiveGroups: String? = sharedPref.getString("OTT_ALWAYS_ACTIVE_GROUPS", "")
                        if (!ConsentUtils.isEmpty(alwaysActiveGroups)) {
                            try {
                                // Both sides are lowercased, so "G1" in the stored groups matches
                                // a group id "g1". An always-active group is skipped and keeps
                                // whatever TransactionType it already had.
                                if (JSONObject(alwaysActiveGroups!!.lowercase(Locale.getDefault()))
                                        .has(groupId.lowercase(Locale.getDefault()))
                                ) {
                                    continue
                                }
                            } catch (e: Exception) {
                                StringUtils.logExceptionMessage(e, StringBuilder("Error in getting always active groups "), "CustomGroupDetails")
                            }
                        }
                        val purpose = purposes.getJSONObject(i1)
                        // For groups missing from the choices, a stored consent of 0 gives OPT_OUT
                        // and anything else keeps CONFIRMED.
                        if (GroupConsentStore(context).consentFor(groupId) == 0) {
                            transactionType = "OPT_OUT"
                        }
                        purpose.put("TransactionType", transactionType)
                    }
                } else {
                    OTLogger.e(3, "ConsentLogging", "always active purpose not updated")
                }
            }
        }
        // The purposes array was parsed from text, so the edits exist only in these objects until
        // they are put back here.
        payload.put("purposes", purposes)

        // Replaces the payload text with the edited object.
        consentTemplate.put("consentPayload", payload)
        return true
    }

    fun parseEmsgSample(timeUs: Long, bytes: ParsableBytes) {
        // The header needs 9 bytes: two 4-byte ints and one byte. Shorter input is ignored without
        // reading anything.
        if (bytes.bytesLeft() >= 9) {
            val userDataStartCode: Int = bytes.readInt()
            val userDataIdentifier: Int = bytes.readInt()
            val userDataTypeCode: Int = bytes.readUnsignedByte()

            // 1195456820 is the "GA94" user data identifier
            if (userDataStartCode == 434 && userDataIdentifier == 1195456820 && userDataTypeCode == 3) {
                // The reader starts right after the 9 header bytes. Samples whose header does not
                // match are dropped, with their header bytes already consumed.
                CaptionSeiReader.consume(timeUs, bytes, this.item2 as Array<TrackSink?>)
            }
        }
    }

    /**
     * Creates one caption output per stored format. Index i pairs format i with the sink stored in
     * slot i.
     */
    fun createCaptionTracks(
        exoplayerWrapper: OutputSink,
        trackProvider: IabVendorAdapter
    ) {
        val tracks = item2 as Array<TrackSink?>
        for (i in tracks.indices) {
            // Each track gets a fresh id before it is requested from the output.
            trackProvider.generateNewId()
            trackProvider.ensureInitialized()

            // Every caption track is requested with type 3.
            val track = exoplayerWrapper.track(trackProvider.trackId, 3)

            val format = (item1 as List<*>)[i] as MediaFormat
            val mimeType: String? = format.sampleMimeType

            // Only the two CEA caption MIME types pass this test. Any other type is reported with
            // a message naming it.
            val isCaption: Boolean = "application/cea-608" == mimeType || "application/cea-708" == mimeType

            Checks.checkArgumentWithMessage(
                "Invalid closed caption MIME type provided: " + mimeType,
                isCaption
            )

            // The new format copies selection flags, language, accessibility channel and
            // initialization data from the stored format. Its container type is fixed to MPEG
            // transport stream.
            val newFormatBuilder = FormatBuilder()

            trackProvider.ensureInitialized()
            newFormatBuilder.id = trackProvider.formatId
            newFormatBuilder.containerMimeType = MimeTypeUtils.normalize("video/mp2t")
            newFormatBuilder.sampleMimeType = MimeTypeUtils.normalize(mimeType)
            newFormatBuilder.selectionFlags = format.selectionFlags
            newFormatBuilder.language = format.language
            newFormatBuilder.accessibilityChannel = format.accessibilityChannel
            newFormatBuilder.initializationData = format.initializationData
            FormatEmitter.emit(newFormatBuilder, track)

            // The sink is stored after its format is emitted, so parseEmsgSample finds ready
            // sinks.
            tracks[i] = track
        }
    }

    /**
     * Scans child views from fromIndex toward toIndex, excluding toIndex. From 0 to 3 it visits 0,
     * 1 and 2; from 3 to -1 it visits 3, 2, 1 and 0.
     */
    fun findViewInRange(
        fromIndex: Int, toIndex: Int,
        preferredBoundFlags: Int, acceptableBoundFlags: Int
    ): View? {
        val v3Var: b3_2 = item2 as b3_2
        val m2var: r1_2 = item1 as r1_2
        // The padding bounds are read once, before the loop, and reused for every child.
        val startAfterPadding: Int = m2var.d()
        val endAfterPadding: Int = m2var.c()

        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null

        var index = fromIndex
        while (index != toIndex) {

            val child: View? = when (m2var.a) {
                0 -> m2var.b.F(index)
                else -> m2var.b.F(index)
            }

            val childStart: Int = m2var.b(child)
            val childEnd: Int = m2var.a(child)

            // All four bounds are written on every pass, because each test overwrites only a.
            v3Var.b = startAfterPadding
            v3Var.c = endAfterPadding
            v3Var.d = childStart
            v3Var.e = childEnd

            // A view matching the preferred flags is returned at once
            if (preferredBoundFlags != 0) {
                v3Var.a = preferredBoundFlags

                if (v3Var.a()) {
                    return child
                }
            }

            // Otherwise the last view matching the acceptable flags is kept
            if (acceptableBoundFlags != 0) {
                v3Var.a = acceptableBoundFlags

                if (v3Var.a()) {
                    acceptableMatch = child
                }
            }

            index += step
        }

        // Null comes back when no child matched, or when both flag values were 0.
        return acceptableMatch
    }

    override fun onResponse(
        constraints: HttpCall,
        response: HttpResponse
    ) {
        when (flags) {
            12 -> {
                val callback = this.item2 as VendorDisclosureCallback
                val data = this.item1 as Array<JSONObject?>
                // data[0] is reset to an empty object before parsing. A caller reading the array
                // then sees an object even when the body is null or cannot be parsed.
                data[0] = JSONObject()
                val body = response.body
                OTLogger.e(4, "NetworkRequestHandler", "IAB Vendor Disclosure API Success : " + (body as String?))
                // A null body invokes no callback at all.
                if (body != null) {
                    try {
                        val parsed = JSONObject(body as String)
                        data[0] = parsed
                        callback.onResult(parsed)
                    } catch (e: JSONException) {
                        OTLogger.f(
                            "NetworkRequestHandler",
                            "Error while fetching IAB Vendor Disclosure details:  " + e.message
                        )
                        // For a malformed body the callback gets an empty object, and data[0]
                        // keeps the empty object set above.
                        callback.onResult(JSONObject())
                    }
                }
            }
            else -> {
                // Any other flags value hands the response to the delegate on the call's callback
                // executor, with TaskRunnable kind 8; onFailure uses kind 9.
                val executor: Executor = (this.item2 as CallbackCall).callbackExecutor
                val delegate = this.item1 as RequestCallback
                executor.execute(TaskRunnable(this, delegate, response, 8))
            }
        }
    }

    /**
     * Built from the context in item2 on the first read and cached in item1. Unlike
     * unmodifiableMap, this getter is not synchronized.
     */
    val volleyCacheDir: File
        get() {
            if (item1 == null) {
                item1 = File((item2 as Context).cacheDir, "volley")
            }

            return item1 as File
        }

    override fun onFailure(
        constraints: HttpCall,
        error: Throwable
    ) {
        when (flags) {
            // A failure always reports an empty JSONObject and leaves the data array untouched.
            12 -> {
                OTLogger.f(
                    "NetworkRequestHandler",
                    "IAB Vendor Disclosure API Failed :  " + error.message
                )
                (this.item2 as VendorDisclosureCallback).onResult(JSONObject())
            }
            else -> {
                val executor: Executor = (this.item2 as CallbackCall).callbackExecutor
                val delegate = this.item1 as RequestCallback
                executor.execute(TaskRunnable(this, delegate, error, 9))
            }
        }
    }

    /**
     * A snapshot taken on the first read. Later changes to the map in item1 do not show up; a key
     * added after the first read stays absent. Synchronization makes sure only one snapshot is
     * built.
     */
    @get:Synchronized
    val unmodifiableMap: Map<*, *>
        get() {
            if (item2 == null) {
                item2 = Collections.unmodifiableMap(HashMap(item1 as HashMap<Any?, Any?>))
            }

            return item2 as Map<*, *>
        }

    fun insertLog(c_: LogEntry) {
        val writableDatabase: SQLiteDatabase = (this.item1 as AnalyticsDatabaseHelper).writableDatabase
        val contentValues = ContentValues()

        // _id is left to the table's autoincrement. logtype stores the log type's a value, which
        // queryLogs maps back to a LogType.
        contentValues.put("timestamp", java.lang.Long.valueOf(c_.timestamp))
        contentValues.put("data", c_.data)
        contentValues.put("logtype", c_.logType.a)

        writableDatabase.insert("logs_v2", null as String?, contentValues)
    }

    override fun then(value: Any?): PendingTask {
        val appSettings = value as AppSettings?
        val holder = this.item2 as com.google.android.gms.ads.internal.util.f0_2
        // With null settings nothing is sent, and an already completed task with a null result
        // comes back.
        if (appSettings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return CompletedTasks.of(null)
        }
        val senderRef = holder.c as ReportSenderRef
        val controller = senderRef.controller as com.google.firebase.crashlytics.internal.common.a_2
        com.google.firebase.crashlytics.internal.common.a_2.b(senderRef.controller as com.google.firebase.crashlytics.internal.common.a_2)
        // The controller steps run with the executor held in item1. Every path returns a completed
        // task.
        controller.k.V(null, this.item1 as Executor)
        controller.o.d(null)
        return CompletedTasks.of(null)
    }

    /**
     * Applies the same bound setup as findViewInRange to a single view, with the fixed flag value
     * 24579. It overwrites the shared b3_2 fields, so it must not run in parallel with
     * findViewInRange on the same instance.
     */
    fun checkViewVisibility(view: View): Boolean {
        val v3Var = item2 as b3_2
        val m2Var = item1 as r1_2
        val startAfterPadding = m2Var.d()
        val endAfterPadding: Int = m2Var.c()

        val decoratedStart = m2Var.b(view)
        val decoratedEnd = m2Var.a(view)

        v3Var.b = startAfterPadding
        v3Var.c = endAfterPadding
        v3Var.d = decoratedStart
        v3Var.e = decoratedEnd
        v3Var.a = 24579

        return v3Var.a()
    }

    @Throws(IOException::class)
    fun lockFile() {
        val str = this.item1 as String

        // The method does nothing once item2 holds a channel, so repeated calls do not reopen the
        // file.
        if (this.item2 == null) {
            try {
                val file = File(str)
                val parentFile = file.parentFile

                parentFile?.mkdirs()

                // Opening a FileOutputStream truncates an existing file, and FileChannel.lock
                // blocks until this process gets the lock.
                val channel: FileChannel? = FileOutputStream(file).channel
                this.item2 = channel
                channel?.lock()
            } catch (th: Throwable) {
                // On any failure the channel is closed and item2 cleared, so a later call tries
                // again. The path is then reported in an IllegalStateException.
                val channel: AbstractInterruptibleChannel? = this.item2 as FileChannel?

                channel?.close()

                this.item2 = null
                throw IllegalStateException(
                    com.google.android.gms.internal.ads.c_2.k(
                        "Unable to lock file: '",
                        str,
                        "'."
                    ), th
                )
            }
        }
    }

    /**
     * Runs the given SQL as-is. The result set must include the _id, data, timestamp and logtype
     * columns.
     */
    fun queryLogs(query: String): LinkedBlockingQueue<LogEntry> {
        val queue = this.item2 as LinkedBlockingQueue<LogEntry>
        // The same queue is cleared and returned on every call, so a caller holding an earlier
        // result sees it emptied.
        queue.clear()
        val cursor: Cursor = (this.item1 as AnalyticsDatabaseHelper).readableDatabase.rawQuery(query, null)
        while (cursor.moveToNext()) {
            val entry = LogEntry()
            entry.id = cursor.getString(cursor.getColumnIndex("_id"))
            entry.data = cursor.getString(cursor.getColumnIndex("data"))
            entry.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"))
            // A logtype of "dvc" maps to DEVICE, and any other value maps to UIX.
            entry.logType = if (cursor.getString(cursor.getColumnIndex("logtype")).equals("dvc")) LogType.DEVICE else LogType.UIX
            queue.add(entry)
        }
        cursor.close()
        return queue
    }

    fun updateValue(value: Any?) {
        val flow = this.item1 as kotlinx.coroutines.flow.m_2

        // The counter makes consecutive pairs differ even when the value repeats: from (5, x), an
        // update with x gives (6, x).
        val pair = Pair(
            ((flow.value as Pair<*, *>).first as Number).toInt() + 1,
            value
        )
        flow.m(null, pair)
    }

    fun evaluateOperation(scope: com.google.firebase.messaging.r_2, operation: o_2): o_2 {
        val initInfo = this.item1 as HashMap<String, Any?>

        w2_2.q(scope)

        // Only p_2 operations are dispatched; anything else comes back unchanged.
        if (operation is p_2) {
            val args = operation.b
            val name: String = operation.a

            // Names are the decimal keys stored by registerOperations. A name that is absent goes
            // to the fallback t_2 in item2.
            return (if (initInfo.containsKey(name)) initInfo[name] as t_2 else this.item2 as t_2)
                .a(name, scope, args)
        }
        return operation
    }

    /**
     * Reads the string for key from a content provider, keeping results in a process-wide cache in
     * j2_2's static fields under the class lock. A generation object keeps late queries from
     * writing into a cache that was reset meanwhile.
     */
    fun getGservicesString(): Any? {
        val pVar: o2_2 = this.item1 as o2_2
        val key = this.item2 as String

        val contentResolver: ContentResolver = (pVar.a as Context).contentResolver
        val uri: Uri = j2_2.a
        var fallback: String? = null
        var generation: Any? = null
        synchronized(j2_2::class.java) {
            val cache = j2_2.e
            fallback = null
            // The first call creates the cache and registers an observer on the URI, including its
            // descendants.
            if (cache == null) {
                j2_2.d.set(false)
                j2_2.e = HashMap<String, String?>()
                j2_2.j = Any()

                contentResolver.registerContentObserver(j2_2.a, true, i2_2(null, 0))
            } else if (j2_2.d.getAndSet(false)) {
                j2_2.e.clear()
                j2_2.f.clear()
                j2_2.g.clear()
                j2_2.h.clear()
                j2_2.i.clear()

                j2_2.j = Any()
            }
            // The generation is captured under the lock, so the write after the query can tell
            // whether a reset happened in between.
            generation = j2_2.j

            // A cached entry, even a cached null, is returned without querying.
            if (j2_2.e.containsKey(key)) {
                val cached = j2_2.e.get(key) as String?
                if (cached != null) {
                    fallback = cached
                }
                return fallback
            }
            val length = j2_2.k.size
        }

        // The key goes in as the selection argument. A null cursor returns null and caches
        // nothing.
        val query: Cursor = contentResolver.query(
            j2_2.a,
            null,
            null,
            arrayOf(key),
            null
        ) ?: return null

        try {
            if (query.moveToFirst()) {
                // Column 1 of the first row holds the value.
                var string: String? = query.getString(1)
                if (string != null && string.equals(null)) {
                    string = null
                }
                synchronized(j2_2::class.java) {
                    // The value is cached only if no reset happened while the query ran.
                    if (generation === j2_2.j) {
                        (j2_2.e as HashMap<String, String?>).put(key, string)
                    }
                    return string ?: fallback
                }
            }
            // With no row, null is cached, so later calls for this key skip the query.
            synchronized(j2_2::class.java) {
                if (generation === j2_2.j) {
                    (j2_2.e as HashMap<String, String?>).put(key, null)
                }
            }
        } finally {
            // The cursor is closed in every case, including the early return inside the lock.
            query.close()
        }
        return null
    }

    /**
     * Maps every constant in the list to this same t_2. A constant listed in two t_2 instances
     * ends up mapped to whichever is registered later, because put overwrites.
     */
    fun registerOperations(operations: t_2) {
        for (operation in operations.a as ArrayList<zzbl>) {
            val name = Integer.valueOf(operation.a).toString()
            (this.item1 as HashMap<String, Any?>).put(name, operations)
        }
    }

    override fun parse(bsBytes: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ValueConsumer) {
        val o2Var = this.item1 as ParsableBytes
        // The limit is offset + length, so reading stops at the end of the given slice.
        o2Var.reset(offset + length, bsBytes)
        o2Var.setPosition(offset)

        val styles = ArrayList<CssStyle>()
        try {
            // A header that fails validation is rethrown as IllegalArgumentException.
            WebvttHeaderValidator.validate(o2Var)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }

        // Skips the rest of the header up to the first empty line.
        while (!TextUtils.isEmpty(o2Var.readLine(StandardCharsets.UTF_8))) {
        }

        val cues = ArrayList<CueInfo>()
        while (true) {
            // 0: end of input, 1: comment, 2: style block, 3: cue
            var blockStart = 0
            var blockType = -1
            // A line of exactly "STYLE" opens a style block. A line starting with "NOTE" opens a
            // comment, and any other line opens a cue.
            while (blockType == -1) {
                blockStart = o2Var.position
                val line: String? = o2Var.readLine(StandardCharsets.UTF_8)
                blockType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // Rewinds to the block's first line, so each block handler reads it again itself.
            o2Var.setPosition(blockStart)

            if (blockType == 0) {
                // All cues are emitted together at end of input; styles were already applied while
                // each cue was parsed.
                SubtitleEmitter.emitCues(CueListSubtitle(cues), options, output)
                return
            }

            if (blockType == 1) {
                // A comment is skipped up to the next empty line.
                while (!TextUtils.isEmpty(o2Var.readLine(StandardCharsets.UTF_8))) {
                }
                continue
            }

            if (blockType == 2) {
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the "STYLE" line. The style text then runs to the next empty line.
                o2Var.readLine(StandardCharsets.UTF_8)
                val cssParser = this.item2 as CssStyleParser
                val cssBuffer: ParsableBytes = cssParser.buffer
                val sb: StringBuilder = cssParser.builder
                sb.setLength(0)
                val styleStart: Int = o2Var.position
                while (!TextUtils.isEmpty(o2Var.readLine(StandardCharsets.UTF_8))) {
                }

                val data = o2Var.data
                // The CSS buffer reads the same byte array over the style range, without a copy.
                cssBuffer.reset(o2Var.position, data)
                cssBuffer.setPosition(styleStart)

                val parsedStyles = ArrayList<CssStyle>()

                while (true) {
                    CssStyleParser.skipWhitespaceAndComments(cssBuffer)

                    var selector: String?
                    if (cssBuffer.bytesLeft() >= 5 && "::cue" == cssBuffer.readString(5, StandardCharsets.UTF_8)) {
                        val selectorStart = cssBuffer.position
                        val token = CssStyleParser.nextToken(cssBuffer, sb)

                        if (token != null) {
                            // A bare "::cue {" yields an empty selector and rewinds, so the brace
                            // is read again by the check further down.
                            if ("{" == token) {
                                cssBuffer.setPosition(selectorStart)
                                selector = ""
                            } else {
                                // For "::cue(#id.cls) {", the scan stops just past the first ')'
                                // and steps back one, so the selector is "#id.cls".
                                if ("(" == token) {
                                    var scan = cssBuffer.position
                                    val limit = cssBuffer.limit
                                    var closed = false
                                    while (scan < limit && !closed) {
                                        closed = cssBuffer.data[scan].toInt().toChar() == ')'
                                        scan++
                                    }
                                    scan--
                                    selector = cssBuffer.readString(scan - cssBuffer.position, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                } else {
                                    selector = null
                                }

                                // The parenthesised form is rejected unless ")" follows.
                                if (")" != CssStyleParser.nextToken(cssBuffer, sb)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }

                    if (selector == null || "{" != CssStyleParser.nextToken(cssBuffer, sb)) {
                        break
                    }

                    // Every field is reset. A value of -1 marks a property as unset, so only
                    // declarations present in this rule take effect.
                    val style = CssStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.EMPTY_SET
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.lineThrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false

                    // An empty selector leaves all targets empty, so the style applies to every
                    // cue.
                    if ("" != selector) {
                        var target: String = selector
                        // A voice part in square brackets is read by VOICE_PATTERN and then cut
                        // from the selector.
                        val voiceStart = target.indexOf('[')
                        if (voiceStart != -1) {
                            val matcher = CssStyleParser.VOICE_PATTERN.matcher(target.substring(voiceStart))
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1)
                            }
                            target = target.substring(0, voiceStart)
                        }
                        val sdkInt = AppConfig.sdkInt
                        // For "c#id.a.b", the tag is "c", the id is "id" and the classes are {a,
                        // b}.
                        val parts = target.split(".").toTypedArray()
                        val tag = parts[0]
                        val idStart = tag.indexOf('#')
                        if (idStart != -1) {
                            style.targetTag = tag.substring(0, idStart)
                            style.targetId = tag.substring(idStart + 1)
                        } else {
                            style.targetTag = tag
                        }
                        if (parts.size > 1) {
                            val end = parts.size
                            Checks.checkArgument(end <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, end)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }

                    var blockEnd = false
                    var token: String? = null
                    // Reads declarations until "}" or end of input.
                    while (!blockEnd) {
                        val propertyStart = cssBuffer.position
                        token = CssStyleParser.nextToken(cssBuffer, sb)
                        blockEnd = token == null || "}" == token

                        if (!blockEnd) {
                            cssBuffer.setPosition(propertyStart)
                            CssStyleParser.skipWhitespaceAndComments(cssBuffer)

                            val property = CssStyleParser.propertyName(cssBuffer, sb)
                            // A declaration needs a non-empty name followed by ":"; otherwise it
                            // is not applied.
                            if ("" != property && ":" == CssStyleParser.nextToken(cssBuffer, sb)) {
                                CssStyleParser.skipWhitespaceAndComments(cssBuffer)

                                // Collect the value up to the next ";" or "}"
                                val valueBuilder = StringBuilder()
                                var value: String? = null
                                while (true) {
                                    val partStart = cssBuffer.position
                                    // If the input ends before ";" or "}", the value stays null
                                    // and the declaration is dropped.
                                    val part = CssStyleParser.nextToken(cssBuffer, sb) ?: break
                                    if ("}" == part || ";" == part) {
                                        cssBuffer.setPosition(partStart)
                                        value = valueBuilder.toString()
                                        break
                                    }
                                    valueBuilder.append(part)
                                }

                                if (value != null && "" != value) {
                                    val terminatorStart = cssBuffer.position
                                    val terminator = CssStyleParser.nextToken(cssBuffer, sb)

                                    if (";" == terminator || "}" == terminator) {
                                        // A "}" is put back, so the declaration loop sees the end
                                        // of the block.
                                        if (";" != terminator) {
                                            cssBuffer.setPosition(terminatorStart)
                                        }

                                        if ("color" == property) {
                                            style.fontColor = ColorParser.parseColor(value, true)
                                            style.hasFontColor = true
                                        } else if ("background-color" == property) {
                                            style.backgroundColor = ColorParser.parseColor(value, true)
                                            style.hasBackgroundColor = true
                                        } else if ("ruby-position" == property) {
                                            // "over" gives 1 and "under" gives 2; any other value
                                            // stays unset.
                                            if ("over" == value) {
                                                style.rubyPosition = 1
                                            } else if ("under" == value) {
                                                style.rubyPosition = 2
                                            }
                                        } else if ("text-combine-upright" == property) {
                                            // True for "all" or for any value starting with
                                            // "digits".
                                            style.combineUpright = "all" == value || value.startsWith("digits")
                                        } else if ("text-decoration" == property) {
                                            if ("underline" == value) {
                                                style.underline = 1
                                            }
                                        } else if ("font-family" == property) {
                                            style.fontFamily = AppUtils.toLowerAscii(value)
                                        } else if ("font-weight" == property) {
                                            if ("bold" == value) {
                                                style.bold = 1
                                            }
                                        } else if ("font-style" == property) {
                                            if ("italic" == value) {
                                                style.italic = 1
                                            }
                                        } else if ("font-size" == property) {
                                            val matcher2 = CssStyleParser.FONT_SIZE_PATTERN.matcher(
                                                AppUtils.toLowerAscii(value)
                                            )

                                            if (!matcher2.matches()) {
                                                Checks.logWarning("WebvttCssParser", "Invalid font-size: '" + value + "'.")
                                            } else {
                                                // Group 2 picks the unit code and group 1 the
                                                // number, so "1.5em" gives unit 2 and size 1.5.
                                                when (matcher2.group(2)) {
                                                    "%" -> style.fontSizeUnit = 3
                                                    "em" -> style.fontSizeUnit = 2
                                                    "px" -> style.fontSizeUnit = 1
                                                    else -> throw IllegalStateException()
                                                }

                                                style.fontSize = matcher2.group(1).toFloat()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // A rule is kept only if its block closed with "}"; a rule cut off by end of
                    // input is dropped.
                    if ("}" == token) {
                        parsedStyles.add(style)
                    }
                }
                // Styles collect across all style blocks and are passed to every cue parsed after
                // them.
                styles.addAll(parsedStyles)
                continue
            }

            if (blockType == 3) {
                val cueHeader = CueBlockParser.CUE_HEADER
                val charset = StandardCharsets.UTF_8
                // A cue starts either with its timing line, or with an id line followed by the
                // timing line.
                val firstLine: String? = o2Var.readLine(charset)
                var cue: CueInfo?
                if (firstLine == null) {
                    cue = null
                } else {
                    val matcher = cueHeader.matcher(firstLine)
                    if (matcher.matches()) {
                        cue = CueBlockParser.parseCue(null, matcher, o2Var, styles)
                    } else {
                        cue = null
                        val secondLine: String? = o2Var.readLine(charset)
                        if (secondLine != null) {
                            val secondMatcher = cueHeader.matcher(secondLine)
                            if (secondMatcher.matches()) {
                                // The first line, trimmed, becomes the cue id.
                                cue = CueBlockParser.parseCue(firstLine.trim { it <= ' ' }, secondMatcher, o2Var, styles)
                            }
                        }
                    }
                }

                // A block matching neither form is dropped without an error.
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }
}
