/*
 * Wraps many unrelated callbacks and helpers in one class, where the constructor decides what the
 * instance does. Each constructor sets kind and stores one target object. Each method casts target
 * to the type it needs, so only the methods matching that constructor can be called. Only j, h and
 * toString branch on kind: kind 12 completes target through resumeWith, and any other kind updates
 * a vendor list or formats the object. The other methods handle geolocation storage in
 * SharedPreferences, JSON element merging, animation cache files, scroll metrics, list filtering,
 * menu panels and navigation.
 */
package app.task

import android.content.Context
import android.content.SharedPreferences
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.datastore.core.CorruptionException
import androidx.preference.Preference
import app.analytics.events.ContinuousInstantPlayEvents
import com.airbnb.lottie.network.FileExtension
import com.google.android.gms.ads.nonagon.signalgeneration.zzap
import com.google.android.gms.internal.ads.zzhac
import com.google.android.gms.measurement.internal.b1_2
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.DataModel.OTGeolocationModel
import com.lansano.otpublishers.headless.UI.fragment.OTSDKListFragment
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.continuousplay.ContinuousPlayFragment
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.RecentModel
import com.samsung.android.game.gamehome.secret.repository.SecretRepository
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import kotlin.KotlinNullPointerException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Nothing checks kind before a cast, so calling a method on an instance built by a different
 * constructor throws ClassCastException.
 */
class TaggedHandler : c4.g_2, zzhac, e10.g_2<Any?>, f9.b_2, s.h_2, t.b3_2, k4.a_2, me.b_2, t.o2_2, q7.l_2 {
    /**
     * Set once by each constructor; j, h and toString read it to choose their branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        target = delegate
    }

    /**
     * Keeps only service.l, not the service object.
     */
    constructor(service: com.google.android.gms.measurement.internal.b3_2) {
        kind = 7
        target = service.l
    }

    constructor(flags: Int, kind: Boolean) {
        this.kind = flags
    }

    constructor(context: Context) {
        kind = 3
        // saveLocation and loadLocation cast target's a to SharedPreferences, so they need this
        // constructor.
        target = ab.b_2(context, "OTT_DEFAULT_USER")
    }

    constructor(gameLauncherServiceRepository: GameLauncherServiceRepository) {
        kind = 20
        target = gameLauncherServiceRepository
    }

    constructor(flags: Int) {
        kind = flags
        // Kind 24 stores the jj.d_2 read by getLinkProperty and toString, and kind 13 stores the
        // z.n read by measureItems. Every other value gets i5.o_2(10).
        target = when(kind) {
            24-> jj.d_2(12)
            13 -> z.n(null)
            else-> i5.o_2(10)
        }
    }

    constructor(repository: SecretRepository) {
        kind = 16
        target = repository
    }

    /**
     * Builds one inner array per interval between consecutive times, so the outer size is
     * times.size - 1. ids needs at least that many entries and dest at least times.size rows,
     * because interval index also reads dest[index + 1].
     */
    constructor(ids: IntArray, times: FloatArray, dest: Array<FloatArray>){
        kind = 4
        // The start direction carries over from one arc to the next; mode 3 flips it.
        var flags = 1
        // last holds only 1 or 2 and survives across intervals, so mode 3 alternates: ids [3, 3,
        // 3] gives flags 2, 1, 2. Modes 0, 4 and 5 leave last alone, so a later 3 flips from the
        // last 1 or 2 seen. An id outside 0 to 5 reuses the previous interval's flags.
        var last = 1
        this.target = Array(times.size - 1) { index ->
            var type = ids[index]
            when (type) {
                0 -> {
                    flags = 3
                }
                1 -> {
                    last = 1
                    flags = last
                }
                2 -> {
                    last = 2
                    flags = last
                }
                3 -> {
                    last = if (last == 1) 2 else 1
                    flags = last
                }
                4 -> {
                    flags = 4
                }
                5 -> {
                    flags = 5
                }
            }

            // Row index is the interval's start values and row index + 1 its end values. Both are
            // read as consecutive pairs at i * 2 and i * 2 + 1.
            var srcMetadata = dest[index]
            var dstMetadata = dest[index + 1]
            var srcTimeS = times[index]
            var dstTimeS = times[index + 1]

            // Yields one c0.n per pair; a row of 4 values gives 2 elements, reading indexes 0 to 3
            // of both rows.
            Array(srcMetadata.size / 2+srcMetadata.size%2) { i ->
                c0.n(flags, srcTimeS, dstTimeS,
                    srcMetadata[i * 2], srcMetadata[i * 2 + 1],
                    dstMetadata[i * 2], dstMetadata[i * 2 + 1])
            }
        }
    }



