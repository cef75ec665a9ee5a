/*
 * Packs many unrelated callbacks into one class: a constructor fixes an integer kind and a
 * payload, and each method casts payload to the type it needs. A method called on an instance
 * built for a different payload type fails at that cast. onResponse and onFailure branch on kind.
 * Kind 4 stores a vendor list response in shared preferences, kind 13 completes a ResponseFuture,
 * and any other kind resumes payload as an i with a Result. The remaining methods each expect one
 * payload type: a map of initializers, an array of spring specs, a Lottie cache handler, a lazy
 * transport provider, a view holder, a tagged logger or a Service.
 */
package app.task

import a4.StringUtils
import app.analytics.PreferenceStore
import android.app.Service
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import viewmodel.factory.InitializerFactory
import lifecycle.extras.TypedInitializer
import bj.GoogleVendorHelper
import bj.StreamFetcher
import app.gamehome.callbacks.FloatSpec
import app.gamehome.callbacks.FloatSpecs
import app.gamehome.callbacks.SpringFloatSpec
import app.gamehome.callbacks.ValueVector
import cc.EventEncoding
import cc.EventTransportFactory
import cc.TransportEvent
import cn.EachPlayLogHolder
import com.airbnb.lottie.network.FileExtension
import com.google.android.datatransport.Priority
import com.google.android.gms.ads.internal.util.s0_2
import com.google.android.gms.ads.nonagon.signalgeneration.q_2
import com.google.android.gms.cloudmessaging.k_2
import com.google.android.gms.internal.ads.zzdks
import com.google.android.gms.internal.ads.zzhas
import com.google.android.gms.internal.measurement.o0_2
import com.google.android.gms.measurement.internal.g0_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import app.logging.LogWriter
import app.logging.TaggedLogger
import dg.TransportCallbacks
import app.consent.ListenerRegistry
import e10.ApiCall
import e10.ApiCallback
import e10.ApiResponse
import e10.ResponseFuture
import e4.AccessibilityNodeProviderWrapper
import e4.AccessibilityNodeWrapper
import fc.EventTransportFactoryImpl
import gi.SessionEvent
import gz.i
import i5.Concat
import analytics.register.ListenerAdapter
import callback.LazyProvider
import `in`.ValueInitializers
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.b_2
import la.LottieLog
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import app.support2.ActivityScreenShotListBinding
import app.consent3.TaggedDelegate
import com.samsung.android.game.gamehome.databinding.ProfileEachPlayLogItemBinding
import z9.CompositionLoader
import z9.CompositionResult
import zi.StringChecks

/**
 * Which of the implemented interfaces behave meaningfully depends on the kind and payload the
 * instance was built with.
 */
class GenericTaskHandler : ApiCallback<Any?>, FloatSpecs, zzhas<Any?>, ActivityScreenShotListBinding {

    /**
     * Selects the branch in onFailure and onResponse, and chooses the payload in the kind-only
     * constructor. Other constructors fix it at 0, 5 or 23.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this to the type it expects, for example a ResponseFuture for kind 13
     * network callbacks or a TaggedHandler for loadLottieComposition.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Sets only kind and leaves payload null until the public field is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Fixes kind 23 and keeps the delegate as payload. It also registers a ListenerAdapter
     * wrapping this instance on registry.target, which must be an o0_2.
     */
    constructor(registry: ListenerRegistry, delegate: TaggedDelegate) {
        kind = 23
        payload = delegate
        val listener = ListenerAdapter(this, 1)
        (registry.target as o0_2).a(listener)
    }

    /**
     * The cache becomes the payload that loadLottieComposition casts to TaggedHandler.
     */
    constructor(cache: TaggedHandler, fetcher: StreamFetcher) {
        kind = 0
        payload = cache
    }

    /**
     * The payload depends on kind. Kind 15 wraps this in an AccessibilityNodeProviderWrapper, and
     * 27 gives an asynchronous Handler on the main looper. Kind 29 gives a lazy over
     * ValueInitializers(28), and any other kind an empty LinkedHashMap for addInitializer and
     * buildInitializers.
     */
    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            15 -> AccessibilityNodeProviderWrapper(this)
            27 -> Handler.createAsync(Looper.getMainLooper())
            29 -> lazy(ValueInitializers(28))
            else -> LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Builds one SpringFloatSpec per vector component, all sharing the same damping ratio and
     * stiffness. For example, a vector of size 3 yields specs at indices 0 to 2.
     */
    constructor(dampingRatio: Float, stiffness: Float, vector: ValueVector) {
        kind = 5
        val size = vector.size()
        payload = Array(size) { index -> SpringFloatSpec(dampingRatio, stiffness, vector.get(index)) }
    }

