/*
 * Collects stateless helper functions in the AppUtils companion, plus one shared singleton. The
 * helpers convert JSON between JsonReader/JsonWriter streams, org.json trees, Bundles and Parcels;
 * bridge callbacks and tasks into coroutines; resolve colors, drawables and dimensions from styled
 * attributes; rotate decoded images by their EXIF orientation; and format durations, protocols and
 * hashes. The JSON readers and writers recurse into each other for nested objects and arrays, and
 * toJsonString is the entry point that turns write failures into a null result. The only shared
 * mutable state is the lazily created analytics instance, which getInstance publishes under the
 * class lock. The file-level suppression lets awaitTask and toSetOrEmpty use library members that
 * are normally internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import runtime.ValueStack
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.media3.common.ParserException
import app.analytics2.AnalyticsSession
import app.common.AttachListener
import app.common.MultiLambda
import app.descriptor.KotlinDescriptorBase
import app.descriptor.TypeDescriptor
import app.mygames.MyGamesItemInfo
import com.google.android.gms.internal.ads.zzfjp
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app_domain.model.GameType
import cache.DiskCache
import lifecycle.LifecycleCallbacks
import logging.AppLogger
import logging.LogRecord
import logging.LogSource
import listeners.ContinuationListener
import ads.AdsSdkHolder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import coroutines.CoroutineLauncher
import coroutines.FailureResult
import continuations.ContinuationUtils
import widget.TypedArrayWrapper
import text.StringFormatter
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.collections.builders.SetBuilder
import kotlinx.coroutines.CoroutineStart
import androidx.navigation.NavController
import scopes.CoroutineScope2
import kotlin.coroutines.Continuation
import config.ServiceConfig
import okhttp3.Protocol
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import executors.MainExecutor
import exif.ExifReader
import ui.attrs.StyleableAttrIds
import sources.DelegatingSource
import model.TaskSource
import settings.SettingsStore
import viewtree.ViewModelScopes
import adslog.AdsLogger
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Abstract base for lifecycle callbacks whose start and stop hooks do nothing, so subclasses
 * override only the callbacks they need; every helper lives in the companion and needs no
 * instance.
 */
abstract class AppUtils: LifecycleCallbacks {
    override fun onStart() {}
    override fun onStop() {}