    constructor(threadFactory: c00.a_2) {
        kind = 11
        // Zero core threads and an unbounded maximum, with a SynchronousQueue that holds no tasks.
        // A submit that finds no idle thread starts a new one, and idle threads end after 60
        // seconds.
        target = ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }

    constructor(produceNewData: Function1<Any?, Any?>) {
        kind = 23
        target = produceNewData
    }


    /**
     * Builds a new z.n keyed by each item's a and returns it paired with the original constraints.
     * target carries values from one call to the next: it is read through b before an item is
     * built and then updated through f or g.
     */
    fun measureItems(constraints: t9.c_2, density: androidx.compose.ui.platform.c_2): fb.n {
        val data = target as z.n
        val list = constraints.b as List<*>
        var size = list.size
        val posIndex = z.n(size)
        repeat(size) { index ->
            val it = list[index] as f2.p_2
            val modifierInfo = data.b(it.a) as f2.o_2?
            val placeable: Long
            val crossAxisSize: Long
            val horizontalPadding: Boolean
            // With no stored value, the item's own b and d are used and the flag is false.
            // Otherwise the stored a, the stored b converted by density.G, and the stored c are
            // used.
            if (modifierInfo == null) {
                placeable = it.b
                crossAxisSize= it.d
                horizontalPadding = false
            } else {
                placeable = modifierInfo.a
                crossAxisSize = density.G(modifierInfo.b)
                horizontalPadding = modifierInfo.c
            }
            posIndex.f(it.a, f2.n(it.a, it.b, it.d,
                it.e, it.f, placeable, crossAxisSize, horizontalPadding, it.g, it.i,
                it.j, it.k, it.l, it.m))
            // Items with e true are written back through f as (b, c, e) under their a, and all
            // others go to g. A later call therefore takes the stored branch only for keys written
            // here.
            if (it.e) {
                data.f(it.a, f2.o_2(it.b, it.c, it.e))
            } else {
                data.g(it.a)
            }
        }
        return fb.n(posIndex, constraints)
    }

    /**
     * Hands the corruption exception to the stored produceNewData function and returns whatever it
     * produces.
     */
    override fun b(exception: CorruptionException): Any? {
        return (target as Function1<Any?, Any?>).invoke(exception)
    }

    /**
     * Failure callback: kind 12 resumes target with the throwable, and any other kind only logs
     * the message.
     */
    override fun j(call: e10.d_2<Any?>, t: Throwable) {
        when(kind) {
            12 -> {
                (target as gz.i<Any?>).resumeWith(
                    Result.failure(t)
                )
            }
            else -> {
                OTLogger.f(
                    "TV Vendor", "IAB Vendor Disclosure API Failed :  " + t.message
                )
            }
        }
    }


    /**
     * A non-Boolean newValue throws ClassCastException before target runs. The method always
     * returns true, so the preference accepts the new value.
     */
    override fun g(preference: Preference, newValue: Any): Boolean {
        (target as Function2<Any?, Any?, Any?>).invoke(
            preference,
            newValue as Boolean
        )
        return true
    }

    override fun zza(): cg.c_2 {
        return (target as zzap).zzs()
    }


