/*
 * Keeps two untyped slots, primary and secondary, whose contents are chosen by a constructor and
 * the kind value. Each method then casts those slots to the types it expects. Calling a method on
 * an instance built for a different kind ends in a failed cast. The methods fall into independent
 * groups that share nothing except the two slots: an IntArray position map kept in step with an
 * item list on insert and removal, a pool of press effects, a counter-and-flag gate, consent
 * preference migration and broadcasts, Room preference queries, cached Glide request managers,
 * parsing of 4-byte section entries, and delegation to a looked-up layout node.
 */
package app.consent3

import a6.l0_2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.MediaCodec
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.fragment.app.n1_2
import androidx.preference.PreferenceScreen
import androidx.recyclerview.widget.y2_2
import androidx.room.x_2
import androidx.work.impl.WorkDatabase

import b00.e0_2

import app.gamehome.callbacks.o1

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.o2_2
import com.google.android.gms.internal.measurement.v_2
import com.google.android.material.appbar.StackViewGroup
import com.google.android.material.appbar.y_2
import com.google.android.material.appbar.z_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository

import e10.w_2

import h7.b0_2
import h7.c0_2
import h7.d0_2
import h7.f0_2

import j2.i0_2
import j2.j0_2

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import w0.c1_2

/**
 * Holds two slots whose meaning depends on [kind].
 */
class TaggedDelegate : v_2, e10.f_2<Any?, Any?>, b0_2, e10.k_2<Any?, Any?>, i0_2, k5.e_2, fe.g_2<Any?, Void?> {
    /**
     * Selects which preset slot contents the constructors pick; clear() also reads it, and treats
     * kind 2 as the IntArray position map.
     */
    @JvmField
    val kind: Int