    fun onMessage(id: Int, info: AccessibilityNodeWrapper?, key: String?, bundle: Bundle?) {

    }

    fun buildSecondary(id: Int): AccessibilityNodeWrapper? = null

    /**
     * Valid only on kind 5 instances, and index must be below the vector size used at construction
     * or the array access throws.
     */
    override fun get(index: Int): FloatSpec = (payload as Array<SpringFloatSpec>)[index]

    fun onTransact(p0: Int, p1: Int, p2: Bundle?): Boolean = false

    /**
     * Kind 4 only logs the message. Kind 13 fails the future with e, and every other kind resumes
     * payload with a failure Result carrying e.
     */
    override fun onFailure(call: ApiCall<Any?>, e: Throwable) {

        when (kind) {
            4 -> OTLogger.f("GoogleVendorHelper", "Google Vendor list Api Failed :  " + e.message)
            13 -> {
                (payload as ResponseFuture<Any?>).completeExceptionally(e)
            }
            else -> (payload as i<Any?>).resumeWith(Result.failure(e))
        }
    }

    fun buildNothing(id: Int): AccessibilityNodeWrapper? = null

    /**
     * Kinds other than 4 hand the body on only when the raw response is successful. Otherwise they
     * wrap the whole response in an HttpException.
     */
    override fun onResponse(call: ApiCall<Any?>, response: ApiResponse<Any?>) {

        when (kind) {
            4 -> {
                val body = response.body
                OTLogger.e(4, "GoogleVendorHelper", "Google Vendor list Api Success : " + (body as String?))

                val helper = payload as GoogleVendorHelper
                val raw = response.raw
                val received = raw.receivedAtMillis
                val sent = raw.sentAtMillis

                OTLogger.e(
                    2,
                    "GoogleVendorHelper",
                    Concat.builder("Google vendor api response time : ", received, ",").append(sent).toString()
                )
                // For example, sent at 1000 and received at 3250 give 2250 ms, which is logged as
                // 2.250 s: 2 whole seconds plus the 250 ms remainder padded to three digits.
                val elapsed = received - sent
                val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed)
                val millis = elapsed % 1000L
                OTLogger.e(
                    3,
                    "OneTrust",
                    String.format("%s %d.%03d s", "Time taken for Google Vendor data fetch: ", seconds, millis)
                )
                // The helper held as payload supplies the context that opens the preference file
                // below.
                val requestContext: Context = helper.context
                val o = body as String?

                // Parse the response and save it in prefs
                OTLogger.e(3, "GoogleVendorHelper", "Parsing Google vendor list.")
                // A null or empty body skips all storage, so previously saved vendor data stays as
                // it was.
                if (!StringChecks.isNullOrEmpty(o)) {
                    val store = PreferenceStore(requestContext, "OTT_DEFAULT_USER")
                    val prefs = store.prefs as SharedPreferences
                    // Retrieve saved object
                    val oldGoogleActiveVendorData = prefs.getString(
                        "OT_GOOGLE_ACTIVE_VENDOR_LIST",
                        null
                    )
                    // Defaults to an empty object, so a missing or unparseable saved list still
                    // gives updateVendors a value.
                    var oldGoogleActiveVendorObject = JSONObject()
                    if (!StringChecks.isNullOrEmpty(oldGoogleActiveVendorData)) {
                        try {
                            oldGoogleActiveVendorObject = JSONObject(oldGoogleActiveVendorData!!)
                        } catch (e: JSONException) {
                            StringUtils.logError(
                                e,
                                StringBuilder("Error on parsing google vendors, error = "),
                                "GoogleVendorHelper"
                            )
                        }
                    }
                    // If the body is not valid JSON, nothing is saved under the complete-object
                    // key and updateVendors receives an empty object.
                    var newGoogleCompleteData = JSONObject()
                    try {
                        newGoogleCompleteData = JSONObject(o!!)
                        // Stores the re-serialized parsed object rather than the raw body text.
                        val newData = newGoogleCompleteData.toString()
                        prefs.edit().putString(
                            "OT_GOOGLE_GVL_COMPLETE_OBJECT", newData
                        ).apply()
                    } catch (e: JSONException) {
                        StringUtils.logError(
                            e,
                            StringBuilder("Error on parsing google vendors, error = "),
                            "GoogleVendorHelper"
                        )
                    }
                    // Receives the earlier saved active list and the new complete data, either of
                    // which may be an empty object.
                    GoogleVendorHelper.updateVendors(
                        requestContext,
                        store,
                        oldGoogleActiveVendorObject,
                        newGoogleCompleteData
                    )
                }

            }
            13 -> {
                val future = payload as ResponseFuture<Any?>
                if (response.raw.isSuccessful()) future.complete(response.body) else future.completeExceptionally(
                    HttpException(
                        response
                    )
                )
            }
            else -> {
                // Success and failure both go through resumeWith, so the caller sees either the
                // body or an HttpException.
                val continuation = payload as i<Any?>
                if (response.raw.isSuccessful()) continuation.resumeWith(Result.success(response.body)) else continuation.resumeWith(Result.failure(HttpException(response)))
            }
        }
    }

    /**
     * Forwards only the throwable's message, which may be null.
     */
    override fun zza(e: Throwable) {
        (payload as zzdks).zzb(e.message)
    }

    /**
     * The nullable cast to q_2 passes null through but throws for any value of another type.
     */
    override fun zzb(result: Any?) {
        (payload as zzdks).zza(result as q_2?)
    }

    /**
     * LinkedHashMap keeps insertion order, so the factory receives the initializers in the order
     * addInitializer added them.
     */
    fun buildInitializers(): InitializerFactory {

        val initializers = (payload as LinkedHashMap<Any?, TypedInitializer<*>>)
            .values.toTypedArray()

        return InitializerFactory(*initializers)
    }

    /**
     * A second initializer for the same clazz key throws IllegalArgumentException, so each key
     * maps to exactly one TypedInitializer.
     */
    fun addInitializer(clazz: b_2, initializer: CreationCallback) {
        val c = payload as LinkedHashMap<Any?, Any?>
        require(!c.containsKey(clazz)) {
            "A `initializer` with the same `clazz` has already been added: " + clazz.b() + "."
        }

        c[clazz] = TypedInitializer(clazz, initializer)
    }

    /**
     * Parses a Lottie animation stream, either directly or from a temporary cache file written
     * through the TaggedHandler payload when dir is non-null.
     */
    @Throws(IOException::class)
    fun loadLottieComposition(
        lottieName: String,
        data: InputStream,
        urlCache: String?, dir: String?): CompositionResult {
        val r = payload as TaggedHandler
        val fileExtension: FileExtension
        val resWrapper2: CompositionResult
        // ZIP is chosen when the content type contains application/zip or the name before any
        // query ends in .lottie. For example, anim.lottie?v=2 goes the ZIP way. A null content
        // type counts as JSON.
        if (!(urlCache ?: "application/json").contains("application/zip")
            && !lottieName.split("?")[0].endsWith(".lottie")
        ) {
            LottieLog.debug()
            fileExtension = FileExtension.JSON
            // With no cache directory, the incoming stream is parsed directly and no file is
            // written or renamed.
            resWrapper2 = if (dir == null) {
                CompositionLoader.fromJsonStream(
                    data,
                    null
                )
            } else {
                val file = r.writeTempCacheFile(
                    lottieName,
                    data,
                    fileExtension
                )
                CompositionLoader.fromJsonStream(
                    FileInputStream(File(file.absolutePath)), lottieName
                )
            }
        } else {
            LottieLog.debug()
            fileExtension = FileExtension.ZIP
            resWrapper2 = if (dir == null) {
                CompositionLoader.fromZipStream(ZipInputStream(data), null)
            } else {
                val file = r.writeTempCacheFile(
                    lottieName,
                    data,
                    fileExtension
                )
                CompositionLoader.fromZipStream(
                    ZipInputStream(
                        FileInputStream(file)
                    ), lottieName
                )
            }
        }

        // Drop the .temp suffix from the cached file once a composition was loaded.
        if (dir != null && resWrapper2.value != null) {
            // Recomputes the temporary name from the same name and extension. Removing every .temp
            // occurrence from its absolute path gives the final cache path.
            val temporaryCacheFileName = TaggedHandler.filenameForUrl(
                lottieName, fileExtension, true
            )
            val temporaryFile = File(r.cacheDir(), temporaryCacheFileName)
            val newFile = File(temporaryFile.absolutePath.replace(".temp", ""))
            val renamed = temporaryFile.renameTo(newFile)
            newFile.toString()
            LottieLog.debug()
            // A failed rename only logs a warning, and the loaded composition is still returned.
            if (!renamed) {
                LottieLog.warning(
                    "Unable to rename cache file " + temporaryFile.absolutePath + " to " + newFile.absolutePath + "."
                )
            }
        }
        return resWrapper2
    }

    /**
     * Resolves the transport factory lazily from the provider payload, which must be an
     * EventTransportFactoryImpl. It then schedules the event, JSON-encoded at default priority, on
     * the named session transport.
     */
    fun reportSession(event: SessionEvent) {
        val settingsTransport = payload as LazyProvider<*>
        val transport = settingsTransport.get() as EventTransportFactory
        val encoding = EventEncoding("json")
        val transformer = TransportCallbacks(this)
        val settings = transport as EventTransportFactoryImpl
        settings.getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            encoding,
            transformer
        ).schedule(
            TransportEvent(event, Priority.DEFAULT),
            TransportCallbacks(7)
        )
    }

    /**
     * Ordinals 0, 1 and 2 select the first, second and third view of the bound item. Any other
     * ordinal throws NoWhenBranchMatchedException.
     */
    fun performEachPlayClick(eachPlayLogType: EachPlayLogDetailType) {

        val viewBinding = (payload as EachPlayLogHolder<*>).binding

        val targetView: View = when (eachPlayLogType.ordinal) {
            0 -> {
                (viewBinding as ProfileEachPlayLogItemBinding).firstTypeView
            }

            1 -> {
                (viewBinding as ProfileEachPlayLogItemBinding).secondTypeView
            }

            2 -> {
                (viewBinding as ProfileEachPlayLogItemBinding).thirdTypeView
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // A clickable view with a ripple background is held pressed for 150 ms before the click so
        // the ripple shows. Any other view is clicked at once.
        if (targetView.background is RippleDrawable && targetView.isClickable) {
            targetView.isPressed = true
            targetView.refreshDrawableState()
            targetView.postDelayed({
                targetView.performClick()
                targetView.isPressed = false
            }, 150L)
        } else {
            targetView.performClick()
        }
    }

    /**
     * Prefixes the message with the logger's tag and a space. For example, tag Net and message
     * done are written as "Net done".
     */
    fun logMessage(message: String) {
        LogWriter.log(Concat.of((payload as TaggedLogger).tag.value as String, " ", message))
    }

    /**
     * Requires a Service payload, and the returned logger is also passed to b1_2.i before it is
     * returned.
     */
    fun measurementLogger(): g0_2 {
        val logger = com.google.android.gms.measurement.internal.b1_2.p(payload as Service, null, null).i
        com.google.android.gms.measurement.internal.b1_2.i(logger)
        return logger
    }

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun parseOptionalString(name: String, json: JSONObject): k_2 {
            // An absent key leaves d as k_2(5) set it.
            val config = k_2(5)
            if (json.has(name)) config.d = json.getString(name)
            return config
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseShowAndUrl(json: JSONObject): s0_2 {
            // Each key is copied only when present, so a missing show or url leaves that field as
            // constructed.
            val showAndUrl = s0_2()
            if (json.has("show")) {
                showAndUrl.b = json.getString("show")
            }
            if (json.has("url")) {
                showAndUrl.c = json.getString("url")
            }
            return showAndUrl
        }

        @JvmStatic
        fun requireEmpty(list: List<*>) {
            // Throws the exception built from the iterator as soon as the list holds any element.
            // An empty list returns normally.
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw StringUtils.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseTextAttributes(json: JSONObject): com.google.firebase.messaging.r_2 {
            // text, showText and textColor are copied into c, d and b, and absent keys leave those
            // fields as constructed.
            val textConfig = com.google.firebase.messaging.r_2(7, false)

            if (json.has("text")) {
                textConfig.c = json.getString("text")
            }

            if (json.has("showText")) {
                textConfig.d = json
                    .getString("showText")
            }

            if (json.has("textColor")) {
                textConfig.b = json
                    .getString("textColor")
            }
            return textConfig
        }
    }
}