    /**
     * Along with m and c, reports a NestedScrollView's vertical extent, offset and range straight
     * from the view.
     */
    override fun i(): Int {
        return (target as NestedScrollView).computeVerticalScrollExtent();
    }

    override fun m(): Int {
        return (target as NestedScrollView).computeVerticalScrollOffset();
    }

    override fun c(): Int {
        return (target as NestedScrollView).computeVerticalScrollRange();
    }

    /**
     * When zi.a_2.i(newText) holds, the adapter gets d(false) and an empty filter. Otherwise it
     * gets d(true) and filters by the text. Nothing happens while data.A is null.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val data = target as OTSDKListFragment
        if (data.A != null) {
            if (zi.a_2.i(newText))
            {
                if (data.A != null)
                {
                    data.A.d(false)
                    g4.c_2(data.A, 2).filter("")
                }
            }
            else
            {
                data.A.d(true)
                g4.c_2(data.A, 2).filter(newText)
            }
        }
        return false
    }

    /**
     * Submit filters the same way as a non-empty change, even for a null query.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val data = target as OTSDKListFragment
        if (data.A != null) {
            data.A.d(true)
            g4.c_2(data.A, 2).filter(query)

        }

        return false
    }


    override fun a(): Boolean {
        return false
    }

    override fun e(menuBuilder: s.j_2, item: MenuItem): Boolean {
        return false
    }

    /**
     * Closes panel 108 when items.a.p() is true. Otherwise it opens panel 108 only if
     * onPreparePanel accepts the menu.
     */
    override fun f(menuBuilder: s.j_2) {
        val callback = target as h.m0_2
        val view = callback.b
        val items = callback.a
        if (items.a.p())
        {
            view.onPanelClosed(108, menuBuilder)
        }
        else if (view.onPreparePanel(0, null, menuBuilder)) {
                view.onMenuOpened(108, menuBuilder)
            }
    }


    fun getLinkProperty(): jj.d_2 {
        return (target as jj.d_2)
    }


    /**
     * Success callback. For kind 12, a non-null body resumes target with success. A null body
     * fails with KotlinNullPointerException naming the service and method read from the e10.q_2
     * tag in the request's f map; the !! throws if that tag is missing. When response.a.d() is
     * false, the call fails with HttpException.
     */
    override fun h(call0: e10.d_2<Any?>, response: e10.m0_2<Any?>) {
        when(kind) {
            12 -> {
                if (response.a.d()) {
                    val body = response.b
                    if (body != null) {
                        (target as gz.i<Any?>).resumeWith(Result.success(body))
                    } else {
                        val request = call0.I()
                        val invocation = e10.q_2::class.java.cast((request.f as Map<*, *>)[e10.q_2::class.java])!!
                        val service = invocation.a
                        val method = invocation.c
                        val nullPointerException = KotlinNullPointerException("Response from " +
                                service.name + '.' + method.name + " was null but response body type was declared as non-null"
                        )
                        (target as gz.i<Any?>).resumeWith(Result.failure(nullPointerException))
                    }
                } else {
                    (target as gz.i<Any?>).resumeWith(Result.failure(HttpException(response)))
                }
            }
            else -> {
                // Any other kind parses the body string as JSON, converts it through data.E and
                // refreshes the adapter f0. A null body is only logged, and malformed JSON is
                // logged instead of thrown.
                val data = target as kj.k_2
                val bodyStr = response.b as String?

                OTLogger.e(
                    4, "TV Vendor", "IAB Vendor Disclosure API Success : ${bodyStr}"
                )

                try {
                    if (bodyStr != null) {
                        val vendorJson = JSONObject(
                                bodyStr
                        )
                        val vendorInfo = data.E(
                            jj.e_2.b(), vendorJson
                        )
                        data.f0.i = vendorInfo
                        data.f0.notifyDataSetChanged()
                    }
                } catch (e: JSONException) {
                    OTLogger.e(
                        6,
                        "TV Vendor",
                        "Error while fetching IAB Vendor Disclosure details: " + " ${e.message}"
                    )
                }
            }
        }
    }