    /**
     * Static-style holder; apart from instance and helper, every member here is a constant or a
     * function that keeps no state between calls.
     */
    companion object {
        const val MODE_A: Int = 0
        const val MODE_B: Int = 0
        /**
         * Logs only when Build.TYPE, lowercased, is "userdebug" or "eng", so a user build emits
         * nothing; a null message is passed straight to Log.d.
         */
        fun logDebug(message: String?) {
            val buildType = Build.TYPE
            if (buildType.lowercase(Locale.getDefault()).equals("userdebug") || buildType.lowercase(Locale.getDefault()).equals("eng")) {
                Log.d("[UrecASDK]", message)
            }
        }

        /**
         * Chooses the destination from the game type and sends each destination its own argument
         * keys, with no navigation options.
         */
        fun navigateToGameDetail(navController: NavController, game: MyGamesItemInfo) {
            val isInstantGame = game.gameType == GameType.IP1
            val gameId = game.itemId
            val packageName = game.gamePackageName
            // Instant games get only the item id under "id"; every other type gets the package
            // name, the same id under "gameId", and an empty storeType.
            if (isInstantGame) {
                navController.navigate(R.id.InstantDetailActivity, bundleOf(Pair("id", gameId)), null)
            } else {
                navController.navigate(
                    R.id.DetailActivity,
                    bundleOf(
                        Pair("packageName", packageName),
                        Pair("gameId", gameId),
                        Pair("storeType", "")
                    ),
                    null
                )
            }
        }

        var helper: SettingsStore? = null
        /**
         * Copies the whole reader into a String in chunks of 8192 chars; the reader is left open
         * for the caller to close.
         */
        fun readAll(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var count: Int = reader.read(buffer)
            // read returns -1 only at end of stream, so the loop stops there and every chunk,
            // including a short last one, is written with its real count.
            while (count >= 0) {
                writer.write(buffer, 0, count)
                count = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * Writes v into a slot addressed relative to the frame at frameIndex - 1: the offset is
         * top minus that frame's base, plus index. Example: top 10, base 4 and index 2 write slot
         * 8. frameIndex must be at least 1.
         */
        fun setSlot(vs: ValueStack, index: Int, v: Any?) {
            val p = vs.frames[vs.frameIndex - 1]
            val i: Int = vs.top - p.base
            vs.slots[i + index] = v
        }

        /**
         * Same addressing as setSlot, applied to two slots with one frame lookup; if index0 equals
         * index1, v1 wins because it is written second.
         */
        fun setSlotPair(vs: ValueStack, index0: Int, v0: Any?, index1: Int, v1: Any?) {
            val p = vs.frames[vs.frameIndex - 1]
            val i: Int = vs.top - p.base
            vs.slots[i + index0] = v0
            vs.slots[i + index1] = v1
        }

        /**
         * Collections.singleton is immutable at runtime even though the return type is MutableSet,
         * so add or remove on the result throws UnsupportedOperationException.
         */
        fun singletonSet(element: Any?): MutableSet<Any?> {
            return Collections.singleton(element)
        }
        /**
         * Lazily creates the shared instance with double-checked locking and returns it. Type 0
         * creates an AnalyticsSession, types 2 and 3 create a DiskCache, and any other type leaves
         * it null. Once an instance exists, later calls return it whatever type, context or config
         * they pass.
         */
        fun getInstance(context: Context, type: Int, config: ServiceConfig?): AnalyticsContext? {
            // This unsynchronized check skips the lock once the instance is set; it relies on the
            // field being volatile.
            if (instance == null) {
                synchronized(AppUtils::class.java) {
                    // Rechecked under the lock so that two threads racing past the first check
                    // create only one instance.
                    if (instance == null) {
                        when (type) {
                            0 -> instance = AnalyticsSession(context, config)
                            2, 3 -> instance =
                                DiskCache(context, config)
                        }
                    }
                }
            }
            // Returns null when the first creating call used a type other than 0, 2 or 3.
            return instance
        }

        /**
         * Runs block with scope and gate and turns its outcome into a direct return value,
         * COROUTINE_SUSPENDED, or a thrown exception. Only a non-suspended result is passed to
         * gate.resume, which decides whether the caller suspends or gets the unwrapped value.
         */
        fun runCoroutine(gate: CoroutineScope2, scope: CoroutineScope2, block: Function2<Any?, Any?, Any?>): Any? {
            val wrapBlock = try {
                // Lambdas that are already continuation implementations are invoked directly;
                // anything else is started through ContinuationUtils.startBlock.
                if ((block !is BaseContinuationImpl))
                    ContinuationUtils.startBlock(block, scope, gate) else block.invoke(scope, gate)
            } catch (t: Throwable) {
                // A throw from the block is wrapped rather than propagated so that it goes through
                // gate.resume like a normal result.
                FailureResult(false, t)
            }
            // The block suspended itself, so the gate is not resumed here.
            if (wrapBlock === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val mappedResult = gate.resume(wrapBlock)
            // UNDECIDED means the gate cannot yet supply a value, so the caller must suspend.
            if (mappedResult === CoroutineLauncher.UNDECIDED) return COROUTINE_SUSPENDED
            if (mappedResult is FailureResult) {
                throw mappedResult.exception
            }
            // Only a non-failure result reaches this point; its boxed form is unwrapped before it
            // is returned.
            return CoroutineLauncher.unwrap(mappedResult)
        }


        /**
         * Volatile so that the double-checked read in getInstance sees a fully published object
         * from another thread.
         */
        @Volatile
        var instance: AnalyticsContext? = null
        const val FLAG_A = 0
        const val FLAG_B = 0
        const val FLAG_C = 0
        const val FLAG_D = 0
        const val FLAG_E = 0
        const val FLAG_F = 0
        /**
         * Appends each element of arr to out, or to a new list when out is null, and returns that
         * list. A null arr adds nothing, so appendStrings(null, null) returns an empty list.
         */
        fun appendStrings(arr: JSONArray?, out: ArrayList<String>?): ArrayList<String> {
            val result = out ?: ArrayList<String>()
            if (arr != null) {
                for (i in 0 until arr.length()) {
                    result.add(arr.getString(i))
                }
            }
            return result
        }

        /**
         * Expects the reader to be positioned at an array start and consumes the array through its
         * end; an element that nextString cannot read makes the reader throw.
         */
        fun readStringList(reader: JsonReader): ArrayList<String?> {
            val list = ArrayList<String?>()
            reader.beginArray()
            while (reader.hasNext()) {
                list.add(reader.nextString())
            }
            reader.endArray()
            return list
        }

        /**
         * Builds a JSONObject from the object at the reader's position, recursing through
         * readJsonArray and itself for nested values, and consumes the closing brace.
         */
        fun readJsonObject(reader: JsonReader): JSONObject {
            val obj = JSONObject()
            reader.beginObject()
            while (reader.hasNext()) {
                val key = reader.nextName()
                val peek = reader.peek()
                // A JSON null token, or any other token not listed, falls to the final branch and
                // throws IllegalStateException, so input containing null cannot be read.
                when {
                    JsonToken.BEGIN_ARRAY.equals(peek) -> obj.put(key, readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT.equals(peek) -> obj.put(key, readJsonObject(reader))
                    JsonToken.BOOLEAN.equals(peek) -> obj.put(key, reader.nextBoolean())
                    // Every number is stored as a Double, so 3 comes back as 3.0 and large longs
                    // can lose precision.
                    JsonToken.NUMBER.equals(peek) -> obj.put(key, reader.nextDouble())
                    JsonToken.STRING.equals(peek) -> obj.put(key, reader.nextString())
                    else -> throw IllegalStateException("unexpected json token: $peek")
                }
            }
            reader.endObject()
            return obj
        }

        /**
         * Array counterpart of readJsonObject, with the same token handling and the same failure
         * on null.
         */
        fun readJsonArray(reader: JsonReader): JSONArray {
            val arr = JSONArray()
            reader.beginArray()
            while (reader.hasNext()) {
                val peek = reader.peek()
                when {
                    JsonToken.BEGIN_ARRAY.equals(peek) -> arr.put(readJsonArray(reader))
                    JsonToken.BEGIN_OBJECT.equals(peek) -> arr.put(readJsonObject(reader))
                    JsonToken.BOOLEAN.equals(peek) -> arr.put(reader.nextBoolean())
                    JsonToken.NUMBER.equals(peek) -> arr.put(reader.nextDouble())
                    JsonToken.STRING.equals(peek) -> arr.put(reader.nextString())
                    else -> throw IllegalStateException("unexpected json token: $peek")
                }
            }
            reader.endArray()
            return arr
        }

        /**
         * Streams a JSONObject into writer, recursing for nested objects and arrays. Any
         * JSONException, including one for an unsupported value, is rethrown as IOException, so
         * callers need to handle only one exception type.
         */
        fun writeJsonObject(writer: JsonWriter, value: JSONObject) {
            try {
                writer.beginObject()
                val keys = value.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Values other than String, Number, Boolean, JSONObject or JSONArray, such as
                    // JSONObject.NULL, reach the final branch and abort the write.
                    val field = value[key]
                    when (field) {
                        is String -> writer.name(key).value(field)
                        is Number -> writer.name(key).value(field)
                        is Boolean -> writer.name(key).value(field)
                        is JSONObject -> writeJsonObject(writer.name(key), field)
                        is JSONArray -> writeJsonArray(writer.name(key), field)
                        else -> {
                            // The message carries the value's toString; StringBuilder is presized
                            // to the 23-character prefix plus that text.
                            val value = field.toString()
                            val msg =
                                StringBuilder(23 + value.length).append("unable to write field: ")
                                    .append(value).toString()
                            throw JSONException(msg)
                        }
                    }
                }
                writer.endObject()
            } catch (e: JSONException) {
                // The writer may already hold a partly written object at this point; callers
                // discard it, as toJsonString does.
                throw IOException(e)
            }
        }

        /**
         * Same value rules as writeJsonObject, except that elements are written positionally with
         * no names.
         */
        fun writeJsonArray(writer: JsonWriter, value: JSONArray) {
            try {
                writer.beginArray()
                for (i in 0 until value.length()) {
                    val element = value[i]
                    // writeJsonObject and writeJsonArray call each other here, so nesting depth is
                    // limited only by the stack.
                    when (element) {
                        is String -> writer.value(element)
                        is Number -> writer.value(element)
                        is Boolean -> writer.value(element)
                        is JSONObject -> writeJsonObject(writer, element)
                        is JSONArray -> writeJsonArray(writer, element)
                        else -> {
                            val value = element.toString()
                            val msg =
                                StringBuilder(23 + value.length).append("unable to write field: ")
                                    .append(value).toString()
                            throw JSONException(msg)
                        }
                    }
                }
                writer.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }


        /**
         * Returns the object stored under key, creating and attaching an empty one when it is
         * absent.
         */
        fun getOrCreateJsonObject(
            key: String,
            target: JSONObject
        ): JSONObject {
            return try {
                target.getJSONObject(key)
            } catch (e: JSONException) {
                JSONObject().also {
                    target.put(key, it)
                }
            }
        }

        /**
         * Converts a JSONObject into a Bundle. Values of unsupported types are logged and skipped.
         *
         * @param jsonObject the object to convert.
         * @return a new Bundle with the converted entries, or null if [jsonObject] is null.
         */
        fun jsonToBundle(jsonObject: JSONObject?): Bundle? {
            if (jsonObject == null) {
                return null
            }
            val keys = jsonObject.keys()
            val bundle = Bundle()
            while (keys.hasNext()) {
                val key = keys.next() as String
                // opt returns null only for a missing key, which cannot happen while iterating
                // keys, so this skip guards against nothing else in practice.
                val value = jsonObject.opt(key)
                if (value == null) continue

                // Only Boolean, Double, Int and Long are handled among scalars; other Number types
                // such as Float or BigDecimal fall to the final warning branch and are dropped.
                when (value) {
                    is Boolean -> {
                        bundle.putBoolean(key, value)
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                    is Int -> {
                        bundle.putInt(key, value)
                    }
                    is Long -> {
                        bundle.putLong(key, value)
                    }
                    is String -> {
                        bundle.putString(key, value)
                    }
                    is JSONArray -> {
                        val jsonArray = value
                        // Empty arrays are skipped silently, so the key is absent from the Bundle
                        // rather than mapped to an empty array.
                        if (jsonArray.length() == 0) continue
                        var arrayItem: Any? = null
                        // Finds the first element that is neither null nor JSONObject.NULL; its
                        // type alone decides the array type for the whole key. Example: [null, 2,
                        // "x"] is treated as numeric.
                        for (i in 0 until jsonArray.length()) {
                            if (jsonArray.isNull(i)) continue
                            arrayItem = jsonArray.opt(i)
                            if (arrayItem != null) break
                        }
                        // An array holding only nulls is logged and skipped.
                        if (arrayItem == null) {
                            AdsLogger.warn("Expected JSONArray with at least 1 non-null element for key:$key")
                            continue
                        }
                        // Every typed array keeps the full JSON length, so element positions stay
                        // aligned with the source, and null slots are included.
                        val arraySize = jsonArray.length()
                        when {
                            arrayItem is JSONObject -> {
                                val bundleArray =
                                    arrayOfNulls<Bundle>(arraySize)
                                for (i in 0 until arraySize) {
                                    // Null slots stay null, and a non-object element also becomes
                                    // null because optJSONObject returns null and
                                    // jsonToBundle(null) returns null.
                                    bundleArray[i] =
                                        if (jsonArray.isNull(i)) null else jsonToBundle(
                                            jsonArray.optJSONObject(i)
                                        )
                                }
                                bundle.putParcelableArray(key, bundleArray)
                            }
                            arrayItem is Number -> {
                                // optDouble yields NaN for null or non-numeric elements, so [1,
                                // null] becomes [1.0, NaN].
                                val doubles = DoubleArray(jsonArray.length())
                                for (i in 0 until arraySize) {
                                    doubles[i] = jsonArray.optDouble(i)
                                }
                                bundle.putDoubleArray(key, doubles)
                            }
                            arrayItem is CharSequence -> {
                                val strings =
                                    arrayOfNulls<String>(arraySize)
                                for (i in 0 until arraySize) {
                                    // Nulls stay null; other non-null elements are converted with
                                    // optString, so a number 5 becomes "5".
                                    strings[i] =
                                        if (jsonArray.isNull(i)) null else jsonArray.optString(i)
                                }
                                bundle.putStringArray(key, strings)
                            }
                            arrayItem is Boolean -> {
                                val booleans =
                                    BooleanArray(arraySize)
                                for (i in 0 until arraySize) {
                                    // optBoolean yields false for null or non-boolean elements.
                                    booleans[i] = jsonArray.optBoolean(i)
                                }
                                bundle.putBooleanArray(key, booleans)
                            }
                            else -> {
                                // Arrays whose first non-null element has any other type, such as
                                // a nested JSONArray, are logged and left out.
                                AdsLogger.warn(
                                    StringFormatter.join(
                                        "JSONArray with unsupported type ",
                                        arrayItem.javaClass.canonicalName,
                                        " for key:",
                                        key
                                    )
                                )
                            }
                        }
                    }
                    is JSONObject -> {
                        // Nested objects convert recursively into nested Bundles.
                        bundle.putBundle(key, jsonToBundle(value))
                    }
                    else -> {
                        // Includes JSONObject.NULL values, which are logged and omitted.
                        AdsLogger.warn("Unsupported type for key:$key")
                    }
                }
            }
            return bundle
        }

        /**
         * @param value the object to serialize.
         * @return JSON string representation of [value], or null if it is null or writing fails.
         */
        fun toJsonString(value: zzfjp?): String? {
            // Serializes through writeValue into an in-memory writer and returns null for a null
            // input or on IOException, including the IOException that the JSON writers throw for
            // unsupported values.
            if (value == null) {
                return null
            }
            val writer = StringWriter()
            try {
                val zjsonWriter = JsonWriter(writer)
                writeValue(zjsonWriter, value)
                // Closing flushes the JsonWriter, and JsonWriter rejects closing an incomplete
                // document, so a partial write ends in the catch below.
                zjsonWriter.close()
            } catch (e: IOException) {
                // The partly filled StringWriter is abandoned and null is returned.
                AdsLogger.error("Error when writing JSON.", e)
                return null
            }
            return writer.toString()
        }

        /**
         * Writes any supported value recursively: null, Number, Boolean, String, zzfjp (through
         * its zzd JSONObject), Map and List. Values of any other type are written as JSON null
         * instead of failing.
         */
        fun writeValue(writer: JsonWriter, value: Any?) {
            when (value) {
                null -> {
                    writer.nullValue()
                    return
                }

                is Number -> {
                    // Each scalar branch returns right after writing; the map and list branches
                    // instead reach the end of the when.
                    writer.value(value as Number?)
                    return
                }

                is Boolean -> {
                    writer.value((value as Boolean?)!!)
                    return
                }

                is String -> {
                    writer.value(value as String?)
                    return
                }

                is zzfjp -> {
                    // A zzfjp is written as the JSONObject held in its zzd field, so the org.json
                    // rules of writeJsonObject apply inside it.
                    val objectified = value
                    writeJsonObject(writer, objectified.zzd)
                    return
                }

                is MutableMap<*, *> -> {
                    // Keys that are not Strings are skipped together with their values;
                    // string-keyed values recurse, so nested maps and lists are supported.
                    writer.beginObject()
                    for ((key1, value1) in value) {
                        // Entries with non-string keys are skipped.
                        if (key1 is String) {
                            writeValue(writer.name(key1), value1)
                        }
                    }
                    writer.endObject()
                }

                is MutableList<*> -> {
                    // Elements are written in iteration order, each through this same method.
                    writer.beginArray()
                    for (item in value) {
                        writeValue(writer, item)
                    }
                    writer.endArray()
                }

                else -> writer.nullValue()
            }
        }

        /**
         * Follows all keys of [jsonPath] except the last one.
         *
         * @param jsonObject the JSON object to start from
         * @param jsonPath the list of consecutive object keys to access.
         * @return the nested object, or null if a level is missing.
         */
        fun findNestedObject(jsonObject: JSONObject?, jsonPath: Array<String>): JSONObject? {
            // Walks every key but the last, leaving the final key for the caller to read from the
            // returned object. Example: for ["a","b","c"] it returns obj.a.b. An empty or
            // single-key path returns the input object unchanged.
            var jsonObject = jsonObject
            // jsonPath.size - 1 is -1 for an empty path, which gives an empty range instead of an
            // error.
            for (i in 0 until jsonPath.size - 1) {
                if (jsonObject == null) {
                    return null
                }
                jsonObject = jsonObject.optJSONObject(jsonPath[i])
            }
            return jsonObject
        }

        /**
         * Reads the presence flag written by writeBundleToParcel; the two must be used as a pair
         * in the same field order.
         */
        fun readBundleFromParcel(source: Parcel): Bundle? {
            val creator = Bundle.CREATOR
            // Any nonzero flag means that a Bundle follows; zero means that null was written and
            // nothing else was consumed.
            if (source.readInt() != 0) {
                return creator.createFromParcel(source)
            }
            return null
        }

        /**
         * Writes 1 followed by the Bundle, or 0 alone for null, so that readBundleFromParcel can
         * restore null without reading further.
         */
        fun writeBundleToParcel(
            flags: Int,
            bundle: Bundle?,
            target: Parcel
        ) {
            if (bundle != null) {
                target.writeInt(1)
                bundle.writeToParcel(target, flags)
            } else {
                target.writeInt(0)
            }
        }

        /**
         * Logs at FINE a line made of the source name, the label left-aligned and padded to 22
         * characters, and the record's message.
         */
        fun logFormatted(
            logs: LogRecord,
            source: LogSource,
            label: String
        ) {
            // Pads with trailing spaces but never truncates: "DB" becomes "DB" plus 20 spaces,
            // while a 30-character label stays whole.
            val formattedMessage = String.format("%-22s", label)
            val logger = AppLogger.logger
            val fullMessage = StringBuilder()
                .append(source.name)
                .append(" ")
                .append(formattedMessage)
                .append(": ")
                .append(logs.message)
                .toString()
            logger.fine(fullMessage)
        }

        /**
         * If the view is already attached, onAttached runs immediately with the view's lifecycle
         * owner; otherwise the work is handed to an AttachListener registered on the view.
         */
        fun whenViewAttached(view: View, onAttached: Function1<Any?, Any?>) {
            if (view.isAttachedToWindow) {
                val lifecycleOwner = ViewModelScopes.getLifecycleOwner(view)
                // When no lifecycle owner is found on an attached view, onAttached is not called
                // and no listener is registered.
                if (lifecycleOwner != null) {
                    onAttached.invoke(lifecycleOwner)
                }
            } else {
                // The view is passed twice and the trailing 0 is forwarded unchanged to
                // AttachListener.
                view.addOnAttachStateChangeListener(
                    AttachListener(
                        view,
                        view,
                        onAttached,
                        0
                    )
                )
            }
        }

        /**
         * Suspends on an AdsSdkHolder task. A completed task returns its result at once or throws;
         * otherwise a cancellable continuation is registered and COROUTINE_SUSPENDED is usually
         * returned.
         */
        fun awaitTask(task: AdsSdkHolder, continuation: Continuation<Any?>): Any? {
            // An exception takes priority over the canceled flag, and a canceled task without an
            // exception ends in CancellationException.
            if (task.isComplete()) {
                val exception = task.getException()
                if (exception == null) {
                    return if (task.canceled) {
                        throw CancellationException("Task $task was cancelled normally.")
                    } else {
                        task.getResult()
                    }
                } else {
                    throw exception
                }
            } else {
                // Resume mode 1 and the intercepted continuation mirror what
                // suspendCancellableCoroutine builds; the continuation must be initialized before
                // the listener is attached.
                CancellableContinuationImpl(ContinuationUtils.intercepted(continuation), 1).apply {
                    initCancellability()
                    task.addOnCompleteListener(MainExecutor.INSTANCE, ContinuationListener(this))
                    // getResult returns COROUTINE_SUSPENDED unless the listener has already
                    // resumed the continuation, in which case it returns the value or throws.
                    return getResult()
                }
            }
        }

        /**
         * Delegates to the builder's build(), a SetBuilder member reached through the file-level
         * suppression.
         */
        fun <E> SetBuilder<E>.toSetOrEmpty(): Set<E> {
            return build()
        }

        /**
         * Inline, so the NullPointerException is thrown from the calling provider method itself; a
         * non-null value passes with no effect.
         */
        @Suppress("NOTHING_TO_INLINE")
        inline fun checkProvidesNonNull(t: Any?) {
            if (t == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Decodes an image from byte data, applying EXIF orientation correction automatically.
         *
         * @param length   The length of valid bytes in the data array.
         * @param byteData The byte array containing the encoded image data.
         * @return The decoded and potentially rotated [Bitmap].
         * @throws ParserException if the byte data cannot be decoded into a bitmap.
         */
        fun decodeOrientedBitmap(length: Int, byteData: ByteArray): Bitmap {
            // Decodes only the first length bytes; a null result, meaning undecodable data, is
            // turned into a ParserException.
            val decoded = BitmapFactory.decodeByteArray(byteData, 0, length, null)
                ?: throw ParserException.a( IllegalStateException(), "Could not decode image data" )

            // EXIF is parsed from the whole byte array rather than just the first length bytes,
            // and the stream is closed once the reader is built.
            val exif = ByteArrayInputStream(byteData).use {
                ExifReader(it)
            }

            // A missing Orientation tag falls back to 1, the EXIF value for no rotation.
            val orientationAttribute = exif.getAttribute("Orientation")
            val degrees = if (orientationAttribute != null) {
                try {
                    orientationAttribute.getIntValue(exif.byteOrder)
                } catch (e: NumberFormatException) {
                    1 // Default orientation if parsing fails
                }
            } else {
                1
            }



            // Apply rotation only if needed
            val rotation = when (degrees) {
                // Maps EXIF orientation values to clockwise degrees and applies only a rotation: 6
                // and 7 give 90, 3 and 4 give 180, 5 and 8 give 270, and anything else gives 0.
                3, 4 -> 180
                6, 7 -> 90
                5, 8 -> 270
                else -> 0
            }

            // With no rotation the decoded bitmap is returned as is, with no copy made.
            if (rotation != 0) {
                // Example: orientation 6 rotates by 90, so a 400x300 bitmap comes back as 300x400.
                val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                // filter false skips bilinear filtering, which right-angle rotations do not need.
                return Bitmap.createBitmap(
                    decoded,
                    0,
                    0,
                    decoded.width,
                    decoded.height,
                    matrix,
                    false
                )
            }

            return decoded
        }

        /**
         * Turns only null and "" into ""; whitespace-only strings such as " " are returned
         * unchanged.
         */
        fun emptyIfBlank(value: String?): String {
            return if (value.isNullOrEmpty()) {
                ""
            } else {
                value
            }
        }


        /**
         * Treats the receiver as nanoseconds and renders it in µs, ms or s, rounding half away
         * from zero, then right-aligns it in at least 6 characters. Example: 999_499 gives 999 µs,
         * while 999_500 already moves to the ms branch and gives 1 ms.
         */
        fun Long.formatDuration(): String {
            val timeUnit = when {
                // The negative branches mirror the positive ones: they subtract half a unit so
                // that integer division rounds away from zero, so -1_500 ns becomes -2 µs.
                this <= -999500000 -> StringFormatter.appendWithUnit((this - 500000000) / 1000000000,  " s ", StringBuilder())
                this <= -999500 -> StringFormatter.appendWithUnit((this - 500000) / 1000000, " ms", StringBuilder())
                // Zero takes this branch: (0 - 500) / 1000 truncates to 0, giving 0 µs.
                this <= 0 -> StringFormatter.appendWithUnit((this - 500) / 1000, " \u00B5s", StringBuilder())
                // The boundary is 999_500 rather than 1_000_000 so that values which would round
                // to 1000 µs are shown as 1 ms instead.
                this < 999500 -> StringFormatter.appendWithUnit((this + 500) / 1000, " \u00B5s", StringBuilder())
                this < 999500000 -> StringFormatter.appendWithUnit((this + 500000) / 1000000, " ms", StringBuilder())
                else -> StringFormatter.appendWithUnit( (this + 500000000) / 1000000000, " s ", StringBuilder())
            }
            // The seconds suffix " s " has a trailing space so that its length matches " ms" and "
            // µs".
            return String .format("%6s", timeUnit )
        }

        /**
         * Derives a [Protocol] instance from its string representation.
         *
         * @param name The protocol identifier string (e.g. "h2", "http/1.1", "quic").
         *
         * @throws IOException if [name] does not match any known protocol.
         */
        @Throws(IOException::class)
        fun parseProtocol(name: String): Protocol = when (name) {
            "http/1.0" -> Protocol.HTTP_1_0
            "http/1.1" -> Protocol.HTTP_1_1
            "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
            "h2" -> Protocol.HTTP_2
            "spdy/3.1" -> Protocol.SPDY_3
            "quic" -> Protocol.QUIC
            else -> throw IOException("Unexpected protocol: $name")
        }

        /**
         * Unwraps DelegatingSource chains recursively through wrapped; the KotlinDescriptorBase
         * check comes first, so a descriptor matching both types returns null without unwrapping.
         */
        fun TypeDescriptor.resolveSource(): TaskSource? {
            // Any descriptor that is neither type also yields null.
            if (this is KotlinDescriptorBase) return null
            if (this is DelegatingSource) return wrapped.resolveSource()
            return null
        }

        /**
         * Treats the Long as two packed Float bit patterns, high 32 bits and low 32 bits, halves
         * each and repacks them. Example: a pair holding 4.0f and 2.0f comes back holding 2.0f and
         * 1.0f.
         */
        fun Long.halveFloatPair(): Long {
            // The low half is masked with 0xFFFFFFFF because toLong sign-extends negative raw
            // bits, which would otherwise overwrite the high half in the or; the high half's sign
            // extension is shifted out by shl 32.
            return Float.fromBits((this ushr 32).toInt()).div(2.0F).toRawBits().toLong() shl 32 or
                    (Float.fromBits(this.toInt()).div(2.0F).toRawBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * Prefers loading by resource id through ContextCompat and falls back to the TypedArray's
         * own lookup when the attribute is missing, is not a reference, or the lookup returns
         * null.
         */
        fun getColorStateList(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): ColorStateList? {
            if (typedArray.hasValue(index)) {
                // An inline color value with no resource behind it yields 0 here, so it skips
                // straight to the fallback.
                val id = typedArray.getResourceId(index, 0)
                if (id != 0) {
                    val stateList = ContextCompat.getColorStateList(context, id)
                    if (stateList != null) {
                        return stateList
                    }
                }
            }
            // Also reached when hasValue is false, in which case the TypedArray lookup returns
            // null.
            return typedArray.getColorStateList(index)
        }

        /**
         * Same resolution as getColorStateList, but the fallback goes through the wrapper rather
         * than the raw TypedArray.
         */
        fun getColorStateListOrDefault(
            context: Context,
            ta: TypedArrayWrapper,
            index: Int
        ): ColorStateList? {
            // ta.element must hold a TypedArray; any other value throws ClassCastException here.
            val typedArray = ta.element as TypedArray
            if (typedArray.hasValue(index)) {
                val id = typedArray.getResourceId(index, 0)
                if (id != 0) {
                    val stateList = ContextCompat.getColorStateList(context, id)
                    if (stateList != null) {
                        return stateList
                    }
                }
            }
            // Reached when there is no value, the id is 0, or ContextCompat found nothing.
            return ta.getColorStateList(index)
        }

       /**
        * Resolves the dimension with the view context's resources, rounded to whole pixels by
        * getDimensionPixelSize.
        */
       fun View.getDimensionPixelSize2  (@androidx.annotation.DimenRes id: Int): Int {
            return context.resources.getDimensionPixelSize(id)
        }

        /**
         * Tries the helper call with the attribute's resource id first and falls back to the
         * TypedArray's own drawable when there is no value, the id is 0, or the helper returns
         * null.
         */
        fun getDrawableFromAttr(
            context: Context,
            typedArray: TypedArray,
            index: Int
        ): Drawable? {
            if (typedArray.hasValue(index)) {
                val id = typedArray.getResourceId(index, 0)
                if (id != 0) {
                    val loaded = com.bumptech.glide.c_2.v(context, id)
                    if (loaded != null) {
                        return loaded
                    }
                }
            }
            // With no value at the index this returns null.
            return typedArray.getDrawable(index)
        }

        /**
         * Returns the SHA-256 hash of the IMEI plus a fixed suffix as 64 lowercase hex characters,
         * logging the call and the result on debug builds only.
         */
        fun hashImei(imei: String?): String {
            logDebug("getHashedImei()")
            // A null imei is concatenated as the text "null", so it still produces a hash.
            val imeiStr = imei + "<imei-hash-salt>" // Salt appended to the IMEI before hashing
            val md: MessageDigest
            try {
                // SHA-256 is always present on Android, so the catch only converts the checked
                // exception.
                md = MessageDigest.getInstance("SHA-256") // Hash the IMEI
                md.update(imeiStr.toByteArray())
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
            // digest yields 32 bytes, and each becomes two hex digits below.
            val hashedImeiBytes = md.digest()
            val sb = StringBuffer()
            for (i in hashedImeiBytes.indices) {
                // For a Byte, %02x adds 256 to negative values, so -1 prints as "ff" rather than
                // with a sign.
                sb.append(String.format("%02x", hashedImeiBytes[i]))
            }
            val hashedImeiStr = sb.toString() // Convert bytes to Hex
            logDebug("hashed imei = $hashedImeiStr")
            return hashedImeiStr
        }

        /**
         * Returns the last element of the progression from [value] towards [anchor]
         * with the given [step].
         *
         * @param value The first element of the progression.
         * @param anchor The bound of the progression.
         * @param step The increment; must not be zero.
         * @return The last element reached.
         * @throws IllegalArgumentException if [step] is zero.
         */
        fun alignToStep(value: Int, anchor: Int, step: Int): Int {
            // For a positive step, the result is the largest value no greater than anchor that is
            // congruent to value modulo step. Example: value 0, anchor 10, step 3 gives 9, the
            // last of 0, 3, 6, 9. When value already reaches anchor in the step direction, anchor
            // itself is returned.
            return when {
                step > 0 -> {
                    if (value >= anchor) {
                        anchor
                    } else {
                        val s = step
                        // Kotlin's % keeps the sign of the dividend, so -7 % 3 is -1; adding s
                        // maps it to 2, keeping every remainder in 0 until s.
                        val remAnchor = anchor % s
                        val normAnchor = if (remAnchor < 0) remAnchor + s else remAnchor
                        val remValue = value % s
                        val normValue = if (remValue < 0) remValue + s else remValue
                        // r is how far anchor lies past the last progression element, reduced into
                        // 0 until s. Example: anchor remainder 1 and value remainder 0 give r 1,
                        // so the result is 10 - 1.
                        val diffMod = (normAnchor - normValue) % s
                        val r = if (diffMod < 0) diffMod + s else diffMod
                        // Example: value 1, anchor 10, step 3 gives equal remainders, so r is 0
                        // and 10 itself is returned.
                        anchor - r
                    }
                }
                step < 0 -> {
                    // Mirror of the positive case: the progression runs downward, so an anchor at
                    // or above value is already its end.
                    if (value <= anchor) {
                        anchor
                    } else {
                        val s = -step
                        val remAnchor = anchor % s
                        val normAnchor = if (remAnchor < 0) remAnchor + s else remAnchor
                        val remValue = value % s
                        val normValue = if (remValue < 0) remValue + s else remValue
                        // The subtraction is reversed because the progression approaches anchor
                        // from above. Example: value 10, anchor 0, step -3 gives r 1 and a result
                        // of 1, the last of 10, 7, 4, 1.
                        val diffMod = (normValue - normAnchor) % s
                        val r = if (diffMod < 0) diffMod + s else diffMod
                        anchor + r
                    }
                }
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }
        /**
         * Reads a dimension from the given style resource and converts it to pixels.
         * Returns `0` if the style is `0` or holds no such value.
         */
        fun resolveDimensionAttr(context: Context, attr: Int): Int {
            // A style id of 0 is rejected before obtainStyledAttributes is called.
            if (attr == 0) return 0
            // attr is used as a style resource here, and indices 4 and 2 below refer to positions
            // in attrs32.
            val ta = context.obtainStyledAttributes(attr, StyleableAttrIds.attrs32)
            val tv = TypedValue()
            // Index 4 is read first; index 2 is consulted only when index 4 has no value.
            var found = ta.getValue(4, tv)
            if (!found) {
                found = ta.getValue(2, tv)
            }
            // Recycled before any further use; tv already holds a copy of the value.
            ta.recycle()
            if (!found) return 0
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP. Example: 14sp at density 3.0 gives 42 px,
            // whatever the font scale.
            return if (tv.complexUnit == 2) {
                // Sp values are scaled by density only, ignoring the font scale
                Math.round(TypedValue.complexToFloat(tv.data) * context.resources.displayMetrics.density)
            } else {
                // Other units are converted by the framework, which also rounds any nonzero size
                // to at least 1 px.
                TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)
            }
        }
        /**
         * Returns `true` if the font scale is 1.3 or larger.
         */
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }
        /**
         * Runs [block] with the view's lifecycle owner once the view is attached to a window.
         */
        fun ViewGroup.launchInView(block: Function2<Any?, Any?, Any?>) { whenViewAttached( this,
             MultiLambda(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)) }
    }


}