    /**
     * First slot; its type follows kind, for example an IntArray position map, a Context, an
     * AtomicInteger counter or a database.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot; companion to primary, for example the item list for the position map, a flag, a
     * map, a serializer or a JSON string.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores caller-supplied slots without any type check, so the caller must pass the types that
     * the kind's methods later cast to.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Leaves both slots null; for the position map, ensureCapacity then creates the IntArray on
     * first use.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kinds 8, 26, 28 and 29 get fixed slot contents; any other kind falls through to two
     * synchronized weak-key maps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                val availability = com.google.android.gms.common.e_2.d
                primary = SparseIntArray()
                secondary = availability
            }
            26 -> {
                // Choreographer.getInstance() is per thread and throws on a thread without a
                // Looper, so this kind must be built on a looper thread; myLooper() captures that
                // same thread's looper.
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
            }
            28 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            29 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                // Each map is wrapped separately because notifyFailure locks on each map object
                // while copying it; weak keys let entries drop out once nothing else references
                // the key.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
        }
    }

    /**
     * Kind 14 holds the press-effect pool, kind 20 holds the application context used by j(), and
     * other kinds hold a context plus a store built from it, which saveConsent casts secondary to.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                primary = ArrayList<Any?>()
                secondary = context
            }
            20 -> {
                val aVar = o1(3)
                // The application context is stored instead of the caller's context, so a
                // shorter-lived component context is not retained.
                primary = context.applicationContext
                secondary = aVar
            }
            else -> {
                primary = context
                secondary = di.c_2(context)
            }
        }
    }

    // KIND 25
    constructor(gameItemRepository: GameItemRepository, packageManager: PackageManager?) {
        kind = 25
        primary = gameItemRepository
        secondary = packageManager
    }

    // KIND 15
    constructor(
        preferenceScreen: PreferenceScreen,
        dtoProvider: dt.j_2?,
        useCaseProvider: yn.f_2?,
        coroutineDispatcherProvider: tz.g_2?
    ) {
        kind = 15
        primary = dtoProvider
        secondary = coroutineDispatcherProvider
    }

    // KIND 13
    constructor(managerFactory: mg.d_2?) {
        kind = 13
        // getRequestManager keys this map by lifecycle, so each lifecycle gets one cached manager.
        primary = HashMap<Any?, Any?>()
        secondary = managerFactory
    }

    // KIND 0
    constructor(db: WorkDatabase) {
        kind = 0
        primary = db
        // getLongValue and insertPreference cast primary to the database and secondary to the
        // helper built here from the same database.
        secondary = b_2(db)
    }

    // KIND 10
    constructor(transition: FrameLayout) {
        kind = 10
        primary = transition
        secondary = StackViewGroup.SceneStack<Any?>()
        val context = transition.context
        val easeInterpolator = AnimationUtils.loadInterpolator(
            context,
            R.interpolator.sesl_interpolator_0_0_1_1
        )
        // Fade-in lasts 200 ms after a 100 ms delay and fade-out lasts 100 ms, so when both play
        // together the fade-in starts just as the fade-out ends.
        val fadeIn = ObjectAnimator.ofFloat(null, View.ALPHA, 0f, 1f).apply {
            interpolator = easeInterpolator
            duration = 200
            startDelay = 100
            addListener(z_2(this, 0))
        }
        val fadeOut = ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 0f).apply {
            interpolator = easeInterpolator
            duration = 100
            addListener(y_2(0, this, this@TaggedDelegate))
        }
        AnimatorSet().playTogether(fadeOut, fadeIn)
    }

    // KIND 19
    constructor(source: Function0<Any?>?) {
        kind = 19
        // tryBlock and unblock use primary as the count of active blocks and secondary as a flag
        // that, once set, makes tryBlock refuse.
        primary = AtomicInteger(0)
        secondary = AtomicBoolean(false)
    }

    // KIND 22
    constructor(cryptoInfo: MediaCodec.CryptoInfo?) {
        kind = 22
        primary = cryptoInfo
        secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    // KIND 27
    constructor(authStorageSync: qg.f_2?, prefixEntries: Executor?, pendingTransactions: String?) {
        kind = 27
        secondary = authStorageSync
        primary = prefixEntries
    }

    // KIND 16
    constructor(extractor: d0_2?) {
        kind = 16
        // c() reuses this 4-byte buffer for every entry, and updates the map g and the counter m
        // on the secondary object.
        secondary = extractor
        primary = l0_2(ByteArray(4), 4)
    }

    // KIND 1
    constructor(advertisingIdProvider: a6.m_2?) {
        kind = 1
        primary = advertisingIdProvider
        // createExtractor sets this flag after a ClassNotFoundException, so a failed class lookup
        // is not retried.
        secondary = AtomicBoolean(false)
    }

    // --- Kind-specific methods ---

    fun shiftForInsertion(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            // ensureCapacity(end) may replace primary with a larger array, so the array is read
            // again after this call rather than reusing data.
            ensureCapacity(end)
            val grown = primary as IntArray
            System.arraycopy(grown, position, grown, end, grown.size - position - count)
            Arrays.fill(primary as IntArray, position, end, -1)
            val items = secondary as ArrayList<*>?
            if (items != null) {
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<*>)[index] as y2_2
                    val itemPosition = item.a
                    if (itemPosition >= position) {
                        item.a = itemPosition + count
                    }
                }
            }
        }
    }

    /**
     * Closes a gap of count slots at position: later values move left and the freed tail is set to
     * -1. Example: [5,6,7,8,…] with position 1 and count 2 becomes [5,8,…]. Items inside
     * [position, end) are removed, and items at or after end move down by count.
     */
    @Suppress("UNCHECKED_CAST")
    fun shiftForRemoval(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            // Growing the array to a size greater than end keeps the copy length size - end at
            // least 1.
            ensureCapacity(end)
            val grown = primary as IntArray
            System.arraycopy(grown, end, grown, position, grown.size - position - count)
            val filled = primary as IntArray
            Arrays.fill(filled, filled.size - count, filled.size, -1)
            val items = secondary as ArrayList<*>?
            if (items != null) {
                // Walking backwards lets removeAt(index) run without shifting the elements that
                // are still to be visited.
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<*>)[index] as y2_2
                    val itemPosition = item.a
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (secondary as ArrayList<Any?>).removeAt(index)
                        } else {
                            item.a = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires a "name" string and drops the event without one; a missing params bundle is
     * replaced by an empty one.
     */
    fun onAnalyticsEvent(id: Int, extras: Bundle) {
        val locale = Locale.US
        val message = "Analytics listener received message. ID: $id, Extras: $extras"
        // Level 2 is Log.VERBOSE, so the message is only written when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            // Params whose "_o" value is "clx" go to primary and all others go to secondary; a
            // null receiver silently drops the event.
            val receiver: og.b_2? = if ("clx" == params.getString("_o")) {
                primary as hi.a_2?
            } else {
                secondary as l9.i?
            }
            receiver?.r(params, name)
        }
    }