    override fun k(): Boolean {
        return true
    }


    @Throws(JSONException::class)
    fun appendDsDataElements(
        payload: JSONObject,
        interactionType: String?,
        country: String?,
        appendedCustomDSElements: String?) {
        // The stored JSONObject is changed in place, so elements build up across calls on the same
        // instance.
        val elements = target as JSONObject
        if (!zi.a_2.i(interactionType)) {
            elements.put("InteractionType",
                interactionType
            )
        }
        if (!zi.a_2.i(country)) {
            elements.put("Country", country)
        }
        // The argument values win for InteractionType and Country because those keys are dropped
        // from the custom JSON before merging. For example, custom {"Country":"X","k":1} with
        // country "Y" ends as Country "Y" plus k 1. The custom keys are dropped even when the
        // arguments are blank. Malformed custom JSON throws out of this method, while a failed put
        // of a single key is only logged.
        if (!zi.a_2.i(appendedCustomDSElements)) {
            val customElements = JSONObject(appendedCustomDSElements)
            if (customElements.has("InteractionType") ||  customElements.has("Country")) {
                customElements.remove("InteractionType")
                customElements.remove("Country")
            }
            val detailsIterator: Iterator<*> = customElements.keys()
            var customKey: String
            while (detailsIterator.hasNext()) {
                customKey = detailsIterator.next() as String
                try {
                    elements.put(customKey, customElements.get(customKey))
                } catch (e: JSONException) {
                    OTLogger.e(
                        6,
                        "DsDataElementPayload",
                        "Error on merging appendedCustomDSElements. Error msg = " + e.message
                    )
                }
            }
        }
        // Stores the same target object, not a copy, so later changes to target also show in
        // payload.
        payload.put("dsDataElements", elements)
        OTLogger.e(
            4,
            "DsDataElementPayload",
            "DS DataElement Object : " + payload.getJSONObject("dsDataElements")
        )
    }


    @Throws(JSONException::class)
    fun saveLocation(scope: Int, otData: String?, verifiedSate: String?): OTGeolocationModel?  {
        val data = target as ab.b_2
        val location = JSONObject()
        location.put("country", otData)
        location.put("state", verifiedSate)
        if (scope == 1 /* USER_CONSENT */) {
            (data.a as SharedPreferences).edit().putString(
                "OTT_USER_CONSENT_LOCATION", location.toString()
            ).apply()
        } else if (scope == 2/* DOWNLOADED_GEO_LOCATIONS */) {
            (data.a as SharedPreferences).edit().putString(
                "OT_DATA_DOWNLOADED_GEO_LOCATION", location.toString()
            ).apply()
        }
        else if (scope == 3/* CONSENTED_LOCATION */) {
            (data.a as SharedPreferences).edit().putString(
                "OT_CONSENTED_LOCATION", location.toString()
            ).apply()
        }
        // The model is parsed back from the JSON just written, so it matches exactly what was
        // stored.
        return parseGeolocation(location.toString())
    }



    /**
     * A missing key and an unknown scope both reach parseGeolocation with "".
     */
    fun loadLocation(scope: Int): OTGeolocationModel? {
        val data = target as ab.b_2
        var location: String? = ""
        if (scope == 1 /* USER_CONSENT */) {
            location = (data.a as SharedPreferences).getString(
                "OTT_USER_CONSENT_LOCATION",""
            )
        } else if (scope == 2/* DOWNLOADED_GEO_LOCATIONS */) {
                location = (data.a as SharedPreferences).getString(
                "OT_DATA_DOWNLOADED_GEO_LOCATION",""
            )
        } else if (scope == 3/* CONSENTED_LOCATION */) {
            location = (data.a as SharedPreferences).getString(
                "OT_CONSENTED_LOCATION",""
            )
        }
        return parseGeolocation(location)
    }


    /**
     * Sends a gameDetails event carrying the link and position, then navigates. IP1 games open
     * InstantDetailActivity with only "id". All others open DetailActivity with packageName,
     * gameId and an empty storeType.
     */
    fun navigateToDetail(gameInfo: RecentModel, position: Int) {
        val data = target as ContinuousPlayFragment
        val logger = data.logger
        val link = gameInfo.link
        val event = logger.bigDataLogger.createEvent(ContinuousInstantPlayEvents.gameDetails)
        event.setPackageName(link)
        event.put(position, "Position")
        event.send()

        var pkgName = gameInfo.packageName
        var gameId = gameInfo.itemId
        var isInstantPlayItem = gameInfo.gameType == GameType.IP1
        var navigate = dg.b_2.h(data)
        if(isInstantPlayItem){
            val args =
                bundleOf("id" to gameId)

            navigate.b((R.id.InstantDetailActivity), args, null)
        }else{
            val args = bundleOf(
                "packageName" to pkgName,
                "gameId" to gameId,
                "storeType" to ""
            )

            navigate.b(R.id.DetailActivity, args, null)
        }


    }

    companion object {
        @JvmStatic
        fun parseGeolocation(ottData: String?): OTGeolocationModel? {
            return if (!zi.a_2.i(ottData)) {
                val model = OTGeolocationModel()
                try {
                    val jsonObject = JSONObject(ottData)
                    model.country = jsonObject.optString("country")
                    model.state = jsonObject.optString("state")
                } catch (e: JSONException) {
                    OTLogger.e(6, "GLDataHandler", "error in formatting ott data with err = " + e.message)
                }
                model
            } else null
        }

        @JvmStatic
        fun cacheFileName(cacheKey: String, extension: FileExtension, isTemp: Boolean): String {
            val fileName = cacheKey.replace("\\W+".toRegex(), "")
            return StringBuilder()
                .append("lottie_cache_")
                .append(fileName)
                .append(if (isTemp) ".temp${extension.a}" else extension.a)
                .toString()
        }
    }

    fun getLocalCacheDir(): File {
        val cacheDir = File(
            (target as fb.k_2).b.getCacheDir(),
            "lottie_network_cache"
        )
        // A plain file with the directory's name is deleted first so that mkdirs can create the
        // directory.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    @Throws(IOException::class)
    fun writeCacheFile(
        cacheKey: String,
        inputStream: InputStream,
        extension: FileExtension
    ): File {
        // Always writes to the temp name, replacing any earlier file with that name.
        val file = File(
            getLocalCacheDir(),
            cacheFileName(
                cacheKey,
                extension,
                true
            )
        )
        // use closes both streams even when copying throws, so the caller's input stream is closed
        // on return.
        inputStream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                var read: Int
                // Copies in chunks of 1024 bytes until read returns -1.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
        return file
    }


    fun isPlayStoreVersionSupported(): Boolean {
        val data = target as b1_2
        try {
        // Each failure path, a null manager or any exception, is logged and returns false.
        val packageManager = rd.c_2.a(data.a)
            if (packageManager == null) {
                b1_2.i(data.i)
                data.i.o.b(
                    "Failed to get PackageManager for Install Referrer Play Store compatibility check"
                )
                return false
            }
            // Compares the versionCode of "com.android.vending", obtained through F(128, ...),
            // against the fixed threshold.
            val version = (packageManager.F(128, "com.android.vending").versionCode
                )
            return version >= 80837300
        } catch (e: Exception) {
            b1_2.i(data.i)
            data.i.o.c(
                "Failed to retrieve Play Store version for Install Referrer",
                e
            )
            return false
        }
    }

    override fun toString(): String {
        // Only kind 24 formats the stored jj.d_2; every other kind uses the default Object text.
        return when(kind) {
            24 -> "LinkProperty{" +
                    "linkTextProperty=" + (target as jj.d_2).toString()+ '}'
            else -> super.toString()
        }
    }
}