    /**
     * Finds an effect for the view in three steps: one already bound to it, then an idle effect
     * (not pressed and not animating) rebound to it, then a new effect appended to the pool. This
     * keeps the pool from growing with every press.
     */
    @Suppress("UNCHECKED_CAST")
    fun press(view: View) {
        if (view.isClickable) {
            val effects = primary as ArrayList<g.c_2>
            var effect: g.c_2? = null
            // Reuse the effect already bound to this view
            for (candidate in effects) {
                if (candidate.a === view) {
                    effect = candidate
                    break
                }
            }
            // Otherwise take over an idle effect
            if (effect == null) {
                for (candidate in effects) {
                    if (!candidate.d && !candidate.c.isRunning) {
                        candidate.a = view
                        effect = candidate
                        break
                    }
                }
            }
            if (effect == null) {
                effect = g.c_2(secondary as Context, view)
                effects.add(effect)
            }
            if (effect.a is ViewGroup) {
                effect.b = true
            } else {
                effect.b = false
            }
            val animator: ValueAnimator = effect.c
            // An effect that is already pressed returns here, so repeated presses do not restart
            // its animation.
            if (effect.d) {
                return
            }
            effect.d = true
            if (animator.isRunning) {
                animator.cancel()
            }
            val animatedValue = animator.animatedValue as Float
            // A value of 0 is treated as 1.0, so a fresh animation runs from 1.0 to 0.99 over 100
            // ms; otherwise the animation continues from wherever the cancelled one stopped, for
            // example 0.995.
            animator.setFloatValues(if (animatedValue == 0.0f) 1.0f else animatedValue, 0.99f)
            animator.duration = 100L
            animator.interpolator = g.c_2.f
            animator.start()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateEffects() {
        (primary as ArrayList<g.c_2>).forEach(g.b_2())
    }

    /**
     * Pairs with tryBlock on the same lock; more unblock calls than successful tryBlock calls
     * throw, and the counter stays at its negative value.
     */
    fun unblock() {
        synchronized(this) {
            (primary as AtomicInteger).decrementAndGet()
            if ((primary as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun notifyFailure(all: Boolean, status: Status) {
        // Both maps are copied under their own locks, so the loops below iterate snapshots and are
        // not affected by concurrent writes.
        val pendingResults = synchronized(primary as Map<*, *>) {
            HashMap(primary as Map<Any?, Any?>)
        }
        val pendingTasks = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as Map<Any?, Any?>)
        }
        for ((key, value) in pendingResults) {
            if (all || value as Boolean) {
                key!!.javaClass
                throw ClassCastException()
            }
        }
        // A task is failed with ApiException(status) when all is true, or when its Boolean value
        // is true; when all is true the value is never cast.
        for ((key, value) in pendingTasks) {
            if (!all && !(value as Boolean)) {
                continue
            }
            (key as fe.i<*>).c(ApiException(status))
        }
    }

    override fun a(adjuster: i5.t_2?, output: a6.s_2?, generator: f0_2?) {}

    /**
     * Passes the node for the secondary key to d with false only when one is found; f is called
     * with the key either way, and its result is returned.
     */
    override fun apply(): j0_2 {
        val aVar = primary as androidx.compose.ui.layout.d_2
        val node = findCurrentNode()
        if (node != null) {
            aVar.d(node, false)
        }
        return aVar.f(secondary)
    }

    /**
     * Returns true when there is no node or the node has no state; otherwise returns the state's
     * c().
     */
    override fun b(): Boolean {
        val node = findCurrentNode()
        if (node != null) {
            val state: c1_2? = node.f
            if (state != null) {
                return state.c()
            }
        }
        return true
    }

    // Reads the section and registers a reader for every PID it lists
    override fun c(data: i5.o_2) {
        val format = secondary as d0_2
        val fragment = format.g
        if (data.t() == 0 && (data.t() and 0x80) != 0) {
            data.G(6)
            // The loop runs a() / 4 times and reads 4 bytes per pass, so a remainder is ignored;
            // for example, 10 gives 2 passes.
            val bytesLeft = data.a() / 4
            for (i in 0 until bytesLeft) {
                data.e(0, (primary as l0_2).b, 4)
                (primary as l0_2).q(0)
                val tagId = (primary as l0_2).i(16)
                (primary as l0_2).t(3)
                // Entries whose leading 16-bit value is 0 are skipped and never registered.
                if (tagId == 0) {
                    (primary as l0_2).t(13)
                } else {
                    val pid = (primary as l0_2).i(13)
                    // A pid that already has a reader is left alone, so duplicate entries do not
                    // replace its reader or increase m twice.
                    if (fragment[pid] == null) {
                        fragment.put(pid, c0_2(androidx.recyclerview.widget.k_2(format, pid)))
                        format.m += 1
                    }
                }
            }
            // Key 0 is removed from the map after the loop, whatever the loop added.
            fragment.remove(0)
        }
    }

    /**
     * Calls the static c for the secondary key only when a node with a non-null state exists.
     */
    override fun cancel() {
        val h_4 = findCurrentNode()
        if ((if (h_4 != null) h_4.f else null) != null) {
            androidx.compose.ui.layout.d_2.c(primary as androidx.compose.ui.layout.d_2, secondary)
        }
    }

    /**
     * With no executor the call is returned unchanged; otherwise it is wrapped together with the
     * executor.
     */
    override fun d(call: w_2<Any?>): Any? {
        val executor = secondary as Executor?
        if (executor == null) {
            return call
        }
        return e10.l_2(executor, call)
    }

    /**
     * Returns true without dispatching when there is no node, no state, or state.c() is true.
     * Otherwise state.e runs between h and k, and k runs in finally with the previous value and
     * observer, so the restore happens even if state.e throws.
     */
    override fun e(event: com.google.firebase.messaging.f_2): Boolean {
        val node = findCurrentNode()
        var observer: Function1<Any?, Any?>? = null
        val state: c1_2? = if (node != null) node.f else null
        if (state != null && !state.c()) {
            val snapshot = k1.q_2.e()
            if (snapshot != null) {
                observer = snapshot.e()
            }
            val previous = k1.q_2.h(snapshot)
            try {
                return state.e(event)
            } finally {
                k1.q_2.k(snapshot, previous, observer)
            }
        }
        return true
    }

    /**
     * Writes 1 only when status is 1 and the stored value is below 1; a missing key reads as -1.
     * Example: missing and status 1 writes 1; stored 1 writes nothing. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    fun markBannerShown(status: Int) {
        val context = primary as Context
        if (context.getSharedPreferences(
                StringBuilder("com.lansano.otpublishers.headless.preference")
                    .append("OTT_DEFAULT_USER").toString(), 0
            ).getInt("OneTrustBannerShownToUser", -1) < 1 && status == 1
        ) {
            context.getSharedPreferences(
                StringBuilder("com.lansano.otpublishers.headless.preference")
                    .append("OTT_DEFAULT_USER").toString(), 0
            ).edit().putInt("OneTrustBannerShownToUser", 1).apply()
        }
    }

    /**
     * Null input does nothing. Missing fields read as empty strings through optString. Any
     * exception, including malformed JSON, is logged and not rethrown.
     */
    fun migrateConsentLocation(json: String?) {
        if (json != null) {
            try {
                val location = JSONObject(json)
                val store = ia.b_2(primary as Context)
                // The same country and state are written under both index 1 and index 3 of the
                // store.
                store.l(1, location.optString("country"), location.optString("state"))
                store.l(3, location.optString("country"), location.optString("state"))
                OTLogger.e(
                    2, "OTSDKMigration",
                    "Saving Consent given location from Web SDK, country : " + location.optString("country") +
                        "state : " + location.optString("state")
                )
            } catch (e: Exception) {
                OTLogger.e(3, "OTSDKMigration", "Error while migrating consent given location, err : " + e.message)
            }
        }
    }

    /**
     * setPackage limits the broadcast to receivers in this app's own package; the value travels in
     * the "OTT_EVENT_STATUS" extra.
     */
    fun sendConsentBroadcast(action: String?, value: Int) {
        OTLogger.e(4, "OTConsentChanges", "Sending $action broadcast, value = $value")
        val intent = Intent(action)
        intent.putExtra("OTT_EVENT_STATUS", value)
        val context = primary as Context
        intent.setPackage(context.applicationContext.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * Deserializes the body into the class held in primary, using the serializer in secondary. The
     * reader is cached on the body, so a second read reuses it. Its charset comes from the content
     * type and falls back to the default.
     */
    override fun i(value: Any?): Any? {
        val body = value as e0_2
        val type = primary as Class<*>
        val result = try {
            val serializer = secondary as org.simpleframework.xml.core.m_2
            var reader = body.a_4
            if (reader == null) {
                val source = body.h()
                val contentType = body.d()
                var charset: Charset? = null
                if (contentType != null) {
                    charset = contentType.a(dz.a_2.a)
                }
                if (charset == null) {
                    charset = dz.a_2.a
                }
                reader = b00.c0_2(source, charset)
                body.a_4 = reader
            }
            val deserialized = serializer.l(type, reader)
            if (deserialized == null) {
                val message = "Could not deserialize body as $type"
                // A null result becomes an IllegalStateException rather than being returned.
                throw IllegalStateException(message)
            }
            deserialized
        } catch (e: RuntimeException) {
            throw e
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
            throw RuntimeException(e)
        } finally {
            body.close()
        }
        return result
    }

    override fun j(): k5.f_2 {
        return k5.h_2(primary as Context, (secondary as o1).j())
    }

    /**
     * Calls t on primary and returns that same object rather than a new one, so repeated calls all
     * act on one builder.
     */
    override fun k(entry: com.google.android.gms.internal.measurement.o_2): com.google.firebase.messaging.r_2 {
        val builder = primary as com.google.firebase.messaging.r_2
        builder.t(secondary as String?, entry)
        return builder
    }

    override fun m(): Type {
        return primary as Type
    }

    /**
     * A null settings object logs a warning and returns f_2.T(null). Otherwise the result combines
     * two tasks built from the controller, the second run on the Executor held in primary.
     */
    override fun n(o: Any?): fe.p_2<Void?> {
        val settings = o as xg.a_2?
        val controller = (secondary as qg.f_2).e
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return f_2.T(null)
        }
        return f_2.B0(
            Arrays.asList<fe.h_2>(
                com.google.firebase.crashlytics.internal.common.a_2.b(controller),
                controller.k.V(null, primary as Executor)
            )
        )
    }

    /**
     * For each key, sends the group broadcast and then, when zi.a_2.i(secondary) is false, the
     * broadcasts for that group's listed SDK ids. A JSONException, for example a non-integer value
     * from getInt, stops the loop; broadcasts already sent stay sent.
     */
    fun broadcastConsentChanges(changes: JSONObject) {
        try {
            val keys = changes.keys()
            while (keys.hasNext()) {
                val groupId = keys.next()
                val value = changes.getInt(groupId)
                sendConsentBroadcast(groupId, value)
                if (!zi.a_2.i(secondary as String?)) {
                    broadcastSdkConsent(groupId, value)
                    continue
                }
                OTLogger.e(5, "OTConsentChanges", "Failed to broadcast SDK consent changes, No SDK ids found")
            }
        } catch (e: JSONException) {
            OTLogger.f(
                "OTConsentChanges",
                "error in broadcasting status. err = " + e.message + " changedConsents = " + changes.toString()
            )
        }
    }

    /**
     * Takes one of two paths depending on o2_2(context, 6).t(profile). When that check is false,
     * it writes the purpose and feature strings, handles the vendor list, and stores per-digit
     * consents. When it is true, it writes consent for each group of the profile and copies the
     * default vendor list into the active one. getJSONArray throws JSONException when "Groups" is
     * missing.
     */
    @Throws(JSONException::class)
    fun saveConsent(
        consent: JSONObject,
        specialFeatures: String?,
        iabPurposes: String?,
        consentData: String?,
        vendorData: String?,
        vendorExtra: String?,
        consentField: JSONObject
    ) {
        val store = secondary as di.c_2
        val profile = store.v()
        val preferenceStore = store.a as ab.b_2
        val context = primary as Context
        val writer = t9.i(context)
        val isProfileConsent = o2_2(context, 6).t(profile)
        if (!isProfileConsent) {
            writer.b(iabPurposes, consentData, specialFeatures)
            val preferences = preferenceStore.a as SharedPreferences
            var activeVendors: JSONObject? = null
            val vendorList = preferences.getString("OT_IAB_ACTIVE_VENDORLIST", null)
            // The active vendor list is parsed only when present; when zi.a_2.i rejects it,
            // activeVendors stays null and the template-type branch below is used.
            if (!zi.a_2.i(vendorList)) {
                activeVendors = JSONObject(vendorList)
            }
            if (consentField.has("value")) {
                if (activeVendors != null) {
                    writer.a(vendorData, vendorExtra)
                } else {
                    val templateType = (preferenceStore.a as SharedPreferences).getString("OT_TEMPLATE_TYPE", "")
                    // A null template type is treated as empty, so it never matches the "IAB"
                    // prefix.
                    if ((if (templateType != null) templateType else "").startsWith("IAB")) {
                        store.n(6)
                    }
                }
            }
            // Special features go under "ISFV2_" keys and purposes under "IABV2_" keys, both into
            // the same consent object.
            putConsentDigits(specialFeatures, consent, false)
            putConsentDigits(iabPurposes, consent, true)
            return
        }
        JSONArray()
        val groupWriter = jj.b_2(context, 2)
        JSONObject()
        JSONObject()
        val preferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
        )
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
        val defaultPreferences = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
        )
        val groups = profile.getJSONArray("Groups")
        // Each group index is passed to p with the shared consent object, which is then saved
        // under "OTT_CONSENT_STATUS".
        if (preferences.getString("OTT_LAST_GIVEN_CONSENT", "0") != null && groups.length() > 0) {
            for (groupIndex in 0 until groups.length()) {
                groupWriter.p(groups, consent, groupIndex)
            }
            a4.f_2.x(consent, defaultPreferences.edit(), "OTT_CONSENT_STATUS")
            val defaultVendors = defaultPreferences.getString("OT_IAB_DEFAULT_AVL", "")
            // The default vendor list overwrites the active one only when zi.a_2.i returns false
            // for it.
            if (!zi.a_2.i(defaultVendors)) {
                defaultPreferences.edit().putString("OT_IAB_ACTIVE_VENDORLIST", defaultVendors).apply()
            }
        }
    }

    /**
     * Treats secondary as a JSON object that maps a group id to an array of ids; each id is
     * broadcast with the group's value. Any failure, including a null or malformed secondary, is
     * logged and not thrown.
     */
    fun broadcastSdkConsent(groupId: String?, value: Int) {
        try {
            val sdkMap = JSONObject(secondary as String?)
            if (sdkMap.has(groupId)) {
                val sdkIds = JSONArray(sdkMap.get(groupId).toString())
                OTLogger.e(3, "OTConsentChanges", "SDKs belong to $groupId : $sdkIds")
                for (index in 0 until sdkIds.length()) {
                    sendConsentBroadcast(sdkIds.getString(index), value)
                }
            }
        } catch (e: Exception) {
            a4.f_2.s(e, StringBuilder("error in broadcasting SDK status. err = "), "OTConsentChanges")
        }
    }

    /**
     * Parses the "value" field as a UTC timestamp in the "yyyy-MM-dd'T'HH:mm:ss" format and stores
     * it as epoch milliseconds in "OTT_LAST_GIVEN_CONSENT". A parse failure yields -1, and then
     * nothing is stored.
     */
    @Throws(JSONException::class)
    fun migrateConsentTime(field: JSONObject) {
        if (field.has("value")) {
            val value = field.getString("value")
            if (!zi.a_2.i(value)) {
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                format.timeZone = TimeZone.getTimeZone("UTC")
                val time: Long
                if (value != null) {
                    time = try {
                        val date = format.parse(value)
                        if (date != null) date.time else -1L
                    } catch (e: ParseException) {
                        OTLogger.f("OTSDKMigration", "Error while migrating consent given time, err : " + e.message)
                        -1L
                    }
                } else {
                    time = -1L
                }
                if (time != -1L) {
                    val context = primary as Context
                    JSONObject()
                    JSONObject()
                    val preferences = context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0
                    )
                    context.getSharedPreferences(
                        "com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0
                    )
                    val timeString = time.toString()
                    preferences.edit().putString("OTT_LAST_GIVEN_CONSENT", timeString).apply()
                }
                // This log line is written whenever the value passes the check above, even if
                // parsing failed and nothing was stored.
                OTLogger.e(2, "OTSDKMigration", "Saving Consent given time from WebSDK")
            }
        }
    }

    /**
     * Increments the counter and returns true unless the flag in secondary is set; it shares the
     * lock on this with unblock, so the check and the increment happen together.
     */
    fun tryBlock(): Boolean {
        synchronized(this) {
            if (!(secondary as AtomicBoolean).get()) {
                (primary as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Kind 2 keeps its array allocated and only resets its entries to -1; every other kind nulls
     * both slots, after which methods that cast to non-null types fail.
     */
    fun clear() {
        when (kind) {
            2 -> {
                val data = primary as IntArray?
                if (data != null) {
                    Arrays.fill(data, -1)
                }
                secondary = null
            }
            else -> {
                primary = null
                secondary = null
            }
        }
    }

    /**
     * A null array is created with size max(position, 10) + 1, so position 3 gives 11 and position
     * 25 gives 26. Otherwise the length doubles until it exceeds position; for example, size 11
     * and position 30 grow through 22 to 44. Old values are copied and the new tail is filled with
     * -1.
     */
    fun ensureCapacity(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            primary = created
            Arrays.fill(created, -1)
            return
        }
        if (position >= data.size) {
            var length = data.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            primary = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            val current = primary as IntArray
            Arrays.fill(current, data.size, current.size, -1)
        }
    }

    /**
     * The constructor lookup happens under the flag's lock. A ClassNotFoundException sets the
     * flag, so this call and all later calls return null; any other lookup failure becomes a
     * RuntimeException. Instantiation errors become an IllegalStateException.
     */
    fun createExtractor(vararg args: Any?): a6.q_2? {
        val failed = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(failed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as a6.m_2).h()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as a6.q_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Returns null when no row matches or the column is SQL NULL; the cursor is closed and
     * query.b() is called in finally, even if reading throws.
     */
    fun getLongValue(key: String?): Long? {
        val queryPool = x_2.i
        val query = androidx.room.t_2.a(1, "SELECT long_value FROM Preference where `key`=?")
        query.g(1, key)
        val database = primary as androidx.room.r_2
        database.b()
        val cursor: Cursor = androidx.room.util.a_2.e(database, query, false)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.b()
        }
    }

    /**
     * Resolves in two steps, from the secondary key to a node through j, then from that node
     * through f; a miss in the first step returns null.
     */
    fun findCurrentNode(): j2.l_2? {
        val aVar = primary as androidx.compose.ui.layout.d_2
        val node = aVar.j.g(secondary) as androidx.compose.ui.node.g_2?
        if (node != null) {
            return aVar.f.g(node) as j2.l_2?
        }
        return null
    }

    /**
     * Returns the manager cached for this lifecycle when there is one; cached managers are
     * returned without calling l() again. A new manager is cached, registers a listener on its
     * lifecycle wrapper with this instance and the lifecycle, and calls l() only when
     * startImmediately is true.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRequestManager(
        context: Context,
        glide: com.bumptech.glide.b_2,
        lifecycle: y4.n,
        fragmentManager: n1_2?,
        startImmediately: Boolean
    ): com.bumptech.glide.l_2 {
        mb.n.a()
        mb.n.a()
        val managers = primary as HashMap<Any?, com.bumptech.glide.l_2?>
        val existing = managers[lifecycle]
        if (existing == null) {
            val lifecycleWrapper = fb.e_2(lifecycle)
            val factory = secondary as mg.d_2
            val treeNode = gh.d_2()
            val manager = com.bumptech.glide.l_2(glide, lifecycleWrapper, treeNode, context)
            managers[lifecycle] = manager
            lifecycleWrapper.j(fb.g_2(this, lifecycle))
            if (startImmediately) {
                manager.l()
            }
            return manager
        }
        return existing
    }

    /**
     * database.v() runs only if g returns without throwing, while h() runs in finally on both
     * paths.
     */
    fun insertPreference(preference: d_2?) {
        val database = primary as androidx.room.r_2
        database.b()
        database.c()
        try {
            (secondary as b_2).g(preference)
            database.v()
        } finally {
            database.h()
        }
    }

    companion object {
        /**
         * Writes one int per character, using 1-based keys with the "IABV2_" or "ISFV2_" prefix.
         * Example: "101" with iab true puts IABV2_1=1, IABV2_2=0, IABV2_3=1. A null or empty
         * string adds nothing, and a non-digit character throws NumberFormatException.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun putConsentDigits(consents: String?, json: JSONObject, iab: Boolean) {
            if (consents != null) {
                var index = 0
                while (index < consents.length) {
                    val next = index + 1
                    json.put((if (iab) "IABV2_" else "ISFV2_") + next, Integer.parseInt(consents.substring(index, next)))
                    index = next
                }
            }
        }
    }
}
